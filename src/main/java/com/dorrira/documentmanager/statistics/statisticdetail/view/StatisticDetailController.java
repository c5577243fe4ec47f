/*
 * Drives a statistic detail screen. Each time the view is shown, it reads an object id, type and
 * partition from ServiceCache, fetches document detail on a daemon thread, and picks a detail cell
 * type from the object type. The fetched list reports back through a one-shot ListChangeListener,
 * which copies its first element into obsList and that element's other-info into obsListOtherInfor
 * on the FX thread. A request counter drops results from a load that a newer one has replaced. The
 * history tab builds its tree the same way, at most once until the view is reloaded.
 */
package com.dorrira.documentmanager.statistics.statisticdetail.view;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.docdetail.views.TaskAssignDetailCell;
import com.dorrira.docdetail.views.TaskFromDetailCell;
import com.dorrira.docdetail.views.TaskInternalDetailCell;
import com.dorrira.docdetail.views.TaskToDetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.search.SearchDocumentDetailResult;
import com.dorrira.documentmanager.search.SearchHelps;
import com.dorrira.history.model.HistoryData;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelhistory.model.SearchHistoryDatas;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.processhistory.views.ProcessHistoryCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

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
import javafx.scene.layout.VBox;

public class StatisticDetailController {

    @FXML
    public CharmListView<Object, String> detailMainCharmListView;

    @FXML
    public AppBar nssAppBar;

    @FXML
    public TreeView<HistoryData> historyDetailTreeView;

    @FXML
    public Tab historyTab;

    @FXML
    public Tab otherInforTab;

    @FXML
    public Tab detailTab;
    @FXML
    public View statisticDetailView;

    @FXML
    public TabPane mainTabPane;

    public ResourceBundle statisticsDetailBundle;

    /**
     * Both are parsed from ServiceCache in checkTaskModuleWorkflowType, and an empty cached string
     * gives 0; objectType 1, 3, 4 or 5 chooses the cell class, and any other value leaves the
     * list's items and cell factory as they were.
     */
    public long objectId;
    public int objectType;

    public SearchHistoryDatas searchHistoryDatas = new SearchHistoryDatas();
    public String partitionValue;
    // 1 once the history tab has been loaded for the current view
    public int countClickTabHistory = 0;
    public LoadDataWaitController loadDataWaitController;

    /**
     * Replaced by the fetched list on the FX thread, and only while its load is still the newest
     * request.
     */
    public ObservableList<SearchDocumentDetailResult> obsListDocDataDetail = FXCollections.observableArrayList();
    /**
     * Backs detailMainCharmListView and receives at most one element per detail load; the back
     * button clears it.
     */
    public ObservableList<Object> obsList = FXCollections.observableArrayList();
    public ObservableList<OtherInfor> obsListOtherInfor = FXCollections.observableArrayList();

    @FXML
    public VBox otherInforVBox;

    /**
     * Each listener removes itself after its first change, so these fields only keep the listener
     * built by the latest load.
     */
    public ListChangeListener<SearchDocumentDetailResult> listChangeListener = null;
    public ListChangeListener<HistoryData> listChangeListenerStatisticHistory = null;
    // Incremented for each detail load; results of an older load are dropped.
    private int detailLoadRequest = 0;

    /**
     * initialBundle must run first, because initialI18N and the app bar title both read
     * statisticsDetailBundle.
     */
    public void initialize() {
        initialBundle();
        initialOnShown();
        initialShowingProperty();
        initialI18N();
        initialEvent();
        initialComponent();
    }

    public void initialBundle() {
        statisticsDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.statisticdetail.view.statisticdetail", DocumentManager.VI_LOCALE);
    }

    public void initialOnShown() {
        // When DocumentManager.swithOtherViewNotLoadData is true, nothing reloads and the loaded
        // data stays; otherwise detail and other-info are rebuilt and the history tab is re-armed
        // by resetting its counter.
        statisticDetailView.setOnShown(event -> {
            if (!DocumentManager.swithOtherViewNotLoadData) {
                DocumentManager.DETAIL_TASK_VIEW = -1;
                checkTaskModuleWorkflowType();
                onChangeTabOtherInfo();
                countClickTabHistory = 0;
            }
        });
    }

    public void initialShowingProperty() {
        // setNavIcon is called twice on the cleared bar: the back arrow set second replaces the
        // menu button set first, so only the back arrow remains.
        statisticDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(statisticsDetailBundle.getString("statisticdetail"));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    mainTabPane.getSelectionModel().select(detailTab);
                    HelpSwitchView.prepareEventBack("statisticlistdoc");
                    // Runs later on the FX thread so the old item is cleared after the navigation
                    // is prepared, and a new detail load starts from an empty list.
                    Platform.runLater(() -> obsList.clear());
                }));
            }
        });
    }

    public void initialI18N() {
        detailTab.setText(statisticsDetailBundle.getString("detailtab"));
        historyTab.setText(statisticsDetailBundle.getString("historytab"));
    }

    public void initialEvent() {
        historyTab.setOnSelectionChanged(event -> onChangeTabHistory());
    }

    public void initialComponent() {
        TransitionUtils.setTransitionView(statisticDetailView);
        ComponentUtils.disableNavDrawerGesture(mainTabPane);
        new ScrollListener(historyDetailTreeView);
    }

    /**
     * On IOException the stack trace is printed and an empty View is returned, so callers never
     * receive null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDetailController.class.getResource("statisticdetail.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void checkTaskModuleWorkflowType() {
        // With no connection the callback does nothing, so the previous lists and cell factory
        // stay on screen.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet){
                obsList.clear();
                obsListOtherInfor.clear();
                LoadDataWaitController.showProcessBar(detailMainCharmListView);

                String objectIdString = ServiceCache.getValue("search_id");
                // An empty cached value maps to 0, while any other non-numeric text makes
                // parseLong throw; for example "1234" becomes 1234L.
                objectId = objectIdString.isEmpty() ? 0l : Long.parseLong(objectIdString);

                String objectTypeString = ServiceCache.getValue("search_type");
                objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);

                partitionValue = ServiceCache.getValue("partitionValue");
                // Captured per load: if the view is shown twice, the first load holds 1 and the
                // counter is 2, so the first load's late change is ignored.
                final int request = ++detailLoadRequest;

                // Runs off the FX thread, so every write to shared lists or controls inside it
                // goes through Platform.runLater.
                Runnable taskR = () -> {
                    ObservableList<SearchDocumentDetailResult> detailResults = getSearchDocumentDetailResult(objectType, objectId, partitionValue);
                    // Only changes made after the listener is added below are seen, and only the
                    // first element of the list is used.
                    listChangeListener = new ListChangeListener<SearchDocumentDetailResult>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends SearchDocumentDetailResult> c) {
                            Platform.runLater(() -> {
                                if (request != detailLoadRequest) {
                                    return;
                                }
                                obsList.add(c.getList().get(0));
                                obsListOtherInfor.add(c.getList().get(0).getOtherInfo());
                            });
                            //remove change listener
                            detailResults.removeListener(this);
                        }
                    };
                    detailResults.addListener(listChangeListener);
                    Platform.runLater(() -> {
                        if (request == detailLoadRequest) {
                            obsListDocDataDetail = detailResults;
                        }
                    });
                };
                // A daemon thread does not keep the JVM alive if the app exits while the request
                // is pending.
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
                // The cell factory is set on this thread right after the fetch starts, so the
                // cells are ready before any data arrives in obsList.
                ResourceBundle taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
                switch (objectType) {
                    case 1 :
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskFromDetailCell(this, taskDetailBundle));
                        break;
                    case 3 :
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskToDetailCell(this, taskDetailBundle));
                        break;
                    case 4 :
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskInternalDetailCell(this, taskDetailBundle));
                        break;
                    case 5 :
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskAssignDetailCell(this, taskDetailBundle));
                        break;
                }
            }
        });
    }

    public void onChangeTabHistory() {
        // setOnSelectionChanged also fires when the tab is deselected, so isSelected filters that
        // out; the counter value 1 stops reselecting the tab from fetching again.
        if (historyTab.isSelected() && countClickTabHistory != 1) {
            countClickTabHistory = 1;
            initStatisticHistory();
        }
    }

    public void initStatisticHistory() {
        // Without internet the counter is set back to 0 at the else branch, so the next selection
        // of the tab tries again.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if(internet){
                showProgressIndicator();
                Runnable taskR = () -> {
                    // Built like the detail request in getSearchDocumentDetailResult with the same
                    // account entries, object id, type and partition; only the code differs,
                    // "000105" here against "000104" there.
                    ObservableList<HistoryData> observableListGluonConnect =  searchHistoryDatas.getDocHistory(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000105", objectId, objectType,
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
                    listChangeListenerStatisticHistory = new ListChangeListener<HistoryData>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends HistoryData> c) {
                            // A reply without history data builds no tree and only hides the
                            // progress indicator. The listener is still removed.
                            if(!c.getList().isEmpty() && c.getList().get(0) != null){
                                Platform.runLater(() -> {
                                    HistoryData taskDataHistoryRes = c.getList().get(0);
                                    // The first element becomes the tree root, and
                                    // ProcessHistoryUtils.createTreeView adds its children below
                                    // it.
                                    TreeItem<HistoryData> taskDataHistoryTreeItemRoot = new TreeItem<>(taskDataHistoryRes);
                                    ProcessHistoryUtils.createTreeView(taskDataHistoryTreeItemRoot, taskDataHistoryRes.getChildren());
                                    historyDetailTreeView.setRoot(taskDataHistoryTreeItemRoot);
                                    historyDetailTreeView.setCellFactory( view -> new ProcessHistoryCellController());
                                    hiddenProgressIndicator();
                                });
                            } else {
                                // The indicator is hidden on this path too, so an empty reply does
                                // not leave it spinning.
                                Platform.runLater(() -> hiddenProgressIndicator());
                            }
                            //remove change listener
                            observableListGluonConnect.removeListener(this);
                        }
                    };
                    observableListGluonConnect.addListener(listChangeListenerStatisticHistory);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            } else {
                // Resetting the counter here undoes the 1 set by onChangeTabHistory, since nothing
                // was loaded.
                countClickTabHistory = 0;
            }
        });
    }

    public void onChangeTabOtherInfo() {
        // Children are cleared first so repeated shows do not stack content; obsListOtherInfor is
        // passed as a live list that the detail listener appends to later.
        otherInforVBox.getChildren().clear();
        OtherInfoCell.onChangeTabOtherInfo(statisticDetailView, otherInforVBox, obsListOtherInfor, objectType, loadDataWaitController, mainTabPane,"detailstatistics");
    }

    public ObservableList<SearchDocumentDetailResult> getSearchDocumentDetailResult(int type, long docId, String partitionValue) {
        SearchHelps searchHelps = new SearchHelps();
        // The base URL is account entry 0 plus the service path, followed by entries 1, 2 and 3
        // and the given id, type and partition.
        ObservableList<SearchDocumentDetailResult> searchDocumentDetailResults = searchHelps.getDocDetailGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00", "000104", docId, type, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
        return searchDocumentDetailResults;
    }

    public void showProgressIndicator() {
        // The wait controller is created on first use and reused after that; once it exists, later
        // calls only call show on it.
        if(loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(statisticDetailView);
        } else {
            loadDataWaitController.show();
        }
    }

    public void hiddenProgressIndicator() {
        // Before the first showProgressIndicator the controller is null, so hiding does nothing.
        if(loadDataWaitController != null)loadDataWaitController.hidden();
    }

}
