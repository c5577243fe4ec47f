/*
 * Shows a paged list of ProfileISO rows fetched from the reflects dashboard service for the
 * statistic code and time range cached by other screens. Each time the view is shown, initCommon
 * reads those filters from ServiceCache and initData asks for the first window, from count to end,
 * appending the rows to obsList, which backs the list view. Scroll handlers call addDataBatch,
 * which widens the window by 50 and appends the next page once the previous one has arrived, using
 * loadData so only one batch is pending at a time. Hiding the view clears the rows and resets
 * count, end and the flag, so the next showing starts again at zero.
 */
package com.dorrira.dashboard.views.dashboardreflects;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.ProfileISO;
import com.dorrira.dashboard.model.ProfileISOCounts;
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

public class DashboardReflectsController {

	@FXML
	private View dashboardReflectsView;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private Label titleLabel;
	@FXML
	CharmListView<ProfileISO, String> reflectsListView;
	@FXML
	Label totalLabel;
	@FXML
	Label countNumberLabel;
	private long fromTime;
	private long toTime;
	private String statisticCode;
	private ScrollBar scrollBar = null;
	/**
	 * Cleared when a batch request starts and set again when its page is appended or the view is
	 * hidden.
	 */
	private boolean loadData = true;
	/**
	 * Number of rows held in obsList, which is also the start index of the next request.
	 */
	int count = 0;
	/**
	 * Exclusive end of the requested window; it grows by 50 for each batch.
	 */
	private int end = 50;
	private DashboardHelps dashboardHelps = new DashboardHelps();
	ObservableList<ProfileISO> obsList = FXCollections.observableArrayList();

	public ListChangeListener<ProfileISOCounts> listChangeListener = null;
	public ListChangeListener<ProfileISOCounts> listChangeListenerLoadMore = null;
	public EventHandler<ScrollEvent> eventHandler = null;
	/**
	 * True between a scroll and its scroll-finished event; the bottom check loads only when this
	 * is false.
	 */
	boolean isScrolling = false;
	long mLastClickTime = 0;

	public View getView() {
		View node;
		try {
			node = (View) FXMLLoader.load(DashboardReflectsController.class.getResource("dashboard_reflects.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			node = new View();
		}
		return node;
	}

	/**
	 * The order matters: the showing, shown and hidden handlers must be attached before the view
	 * is first displayed, and the scroll handlers are attached here once rather than on each
	 * showing.
	 */
	public void initialize() {
		initialComponent();
		initializeShowing();
		initializeOnShown();
		loadMoreData();
		initializeOnHidden();
		loadMoreData();
	}

	private void initialComponent() {
		TransitionUtils.setTransitionView(dashboardReflectsView);
	}

	private void initializeShowing() {
		// The app bar is shared, so it is cleared and rebuilt each time this view becomes visible.
		dashboardReflectsView.showingProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventBack("dashboard")));
				nssAppBar.setTitleText("Danh sách hồ sơ phản ánh trễ hạn");
			}
		});
	}

	private void initializeOnShown() {

		dashboardReflectsView.setOnShown(event -> {
			initCommon();
			initData();
		});
	}

	private void initializeOnHidden() {

		// Resetting count to 0 and end to 50 makes the next showing request the first 50 rows
		// again.
		dashboardReflectsView.setOnHidden(event -> {
			obsList.clear();
			count = 0;
			end = 50;
			// A page still pending belongs to the rows just dropped, so it is ignored.
			listChangeListenerLoadMore = null;
			setLoadData(true);
			reflectsListView.setRefreshIndicatorVisible(false);
		});
	}

	public void initCommon() {

		String fromTimeString = ServiceCache.getValue("statistic_fromTime");
		// An empty cached value becomes 0 rather than reaching Long.parseLong.
		fromTime = fromTimeString.isEmpty() ? 0 : Long.parseLong(fromTimeString);
		String toTimeString = ServiceCache.getValue("statistic_toTime");
		toTime = toTimeString.isEmpty() ? 0 : Long.parseLong(toTimeString);
		String statisticCodeString = ServiceCache.getValue("statistic_code");
		statisticCode = statisticCodeString.isEmpty() ? "" : statisticCodeString;
	}

	// init data
	public void initData() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(reflectsListView);
				// The first account entry is the server base to which the service path is
				// appended; the next three are passed on as the following arguments, and count and
				// end give the row window.
				ObservableList<ProfileISOCounts> profileISOs = dashboardHelps.getListIsoBrief(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/reflects-dashboard", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 0l, 0l, statisticCode, fromTime, toTime, count, end, "", true);

				// Rows are appended only when the returned list changes and its first element
				// carries code 1.
				profileISOs.addListener((ListChangeListener<ProfileISOCounts>) change -> {
					if (profileISOs != null) {
						if((profileISOs.get(0).getCode()==1)) {
						List<ProfileISO> statisticBrief = profileISOs.get(0).getData().getList();
						obsList.addAll(statisticBrief);
						count = obsList.size();
						totalLabel.setText("Tổng số ");
						// The total shown here is the count reported by the server, whereas a
						// batch later shows the number of rows held.
						countNumberLabel.setText("" + profileISOs.get(0).getData().getCount());
					}
				}
				});
				reflectsListView.setItems(obsList);
				reflectsListView.setCellFactory(c -> new DashboardReflectCellController());
			}
		});
	}

	public void loadMoreData() {
		// On mobile, a SCROLL_FINISHED handler finds the scroll bar; removing the old handler
		// first keeps a single one when this method runs again.
		if (!Platform.isDesktop()) {

			if (eventHandler != null)
				dashboardReflectsView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			eventHandler = new EventHandler<ScrollEvent>() {
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			dashboardReflectsView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			if (scrollBar != null)
				dashboardReflectsView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
		}
		// On desktop every scroll event asks for a batch directly, since the scroll bar is not
		// looked up there.
		dashboardReflectsView.setOnScroll(event -> {
			isScrolling = true;
			if (Platform.isDesktop()) {
				addDataBatch();
			}
		});
		dashboardReflectsView.setOnScrollFinished(event -> {
			isScrolling = false;
			if ((count - end) <= 0 && eventHandler != null) {
				dashboardReflectsView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
	}

	private void appendDataChamListViewWhenScroll() {

		if (scrollBar != null) {

			Number nv = scrollBar.valueProperty().getValue();
			// Loads only when the scroll bar's value equals 1.0.
			if (nv.doubleValue() == 1.0) {

				if (System.currentTimeMillis() - mLastClickTime >= 1500) { // only load again once 1.5 seconds have
																			// passed since the last load
					mLastClickTime = System.currentTimeMillis();

					if (!isScrolling) {
						addDataBatch();
					}
				}
			}
		}
	}

	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			// Searches the list view's scroll bars for the vertical one; once found it is kept, so
			// the search runs only while none has been found.
			for (Node bar : reflectsListView.lookupAll(".scroll-bar")) {
				if (bar instanceof ScrollBar && ((ScrollBar) bar).getOrientation().equals(Orientation.VERTICAL)) {
					scrollBar = (ScrollBar) bar;
					break;
				}
			}
		}
	}

	private void addDataBatch() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {

			if (internet && isLoadData()) {
				// A batch is requested only once count has reached end. The window then moves from
				// count to end + 50, so 50 and 50 become 50 and 100.
				if (count >= end) {
					reflectsListView.setRefreshIndicatorVisible(true);
					// Blocks further batches until this page arrives, so repeated scrolls cannot
					// request the same window twice.
					setLoadData(false);
					end = end + 50;

					ObservableList<ProfileISOCounts> profileISOs = dashboardHelps.getListIsoBrief(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/reflects-paging-dashboard",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 0l, 0l, statisticCode,
									fromTime, toTime, count, end, "", true);

					listChangeListenerLoadMore = new ListChangeListener<ProfileISOCounts>() {
						@Override
						public void onChanged(ListChangeListener.Change<? extends ProfileISOCounts> c) {
							if (listChangeListenerLoadMore == this && c.getList().get(0) != null) {
								List<ProfileISO> profileISOList = c.getList().get(0).getData().getList();

								// The last row before the append is kept so the list can scroll
								// back to it and the user stays where the old rows ended.
								ProfileISO profileISO = obsList.get(obsList.size() - 1);

								obsList.addAll(profileISOList);

								reflectsListView.scrollTo(profileISO);
								count = obsList.size();
								totalLabel.setText("Tổng số ");
								setLoadData(true);
								// After a batch the count label shows the rows held, e.g. 100
								// after two pages of 50.
								countNumberLabel.setText(String.valueOf(count));
								reflectsListView.setRefreshIndicatorVisible(false);
								// The listener removes itself so that one page is appended only
								// once.
								profileISOs.removeListener(listChangeListenerLoadMore);
							}
						}
					};
					profileISOs.addListener(listChangeListenerLoadMore);
				}
			}
		});
	}

	public boolean isLoadData() {
		return this.loadData;
	}

	public void setLoadData(boolean loadData) {
		this.loadData = loadData;
	}
}
