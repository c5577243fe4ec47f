/*
 * Fills a filter dialog with localized labels, an organization picker and a from/to date pair,
 * then hands the chosen values to either a task list or a search list controller. One of the two
 * init methods must run first: it stores the target controller, rebuilds the date pickers and
 * requests the organizations. The matching onSubmit method then wires the submit button. On
 * release, the button closes any open combo popup, copies dates and organization id into fields
 * through getDataFromDialog, and calls onSearchFilter on the stored controller.
 */
package com.dorrira.doclist.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.layout.layer.PopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.search.searchlist.views.SearchListController;
import com.dorrira.modelorganization.model.Organizations;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.organization.model.Organization;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.tasklist.views.TaskListController;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DialogFilterController
{

    @FXML
    View dialogFilterView;
    @FXML
    Button organizationButton;

    @FXML
    private Button submitFilterButton;

    @FXML
    private Label titleLabel;

    @FXML
    private VBox dialogFilterVBox;

    @FXML
    private Label receiveDateLabel;

    @FXML
    private Label organizationLabel;

    @FXML
    private VBox dialogFilterGridPane;

    @FXML
    private VBox datePickerVbox;

    @FXML
    private HBox datePickerHBox;

    /**
     * Both task and document filtering read their texts from the task list bundle in the fixed
     * locale.
     */
    private ResourceBundle docListBundle = ResourceBundle.getBundle("com.dorrira.task.tasklist.views.tasklist", DocumentManager.VI_LOCALE);

    private NSSDatePicker nssFromDatePicker;

    private NSSDatePicker nssToDatePicker;

    private TaskListController taskListController;

    private SearchListController searchListController;

    /**
     * The three filter fields are written only by getDataFromDialog and start at 0.
     * organizationEditorId also decides which combo entry starts checked.
     */
    private long fromReceiveDate;

    private long toReceiveDate;

    private long organizationEditorId;

    Organizations organizations = new Organizations();

    ObservableList<Organizations> listOrganizations = FXCollections.observableArrayList();

    NSSComboBox nssComboBox = new NSSComboBox();

    /**
     * Kept as a field so the anonymous listener can remove itself after its first change.
     */
    ListChangeListener<Organizations> listChangeListener = null;

    /**
     * Re-read from nssComboBox on every hidePopup call rather than cached.
     */
    private PopupView popup;


    /**
     * Must precede onSubmitFilterTask, whose handler calls the controller stored here. Clearing
     * datePickerHBox first makes a repeated init replace the two pickers instead of adding more.
     * The from picker defaults to one month before today and the to picker to today.
     */
    public void initViewFilterTask(TaskListController taskListController)
    {
        this.taskListController = taskListController;

        titleLabel.setText(docListBundle.getString("dialogfilter"));

        receiveDateLabel.setText(docListBundle.getString("receive-date"));

        organizationLabel.setText(docListBundle.getString("organization"));

        submitFilterButton.setText(docListBundle.getString("submit"));

        // create organization
        createComboboxOrg();
        // create two datepicker
        datePickerHBox.getChildren().clear();
        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
        nssFromDatePicker.setDisableInput(true);
        datePickerHBox.getChildren().add(nssFromDatePicker);
        // add toDatePicker
        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        datePickerHBox.getChildren().add(nssToDatePicker);
        // Both pickers get the same key string; the document variant passes
        // SEARCH_FILTER_BOTTOM_POPUP instead.
        nssFromDatePicker.onMouseReleasedNSSDatePicker("TASK_FILTER_BOTTOM_POPUP");
        nssToDatePicker.onMouseReleasedNSSDatePicker("TASK_FILTER_BOTTOM_POPUP");
        nssFromDatePicker.showingPropertyNSSDatePicker("TASK_FILTER_BOTTOM_POPUP");
        nssToDatePicker.showingPropertyNSSDatePicker("TASK_FILTER_BOTTOM_POPUP");
        hideComboboxWhenClickResumeButton();
    }

    /**
     * Same steps as initViewFilterTask, but it stores the search list controller and uses the
     * search popup key.
     */
    public void initViewFilterDoc(SearchListController searchListController)
    {
        this.searchListController = searchListController;

        titleLabel.setText(docListBundle.getString("dialogfilter"));

        receiveDateLabel.setText(docListBundle.getString("receive-date"));

        organizationLabel.setText(docListBundle.getString("organization"));

        submitFilterButton.setText(docListBundle.getString("submit"));

        // create organization
        createComboboxOrg();
        // create two datepicker
        datePickerHBox.getChildren().clear();
        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
        nssFromDatePicker.setDisableInput(true);
        datePickerHBox.getChildren().add(nssFromDatePicker);
        // add toDatePicker
        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        datePickerHBox.getChildren().add(nssToDatePicker);
        nssFromDatePicker.onMouseReleasedNSSDatePicker("SEARCH_FILTER_BOTTOM_POPUP");
        nssToDatePicker.onMouseReleasedNSSDatePicker("SEARCH_FILTER_BOTTOM_POPUP");
        nssFromDatePicker.showingPropertyNSSDatePicker("SEARCH_FILTER_BOTTOM_POPUP");
        nssToDatePicker.showingPropertyNSSDatePicker("SEARCH_FILTER_BOTTOM_POPUP");
        hideComboboxWhenClickResumeButton();
    }

    /**
     * setOnMouseReleased holds a single handler, so a later onSubmitFilterDoc call would redirect
     * submits to the search list. getDataFromDialog must run before onSearchFilter, or the
     * previous field values are sent.
     */
    public void onSubmitFilterTask()
    {
        submitFilterButton.setOnMouseReleased(event ->
        {
            event.consume();
            hidePopup();
            getDataFromDialog();
            taskListController.onSearchFilter(fromReceiveDate, toReceiveDate, organizationEditorId);
        });
    }

    /**
     * Same sequence as onSubmitFilterTask, with the search list controller as the receiver.
     */
    public void onSubmitFilterDoc()
    {
        submitFilterButton.setOnMouseReleased(event ->
        {

            event.consume();
            hidePopup();

            getDataFromDialog();
            searchListController.onSearchFilter(fromReceiveDate, toReceiveDate, organizationEditorId);
        });
    }

    /**
     * Dates are refreshed only when both pickers exist; otherwise the earlier values, initially 0,
     * stay.
     */
    public void getDataFromDialog()
    {
        if (nssFromDatePicker != null && nssToDatePicker != null)
        {
            fromReceiveDate = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            toReceiveDate = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }

        // The button id is read as the organization. The FXML id "organizationButton" and the "0"
        // set by createComboboxOrg both give 0, and an id such as "42" gives 42. Any other
        // non-numeric id makes parseInt throw NumberFormatException.
        if (organizationButton.getId().equals("organizationButton"))
        {
            organizationEditorId = 0;
        }
        else
        {
            organizationEditorId = Integer.parseInt(organizationButton.getId());
        }
    }

    /**
     * Returns a loader pointed at taskdialogfilter.fxml beside this class; the caller still has to
     * call load.
     */
    public FXMLLoader getFXMLLoaderFilter()
    {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DialogFilterController.class.getResource("taskdialogfilter.fxml"));
        return fxmlLoader;
    }

    /**
     * Needs an init method first, since both pickers are null until then.
     */
    public void hideDatePicker()
    {
        nssFromDatePicker.hideDatePickerDialog();
        nssToDatePicker.hideDatePickerDialog();
    }

    /**
     * Resets the button to the no-choice text and id "0", then requests organizations. The URL is
     * built from account entry 0, and entries 1 to 3 plus two fixed codes are passed along.
     */
    public void createComboboxOrg()
    {

        organizationButton.setText(docListBundle.getString("no-choice"));
        organizationButton.setId("0");

        String partitionValue = ServiceCache.getValue("partitionValue");
        listOrganizations = organizations.getOrganization(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010007", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                partitionValue);
        // Filled by the listener below.
        ObservableList<Organization> observableListTemp = FXCollections.observableArrayList();
        // fill the combo box once the organizations have been loaded, then stop listening
        listChangeListener = new ListChangeListener<Organizations>()
        {
            @Override
            public void onChanged(ListChangeListener.Change<? extends Organizations> change)
            {
                // Only the first Organizations element is used. The listener removes itself even
                // when the list is empty, so only the first change is ever handled.
                if (!change.getList().isEmpty())
                {
                    Organizations organization = change.getList().get(0);
                    if (organizations != null)
                    {
                        observableListTemp.addAll(organization.getData());
                        // init combo box
                        ObservableList<ComboBoxData> values = convertComboBoxValues(observableListTemp);
                        nssComboBox.initComboBox(organizationButton, values);
                        // Closes the combo whenever the dialog view is hidden.
                        dialogFilterView.setOnHidden(e ->
                        {
                            nssComboBox.hiddenCombobox();
                        });
                    }
                }
                listOrganizations.removeListener(listChangeListener);
            }
        };
        // The listener is attached only after getOrganization returns, so it reacts only to later
        // changes of the returned list.
        listOrganizations.addListener(listChangeListener);
    }

    /**
     * Maps each organization to a ComboBoxData holding its name and its id as a string; empty
     * input gives an empty list. organizationEditorId is not reset by createComboboxOrg. So after
     * a submit with organization 42, rebuilding the list checks the entry whose id is 42.
     */
    public ObservableList<ComboBoxData> convertComboBoxValues(final ObservableList<Organization> observableListTemp)
    {
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

        for (int i = 0; i < observableListTemp.size(); i++)
        {
            ComboBoxData comboBoxData = new ComboBoxData(observableListTemp.get(i).getOrganizationName(), String.valueOf(observableListTemp.get(i).getOrganizationId()));
            if (organizationEditorId == observableListTemp.get(i).getOrganizationId())
            {
                comboBoxData.setCheck(true);
            }
            values.add(comboBoxData);
        }
        return values;
    }

    /**
     * Each init call adds another filter. Extra calls are harmless because hidePopup acts only on
     * a showing popup.
     */
    public void hideComboboxWhenClickResumeButton()
    {
        dialogFilterView.addEventFilter(KeyEvent.KEY_RELEASED, event ->
        {
            // Reacts only to a released ESCAPE key, and only on Android.
            if (KeyCode.ESCAPE.equals(event.getCode()) && Platform.isAndroid())
            {
                hidePopup();
            }
        });
    }

    public void hidePopup()
    {
        // getPopup may return null when the combo has not yet created its popup.
        popup = nssComboBox.getPopup();
        if (popup != null && popup.isShowing())
        {
            popup.hide();
        }
    }

}
