/*
 * Shows a paged list of evaluation records for officials, fetched from the
 * evaluate-officals-dashboard service over a time range read from ServiceCache. When the view is
 * shown, initCommon reads the range and initData requests the first window start..end. Results
 * arrive later through a one-shot listener on the returned observable list, which appends them to
 * obsList, the list view's items. Reaching the bottom of the list calls addDataBatch, which uses
 * the loadData flag to keep one request in flight and moves the window on by 50. Hiding the view
 * resets the rows, count, time range and window.
 */
package com.dorrira.dashboard.views.evaluationofficals;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.EvaluationOffical;
import com.dorrira.dashboard.model.EvaluationOfficals;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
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

public class EvaluationOfficalsListController {

	@FXML
	private View evaluationListView;
	@FXML
	CharmListView<EvaluationOffical, String> dataListView;
	@FXML
	Label totalLabel;
	@FXML
	Label countNumberLabel;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private Label titleLabel;

	/**
	 * Time range bounds filled by initCommon; each is 0 when its cached string is empty.
	 */
	private long fromTime;
	private long toTime;

	/**
	 * Paging window passed to the service: end grows by 50 per extra batch, and both reset to 0
	 * and 50 when the view is hidden.
	 */
	private int start = 0;
	private int end = 50;

	/**
	 * Backing list of dataListView; the first batch and every later batch are appended here.
	 */
	ObservableList<EvaluationOffical> obsList = FXCollections.observableArrayList();
	private DashboardHelps dashboardHelps = new DashboardHelps();
	/**
	 * Vertical scroll bar of dataListView, looked up only on mobile after a scroll finishes; it
	 * stays null on desktop.
	 */
	private ScrollBar scrollBar = null;
	/**
	 * False while a load-more request is in flight, so repeated scroll events don't start
	 * overlapping requests.
	 */
	private boolean loadData = true;

	/**
	 * Total row count: taken from the server's count on first load, then set to obsList's size
	 * after each extra batch; addDataBatch only fetches while count >= end.
	 */
	int count = 0;

	public ListChangeListener<EvaluationOfficals> listChangeListener = null;
	public ListChangeListener<EvaluationOfficals> listChangeListenerLoadMore = null;
	public EventHandler<ScrollEvent> eventHandler = null;
	boolean isScrolling = false;
	/**
	 * Time of the last bottom-reached load attempt, used to allow at most one mobile load per 1500
	 * ms.
	 */
	long mLastClickTime = 0;
	
	
	/**
	 * On IOException the stack trace is printed and an empty View is returned, so callers never
	 * get null.
	 */
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(EvaluationOfficalsListController.class.getResource("evaluation_officals_list.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		
		return view;
	}

	/**
	 * Runs once after FXML injection and wires the handlers; data is first fetched only when the
	 * view is shown.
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

	/**
	 *	initializeShowing
	 */
	private void initializeShowing() {

		// The app bar is cleared and rebuilt each time the view becomes showing; the back button
		// stores the dashboard path in the cache before returning to the dashboard.
		evaluationListView.showingProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					// click back button
					ServiceCache.setKeyValue("dashboard_brief_value", "/sh-portlet/service-hub/evaluate-officals-dashboard");
					HelpSwitchView.prepareEventBack("dashboard");
				}));

				nssAppBar.setTitleText("Danh sách đánh giá theo cán bộ");
			}
		});

	}

	/**
	 *	initializeOnShown
	 */
	private void initializeOnShown() {
		// initCommon runs first because initData sends fromTime and toTime with the request.
		evaluationListView.setOnShown(e -> {
			// do common
			initCommon();
			// init data
			initData();

		});
	}

	/**
	 *	initializeOnHidden
	 */
	private void initializeOnHidden() {
		evaluationListView.setOnHidden(e -> {

			// Resetting here makes the next show start again from the first batch instead of
			// appending to the old rows.
			obsList.clear();
			count = 0;
			fromTime = 0;
			toTime = 0;
			start = 0;
			end = 50;
		});
	}

	/**
	 * get from time and to time
	 */
	public void initCommon() {
		String fromTimeString = ServiceCache.getValue("statistic_fromTime");
		// An empty cached value gives 0; a non-numeric one makes Long.parseLong throw
		// NumberFormatException.
		this.fromTime = fromTimeString.isEmpty() ? 0 : Long.parseLong(fromTimeString);
		String toTimeString = ServiceCache.getValue("statistic_toTime");
		this.toTime = toTimeString.isEmpty() ? 0 : Long.parseLong(toTimeString);
	}

	/**
	 *	initData
	 */
	public void initData() {

		// Items and cell factory are set even without a connection, so an offline view shows an
		// empty list.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				// The returned list is filled later, so its rows are read in a listener rather
				// than right away; the first account entry is the base URL put in front of the
				// service path.
				ObservableList<EvaluationOfficals> evaluations = dashboardHelps
						.getEvaluateOfficalsDashboard(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluate-officals-dashboard",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromTime, toTime, start, end);

				// One-shot listener: it removes itself after its first change, so a later change
				// of the same list is not appended again.
				listChangeListener = new ListChangeListener<EvaluationOfficals>() {

					@Override
					public void onChanged(ListChangeListener.Change<? extends EvaluationOfficals> c) {

						// Missing data and an empty row list both show the no-data placeholder
						// instead of rows.
						if (c.getList().get(0).getData() != null) {
							if (!c.getList().get(0).getData().getList().isEmpty()) {
								List<EvaluationOffical> evaluationList = evaluations.get(0).getData().getList();
								obsList.addAll(evaluationList);
								// count is the server's total, not the batch size; addDataBatch
								// compares it with end to decide whether more pages exist.
								count = evaluations.get(0).getData().getCount();
								countNumberLabel.setText(count + "");
								
							}
							else {
								ComponentUtils.setPlaceholderForCharmListView("Không tìm thấy dữ liệu nào!");
							}
						} else {
							ComponentUtils.setPlaceholderForCharmListView("Không tìm thấy dữ liệu nào!");
						}
						// unregister Listener
						evaluations.removeListener(listChangeListener);
					}
				};
				// register Listener
				evaluations.addListener(listChangeListener);
			}
			dataListView.setItems(obsList);
			dataListView.setCellFactory((view) -> new EvaluationOfficalsCellController());
		});

	}

	/**
	 *	loads the next batch when the list is scrolled to the bottom
	 */
	public void loadMoreData() {
		// on mobile, find the list's scroll bar once scrolling finishes
		if (!Platform.isDesktop()) {
			// On mobile the scroll bar can only be found after the list has rendered, so each
			// finished scroll retries the lookup until it succeeds.
			eventHandler = new EventHandler<ScrollEvent>() {
				public void handle(ScrollEvent event) {
					// lay ra thang scrollbar luc nay
					getScrollBarAndCreateEvent();
				}
			};
			evaluationListView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			if (scrollBar != null) {
				evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}

		// On desktop every scroll event asks for a batch; the count and loadData checks in
		// addDataBatch keep this from fetching too often.
		evaluationListView.setOnScroll(event -> {
			isScrolling = true;
			if (Platform.isDesktop()) {

				addDataBatch();
			}

		});

		evaluationListView.setOnScrollFinished(event -> {
			isScrolling = false;
			// Once end reaches count no pages are left, so the scroll-bar lookup handler is
			// dropped.
			if (count - end <= 0 && eventHandler != null) {
				evaluationListView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}

			appendDataChamListViewWhenScroll();

		});

	}

	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();
			// Only a thumb exactly at value 1.0 counts as the bottom and triggers loading.
			if (nv.doubleValue() == 1.00) {
				// Example: a bottom hit at 10000 ms after a load at 9000 ms is ignored, while one
				// at 10600 ms loads.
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
	 *	getScrollBarAndCreateEvent
	 */
	public void getScrollBarAndCreateEvent() {
		// Takes the first vertical ScrollBar inside the list and keeps it, so later calls do
		// nothing.
		if (scrollBar == null) {
			for (Node node : dataListView.lookupAll(".scroll-bar")) {
				if (node instanceof ScrollBar) {
					ScrollBar bar = (ScrollBar) node;
					if (bar.getOrientation().equals(Orientation.VERTICAL)) {
						scrollBar = (ScrollBar) node;
						break;
					}
				}
			}
		}
	}

	/**
	 *	add thêm batch
	 */
	private void addDataBatch() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (isLoadData()) {
					// Example: server count 120 with 50 rows loaded: the first batch asks 50..100
					// and count becomes 100. Since 100 >= 100, the next asks 100..150 and gets 20
					// rows. count is then 120 < 150, so loading stops.
					if (count >= end) {

						dataListView.setRefreshIndicatorVisible(true);
						// Cleared before the request and set back in both listener branches, so an
						// empty response doesn't block later loads.
						setLoadData(false);

						// Example: 50 rows loaded and end 50 give start 50 and end 100.
						start = obsList.size();
						end = end + 50;

						ObservableList<EvaluationOfficals> evaluations = dashboardHelps
								.getEvaluateOfficalsDashboard(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/evaluate-officals-dashboard",
										DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
										DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromTime, toTime, start, end);

						listChangeListenerLoadMore = new ListChangeListener<EvaluationOfficals>() {

							@Override
							public void onChanged(ListChangeListener.Change<? extends EvaluationOfficals> c) {
								if (c.getList().get(0) != null && c.getList().get(0).getData() != null && !obsList.isEmpty()) {
									List<EvaluationOffical> evaluationList = evaluations.get(0).getData().getList();

									// The last row before appending is kept so the view scrolls
									// back to where the user was.
									EvaluationOffical evaluation = obsList.get(obsList.size() - 1);

									obsList.addAll(evaluationList);
									dataListView.scrollTo(evaluation);
									totalLabel.setText(String.valueOf(obsList.size()));
									// From here count follows the loaded rows, so a short batch
									// leaves count below end and ends paging.
									count = obsList.size();
									setLoadData(true);
									countNumberLabel.setText(String.valueOf(count));
									dataListView.setRefreshIndicatorVisible(false);
									// unregister Listener
									evaluations.removeListener(listChangeListenerLoadMore);
								} else {
									setLoadData(true);
									dataListView.setRefreshIndicatorVisible(false);
									// unregister Listener
									evaluations.removeListener(listChangeListenerLoadMore);
								}
							}
						};
						// register Listener
						evaluations.addListener(listChangeListenerLoadMore);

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
