/*
 * Controller for the yearly statistics tab. The user picks a document type, a year and,
 * optionally, a document group. On Apply, those choices become a range from January 1 to the last
 * day of December, and the shared year body controller reloads organization and department
 * statistics. The year and group are read from their buttons' ids, and docTypeId is kept current
 * by a listener on the autocomplete field. The body VBox, the body controller and the wait
 * indicator are static members of StatisticDocToController.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocto;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

/**
 * FXML Controller class
 */
public class StatisticDocToYearController {

    @FXML
    public Button applyButton;

    @FXML
    public AutoCompleteTextFieldVni<DocType> yearAutoCompleteTextField;

    @FXML
    public ScrollPane yearScrollPane;

    @FXML
    public Button yearButton;

    @FXML
    public VBox yearVBox;

    @FXML
    public View yearBodyView;

    @FXML
    public Button groupButton;

    /**
     * Selected document type id: it stays 0 until the listener fires, and becomes -1 when the
     * field is cleared.
     */
    public long docTypeId;
    public StatisticHelps statistics = new StatisticHelps();
    public List<Label> listLabelYear = new ArrayList<>();
    public NSSComboBox nssComboBox = new NSSComboBox();
    /**
     * Group id passed to the body controller: -1 means no group, and it is reset on every apply.
     */
    public long groupDocType = -1;

    /**
     * Loads the yearly FXML, resolved relative to StatisticDocToController, and returns an empty
     * View on IOException.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDocToController.class.getResource("statisticdocto_year.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        initGroupButton();
        yearScrollPane.setSkin(new NSSScrollPaneSkin(yearScrollPane));
        
        initAutoCompleteHelpDocType(yearAutoCompleteTextField);

        applyButton.setOnAction((event) -> {
            onChangeYearTabHelp();
        });

         // Closes the nssComboBox popups when the view is hidden.
         yearBodyView.setOnHidden((event) -> {
            nssComboBox.hiddenCombobox();
        });

        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }

    public void onChangeYearTabHelp() {
        StatisticDocToController.LOADDATAWAITCONTROLLER.show();
        // Removing before adding keeps the shared body box from being added twice to this list,
        // which JavaFX rejects, and moves it to the end.
        yearVBox.getChildren().remove(StatisticDocToController.statisticBodyVBoxYear);
        yearVBox.getChildren().add(StatisticDocToController.statisticBodyVBoxYear);

        // An empty or null button id falls back to the current year, and the string must parse as
        // int.
        String yearS = (yearButton.getId() != null && !yearButton.getId().isEmpty()) ? yearButton.getId() : String.valueOf(DateUtils.getYear(LocalDate.now()));
        int year = Integer.parseInt(yearS);

        LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
        // The day count for December comes from DateUtils, so the range always ends on December's
        // last day.
        int lastDays = DateUtils.getDaysInMonth(12, year);
        LocalDate toLocalDate = LocalDate.of(year, 12, lastDays);
        groupDocType = -1L;
        // The group id is parsed only when group types exist, the same condition under which
        // initGroupButton sets up the button.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupDocType = Long.parseLong(groupButton.getId());
        }
        // Organization statistics load first, and only the department call receives the wait
        // indicator shown at the start.
        StatisticDocToController.bodyControllerYear.initOrganizationStatisticDocTo(fromLocalDate, toLocalDate, docTypeId, groupDocType);
        StatisticDocToController.bodyControllerYear.initDepartmentStatisticDocTo(fromLocalDate, toLocalDate, docTypeId, groupDocType, StatisticDocToController.LOADDATAWAITCONTROLLER);
    }

    /**
     * Uses the shared document type list as suggestions. A null value sets docTypeId to -1, and a
     * non-null value updates it only when the field's id is yearAutoCompleteTextField.
     */
    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
        autoCompleteTextField.valueProperty().addListener((value, oldValue, newValue) -> {
            if (null == newValue) {
                docTypeId = -1;
            } else {
                if ("yearAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
                    docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextField);
                }
            }
        });
    }
    
    /**
     * Shows, sizes and fills the group button only when group document types exist; otherwise the
     * button keeps its FXML settings.
     */
    public void initGroupButton() {
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupButton.setVisible(true);
            groupButton.setManaged(true);
            groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
            nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
        }
    }
}
