/*
 * Builds the "any time" statistics tab, which offers a from/to date range, a doc type autocomplete
 * field, an optional group selector and a command-doc checkbox, and on Apply passes them to the
 * shared any-time body controller. The date pickers and the Apply button are created in code
 * rather than injected, so initialize has to create them before it attaches the Apply handler. The
 * body controller, body VBox and wait overlay are static fields of StatisticDocFromController.
 * They are expected to be assigned (by initBody and that controller's initialize) before Apply is
 * pressed.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSComboBox;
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

public class StatisticDocFromAnyTimeController {

    @FXML
    public View anyTimeBodyView;
    @FXML
    public ScrollPane anyTimeScrollPane;
    @FXML
    public VBox anyTimeVBox;
    @FXML
    public AutoCompleteTextFieldVni<DocType> anyTimeAutoCompleteTextField;
    @FXML
    public HBox datePickerHBox;
    @FXML
    public CheckBox commandAnyTimeCheckBox;
    @FXML
    public Button groupButton;

    /**
     * Not injected from FXML: it stays null until initAnyTimeDatePickerAndButton creates it.
     */
    public Button applyButton;

    /**
     * Turns groupButton into a selector over the group doc types when any exist.
     */
    public NSSComboBox nssComboBox = new NSSComboBox();

    /**
     * -1 means no group; onChangeAnyTimeTabHelp resets it on every apply.
     */
    public long groupDocType = -1;

    public NSSDatePicker fromDatePicker;
    public NSSDatePicker toDatePicker;

    /**
     * Id of the selected doc type, or -1 after the field is cleared; until the field first changes
     * it keeps the long default 0, and that 0 is what Apply sends.
     */
    public long docTypeId;

    /** Tải giao diện tab khoảng thời gian từ FXML
     * @return View */
    @SuppressWarnings("Duplicates")
    @Deprecated 
    public View getView() {
        View view;
        try {
            // Uses the class lookup of StatisticDocFromController, which is in the same package,
            // so this resolves the same FXML file as StatisticDocFromAnyTimeView; on IOException
            // an empty View is returned so the caller still gets a node.
            view = FXMLLoader.load(StatisticDocFromController.class.getResource("statisticdocfrom_anytime.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
    
    public void initialize() {

        initGroupButton();

        commandAnyTimeCheckBox.setText(StatisticBodyController.statisticsBundle.getString("commanddoc"));

        initAnyTimeDatePickerAndButton();

        initAutoCompleteHelpDocType(anyTimeAutoCompleteTextField);

        // Must come after initAnyTimeDatePickerAndButton, because applyButton is null before it
        // runs.
        applyButton.setOnAction(event -> onChangeAnyTimeTabHelp());

        anyTimeScrollPane.setSkin(new NSSScrollPaneSkin(anyTimeScrollPane));
    }

    public void initAnyTimeDatePickerAndButton() {
        // Clearing first means a repeated call replaces the pickers and button instead of
        // appending a second set.
        datePickerHBox.getChildren().clear();

        // The default range runs one month back to today; minusMonths clamps to the last valid
        // day, so from the 31st into a 30-day month it starts on the 30th.
        fromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
        fromDatePicker.setDisableInput(true);
        fromDatePicker.showNSSDatePicker();

        toDatePicker = new NSSDatePicker(LocalDate.now());
        toDatePicker.setDisableInput(true);
        toDatePicker.showNSSDatePicker();

        applyButton = new Button("Thống kê");
        applyButton.getStyleClass().add("btn-tkeSubmit");

        // HBox lays children out in insertion order: from, to, then the Apply button.
        datePickerHBox.getChildren().add(fromDatePicker);
        datePickerHBox.getChildren().add(toDatePicker);
        datePickerHBox.getChildren().add(applyButton);
    }

    /**
     * Sets the doc type suggestions and keeps docTypeId in sync with the selected value
     * @param autoCompleteTextField - autoCompleteTextField
     */
    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
        // A non-null value updates docTypeId only when the field's id is
        // "anyTimeAutoCompleteTextField". Clearing the field sets -1 whatever the id.
        autoCompleteTextField.valueProperty().addListener((observableValue, docType, newValue) -> {

            if (newValue != null) {
                // Total tab Any time
                if ("anyTimeAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
                    docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextField);

                }

            } 
            else {

                docTypeId = -1;

            }

        });
    }

    /**
     * Sự kiện thay đổi Tab thống kê Khoảng thời gian
     */
    public void onChangeAnyTimeTabHelp() {
        
        // The same overlay is passed on to initDepartmentStatisticDocFrom below.
        StatisticDocFromController.LOADDATAWAITCONTROLLER.show();

        // Removing before adding keeps the shared body VBox from being added twice, which JavaFX
        // rejects, and always places it last in anyTimeVBox.
        anyTimeVBox.getChildren().remove(StatisticDocFromController.statisticBodyVBoxAnyTime);

        anyTimeVBox.getChildren().add(StatisticDocFromController.statisticBodyVBoxAnyTime);

        groupDocType = -1;
        
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            
            // The selected group's id is read from groupButton's id, which must hold a number, or
            // parseLong throws NumberFormatException.
            groupDocType = Long.parseLong(groupButton.getId());
        }

        // Organization and department statistics receive identical range, doc type, command flag
        // and group arguments.
        StatisticDocFromController.bodyControllerAnyTime.initOrganizationStatisticDocFrom(fromDatePicker.getDatePickerValue(),
                toDatePicker.getDatePickerValue(), docTypeId,
                commandAnyTimeCheckBox.isSelected(), groupDocType);

        StatisticDocFromController.bodyControllerAnyTime.initDepartmentStatisticDocFrom(fromDatePicker.getDatePickerValue(),
                toDatePicker.getDatePickerValue(), docTypeId,
                commandAnyTimeCheckBox.isSelected(), groupDocType, StatisticDocFromController.LOADDATAWAITCONTROLLER);
    }

    public void initGroupButton() {
        
        // With no group doc types the button is left exactly as the FXML defines it.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            
            groupButton.setVisible(true);
            
            groupButton.setManaged(true);
            
            groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
            
            nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
        }
        
    }
}
