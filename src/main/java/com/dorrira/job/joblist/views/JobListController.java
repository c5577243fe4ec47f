/*
 * Drives a mobile job list screen. It fetches pages of jobs from a find-job service, shows them in
 * a CharmListView with one job cell per row, and lets the user filter by field, record type and
 * receive-date range, and sort through a bottom popup. initialize wires everything once.
 * initSearch replaces the list with page one, and addDataBatch appends later pages of ten while
 * count, the server total, exceeds end, the number of rows requested so far. Service calls return
 * observable lists that fill later, so each request attaches a one-shot change listener that reads
 * the first element and then detaches. When the view hides, its rows are parked in
 * ObservableListCache and are put back when it shows again.
 */
package com.dorrira.job.joblist.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.findiso.FindISOHelps;
import com.dorrira.documentmanager.model.findiso.Field;
import com.dorrira.documentmanager.model.findiso.FieldData;
import com.dorrira.documentmanager.model.findiso.Procedure;
import com.dorrira.documentmanager.model.findiso.ProcedureData;
import com.dorrira.job.model.Job;
import com.dorrira.job.model.JobData;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.modelorganization.model.Organizations;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * List state lives in plain fields that all the callbacks below share. count and end drive paging,
 * loadData blocks overlapping page requests, and the filter fields (fieldId, recordTypeId, receive
 * and due times, code, sort settings) are reused by every later page request so that appended
 * pages match the first.
 */
public class JobListController {

    public static final Logger LOG = Logger.getLogger(JobListController.class.getName());

    @FXML
    private HBox datePickerHBox;

    @FXML
    Button fieldButton;

    @FXML
    public HBox filterImageHBox;

    @FXML
    public ImageView filterImageView;

    @FXML
    private VBox filterVBox;

    @FXML
    private HBox imageHBox;
    
    public ResourceBundle jobListBundle;

    @FXML
    public View jobView;

    @FXML
    public AppBar nssAppBar;

    public NSSDatePicker nssFromDatePicker;

    public NSSDatePicker nssToDatePicker;

    @FXML
    Button procedureButton;

    @FXML
    public TextFieldVni searchTextField;

    @FXML
    public HBox sortImageHBox;

    @FXML
    public ImageView sortImageView;

    public SidePopupView sortPopupView;

    public Button submitFilterButton;

    @FXML
    public CharmListView<Job, String> taskListView;

    @FXML
    private BorderPane titleBorderPane;

    @FXML
    private HBox totalHBox;

    @FXML
    public Label totalLabel;

    @FXML
    public Label totalTitle1Label;

    /**
     * Rows shown by taskListView. Searches clear and refill this list, and hiding the view moves
     * its rows into ObservableListCache.
     */
    public ObservableList<Job> obsList = FXCollections.observableArrayList();

    public List<Procedure> listProcedures = new ArrayList<>();

    public JobHelps jobHelps = new JobHelps();

    /**
     * Total number of jobs the server reports for the current search; it is compared with end to
     * decide whether another page exists.
     */
    public int count = 0;

    /**
     * Number of rows requested so far: set to the page size after a search and raised by 10 for
     * each appended batch.
     */
    public int end = 0;

    /**
     * False while a page request is in flight, so scroll events cannot start a second, overlapping
     * batch.
     */
    public boolean loadData = true;

    public boolean isSearchAction = false;

    public boolean isFilterAction = false;

    public boolean isSelectAllAction = false;

    /**
     * When false, the next opening of the filter panel rebuilds the field combo box and, if they
     * were cleared, the date pickers; when true, the previous filter choices are kept.
     */
    private boolean holdValueFilter = false;

    public FloatingActionButton fab = null;

    public DialogSortController dialogSortController = new DialogSortController();

    public List<String> signalJobIds = new ArrayList<>();

    /**
     * Vertical scroll bar of taskListView, located on demand by getScrollBarAndCreateEvent and
     * kept once found.
     */
    public ScrollBar scrollBar = null;

    /**
     * True between a scroll and its scroll-finished event; the scroll-bar check only appends a
     * batch when this is false.
     */
    boolean isScrolling = false;

    /**
     * Time of the last bottom-reached check, used to ignore repeats that come within 1500 ms.
     */
    long mLastClickTime = 0;

    public Organizations organizations = new Organizations();

    public ObservableList<Organizations> listOrganizations = FXCollections.observableArrayList();

    public SimpleIntegerProperty countSelectAll = new SimpleIntegerProperty();

    /**
     * Status filter sent with every request; initParam resets it to 0.
     */
    private int byStatusType = 0;

    private String keywords = "";

    String fieldId = "";

    String recordTypeId = "";

    /**
     * Receive-date bounds are filled from the date pickers through DateUtils. initParam resets
     * them to 0, and 0 is also what initData sends.
     */
    private long fromReceiveTime = 0;

    private long toReceiveTime = 0;

    private long fromDueTime = 0;

    private long toDueTime = 0;

    private String code = "";

    /**
     * Sort column and direction are reused by page requests and procedure lookups; sortByType is
     * changed through setSortByType.
     */
    private String sortByCol = "receiveDate";

    private boolean sortByType = true;

    /**
     * Combo box helpers. The field and procedure helpers are bound to fieldButton and
     * procedureButton when their data arrives, and all three are hidden when the view hides.
     */
    public NSSComboBox nssComboBox = new NSSComboBox();

    public NSSComboBox fieldComboBox = new NSSComboBox();

    public NSSComboBox procedureComboBox = new NSSComboBox();

    /**
     * Finder that locates the scroll bar after a finished scroll; it is removed once end has
     * reached count.
     */
    public EventHandler<ScrollEvent> eventHandler = null;

    /**
     * Kept as fields so each one-shot listener can detach itself from the service list it was
     * added to.
     */
    public ListChangeListener<JobData> listChangeListener = null;

    public ListChangeListener<JobData> listChangeListenerLoadMore = null;

    public ListChangeListener<FieldData> listChangeListenerField = null;

    public ListChangeListener<ProcedureData> listChangeListenerProcedure = null;

    /**
     * Runs whenever fieldButton's id changes, which is how a field choice reaches this controller.
     * It stores the id as fieldId, drops the procedures of the previous field and rebuilds the
     * procedure combo for the new one.
     */
    private final InvalidationListener fieldIdListener = observable -> {
        fieldId = fieldButton.getId();
        listProcedures.clear();
        createComboboxProcedure(fieldId);
    };

    public FindISOHelps findISOHelps = new FindISOHelps();

    /**
     * Department ids, parsed from ServiceCache before each search and sent with every job request.
     */
    public List<String> departments = new ArrayList<>();

    boolean isProcessing = true;
    
    /**
     * A.Initialize method includes some functions.
     *
     */
    public void initialize() {
        // When this class is the FXML controller, FXMLLoader calls this public no-argument
        // initialize after injecting the @FXML fields, so the injected nodes are ready here. The
        // bundle must be loaded first, because the floating button and the I18N texts read it.
        initializeJobBundle();
        initializeActionButton();
        initializeOnShowing();
        initializeComponent();
        initializeI18N();
        initializeEvent();
        // Only registers the scroll handlers that page in more rows. The first search comes later,
        // from onShown or from the navigation flag.
        loadMoreData();
        initializeOnShow();
        initializeOnHidden();
    }

    /*==========================================================================================
     *   1.InitATaskValue
     *==========================================================================================*/
    public void initializeJobBundle() {
        // The bundle is loaded with DocumentManager.VI_LOCALE rather than the device locale.
        jobListBundle = ResourceBundle.getBundle("com.dorrira.job.joblist.views.joblist", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(jobView);
    }

    /*==========================================================================================
     *   2.InitActionButton
     *==========================================================================================*/
    public void initializeActionButton() {
        fab = new FloatingActionButton();
        // The floating button starts hidden. It is passed to every JobCellController and hidden
        // again when the view hides.
        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fab.setText(jobListBundle.getString("forward-handle"));
        fab.getStyleClass().add("fab-handle");
        fab.hide();
    }

    /*==========================================================================================
     *   3.OnShowing
     *==========================================================================================*/
    public void initializeOnShowing() {
        // Each time the navigation flag turns true, the list is rebuilt from scratch through
        // initData; changes to false are ignored.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.addListener((observable) -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.get()) {
                initData();
            }
        });

        // Undoes the placeholder hiding done in onHidden.
        jobView.setOnShowing(e -> {
            if (taskListView.getPlaceholder() != null) {
                taskListView.getPlaceholder().setVisible(true);
            }
        });
    }

    
    /**
     * Reloads the navigation, resets the parameters and the filter view,
     * then searches with the default values.
     *
     */
    public void initData() {
        // 00 reLoadNavigationSync
        DrawerManager.reLoadNavigationSync();

        // set init Param
        initParam();

        // filter default : false
        resetViewFilterDefault();

        // load list data
        initSearch(getLabelCode(), searchTextField.getText(), 0, "", "", 0,
                0, 0, 0,
                "", 1, 10, "receiveDate", true);

        // btn selectAll
        resetDefaultValueCheckBox();
    }

    /*==========================================================================================
     *   4.InitializeUIComponent
    //==========================================================================================*/
    public void initializeComponent() {
        sortImageView.setImage(
                ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));

        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));

        taskListView.setFloatingHeaderVisible(false);

        // Runs on every show. It collapses the filter panel and rebuilds the app bar from empty;
        // the clear below keeps repeated shows from stacking duplicate action items such as the
        // notification icon.
        jobView.showingProperty().addListener((ov, oldValue, newValue) -> {

            if (newValue) {

                //set visible appbar
                ComponentUtils.setVisibleAppBar();
                resetViewFilterDefault();

                // change data appbar
                nssAppBar.clear();

                nssAppBar.setNavIcon(
                        MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));

                // set name menu appbar
                setAppBarName();
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_tasklist"));

                // key use notification when click notification go back page
                // notification
                ServiceCache.setKeyValue("temp_view", "tasklist");

            }
        });

        // Consumed so the release does not reach parent handlers; tapping the title only dismisses
        // the keyboard.
        titleBorderPane.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(titleBorderPane);
        });

        ComponentUtils.addNavGesture(jobView);

        initCustomIOS();
    }

    /*==========================================================================================
     *   5.InitializeI18N
    //==========================================================================================*/
    public void initializeI18N() {
        searchTextField.setPromptText(jobListBundle.getString("input_code_file"));
        totalTitle1Label.setText(jobListBundle.getString("countall"));
    }

    /*==========================================================================================
     *   6.InitializeEvent
    //==========================================================================================*/
    public void initializeEvent() {
        
        // Builds the sort popup and registers its layer before the sort icon handler below can ask
        // for TASK_SORT_BOTTOM_POPUP.
        createSortPopup();

        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            MobileApplication.getInstance().showLayer("TASK_SORT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(sortImageHBox);
        });

        // Toggles the filter panel open or closed through filterAction.
        filterImageHBox.setOnMouseReleased(event -> {
            event.consume();
            filterAction();
        });
    }

    /*==========================================================================================
     *   7.loadViewFXML
     *==========================================================================================*/
    public View getView() {
        View view;
        // Loads a fresh view from joblist.fxml. On an IOException the error is logged and an empty
        // View is returned instead of null, so callers always get a node.
        try {
            view = FXMLLoader.load(JobListController.class.getResource("joblist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.job.joblist: %s", "no load file joblist.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     *
     * @param fromReceiveTime
     * @param toReceiveTime
     */
    public void onSearchFilter(long fromReceiveTime, long toReceiveTime) {

        // The search box text becomes the code filter. Keywords, field, record type, due times and
        // sort come from the fields, and the request starts again at page 1 with 10 rows.
        code = searchTextField.getText();

        initSearch(getLabelCode(), keywords, 0, fieldId, recordTypeId, fromReceiveTime,
					toReceiveTime, fromDueTime, toDueTime, code, 1, 10, sortByCol, sortByType);
    }

    /**
     * 09 - initSearch(). $postData.page . $postData.delta
     *
     * @param typeLabel
     * @param keywords
     * @param byStatusType
     * @param fieldId
     * @param recordTypeId
     * @param fromReceiveTime
     * @param toReceiveTime
     * @param fromDueTime
     * @param toDueTime
     * @param code
     * @param page
     * @param delta
     * @param sortByCol
     * @param sortByType
     */
    public void initSearch(int typeLabel, String keywords, int byStatusType, String fieldId, String recordTypeId,
            long fromReceiveTime, long toReceiveTime, long fromDueTime, long toDueTime, String code, int page,
            int delta, String sortByCol, boolean sortByType) {

        // The whole search runs inside the connectivity callback; with no internet nothing is
        // requested and the current rows stay as they are.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {

            boolean internets = (boolean) internet;
            if (internets) {
                //check value orginazations to load data filter
                getValueDepartments();
                // Departments are re-read from ServiceCache just above. A label of -1, which
                // getLabelCode returns when no navigation item is stored, skips the request and
                // shows the not-found placeholder with a total of 0.
                if (typeLabel != -1) {

                    // Show ProcessBar
                    LoadDataWaitController.showProcessBar(taskListView);
                    // goi ham find

                    ObservableList<JobData> observableListGluon = jobHelps.stnmtFindJob(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-job",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), keywords, typeLabel, byStatusType, fieldId,
                            recordTypeId, fromReceiveTime, toReceiveTime, fromDueTime, toDueTime, code, page, delta,
                            sortByCol, sortByType, departments);
                    // The returned list is filled later, and this listener handles only its first
                    // change. It empties obsList first, then reads element 0. A JobData with rows
                    // sets count, end and the total label and adds the rows; a null JobData or an
                    // empty row list shows 0 and the not-found placeholder. An empty change list
                    // leaves obsList cleared.
                    listChangeListener = new ListChangeListener<JobData>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends JobData> change) {
                            initObsListEmpty();

                            if (!change.getList().isEmpty()) {

                                JobData jobData = change.getList().get(0);

                                if (jobData != null) {
                                    if (jobData.getList() != null && !jobData.getList().isEmpty()) {
                                        // count is the server total used by the load-more check;
                                        // end is set to the rows requested so the next batch asks
                                        // for the following page of size 10.
                                        count = jobData.getCount();
                                        end = delta;
                                        totalLabel.setText(String.valueOf(count));
                                        obsList.addAll(jobData.getList());
                                    } else {
                                        totalLabel.setText("0");
                                        taskListView.setPlaceholder(ComponentUtils
                                                .setPlaceholderForCharmListView(jobListBundle.getString("job_not_found")));
                                    }
                                } else {
                                    totalLabel.setText("0");
                                    taskListView.setPlaceholder(ComponentUtils
                                            .setPlaceholderForCharmListView(jobListBundle.getString("job_not_found")));
                                }
                            }
                            // Detaches through the listChangeListener field, so the service list
                            // is watched for one change only.
                            observableListGluon.removeListener(listChangeListener);
                        }
                    };
                    observableListGluon.addListener(listChangeListener);

                    // Items and cell factory are set again on every search; each cell is a
                    // JobCellController given this controller and the floating button.
                    taskListView.setItems(obsList);
                    // set cell factory jobcell

                    taskListView.setCellFactory(param -> new JobCellController(this, fab));

                } else {
                    // Only the total label and placeholder change; obsList is left untouched.
                    totalLabel.setText("0");
                    // set placeholder for taskListview when nav is not chosse
                    taskListView.setPlaceholder(
                            ComponentUtils.setPlaceholderForCharmListView(jobListBundle.getString("job_not_found")));

                }
            }

        });

    }

    /**
     * Empties obsList in place, so taskListView keeps the same items list; a new list is only
     * created when obsList is null.
     */
    final void initObsListEmpty() {
        if (obsList != null) {
            obsList.clear();
        } else {
            // khoi tao lai danh sach
            obsList = FXCollections.observableArrayList();
        }
    }

    /*==========================================================================================
     *   10.eventScrollLoadData
     *==========================================================================================*/
    public void loadMoreData() {

        // On non-desktop platforms the vertical scroll bar is located after a finished scroll
        // rather than now.
        if (!Platform.isDesktop()) {

            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            taskListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

            // True only if a scroll bar was already found, as when this method runs a second time;
            // the finder handler is then removed at once.
            if (scrollBar != null) {
                taskListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        // Desktop loads the next batch on every scroll event. Other platforms wait for the scroll
        // to finish and check the scroll bar position.
        taskListView.setOnScroll(param -> {
            isScrolling = true; // gan gia tri cho bien nay de xet luc nod load du lieu
            // add bacth data for desktop

            if (Platform.isDesktop()) {
                addDataBatch();
            }
        });

        // Once end has reached count no pages remain, so the scroll-bar finder is removed. The
        // position check still runs, and addDataBatch then stops on its own count > end guard.
        taskListView.setOnScrollFinished(param -> {
            isScrolling = false;
            // remove eventHandler
            if (count - (end) <= 0 && eventHandler != null) {
                taskListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            appendDataChamListViewWhenScroll();
        });

    }
    
    /**
     * add more record when scroll cha-lib
     */
    private void addDataBatch() {

        // Requests the next page of 10 only when online, with no batch in flight and count > end.
        // Example: after a search with count 35, end is 10. The first batch raises end to 20 and
        // asks for page 2, the next to 30 for page 3, the next to 40 for page 4, after which 35 >
        // 40 fails and paging stops.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            boolean internetNow = (boolean) internet;
            if (internetNow) {
                if (isLoadData() && count > end) {
                    // set hien thi refresh indicator
                    taskListView.setRefreshIndicatorVisible(true);
                    // Cleared here and set back only in the listener, so rapid scrolls cannot
                    // request the same page twice.
                    setLoadData(false);
                    // set lai end
                    end += 10;
                    int numberPage = end / 10;
                    // Unlike initSearch, the keywords argument comes from the search box text,
                    // while the other filters reuse the fields from the last search or filter.
                    ObservableList<JobData> observableListGluonConnect = jobHelps.stnmtFindJob(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-job",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), searchTextField.getText(), getLabelCode(), byStatusType,
                            fieldId, recordTypeId, fromReceiveTime,
                            toReceiveTime, fromDueTime, toDueTime, code,
                            numberPage, 10, sortByCol, sortByType, departments);

                    listChangeListenerLoadMore = new ListChangeListener<JobData>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends JobData> change) {

                            // Handles only a non-empty change; a null JobData or a null row list
                            // counts as zero new rows.
                            if (!change.getList().isEmpty()) {

                                // lay phan tu 0 || null = er
                                JobData jobData = change.getList().get(0);
                                // lay ra danh sach job
                                ObservableList observableListMore = FXCollections.observableArrayList(
                                        jobData != null && jobData.getList() != null ? jobData.getList() : new ArrayList<Job>());
                                // If the list was emptied while the batch was in flight (new
                                // search, submit or hide), the rows are dropped and end rolls back
                                // one batch. The same page number is then computed again on the next
                                // batch.
                                if (!obsList.isEmpty()) {

                                    // The previous last row is remembered so the list can scroll
                                    // back to it after the new rows are added, keeping the reading
                                    // position.
                                    Job job = obsList.get(obsList.size() - 1);

                                    obsList.addAll(observableListMore);

                                    // cuon de chon
                                    taskListView.scrollTo(job);
                                } else {
                                    end = end - 10;
                                }
                                // Re-enabled whether or not rows were added, so the next time the
                                // bottom is reached another request can be made.
                                setLoadData(true);
                                taskListView.setRefreshIndicatorVisible(false);
                                observableListGluonConnect.removeListener(listChangeListenerLoadMore);
                            }
                        }
                    };
                    observableListGluonConnect.addListener(listChangeListenerLoadMore);

                }
            }
        });

    }

    /*==========================================================================================
     *   11.initGetLabelValue
     *==========================================================================================*/
    public int getLabelCode() {
        // Maps the stored navigation choice to a label code. No stored value gives -1, and the
        // home entry is replaced by the cached default label. "task" or an empty string gives 0.
        // Any other value is parsed as an integer, so "5" gives 5 and a non-numeric value throws
        // NumberFormatException.
        String labelCode = ServiceCache.getValue("navigation_choice_treeitem");

        if (labelCode != null) {
            if (Contants.HOME.equals(labelCode)) {

                labelCode = ServiceCache.getValue("default_LabelCode_Home");
            }
            if (labelCode.equals("task") || labelCode.isEmpty()) {
                labelCode = "0";

            }
        } else {
            labelCode = "-1";
        }

        return Integer.parseInt(labelCode);
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    
	/*===========================================================================================
	* getters and setters
	*===========================================================================================*/
    public ResourceBundle getTaskListBundle() {
        return jobListBundle;
    }

    /**
     * Returns the current text of the search box, not the control.
     */
    public String getSearchTextField() {
        return searchTextField.getText();
    }

    /**
     * Show GridPane filter when action
     *
     * @param status
     */
    public void updateFilterGridPane(boolean status) {
        // Managed follows visibility, so the hidden panel takes no layout space.
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    /**
     * Action event filter
     */
    public void filterAction() {

        // On opening, the panel is shown with the active filter icon. The field combo and the
        // disabled procedure button are rebuilt only when holdValueFilter is false, and the date
        // pickers and submit button only when both pickers are also null. holdValueFilter is then
        // set, so reopening keeps the earlier choices.
        if (!this.isFilterAction) {
            // show gridpane filter
            updateFilterGridPane(true);
            // change img filter action
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            this.isFilterAction = true;

            // handler date filter
            // neu la false thi xoa tat ca tao moi flter. neu la true  = xem lai ket qua filter truoc. 
            if (!holdValueFilter) {
                createComboboxField();
                procedureButton.setDisable(true);
                procedureButton.setText("Chọn loại hồ sơ");
                procedureButton.setId("");
                if (nssFromDatePicker == null && nssToDatePicker == null) {
                    initDatePickerAndFilterButton();
                }

                holdValueFilter = true;
            }
            
            // Set again on each opening, replacing the earlier handler. The submit wiring that
            // follows needs submitFilterButton, which exists only once
            // initDatePickerAndFilterButton has run.
            filterVBox.setOnMouseReleased(event -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(filterVBox);
            });

            // tim kiem
            AnchorPane.setRightAnchor(searchTextField, 0.0);
            // functin submit filter
            this.onSubmitFilterTask();

        } else {
            // Closing keeps holdValueFilter true, so the next opening shows the same choices.
            resetViewFilterDefault();
            holdValueFilter = true;
        }
    }

    /**
     * set init parameter
     */
    public void initParam() {
        // Resets what a new navigation load depends on. Nulling both date pickers and clearing
        // holdValueFilter makes the next filter opening build fresh pickers and combos; due times
        // and sort settings are not touched here.
        obsList.clear();
        signalJobIds.clear();
        // xoa value khi load tab
        searchTextField.clear();
        fieldId = "";
        recordTypeId = "";
        byStatusType = 0;
        code = "";
        fromReceiveTime = 0;
        toReceiveTime = 0;
        DocumentManager.DETAIL_TASK_VIEW = 1;

        holdValueFilter = false;

        nssFromDatePicker = null;
        nssToDatePicker = null;

        this.departments.clear();
        totalLabel.setText("");
    }

    /**
     * get scrollbar and assign event for scrollbar
     */
    public void getScrollBarAndCreateEvent() {

        // Searches the list's nodes for the first vertical ScrollBar and caches it. If none is
        // found yet, it returns and tries again on the next finished scroll.
        if (scrollBar == null) {
            // get the scroll-bar
            Iterator<Node> iterator = taskListView.lookupAll(".scroll-bar").iterator();
            Node bar;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                bar = iterator.next();
            } while (!((bar instanceof ScrollBar)
                    && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)));

            // save this scrool bar
            scrollBar = (ScrollBar) bar;
        }
    }

    /**
     * process when scroll erery time
     */
    private void appendDataChamListViewWhenScroll() {
        // Starts a batch only when the cached scroll bar sits at exactly 1.0, at most once per
        // 1500 ms, and not while isScrolling is set. The timestamp is updated before the
        // isScrolling check, so a blocked attempt still starts a new 1500 ms window.
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (nv.doubleValue() == 1.0) {
                // check click lan 2
                if (System.currentTimeMillis() - mLastClickTime < 1500) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (!isScrolling) {
                    addDataBatch();
                }
            }
        }

    }

    /**
     * event back intert when task tbale back
     */
    public void initializeOnShow() {
        // An empty cache means a first or fresh visit: the search box and sort dialog are reset
        // and initData loads page 1. Otherwise the rows saved by onHidden are restored instead of
        // fetched.
        jobView.setOnShown(e -> {

            if (ObservableListCache.obsListJobISOList.isEmpty()) {

                searchTextField.setText("");
                dialogSortController.initViewSortJob(this);
                initData();
            } else {

                loadDataBack();
            }

        });

    }

    /**
     * load data back
     */
    public void loadDataBack() {

        // Needs a non-empty cache, as onShown checks. The first row is scrolled to and selected,
        // and the cache is emptied. count and end are left as they were, so paging continues where
        // it stopped.
        obsList.addAll(ObservableListCache.obsListJobISOList);
        Job jobScrollTo = obsList.get(0);
        taskListView.scrollTo(jobScrollTo);
        taskListView.setSelectedItem(jobScrollTo);
        ObservableListCache.obsListJobISOList.clear();
    }

    /**
     * init event onHiden
     */
    public void initializeOnHidden() {
        // Pairs with onShown. The fab and combo popups are hidden, then the current rows are
        // copied into ObservableListCache and obsList is emptied, so a return to this view
        // restores them through loadDataBack.
        jobView.setOnHidden(e -> {
            fab.hide();
            nssComboBox.hiddenCombobox();
            fieldComboBox.hiddenCombobox();
            procedureComboBox.hiddenCombobox();

            if (taskListView.getPlaceholder() != null) {
                taskListView.getPlaceholder().setVisible(false);
            }

            // luu du lieu de back data
            // clear object
            ObservableListCache.obsListJobISOList.clear();
            ObservableListCache.obsListJobISOList.addAll(obsList);
            obsList.clear();
        });
    }
    

    /**
     * @return the job view
     */
    public View getTaskView() {
        return jobView;
    }

    /**
     * clear các biến cho ng mới load trang
     */
    public void resetDefaultValueCheckBox() {
        // Static values shared through DocumentManager: the selection count goes back to 0 and the
        // first workflow activity id to -1.
        DocumentManager.COUNTSELECTED_TASK = 0;
        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
    }

    /*--------------------------------------------------------------------------------------------
     * 12.go submit When click filter done.
     *--------------------------------------------------------------------------------------------*/

    /*
	* Events your press Submmit Button
     */
    public void onSubmitFilterTask() {
        // Submit clears the rows, reads the date pickers and searches page 1. It then collapses
        // the panel with holdValueFilter set, so reopening shows the same choices.
        submitFilterButton.setOnMouseReleased(event -> {
            event.consume();
            obsList.clear();
            getDataFromFilterVBox();
            onSearchFilter(fromReceiveTime, toReceiveTime);

            // reset view filter
            resetViewFilterDefault();
            //  set this value to handle filter again
            holdValueFilter = true;
        });

    }

    /*---------------------------------------------------------------------------------------------------------------
	* Get Data from FilterVBor
	* gets filter Data
	*---------------------------------------------------------------------------------------------------------------*/
    public void getDataFromFilterVBox() {
        // The receive-time bounds only change when both pickers exist; otherwise the previous
        // values are sent, which are 0 after initParam.
        if (nssFromDatePicker != null && nssToDatePicker != null) {
            // get data from date filter
            fromReceiveTime = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            toReceiveTime = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }
    }

    /**
     * Resetting status and reloading view after filter when 1. Submit search 2.
     * Filter Action
     */
    public void resetViewFilterDefault() {

        // reset grid pane filter
        updateFilterGridPane(false);
        this.isFilterAction = false;
        filterImageView
                .setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
    }

    /**
     * Create date picker custom with button call pick and cancel
     */
    public void initDatePickerAndFilterButton() {

        // Cleared first so a rebuild does not stack a second pair of pickers. The range defaults
        // to the last 12 months, from one year before today up to today.
        datePickerHBox.getChildren().clear();
        // custom component date picker

        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(12));
        nssFromDatePicker.setDisableInput(true);
        nssFromDatePicker.showNSSDatePicker();

        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        nssToDatePicker.showNSSDatePicker();

        this.submitFilterButton = new Button();
        this.submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        this.submitFilterButton.getStyleClass().add("btn-searchButton");

        datePickerHBox.getChildren().add(nssFromDatePicker);
        datePickerHBox.getChildren().add(nssToDatePicker);
        datePickerHBox.getChildren().add(submitFilterButton);
    }

    /**
     * hiddeb date picker Dialog when click fab
     */
    public void hideDatePickerWhenClickFab() {
        // Either picker is null before the filter panel has first built them, or after initParam.
        if (nssToDatePicker != null) {
            nssToDatePicker.hideDatePickerDialog();
        }
        if (nssFromDatePicker != null) {
            nssFromDatePicker.hideDatePickerDialog();
        }
    }
    
    

    /**
     * load field combo box
     */
    public void createComboboxField() {
        // Both buttons follow the filter panel width. The field button's id is its selected value:
        // it is reset to empty here, set by the combo box, and every change reaches
        // fieldIdListener.
        fieldButton.prefWidthProperty().bind(filterVBox.widthProperty());
        procedureButton.prefWidthProperty().bind(filterVBox.widthProperty());
        fieldButton.setText("Chọn lĩnh vực");
        fieldButton.setId("");

        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {

            boolean internets = (boolean) internet;
            if (internets) {

                ObservableList<FieldData> observableListGluonField = findISOHelps.stnmtFindField(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-field",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 1, 20, "name", this.sortByType);

                // Each response builds a list whose first entry is a select prompt with an empty
                // id, followed by one entry per field in the first FieldData; up to 20 fields
                // sorted by name are requested.
                ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
                this.listChangeListenerField = new ListChangeListener<FieldData>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends FieldData> change) {
                        if (!change.getList().isEmpty()) {
                            // add room "choose" at start
                            values.add(new ComboBoxData("Chọn", ""));
                            List<Field> listField = change.getList().get(0).getList();
                            for (int i = 0; i < listField.size(); i++) {
                                values.add(new ComboBoxData(listField.get(i).getName(), listField.get(i).getId()));
                            }
                            fieldComboBox.initComboBox(fieldButton, values);

                            // Removed before being added, so repeated filter openings never
                            // register fieldIdListener twice.
                            fieldButton.idProperty().removeListener(fieldIdListener);
                            fieldButton.idProperty().addListener(fieldIdListener);
                        }
                        // Detaches after the first change, whether or not it carried data.
                        observableListGluonField.removeListener(listChangeListenerField);
                    }
                };
                observableListGluonField.addListener(listChangeListenerField);

            }
        });

    }

    /**
     * create plocureDure for serachh
     *
     * @param fieldId
     */
    final void createComboboxProcedure(String fieldId) {

        // Any field change clears the record type. An empty field id, including the select
        // prompt's, disables the procedure button; otherwise up to 20 procedures for that field
        // are fetched.
        procedureButton.setText("Chọn loại hồ sơ");
        recordTypeId = "";
        if ("".equals(fieldId)) {
            procedureButton.setDisable(true);
        } else {
            procedureButton.setDisable(false);
            procedureButton.setId("");
            ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {

                boolean internets = (boolean) internet;
                if (internets) {

                    ObservableList<ProcedureData> observableListGluonField = findISOHelps.stnmtFindProcedureISO(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-procedure-iso",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fieldId, 1, 20, sortByCol, this.sortByType);

                    this.listChangeListenerProcedure = new ListChangeListener<ProcedureData>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends ProcedureData> change) {

                            if (!change.getList().isEmpty()) {
                                values.add(new ComboBoxData("Chọn", ""));
                                listProcedures = change.getList().get(0).getList();
                                for (int i = 0; i < listProcedures.size(); i++) {
                                    values.add(new ComboBoxData(listProcedures.get(i).getName(), listProcedures.get(i).getId()));
                                }
                                procedureComboBox.initComboBox(procedureButton, values);
                                // Copies each new procedure choice into recordTypeId, which later
                                // filter and page requests send.
                                procedureButton.idProperty().addListener((observable) -> {
                                    recordTypeId = procedureButton.getId();
                                });
                            }
                            observableListGluonField.removeListener(listChangeListenerProcedure);
                        }
                    };
                    observableListGluonField.addListener(listChangeListenerProcedure);

                }
            });

        }

    }

    /**
     * The title comes from the shared DocumentManager.MAIN_BUNDLE, not from jobListBundle.
     */
    public void setAppBarName() {
        nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("task"));
    }
    

    /*
     * Sort Bottom PopUp
     */
    public void createSortPopup() {

        // The controller loaded from the FXML replaces the default dialogSortController, so later
        // calls, such as the one in onShown, reach the popup that is actually shown.
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();

        try {

            View viewHandle = fxmlLoader.load();
            this.dialogSortController = (DialogSortController) fxmlLoader.getController();

            // set elements to columns for job
            dialogSortController.initViewSortJob(this);

            // set sort actions for job
            dialogSortController.initActionSortJob();

            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");

            // Registered under the name the sort icon shows. sortPopupView is assigned only when
            // this factory runs, and hideSortPopup uses that value.
            MobileApplication.getInstance().addLayerFactory("TASK_SORT_BOTTOM_POPUP", () -> {
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return sortPopupView;
            });

        } catch (IOException e) {
            // On failure the layer factory is never registered.
            e.printStackTrace();
        }
    }

    /**
     * hiden popup sort
     */
    public void hideSortPopup() {
        sortPopupView.hide();
    }

    public boolean isSortByType() {
        return sortByType;
    }

    public void setSortByType(boolean sortByType) {
        this.sortByType = sortByType;
    }

    public ResourceBundle getJobListBundle() {
        return jobListBundle;
    }

    /**
     * get value departments in serviceCache
     */
    private void getValueDepartments() {

        // Unwraps the cached department list into separate ids. For example "[12, 34]" loses its
        // outer characters to give "12, 34", then spaces and brackets are stripped to give
        // "12,34", which splits into "12" and "34". An empty "[]" adds one empty string. Ids
        // replace the earlier contents of departments.
        departments.clear();
        String departmentsString = ServiceCache.getValue("departments_list");
        // With no cached value, departments stays empty.
        if (departmentsString != null) {
            departmentsString = departmentsString.substring(1, departmentsString.length() - 1);
            departmentsString = departmentsString.replace(" ", "");
            departmentsString = departmentsString.replace("[", "");
            departmentsString = departmentsString.replace("]", "");
            if (departmentsString.contains(",")) {
                String[] arrDepartments = departmentsString.split(",");
                for (int i = 0; i < arrDepartments.length; i++) {
                    departments.add(arrDepartments[i]);
                }
            } else {
                // Without a comma the whole remainder is one id; for example "[12]" gives "12".
                departments.add(departmentsString);
            }
        }

    }
    

    /**
     * init noDisableTextFieldCustomIOS, call custom inalImplementationsPlugins
     */
    public void initCustomIOS() {

        // On iOS only, the text field mode is set to light for this view and the input control is
        // removed. The search field's focus handling below applies on every platform.
        if (Platform.isIOS()) {

            TextFieldDetector.Lookup(jobView).settingTextField(ModeTextField.LIGHT);

            ComponentCustomIOS.removeInputControl();
        }

        ComponentCustomIOS.nofocusInputControl(searchTextField);
    }

}
