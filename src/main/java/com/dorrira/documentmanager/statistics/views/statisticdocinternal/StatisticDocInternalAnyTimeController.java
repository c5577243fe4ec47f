/*
 * Shows statistics of internal documents for any date range. initialize builds the from and to
 * date pickers and the apply button in code and puts them in datePickerHBox. It then wires the
 * button, so the button has to exist before its handler is set. Apply shows the shared wait
 * dialog, moves the shared body VBox into this tab, and passes both picker dates to the any-time
 * body controller held statically by StatisticDocInternalController.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.NSSScrollPaneSkin;

import java.io.IOException;
import java.time.LocalDate;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class StatisticDocInternalAnyTimeController
{
    /**
     * Both pickers are created in initAnyTimeDatePickerAndButton and are null before it runs.
     */
    private NSSDatePicker fromDatePicker;//thoi gian bat dau
    private NSSDatePicker toDatePicker;//thoi gian ket thuc

    /**
     * Not injected from FXML: each call to initAnyTimeDatePickerAndButton replaces it with a new
     * button.
     */
    public Button applyButton;

    @FXML
    private CheckBox commandAnyTimeCheckBox;

    @FXML
    private VBox anyTimeVBox;

    @FXML
    private View anyTimeBodyView;

    @FXML
    public ScrollPane anyTimeScrollPane;

    @FXML
    private HBox datePickerHBox;

    @Deprecated
    public View getView() {
        View view = null;
        try {
            // Loads the FXML relative to StatisticDocInternalController; on IOException it prints
            // the trace and returns an empty View.
            view = FXMLLoader.load(StatisticDocInternalController.class.getResource("statisticdocinternal_anytime.fxml"));
        } catch(IOException e) {
            e.printStackTrace();
            return new View();
        }
        return view;
    }

    //# Callback methods #//
    public void initialize()
    {
        anyTimeScrollPane.setSkin(new NSSScrollPaneSkin(anyTimeScrollPane));
        // Must run before the next line, which sets the handler on the button this call creates.
        initAnyTimeDatePickerAndButton();
        applyButton.setOnAction(event -> onChangeAnyTimeTabHelp());
    }

    //--------------------- Controller methods..... -----------------------
    public void initAnyTimeDatePickerAndButton()
    {
        // Cleared first so a repeated call does not add a second pair of pickers and a second
        // button.
        datePickerHBox.getChildren().clear();

        // The default range runs from one month before today up to today.
        fromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1L));
        fromDatePicker.setDisableInput(true);
        fromDatePicker.showNSSDatePicker();

        toDatePicker = new NSSDatePicker(LocalDate.now());
        toDatePicker.setDisableInput(true);
        toDatePicker.showNSSDatePicker();

        applyButton = new Button("Thống kê");
        applyButton.getStyleClass().add("btn-tkeSubmit");

        datePickerHBox.getChildren().add(fromDatePicker);
        datePickerHBox.getChildren().add(toDatePicker);
        datePickerHBox.getChildren().add(applyButton);
    }

    public void onChangeAnyTimeTabHelp()
    {
        StatisticDocInternalController.LOADDATAWAITCONTROLLER.show();

        // The shared VBox is removed before it is added so it is never added twice, and it ends up
        // last in this tab.
        anyTimeVBox.getChildren().remove(StatisticDocInternalController.statisticBodyVBoxAnyTime);
        anyTimeVBox.getChildren().add(StatisticDocInternalController.statisticBodyVBoxAnyTime);

        // The picker values are read at click time; only the department call receives the wait
        // dialog.
        StatisticDocInternalController.bodyControllerAnyTime.initOrganizationStatisticDocInternal(fromDatePicker.getDatePickerValue(), toDatePicker.getDatePickerValue());
        StatisticDocInternalController.bodyControllerAnyTime.initDepartmentStatisticDocInternal(fromDatePicker.getDatePickerValue(), toDatePicker.getDatePickerValue(), StatisticDocInternalController.LOADDATAWAITCONTROLLER);
    }
}
