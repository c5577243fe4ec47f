/*
 * Drives a mobile view that shows one ISO profile's detail and its job-cycle history in two tabs,
 * loaded from service-hub endpoints for the code stored in ServiceCache under STNMT_CODE.
 * initialize wires the view's lifecycle: showing clears the display lists and selects the detail
 * tab, shown starts the loads, and the history tab loads only on its first selection after each
 * shown. Each load starts a daemon thread that gets an observable list from a helper and attaches
 * a one-shot listener, which copies data from element 0 into a display list and then removes
 * itself. Detail cells share the document, exchange and command lists, and history cells read the
 * status taken from the detail result. DocumentManager.swithOtherViewNotLoadData skips the reset
 * and reload, and DocumentManager.noLogin equal to "true" switches the detail and history requests
 * to ConnectUtil's default account and skips the three side loads.
 */
package com.dorrira.searchiso.searchdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.FindCommand;
import com.dorrira.command.model.FindCommandList;
import com.dorrira.docdetail.views.DocISODetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.findiso.FindISOHelps;
import com.dorrira.job.model.Exchange;
import com.dorrira.job.model.ExchangeData;
import com.dorrira.job.model.ISODoc;
import com.dorrira.job.model.ISODocData;
import com.dorrira.job.model.JobCycle;
import com.dorrira.job.model.JobCycleData;
import com.dorrira.job.model.JobDetail;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.FindCommandLists;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.processhistory.views.JobCycleCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;

import java.io.IOException;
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

/**
 * Controller màn hình chi tiết hồ sơ ISO.
 *
 */
public class SearchISODetailController {

    /**
     * Attributes.
     */
    @FXML
    public View searchjobDetailView;
    @FXML
    public AppBar nssAppBar;
    @FXML
    public TabPane jobTabPane;
    @FXML
    public Tab detailTab;
    @FXML
    public Tab historyTab;
    @FXML
    public CharmListView<JobDetail, String> detailMainCharmListView;
    @FXML
    public TreeView<JobCycle> historyDetailTreeView;
    /**
     * Status of the most recently received job detail, copied from element 0 of its result; it
     * stays 0 until a detail result has arrived, and history cells read it when they are created.
     */
    int status;
    /**
     * Created by the first showProgressIndicator call and reused after that.
     */
    public LoadDataWaitController loadDataWaitController;
    
    public static final Logger LOGGER = Logger.getLogger(TaskDetailController.class.getName());

    /**
     * Resource bundle.
     */
    public ResourceBundle jobDetailBundle;
    /**
     * Profile code read from ServiceCache on each onShown; every request in this class sends it.
     */
    public String code;
    
    /**
     * Listener references are kept in fields, but each listener removes itself from its source
     * list after its first handled change.
     */
    public ListChangeListener<JobDetail> listChangeListenerDetail = null;
    public ListChangeListener<JobCycleData> listChangeListenerHistory = null;

    /**
     * Display lists: obsListJobDetail backs the detail list view, the next three are handed to
     * every DocISODetailCell, and resetView empties all four on showing.
     */
    public ObservableList<JobDetail> obsListJobDetail = FXCollections.observableArrayList();
    public ObservableList<ISODoc> obsListISODocData = FXCollections.observableArrayList();
    public ObservableList<Exchange> obsListExchange = FXCollections.observableArrayList();
    ObservableList<FindCommand> obslistCommand = FXCollections.observableArrayList();
    
    public JobHelps jobHelps = new JobHelps();
    public FindISOHelps findISOHelps = new FindISOHelps();
    /**
     * Set to 1 once the history tab has started a load; onShown and a failed connectivity check
     * set it back to 0 so the next selection loads again.
     */
    public int countClickTabHistory = 0;
    /**
     * count takes the total reported by the related-document result, and end takes 50, the page
     * size used for that request.
     */
    public int count = 0;
    public int end = 0;
    public ListChangeListener<ISODocData> listChangeListenerISODocData = null;
    public ListChangeListener<ExchangeData> listChangeListenerExchangeData = null;
    ListChangeListener<FindCommandList> listChangeListenerFindCommandList = null;
    /**
     * Source lists returned by the helper calls; each load replaces the field with a fresh list,
     * so each listener is attached only after the assignment.
     */
    public ObservableList<JobCycleData> observableListGluonConnectHistory = FXCollections.observableArrayList();
    public ObservableList<ISODocData> obsListGluonConnectISODocRelated = FXCollections.observableArrayList();
    public ObservableList<ExchangeData> obsListGluonConnectExchangeData = FXCollections.observableArrayList();
    public ObservableList<FindCommandList> observableListGluonConnectFindCommand = FXCollections.observableArrayList();
    
    /**
     * Constructor, default.
     */
    public SearchISODetailController() {

    }

    /**
     * Load layout.
     *
     * @return the loaded view, or an empty view if loading fails
     */
    public View getView() {
        // On IOException the failure is logged at FINE and an empty View is returned instead of
        // null, so callers always receive a view.
        View view = null;
        try {
            view = FXMLLoader.load(SearchISODetailController.class.getResource("search-iso-detail.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "com.dorrira Connection fail layout jobdetail.fxml " + e.getMessage());
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Initialize.
     */
    public void initialize() {
        
        // The bundle must be loaded before initialComponent, which reads the tab titles from it.
        initialBundle();

        initialComponent();

        initializeOnShowing();

        initialOnShown();

        initialShowingProperty();

        initialOnHidden();
        
        initialEvent();
        
    }

    /**
     * Initial resource bundle.
     */
    public void initialBundle() {

        jobDetailBundle = ResourceBundle.getBundle("com.dorrira.job.jobdetail.views.jobdetail", DocumentManager.VI_LOCALE);
    }

    /**
     * Initial components.
     */
    public void initialComponent() {

        // The ScrollListener is built on the history tree and is not kept in a field.
        @SuppressWarnings("unused")
        ScrollListener scr = new ScrollListener(historyDetailTreeView);
        detailTab.setText(jobDetailBundle.getString("detailtab"));
        historyTab.setText(jobDetailBundle.getString("historytab"));

        ComponentUtils.disableNavDrawerGesture(jobTabPane);
    }

    /**
     * Handles the view's onShowing event. Initialize default UI.
     */
    public void initializeOnShowing() {
        searchjobDetailView.setOnShowing((event) -> {
            // The placeholder is made visible again here because onHidden hides it.
            if (detailMainCharmListView.getPlaceholder() != null) {
                detailMainCharmListView.getPlaceholder().setVisible(true);
            }
            // With the flag set, returning to this view keeps its lists and tab selection as they
            // were.
            if(!DocumentManager.swithOtherViewNotLoadData){
                resetView();
                jobTabPane.getSelectionModel().select(detailTab);
            }
        });
    }
    
     /**
     * Handles the view's onShown event. Load data for the tabs.
     */
    public void initialOnShown() {
        searchjobDetailView.setOnShown((event) -> {
            if(!DocumentManager.swithOtherViewNotLoadData){
                // Marks detailtask as the temp_view entry in ServiceCache, then reads the profile
                // code that every load uses.
                ServiceCache.setKeyValue("temp_view","detailtask");
                code = ServiceCache.getValue("STNMT_CODE");

                // These three loads always build their requests from
                // DocumentManager.OBSERVABLELIST_ACCOUNT, so they are skipped without login; the
                // job detail falls back to ConnectUtil defaults in initDataJobDetailMain.
                if(!"true".equals( DocumentManager.noLogin )){
                    initDataForDocRelatedTab();
                    initDataForExchangeTab();
                    initDataForCommandTab();
                }
                initDataForJobTab();
                // Resetting the counter makes the next selection of the history tab fetch history
                // for the code just read.
                countClickTabHistory = 0;

            }
        });
    }

    /**
     * Handle back gesture.
     */
    public void initialShowingProperty() {

        searchjobDetailView.showingProperty().addListener((value, wasShowing, isShowing) -> {
            // Runs on every change to showing, rebuilding the shared AppBar: clear removes items
            // left by the previous view, then the fixed title and an ARROW_BACK button that calls
            // HelpSwitchView.prepareEventBack with "search" are set.
            if (isShowing) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setTitleText("Chi tiết hồ sơ");
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("search")));
            }
        });
    }
    
    /**
     * Handle change tab .
     */
    public void initialEvent() {
        // setOnSelectionChanged fires when the history tab gains and when it loses selection;
        // onChangeTabHistory acts only on the selected case.
        historyTab.setOnSelectionChanged(e -> {
            onChangeTabHistory();
        });
        // Any change of the selected tab index hides the TRANSFER_DETAIL_BOTTOM_POPUP layer.
        jobTabPane.getSelectionModel().selectedIndexProperty().addListener((value, oldValue, newValue) -> {
            MobileApplication.getInstance().hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });
    }
    

    /**
     * Handles the view's onHidden event. Reset UI at here.
     */
    public void initialOnHidden() {
        searchjobDetailView.setOnHidden((event) -> {
            if (detailMainCharmListView.getPlaceholder() != null) {
                detailMainCharmListView.getPlaceholder().setVisible(false);
            }
        });
    }

    /**
     * Reset object view
     */
    public void resetView() {
        // Called from onShowing, so the detail list and its cells start empty instead of showing
        // the previous profile's data.
        obsListJobDetail.clear();
        obsListExchange.clear();
        obsListISODocData.clear();
        obslistCommand.clear();
    }
    
    /**
     * Chi tiết hồ sơ.
     */
    public void initDataForJobTab() {
        // Without internet nothing is requested, no progress bar is shown, and the list keeps its
        // current items.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                LoadDataWaitController.showProcessBar(detailMainCharmListView);
                Runnable taskR = () -> {
                    // Runs on the daemon thread; the returned list is filled later, and only its
                    // first change is handled.
                    ObservableList<JobDetail>  obsListTaskDataDetail = initDataJobDetailMain(code);
                    listChangeListenerDetail = new ListChangeListener<JobDetail>() {
                        @Override
                        public void onChanged(Change<? extends JobDetail> c
                        ) {
                            // Platform.runLater moves the update onto the JavaFX application
                            // thread; only element 0 is taken, so a result holding one JobDetail
                            // adds exactly one row, and its status is saved for the history cells.
                            Platform.runLater(() -> {
                                obsListJobDetail.add(c.getList().get(0));
                                status = c.getList().get(0).getStatus();
                                // Removing the listener after the first change means later changes
                                // to the source list are ignored.
                                obsListTaskDataDetail.removeListener(this);
                            });
                        }
                    };
                    obsListTaskDataDetail.addListener(listChangeListenerDetail);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
                // Items and cell factory are set at once, before the thread delivers data; the row
                // appears when obsListJobDetail receives its element.
                detailMainCharmListView.setItems(obsListJobDetail);
                // Each cell receives the three shared lists, which the document, exchange and
                // command loads fill.
                detailMainCharmListView.setCellFactory(param -> new DocISODetailCell(obsListISODocData,obsListExchange,obslistCommand));
            }
        });
    }
    
    /**
     * Load the ISO profile detail for the given code.
     */
    public ObservableList<JobDetail> initDataJobDetailMain(String code) {
            ObservableList<JobDetail> obs = null;
            // Logged in, entry 0 of OBSERVABLELIST_ACCOUNT prefixes the endpoint path and entries
            // 1 to 3 fill the next arguments in order; otherwise the ConnectUtil defaults fill the
            // same slots.
            if (!"true".equals( DocumentManager.noLogin )){
                obs = findISOHelps.stnmtGetProfileISODetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-profileiso-detail",
                                                         DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                         DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),code);
            }else{
                obs = findISOHelps.stnmtGetProfileISODetail(ConnectUtil.url+"/sh-portlet/service-hub/get-profileiso-detail",
                                                        ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault,ConnectUtil.sessionDefault,code);
            }
            return obs;
    }
    
    /**
     * Handle change tab history.
     */
    public void onChangeTabHistory() {
        // Example: the first selection after onShown finds 0, sets 1 and loads; leaving and
        // reselecting finds 1 and does nothing until onShown or a failed check resets it.
        if(historyTab.isSelected() && countClickTabHistory != 1) {
           countClickTabHistory  = 1;
           initDataForHistoryTab();
        }
    }
    
     /**
     * Load the job cycle history.
     */
    public void initDataForHistoryTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                // The wait indicator is shown over the whole view and hidden only when a non-empty
                // history result arrives.
                showProgressIndicator();
                Runnable taskR = () -> {
                    if (!"true".equals( DocumentManager.noLogin )){
                        // Logged-in requests ask for page 1 with 20 entries and the default
                        // account asks for 100, both sorted by createDate with flag false.
                        observableListGluonConnectHistory = jobHelps.stnmtGetJobCycle(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-job-cycle",
                                                                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code,1,20,"createDate", false);
                    }else{
                        observableListGluonConnectHistory = jobHelps.stnmtGetJobCycle(ConnectUtil.url+"/sh-portlet/service-hub/get-job-cycle",
                                                                                ConnectUtil.uNNameDefault,ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault,
                                                                                code,1,100,"createDate",false);
                    }

                    listChangeListenerHistory = new ListChangeListener<JobCycleData>() {
                        @Override
                        public void onChanged(Change<? extends JobCycleData> c) {
                            // An empty change leaves the listener attached, so a later non-empty
                            // change still builds the tree.
                            if(!c.getList().isEmpty()) {
                                Platform.runLater(() -> {
                                    JobCycleData taskDataHistoryRes = c.getList().get(0);
                                    // A new root with a fixed label replaces any earlier tree;
                                    // ProcessHistoryUtils adds children built from the result's
                                    // list.
                                    TreeItem<JobCycle> taskDataHistoryTreeItemRoot = new TreeItem<>(new JobCycle("Nhật ký luân chuyển"));
                                    ProcessHistoryUtils.createTreeViewJobCycle(taskDataHistoryTreeItemRoot,taskDataHistoryRes.getList());
                                    historyDetailTreeView.setRoot(taskDataHistoryTreeItemRoot);
                                    // The factory reads the status field each time a cell is
                                    // created, so cells use the detail status received by then, or
                                    // 0 if none has arrived.
                                    historyDetailTreeView.setCellFactory(e -> new JobCycleCellController(status));
                                    hiddenProgressIndicator();
                                    observableListGluonConnectHistory.removeListener(this);
                                });
                            }
                        }
                    };
                    observableListGluonConnectHistory.addListener(listChangeListenerHistory);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            } else {
                // A failed check resets the counter so selecting the tab again retries the load.
                countClickTabHistory = 0;
            }
        });
    }
    
    /**
     * Chi tiết tài liệu liên quan.
     */
    public void initDataForDocRelatedTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                Runnable taskR = () -> {
                    // Empties the list from the previous load before the field is pointed at the
                    // new one.
                    obsListGluonConnectISODocRelated.clear();
                    obsListGluonConnectISODocRelated = jobHelps.stnmtGetISODoc(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                                        +"/sh-portlet/service-hub/get-iso-doc",
                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code,1,50,"createDate",true);
                    listChangeListenerISODocData = new ListChangeListener<ISODocData>() {
                        @Override
                        public void onChanged(Change<? extends ISODocData> c) {
                            // Only element 0 is examined: a null inner list leaves
                            // obsListISODocData untouched, a non-null one clears it first, and an
                            // empty one leaves it cleared.
                            if(c.getList().get(0).getList() != null) {
                                obsListISODocData.clear();
                                ISODocData jobData = c.getList().get(0);
                                if(!jobData.getList().isEmpty()) {
                                    // Example: a result reporting count 120 with 50 items sets
                                    // count 120 and end 50 and adds those 50 items.
                                    count = jobData.getCount();
                                    end   = 50;
                                    obsListISODocData.addAll(jobData.getList());
                                }
                            }
                            // The listener is removed even when nothing was copied, so only the
                            // first change ever counts.
                            obsListGluonConnectISODocRelated.removeListener(this);
                        }
                    };
                    obsListGluonConnectISODocRelated.addListener(listChangeListenerISODocData);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }
    
    /**
     * Chi tiết tài liệu trao đổi.
     */
    public void initDataForExchangeTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                Runnable taskR = () -> {
                    // Same replace pattern as the related-document load.
                    obsListGluonConnectExchangeData.clear();
                    obsListGluonConnectExchangeData = jobHelps.stnmtGetExchange(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                                        +"/sh-portlet/service-hub/get-exchange",
                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), code,1,50,"createDate",true);
                    listChangeListenerExchangeData = new ListChangeListener<ExchangeData>() {
                        @Override
                        public void onChanged(Change<? extends ExchangeData> c) {

                            // Unlike the related-document listener, this one appends to
                            // obsListExchange without clearing it; the list starts empty only
                            // because resetView runs on showing.
                            if(c.getList().get(0).getList() != null) {
                                ExchangeData exchangeData = c.getList().get(0);
                                if(!exchangeData.getList().isEmpty()) {
                                    obsListExchange.addAll(exchangeData.getList());
                                }
                            }

                            obsListGluonConnectExchangeData.removeListener(this);
                        }
                    };
                    obsListGluonConnectExchangeData.addListener(listChangeListenerExchangeData);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }
    
    /**
     * Danh sách mệnh lệnh liên quan đến hồ sơ
     */
    public void initDataForCommandTab() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                Runnable taskR = () -> {
                    // The command search sends the profile code with page 1, 50 rows and sort
                    // field dueDate; the other literal arguments are passed as they stand.
                    FindCommandLists findCommandLists = new FindCommandLists();
                    observableListGluonConnectFindCommand.clear();
                    observableListGluonConnectFindCommand =  findCommandLists.findCommand(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                                            +"/sh-portlet/service-hub/find-command",
                                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                            "","",1,0,0,0L,0L,0L,0L,code,1,50,"dueDate",true,DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)); //lấy mệnh lệnh của hồ sơ trên hệ thống
                    listChangeListenerFindCommandList = new ListChangeListener<FindCommandList>() {
                        @Override
                        public void onChanged(Change<? extends FindCommandList> c) {
                            // Unlike the document and exchange listeners, this one checks that the
                            // change list is non-empty before reading element 0.
                            if(!c.getList().isEmpty()) {
                                FindCommandList findCommandList = c.getList().get(0);
                                // Only a non-null, non-empty first result refills obslistCommand in
                                // place; otherwise the previous list is kept.
                                if(findCommandList != null && !findCommandList.getList().isEmpty()) {
                                    obslistCommand.setAll(findCommandList.getList());
                                }
                            }
                            // Removed after the first change whatever its content, so later
                            // updates to the source list are ignored.
                            observableListGluonConnectFindCommand.removeListener(this);
                        }
                    };
                    observableListGluonConnectFindCommand.addListener(listChangeListenerFindCommandList);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * showProgressIndicator.
     */
    public void showProgressIndicator() {
        // The first call only constructs the controller for this view; later calls call show on
        // the existing one.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(searchjobDetailView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * hiddenProgressIndicator.
     */
    public void hiddenProgressIndicator() {
        // Does nothing if no indicator has been created yet.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }
    
}
