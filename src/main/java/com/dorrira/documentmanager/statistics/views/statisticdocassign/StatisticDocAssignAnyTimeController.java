/*
 * Builds the any-time statistics tab and runs its queries. After FXML injection, initialize skins
 * the scroll pane and, on a later FX pulse, fills datePickerHBox with two date pickers and an
 * apply button. Pressing the button shows the loading overlay, puts the any-time body box into
 * anyTimeVBox and asks the any-time body controller for statistics between the picked dates. All
 * three are static fields of StatisticDocAssignController, so its initBody and initialize must run
 * first.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.NSSScrollPaneSkin;

import java.io.IOException;
import java.time.LocalDate;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class StatisticDocAssignAnyTimeController {
    @FXML public View anyTimeBodyView;
    @FXML public VBox anyTimeVBox;
    @FXML public ScrollPane anyTimeScrollPane;
    @FXML public HBox datePickerHBox;

    /**
     * Built in code rather than injected, so these stay null until the deferred setup in
     * initialize has run.
     */
    public NSSDatePicker fromDatePicker;
    public NSSDatePicker toDatePicker;
    public Button applyButton;

    /**
     * <p>Get View</p>
     *
     * @return View
     */
    @Deprecated
    public View getView() {
        View mView;

        try {
            mView = FXMLLoader.load(StatisticDocAssignAnyTimeController.class.getResource("statisticdocassign_anytime.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();

            mView = new View();
        }

        return mView;
    }

    public void initialize(){
        anyTimeScrollPane.setSkin(new NSSScrollPaneSkin(anyTimeScrollPane));
        Platform.runLater(() -> {
            /* init 2 datepicker and button*/
            initAnyTimeDatePickerAndButton();


            // Attached here because applyButton only exists once initAnyTimeDatePickerAndButton
            // has created it.
            applyButton.setOnAction(event -> {
                onChangeAnyTimeTabHelp();
            });
        });
    }
    public void initAnyTimeDatePickerAndButton() {
        // Clearing first means a repeated call replaces the controls instead of stacking a second
        // set.
        datePickerHBox.getChildren().clear();

        // The default range runs from one month before today to today, and typed input is disabled
        // on both pickers.
        fromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1L));
        fromDatePicker.setDisableInput(true);
        fromDatePicker.showNSSDatePicker();

        toDatePicker = new NSSDatePicker(LocalDate.now());
        toDatePicker.setDisableInput(true);
        toDatePicker.showNSSDatePicker();

        applyButton =  new Button("Thống kê");
        applyButton.getStyleClass().add("btn-tkeSubmit");

        datePickerHBox.getChildren().add(fromDatePicker);
        datePickerHBox.getChildren().add(toDatePicker);
        datePickerHBox.getChildren().add(applyButton);

    }
    public void onChangeAnyTimeTabHelp(){
        /* update statistic data */
        StatisticDocAssignController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding keeps the box from appearing twice in anyTimeVBox and leaves it
        // as the last child.
        anyTimeVBox.getChildren().remove(StatisticDocAssignController.statisticBodyVBoxAnyTime);
        anyTimeVBox.getChildren().add(StatisticDocAssignController.statisticBodyVBoxAnyTime);

        StatisticDocAssignController.bodyControllerAnyTime.initOrganizationStatisticDocAssign(fromDatePicker.getDatePickerValue(),
                toDatePicker.getDatePickerValue());
        StatisticDocAssignController.bodyControllerAnyTime.initDepartmentStatisticDocAssign(fromDatePicker.getDatePickerValue(),
                toDatePicker.getDatePickerValue(), StatisticDocAssignController.LOADDATAWAITCONTROLLER);

    }

}
