/*
 * Shows a paged list of ISO report rows in a Gluon view, 50 rows per request. When the view is
 * shown, paging is reset, filter values are read from ServiceCache and page 1 is requested. Each
 * reply is an observable list, and a one-shot listener on it copies the rows into obsList, which
 * backs the list view. Scrolling asks for later pages: on desktop on every scroll event, elsewhere
 * when a scroll finishes with the vertical scroll bar at the bottom. The fields page, count and
 * loadData are shared by these paths and keep requests from overlapping or going past the total.
 */
package com.dorrira.documentmanager.statistics.views.isostatisticlistreport;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.IsoListReport;
import com.dorrira.documentmanager.model.statistics.IsoListReportChild;
import com.dorrira.documentmanager.statisticiso.StatisticIsoHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollBar;
import javafx.scene.input.ScrollEvent;

public class IsostatisticListReportController {
    /**
     * Kept in fields so each anonymous listener can remove itself by reference once its reply has
     * been handled.
     */
    ListChangeListener<IsoListReport> listChangeListenerIsoListReport = null;
    ListChangeListener<IsoListReport> listChangeListenerAddDataBatchIsoListReport= null;

    /**
     * The single list the list view displays. The first page replaces its contents, and later
     * pages are appended to it.
     */
    ObservableList<IsoListReportChild> obsList = FXCollections.observableArrayList();
    private ResourceBundle statisticBundle;
    /**
     * Guard for batch loading: false while a later page is in flight, so further scrolls send no
     * extra request.
     */
    private boolean loadData= true;
    /**
     * 1-based page number of the last page requested. It is used with count to decide whether more
     * rows exist.
     */
    private int page = 1;
    /**
     * Total row count taken from the first element of the latest first-page reply.
     */
    int count = 0;

    private int byStatus = 2;
    private int byStatusType = 0;
    private String fromDate;
    private String toDate;
    private String recordTypeId;
    private String fieldId;

    @FXML
    private View isoStatisticView;

    @FXML
    private AppBar nssAppBar;

    @FXML
    CharmListView<IsoListReportChild, String> isoStatisticListReportListView;

    private ScrollBar scrollBar = null;

    /**
     * Each request replaces these lists, so listeners attach to the list returned by the latest
     * call.
     */
    ObservableList<IsoListReport> observableListGluonConnect = FXCollections.observableArrayList();
    ObservableList<IsoListReport> observableListGluonConnectAddData = FXCollections.observableArrayList();
    private StatisticIsoHelps statisticIsoHelps = new StatisticIsoHelps();
    public EventHandler<ScrollEvent> eventHandler = null;
    boolean isScrolling = false;

    /**
     * Loads the FXML file that sits next to this class. On an IOException it returns an empty View
     * instead of throwing.
     */
    @Deprecated
    public View getView() {
        View v;
        try {
            v = FXMLLoader.load(IsostatisticListReportController.class.getResource("isostatisticlistreport.fxml"));
        } catch(IOException e) {
            v = new View();
        }

        return v;
    }

    /**
     * Registers the show handlers, the app bar setup and the scroll paging before the view is
     * shown. When DocumentManager.swithOtherViewNotLoadData is set, the reset and the reload are
     * both skipped, so the earlier list and paging state stay as they were.
     */
    public void initialize() {
        statisticBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.views.statisticlist.statistics", DocumentManager.VI_LOCALE);
        this.isoStatisticView.setOnShowing(e -> {
            if (!DocumentManager.swithOtherViewNotLoadData) {
                resetParam();
            }
        });
        this.isoStatisticView.setOnShown(e -> {
            if (!DocumentManager.swithOtherViewNotLoadData) {
                this.initDataFindCommandList();
            }
        });
        // The app bar is cleared and rebuilt each time the view starts showing. Its back icon
        // switches to the "isostatisticprocedure" view.
        this.isoStatisticView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(
                        e -> HelpSwitchView.prepareEventBack("isostatisticprocedure")));

                nssAppBar.setTitleText(this.statisticBundle.getString("isostatisticlistreport"));
            }
        });

        loadMoreData();
        ComponentUtils.addNavGesture(isoStatisticView);
    }
    /**
     * Returns to page 1 with an empty list and re-enables batch loading, so a new first-page
     * request starts clean.
     */
    public void resetParam() {
        this.page = 1;
        this.count = 0;
        obsList.clear();
        this.loadData = true;
    }
    public void initDataFindCommandList() {
        // Nothing happens when there is no connection. Otherwise a progress bar is shown over the
        // list and page 1 is requested.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet){
                LoadDataWaitController.showProcessBar(isoStatisticListReportListView);
                // Filters are read from the cache on every show, so values changed in another view
                // apply to this request. The two dates are parsed as longs when passed in.
                this.fieldId = ServiceCache.getValue("fieldId");
                this.recordTypeId = ServiceCache.getValue("recordTypeId");
                this.fromDate = ServiceCache.getValue("fromProcessTime");
                this.toDate = ServiceCache.getValue("toProcessTime");
                observableListGluonConnect.clear();
                // The "true" string picks the ConnectUtil default values. Otherwise entries 0 to 3
                // of the account list supply the base URL and the next three arguments. Both calls
                // send page, a page size of 50, "receiveDate" and true.
                if("true".equals(DocumentManager.noLogin)) {
                    observableListGluonConnect = statisticIsoHelps.stnmtGetIsoListReport(
                            ConnectUtil.url + "/sh-portlet/service-hub/get-iso-list-report",
                            ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault,
                            byStatus, byStatusType, fieldId, recordTypeId, Long.parseLong(fromDate), Long.parseLong(toDate),
                            page, 50, "receiveDate", true);
                }
                else {
                    observableListGluonConnect = statisticIsoHelps.stnmtGetIsoListReport(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-list-report",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                            byStatus, byStatusType, fieldId, recordTypeId, Long.parseLong(fromDate), Long.parseLong(toDate),
                            page, 50, "receiveDate", true);
                }

                // The listener is attached after the call returns, so it reacts only to a change
                // made to the returned list after that point.
                listChangeListenerIsoListReport = new ListChangeListener<IsoListReport>() {
                    @Override
                    public void onChanged(Change<? extends IsoListReport> c) {
                        // Example: count 120 with 50 rows in the reply replaces obsList with those
                        // 50 rows. An empty row list leaves obsList as it is and sets a
                        // placeholder on the list view.
                        if (!c.getList().isEmpty()) {
                            IsoListReport isoListReport = c.getList().get(0);
                            if (isoListReport != null) {
                                count = isoListReport.getCount();
                                if (isoListReport.getList() != null && !isoListReport.getList().isEmpty()) {
                                    obsList.clear();
                                    obsList.addAll(isoListReport.getList());
                                }
                                else {
                                    isoStatisticListReportListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView("Kh\u00f4ng c\u00f3 d\u1eef li\u1ec7u n\u00e0o!"));
                                }
                            }
                        }

                        // Removing itself makes the listener one-shot, so later changes to this
                        // list cannot overwrite obsList.
                        observableListGluonConnect.removeListener(listChangeListenerIsoListReport);
                    }
                };

                observableListGluonConnect.addListener(listChangeListenerIsoListReport);

                isoStatisticListReportListView.setItems(obsList);
                // The lambda parameter is unused. Each call builds a new cell controller.
                isoStatisticListReportListView.setCellFactory((obsList) -> {
                    IsostatisticListReportCellController isostatisticListReportCellController = new IsostatisticListReportCellController();
                    return isostatisticListReportCellController;
                });
            }
        });
    }

    /**
     * On non-desktop platforms, a SCROLL_FINISHED handler looks up the scroll bar lazily, since
     * the bar exists only after the list view has been laid out.
     */
    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            isoStatisticView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            // Once a scroll bar is known, the lookup handler is no longer needed, so it is
            // removed.
            if (scrollBar != null) {
                isoStatisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }

        // On desktop every scroll event tries to load a batch. Repeated events are filtered by the
        // loadData and count checks inside addDataBatchFindCommandList.
        isoStatisticView.setOnScroll(scrollEvent -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                addDataBatchFindCommandList();
            }
        });
        isoStatisticView.setOnScrollFinished(scrollEvent -> {
            isScrolling = false;

            // Example with count 120: at page 2, 120 - 100 = 20, so the handler stays. At page 3,
            // 120 - 150 < 0, so it is removed.
            if ((count - (page * 50)) <= 0 && eventHandler != null) {
                // list da show het data -> remove Listener
                isoStatisticView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }

            appendDataChamListViewWhenScroll();
        });
    }

    /**
     * Time of the last accepted load attempt, used to space batch requests at least 1500 ms apart.
     */
    long mLastClickTime = 0;
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            // Chi cho phep thuc hien add more data sau 1.5s session truoc
            if (nv.doubleValue() == 1 && (System.currentTimeMillis() - this.mLastClickTime) >= 1500) {
                this.mLastClickTime = System.currentTimeMillis();
                if (!isScrolling) {
                    addDataBatchFindCommandList();
                }
            }
        }
    }

    /**
     * Finds the vertical bar among nodes with the scroll-bar style class and caches it. It stays
     * null until the list view has created such a node.
     */
    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            for (Node n : isoStatisticListReportListView.lookupAll(".scroll-bar")) {
                if (n instanceof ScrollBar) {
                    ScrollBar bar = (ScrollBar) n;
                    if (bar.getOrientation().equals(Orientation.VERTICAL)) {
                        scrollBar = bar;

                        break;
                    }
                }
            }
        }
    }

    /**
     * Requests the next page only when no batch is pending and count exceeds the rows already
     * covered. Example: count 120 at page 2 gives 120 > 100, so page 3 is requested. At page 3,
     * 120 > 150 fails and nothing is sent.
     */
    public void addDataBatchFindCommandList() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet){
                if (isLoadData() && count > (this.page * 50)) {
                    isoStatisticListReportListView.setRefreshIndicatorVisible(true);
                    // Clearing the flag before the page bump keeps a second scroll from requesting
                    // the same page. The listener below sets the flag back to true when the
                    // reply arrives.
                    setLoadData(false);
                    this.page++;
                    try {
                        // Clears the previous reply list before the new request replaces the
                        // reference.
                        observableListGluonConnectAddData.clear();
                        if("true".equals(DocumentManager.noLogin)) {
                            observableListGluonConnectAddData = statisticIsoHelps.stnmtGetIsoListReport(
                                    ConnectUtil.url + "/sh-portlet/service-hub/get-iso-list-report",
                                    ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, ConnectUtil.sessionDefault,
                                    byStatus, byStatusType, fieldId, recordTypeId, Long.parseLong(fromDate), Long.parseLong(toDate),
                                    page, 50, "receiveDate", true);
                        }
                        else {
                            observableListGluonConnectAddData = statisticIsoHelps.stnmtGetIsoListReport(
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-iso-list-report",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                    byStatus, byStatusType, fieldId, recordTypeId, Long.parseLong(fromDate), Long.parseLong(toDate),
                                    page, 50, "receiveDate", true);
                        }

                        listChangeListenerAddDataBatchIsoListReport = new ListChangeListener<IsoListReport>() {
                            @Override
                            public void onChanged(Change<? extends IsoListReport> c) {
                                if (!c.getList().isEmpty()) {
                                    IsoListReport isoListReport = c.getList().get(0);
                                    if (isoListReport != null && isoListReport.getList() != null) {
                                        // The last row is remembered before appending, so the view
                                        // scrolls back to the boundary between the old rows and
                                        // the new ones.
                                        IsoListReportChild isoListReportChild = obsList.get(obsList.size() - 1);
                                        obsList.addAll(isoListReport.getList());
                                        isoStatisticListReportListView.scrollTo(isoListReportChild);
                                        // Success sets loadData back to true, so the rollback
                                        // check below is skipped.
                                        setLoadData(true);
                                    }
                                }
                                // A reply without rows (a failed request) appends nothing: the page
                                // goes back and loading is allowed again, so the next scroll asks
                                // for the same page.
                                if (!isLoadData()) {
                                    page--;
                                    setLoadData(true);
                                }

                                // The refresh indicator is hidden and the listener removed in both
                                // the success and the failure case.
                                isoStatisticListReportListView.setRefreshIndicatorVisible(false);
                                observableListGluonConnectAddData.removeListener(listChangeListenerAddDataBatchIsoListReport);
                            }
                        };
                        observableListGluonConnectAddData.addListener(listChangeListenerAddDataBatchIsoListReport);

                    } catch (Exception ex) {
                        // An exception thrown while building the request is only printed. By then
                        // loadData is already false and page has already been incremented.
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
}
