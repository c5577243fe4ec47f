/*
 * Drives a job detail screen: it loads its layout, wires the view's lifecycle and tab events, and
 * fetches data for the detail list, related ISO documents, commands and processing history. On
 * each show, unless DocumentManager.swithOtherViewNotLoadData is set, the shared lists are cleared
 * and the detail, document and command fetches start. History loads only when its tab is first
 * selected after that show. Each fetch runs on a daemon thread, gets an observable list from a
 * helper, and attaches a one-shot listener that copies the result into this controller's lists and
 * then removes itself. The floating button's visibility depends on the cached user role and on the
 * loaded job's handlers.
 */
package com.dorrira.job.jobdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.FindCommand;
import com.dorrira.command.model.FindCommandList;
import com.dorrira.docdetail.views.DocISODetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.job.model.Event;
import com.dorrira.job.model.Exchange;
import com.dorrira.job.model.ExchangeData;
import com.dorrira.job.model.ISODoc;
import com.dorrira.job.model.ISODocData;
import com.dorrira.job.model.JobCycle;
import com.dorrira.job.model.JobCycleData;
import com.dorrira.job.model.JobDetail;
import com.dorrira.job.model.Receiver;
import com.dorrira.job.model.Step;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.FindCommandLists;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.processhistory.views.JobCycleCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

public class JobDetailController {

    public static final Logger LOGGER = Logger.getLogger(TaskDetailController.class.getName());

    /**
     * Static, so these hold the steps, receivers and events of the most recently loaded job for
     * every instance, and they keep that job's values when a later job has no form.
     */
    public static List<Step> listSteps = new ArrayList<>();
    public static List<Receiver> listReceiver = new ArrayList<>();
    public static List<Event> listEvent = new ArrayList<>();

    /**
     * Job code read from the cache key STNMT_CODE on each show; every fetch below sends it, so it
     * must be set before they start.
     */
    private String code;

    @FXML
    private CharmListView<JobDetail, String> detailMainCharmListView;
    @FXML
    private Tab detailTab;
    @FXML
    TreeView<JobCycle> historyDetailTreeView;
    @FXML
    private Tab historyTab;

    public FloatingActionButton fab = null;
    public ListChangeListener<JobDetail> listChangeListenerDetail = null;
    public ListChangeListener<JobCycleData> listChangeListenerHistory = null;
    /**
     * The detail list's cell factory also receives the ISO document, exchange and command lists,
     * so filling any of them reaches the detail cells.
     */
    public ObservableList<JobDetail> obsListJobDetail = FXCollections.observableArrayList();
    public ObservableList<ISODoc> obsListISODocData = FXCollections.observableArrayList();
    public ObservableList<Exchange> obsListExchange = FXCollections.observableArrayList();
    ObservableList<FindCommand> obslistCommand = FXCollections.observableArrayList();

    public ResourceBundle jobDetailBundle;
    public LoadDataWaitController loadDataWaitController;
    private JobHelps jobHelps = new JobHelps();
    /**
     * Set to 1 once history has loaded and reset to 0 on each show, so history loads at most once
     * per showing.
     */
    private int countClickTabHistory = 0;

    @FXML
    private View jobDetailView;
    @FXML
    private AppBar nssAppBar;

    @FXML
    private TabPane jobTabPane;

    /**
     * Total number of ISO documents the server reports; end is set to the page size of 50 when a
     * non-empty page arrives.
     */
    public int count = 0;
    public int end = 0;
    public ListChangeListener<ISODocData> listChangeListenerISODocData = null;
    public ListChangeListener<ExchangeData> listChangeListenerExchangeData = null;
    ListChangeListener<FindCommandList> listChangeListenerFindCommandList = null;

    /**
     * Job status copied from the loaded detail and passed to the history cells; it stays 0 until a
     * detail has arrived.
     */
    int status;

    /**
     * On IOException it logs and returns an empty View, so callers always get a non-null view.
     */
    public View getView(){
        View view;
        try {
            view = FXMLLoader.load(JobDetailController.class.getResource("jobdetail.fxml"));
        } catch(IOException e){
            LOGGER.log(Level.FINE,"com.dorrira Connection fail layout jobdetail.fxml " + e.getMessage());
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Order matters: the bundle must exist before component texts and the button label are set,
     * and the button must exist before the hidden handler and initialEvent use it.
     */
    public void initialize() {
        initialBundle();
        initialComponent();
        initializeOnShowing();
        initialOnShown();
        initialShowingProperty();
        initialFabButton();
        initialOnHidden();
        initialEvent();
    }

    public void initialBundle() {
        jobDetailBundle = ResourceBundle.getBundle("com.dorrira.job.jobdetail.views.jobdetail", DocumentManager.VI_LOCALE);
    }

    public void initialComponent() {
        // Attaches scroll handling to the history tree.
        new ScrollListener(historyDetailTreeView);
        detailTab.setText(jobDetailBundle.getString("detailtab"));
        historyTab.setText(jobDetailBundle.getString("historytab"));

        // Keeps swipes across the tab pane from opening the navigation drawer.
        ComponentUtils.disableNavDrawerGesture(jobTabPane);
    }

    public void initializeOnShowing() {
        jobDetailView.setOnShowing(event -> {
            // The placeholder is hidden when the view hides and shown again here.
            if(detailMainCharmListView.getPlaceholder() != null) {
                detailMainCharmListView.getPlaceholder().setVisible(true);
            }
            // When the flag is set, the previous job's data and selected tab are kept instead of
            // being reloaded.
            if(!DocumentManager.swithOtherViewNotLoadData) {
                resetView();
                jobTabPane.getSelectionModel().select(detailTab);
            }
            initeShowhiddenFab();
        });
    }

    public void initialOnShown() {
        jobDetailView.setOnShown(event -> {
            if(!DocumentManager.swithOtherViewNotLoadData) {
                // Marks the current view in the cache before the three fetches start;
                // countClickTabHistory is reset so the next history selection reloads.
                ServiceCache.setKeyValue("temp_view", "detailtask");
                code = ServiceCache.getValue("STNMT_CODE");
                initDataForDocRelatedTab();
                initDataForCommandTab();
                initDataForJobTab();
                countClickTabHistory = 0;
            }
        });
    }

    /**
     * Rebuilds the app bar each time the view becomes showing, since clear() removes what another
     * view set.
     */
    public void initialShowingProperty() {
        jobDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("task.detail"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // Coming from a notification, back returns to the notification view and clears
                    // the key, so a later back goes to the task list.
                    if(ServiceCache.getValue("NOTIFY_VIEW") != null && !ServiceCache.getValue("NOTIFY_VIEW").isEmpty()) {
                        HelpSwitchView.prepareEventBack("notificationview");
                        ServiceCache.setKeyValue("NOTIFY_VIEW", null);
                    } else {
                        HelpSwitchView.prepareEventBack("tasklist");
                    }
                }));
            }
        });
    }

    /**
     * The empty handler here is replaced by the action set in initialEvent.
     */
    public void initialFabButton() {
        fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {

        });
        fab.setId("jobDetailViewFab");
        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fab.setText(jobDetailBundle.getString("handle"));
        fab.getStyleClass().add("fab-handle");
    }

    public void initialEvent(){
        historyTab.setOnSelectionChanged(event -> onChangeTabHistory());
        // Any tab change closes the layer named TRANSFER_DETAIL_BOTTOM_POPUP.
        jobTabPane.getSelectionModel().selectedIndexProperty().addListener((value, oldValue, newValue) -> MobileApplication.getInstance().hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP"));
        fab.setOnAction(event -> HelpSwitchView.prepareEventGoToNext("DIVISION_JOB"));
    }

    public void initialOnHidden() {
        jobDetailView.setOnHidden(event -> {
            fab.hide();
            if(detailMainCharmListView.getPlaceholder() != null) {
                detailMainCharmListView.getPlaceholder().setVisible(false);
            }
        });
    }


    /**
     * With no connection nothing is fetched and the list keeps its cleared state.
     */
    private void initDataForJobTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,internet -> {
            if (internet) {
                LoadDataWaitController.showProcessBar(detailMainCharmListView);
                String objectId = ServiceCache.getValue("STNMT_OBJECT_ID");

                Runnable taskR = () -> {
                    ObservableList<JobDetail> obsListTaskDataDetail = initDataJobDetailMain(objectId, code);
                    listChangeListenerDetail = new ListChangeListener<JobDetail>() {
                        @Override
                        public void onChanged(Change<? extends JobDetail> c) {
                            // Only the first element of the helper's list is used; after adding
                            // it, the job's handling values and button visibility are updated.
                            obsListJobDetail.add(c.getList().get(0));
                            setKeyValueForJobHandling();
                            // Removing the listener makes it run once, so later changes to the
                            // helper's list are ignored.
                            obsListTaskDataDetail.removeListener(listChangeListenerDetail);
                        }
                    };
                    obsListTaskDataDetail.addListener(listChangeListenerDetail);
                };

                // The helper call runs off the UI thread; the items and cell factory below are set
                // right away and show the detail once it is added.
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();

                detailMainCharmListView.setItems(obsListJobDetail);
                detailMainCharmListView.setCellFactory(view -> new DocISODetailCell(obsListISODocData, obsListExchange, obslistCommand));
            }
        });
    }

    /**
     * Account list index 0 is the server base, to which the service path is appended; indices 1 to
     * 3 are passed as they are, and index 1 is also the value matched against the job's handlers.
     */
    public ObservableList<JobDetail> initDataJobDetailMain(String objectId, String code) {
        return jobHelps.stnmtGetJobDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-job-detail", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), objectId, code);
    }

    /**
     * Selection-changed fires on both select and deselect, so isSelected limits loading to
     * selection. Example: selecting history loads it and sets the counter to 1; leaving and
     * returning does not reload; after hide and show the counter is 0 again and the next selection
     * reloads.
     */
    public void onChangeTabHistory() {
        if(historyTab.isSelected() && countClickTabHistory != 1) {
            initDataForHistoryTab();
            countClickTabHistory = 1;
        }
    }

    /**
     * Requests page 1 with 100 entries sorted by createDate, and the progress indicator stays up
     * until the tree is built.
     */
    private void initDataForHistoryTab() {
        showProgressIndicator();

        Runnable taskR = () -> {
            ObservableList<JobCycleData> observableListGluonConnectHistory =
                    jobHelps.stnmtGetJobCycle(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-job-cycle",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code, 1, 100, "createDate", false);

            listChangeListenerHistory = new ListChangeListener<JobCycleData>() {
                @Override
                public void onChanged(Change<? extends JobCycleData> c) {

                    if (!c.getList().isEmpty()) {
                        // The tree is rebuilt inside runLater because JavaFX controls must be
                        // changed on the application thread.
                        Platform.runLater(() -> {
                            JobCycleData taskDataHistoryRes = c.getList().get(0);
                            TreeItem<JobCycle> taskDataHistoryTreeItemRoot = new TreeItem<>(new JobCycle("Nhật ký luân chuyển"));
                            ProcessHistoryUtils.createTreeViewJobCycle(taskDataHistoryTreeItemRoot, taskDataHistoryRes.getList());
                            historyDetailTreeView.setRoot(taskDataHistoryTreeItemRoot);
                            // The cells get the status value current when the tree is built.
                            historyDetailTreeView.setCellFactory(view -> new JobCycleCellController(status));
                            hiddenProgressIndicator();
                            // Removal happens only after a non-empty result; an empty change
                            // leaves the listener attached for a later change.
                            observableListGluonConnectHistory.removeListener(listChangeListenerHistory);
                        });
                    }
                }
            };
            observableListGluonConnectHistory.addListener(listChangeListenerHistory);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Unlike the detail and command fetches, this one runs without a connectivity check; it asks
     * for page 1 with 50 documents sorted by createDate.
     */
    private void initDataForDocRelatedTab() {
        Runnable taskR = () -> {
            ObservableList<ISODocData> obsListGluonConnectISODocData =
                    jobHelps.stnmtGetISODoc(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-doc",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code, 1, 50, "createDate", true);

            listChangeListenerISODocData = new ListChangeListener<ISODocData>() {
                @Override
                public void onChanged(Change<? extends ISODocData> c) {
                    // A null page list keeps the previous documents; a non-null empty list clears
                    // them and leaves count and end as they were.
                    if (c.getList().get(0).getList() != null) {
                        obsListISODocData.clear();
                        ISODocData jobData = c.getList().get(0);
                        if (!jobData.getList().isEmpty()) {
                            count = jobData.getCount();
                            end = 50;
                            obsListISODocData.addAll(jobData.getList());
                        }
                    }
                    // Removed on every change, so only the first result is applied.
                    obsListGluonConnectISODocData.removeListener(listChangeListenerISODocData);
                }
            };
            obsListGluonConnectISODocData.addListener(listChangeListenerISODocData);
        };

        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Expects obsListJobDetail to hold the detail and its operate data to have at least one event;
     * the first event's value goes to the cache key STNMT_EVENT_VALUE.
     */
    final void setKeyValueForJobHandling() {
        JobDetail jobDetail = obsListJobDetail.get(0);
        String eventValue =  jobDetail.getOperate().getEvents().get(0).getValue();
        ServiceCache.setKeyValue("STNMT_EVENT_VALUE", eventValue);

        status = jobDetail.getStatus();

        // Without a form the static lists are not replaced.
        if(jobDetail.getOperate().getForm() != null) {
            listSteps = jobDetail.getOperate().getForm().getSteps();
            listReceiver = jobDetail.getOperate().getForm().getReceivers();
            listEvent =  jobDetail.getOperate().getEvents();
        }

        // Can only hide the button, after the role check on showing may have shown it.
        initeShowhiddenFab(jobDetail.getHandlers());
    }

    /**
     * Fetches page 1 with 50 commands sorted by dueDate for the current code.
     */
    public void initDataForCommandTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet) {
                Runnable taskR = () -> {
                    FindCommandLists findCommandLists = new FindCommandLists();
                    ObservableList<FindCommandList> observableListGluonConnect = findCommandLists.findCommand(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-command", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "", "", 1, 0,
                            0, 0L, 0L, 0L, 0L, code,
                            1, 50, "dueDate",
                            true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    listChangeListenerFindCommandList = new ListChangeListener<FindCommandList>() {
                        @Override
                        public void onChanged(Change<? extends FindCommandList> c) {
                            if (!c.getList().isEmpty()) {
                                FindCommandList findCommandList = c.getList().get(0);
                                if (findCommandList != null && !findCommandList.getList().isEmpty()) {
                                    // The existing list is refilled in place; a null or empty
                                    // result keeps the previous list.
                                    obslistCommand.setAll(findCommandList.getList());
                                }
                            }
                            // Removed whether or not the result had commands, so only the first
                            // change counts.
                            observableListGluonConnect.removeListener(listChangeListenerFindCommandList);
                        }
                    };
                    observableListGluonConnect.addListener(listChangeListenerFindCommandList);
                };

                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * Clears the lists shared with the detail cells, so a new job does not show the previous job's
     * rows while loading.
     */
    public void resetView() {
        obsListJobDetail.clear();
        obsListISODocData.clear();
        obsListExchange.clear();
        obslistCommand.clear();
    }

    /**
     * The first call creates the wait controller for this view; later calls reuse it and show it
     * again.
     */
    public  void showProgressIndicator(){
        if(loadDataWaitController == null){
            loadDataWaitController = new LoadDataWaitController(jobDetailView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Does nothing if no indicator was ever created.
     */
    public void hiddenProgressIndicator() {
        if(loadDataWaitController != null){
            loadDataWaitController.hidden();
        }
    }

    public ObservableList<JobDetail> getObsListJobDetail() {
        return obsListJobDetail;
    }

    public ObservableList<ISODoc> getObsListISODocData() {
        return obsListISODocData;
    }

    public ObservableList<Exchange> getObsListExchange() {
        return obsListExchange;
    }

    public ObservableList<FindCommand> getObslistCommand() {
        return obslistCommand;
    }

    public ListChangeListener<ExchangeData> getListChangeListenerExchangeData() {
        return listChangeListenerExchangeData;
    }

    public void setListChangeListenerExchangeData(ListChangeListener<ExchangeData> listener) {
        this.listChangeListenerExchangeData = listener;
    }

    /**
     * Only role "1" shows the button; any other value, including a missing one, hides it, and
     * equals on the literal avoids a null dereference.
     */
    private void initeShowhiddenFab() {
        String userRoleType = ServiceCache.getValue("userRoleType");
        if(!"1".equals(userRoleType)) {
            if(fab.isShowing()) {
                fab.hide();
            }
        } else {
            fab.show();
        }
    }

    /**
     * Hides the button when the handler list lacks the account's index-1 value; a null list leaves
     * it unchanged. Example: the role shows the button on showing, the handlers are two other
     * values, so it is hidden once the detail loads.
     */
    private void initeShowhiddenFab(List<String> handlers) {
        if(handlers != null && !handlers.contains(DocumentManager.OBSERVABLELIST_ACCOUNT.get(1))) {
            if(fab.isShowing()) {
                fab.hide();
            }
        }
    }

}
