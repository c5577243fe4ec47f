/*
 * Shows a paged list of statistic documents fetched from a remote report service, 50 per page.
 * Each time the view is shown, filter values stored as strings in ServiceCache are parsed and the
 * counters and list are reset. When a connection is available, a daemon thread calls one of four
 * StatisticHelps report methods, chosen by the cached navigation key. Results arrive through a
 * one-shot listener on the returned list and are appended to obsList on the FX thread. Scrolling
 * to the bottom calls addDataBatch, which requests the next page while loadData blocks overlapping
 * requests.
 */
package com.dorrira.documentmanager.statistics.views.statisticlist;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doclist.views.DocCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.documentmanager.statistics.StatisticHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.TransitionUtils;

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
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.input.ScrollEvent;

/**
 * FXML Controller class
 */
public class StatisticDocListController {

    /**
     * Shared by initData for page 1 and loadAddData for later pages.
     */
    public StatisticHelps statisticHelps = new StatisticHelps();
    /**
     * Backing list of the list view: cleared in initCommon and appended to only inside
     * Platform.runLater, so changes reach the view on the FX thread.
     */
    public ObservableList<Document> obsList = FXCollections.observableArrayList();
    /**
     * Read from ServiceCache whenever the view becomes showing, and used to pick the title, the
     * report method and the cell factory argument; any value other than the three recognised keys
     * selects the assign report.
     */
    public String navigationChoiceTreeItem;
    public boolean docCommand;
    /**
     * These filter values are parsed in initCommon and passed unchanged to every page request.
     */
    public long fromTime;
    public long toTime;
    public long docTypeId;
    public long departmentId;
    public int statisticCode;
    public long docBookId;
    public long groupdoctype;
    /**
     * count is the total taken from statistic_count and end is the number of items requested so
     * far; for count 120, end goes from 50 to 100 (page 2), then 150 (page 3), after which count >
     * end fails and no more pages are requested.
     */
    public int count = 0;
    public int end = 0;
    /**
     * Set to false while a page request is pending; it becomes true again in initCommon or when a
     * later page returns items.
     */
    public boolean loadData = true;
    public ResourceBundle statisticsBundle;
    /**
     * The application's shared app bar, hidden while this view shows its own nssAppBar.
     */
    public AppBar appBar;

    @FXML
    public View statisticView;
    @FXML
    public AppBar nssAppBar;
    @FXML
    public CharmListView<Document, String> statisticListListView;
    @FXML
    public Label totalLabel;
    @FXML
    public Label countNumberLabel;

    /**
     * Loads the FXML next to this class; on IOException it prints the trace and returns an empty
     * View instead of failing.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDocListController.class.getResource("statisticdoclist.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        initialBundle();
        initialComponent();
        initialOnShown();
        initialShowingProperty();
        loadMoreData();
    }

    public void initialBundle() {
        statisticsBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.views.statisticlist.statistics", DocumentManager.VI_LOCALE);
    }

    public void initialComponent() {
        TransitionUtils.setTransitionView(statisticView);
        statisticListListView.setFloatingHeaderVisible(false);
    }

    public void initialOnShown() {
        // When DocumentManager.swithOtherViewNotLoadData is true, neither the reset nor the reload
        // happens, so the list keeps its current contents.
        statisticView.setOnShown(e -> {
            if (!DocumentManager.swithOtherViewNotLoadData) {
                // initCommon must run before initData because the request uses the freshly parsed
                // filters and expects an empty obsList.
                initCommon();
                initData();
                DocumentManager.DETAIL_TASK_VIEW = -1;
            }
        });
    }

    public void initialShowingProperty() {
        // Runs on every change to true, so the global app bar is hidden again and the title is
        // rebuilt for the current key each time; setManaged(false) removes it from layout as well
        // as from sight.
        statisticView.showingProperty().addListener((obs, oldValue, newValue) -> {
            if (newValue) {
                appBar = MobileApplication.getInstance().getAppBar();
                appBar.setVisible(false);
                appBar.setManaged(false);

                navigationChoiceTreeItem = ServiceCache.getValue("navigation_choice_treeitem");
                nssAppBar.clear();
                if ("statisticdocfrom".equals(navigationChoiceTreeItem)) {
                    nssAppBar.setTitleText(statisticsBundle.getString("docfromlist"));
                } else if ("statisticdocto".equals(navigationChoiceTreeItem)) {
                    nssAppBar.setTitleText(statisticsBundle.getString("doctolist"));
                } else if ("statisticdocinternal".equals(navigationChoiceTreeItem)) {
                    nssAppBar.setTitleText(statisticsBundle.getString("docinternallist"));
                } else {
                    nssAppBar.setTitleText(statisticsBundle.getString("docassignlist"));
                }
                // The back handler reads the cache key again at click time instead of using the
                // field captured above.
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
                }));
            }
        });
    }

    public void initCommon() {
        String fromTimeString = ServiceCache.getValue("statistic_fromTime");
        // An empty value falls back to 0; a non-numeric value makes Long.parseLong throw
        // NumberFormatException. Of these values, only groupdoctype is also checked for null.
        fromTime = fromTimeString.isEmpty() ? 0L : Long.parseLong(fromTimeString);
        String toTimeString = ServiceCache.getValue("statistic_toTime");
        toTime = toTimeString.isEmpty() ? 0L : Long.parseLong(toTimeString);
        String docTypeIdString = ServiceCache.getValue("statistic_docTypeId");
        docTypeId = docTypeIdString.isEmpty() ? 0L : Long.parseLong(docTypeIdString);
        String docCommandString = ServiceCache.getValue("statistic_command");
        // Boolean.parseBoolean is true only for "true" in any letter case; every other non-empty
        // text gives false.
        docCommand = docCommandString.isEmpty() ? false : Boolean.parseBoolean(ServiceCache.getValue("statistic_command"));
        String departmentIdString = ServiceCache.getValue("statistic_departmentId");
        departmentId = departmentIdString.isEmpty() ? 0L : Long.parseLong(departmentIdString);
        String statisticCodeString = ServiceCache.getValue("statistic_code");
        statisticCode = statisticCodeString.isEmpty() ? 0 : Integer.parseInt(statisticCodeString);
        String statisticCountString = ServiceCache.getValue("statistic_count");
        String statisticCount = statisticCountString.isEmpty() ? "0" : statisticCountString;
        String docBookIdString = ServiceCache.getValue("statistic_docBookId");
        docBookId = docBookIdString.isEmpty() ? 0L : Long.parseLong(docBookIdString);
        String groupdoctypeString = ServiceCache.getValue("statistic_groupdoctype");
        // Unlike the other ids, a missing or empty group type defaults to -1 rather than 0.
        groupdoctype = groupdoctypeString == null || groupdoctypeString.isEmpty() ? -1L : Long.parseLong(groupdoctypeString);
        // end starts at 50 because initData always requests page 1 with 50 items.
        count = Integer.valueOf(statisticCount);
        end = 50;
        loadData = true;
        totalLabel.setText(statisticsBundle.getString("countall"));
        countNumberLabel.setText(String.valueOf(count));

        obsList.clear();
    }

    public void initData() {
        // Nothing is requested when there is no connection, leaving the just-cleared list empty.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                // Page size 50 and page 1 are fixed here; the base address from
                // OBSERVABLELIST_ACCOUNT index 0 gets the service path appended, and indexes 1 to
                // 3 are passed through.
                LoadDataWaitController.showProcessBar(statisticListListView);
                Runnable taskR = () -> {
                    // The request runs off the FX thread, so the UI stays responsive while
                    // StatisticHelps works.
                    ThreadUtils.delay(200);
                    ObservableList<Document> observableListGluonConnect;
                    if ("statisticdocfrom".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect
                                = statisticHelps.getDocFromsReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                        "02", "020105",
                                        fromTime, toTime, departmentId, docTypeId, docCommand, 0L, statisticCode, groupdoctype,
                                        50, 1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else if ("statisticdocto".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect
                                = statisticHelps.getDocTosReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                        "02", "020205",
                                        fromTime, toTime, departmentId, docBookId, 0L, statisticCode, groupdoctype,
                                        50, 1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else if ("statisticdocinternal".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect = statisticHelps.getDocInternalReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "02", "020307", fromTime,
                                toTime, departmentId, 0L, statisticCode, 50, 1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else {
                        observableListGluonConnect = statisticHelps.getDocAssignReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "05", "050003", fromTime,
                                toTime, departmentId, statisticCode, 50, 1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    }
                    // One-shot listener: detaches itself after the first result arrives
                    listChangeListener = (ListChangeListener.Change<? extends Document> c) -> {
                        // The listener is attached only after the call returns its list, and items
                        // are copied only from a non-empty change.
                        if (!c.getList().isEmpty()) {
                            javafx.application.Platform.runLater(() -> {
                                obsList.addAll(c.getList());
                            });
                        }
                        // Removal happens whether or not items arrived, so a later change to the
                        // same list is ignored.
                        observableListGluonConnect.removeListener(listChangeListener);
                    };
                    observableListGluonConnect.addListener(listChangeListener);
                };
                Thread thread = new Thread(taskR);
                // As a daemon thread it does not keep the JVM alive if the application exits while
                // a request is pending.
                thread.setDaemon(true);
                thread.start();
                // Items and cell factory are reset on each show so the cells receive the current
                // navigation key.
                statisticListListView.setItems(obsList);
                statisticListListView.setCellFactory(v -> new DocCellController(statisticsBundle, navigationChoiceTreeItem));
            }
        });
    }
    /**
     * True between a SCROLL event and the following SCROLL_FINISHED;
     * appendDataChamListViewWhenScroll loads only when it is false.
     */
    boolean isScrolling = false;

    /**
     * On desktop every scroll event tries addDataBatch. Elsewhere, a SCROLL_FINISHED handler
     * locates the scroll bar, and the scroll-finished callback loads more when the bar reaches its
     * end.
     */
    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            // At initialize time scrollBar is still null, so the handler stays attached until the
            // bar is found.
            statisticListListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                statisticListListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }

        statisticListListView.setOnScroll((ScrollEvent t) -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                addDataBatch();
            }
            t.consume();
        });

        statisticListListView.setOnScrollFinished((ScrollEvent t) -> {
            isScrolling = false;
            // Once end reaches count, all pages have been requested; for count 80 and end 100 the
            // locating handler is removed.
            if (count - end <= 0 && eventHandler != null) {
                statisticListListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            // isScrolling was cleared just above, so the bottom check here can pass its
            // !isScrolling test.
            appendDataChamListViewWhenScroll();
            t.consume();
        });
    }

    /**
     * Sends the same four report requests as initData, but for the given page, and appends the
     * results instead of replacing them.
     */
    public void loadAddData(int numberPage) {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                Runnable taskR = () -> {
                    ObservableList<Document> observableListGluonConnect;
                    if ("statisticdocfrom".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect
                                = statisticHelps.getDocFromsReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                        "02", "020105", fromTime, toTime,
                                        departmentId, docTypeId, docCommand, 0L, statisticCode, groupdoctype, 50, numberPage,
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else if ("statisticdocto".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect
                                = statisticHelps.getDocTosReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                        "02", "020205",
                                        fromTime, toTime, departmentId, docBookId, 0L, statisticCode, groupdoctype, 50,
                                        numberPage, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else if ("statisticdocinternal".equals(navigationChoiceTreeItem)) {
                        observableListGluonConnect = statisticHelps.getDocInternalReportGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "02", "020307", fromTime,
                                toTime, departmentId, 0L, statisticCode, 50, numberPage, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    } else {
                        observableListGluonConnect = statisticHelps.getDocAssignReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "05", "050003", fromTime,
                                toTime, departmentId, statisticCode, 50, numberPage, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    }
                    listChangeListenerLoadMore = (ListChangeListener.Change<? extends Document> c) -> {
                        if (!c.getList().isEmpty()) {
                            javafx.application.Platform.runLater(() -> {
                                // The last existing item is captured before appending so scrollTo
                                // can keep the view at the boundary between the old and new items.
                                Document document = obsList.get(obsList.size() - 1);
                                obsList.addAll(c.getList());
                                statisticListListView.scrollTo(document);
                                // Only a non-empty page reopens loading for addDataBatch.
                                setLoadData(true);
                            });
                        }
                        // The refresh indicator shown by addDataBatch is hidden after any result,
                        // empty or not.
                        statisticListListView.setRefreshIndicatorVisible(false);
                        observableListGluonConnect.removeListener(listChangeListenerLoadMore);
                    };
                    observableListGluonConnect.addListener(listChangeListenerLoadMore);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }
    public ListChangeListener<Document> listChangeListener = null;
    public ListChangeListener<Document> listChangeListenerLoadMore = null;

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
    public ScrollBar scrollBar = null;

    /**
     * The vertical scroll bar exists only after the list view's skin is built, so it is looked up
     * lazily and cached; once found, later calls do nothing.
     */
    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            for (Node bar : statisticListListView.lookupAll(".scroll-bar")) {
                if (bar instanceof ScrollBar && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
                    scrollBar = (ScrollBar) bar;
                    return;
                }
            }
        }
    }
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * Time of the last accepted bottom-reached load, used to drop repeats within 1500 ms.
     */
    long mLastClickTime = 0;

    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            // A value of 1.0 means the vertical bar is at its end.
            if (nv.doubleValue() == 1.0) {
                // For example, a load accepted at 10000 ms blocks one at 11000 ms; the next
                // allowed one is at or after 11500 ms.
                if ((System.currentTimeMillis() - mLastClickTime >= 1500)) {
                    mLastClickTime = System.currentTimeMillis();
                    if (!isScrolling) {
                        addDataBatch();
                    }
                }
            }
        }
    }

    public void addDataBatch() {
        // Both conditions are needed: loadData prevents a second request while one is pending, and
        // count > end stops requests after the last page.
        if (isLoadData() && count > end) {
            statisticListListView.setRefreshIndicatorVisible(true);
            setLoadData(false);
            end += 50;
            // end is always a multiple of 50 here, so dividing gives the 1-based page number; end
            // 100 asks for page 2.
            int numberPage = end / 50;
            loadAddData(numberPage);
        }
    }
}
