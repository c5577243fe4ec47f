/*
 * Drives a Gluon mobile view that lists evaluation briefs and loads them in pages. When the view
 * is shown it reads filter values from ServiceCache, requests a first window of rows from the
 * evaluates-dashboard service, and fills a shared observable list once the returned list changes.
 * Scrolling requests the next 50-row window from the paging service and appends it: on desktop
 * every scroll event tries this, and elsewhere the vertical scroll bar must reach its end. The
 * start, end and count fields and the loadData flag carry paging state between calls. Hiding the
 * view resets them, so the next showing starts again from the first page.
 */
package com.dorrira.dashboard.views.evaluationbrief;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.EvaluationBrief;
import com.dorrira.dashboard.model.EvaluationBriefs;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;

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

public class EvaluationBriefListController {

    @FXML
    Label countNumberLabel;
    @FXML
    CharmListView<EvaluationBrief, String> dataListView;

    @FXML
    private View evaluationListView;

    @FXML
    private AppBar nssAppBar;

    @FXML
    private Label titleLabel;
    @FXML
    Label totalLabel;


    /**
     * Route read from the cache on each showing; the back button compares it to choose where to
     * return.
     */
    private String urlParamm;
    /**
     * Filter values sent with every request; officalsCode is only ever set to 0 here.
     */
    private long fromTime = 0;
    private long toTime = 0;
    private long statisticCode = 0;
    private long fieldCode = 0;
    private long officalsCode = 0;
    /**
     * Request window. end starts at the 50-row page size and grows by 50 for each further page.
     */
    private int start = 0;
    private int end = 50;
    /**
     * Sort column and direction are passed unchanged to both services.
     */
    private String orderByCol = "";
    private boolean orderByType = true;
    /**
     * Backing list of the list view. Both response listeners append to it, and hiding clears it.
     */
    ObservableList<EvaluationBrief> obsList = FXCollections.observableArrayList();
    private DashboardHelps dashboardHelps = new DashboardHelps();

    /**
     * Vertical scroll bar of the list view, looked up once and then cached.
     */
    private ScrollBar scrollBar = null;
    /**
     * False while a paging request is in flight, so overlapping scroll events start no second
     * request.
     */
    private boolean loadData = true;
    /**
     * Rows loaded so far. When count is at least end, the last page was full and another may
     * exist.
     */
    int count = 0;

    /**
     * These hold the most recent listener or handler created, so each can be removed later.
     */
    public ListChangeListener<EvaluationBriefs> listChangeListener = null;
    public ListChangeListener<EvaluationBriefs> listChangeListenerLoadMore = null;
    public EventHandler<ScrollEvent> eventHandler = null;

    boolean isScrolling = false;

    /**
     * Time of the last accepted load-more trigger, used to ignore repeats within 1.5 seconds.
     */
    long mLastClickTime = 0;

    public View getView() {
        View view;
        try {
            // If the FXML fails to load, the stack trace is printed and an empty View is returned
            // instead of throwing.
            view = FXMLLoader.load(EvaluationBriefListController.class.getResource("evaluation_brief_list.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Runs after FXML injection. It only registers handlers; no data is fetched until the view is
     * shown.
     */
    public void initialize() {
        initialComponent();
        initializeShowing();
        initializeOnShown();
        loadMoreData();
        initializeOnHidden();
    }

    private void initialComponent() {
        TransitionUtils.setTransitionView(evaluationListView);
    }

    private void initializeShowing() {
        evaluationListView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                // The arrow icon set next replaces this menu icon, so the back arrow is what
                // remains.
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    // urlParamm is filled by initCommon when the view is shown, before the button
                    // can be pressed.
                    if (urlParamm.equals("/sh-portlet/service-hub/evaluates-dashboard")) {
                        HelpSwitchView.prepareEventBack("dashboard");
                    } else {
                        HelpSwitchView.prepareEventBack("DASHBOARD_EVALUATION_FIELD_LIST");
                    }
                }));
                nssAppBar.setTitleText("Danh sách đánh giá hồ sơ");

            }
        });
    }

    private void initializeOnShown() {
        evaluationListView.setOnShown((e) -> {
            initCommon();
            initData();
        });
    }

    private void initializeOnHidden() {
        evaluationListView.setOnHidden((e) -> {
            // Clearing the list also tells a load-more response still in flight that it should
            // drop its rows.
            obsList.clear();
            fieldCode = 0;
            statisticCode = 0;
            start = 0;
            officalsCode = 0;
            fromTime = 0;
            toTime = 0;
            start = 0;
            end = 50;
            count = 0;
            // Re-enables paging in case the view was hidden while a request was pending.
            setLoadData(true);
        });
    }

    public void initCommon() {
        String fieldCodeString = ServiceCache.getValue("fieldCode");
        // Only fieldCode tolerates a null cache value. The other keys must be present, and any
        // non-numeric text makes parseLong throw.
        this.fieldCode = fieldCodeString != null && !fieldCodeString.isEmpty() ? Long.parseLong(fieldCodeString) : 0;

        String fromTimeString = ServiceCache.getValue("statistic_fromTime");
        this.fromTime = fromTimeString.isEmpty() ? 0 : Long.parseLong(fromTimeString);

        String toTimeString = ServiceCache.getValue("statistic_toTime");
        this.toTime = toTimeString.isEmpty() ? 0 : Long.parseLong(toTimeString);

        String statisticCodeString = ServiceCache.getValue("statistic_code");
        this.statisticCode = statisticCodeString.isEmpty() ? 0 : Long.parseLong(statisticCodeString);

        urlParamm = ServiceCache.getValue("dashboard_brief_value");

    }

    public void initData() {
        {
            // Runs the callback with the connectivity result. When offline, no request is made,
            // but the list is still bound and given its cell factory.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,
                    (internet) -> {
                        if (internet) {
                            LoadDataWaitController.showProcessBar(dataListView);
                            // The returned list is filled later. The first page uses the current
                            // start..end window, 0 to 50 after a reset.
                            ObservableList<EvaluationBriefs> evaluations = dashboardHelps.getEvaluatesDashboard(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluates-dashboard",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                    fieldCode, officalsCode, statisticCode, fromTime, toTime, start, end, orderByCol, orderByType);
                            listChangeListener = new ListChangeListener<EvaluationBriefs>() {
                                @Override
                                public void onChanged(Change<? extends EvaluationBriefs> c) {
                                    // Only element 0 of the response list is read. A null data
                                    // part or an empty row list shows the placeholder instead of
                                    // rows.
                                    if (c.getList().get(0).getData() != null) {
                                        if (!c.getList().get(0).getData().getList().isEmpty()) {
                                            List<EvaluationBrief> evaluationList = evaluations.get(0).getData().getList();
                                            obsList.addAll(evaluationList);
                                            // count here is the number of rows loaded, while the
                                            // label shows the total reported by the server.
                                            // addDataBatch compares count with end to decide
                                            // whether more pages exist.
                                            count = obsList.size();
                                            countNumberLabel.setText(evaluations.get(0).getData().getCount() + "");
                                        } else {
                                            ComponentUtils.setPlaceholderForCharmListView("Không tìm thấy dữ liệu nào!");
                                        }
                                    } else {
                                        ComponentUtils.setPlaceholderForCharmListView("Không tìm thấy dữ liệu nào!");
                                    }
                                    // The listener detaches after the first change, so each
                                    // request is handled exactly once.
                                    evaluations.removeListener(this);
                                }
                            };
                            evaluations.addListener(listChangeListener);
                        }
                        dataListView.setItems(obsList);
                        dataListView.setCellFactory(c -> new EvaluationBriefCellController());
                    });
        }
    }

    public void loadMoreData() {
        // On touch platforms the scroll bar is found lazily on the first finished scroll.
        // scrollBar is still null during initialize, so the removal below does not run then.
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            evaluationListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

            if (scrollBar != null)
                evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
        }

        evaluationListView.setOnScroll((event) -> {
            isScrolling = true;
            // On desktop each scroll event tries to load more, and addDataBatch's own checks
            // decide whether to fetch.
            if (Platform.isDesktop()) {
                addDataBatch();
            }
        });

        evaluationListView.setOnScrollFinished((event) -> {
            isScrolling = false;
            // The lookup handler is dropped once count no longer exceeds end.
            if (count - end <= 0 && eventHandler != null) {
                evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            appendDataChamListViewWhenScroll();
        });

    }

    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            // Loads only when the bar sits exactly at 1.0. A trigger within 1500 ms of the last
            // accepted one is ignored, but an accepted trigger updates the timestamp even when
            // isScrolling blocks the load.
            if (nv.doubleValue() == 1.0) {
                if (System.currentTimeMillis() - mLastClickTime < 1500) {
                } else {
                    mLastClickTime = System.currentTimeMillis();
                    if (isScrolling == false) {
                        addDataBatch();
                    }
                }
            }
        }
    }

    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            for (Node bar : dataListView.lookupAll(".scroll-bar")) {
                if (bar instanceof ScrollBar) {
                    if (((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
                        // the first vertical scroll bar wins
                        scrollBar = (ScrollBar) bar;
                        break;
                    }
                }
            }
        }
    }

    private void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,
                (internet -> {
                    if (internet) {
                        if (isLoadData()) {
                            // Example: the first page returned 50 rows, so count 50 >= end 50;
                            // start becomes 50 and end 100. With 37 rows, count 37 < 50 and no
                            // further page is requested.
                            if (count >= end) {
                                dataListView.setRefreshIndicatorVisible(true);
                                setLoadData(false);
                                start = count;
                                end = end + 50;
                                ObservableList<EvaluationBriefs> evaluations = dashboardHelps.getEvaluatesPagingDashboard(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluates-paging-dashboard",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)
                                        , DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fieldCode, officalsCode, statisticCode, fromTime, toTime, start, end, orderByCol, orderByType);

                                listChangeListenerLoadMore = new ListChangeListener<EvaluationBriefs>() {
                                    @Override
                                    public void onChanged(Change<? extends EvaluationBriefs> c) {
                                        if (c.getList().get(0) != null) {
                                            if (obsList.isEmpty()) {
                                                // the view was hidden meanwhile, so these rows are dropped
                                                dataListView.setRefreshIndicatorVisible(false);
                                                evaluations.removeListener(this);
                                                return;
                                            }
                                            // A missing data part rolls end back by one page and
                                            // re-enables loading so a later scroll can retry.
                                            // start is recomputed from count on that retry.
                                            if (c.getList().get(0).getData() == null) {
                                                end -= 50;
                                                setLoadData(true);
                                                dataListView.setRefreshIndicatorVisible(false);
                                                evaluations.removeListener(this);
                                                return;
                                            }
                                            List<EvaluationBrief> evaluationList = evaluations.get(0).getData().getList();
                                            // The previous last row is captured before appending,
                                            // so scrollTo keeps the viewport where the user
                                            // stopped rather than jumping. The list is known to be
                                            // non-empty here.
                                            EvaluationBrief evaluation = obsList.get(obsList.size() - 1);
                                            obsList.addAll(evaluationList);
                                            dataListView.scrollTo(evaluation);
                                            totalLabel.setText(String.valueOf(obsList.size()));
                                            count = obsList.size();
                                            setLoadData(true);
                                            countNumberLabel.setText(String.valueOf(count));
                                            dataListView.setRefreshIndicatorVisible(false);
                                            evaluations.removeListener(this);
                                        }
                                    }
                                };
                                evaluations.addListener(listChangeListenerLoadMore);
                            }
                        }
                    }
                }));

    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
}
