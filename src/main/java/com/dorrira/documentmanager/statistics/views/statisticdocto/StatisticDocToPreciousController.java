/*
 * Controller for the precious-period statistics tab. The user picks a document type, a precious
 * value, a year and, optionally, a document group. On Apply, those choices become a date range,
 * and the shared body controller is asked to reload organization and department statistics for it.
 * The chosen precious, year and group values are read back from the ids of their buttons, and the
 * document type id is kept in docTypeId by a listener. The body VBox, the body controller and the
 * wait indicator are static members of StatisticDocToController.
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

public class StatisticDocToPreciousController {

    @FXML
    public Button applyButton;

    @FXML
    public AutoCompleteTextFieldVni<DocType> preciousAutoCompleteTextField;

    @FXML
    public Button preciousButton;

    @FXML
    public ScrollPane preciousScrollPane;

    @FXML
    public Button yearButton;

    @FXML
    public VBox preciousVBox;

    @FXML
    public View preciousBodyView;

    @FXML
    public Button groupButton;

    /**
     * Selected document type id: it stays 0 until the field's listener fires, and becomes -1 when
     * the value is cleared.
     */
    public long docTypeId;
    public StatisticHelps statistics = new StatisticHelps();
    public List<Label> listLabelQuarter = new ArrayList<>();
    public List<Label> listLabelYear = new ArrayList<>();
    public NSSComboBox nssComboBox = new NSSComboBox();
    /**
     * Group id passed to the body controller: -1 means no group, and it is reset on every apply.
     */
    public long groupDocType = -1;

    /**
     * Loads the precious-tab FXML, resolved relative to StatisticDocToController, and returns an
     * empty View when loading throws IOException.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDocToController.class.getResource("statisticdocto_precious.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        initGroupButton();
        preciousScrollPane.setSkin(new NSSScrollPaneSkin(preciousScrollPane));
       
        initAutoCompleteHelpDocType(preciousAutoCompleteTextField);

        // Closes the nssComboBox popups when the view is hidden.
        preciousBodyView.setOnHidden((event) -> {
            nssComboBox.hiddenCombobox();
        });

        applyButton.setOnAction((event) -> {
            onChangePreciousTabHelp();
        });
        nssComboBox.createUsableComboboxPrecious(preciousButton, statistics);
        nssComboBox.createUsableComboboxYear(yearButton, statistics);
    }

    public void onChangePreciousTabHelp() {
        StatisticDocToController.LOADDATAWAITCONTROLLER.show();
        // Removing first keeps the shared body box from being added twice to this list, which
        // JavaFX rejects, and leaves it as the last child.
        preciousVBox.getChildren().remove(StatisticDocToController.statisticBodyVBoxPrecious);
        preciousVBox.getChildren().add(StatisticDocToController.statisticBodyVBoxPrecious);

        // An empty or null button id falls back to statistics.checkPrecious(), and the year falls
        // back to the current year. Both strings must parse as int.
        String preciousS = (preciousButton.getId() != null
                && !preciousButton.getId().isEmpty()) ? preciousButton.getId() : String.valueOf(statistics.checkPrecious());
        int precious = Integer.parseInt(preciousS);
        String yearS = (yearButton.getId() != null && !yearButton.getId().isEmpty()) ? yearButton.getId() : String.valueOf(DateUtils.getYear(LocalDate.now()));
        int year = Integer.parseInt(yearS);
        // Only the first and third months are used. For example, months [4, 5, 6] give the first
        // day of month 4 through the last day of month 6.
        List<Integer> months = statistics.changePreciousToMonth(precious);
        LocalDate fromLocalDate = LocalDate.of(year, months.get(0), 1);
        int lastDays = DateUtils.getDaysInMonth(months.get(2), year);
        LocalDate toLocalDate = LocalDate.of(year, months.get(2), lastDays);
        groupDocType = -1L;
        // The group id is read only when group types exist, the same condition under which
        // initGroupButton sets up the group button.
        if (!StatisticBodyUtils.observableListGroupDocTypes.isEmpty()) {
            groupDocType = Long.parseLong(groupButton.getId());
        }
        // Organization data is loaded first, and only the department call receives the wait
        // indicator shown above.
        StatisticDocToController.bodyControllerPrecious.initOrganizationStatisticDocTo(fromLocalDate, toLocalDate, docTypeId, groupDocType);
        StatisticDocToController.bodyControllerPrecious.initDepartmentStatisticDocTo(fromLocalDate, toLocalDate, docTypeId, groupDocType, StatisticDocToController.LOADDATAWAITCONTROLLER);
    }

    /**
     * Offers the shared document type list as suggestions and keeps docTypeId in step with the
     * chosen value. A null value sets -1, while a non-null value updates it only when the field's
     * id is preciousAutoCompleteTextField.
     */
    public void initAutoCompleteHelpDocType(AutoCompleteTextFieldVni<DocType> autoCompleteTextField) {
        autoCompleteTextField.setPossibleSuggestions(StatisticBodyUtils.observableListDocTypes);
        autoCompleteTextField.valueProperty().addListener((value, oldValue, newValue) -> {
            if (null == newValue) {
                docTypeId = -1;
            } else {
                if ("preciousAutoCompleteTextField".equals(autoCompleteTextField.getId())) {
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
