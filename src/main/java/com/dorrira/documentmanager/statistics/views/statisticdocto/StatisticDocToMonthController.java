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

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

/**
 * Month tab: month, year and group come from the ids of their buttons, and results go into the
 * shared month body.
 */
public class StatisticDocToMonthController {
    @FXML
    public View monthBodyView;

    @FXML
    public VBox monthVBox;

    @FXML
    public ScrollPane monthScrollPane;

    @FXML
    public Button monthButton, yearButton, applyButton, groupButton;

    @FXML
    public CheckBox commandMonthCheckBox;

    @FXML
    public AutoCompleteTextFieldVni<DocType> monthAutoCompleteTextField;

    public StatisticHelps statistics = new StatisticHelps();
    public NSSComboBox nssComboBox = new NSSComboBox();

    /**
     * Stays 0 until the autocomplete value changes; set to -1 when the value is cleared.
     */
    public long docTypeId;
    /**
     * -1 means no group filter; reset before each apply.
     */
    public long groupDocType = -1;

    /**
     * Load Fxml View
     * @return View
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocToController.class.getResource("statisticdocto_month.fxml"));
        }
        catch(IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Initial view is called right after the view's fxml is loaded.
     */
    public void initialize() {
        // initialize group action button.
        initGroupButton();

        // initializing with skin.
        monthScrollPane.setSkin(new NSSScrollPaneSkin(monthScrollPane));

        // initial month textfield helps.
        initAutoCompleteHelpDocType(monthAutoCompleteTextField);

        // on action check.
        applyButton.setOnAction(event -> onChangeMonthTabHelp());

        // hidden combobox.
        monthBodyView.setOnHidden(event -> nssComboBox.hiddenCombobox());

        // create combobox month monthly.
        nssComboBox.createUsableComboboxMonth(monthButton, statistics);

        // create combobox year monthly.
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }

    /**
     * Initialize auto complete document type.
     * @param autoCompleteTextField - auto complete text field.
     * @return void
     */
    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        // setting help content
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);

        // action id auto complete selected.
        autoCompleteTextField.valueProperty().addListener((value, oldVlaue, newValue) -> {
            // Runs once; a non-null value breaks out early, a null value falls through to -1.
            do {
                if (newValue != null) {
                    // A non-null value on a field with another id leaves docTypeId unchanged.
                    if("monthAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
                        docTypeId = ComponentUtils.getAutoCompleValue(autoCompleteTextField);
                    }
                    break;
                }
                docTypeId = -1;
            } while(false);
        });
    }

    /**
     * On refresh statistic body.
     * @return void
     */
    public void onChangeMonthTabHelp() {
        // show loading wait data.
        StatisticDocToController.LOADDATAWAITCONTROLLER.show();

        // remove statistic.
        monthVBox.getChildren().remove(StatisticDocToController.statisticBodyVBox);

        // add statistic to vbox.
        monthVBox.getChildren().add(StatisticDocToController.statisticBodyVBox);

        // month value.
        String monthS = (monthButton.getId() != null && ! monthButton.getId().isEmpty()) ? monthButton.getId()
                : String.valueOf(DateUtils.getMonth(LocalDate.now()));
        // The button id holds the chosen month; a null or empty id means the current month, and a
        // non-numeric id throws NumberFormatException.
        int month = Integer.parseInt(monthS);

        // year value.
        String yearS = (yearButton.getId() != null && ! yearButton.getId().isEmpty()) ? yearButton.getId()
                : String.valueOf(DateUtils.getYear(LocalDate.now()));
        int year = Integer.parseInt(yearS);

        // localdate from month..
        LocalDate localFromDate = LocalDate.of(year, month, 1);

        // localdate to month.
        LocalDate localToDate = DateUtils.getLastDayOfMonth(localFromDate);

        // init group doc type.
        groupDocType = -1;

        if(! StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            // get group document type.
            groupDocType = Long.parseLong(groupButton.getId());
        }

        // type statistics monthly to view organization.
        StatisticDocToController.bodyController.initOrganizationStatisticDocTo(localFromDate, localToDate, docTypeId, groupDocType);

        // type statistics monthly to view department.
        StatisticDocToController.bodyController.initDepartmentStatisticDocTo(localFromDate, localToDate, docTypeId, groupDocType, StatisticDocToController.LOADDATAWAITCONTROLLER);

    }

    /**
     * Initializing group action button.
     * @return void
     */
    public void initGroupButton() {
        // group document type is exists...
        if(! StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupButton.setVisible(true);
            // Managed together with visible so the button takes layout space only when shown.
            groupButton.setManaged(true);
            groupButton.setPrefWidth(DocumentManager.DEFAULTDIMENSION.getWidth());
            // create a combobox group document type.
            nssComboBox.createUsableComboboxGroupDocTypes(groupButton, StatisticBodyUtils.observableListGroupDocTypes);
        }
    }
}
