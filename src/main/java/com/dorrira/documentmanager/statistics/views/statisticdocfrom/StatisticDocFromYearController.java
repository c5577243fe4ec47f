/*
 * Shows yearly statistics of documents from outside sources for one chosen year, with an optional
 * document type and document group. The year combo attached to yearButton and the group combo
 * attached to groupButton keep their current choice in each button's id, and the autocomplete
 * listener keeps docTypeId. On apply, the year becomes a 1 January to 31 December range and is
 * passed to the year body controller held statically by StatisticDocFromController. That body
 * controller, its VBox and the wait dialog are shared static state.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class StatisticDocFromYearController
{

    /**
     * Passed to the year combo when it is built in initialize.
     */
    public StatisticHelps statistics = new StatisticHelps();
    /**
     * Builds the year and group combos and is told to hide them when the view is hidden.
     */
    public NSSComboBox nssComboBox = new NSSComboBox();

    @FXML
    public AutoCompleteTextFieldVni<DocType> yearAutoCompleteTextField;

    //# Fxml view #//
    @FXML
    public View yearBodyView;

    @FXML
    public VBox yearVBox;

    @FXML
    public ScrollPane yearScrollPane;

    @FXML
    public Button yearButton;

    @FXML
    public Button groupButton;

    @FXML
    public Button applyButton;

    @FXML
    public CheckBox commandYearCheckBox;

    /**
     * Holds the long default 0 until the autocomplete picks a type, and becomes -1 when the field
     * is cleared.
     */
    public long docTypeId;
    /**
     * Stays -1 when no document groups exist; otherwise each apply reads it from groupButton's id.
     */
    public long groupDocType = -1L;

    /**
     * Loads the FXML relative to StatisticDocFromController; on IOException it prints the trace
     * and returns an empty View.
     */
    @Deprecated
    public View getView()
    {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocFromController.class.getResource("statisticdocfrom_year.fxml"));
        } catch(IOException e) {
            e.printStackTrace();
            return new View();
        }

        return view;
    }

    //# Callback methods #//

    public void initialize()
    {
        // The group button is shown only when group document types are loaded.
        initGroupButton();
        commandYearCheckBox.setText(StatisticBodyController.statisticsBundle.getString("commanddoc"));
        initAutoCompleteHelpDocType(yearAutoCompleteTextField);
        applyButton.setOnAction(event -> onChangeYearTabHelp());
        yearBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
        yearScrollPane.setSkin(new NSSScrollPaneSkin(yearScrollPane));
    }

    //--------------------- Controller methods..... -----------------------

    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField)
    {
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
        // A non-null value updates docTypeId only for the field with id
        // "yearAutoCompleteTextField", while a null value resets it to -1 for any field.
        autoCompleteTextField.valueProperty().addListener((value, oldType, newValue) -> {
            if (newValue != null) {
                if("yearAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
                    docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextField);
                }

            } else {
                docTypeId = -1;
            }
        });
    }

    public void onChangeYearTabHelp()
    {
        // The dialog is handed to the department call below.
        StatisticDocFromController.LOADDATAWAITCONTROLLER.show();

        // The body VBox is a single shared node, so it is removed before it is added, which keeps
        // it from being added twice and places it last in this tab.
        yearVBox.getChildren().remove(StatisticDocFromController.statisticBodyVBoxYear);
        yearVBox.getChildren().add(StatisticDocFromController.statisticBodyVBoxYear);

        String yearS;
        // The year combo stores the chosen year as the button id; with no id the current year is
        // used.
        if(yearButton.getId() != null && !yearButton.getId().isEmpty()) {
            yearS = yearButton.getId();
        } else {
            yearS = String.valueOf(DateUtils.getYear(LocalDate.now()));
        }

        // Throws NumberFormatException if the id is not a number.
        int year = Integer.parseInt(yearS);
        LocalDate fromLocalDate = LocalDate.of(year, 1, 1);
        // The day count from DateUtils is used as the last day of December; if it is 31 for 2024,
        // the range is 2024-01-01 to 2024-12-31.
        int lastDays = DateUtils.getDaysInMonth(12, year);
        LocalDate toLocalDate = LocalDate.of(year, 12, lastDays);

        // Reset on each apply so an earlier group does not carry over when the group list is
        // empty.
        groupDocType = -1L;
        if(!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupDocType = Long.parseLong(groupButton.getId());
        }

        // Organization statistics load first, then department statistics; both get the same range,
        // type, command flag and group.
        StatisticDocFromController.bodyControllerYear.initOrganizationStatisticDocFrom(fromLocalDate, toLocalDate, docTypeId, commandYearCheckBox.isSelected(), groupDocType);
        StatisticDocFromController.bodyControllerYear.initDepartmentStatisticDocFrom(fromLocalDate, toLocalDate, docTypeId, commandYearCheckBox.isSelected(), groupDocType, StatisticDocFromController.LOADDATAWAITCONTROLLER);
    }

    public void initGroupButton() {
        // The group button stays hidden unless at least one group document type exists.
        if(!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupButton.setVisible(true);
            groupButton.setManaged(true);
            groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
            nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
        }
    }
}
