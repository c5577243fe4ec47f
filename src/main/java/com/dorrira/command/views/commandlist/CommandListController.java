package com.dorrira.command.views.commandlist;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.command.model.FindCommand;
import com.dorrira.command.model.FindCommandList;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcommand.model.FindCommandLists;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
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

public class CommandListController {
	@FXML
	CharmListView<FindCommand, String> findCommandListView;

	@FXML
	private View commandView;

	public String code;

	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(CommandListController.class.getResource("commandlist.fxml"));
		} catch (IOException e) {
			// A load failure yields an empty View instead of an exception.
			view = new View();
		}
		return view;
	}

	@FXML
	private AppBar nssAppBar;
	private ResourceBundle commandBundle;
	ListChangeListener<FindCommandList> listChangeListenerFindCommandList = null;
	ListChangeListener<FindCommandList> listChangeListenerAddDataBatchFindCommandList = null;
	ObservableList<FindCommand> obsList = FXCollections.observableArrayList();
	private boolean loadData = true;
	private int page = 1;
	int count = 0;
	private String orgId = "";
	private String statusType = "";
	private long fromTime = 0;
	private long toTime = 0;
	private ScrollBar scrollBar = null;
	public int end = 0;
	public EventHandler<ScrollEvent> eventHandler = null;
	boolean isScrolling = false;

	public void initialize() {
		commandBundle = ResourceBundle.getBundle("com.dorrira.command.views.command.command", DocumentManager.VI_LOCALE);
		commandView.setOnShowing(event -> {
			// With the switch flag set, returning to this view keeps the current list and skips
			// reloading.
			if (!DocumentManager.swithOtherViewNotLoadData) {
				obsList.clear();
			}
		});
		commandView.setOnShown(event -> {
			if (!DocumentManager.swithOtherViewNotLoadData) {
				orgId = ServiceCache.getValue("orgId");
				statusType = ServiceCache.getValue("statusType");
				// The cached time values must be numeric strings; Long.parseLong throws otherwise.
				fromTime = Long.parseLong(ServiceCache.getValue("fromTimeISO"));
				toTime = Long.parseLong(ServiceCache.getValue("toTimeISO"));
				initDataFindCommandList();
			}
		});
		commandView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventBack("command");
				}));
				nssAppBar.setTitleText(commandBundle.getString("commandlist"));
			}
		});
		loadMoreData();
		ComponentUtils.addNavGesture(commandView);
	}

	public void initDataFindCommandList() {
		/**
		 * Check internet connect function
		 */
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				LoadDataWaitController.showProcessBar(findCommandListView);
				// Resetting end to 50 and loadData restarts paging after a fresh load; count is then
				// taken from this response.
				end = 50;
				setLoadData(true);
				FindCommandLists findCommandLists = new FindCommandLists();
				// The call returns a list that is filled later, so the result is read in the
				// listener.
				ObservableList<FindCommandList> observableListGluonConnect = findCommandLists.findCommand(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-command",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "",
						orgId, 1, 0, Integer.valueOf(statusType), 0L, 0L, fromTime, toTime, "", page, end, "dueDate",
						true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				listChangeListenerFindCommandList = (ListChangeListener.Change<? extends FindCommandList> c) -> {
					if (!c.getList().isEmpty()) {
						FindCommandList findCommandList = c.getList().get(0);
						if (findCommandList != null) {
							if (!findCommandList.getList().isEmpty()) {
								/**
								 * Nếu có dữ liệu thì add dữ liệu trả về vào danh sách obsList.
								 */
								count = findCommandList.getCount();
								// Clearing first makes a repeated load replace the list instead of
								// appending duplicates.
								obsList.clear();
								obsList.addAll(findCommandList.getList());
							} else {
								count = 0;
								/**
								 * Nếu không có bất kỳ dữ liệu nào được trả về. Set thông báo không có dữ liệu
								 * cho ListView
								 */
								findCommandListView.setPlaceholder(
										ComponentUtils.setPlaceholderForCharmListView("Không có dữ liệu chỉ đạo nào!"));
							}
						} else {
							/**
							 * Nếu có lỗi trong quá trình truy vấn dữ liệu thì thông báo cho người dùng
							 */
							findCommandListView
									.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView("Không có dữ liệu chỉ đạo nào!"));
						}
					}
					/**
					 * Remove listener sau khi đã nhận dữ liệu để không có nhiều listener xuất hiện
					 */
					observableListGluonConnect.removeListener(listChangeListenerFindCommandList);
				};
				observableListGluonConnect.addListener(listChangeListenerFindCommandList);
				findCommandListView.setItems(obsList);
				findCommandListView.setCellFactory(cell -> new CommandListCellController());
			}
		});
	}

	public void loadMoreData() {
		if (!Platform.isDesktop()) {
			// On mobile the vertical scroll bar is located at the end of a scroll gesture, when
			// the list's skin nodes exist for lookup.
			eventHandler = new EventHandler<ScrollEvent>() {
				@Override
				public void handle(ScrollEvent event) {
					getScrollBarAndCreateEvent();
				}
			};
			commandView.addEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			if (scrollBar != null) {
				commandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
		}
		// Load data for PC
		commandView.setOnScroll((event) -> {
			isScrolling = true;
			// Desktop tries to load on every scroll event; the loadData flag and the count > end
			// check keep duplicate requests out.
			if (Platform.isDesktop()) {
				addDataBatchFindCommandList();
			}
		});
		// load data for smart phone
		commandView.setOnScrollFinished((event) -> {
			isScrolling = false;
			// When count does not exceed end there are no more pages, so the mobile scroll handler
			// is detached.
			if (count - end <= 0 && eventHandler != null) {
				commandView.removeEventHandler(ScrollEvent.SCROLL_FINISHED, eventHandler);
			}
			appendDataChamListViewWhenScroll();
		});
	}

	long mLastClickTime = 0;

	/**
	 * Loads the next batch when the scroll bar reaches the end. The
	 * scrollBar.valueProperty could be 1 several times, so loading is limited to
	 * once every 1.5 seconds
	 */
	private void appendDataChamListViewWhenScroll() {
		if (scrollBar != null) {
			Number nv = scrollBar.valueProperty().getValue();
			// A value of exactly 1.0 is treated as the bottom of the list.
			if (nv.doubleValue() == 1.0) {
				if (System.currentTimeMillis() - mLastClickTime >= 1500) {
					mLastClickTime = System.currentTimeMillis();
					if (!isScrolling) {
						addDataBatchFindCommandList();
					}
				}
			}
		}
	}

	public void getScrollBarAndCreateEvent() {
		if (scrollBar == null) {
			// Only the first vertical scroll bar is kept; horizontal ones are ignored, and once
			// found the search is skipped.
			for (Node scrollBar : findCommandListView.lookupAll(".scroll-bar")) {
				if (scrollBar instanceof ScrollBar && ((ScrollBar) scrollBar).getOrientation().equals(Orientation.VERTICAL)) {
					this.scrollBar = (ScrollBar) scrollBar;
					return;
				}
			}
		}
	}

	public void addDataBatchFindCommandList() {
		/**
		 * Check internet connect function
		 */
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				// Batches load only while no request is in flight and the server total exceeds
				// what has been requested so far. With count 120: end 50 loads page 2 (end 100),
				// then page 3 (end 150), then loading stops.
				if (isLoadData() && count > end) {
					findCommandListView.setRefreshIndicatorVisible(true);
					/**
					 * khi đang thực thự thì sẽ đặt biến trạng thái isLoadData = false. Để nó không
					 * chạy nhiều lần
					 */
					setLoadData(false);

					// end grows by one page of 50, and the page number follows from it: end 100
					// gives page 2, matching the first request's page 1 of size 50.
					end += 50;
					int numberPage = end / 50;
					try {
						FindCommandLists findCommandLists = new FindCommandLists();
						ObservableList<FindCommandList> observableListGluonConnect = findCommandLists.findCommand(
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-command",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
								"", orgId, 1, 0, Integer.valueOf(statusType), 0L, 0L, fromTime, toTime, "", numberPage, 50,
								"dueDate", true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
						// The listener removes itself after the first change, so each request is
						// handled once and listeners do not pile up.
						listChangeListenerAddDataBatchFindCommandList = (ListChangeListener.Change<? extends FindCommandList> c) -> {
							if (!c.getList().isEmpty()) {
								FindCommandList findCommandList = c.getList().get(0);
								// Only a non-null result sets loadData back to true; otherwise it
								// stays false and no later batch is requested until the next reload.
								if (findCommandList != null) {
									obsList.addAll(findCommandList.getList());
									/**
									 * tìm document đầu tiên được nạp vào. Được add vào đầu tiên trong mảng mỗi lần
									 * load data, để thăn đến vị trí đó trong ListView
									 */
									if (!findCommandList.getList().isEmpty()) {
										findCommandListView.scrollTo(findCommandList.getList().get(0));
									}
									/**
									 * sau khi đã load xong danh sách dữ liệu thì cho biến trạng thái = true. Để biết
									 * default: là được load rồi, có thể chạy tiếp
									 */
									setLoadData(true);
								}
							}
							findCommandListView.setRefreshIndicatorVisible(false);
							/**
							 * Remove listener sau khi đã nhận dữ liệu để không có nhiều listener xuất hiện
							 */
							observableListGluonConnect.removeListener(listChangeListenerAddDataBatchFindCommandList);
						};
						observableListGluonConnect.addListener(listChangeListenerAddDataBatchFindCommandList);
					} catch (Exception e) {
						e.printStackTrace();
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
