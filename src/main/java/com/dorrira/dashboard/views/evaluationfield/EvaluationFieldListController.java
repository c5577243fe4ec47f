/*
 * Drives a paged list of statistic brief fields. When the view is shown, it reads a from/to time
 * range from the in-memory cache and requests rows start 0 to end 50 for the stored account. It
 * fills the list once the returned observable list changes. Scroll events then request further
 * pages of 50: on desktop on every scroll, and on mobile only when the vertical scroll bar sits at
 * 1.0 after scrolling stops. The start, end and count fields carry the paging position between
 * these handlers, and the loadData flag holds back a new batch request until the previous one
 * answers. Hiding the view clears the rows and resets the range and paging state.
 */
package com.dorrira.dashboard.views.evaluationfield;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.StatisticBriefFieldList;
import com.dorrira.dashboard.model.StatisticBriefFields;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.dashboard.widget.StatisticsByMonthCollapseCellController;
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
import javafx.scene.control.ScrollBar;
import javafx.scene.input.ScrollEvent;

public class EvaluationFieldListController {

    @FXML
    private View evaluationListView;

    @FXML
    private AppBar nssAppBar;

    @FXML
    CharmListView<StatisticBriefFieldList, String> statisticBriefFieldListCharmListView;

    /**
     * Shared by the first load, the batch appends and the hide handler; its size feeds count, and
     * its emptiness tells a late batch response that the view was hidden.
     */
    ObservableList<StatisticBriefFieldList> obsList = FXCollections.observableArrayList();
    /**
     * Both listeners are kept in fields so each lambda can remove itself from the list it observes
     * after its first change.
     */
    ListChangeListener<StatisticBriefFields> listChangeListenerStatisticBriefFields = null;
    ListChangeListener<StatisticBriefFields> listChangeListenerAddDataBatch = null;
    private DashboardHelps dashboardHelps = new DashboardHelps();
    /**
     * Request window sent to the service; end moves forward by 50 for each batch.
     */
    private int start = 0;
    private int end = 50;
    private boolean loadData = true;
    /**
     * Rows currently held; a full page leaves count equal to or above end, which is how
     * addDataBatch decides that another page may exist.
     */
    int count = 0;
    /**
     * Looked up lazily on mobile; appendDataChamListViewWhenScroll does nothing while this is
     * null.
     */
    private ScrollBar scrollBar = null;
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * True between a scroll event and the matching scroll-finished event.
     */
    boolean isScrolling = false;
    /**
     * Time of the last batch triggered from the scroll bar, used for a 1500 ms throttle.
     */
    long mLastClickTime = 0;
    /**
     * Range read from the cache in initCommon; 0 when the cached string is empty.
     */
    private long fromTime;
    private long toTime;

    /**
     * Loads the FXML that sits next to this class; on IOException it returns an empty View, so
     * callers always get a View.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(EvaluationFieldListController.class.getResource("evaluation_field_list.fxml"));
        } catch (IOException e) {
            view = new View();
        }
        return view;
    }

    /**
     * Registers the show, shown, scroll and hide handlers; the data itself is only requested
     * later, when the view is shown.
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
                // Clearing first drops the app bar items left by the previous view before this
                // view adds its own.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventBack("dashboard")));
                nssAppBar.setTitleText("Kết quả đánh giá hồ sơ theo lĩnh vực, loại hồ sơ");
            }
        });
    }

    private void initializeOnShown() {
        evaluationListView.setOnShown(event -> {
            initCommon();
            initData();
        });
    }

    /**
     * An empty cached string gives 0; any other value must parse as a long, or Long.parseLong
     * throws NumberFormatException.
     */
    public void initCommon() {
        String fromTimeString = ServiceCache.getValue("statistic_fromTime");
        fromTime = fromTimeString.isEmpty() ? 0 : Long.parseLong(fromTimeString);
        String toTimeString = ServiceCache.getValue("statistic_toTime");
        toTime = toTimeString.isEmpty() ? 0 : Long.parseLong(toTimeString);
    }

    /**
     * The service call returns an observable list that is filled later, so the rows are handled in
     * a change listener instead of being read at once.
     */
    private void initData() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                LoadDataWaitController.showProcessBar(statisticBriefFieldListCharmListView);
                ObservableList<StatisticBriefFields> statisticBriefFieldses = dashboardHelps.getStatisticBriefField(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluate-group-field-dashboard",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        fromTime,
                        toTime,
                        start,
                        end);
                listChangeListenerStatisticBriefFields = c -> {
                    // Only the first element is read, and only a code of 1 copies its rows; the
                    // list is replaced, not appended, so showing the view again starts over.
                    if (c.getList() != null && c.getList().get(0).getCode() == 1) {
                        List<StatisticBriefFieldList> statisticBriefFieldList = c.getList().get(0).getData().getList();
                        obsList.clear();
                        obsList.addAll(statisticBriefFieldList);
                        count = obsList.size();
                        statisticBriefFieldListCharmListView.setItems(obsList);
                        statisticBriefFieldListCharmListView.setCellFactory(view -> new StatisticsByMonthCollapseCellController());
                    }
                    // Removed after the first change so that later changes to the same list do not
                    // reload the view.
                    statisticBriefFieldses.removeListener(listChangeListenerStatisticBriefFields);
                };
                statisticBriefFieldses.addListener(listChangeListenerStatisticBriefFields);
            }
        });
    }

    /**
     * Puts paging back to start 0 and end 50 so the next show begins with the first page.
     */
    private void initializeOnHidden() {
        evaluationListView.setOnHidden(event -> {
            obsList.clear();
            start = 0;
            fromTime = 0L;
            toTime = 0L;
            start = 0;
            end = 50;
            count = 0;
        });
    }

    public void loadMoreData() {
        if (!Platform.isDesktop()) {
            // On mobile the list's vertical scroll bar is looked up once scrolling has finished
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }

            };
            // The mobile handler only locates the scroll bar; the actual batch trigger is the
            // setOnScrollFinished handler below.
            evaluationListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            if (scrollBar != null) {
                evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }
        // On desktop every scroll event calls addDataBatch; the loadData flag and the count >= end
        // test keep this from sending repeated requests.
        evaluationListView.setOnScroll(event -> {
            isScrolling = true;
            if (Platform.isDesktop()) {
                addDataBatch();
            }

        });
        evaluationListView.setOnScrollFinished(event -> {
            isScrolling = false;
            // When count is not above end, for example 50 rows with end 50, the scroll-bar lookup
            // handler is detached.
            if ((count - end) <= 0 && eventHandler != null) {
                evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
            appendDataChamListViewWhenScroll();
        });
    }

    /**
     * Loads the next page only when the scroll bar is at 1.0, at least 1500 ms have passed since
     * the last trigger, and no new scroll has started.
     */
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();

            if ((nv.doubleValue() == 1.0d)) {
                // Example: a trigger at time t sets mLastClickTime; another at t + 1000 is
                // ignored, and one at t + 1500 passes.
                if (System.currentTimeMillis() - mLastClickTime >= 1500) {
                    mLastClickTime = System.currentTimeMillis();
                    if (!isScrolling) {
                        addDataBatch();
                    }

                }

            }
        }
    }

    /**
     * Searches the list view's nodes with the scroll-bar style class and keeps the first vertical
     * one; once found, later calls do nothing.
     */
    public void getScrollBarAndCreateEvent() {
        if (scrollBar == null) {
            for (Node node : statisticBriefFieldListCharmListView.lookupAll(".scroll-bar")) {
                if (node instanceof ScrollBar) {
                    ScrollBar bar = (ScrollBar) node;
                    if (bar.getOrientation().equals(Orientation.VERTICAL)) {
                        scrollBar = bar;
                        break;
                    }
                }
            }
        }
    }

    private void addDataBatch() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                if (isLoadData()) {
                    // Example: 37 rows with end 50 means the last page came back short, so no
                    // further request is sent.
                    if (count >= end) {
                        statisticBriefFieldListCharmListView.setRefreshIndicatorVisible(true);
                        // Blocks overlapping requests until a response arrives, which sets the
                        // flag back to true.
                        setLoadData(false);
                        // Worked example: with count = 50 and end = 50, the next request uses
                        // start = 50 and end = 100.
                        start = count;
                        end += 50;
                        ObservableList<StatisticBriefFields> statisticBriefFieldGluon = dashboardHelps.getStatisticBriefField(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluate-group-field-dashboard",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                fromTime,
                                toTime,
                                start,
                                end);
                        listChangeListenerAddDataBatch = c -> {
                            // An empty obsList means the view was hidden meanwhile, so the page is dropped.
                            if (obsList.isEmpty()) {
                            } else if (c.getList() != null && (c.getList().get(0).getCode() == 1)) {
                                List<StatisticBriefFieldList> evaluationList = c.getList().get(0).getData().getList();
                                // The last row before appending is kept so the list can scroll
                                // back to it after the new rows are added.
                                StatisticBriefFieldList evaluation = obsList.get(obsList.size() - 1);
                                obsList.addAll(evaluationList);
                                statisticBriefFieldListCharmListView.scrollTo(evaluation);
                                count = obsList.size();
                            } else {
                                // On a failed or non-1 response, end drops back to start, e.g.
                                // start 50 and end 100 become end 50; count 50 then satisfies
                                // count >= end again and a retry is allowed.
                                end = start;
                            }
                            setLoadData(true);
                            statisticBriefFieldListCharmListView.setRefreshIndicatorVisible(false);
                            // This is removed after the first change, whether or not it succeeded.
                            statisticBriefFieldGluon.removeListener(listChangeListenerAddDataBatch);
                        };
                        statisticBriefFieldGluon.addListener(listChangeListenerAddDataBatch);
                    }
                }
            }
        });
    }

    /**
     * Read only by addDataBatch, where false means a batch request is still waiting for its
     * response.
     */
    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }
}
