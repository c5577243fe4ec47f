/*
 * Drives a paged statistics list: when the view is shown it reads filter values from ServiceCache,
 * requests the first 50 rows and binds them to the list view, then appends further 50-row windows
 * as the user reaches the bottom. Each request returns an observable list that fills later; a
 * one-shot listener copies its rows into obsList and then detaches itself. requestGeneration is
 * raised on every show, so listeners from an earlier show drop their results. loadData is cleared
 * when a batch starts and set again when that batch's result arrives, and end records how far rows
 * have been requested.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.StatisticList;
import com.dorrira.dashboard.model.StatisticListCount;
import com.dorrira.dashboard.model.StatisticLists;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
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
import javafx.scene.input.ScrollEvent;

public class InstructionListController {

	private DashboardHelps dashboardHelps = new DashboardHelps();
	/**
	 * Vertical scroll bar of the list, found lazily by getScrollBarAndCreateEvent; while it is
	 * null, appendDataChamListViewWhenScroll does nothing.
	 */
	private ScrollBar scrollBar = null;
	/**
	 * Backing list shared with the list view; cleared on each show and appended to by both
	 * response listeners.
	 */
	ObservableList<StatisticList> obsList = FXCollections.observableArrayList();
	/**
	 * Total row count read from the cache; batches stop once end is no longer below it.
	 */
	private int count = 0;
	/**
	 * Upper bound of the last requested window; reset to 50 on each show and raised by 50 per
	 * batch.
	 */
	private int end = 0;
	private boolean loadData = true;
	/**
	 * True between a scroll and its scroll-finished event; a bottom-of-list batch is skipped while
	 * it is set.
	 */
	private boolean isScrolling = false;

	/**
	 * Time of the last bottom-of-list batch attempt, used to keep attempts at least 1500 ms apart.
	 */
	private long mLastClickTime = 0;
	@FXML
	private Label countNumberLabel;
	@FXML
	private AppBar nssAppBar;
	@FXML
	CharmListView<StatisticList, String> statisticListListView;
	@FXML
	private View statisticView;
	@FXML
	private Label totalLabel;

	private long fromTime;
	private long toTime;
	private String statisticCode;
	private long orgCode;

	private ResourceBundle statisticsBundle;

	/**
	 * Rows received so far: the first response sets it and each batch adds its size.
	 */
	public int countCurrent = 0;

	LoadDataWaitController loadDataWaitController;

	public EventHandler<ScrollEvent> eventHandler = null;

	/**
	 * Kept in fields so each listener can remove itself once it has fired.
	 */
	ListChangeListener<StatisticLists> listChangeListener = null;
	ListChangeListener<StatisticLists> listChangeListenerAddDataBatch = null;

	private String navigationChoiceTreeItem;

	boolean isProcessing = true;

	/**
	 * Each show increments this value, and every listener captures it when created, so a late
	 * response from a previous show fails the equality check and is ignored.
	 */
	private int requestGeneration = 0;

	/**
	 * Loads the FXML layout; on IOException it prints the trace and returns an empty View, so the
	 * caller always gets a View back.
	 */
	@Deprecated
	public View getView() {

		View view;
		try {
			view = (View) FXMLLoader.load(InstructionController.class.getResource("statistic_instruction_list.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * Runs when the FXML loads. Every show calls initForm, initCommon and initData in that order;
	 * initCommon must come before initData because it resets the filters, end and the generation
	 * that the request uses.
	 */
	public void initialize() {
		statisticsBundle = ResourceBundle.getBundle(
				"com.dorrira.documentmanager.statistics.views.statisticinstruction.statisticsinstruction",
				DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(statisticView);

		statisticListListView.setFloatingHeaderVisible(false);
		statisticView.setOnShown(e -> {
			initForm();
			initCommon();
			initData();
		});

		// The app bar is cleared on every show before the notification icon is added, so action
		// items do not pile up across visits.
		statisticView.showingProperty().addListener((obs, wasShowing, isNowShowing) -> {
			if (isNowShowing) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setTitleText(statisticsBundle.getString("instruction_list"));
				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_statisticinstructionlist"));
			}
		});
		// Scroll handlers are registered once here and stay in place across later shows.
		loadMoreData();
	}

	/**
	 * The back target depends on the cached "isCheckDashboard" flag: only a value that parses as
	 * true sends the user to the dashboard; otherwise it returns to the cached tree item.
	 */
	private void initForm() {
		if (!Boolean.parseBoolean(ServiceCache.getValue("isCheckDashboard"))) {
			nssAppBar.setTitleText(statisticsBundle.getString("instruction_list"));
			Node backNode = MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView
					.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem")));
			nssAppBar.setNavIcon(backNode);
		} else {
			nssAppBar.setTitleText("Dashboard");
			Node backNode = MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventGoToNext("dashboard"));
			nssAppBar.setNavIcon(backNode);
		}

	}

	/**
	 * An empty cache value maps to 0 or "", while a non-numeric one makes parseLong or valueOf
	 * throw. For example, an empty "statistic_count" gives count 0, so addDataBatch never fetches,
	 * because 0 is not greater than 50.
	 */
	public void initCommon() {
		// Get all value and assign to variable
		String fromTimeString = ServiceCache.getValue("statistic_fromTime");
		this.fromTime = fromTimeString.isEmpty() ? 0 : Long.parseLong(fromTimeString);
		String toTimeString = ServiceCache.getValue("statistic_toTime");
		this.toTime = toTimeString.isEmpty() ? 0 : Long.parseLong(toTimeString);
		String statisticCodeString = ServiceCache.getValue("statistic_code");
		this.statisticCode = statisticCodeString.isEmpty() ? "" : statisticCodeString;
		String statisticCountString = ServiceCache.getValue("statistic_count");
		String orgCodeString = ServiceCache.getValue("statistic_departmentId");
		this.orgCode = orgCodeString.isEmpty() ? 0 : Long.parseLong(orgCodeString);
		String statisticCount = statisticCountString.isEmpty() ? "0" : statisticCountString;
		count = Integer.valueOf(statisticCount);
		end = 50;

		totalLabel.setText(statisticsBundle.getString("countall"));
		countNumberLabel.setText(String.valueOf(count));

		navigationChoiceTreeItem = ServiceCache.getValue("navigation_choice_treeitem");

		// Old rows are dropped, the wait controller is discarded so initData builds a new one, and
		// the generation is bumped so pending listeners from the previous show ignore their
		// results.
		obsList.clear();
		loadDataWaitController = null;
		requestGeneration++;
		setLoadData(true);
	}

	/**
	 * Only when a connection is available: shows the wait indicator, requests rows from 0 to end,
	 * and fills obsList when the first element of the response arrives.
	 */
	public void initData() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {

				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(statisticView);
					loadDataWaitController.setPositionBottomProgressIndicator(false);
					loadDataWaitController.show();
				} else {
					loadDataWaitController.show();
				}

				ObservableList<StatisticLists> observableListGluonConnect = dashboardHelps.getStatisticList(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ServiceCache.getValue("request_url_endpoint"),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), orgCode, statisticCode, 0, end, "dueDate", false,
						fromTime, toTime);

				final int generation = requestGeneration;
				listChangeListener = new ListChangeListener<StatisticLists>() {

					@Override
					public void onChanged(ListChangeListener.Change<? extends StatisticLists> c) {

						// Only the first element of the response is read, and its list replaces
						// nothing: rows are appended to obsList, which initCommon has already
						// cleared.
						if (!c.getList().isEmpty() && generation == requestGeneration) {
							isProcessing = false;

							StatisticLists statisticLists = c.getList().get(0);
							if (statisticLists != null) {
								StatisticListCount statisticListCount = statisticLists.getData();
								if (statisticListCount != null) {
									List<StatisticList> list = statisticListCount.getList();
									if (list != null) {
										countCurrent = list.size();
										obsList.addAll(list);
									}
								}
							}

						}
						// This runs even for an empty list or a stale generation, so the indicator
						// is always hidden and the listener always detached after its first
						// change.
						isProcessing = true;
						loadDataWaitController.hidden();
						observableListGluonConnect.removeListener(listChangeListener);
					}
				};

				observableListGluonConnect.addListener(listChangeListener);
				// Hides the indicator after 10000 ms if no response has turned it off.
				ComponentUtils.turnOffProgressIndicatorAfter(10000L, loadDataWaitController);
				statisticListListView.setItems(obsList);

				// The same cache flag as in initForm picks the cell variant, passing true when the
				// screen was opened from the dashboard.
				if (!Boolean.parseBoolean(ServiceCache.getValue("isCheckDashboard"))) {
					statisticListListView.setCellFactory(view -> new InstructionCellController(statisticsBundle));
				} else {
					statisticListListView.setCellFactory(view -> new InstructionCellController(statisticsBundle, true));
				}
			}

		});

	}

	/**
	 * On mobile a SCROLL_FINISHED handler looks up the scroll bar, and it is removed again once
	 * the bar is known. On desktop each scroll event requests a batch directly.
	 */
	public void loadMoreData() {

		if (!Platform.isDesktop()) {
			eventHandler = new EventHandler<ScrollEvent>() {

				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};

			statisticListListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);

			if (scrollBar != null) {
				statisticListListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		} else {
			statisticListListView.setOnScroll(event -> {
				getScrollBarAndCreateEvent();
			});
		}

		statisticListListView.setOnScroll(event -> {
			isScrolling = true;

			if (Platform.isDesktop()) {
				addDataBatch();
			}
		});

		// After a gesture ends, the lookup handler is removed once countCurrent is no more than
		// end (for example 50 and 50), and then a bottom-of-list batch is attempted.
		statisticListListView.setOnScrollFinished(event -> {

			isScrolling = false;
			if ((countCurrent - end) <= 0 && eventHandler != null) {
				statisticListListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}

			appendDataChamListViewWhenScroll();
		});

	}

	/**
	 * Treats a scroll value of 1 as the bottom of the list. For example, two scroll-finished
	 * events 800 ms apart at the bottom start only one batch.
	 */
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();
			if (nv.doubleValue() == 1) {
				if ((System.currentTimeMillis() - mLastClickTime) >= 1500) {
					mLastClickTime = System.currentTimeMillis();
					if (!isScrolling) {
						addDataBatch();
					}
				}
			}
		}
	}

	/**
	 * Searches the list's CSS ".scroll-bar" nodes and caches the first vertical one; once a bar is
	 * cached the call does nothing.
	 */
	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			for (Node node : statisticListListView.lookupAll(".scroll-bar")) {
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

	public void addDataBatch() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				// Batches run only while no other batch is pending and the total exceeds the
				// loaded window. For example, with count 120 the batches fetch 50–100,
				// then 100–150, and then stop because 120 is not greater than 150.
				if (isLoadData() && count > end) {

					// The controller is reused when present; unlike the first load, this indicator
					// sits at the bottom of the list.
					if (loadDataWaitController == null) {
						loadDataWaitController = new LoadDataWaitController(statisticView);
					}
					loadDataWaitController.setPositionBottomProgressIndicator(true);
					loadDataWaitController.show();
					// The lock is taken before the request, so calls made while this batch is
					// pending skip the fetch.
					setLoadData(false);
					final int generation = requestGeneration;

					// The window advances by 50: with end 50, this request covers start 50 to end
					// 100.
					int start = end;
					end = end + 50;

					ObservableList<StatisticLists> observableListGluonConnect = dashboardHelps.getStatisticList(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ServiceCache.getValue("request_url_endpoint"),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), orgCode, String.valueOf(statisticCode), start,
							end, "dueDate", false, fromTime, toTime);
					
					listChangeListenerAddDataBatch = new ListChangeListener<StatisticLists>() {

						@Override
						public void onChanged(ListChangeListener.Change<? extends StatisticLists> c) {

							// The last row from before the append is remembered, and the list
							// scrolls back to it, so the view stays where the old rows end. The
							// lock is released only on this branch.
							if (!c.getList().isEmpty() && generation == requestGeneration) {

								// Get data
								ObservableList<StatisticList> obsListAdd = FXCollections.observableArrayList();
								StatisticLists statisticLists = c.getList().get(0);
								if (statisticLists != null && statisticLists.getData() != null
										&& statisticLists.getData().getList() != null) {
									obsListAdd.addAll(statisticLists.getData().getList());
								}
								// Add to list
								StatisticList statisticList = obsList.isEmpty() ? null : obsList.get(obsList.size() - 1);
								countCurrent = countCurrent + obsListAdd.size();
								obsList.addAll(obsListAdd);

								loadDataWaitController.hidden();
								if (statisticList != null) {
									statisticListListView.scrollTo(statisticList);
								}
								setLoadData(true);

								loadDataWaitController.hidden();
							}
							// The listener detaches after its first change, whether the result was
							// used or not.
							observableListGluonConnect.removeListener(listChangeListenerAddDataBatch);
						}
					};
					observableListGluonConnect.addListener(listChangeListenerAddDataBatch);
					ComponentUtils.turnOffProgressIndicatorAfter(10000L,
							loadDataWaitController);
				}
			}
		});
	}

	/**
	 * Lock read by addDataBatch; true means a new batch may start.
	 */
	public boolean isLoadData() {
		return loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}

}
