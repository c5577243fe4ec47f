/*
 * JavaFX controller for the any-time "doc to" statistics tab, where the user picks a date range
 * and optionally a document type and group, then applies. initialize sets up the group combobox
 * only when group document types exist, skins the scroll pane, and replaces the date HBox contents
 * with pickers and an apply button built in code. The apply button is wired only after that step
 * has created it. docTypeId and groupDocType are shared state between the autocomplete listener,
 * the group button and the apply handler. Apply moves the shared body VBox into this tab and hands
 * dates, type and group to the shared body controller.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocto;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.NSSScrollPaneSkin;

import java.io.IOException;
import java.time.LocalDate;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class StatisticDocToAnyTimeController {

    @FXML
    public HBox datePickerHBox;
    /**
     * These three controls are not injected; initAnyTimeDatePickerAndButton creates them, so they
     * are null until it runs.
     */
    public NSSDatePicker fromDatePicker;
    public NSSDatePicker toDatePicker;
    public Button applyButton;

    @FXML
    public Button groupButton;

    @FXML
    public CheckBox commandAnyTimeCheckBox;

    @FXML
    public AutoCompleteTextFieldVni<DocType> anyTimeAutoCompleteTextField;

    @FXML
    public View anyTimeBodyView;

    @FXML
    public ScrollPane anyTimeScrollPane;

    @FXML
    public VBox anyTimeVBox;

    /**
     * Starts at 0, is set from the autocomplete selection, and becomes -1 when the selection is
     * cleared.
     */
    public long docTypeId;
    /**
     * -1 stands for no group; each apply resets it before reading the group button.
     */
    public long groupDocType = -1;
    public NSSComboBox nssComboBox = new NSSComboBox();

    @Deprecated
    public View getView() {
        View view;
        try {
            // The FXML is resolved relative to StatisticDocToController; on IOException an empty
            // View is returned instead of null.
            view = (View) FXMLLoader.load(StatisticDocToController.class.getResource("statisticdocto_anytime.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        initGroupButton();
        anyTimeScrollPane.setSkin(new NSSScrollPaneSkin(anyTimeScrollPane));
        initAnyTimeDatePickerAndButton();
        initAutoCompleteHelpDocType(anyTimeAutoCompleteTextField);
        applyButton.setOnAction(event -> onChangeAnyTimeTabHelp());
    }

    public void initAnyTimeDatePickerAndButton() {
        // Clearing first drops whatever the FXML placed in the HBox, so only the two pickers and
        // the button built here remain, in that order.
        datePickerHBox.getChildren().clear();
        // The default range runs from one month before today up to today.
        fromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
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

    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        // Suggestions come from the shared document type list in StatisticBodyUtils.
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
        //auto listenner khi thay đổi loại văn bản
        autoCompleteTextField.valueProperty().addListener((ObservableValue<? extends DocType> value, DocType oldDType, DocType newDType) -> {
            if (newDType != null) {
                // The id check means only the field with this exact id updates docTypeId on
                // selection, while clearing any field passed in resets it to -1.
                if ("anyTimeAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
                    docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextField);
                }
            } else {
                docTypeId = -1;
            }
        });
    }

    public void onChangeAnyTimeTabHelp() {
        // Remove-then-add keeps the shared VBox from being added twice when apply is pressed
        // again.
        StatisticDocToController.LOADDATAWAITCONTROLLER.show();
        anyTimeVBox.getChildren().remove(StatisticDocToController.statisticBodyVBoxAnyTime);
        anyTimeVBox.getChildren().add(StatisticDocToController.statisticBodyVBoxAnyTime);
        groupDocType = -1;
        // The group id is parsed from groupButton's id only when groups exist; a null or
        // non-numeric id makes Long.parseLong throw NumberFormatException. Both load calls read
        // the pickers at apply time.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty())
            groupDocType = Long.parseLong(groupButton.getId());
        //biểu đồ cột Cơ quan ban hành với tiến độ thời gian từ ngày đến ngày
        StatisticDocToController.bodyControllerAnyTime.initOrganizationStatisticDocTo(fromDatePicker.getDatePickerValue(), toDatePicker.getDatePickerValue(), docTypeId, groupDocType);
        //Phòng ban với tiến độ thời gian từ ngày đến ngày
        StatisticDocToController.bodyControllerAnyTime.initDepartmentStatisticDocTo(fromDatePicker.getDatePickerValue(), toDatePicker.getDatePickerValue(), docTypeId, groupDocType, StatisticDocToController.LOADDATAWAITCONTROLLER);
    }

    public void initGroupButton() {
        // With no group document types the button keeps its FXML visibility and apply always sends
        // -1.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupButton.setVisible(true);
            groupButton.setManaged(true);
            groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
            nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
        }
    }
}
