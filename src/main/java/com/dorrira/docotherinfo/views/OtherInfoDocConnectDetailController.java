/*
 * Drives a two-tab detail screen, detail and history, for a connected document. Each time the view
 * is shown it reads the id, type and partition value from ServiceCache. It then starts a
 * background request for detail results and shows the first result in a CharmListView, whose cell
 * class depends on the type. The history tab loads a tree of HistoryData once per showing, using
 * the ids the detail load stored. Both loads run only after an internet check. Each waits on a
 * returned observable list through a listener that handles the first change and then removes
 * itself.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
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
import com.dorrira.processhistory.views.ProcessHistoryCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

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

public class OtherInfoDocConnectDetailController {

    private static final Logger LOGGER = Logger.getLogger(OtherInfoDocConnectDetailController.class.getName());

    @FXML
    private CharmListView<Object, String> detailMainCharmListView;

    /**
     * Set by each detail load and reused by the history request, so history always uses the values
     * of the most recent detail load.
     */
    private int objectType;
    private long objectId;
    private String partitionValue;
    private ResourceBundle docConnectDetailBundle;
    @FXML
    private TabPane mainTabPane;

    @FXML
    private Tab detailTab;

    @FXML
    private Tab historyTab;

    @FXML
    private View docConnectDetailView;

    @FXML
    TreeView<HistoryData> historyDetailTreeView;

    private LoadDataWaitController loadDataWaitController;

    /**
     * 0 means history must be loaded on the next selection of the history tab, and 1 means it is
     * loaded or loading; it is reset to 0 on each showing and when no internet is found.
     */
    private int countClickTabHistory = 0;

    /**
     * Kept in a field so the anonymous listener can remove itself from the history list by
     * reference.
     */
    ListChangeListener<HistoryData> listChangeListenerHistoryData = null;

    ListChangeListener<SearchDocumentDetailResult> listChangeListenerOnChangeTabDetail = null;

    /**
     * Replaced by each detail load; the detail listener compares against it by identity, so a load
     * that has been overtaken by a newer one adds nothing.
     */
    ObservableList<SearchDocumentDetailResult> obsListDocDataDetail = FXCollections.observableArrayList();
    /**
     * Backing items of the list view; cleared at the start of every detail load.
     */
    ObservableList<Object> obsList = FXCollections.observableArrayList();


    public void initialize() {

        // getString throws MissingResourceException if the keys docConnectDetail, detailtab or
        // historytab are absent from this bundle.
        docConnectDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail"
                , DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(docConnectDetailView);

        // The showing handler fires on every showing, so the detail list is refetched each time
        // the view appears.
        docConnectDetailView.setOnShowing(event -> {
            initOnChangeTabDetail();            // Call web service fill data to CharmListView

            countClickTabHistory = 0;           // Tab History
        });

        // Show View
        docConnectDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                AppBar appBar = MobileApplication.getInstance().getAppBar();
                appBar.setTitleText(docConnectDetailBundle.getString("docConnectDetail"));
                // Setup top navigation back button
                appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // Resetting the selection to the detail tab means the next showing always
                    // starts on the detail tab, not the history tab.
                    mainTabPane.getSelectionModel().select(detailTab);
                    HelpSwitchView.prepareEventBack("docConects");
                }));
            }
            // These lines sit outside the newValue check, so they run on hiding as well as
            // showing, creating a new ScrollListener each time.
            new ScrollListener(historyDetailTreeView);
            detailTab.setText(docConnectDetailBundle.getString("detailtab"));
            historyTab.setText(docConnectDetailBundle.getString("historytab"));

            // setOnSelectionChanged replaces any earlier handler, so repeated showings do not
            // stack handlers; it fires on both select and deselect, which is why
            // onChangeTabHistory checks isSelected.
            historyTab.setOnSelectionChanged(event -> {
                onChangeTabHistory();
            });
        });
    }

    /**
     * Init list detail on change item.
     */
    protected void initOnChangeTabDetail() {
        // Without internet the callback does nothing, and the list keeps whatever it showed
        // before.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                obsList.clear();
                LoadDataWaitController.showProcessBar(detailMainCharmListView);

                String docConnectId = ServiceCache.getValue("docConnectId");
                // An empty cached value maps to 0, for example "" gives 0 and "42" gives 42; a
                // non-numeric value makes parseLong throw NumberFormatException.
                objectId = docConnectId.isEmpty() ? 0 : Long.parseLong(docConnectId);

                String docConnectType = ServiceCache.getValue("docConnect_type");
                objectType = docConnectType.isEmpty() ? 0 : Integer.parseInt(docConnectType);

                partitionValue = ServiceCache.getValue("partitionValue");

                // Runs on a daemon thread so the request call is made off the FX thread; the
                // listener it registers does the UI work later.
                Runnable taskR = () -> {
                    ObservableList<SearchDocumentDetailResult> detailResult = getSearchDocumentDetailResult(objectType, objectId, partitionValue);
                    obsListDocDataDetail = detailResult;

                    ListChangeListener<SearchDocumentDetailResult> detailListener = new ListChangeListener<SearchDocumentDetailResult>() {
                        @Override
                        public void onChanged(Change<? extends SearchDocumentDetailResult> c) {
                            Platform.runLater(() -> {
                                // Assumes the first change has left at least one element in the
                                // list; an empty list here throws IndexOutOfBoundsException. Only
                                // that first element is appended, and only for the latest load. This runs through runLater
                                // because obsList backs the list view and must change on the FX
                                // thread.
                                if (detailResult == obsListDocDataDetail) {
                                    obsList.add(detailResult.get(0));
                                }
                                detailResult.removeListener(this);
                            });
                        }
                    };
                    listChangeListenerOnChangeTabDetail = detailListener;
                    detailResult.addListener(detailListener);
                };

                Thread thread = new Thread(taskR);
                thread.setDaemon(true);     // Good practice, when the UI closes, no thread stays alive
                thread.start();
                // Types 1, 3, 4 and 5 choose the cell class that renders each item; any other type
                // leaves the list view's items and cell factory unchanged, so nothing loaded is
                // shown.
                switch (objectType) {
                    case 1:
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskFromDetailCell(OtherInfoDocConnectDetailController.this, docConnectDetailBundle));
                        break;
                    case 3:
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskToDetailCell(OtherInfoDocConnectDetailController.this, docConnectDetailBundle));
                        break;
                    case 4:
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskInternalDetailCell(OtherInfoDocConnectDetailController.this, docConnectDetailBundle));
                        break;
                    case 5:
                        detailMainCharmListView.setItems(obsList);
                        detailMainCharmListView.setCellFactory(view -> new TaskAssignDetailCell(OtherInfoDocConnectDetailController.this, docConnectDetailBundle));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Process on click tab history event.
     */
    public void onChangeTabHistory() {
        // Example: the first selection sees count 0, sets it to 1 and loads; deselecting and
        // selecting again is skipped until the next showing resets the count.
        if (historyTab.isSelected() && countClickTabHistory != 1) {
            countClickTabHistory = 1;
            initSearchHistory();            // search history
        }
    }

    /**
     * Init search history.
     */
    private void initSearchHistory() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                showProgressIndicator();
                // Get list history task from server.
                SearchHistoryDatas searchHistoryDatas = new SearchHistoryDatas();
                // Same request shape as getSearchDocumentDetailResult but with code "000105"; it
                // reads entries 0 to 3 of DocumentManager.OBSERVABLELIST_ACCOUNT, with entry 0 as
                // the URL base, so that list must hold at least four entries.
                ObservableList<HistoryData> observableListGluonConnect = searchHistoryDatas.getDocHistory(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data"
                        , DocumentManager.OBSERVABLELIST_ACCOUNT.get(1)
                        , DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)
                        , "00"
                        , "000105"
                        , objectId
                        , objectType
                        , DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                        , partitionValue);
                listChangeListenerHistoryData = new ListChangeListener<HistoryData>() {
                    @Override
                    public void onChanged(Change<? extends HistoryData> c) {

                        // An empty list or a null first element leaves the current tree in place,
                        // but the progress indicator is still hidden below.
                        if (!c.getList().isEmpty() && c.getList().get(0) != null) {
                            HistoryData searchDataHistoryRes = c.getList().get(0);
                            TreeItem searchDataHistoryTreeItemRoot = new TreeItem<>(searchDataHistoryRes);
                            // Builds the tree under the root from the first item's children; only
                            // that first HistoryData becomes the root.
                            ProcessHistoryUtils.createTreeView(searchDataHistoryTreeItemRoot, searchDataHistoryRes.getChildren());
                            historyDetailTreeView.setRoot(searchDataHistoryTreeItemRoot);
                            historyDetailTreeView.setCellFactory(view -> new ProcessHistoryCellController());
                        }
                        hiddenProgressIndicator();
                        // Removing the listener after its first change makes this a one-shot
                        // handler; later changes to the list are ignored.
                        observableListGluonConnect.removeListener(listChangeListenerHistoryData);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerHistoryData);
            } else {
                // Resetting the count lets the next selection of the history tab retry the load.
                countClickTabHistory = 0;
            }
        });
    }

    @Deprecated
    public View getView() {
        View view;
        try {
            // Loads the FXML next to this class; on IOException an empty View is returned instead,
            // so callers always get a non-null View.
            view = (View) FXMLLoader.load(OtherInfoDocConnectDetailController.class.getResource("otherinfodocconnectdetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file otherinfodocconnectdetail.fxml");
            view = new View();
        }
        return view;
    }

    /**
     * Passes the three arguments straight through with service code "000104"; it uses the same
     * four account entries as the history request.
     */
    public ObservableList<SearchDocumentDetailResult> getSearchDocumentDetailResult(int objectType, long objectId, String partitionValue) {
        SearchHelps searchHelps = new SearchHelps();
        return searchHelps.getDocDetailGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data"
                , DocumentManager.OBSERVABLELIST_ACCOUNT.get(1)
                , DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)
                , "00"
                , "000104"
                , objectId
                , objectType
                , DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                , partitionValue);
    }

    /**
     * Show progress indicator.
     */
    public void showProgressIndicator() {
        // The first call creates a LoadDataWaitController bound to this view; later calls only
        // call show on the existing one.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(docConnectDetailView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * Hidden progress indicator.
     */
    public void hiddenProgressIndicator() {
        // Does nothing if the indicator was never created, so hiding before any history load is
        // harmless.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

}
