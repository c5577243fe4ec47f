/*
 * Runs a paged task list screen. The first page of 50 tasks is fetched on a background thread and
 * shown in a CharmListView whose cells are TaskCellController instances, and further pages are
 * appended as the user scrolls to the bottom. Search, sort and a filter panel (organization, user
 * delegate, receive-date range) all write the same filter fields, which initSearch and
 * addDataBatch send with every request. A select-all mode ticks every loaded task whose workflow
 * activity id equals DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST, keeping counts in DocumentManager
 * static fields and job ids in signalJobIds. When the view is hidden, the loaded rows are parked
 * in ObservableListCache and restored on the next online show.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.core.util.Contants;
import com.dorrira.doclist.views.DialogSortController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelorganization.model.Organizations;
import com.dorrira.modeluserinfo.model.UserDelegates;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.organization.model.Organization;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnectErrorCode;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.model.taskdetail.Tasks;
import com.dorrira.task.service.TaskServiceUtil;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class TaskListController {

    public static final Logger LOG = Logger.getLogger(TaskListController.class.getName());
    @FXML
    private CheckBox checkAllCheckBox;

    @FXML
    private Label numberSelectedLabel;

    @FXML
    private Label selectedLabel1;

    @FXML
    private Label selectedLabel2;

    @FXML
    private BorderPane titleBorderPane;

    @FXML
    private HBox totalHBox;

    @FXML
    private HBox imageHBox;

    @FXML
    public HBox filterImageHBox;

    @FXML
    public VBox filterVBox;

    @FXML
    public HBox datePickerHBox;

    public NSSDatePicker nssFromDatePicker;

    public NSSDatePicker nssToDatePicker;

    @FXML
    public Button organizationButton;

    /**
     * Items behind taskListView. Every new search and every hide clears it, and addDataBatch grows
     * it one page at a time.
     */
    public ObservableList<Task> obsList = FXCollections.observableArrayList();

    @FXML
    private Button buttonLoadnew;

    @FXML
    public ImageView filterImageView;

    /**
     * Service helper shared by all loads. getTasks returns an observable list whose first element
     * arrives later, and countsAndListTask turns one TaskData into Task rows.
     */
    public Tasks tasks = new Tasks();

    public ResourceBundle taskListBundle;

    @FXML
    public View taskView;

    /**
     * Total number of matching tasks reported by the service for the current query, shown in
     * totalLabel.
     */
    public int count = 0;

    /**
     * No method here assigns it. updateNumberCheckBoxSelected uses it as the denominator of the
     * selection label, and the scroll-finished handler compares it with end.
     */
    public int countCurrent = 0;

    /**
     * Rows requested so far. It is reset to 50 after each first-page load and raised by 50 before
     * each further page, so end / 50 is the page being fetched (end 100 gives page 2).
     */
    public int end = 0;

    /**
     * Lets only one page request run at a time: addDataBatch clears it before requesting and its
     * result listener sets it again.
     */
    public boolean loadData = true;

    @FXML
    public HBox sortImageHBox;

    @FXML
    public ImageView sortImageView;

    @FXML
    public AppBar nssAppBar;

    public boolean isSearchAction = false;

    public boolean isFilterAction = false;

    public boolean isSelectAllAction = false;

    public FloatingActionButton fab = null;

    public DialogSortController dialogSortController = new DialogSortController();

    @FXML
    public CharmListView<Task, String> taskListView;

    public boolean filterAscending = false;

    /**
     * Current filter values sent with every request. initData resets all of them, and
     * userDelegateId, to zero, and getDataFromFilterVBox refills them from the filter panel.
     */
    public long organizationEditorId = 0L;

    public long fromReceiveDate = 0L;

    public long toReceiveDate = 0L;

    public long toDueDate = 0L;

    public long fromDueDate = 0L;

    public long toProcessDate = 0L;

    public long fromProcessDate = 0L;

    /**
     * While false, the next opening of the filter panel rebuilds both combo boxes. initParam
     * clears it, and closing or submitting the panel sets it so later openings keep the chosen
     * values.
     */
    private boolean holdValueFilter = false;

    private long userDelegateId = 0L;


    @FXML
    public Label totalLabel;

    /**
     * Job ids, as strings, of rows ticked in select-all mode. It is cleared before each full
     * select-all pass and when a filter search hides the fab.
     */
    public List<String> signalJobIds = new ArrayList<>();

    private ObservableList<WorkflowTransition> workflowTransitions = FXCollections.observableArrayList();

    /**
     * Vertical scroll bar of the list. getScrollBarAndCreateEvent finds it lazily, because it only
     * exists once the list skin is built, and appendDataChamListViewWhenScroll does nothing while
     * it is null.
     */
    public ScrollBar scrollBar = null;

    /**
     * True from a scroll event until scroll-finished. It blocks a page load while the gesture is
     * still moving.
     */
    boolean isScrolling = false;

    /**
     * Time in milliseconds of the last bottom-of-list trigger, used to ignore triggers that come
     * less than 1500 ms apart.
     */
    long mLastClickTime = 0L;

    /**
     * Number of rows matching one workflow activity id, built up by countItemCanCheck.
     * resetDefaultValueCheckBox and clearing select-all reset it to zero.
     */
    private int numberTotalItemCanSelected = 0;
    public Organizations organizations = new Organizations();
    public ObservableList<Organizations> listOrganizations = FXCollections.observableArrayList();
    /**
     * The listener added in initializeOnShowing copies every change of this value into
     * numberSelectedLabel.
     */
    public SimpleIntegerProperty countSelectAll = new SimpleIntegerProperty();
    public NSSComboBox nssComboBox = new NSSComboBox();
    public NSSComboBox nssComboBoxUseDelegate = new NSSComboBox();
    /**
     * Handler used only off the desktop to locate the scroll bar on SCROLL_FINISHED. It is removed
     * once end has caught up with countCurrent.
     */
    public EventHandler<ScrollEvent> eventHandler = null;

    @FXML
    public TextFieldVni searchTextField;

    @FXML
    private HBox countAllHBox;

    @FXML
    private HBox selectAllHBox;

    @FXML
    private BorderPane selectAllBorderPane;
    @FXML
    public Label totalTitle1Label;
    public SidePopupView sortPopupView;
    /**
     * Listeners from the latest first-page request and the latest load-more request, each attached
     * to the list returned by that request.
     */
    public ListChangeListener<TaskData> listChangeListener = null;
    public ListChangeListener<TaskData> listChangeListenerLoadMore = null;
    public UserDelegates userDelegates = new UserDelegates();
    public Button submitFilterButton;
    @FXML
    public Button userDelegateButton;
    /**
     * FXMLLoader calls this after injection. The bundle step comes first because
     * initializeActionButton and initializeI18N read taskListBundle. The remaining steps only
     * register listeners, handlers and the sort layer, so nothing is loaded here; the first
     * request starts when the view is shown or navigation fires.
     */
    public void initialize() {
        initializeTaskBundle();
        initializeActionButton();
        initializeOnShowing();
        initializeComponent();
        initializeI18N();
        initializeEvent();
        createSortPopup();
        loadMoreData();
        initializeOnShow();
        initializeOnHidden();
        refeshList();
    }

    public void initializeTaskBundle() {
        // Texts always come from the tasklist bundle in DocumentManager.VI_LOCALE, whatever the
        // device locale is.
        taskListBundle = ResourceBundle.getBundle("com.dorrira.task.tasklist.views.tasklist", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(taskView);
    }

    public void initializeActionButton() {
        // Created hidden. initSearch passes it to every TaskCellController, and list code hides it
        // again whenever the selection count is zero.
        fab = new FloatingActionButton();
        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fab.setText(taskListBundle.getString("forward-handle"));
        fab.getStyleClass().add("fab-handle");
        fab.hide();
    }

    public void initializeOnShowing() {
        // Whenever the navigation flag turns true, initData resets filters, paging and selection
        // and requests a fresh first page. The fab is hidden if nothing is selected.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.addListener(observable -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.get()) {
                initData();
                obsList.clear();
                if (DocumentManager.COUNTSELECTED_TASK == 0 && fab != null && fab.isShowing()) {
                    fab.hide();
                }
            }
        });
        this.countSelectAll.addListener(observable -> {
            this.numberSelectedLabel.setText(String.valueOf(this.countSelectAll.getValue()));
        });
        // Showing the view leaves selection mode and makes the placeholder visible again, since
        // onHidden hides it.
        taskView.setOnShowing(event -> {
            hiddenSelectAllGridPane();
            if (taskListView.getPlaceholder() != null) {
                taskListView.getPlaceholder().setVisible(true);
            }
            if (DocumentManager.COUNTSELECTED_TASK == 0 && fab != null) {
                fab.hide();
            }
        });
    }

    /**
     * Resets the paging guard, search text, date pickers and selection state, then requests page 1
     * with the current sort direction and every filter value zero. The fields are zeroed too, so
     * later pages from addDataBatch use the same empty filter.
     */
    public void initData() {
        initParam();
        resetViewFilterDefault();
        hiddenSelectAllGridPane();
        organizationEditorId = fromReceiveDate = toReceiveDate = fromProcessDate = toProcessDate = fromDueDate = toDueDate = userDelegateId = 0L;
        initSearch(getLabelCode(), searchTextField.getText(), filterAscending, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
        resetDefaultValueCheckBox();
        DocumentManager.isHandledInApp = false;
    }

    public void initializeComponent() {
        // Both icons come from ServiceCache, loaded as resources relative to DocumentManager.
        // filterAction swaps the filter icon for its active version.
        sortImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-sort.png", DocumentManager.class));
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        this.taskListView.setFloatingHeaderVisible(false);
        // Each time the view becomes showing, the app bar is rebuilt. It is cleared first so
        // action items do not pile up across visits, then it gets a menu icon that opens the
        // drawer and hides the keyboard, the title, and the notification icon.
        taskView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                resetViewFilterDefault();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> {
                    MobileApplication.getInstance().getDrawer().open();
                    e.consume();
                    ComponentUtils.hiddenKeyboard(this.taskListView);
                }));
                setAppBarName();
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_tasklist"));
                // Records under temp_view in ServiceCache that the task list is the current view.
                ServiceCache.setKeyValue("temp_view", "tasklist");
            }
        });
        ComponentUtils.addNavGesture(taskView);
    }

    public void initializeI18N() {
        searchTextField.setPromptText(taskListBundle.getString("keysearch"));
        totalTitle1Label.setText(taskListBundle.getString("countall"));
    }

    public void initializeEvent() {

        // Enter in the search field runs handlingSearch with the current label code and sort
        // direction. The id and date filters are read from fields inside handlingSearch.
        searchTextField.setOnAction(event -> handlingSearch(getLabelCode(), searchTextField.getText(), filterAscending));

        sortImageHBox.setOnMouseReleased(event -> {
            event.consume();
            // The layer name must match the one registered in createSortPopup.
            MobileApplication.getInstance().showLayer("TASK_SORT_BOTTOM_POPUP");
            ComponentUtils.hiddenKeyboard(sortImageHBox);
        });

        filterImageHBox.setOnMouseReleased(event -> {
            event.consume();
            // filterAction toggles the panel open or closed.
            filterAction();
        });

        titleBorderPane.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(titleBorderPane);
        });

        filterVBox.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(filterVBox);
        });

        checkAllCheckBox.setOnMouseReleased(event -> {
            // Applies or clears select-all over all loaded rows, depending on whether the checkbox
            // is ticked.
            actionSelectAllTask(this.obsList, false);
        });
    }

    /**
     * Loads tasklist.fxml directly. On an IOException it logs and returns an empty View, so the
     * result is never null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(TaskListController.class.getResource("tasklist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.tasklist: %s", "no load file tasklist.fxml"));
            view = new View();
        }
        return view;
    }

    public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long organizationEditorId) {
        // Same filtered search with no user delegate (id 0).
        onSearchFilter(fromReceiveDate, toReceiveDate, organizationEditorId, 0L);
    }

    /**
     * Receive dates, organization and user delegate come from the arguments; process and due date
     * ranges come from the fields. If the fab is showing, the selection is reset and ids are
     * cleared, because the rows they refer to are replaced.
     */
    public void onSearchFilter(long fromReceiveDate, long toReceiveDate, long organizationEditorId, long userDelegateId) {
        initSearch(userDelegateId, getLabelCode(), this.searchTextField.getText(), this.filterAscending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate);

        if (fab.isShowing()) {
            resetDefaultValueCheckBox();
            signalJobIds.clear();
            fab.hide();
        }
    }

    public void initSearch(String labelCode, String keywords, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate) {
        // Same search without a user delegate (id 0).
        initSearch(0, labelCode, keywords, ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate);
    }

    /**
     * Clears the list at once. Offline, only the total label is set to 0. Online, it shows the
     * progress bar, sets items and cell factory, and starts a daemon thread that requests page 1
     * of 50 rows. The returned list starts empty; the listener fills the screen when the service
     * adds its TaskData.
     */
    public void initSearch(long userDelegateId, String labelCode, String keywords, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate) {
        obsList.clear();
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                    if (!internet) {
                        this.totalLabel.setText("0");
                    } else {
                        LoadDataWaitController.showProcessBar(taskListView);

                        Runnable task = () -> {
                            // The short pause runs on the worker thread, so the UI is not held up.
                            ThreadUtils.delay(200);
                            // Index 0 of OBSERVABLELIST_ACCOUNT is the base address the service
                            // path is appended to; indexes 1 to 3 are passed through as they
                            // stand. The request asks for 50 rows of page 1.
                            ObservableList<TaskData> observableListGluonConnect = tasks.getTasks(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010003", userDelegateId, labelCode, 50, 1, keywords, "", ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                            listChangeListener = new ListChangeListener<TaskData>() {
                                @Override
                                public void onChanged(Change<? extends TaskData> c) {
                                    // Only the first element is read. An empty list or a null
                                    // element leaves the current rows untouched.
                                    if (!observableListGluonConnect.isEmpty()) {
                                        TaskData taskData = observableListGluonConnect.get(0);
                                        if (taskData != null) {
                                            count = taskData.getCount();
                                            // end restarts at one page, so the next addDataBatch
                                            // asks for page 2.
                                            end = 50;
                                            totalLabel.setText(String.valueOf(count));
                                            ObservableList<Task> taskList = tasks.countsAndListTask(taskData);
                                            // Clearing and refreshing before addAll makes cells
                                            // drop rows from the previous query.
                                            obsList.clear();
                                            taskListView.refresh();
                                            obsList.addAll(taskList);
                                            taskListView.setRefreshIndicatorVisible(false);
                                        }
                                    }
                                }
                            };
                            observableListGluonConnect.addListener(listChangeListener);
                        };

                        taskListView.setItems(obsList);
                        // Each cell is a TaskCellController built with this controller and the
                        // shared fab.
                        taskListView.setCellFactory(view -> {
                            TaskCellController workflowTransitionList = new TaskCellController(this, fab);
                            return workflowTransitionList;
                        });
                        Thread thread = new Thread(task);
                        // Daemon, so a pending request does not keep the JVM alive.
                        thread.setDaemon(true);
                        thread.start();
                    }
                }
        );
    }

    /**
     * Off the desktop, a SCROLL_FINISHED handler locates the scroll bar; the removal below runs
     * only if the bar is already known at registration time. Desktop scroll events load pages
     * directly, while other platforms wait for scroll-finished at the bottom of the list.
     */
    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            this.taskListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                this.taskListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        // On the desktop any scroll event asks for the next page, and addDataBatch's loadData
        // guard keeps this to one request at a time. Select-all ticks are reapplied to cells that
        // scrolling has just created.
        taskListView.setOnScroll(event -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                addDataBatch();
            }
            actionSelectAllTaskWhenScroll();
        });

        this.taskListView.setOnScrollFinished(event -> {
            isScrolling = false;
            // Once no more rows remain to fetch (countCurrent 120 and end 150 gives -30), the
            // scroll-bar locator is removed.
            if (countCurrent - end <= 0 && eventHandler != null) {
                this.taskListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }

            // On mobile this is where the next page is triggered, if the bar sits at the bottom.
            appendDataChamListViewWhenScroll();
            actionSelectAllTaskWhenScroll();
        });
    }

    /**
     * Every change of the update flag shows the load-new button unless the change came from inside
     * the app. The release handler is reassigned each time, so only one is active; it reloads
     * through initData and hides the button.
     */
    public void refeshList() {
        DocumentManager.simpleBooleanProperty_updateTaskList.addListener(observable -> {
            if (!DocumentManager.isHandledInApp) {
                ComponentUtils.setVisibility(buttonLoadnew, true);
            } else {
                ComponentUtils.setVisibility(buttonLoadnew, false);
            }
            buttonLoadnew.setOnMouseReleased(event -> {
                event.consume();
                initData();
                ComponentUtils.setVisibility(buttonLoadnew, false);
            });

        });
    }

    /**
     * Makes the request on the calling thread without a connectivity check, using another service
     * code and the dateSearch sort key. Like initSearch, its listener replaces the rows, resets
     * end to 50 and shows the total.
     */
    public void initSearchOnPullToRefresh(String labelCode, String keywords, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate) {
        ObservableList<TaskData> observableListGluonConnect = tasks.countsAndListTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010002", labelCode, 50, keywords, "dateSearch", ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

        observableListGluonConnect.addListener((ListChangeListener) c -> {
            if (!observableListGluonConnect.isEmpty()) {
                TaskData taskData = observableListGluonConnect.get(0);
                if (taskData != null) {
                    count = taskData.getCount();
                    end = 50;
                    totalLabel.setText(String.valueOf(count));
                    ObservableList<Task> taskList = tasks.countsAndListTask(taskData);
                    obsList.clear();
                    taskListView.refresh();
                    obsList.addAll(taskList);
                    this.taskListView.setRefreshIndicatorVisible(false);
                }
            }
        });

    }

    /**
     * Reads the chosen navigation item from ServiceCache. HOME maps to the stored default label
     * code, and null, empty or task become "0" (for example, task gives "0").
     */
    public String getLabelCode() {
        String labelCode = ServiceCache.getValue("navigation_choice_treeitem");
        if (labelCode != null) {
            if (Contants.HOME.equals(labelCode)) {
                labelCode = ServiceCache.getValue("default_LabelCode_Home");
            }
            if (labelCode.equals("task") || labelCode.isEmpty()) {
                labelCode = "0";
            }
        } else {
            labelCode = "0";
        }
        return labelCode;
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public ResourceBundle getTaskListBundle() {
        return taskListBundle;
    }

    public boolean isFilterAscending() {
        return filterAscending;
    }

    public void setFilterAscending(boolean filterAscending) {
        this.filterAscending = filterAscending;
    }

    public String getSearchTextField() {
        return this.searchTextField.getText();
    }

    /**
     * Flips isSearchAction between true and false.
     */
    public void _searchAction() {
        if (!isSearchAction) {
            isSearchAction = true;
        } else {
            isSearchAction = false;
        }
    }

    /**
     * setManaged is changed together with visibility, so a hidden panel takes no layout space.
     */
    public void updateFilterGridPane(boolean status) {
        filterVBox.setVisible(status);
        filterVBox.setManaged(status);
    }

    /**
     * The first press opens the panel. When holdValueFilter is false it also rebuilds both combo
     * boxes, and it creates the date pickers and submit button only if both pickers are null. A
     * second press closes the panel and keeps the chosen values.
     */
    public void filterAction() {
        if (!isFilterAction) {
            updateFilterGridPane(true);
            // Switches text fields inside the panel to the light mode.
            TextFieldDetector.Lookup(filterVBox).settingTextField(ModeTextField.LIGHT);
            filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter-ac.png", DocumentManager.class));
            isFilterAction = true;

            if (!holdValueFilter) {
                createComboboxUserDelegate();
                createComboboxOrg();
                if (nssFromDatePicker == null && nssToDatePicker == null) {
                    initDatePickerAndFilterButton();
                }
                holdValueFilter = true;
            }
            this.filterVBox.setOnMouseReleased(event -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(this.filterVBox);
            });

            // Needs submitFilterButton, which initDatePickerAndFilterButton creates.
            onSubmitFilterTask();
        } else {
            resetViewFilterDefault();
            holdValueFilter = true;
        }
    }

    /**
     * Nulling the pickers makes the next filterAction recreate them with the default range.
     * Clearing holdValueFilter makes it rebuild the combo boxes.
     */
    public void initParam() {
        setLoadData(true);
        signalJobIds.clear();
        searchTextField.clear();
        DocumentManager.DETAIL_TASK_VIEW = 1;
        nssFromDatePicker = null;
        nssToDatePicker = null;
        holdValueFilter = false;
    }

    /**
     * Loads the sort view and replaces dialogSortController with the controller FXMLLoader
     * created, then wires it to this screen. sortPopupView is assigned only when the layer factory
     * runs, that is when the layer is first requested.
     */
    public void createSortPopup() {
        FXMLLoader fxmlLoader = dialogSortController.getFXMLLoaderSort();
        try {
            View viewHandle = fxmlLoader.load();
            dialogSortController = fxmlLoader.getController();
            dialogSortController.initViewSortTask(this);
            dialogSortController.initActionSortTask();
            viewHandle.setStyle("-fx-background-radius: 10 10 0 0;");

            MobileApplication.getInstance().addLayerFactory("TASK_SORT_BOTTOM_POPUP", () -> {
                // The popup slides in from the bottom and hides when the user taps outside it.
                sortPopupView = new SidePopupView(viewHandle, Side.BOTTOM, true);
                return this.sortPopupView;
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void hideSortPopup() {
        this.sortPopupView.hide();
    }

    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            // Scroll bars can be found only after the skin exists. The first vertical one is
            // cached and horizontal bars are skipped.
            for (Node bar : taskListView.lookupAll(".scroll-bar")) {
                if (bar instanceof ScrollBar && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
                    scrollBar = (ScrollBar) bar;
                    break;
                }
            }
        }
    }

    /**
     * Loads the next page when the bar value is exactly 1.0, the bottom of the list.
     */
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (Double.compare(nv.doubleValue(), 1.0) == 0) {
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - mLastClickTime;
                // Triggers closer than 1500 ms are ignored. With the last trigger at 10000 ms, a
                // call at 11200 ms (gap 1200) is skipped and one at 11600 ms (gap 1600) loads. The
                // timestamp is updated even when isScrolling blocks the load.
                if (elapsedTime >= 1500) {
                    mLastClickTime = System.currentTimeMillis();
                    if (!isScrolling) {
                        addDataBatch();
                    }
                }
            }
        }
    }

    public void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                    if (internet) {
                        // When loadData is false, a page is already on its way and the call does
                        // nothing.
                        if (isLoadData()) {
                            taskListView.setRefreshIndicatorVisible(true);
                            setLoadData(false);

                            // For example, after the first page end goes from 50 to 100, and
                            // numberPage becomes 2.
                            end = end + 50;
                            int numberPage = end / 50;

                            Runnable taskR = () -> {
                                // Uses the filter fields, search text and label code as they are
                                // when the thread runs.
                                ObservableList<TaskData> observableListGluonConnect = tasks.getTasks(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010003", userDelegateId, getLabelCode(), 50, numberPage, searchTextField.getText(), "", filterAscending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                                listChangeListenerLoadMore = new ListChangeListener<TaskData>() {
                                    @Override
                                    public void onChanged(Change<? extends TaskData> c) {
                                        if (!observableListGluonConnect.isEmpty()) {
                                            TaskData taskData = observableListGluonConnect.get(0);
                                            if (taskData != null) {
                                                ObservableList<Task> taskList = tasks.countsAndListTask(taskData);
                                                // New rows are appended, not replaced, and
                                                // select-all is extended to them before the guard is
                                                // released.
                                                obsList.addAll(taskList);
                                                actionSelectAllTaskLoadMore(taskList, true);
                                                if (Platform.isDesktop()) {
                                                    if (!taskList.isEmpty()) {
                                                        taskListView.setRefreshIndicatorVisible(true);
                                                    } else {
                                                        taskListView.setRefreshIndicatorVisible(false);
                                                    }
                                                }
                                                taskListView.setRefreshIndicatorVisible(false);
                                                // Re-enables paging once the page has been applied.
                                                setLoadData(true);
                                                return;
                                            }
                                        }
                                        taskListView.setRefreshIndicatorVisible(false);
                                    }
                                };

                                observableListGluonConnect.addListener(listChangeListenerLoadMore);
                            };
                            Thread thread = new Thread(taskR);
                            thread.setDaemon(true);
                            thread.start();
                        }
                    }
                }
        );
    }

    public List<String> getSignalJobIds() {
        return signalJobIds;
    }

    public void setSignalJobIds(List<String> jobIds) {
        this.signalJobIds = jobIds;
    }

    public void notifyListTask(TaskListController taskListController, long WorkflowActivityId) {
        // Row checkboxes carry the style class checkclass, and their ids are workflow activity ids
        // in decimal text.
        Set<Node> set = taskListController.getTaskView().lookupAll(".checkclass");
        // With nothing selected, every row checkbox is shown and unticked. Otherwise only
        // checkboxes whose id equals WorkflowActivityId stay visible, so only rows of the same
        // activity can join the selection.
        if (DocumentManager.COUNTSELECTED_TASK == 0) {
            for (Node node : set) {
                CheckBox checkBox = (CheckBox) node;
                checkBox.setVisible(true);
                checkBox.setSelected(false);
            }
        } else {
            for (Node node : set) {
                long id = Long.parseLong(((CheckBox) node).getId());
                if (id == WorkflowActivityId) {
                    node.setVisible(true);
                } else {
                    node.setVisible(false);
                }
            }
        }
    }

    public void initializeOnShow() {
        taskView.setOnShown(event -> {
            // Passing -1 normally meets the zero-count branch, which resets every row checkbox.
            notifyListTask(this, -1L);
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if (internet) {
                    // An empty cache means there is nothing to restore, so a fresh search starts.
                    // Otherwise the rows saved by onHidden are put back.
                    if (ObservableListCache.obsListTaskList.isEmpty()) {
                        this.searchTextField.setText("");
                        dialogSortController.initViewSortTask(this);
                        initData();
                    } else {
                        hiddenSelectAllGridPane();
                        LoadDataBack();
                    }
                }
            });

            // The detail screen's static fab is hidden whenever this list is shown.
            if (TaskDetailController.fab != null) {
                TaskDetailController.fab.hide();
            }

        });
    }

    /**
     * Restores the rows cached at hide, then scrolls to and selects the first. The cache must be
     * non-empty because get(0) is read; initializeOnShow checks this before calling. The cache is
     * then cleared, so the next show reloads unless the view is hidden again first.
     */
    public void LoadDataBack() {
        obsList.clear();
        obsList.addAll(ObservableListCache.obsListTaskList);
        Task taskScrollTo = obsList.get(0);
        taskListView.scrollTo(taskScrollTo);
        taskListView.setSelectedItem(taskScrollTo);
        ObservableListCache.obsListTaskList.clear();
    }

    public void initializeOnHidden() {
        taskView.setOnHidden(event -> {
            fab.hide();
            this.searchTextField.setText("");
            nssComboBox.hiddenCombobox();
            nssComboBoxUseDelegate.hiddenCombobox();
            ComponentUtils.setVisibility(selectAllBorderPane, false);
            if (taskListView.getPlaceholder() != null) {
                taskListView.getPlaceholder().setVisible(false);
            }
            ObservableListCache.obsListTaskList.clear();
            // Rows are copied into the cache before obsList is cleared, so they survive for
            // LoadDataBack.
            ObservableListCache.obsListTaskList.addAll(this.obsList);
            this.obsList.clear();
        });
    }

    public View getTaskView() {
        return taskView;
    }

    /**
     * Set false while handlingSearch applies a result and true again afterwards.
     */
    boolean isProcessing = true;

    /**
     * TaskServiceUtil returns an observable object, and the listener reacts to each new value. A
     * success code with jobs replaces the rows, resets end to 50 and scrolls to the first row. A
     * success without jobs shows an empty list and a total of 0. Any other code shows a two-second
     * toast.
     */
    public void handlingSearch(String labelCode, String keywords, boolean ascending) {
        GluonObservableObject<Tasks> gluonObservableObject = TaskServiceUtil.countsAndListTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010002", labelCode, 50, keywords, "dateSearch", ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

        gluonObservableObject.addListener((value, oldValue, newValue) -> {
            {
                if (newValue != null) {
                    int code = newValue.getCode();
                    if (code == NSSGluonConnectErrorCode.SUCCESS.getCode()) {
                        if (isProcessing) {

                            isProcessing = false;
                            TaskData taskData = newValue.getData();
                            if (taskData != null && taskData.getJobs() != null && !taskData.getJobs().isEmpty()) {
                                this.count = taskData.getCount();
                                this.end = 50;
                                this.obsList.clear();
                                this.totalLabel.setText(String.valueOf(count));
                                ObservableList<Task> taskList = tasks.countsAndListTask(taskData);
                                this.obsList.addAll(taskList);
                                this.taskListView.scrollTo(taskList.get(0));
                            } else {
                                this.obsList.clear();
                                this.count = 0;
                                this.totalLabel.setText(String.valueOf(count));
                            }
                        }
                        isProcessing = true;
                    } else {
                        NSSGluonConnectErrorCode error = NSSGluonConnectErrorCode.getEror(code);
                        // For codes below 100, the server message is used as the bundle key (code
                        // 5 looks up newValue.getMessage()); otherwise the detail of the matching
                        // error code is used.
                        Toast toast = new Toast(taskListBundle.getString(code < 100 ? newValue.getMessage() : error.getDetail()));
                        toast.setDuration(Duration.seconds(2));
                        toast.show();
                    }
                }
            }
        });

    }

    /**
     * Clears the shared selection state: no rows counted, no activity id chosen (-1), and a
     * capacity of zero.
     */
    public void resetDefaultValueCheckBox() {
        DocumentManager.COUNTSELECTED_TASK = 0;
        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
        numberTotalItemCanSelected = 0;
    }

    /**
     * The button starts with its prompt text and id "0", and its width follows the search field.
     * Online, it requests the organizations for the cached partitionValue, and the listener builds
     * the combo box from the reply.
     */
    public void createComboboxOrg() {
        organizationButton.setText(taskListBundle.getString("choose-org-publisher"));
        organizationButton.prefWidthProperty().bind(this.searchTextField.widthProperty());
        organizationButton.setId("0");
        String partitionValue = ServiceCache.getValue("partitionValue");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                this.listOrganizations = organizations.getOrganization(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010007", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
                ObservableList<Organization> observableListTemp = FXCollections.observableArrayList();
                // The reply's first element holds the organization data.
                listOrganizations.addListener((ListChangeListener<? super Organizations>) change -> {
                    if (!this.listOrganizations.isEmpty()) {
                        Organizations organization = this.listOrganizations.get(0);
                        if (this.organizations != null) {
                            // A placeholder entry with id 0 comes first. The current
                            // organizationEditorId is passed in so the combo box can mark that
                            // entry.
                            observableListTemp.add(new Organization("Chọn", 0L));
                            observableListTemp.addAll(organization.getData());
                            ObservableList<ComboBoxData> values = nssComboBox.convertComboBoxValues(observableListTemp, organizationEditorId);
                            nssComboBox.initComboBox(organizationButton, values);
                        }
                    }
                });
            }
        });
    }

    /**
     * Wires the submit button: clear the rows, read the panel, run the filtered search, then close
     * the panel and keep its values for the next opening.
     */
    public void onSubmitFilterTask() {
        submitFilterButton.setOnMouseReleased(event -> {
            event.consume();
            this.obsList.clear();
            getDataFromFilterVBox();
            onSearchFilter(this.fromReceiveDate, this.toReceiveDate, this.organizationEditorId, this.userDelegateId);
            resetViewFilterDefault();
            holdValueFilter = true;
        });
    }

    /**
     * Receive dates are read only when both pickers exist, so earlier values remain otherwise.
     * Button ids carry the chosen organization and delegate ids as decimal text, starting at "0"
     * from the combo box builders.
     */
    public void getDataFromFilterVBox() {
        if (nssFromDatePicker != null && nssToDatePicker != null) {
            fromReceiveDate = DateUtils.convertLongLocalDate(nssFromDatePicker.getDatePickerValue());
            toReceiveDate = DateUtils.convertLongLocalDate(nssToDatePicker.getDatePickerValue());
        }
        if (organizationButton.getId().equals("organizationButton")) {
            organizationEditorId = 0L;
        } else {
            // Integer.parseInt needs the id to be integer text, such as the "0" set by
            // createComboboxOrg.
            organizationEditorId = Integer.parseInt(organizationButton.getId());
        }
        if (organizationButton.getId().equals("userDelegateButton")) {
            userDelegateId = 0L;
        } else {
            userDelegateId = Integer.parseInt(userDelegateButton.getId());
        }
    }

    /**
     * Closes the panel and restores the inactive icon. Chosen filter values are kept.
     */
    public void resetViewFilterDefault() {
        filterImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-filter.png", DocumentManager.class));
        updateFilterGridPane(false);
        isFilterAction = false;
    }

    /**
     * Rebuilds the date row from scratch. The from-date starts twelve months before today (on the
     * 15th of a month, the 15th of the same month a year earlier) and the to-date starts today.
     * Typed input is disabled on both, and a search button follows them.
     */
    public void initDatePickerAndFilterButton() {
        datePickerHBox.getChildren().clear();
        nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(12));
        nssFromDatePicker.setDisableInput(true);
        nssFromDatePicker.showNSSDatePicker();
        nssToDatePicker = new NSSDatePicker(LocalDate.now());
        nssToDatePicker.setDisableInput(true);
        nssToDatePicker.showNSSDatePicker();
        submitFilterButton = new Button();
        submitFilterButton.setGraphic(new Icon(MaterialDesignIcon.SEARCH));
        submitFilterButton.getStyleClass().add("btn-searchButton");
        datePickerHBox.getChildren().add(nssFromDatePicker);
        datePickerHBox.getChildren().add(nssToDatePicker);
        datePickerHBox.getChildren().add(submitFilterButton);
    }

    /**
     * Each picker may be null before the panel is first opened, so each one is checked on its own.
     */
    public void hideDatePickerWhenClickFab() {
        if (nssToDatePicker != null) {
            nssToDatePicker.hideDatePickerDialog();
        }
        if (nssFromDatePicker != null) {
            nssFromDatePicker.hideDatePickerDialog();
        }
    }

    public void setAppBarName() {
        this.nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("task"));
    }

    /**
     * Leaves selection mode: the normal header is back, the checkbox is unticked, the count label
     * is empty and the filter panel is closed.
     */
    public void hiddenSelectAllGridPane() {
        ComponentUtils.setVisibility(titleBorderPane, true);
        ComponentUtils.setVisibility(totalHBox, true);
        ComponentUtils.setVisibility(imageHBox, true);
        ComponentUtils.setVisibility(selectAllBorderPane, false);
        checkAllCheckBox.setSelected(false);
        numberSelectedLabel.setText("");
        resetViewFilterDefault();
    }

    /**
     * Enters selection mode: the header, totals, icons and filter panel are hidden, the select-all
     * bar is shown with its texts, and the label shows the current count.
     */
    public void showSelectAllGridPane() {
        ComponentUtils.setVisibility(titleBorderPane, false);
        ComponentUtils.setVisibility(totalHBox, false);
        ComponentUtils.setVisibility(imageHBox, false);
        ComponentUtils.setVisibility(filterVBox, false);
        ComponentUtils.setVisibility(selectAllBorderPane, true);
        checkAllCheckBox.setText(taskListBundle.getString("selectall"));
        selectedLabel1.setText(taskListBundle.getString("selected"));
        selectedLabel2.setText(taskListBundle.getString("task"));
        updateNumberCheckBoxSelected();
        resetViewFilterDefault();
    }

    public void updateNumberCheckBoxSelected() {
        // Shows the count as selected/countCurrent, for example 3/20.
        numberSelectedLabel.setText(String.valueOf(DocumentManager.COUNTSELECTED_TASK) + "/" + countCurrent);
    }

    /**
     * Ticked: the count restarts at zero, and every row in the given list whose activity id equals
     * WORKFLOW_ACTIVITY_ID_FIRST is marked and its job id collected. With ids 7,7,9,7,9 and first
     * id 7 the count is 3. Unticked: everything is cleared, the first id goes back to -1, the fab
     * is hidden and selection mode ends.
     */
    public void actionSelectAllTask(ObservableList<Task> obsListTemp, boolean flag) {
        Set<Node> set;

        set = getTaskView().lookupAll(".checkclass");
        signalJobIds.clear();
        if (checkAllCheckBox.isSelected()) {
            DocumentManager.COUNTSELECTED_TASK = 0;
            for (int i = 0; i < obsListTemp.size(); i++) {
                if (DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST == obsListTemp.get(i).getWorkflowActivityId()) {
                    DocumentManager.COUNTSELECTED_TASK++;
                    obsListTemp.get(i).setChecked(true);
                    signalJobIds.add(String.valueOf(obsListTemp.get(i).getJobId()));
                }
            }
            // Only cells currently built have checkbox nodes. Rows scrolled into view later are
            // ticked by actionSelectAllTaskWhenScroll.
            for (Node node : set) {
                CheckBox checkBox = (CheckBox) node;
                long id = Long.parseLong(checkBox.getId());
                if (id == DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST) {
                    checkBox.selectedProperty().set(true);
                }
            }
        } else {
            numberTotalItemCanSelected = 0;
            DocumentManager.COUNTSELECTED_TASK = 0;
            DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
            for (int i = 0; i < obsListTemp.size(); i++) {
                obsListTemp.get(i).setChecked(false);
            }
            for (Node node : set) {
                CheckBox checkBox = (CheckBox) node;
                checkBox.selectedProperty().set(false);
                checkBox.setVisible(true);
            }
            fab.hide();
            hiddenSelectAllGridPane();
        }
        updateNumberCheckBoxSelected();
    }

    /**
     * Runs for a newly loaded page only when select-all is ticked. It adds to the existing count
     * instead of resetting it, so 3 selected plus a page with two matching rows gives 5.
     */
    public void actionSelectAllTaskLoadMore(ObservableList<Task> obsListTemp, boolean flag) {
        if (checkAllCheckBox.isSelected()) {
            for (int i = 0; i < obsListTemp.size(); i++) {
                if (DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST == obsListTemp.get(i).getWorkflowActivityId()) {
                    DocumentManager.COUNTSELECTED_TASK++;
                    obsListTemp.get(i).setChecked(true);
                    signalJobIds.add(String.valueOf(obsListTemp.get(i).getJobId()));
                }
            }
            Set<Node> set;

            set = getTaskView().lookupAll(".checkclass");

            for (Node node : set) {
                long id = Long.parseLong(((CheckBox) node).getId());
                if (id == DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST) {
                    ((CheckBox) node).selectedProperty().set(true);
                }
            }
        }
        updateNumberCheckBoxSelected();
    }

    /**
     * Scrolling recreates cells, so matching checkbox nodes are ticked again while select-all is
     * on.
     */
    public void actionSelectAllTaskWhenScroll() {
        if (checkAllCheckBox.isSelected()) {
            Set<Node> set = getTaskView().lookupAll(".checkclass");

            for (Node node : set) {
                long id = Long.parseLong(((CheckBox) node).getId());

                if (id == DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST) {
                    ((CheckBox) node).selectedProperty().set(true);
                }
            }
        }
    }

    public SimpleIntegerProperty getCountSelectAll() {
        return this.countSelectAll;
    }

    /**
     * Sets the checkbox without firing its mouse-release handler, so no select-all pass runs.
     */
    public void checkSelectAllCheckbox(boolean status) {
        if (status) {
            checkAllCheckBox.setSelected(true);
        } else {
            checkAllCheckBox.setSelected(false);
        }
    }

    public ObservableList<WorkflowTransition> getWorkflowTransitions() {
        return workflowTransitions;
    }

    public void setWorkflowTransitions(ObservableList<WorkflowTransition> workflowTransitions) {
        this.workflowTransitions = workflowTransitions;
    }

    /**
     * With a null list, it counts matches in obsList only while the total is still zero, so
     * repeated calls do not double count: rows 4,4,6 with id 4 give 2, and a second null call
     * leaves 2. With a list given, its matches are added to the total.
     */
    public void countItemCanCheck(ObservableList<Task> obsListTemp, long workflowTransitionId, boolean flag) {
        if (obsListTemp == null) {
            if (numberTotalItemCanSelected == 0) {
                for (Task task : obsList) {
                    if (workflowTransitionId == task.getWorkflowActivityId()) {
                        numberTotalItemCanSelected++;
                    }
                }
            }
        } else {
            for (Task task : obsListTemp) {
                if (workflowTransitionId == task.getWorkflowActivityId()) {
                    numberTotalItemCanSelected++;
                }
            }
        }
    }

    public int getNumberTotalItemCanSelected() {
        return numberTotalItemCanSelected;
    }

    /**
     * The button starts with its prompt and id "0", and its width follows the search field.
     * Online, it requests user delegates; when the reply's first element has data, the combo box
     * is filled with no entry preselected (0L).
     */
    public void createComboboxUserDelegate() {
        userDelegateButton.setText(taskListBundle.getString("choose-user-delegate"));
        userDelegateButton.prefWidthProperty().bind(this.searchTextField.widthProperty());
        userDelegateButton.setId("0");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                ObservableList<UserDelegates> observableList = userDelegates.getUserDelegate(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010039", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                observableList.addListener((ListChangeListener<? super UserDelegates>) change -> {
                    if (!observableList.isEmpty()) {
                        UserDelegates userDelegatesRes = observableList.get(0);
                        if (userDelegatesRes != null && userDelegatesRes.getData() != null) {
                            ObservableList<ComboBoxData> values = nssComboBoxUseDelegate.convertComboBoxUserDelegates(userDelegatesRes.getData(), 0L);
                            nssComboBoxUseDelegate.initComboBox(userDelegateButton, values);
                        }
                    }
                });
            }
        });
    }


}
