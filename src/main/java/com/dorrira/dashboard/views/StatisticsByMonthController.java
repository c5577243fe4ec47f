/*
 * Drives a month-by-month statistics screen: each time the view is shown it reads the statistic
 * kind from ServiceCache, resets paging and requests data for the current month. The data is a
 * summary, a per-field or grouped-field list, and a per-official list. Each request returns an
 * observable list that dashboardHelps fills later; a one-shot ListChangeListener copies element
 * 0's data into labels or list views and then detaches. The arrows shift monthCount by one month
 * and repeat the same reset-then-refresh order. Scroll handlers page the fields and officials
 * lists in steps of 50, gated by the shared loadData flag and the server-reported counts.
 */
package com.dorrira.dashboard.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.ToggleButtonGroup;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefFieldList;
import com.dorrira.dashboard.model.StatisticBriefFields;
import com.dorrira.dashboard.model.StatisticBriefLists;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.dashboard.widget.StatisticsByMonthCellController;
import com.dorrira.dashboard.widget.StatisticsByMonthCollapseCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.List;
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
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class StatisticsByMonthController {

    @FXML
    private View briefView;

    /**
     * Rows of the flat fields list view: replaced wholesale by the first response, appended to by
     * each later page, and emptied by resetParam.
     */
    ObservableList<StatisticBrief> obsFieldsList = FXCollections.observableArrayList();
    /**
     * Rows of the officials list view, filled and paged the same way as obsFieldsList but through
     * the officials offsets.
     */
    ObservableList<StatisticBrief> obsOfficialsList = FXCollections.observableArrayList();
    /**
     * Rows of the grouped fields list, used only for "type_evaluate"; it is loaded in a single
     * request and never paged.
     */
    ObservableList<StatisticBriefFieldList> obsGroupFieldsList = FXCollections.observableArrayList();

    @FXML
    private Label titleLabel;

    @FXML
    private Label titleFieldLabel;

    @FXML
    private VBox briefVBox;

    @FXML
    Label leftValueNameLabel, centerValueNameLabel, rightValueNameLabel, leftValueLabel, centerValueLabel,
            rightValueLabel, centerValuePercentageNameLabel, centerValuePercentageLabel, reflectLabel, reflectNameLabel;

    @FXML
    HBox reflectHBox;

    @FXML
    CharmListView<StatisticBrief, String> contentFieldsCharmListView;

    @FXML
    CharmListView<StatisticBriefFieldList, String> contentGroupFieldsCharmListView;

    @FXML
    CharmListView<StatisticBrief, String> contentOfficialsCharmListView;

    @FXML
    private ToggleButton officialsToggleButton, fieldToggleButton;

    @FXML
    private ImageView nextImageView, preImageView;

    //  solve when scroll data cham list view
    private String urlFields = "", urlOfficials = "";
    /**
     * Vertical bar of the fields list. It is null until found, and then it is kept for the
     * controller's lifetime.
     */
    private ScrollBar scrollBar = null;
    /**
     * Vertical bar of the officials list, kept the same way.
     */
    private ScrollBar officialsScrollBar = null;
    /**
     * Paging gate shared by addDataBatchFields and addDataBatchOfficials: each one checks it
     * before requesting, clears it while its page is in flight, and sets it back in the response
     * listener.
     */
    private boolean loadData = true;

    //    pagining fields
    int countFields = 0, countOfficials = 0;
    /**
     * Offsets sent with each fields request; each page adds 50 to both. With countFields 120 the
     * first load asks 0..50, then 50..100 and 100..150 follow, and paging stops once 120 > 150
     * fails.
     */
    private int startFields = 0, endFields = 50;
    /**
     * Officials offsets, paged the same way but compared with countOfficials.
     */
    private int startOfficials = 0, endOfficials = 50;

    //  loaddata when visible
    LoadDataWaitController loadDataWaitController;

    //    add compennent navbar
    @FXML
    private AppBar nssAppBar;

    /**
     * Loaded in initialize; refeshUI and the toggle handlers read title texts from it by key.
     */
    private ResourceBundle dashboardBundle;

    // add filter chip
    @FXML
    private ToggleButtonGroup typeFilterToggleButtonGroup;
    /**
     * Read from ServiceCache on every show. refeshUI handles five values; any other value leaves
     * the titles and lists as they are.
     */
    private String statisticsByMonthType;

    /**
     * Fixed to today when the controller is built; the next arrow hides once monthCount reaches
     * this month and year.
     */
    private LocalDate monthMax = LocalDate.now();
    /**
     * Month currently displayed; every request method reads this field for its first-day and
     * last-day range.
     */
    private LocalDate monthCount = LocalDate.now();

    /**
     * Each getter on it returns an observable list that is filled later, which is why every caller
     * waits on a ListChangeListener.
     */
    private DashboardHelps dashboardHelps = new DashboardHelps();

    /**
     * Each field holds the most recent one-shot listener of its kind; the listener removes itself
     * after the first change it sees.
     */
    ListChangeListener<StatisticBriefs> listChangeListenerStatisticBriefs = null;
    ListChangeListener<StatisticBriefFields> listChangeListenerStatisticBriefGroupFields = null;
    ListChangeListener<StatisticBriefLists> listChangeListenerStatisticBriefFields = null;
    ListChangeListener<StatisticBriefLists> listChangeListenerStatisticBriefOfficials = null;
    ListChangeListener<StatisticBriefLists> listChangeListenerAddDataBatchFields = null;
    ListChangeListener<StatisticBriefLists> listChangeListenerAddDataBatchOfficials = null;

    /**
     * Mobile-only SCROLL_FINISHED handler that looks up the scroll bars; it stays null on desktop.
     */
    public EventHandler<ScrollEvent> eventHandler = null;
    /**
     * True from a scroll event until scroll-finished, so a scroll-end check does not load a page
     * while the user is still scrolling.
     */
    boolean isScrolling = false;
    /**
     * Time of the last scroll-end page trigger, used to allow at most one trigger per 1500 ms.
     */
    long mLastClickTime = 0;

    /**
     * Called after FXML injection. It wires listeners, icons and handlers; no data is fetched
     * until the view is shown.
     */
    public void initialize() {
        // Bundle base name is fixed next to this view, with the locale taken from
        // DocumentManager.VI_LOCALE.
        dashboardBundle = ResourceBundle.getBundle("com.dorrira.dashboard.views.dashboard", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(briefView);

        // On each showing the shared app bar is rebuilt: cleared first so items from the previous
        // view do not pile up, then given a back arrow to "dashboard", a title and a notification
        // icon.
        briefView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("dashboard")));
                nssAppBar.setTitleText("Dashboard");
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_calendar"));
            }
        });

        briefView.setOnShown(e -> {

            // Restarting from the current month means reopening the view never resumes at the
            // month the user last browsed.
            monthCount = LocalDate.now();
            reflectHBox.setVisible(false);
            reflectHBox.setManaged(false);
            // statisticsByMonthType must be set here, before resetParam and refeshUI, because both
            // branch on it.
            statisticsByMonthType = ServiceCache.getValue("statistics_by_month_type");

            // "type_evaluate" shows the grouped list; every other kind shows the flat fields list.
            // The officials list starts hidden either way, matching the field toggle that
            // resetParam selects.
            if (statisticsByMonthType.equals("type_evaluate")) {
                contentGroupFieldsCharmListView.setVisible(true);
                contentGroupFieldsCharmListView.setManaged(true);
                contentFieldsCharmListView.setVisible(false);
                contentFieldsCharmListView.setManaged(false);
                contentOfficialsCharmListView.setVisible(false);
                contentOfficialsCharmListView.setManaged(false);
            } else {
                contentGroupFieldsCharmListView.setVisible(false);
                contentGroupFieldsCharmListView.setManaged(false);
                contentFieldsCharmListView.setVisible(true);
                contentFieldsCharmListView.setManaged(true);
                contentOfficialsCharmListView.setVisible(false);
                contentOfficialsCharmListView.setManaged(false);
            }

            // refeshUI's requests send startFields/endFields and startOfficials/endOfficials, so
            // the offsets must be back at 0 and 50 before it runs.
            resetParam();

            refeshUI(monthCount);
            // The shown month equals monthMax, so there is no later month to move to.
            nextImageView.setVisible(false);

        });

        nextImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_white.png",
                DocumentManager.class));

        preImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/left_arrow_white.png",
                DocumentManager.class));

        // Same reset, shift and refresh order as on show. Both month and year are compared, so the
        // same month of an earlier year does not hide the arrow.
        nextImageView.setOnMouseReleased(e -> {
            preImageView.setVisible(true);

            resetParam();

            monthCount = monthCount.plusMonths(1);

            refeshUI(monthCount);

            if (monthCount.getMonthValue() == monthMax.getMonthValue() && monthCount.getYear() == monthMax.getYear()) {
                nextImageView.setVisible(false);
            }
        });

        // No lower bound is checked. Stepping back always leaves monthCount before monthMax, so
        // the next arrow is shown again.
        preImageView.setOnMouseReleased(e -> {

            nextImageView.setVisible(true);

            resetParam();

            monthCount = monthCount.minusMonths(1);

            refeshUI(monthCount);

        });

        // Only swaps which list is visible and resets the subtitle; nothing is re-fetched.
        // Consuming the event keeps the release from reaching parent handlers.
        fieldToggleButton.setOnMouseReleased(e -> {
            e.consume();

            titleFieldLabel.setText(dashboardBundle.getString("violationorderfield"));
            if (statisticsByMonthType.equals("type_evaluate")) {
                contentGroupFieldsCharmListView.setVisible(true);
                contentGroupFieldsCharmListView.setManaged(true);
                contentOfficialsCharmListView.setVisible(false);
                contentOfficialsCharmListView.setManaged(false);
            } else {
                contentFieldsCharmListView.setVisible(true);
                contentFieldsCharmListView.setManaged(true);
                contentOfficialsCharmListView.setVisible(false);
                contentOfficialsCharmListView.setManaged(false);
            }

        });

        // Mirror of the field toggle, showing the officials list instead of the flat or grouped
        // fields list.
        officialsToggleButton.setOnMouseReleased(e -> {
            e.consume();

            titleFieldLabel.setText(dashboardBundle.getString("violationorderofficals"));

            if (statisticsByMonthType.equals("type_evaluate")) {
                contentGroupFieldsCharmListView.setVisible(false);
                contentGroupFieldsCharmListView.setManaged(false);
                contentOfficialsCharmListView.setVisible(true);
                contentOfficialsCharmListView.setManaged(true);
            } else {
                contentFieldsCharmListView.setVisible(false);
                contentFieldsCharmListView.setManaged(false);
                contentOfficialsCharmListView.setVisible(true);
                contentOfficialsCharmListView.setManaged(true);
            }

        });

        // Scroll handlers are installed once here and stay for the controller's lifetime.
        loadMoreData();

        ComponentUtils.addNavGesture(briefView);

    }

    /**
     * Loads the FXML next to this class. On IOException it prints the trace and returns an empty
     * View, so the caller always gets a View. The local briefView shadows the field, which is not
     * touched.
     */
    @Deprecated
    public View getView() {

        View briefView;

        try {

            FXMLLoader method = new FXMLLoader(StatisticsByMonthController.class.getResource("staticsbymounth.fxml"));
            briefView = method.load();

        } catch (IOException e) {

            e.printStackTrace();

            briefView = new View();

        }

        return briefView;

    }

    //    get type brief by month
    public void initStatisticsByMonth(String url, String type, LocalDate mountCount) {
        // Without a connection nothing is requested and the summary labels keep their previous
        // values.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // The request URL is account entry 0 followed by the endpoint path, and entries 1
                // to 3 are passed along. The range runs from the first to the last day of the
                // given month.
                ObservableList<StatisticBriefs> getStatisticBriefs = dashboardHelps.getStatisticBriefs(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(mountCount)),
                        DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(mountCount)));

                // Reads only element 0's data. type comes from the "statistics_by_month_type1"
                // cache key, not statisticsByMonthType. "type1" fills the in-due layout and
                // "type2" the satisfaction layout plus the reflect row; any other value changes no
                // label.
                listChangeListenerStatisticBriefs = new ListChangeListener<StatisticBriefs>() {
                    @Override
                    public void onChanged(Change<? extends StatisticBriefs> c) {
                        if (c.getList() != null && c.getList().get(0).getData() != null) {
                            StatisticBrief statisticBrief = c.getList().get(0).getData();
                            switch (type) {
                                case "type1":
                                    leftValueNameLabel.setText(statisticBrief.getReceivedName());
                                    leftValueLabel.setText(String.valueOf(statisticBrief.getReceived()));

                                    centerValueNameLabel.setText(statisticBrief.getInDueDateName());
                                    centerValueLabel.setText(String.valueOf(statisticBrief.getInDueDate()));

                                    centerValuePercentageNameLabel.setText(statisticBrief.getInDueDateName());

                                    double percentInDueTime;
                                    // The in-due share is taken over processed plus processing,
                                    // not over received. For inDueDate 30, processed 35 and
                                    // processing 5: 30 / 40 * 100 = 75. A zero denominator shows
                                    // 100 instead of dividing by zero.
                                    if (statisticBrief.getProcessed() + statisticBrief.getProcessing() > 0) {
                                        percentInDueTime = Double.valueOf(statisticBrief.getInDueDate()) /
                                                Double.valueOf(statisticBrief.getProcessed() + statisticBrief.getProcessing());
                                        percentInDueTime *= 100;
                                    } else
                                        percentInDueTime = 100;

                                    // "##.#" keeps at most one fraction digit and drops a zero
                                    // one: 75.0 shows as "75%", and 2/3 * 100 shows as "66.7%".
                                    centerValuePercentageLabel.setText(new DecimalFormat("##.#").format(percentInDueTime) + "%");
                                    rightValueNameLabel.setText(statisticBrief.getOutOfTimeName());
                                    rightValueLabel.setText(String.valueOf(statisticBrief.getOutOfTime()));

                                    // Only "type2" has reflect values, so the row is hidden here
                                    // and shown in that branch.
                                    reflectHBox.setVisible(false);
                                    reflectHBox.setManaged(false);
                                    break;
                                case "type2":
                                    leftValueNameLabel.setText(statisticBrief.getEvaluateName());
                                    leftValueLabel.setText(String.valueOf(statisticBrief.getEvaluate()));

                                    centerValueNameLabel.setText(statisticBrief.getSatisfiedName());
                                    centerValueLabel.setText(String.valueOf(statisticBrief.getSatisfied()));
                                    double satisfiedPercent;
                                    // Satisfied share of all rated results: 9 satisfied and 3
                                    // unsatisfied give 9 / 12 * 100 = 75. Zero on both sides shows
                                    // 100.
                                    if (statisticBrief.getSatisfied() + statisticBrief.getUnSatisfied() > 0) {
                                        satisfiedPercent = Double.valueOf(statisticBrief.getSatisfied()) /
                                                Double.valueOf(statisticBrief.getSatisfied() + statisticBrief.getUnSatisfied());
                                        satisfiedPercent *= 100;
                                    } else
                                        satisfiedPercent = 100;

                                    centerValuePercentageLabel.setText(new DecimalFormat("##.#").format(satisfiedPercent) + "%");
                                    rightValueNameLabel.setText(statisticBrief.getUnSatisfiedName());
                                    rightValueLabel.setText(String.valueOf(statisticBrief.getUnSatisfied()));
                                    reflectHBox.setVisible(true);
                                    reflectHBox.setManaged(true);
                                    reflectNameLabel.setText(statisticBrief.getReflectName());
                                    reflectLabel.setText(String.valueOf(statisticBrief.getReflect()));

                                    break;
                            }
                        }
                        // Detaching after the first change makes the listener one-shot, so a later
                        // change to the same list cannot overwrite labels for another month.
                        getStatisticBriefs.removeListener(this);
                    }
                };
                getStatisticBriefs.addListener(listChangeListenerStatisticBriefs);
            }

        });
    }

    /**
     * Sets the titles and starts the requests for the given month; the kind decides the endpoints.
     * Each title is bundle text plus month number, a slash and the year, upper-cased.
     */
    void refeshUI(LocalDate mountCount) {
        // Separate cache key from statisticsByMonthType; it picks the summary layout passed to
        // initStatisticsByMonth.
        String typeMonth = ServiceCache.getValue("statistics_by_month_type1");

        switch (statisticsByMonthType) {

            case "type_iso":
                titleLabel.setText((dashboardBundle.getString("situationprocessing") + mountCount.getMonthValue() + "/" + mountCount.getYear())
                        .toUpperCase());
                titleFieldLabel.setText(dashboardBundle.getString("violationorderfield").toUpperCase());

                // For this one application id the filter chips are hidden and only the fields list
                // is requested, so the officials list stays empty after resetParam.
                if (DocumentManager.APP_ID.equals("com.dorrira.vpdtquan2hcm")) {
                    typeFilterToggleButtonGroup.setVisible(false);
                    typeFilterToggleButtonGroup.setManaged(false);
                    initStatisticBriefFields("/sh-portlet/service-hub/iso-field-dashboard", "type1");
                } else {
                    typeFilterToggleButtonGroup.setVisible(true);
                    typeFilterToggleButtonGroup.setManaged(true);

                    initStatisticBriefFields("/sh-portlet/service-hub/iso-field-dashboard", "type1");
                    initStatisticBriefOfficials("/sh-portlet/service-hub/iso-officals-dashboard", "type1");
                }

                initStatisticsByMonth("/sh-portlet/service-hub/iso-dashboard", typeMonth, mountCount);
                break;

            case "type_violation":
                // This kind uses a fixed literal for its titles instead of a bundle key.
                titleLabel.setText(("Tình hình xử lý vi phạm trật tự " + mountCount.getMonthValue() + "/" + mountCount.getYear())
                        .toUpperCase());
                titleFieldLabel.setText("Tình hình xử lý vi phạm trật tự ".toUpperCase());

                typeFilterToggleButtonGroup.setVisible(true);
                typeFilterToggleButtonGroup.setManaged(true);

                initStatisticsByMonth("/sh-portlet/service-hub/violation-order-dashboard", typeMonth, mountCount);
                initStatisticBriefFields("/sh-portlet/service-hub/violation-order-field-dashboard", "type1");
                initStatisticBriefOfficials("/sh-portlet/service-hub/violation-order-officals-dashboard", "type1");
                break;

            // Complaint and hotline kinds hide the filter chips and request no officials list.
            case "type_complain":
                titleLabel.setText((dashboardBundle.getString("complainfieldmonth") + mountCount.getMonthValue() + "/" + mountCount.getYear())
                        .toUpperCase());
                titleFieldLabel.setText(dashboardBundle.getString("complainfield").toUpperCase());

                typeFilterToggleButtonGroup.setVisible(false);
                typeFilterToggleButtonGroup.setManaged(false);

                initStatisticsByMonth("/sh-portlet/service-hub/complain-dashboard", typeMonth, mountCount);
                initStatisticBriefFields("/sh-portlet/service-hub/complain-field-dashboard", "type1");
                break;

            case "type_hotline":
                titleLabel.setText((dashboardBundle.getString("hotlinemonth") + mountCount.getMonthValue() + "/" + mountCount.getYear())
                        .toUpperCase());
                titleFieldLabel.setText(dashboardBundle.getString("violationorderfield").toUpperCase());

                typeFilterToggleButtonGroup.setVisible(false);
                typeFilterToggleButtonGroup.setManaged(false);

                initStatisticsByMonth("/sh-portlet/service-hub/hotline-dashboard", typeMonth, mountCount);
                initStatisticBriefFields("/sh-portlet/service-hub/hotline-field-dashboard", "type1");
                break;
            // The evaluate kind loads the grouped fields list and an officials list drawn with the
            // "type2" cell layout.
            case "type_evaluate":
                titleLabel.setText((dashboardBundle.getString("resultsreflect") + mountCount.getMonthValue() + "/" + mountCount.getYear())
                        .toUpperCase());
                titleFieldLabel.setText(dashboardBundle.getString("violationorderfield").toUpperCase());

                typeFilterToggleButtonGroup.setVisible(true);
                typeFilterToggleButtonGroup.setManaged(true);

                initStatisticsByMonth("/sh-portlet/service-hub/evaluate-dashboard", typeMonth, mountCount);
                initStatisticBriefGroupFields("/sh-portlet/service-hub/evaluate-group-field-dashboard");
                initStatisticBriefOfficials("/sh-portlet/service-hub/evaluate-officals-dashboard", "type2");
                break;
        }

    }

    //    get type brief by field
    private void initStatisticBriefGroupFields(String url) {
        // Unlike the summary, this reads the monthCount field rather than an argument, so
        // monthCount must already hold the wanted month. It asks for range 0..100 in one request.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                setProcessBar(true);
                ObservableList<StatisticBriefFields> statisticBriefFieldses = dashboardHelps.getStatisticBriefField(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(monthCount)),
                        DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(monthCount)), 0, 100);

                listChangeListenerStatisticBriefGroupFields = new ListChangeListener<StatisticBriefFields>() {
                    @Override
                    public void onChanged(Change<? extends StatisticBriefFields> c) {
                        // Only response code 1 replaces the grouped rows; any other code leaves
                        // them empty after resetParam. countFields is set here as well, but field
                        // paging also needs obsFieldsList to be non-empty, and this path leaves it
                        // cleared.
                        if (c.getList() != null && c.getList().get(0).getCode() == 1) {
                            List<StatisticBriefFieldList> statisticBriefFieldList = c.getList().get(0).getData().getList();
                            obsGroupFieldsList.clear();
                            obsGroupFieldsList.addAll(statisticBriefFieldList);
                            countFields = c.getList().get(0).getData().getCount();
                            contentGroupFieldsCharmListView.setItems(obsGroupFieldsList);
                            contentGroupFieldsCharmListView.setCellFactory(view -> new StatisticsByMonthCollapseCellController());
                        }
                        // The progress indicator is hidden and the listener detached whatever the
                        // response code.
                        setProcessBar(false);
                        statisticBriefFieldses.removeListener(this);
                    }
                };
                statisticBriefFieldses.addListener(listChangeListenerStatisticBriefGroupFields);
            }
        });
    }


    /**
     * Stores url in urlFields so later pages from addDataBatchFields hit the same endpoint. The
     * first request uses the offsets resetParam set, 0..50.
     */
    private void initStatisticBriefFields(String url, String type) {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                setProcessBar(true);
                urlFields = url;

                ObservableList<StatisticBriefLists> statisticBriefListsTemp = dashboardHelps.getStatisticBriefLists(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(monthCount)),
                        DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(monthCount)), startFields, endFields);

                listChangeListenerStatisticBriefFields = new ListChangeListener<StatisticBriefLists>() {
                    @Override
                    public void onChanged(Change<? extends StatisticBriefLists> c) {
                        ObservableList<? extends StatisticBriefLists> statisticBriefListsChange = c.getList();
                        if (statisticBriefListsChange != null) {
                            // Rows are replaced only when code is 1 and both data and its list are
                            // present. countFields takes the server's total, which later gates
                            // paging.
                            if (statisticBriefListsChange.get(0).getCode() == 1 && statisticBriefListsChange.get(0).getData() != null
                                    && statisticBriefListsChange.get(0).getData().getList() != null) {
                                List<StatisticBrief> statisticBriefList = statisticBriefListsChange.get(0).getData().getList();
                                obsFieldsList.clear();
                                obsFieldsList.addAll(statisticBriefList);
                                countFields = statisticBriefListsChange.get(0).getData().getCount();
                                contentFieldsCharmListView.setItems(obsFieldsList);
                                contentFieldsCharmListView.setCellFactory(view -> new StatisticsByMonthCellController(type));
                            }
                        }
                        // Runs for every response, so a failed request still hides the progress
                        // indicator and shows the content again.
                        setProcessBar(false);
                        statisticBriefListsTemp.removeListener(this);
                    }
                };
                statisticBriefListsTemp.addListener(listChangeListenerStatisticBriefFields);
            }
        });
    }

    //    get type brief by official
    private void initStatisticBriefOfficials(String url, String type) {
        // Same flow as initStatisticBriefFields but without the progress indicator. It stores
        // urlOfficials for paging and uses the officials offsets.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                urlOfficials = url;
                ObservableList<StatisticBriefLists> statisticBriefListsTemp = dashboardHelps.getStatisticBriefLists(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(monthCount)),
                        DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(monthCount)), startOfficials, endOfficials);

                listChangeListenerStatisticBriefOfficials = new ListChangeListener<StatisticBriefLists>() {
                    @Override
                    public void onChanged(Change<? extends StatisticBriefLists> c) {
                        ObservableList<? extends StatisticBriefLists> statisticBriefListsChange = c.getList();
                        if (statisticBriefListsChange != null) {
                            if (statisticBriefListsChange.get(0).getCode() == 1 && statisticBriefListsChange.get(0).getData() != null
                                    && statisticBriefListsChange.get(0).getData().getList() != null) {
                                List<StatisticBrief> statisticBriefList = statisticBriefListsChange.get(0).getData().getList();
                                // Clear before adding, so a late response replaces the rows
                                // instead of appending to them.
                                obsOfficialsList.clear();
                                obsOfficialsList.addAll(statisticBriefList);
                                countOfficials = statisticBriefListsChange.get(0).getData().getCount();
                                contentOfficialsCharmListView.setItems(obsOfficialsList);
                                contentOfficialsCharmListView.setCellFactory(view -> new StatisticsByMonthCellController(type));
                            }
                        }

                        // Detached after the first change like the other one-shot listeners.
                        statisticBriefListsTemp.removeListener(this);
                    }
                };
                statisticBriefListsTemp.addListener(listChangeListenerStatisticBriefOfficials);
            }
        });
    }

    public void loadMoreData() {
        // Off desktop, the scroll bars are found lazily by a SCROLL_FINISHED handler, because the
        // list views' bars exist only after their skins are built.
        if (!Platform.isDesktop()) {
            eventHandler = new EventHandler<ScrollEvent>() {
                @Override
                public void handle(ScrollEvent event) {
                    getScrollBarAndCreateEvent();
                }
            };
            briefView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

            if (scrollBar != null) {
                briefView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
            }
        }

        // On desktop each scroll event asks for the next fields page straight away;
        // addDataBatchFields' own checks stop repeated calls while a page is pending.
        briefView.setOnScroll(event -> {
            isScrolling = true;
            if (Platform.isDesktop())
                addDataBatchFields();

        });
        briefView.setOnScrollFinished(event -> {
            isScrolling = false;
            // Once countFields - endFields is zero or less, no further page exists and the lookup
            // handler is removed: with countFields 40 and endFields 50, 40 - 50 = -10.
            if ((countFields - endFields) <= 0 && eventHandler != null)
                briefView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

            appendDataChamListViewWhenScroll();
        });

    }

    /**
     * Acts only after the fields bar has been found, when its value is exactly 1 and at least 1500
     * ms have passed since the last trigger. A trigger 1000 ms after the previous one is ignored;
     * one after 1600 ms goes through.
     */
    private void appendDataChamListViewWhenScroll() {
        if (scrollBar != null) {
            Number nv = scrollBar.valueProperty().getValue();
            if (nv.doubleValue() == 1 && System.currentTimeMillis() - mLastClickTime >= 1500) {
                mLastClickTime = System.currentTimeMillis();
                // isScrolling is false here when called from scroll-finished, so this guard only
                // blocks calls made while a scroll is still under way.
                if (isScrolling == false)
                    addDataBatchFields();
            }
        }
    }

    public void getScrollBarAndCreateEvent() {
        // Each list's bar is looked up again on every scroll until one is found, and then it is
        // cached. The fields bar and the officials bar are kept apart.
        if (scrollBar == null) {
            // Takes the first vertical bar matching the ".scroll-bar" style class; the list also
            // has a horizontal bar, which is skipped.
            for (Node node : contentFieldsCharmListView.lookupAll(".scroll-bar")) {
                if (node instanceof ScrollBar) {
                    ScrollBar bar = (ScrollBar) node;
                    if (bar.getOrientation().equals(Orientation.VERTICAL)) {
                        scrollBar = bar;
                        break;
                    }
                }
            }
        }
        if (officialsScrollBar == null) {
            for (Node node : contentOfficialsCharmListView.lookupAll(".scroll-bar")) {
                if (node instanceof ScrollBar) {
                    ScrollBar bar = (ScrollBar) node;
                    if (bar.getOrientation().equals(Orientation.VERTICAL)) {
                        officialsScrollBar = bar;
                        // The value listener is attached once, when the bar is cached. It fires on
                        // every change that reaches 1, with no time throttle; only loadData and
                        // countOfficials limit repeats.
                        officialsScrollBar.valueProperty().addListener((observable, oldValue, newValue) -> {
                            if (newValue.doubleValue() == 1) {
                                addDataBatchOfficials();
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    public void addDataBatchFields() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            // A page is requested only if loadData is open, the server total exceeds the current
            // end offset, and first rows exist to append to.
            if (internet && isLoadData() && countFields > endFields && !obsFieldsList.isEmpty()) {
                // Created lazily and shared with setProcessBar and the officials paging, so one
                // instance is shown and hidden by all of them.
                if (loadDataWaitController == null)
                    loadDataWaitController = new LoadDataWaitController(briefView);

                loadDataWaitController.setPositionBottomProgressIndicator(true);
                loadDataWaitController.show();
                // Paging is blocked from here. It is set back to true when the response listener
                // below runs.
                setLoadData(false);

                // Offsets move before the request is sent, so it asks for the next window: 0..50
                // becomes 50..100.
                startFields = startFields + 50;
                endFields = endFields + 50;

                // Failures while building the request are printed and swallowed.
                try {
                    ObservableList<StatisticBriefLists> statisticBriefListsTemp = dashboardHelps.getStatisticBriefLists(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlFields, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                            DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(monthCount)),
                            DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(monthCount)), startFields, endFields);

                    listChangeListenerAddDataBatchFields = new ListChangeListener<StatisticBriefLists>() {
                        @Override
                        public void onChanged(Change<? extends StatisticBriefLists> c) {
                            ObservableList<? extends StatisticBriefLists> statisticBriefListsChange = c.getList();
                            if (statisticBriefListsChange != null) {
                                if (statisticBriefListsChange.get(0).getCode() == 1 && statisticBriefListsChange.get(0).getData() != null
                                        && statisticBriefListsChange.get(0).getData().getList() != null && !obsFieldsList.isEmpty()) {
                                    List<StatisticBrief> statisticBriefList = statisticBriefListsChange.get(0).getData().getList();

                                    // Capture the current last row before appending. Scrolling
                                    // back to it keeps the user at the join instead of jumping to
                                    // the top. get(size - 1) needs a non-empty list; an empty one
                                    // means resetParam ran meanwhile, and the page is dropped.
                                    StatisticBrief statisticBrief = obsFieldsList.get((obsFieldsList.size() - 1));
                                    obsFieldsList.addAll(statisticBriefList);
                                    loadDataWaitController.hidden();
                                    contentFieldsCharmListView.scrollTo(statisticBrief);
                                    setLoadData(true);
                                }
                            }
                            // The wait indicator is hidden and paging unblocked whatever the
                            // response code.
                            loadDataWaitController.hidden();
                            setLoadData(true);
                            // Removes through the field, which at this point holds this same
                            // listener, making it one-shot.
                            statisticBriefListsTemp.removeListener(listChangeListenerAddDataBatchFields);
                        }
                    };
                    statisticBriefListsTemp.addListener(listChangeListenerAddDataBatchFields);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addDataBatchOfficials() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            // Unlike the fields check, rows need not exist here; the response listener checks for
            // them before appending.
            if (internet && isLoadData() && countOfficials > endOfficials) {

                if (loadDataWaitController == null)
                    loadDataWaitController = new LoadDataWaitController(briefView);

                loadDataWaitController.setPositionBottomProgressIndicator(true);
                loadDataWaitController.show();
                setLoadData(false);

                startOfficials = startOfficials + 50;
                endOfficials = endOfficials + 50;

                try {

                    ObservableList<StatisticBriefLists> statisticBriefListsTemp = dashboardHelps.getStatisticBriefLists(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + urlOfficials, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                            DateUtils.convertLongLocalDate(DateUtils.getFirstDayOfMonth(monthCount)),
                            DateUtils.convertLongLocalDate(DateUtils.getLastDayOfMonth(monthCount)), startOfficials, endOfficials);

                    listChangeListenerAddDataBatchOfficials = new ListChangeListener<StatisticBriefLists>() {
                        @Override
                        public void onChanged(Change<? extends StatisticBriefLists> c) {
                            ObservableList<? extends StatisticBriefLists> statisticBriefListsChange = c.getList();
                            if (statisticBriefListsChange != null) {
                                if (statisticBriefListsChange.get(0).getCode() == 1 && statisticBriefListsChange.get(0).getData() != null
                                        && statisticBriefListsChange.get(0).getData().getList() != null && !obsOfficialsList.isEmpty()) {
                                    List<StatisticBrief> statisticBriefList = statisticBriefListsChange.get(0).getData().getList();
                                    // Same anchor as in fields paging: the last row before the
                                    // append is scrolled back into view so the user stays at the
                                    // join.
                                    StatisticBrief statisticBrief = obsOfficialsList.get((obsOfficialsList.size() - 1));
                                    obsOfficialsList.addAll(statisticBriefList);
                                    loadDataWaitController.hidden();
                                    contentOfficialsCharmListView.scrollTo(statisticBrief);
                                    setLoadData(true);
                                }
                            }

                            // Always runs, so paging reopens and the indicator hides even when the
                            // code is not 1 or the rows were cleared meanwhile.
                            loadDataWaitController.hidden();
                            setLoadData(true);
                            statisticBriefListsTemp.removeListener(listChangeListenerAddDataBatchOfficials);
                        }
                    };
                    statisticBriefListsTemp.addListener(listChangeListenerAddDataBatchOfficials);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gate read by both paging methods; see the loadData field.
     */
    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    /**
     * true hides the content VBox behind the wait indicator, and false reveals it. The first call
     * only constructs the controller; show() is called only when it already exists.
     */
    final void setProcessBar(boolean isCheck) {
        if (isCheck) {
            if (loadDataWaitController == null)
                loadDataWaitController = new LoadDataWaitController(briefView);
            else
                loadDataWaitController.show();

            briefVBox.setVisible(false);
        } else {
            // When no controller exists yet, false changes nothing, so briefVBox keeps its current
            // visibility.
            if (loadDataWaitController != null) {
                loadDataWaitController.hidden();
                briefVBox.setVisible(true);
            }
        }
    }

    /**
     * Returns paging to the first window and empties all three row lists, so rows of the previous
     * month never mix with the new ones. It also reselects the field toggle and shows the matching
     * fields list. statisticsByMonthType must already be set, because the visibility branch reads
     * it.
     */
    private void resetParam() {
        countFields = 0;
        countOfficials = 0;
        startFields = 0;
        endFields = 50;
        startOfficials = 0;
        endOfficials = 50;
        obsGroupFieldsList.clear();
        obsFieldsList.clear();
        obsOfficialsList.clear();

        fieldToggleButton.setSelected(true);
        if (statisticsByMonthType.equals("type_evaluate")) {
            ComponentUtils.setVisibility(contentGroupFieldsCharmListView, true);
            ComponentUtils.setVisibility(contentOfficialsCharmListView, false);
        } else {
            ComponentUtils.setVisibility(contentFieldsCharmListView, true);
            ComponentUtils.setVisibility(contentOfficialsCharmListView, false);
        }
    }

}
