/*
 * Drives a search-detail screen. When the view is shown, it reads the selected item's id, type and
 * partition from ServiceCache and fetches its detail on a background thread. The first result goes
 * into the detail list and the other-info list, and the list cell type is chosen by object type.
 * History is fetched only when the history tab is selected, and is shown as a tree. Hiding the
 * view moves both lists into ObservableListCache; showing it again with
 * DocumentManager.swithOtherViewNotLoadData set copies them back instead of reloading.
 */
package com.dorrira.documentmanager.search.searchdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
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
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.processhistory.views.ProcessHistoryCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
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
import javafx.scene.layout.VBox;

public class SearchDetailController {

	public static final Logger LOGGER = Logger.getLogger(SearchDetailController.class.getName());
	@FXML
	public View searchDetailView;

	/**
	 * Loaded in initialize with DocumentManager.VI_LOCALE and read by the showing listener for the
	 * app bar title and tab labels.
	 */
	public ResourceBundle searchDetailBundle;

	@FXML
	public AppBar nssAppBar;

	@FXML
	public TreeView<HistoryData> historyDetailTreeView;

	@FXML
	public CharmListView<Object, String> detailMainCharmListView;

	@FXML
	public VBox otherInforVBox;

	@FXML
	public Tab historyTab, detailTab, otherInforTab;

	@FXML
	public TabPane mainTabPane;

	/**
	 * Created on first use by showProgressIndicator and reused afterwards; it is also handed to
	 * OtherInfoCell.
	 */
	public LoadDataWaitController loadDataWaitController;

	/**
	 * Set by createParamDeatailDoc before each detail load; the history request reuses whatever
	 * values the last detail load left here.
	 */
	public String partitionValue;
	public long objectId;
	public int objectType;

	/**
	 * The bundle is loaded before the handlers are registered because the showing listener reads
	 * it.
	 */
	public void initialize() {

		searchDetailBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.search.searchdetail.views.searchdetail",
				DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(searchDetailView);
		initializeOnShowing();
		initializeShowing();
		initializeOnShown();
		initializeOnHidden();
	}

	public void initializeOnShowing() {
		// Makes the placeholder visible again after onHidden hid it. The detail tab is selected
		// only for a fresh load, so returning from another view keeps the current tab.
		searchDetailView.setOnShowing(event -> {
			if (detailMainCharmListView.getPlaceholder() != null)
				detailMainCharmListView.getPlaceholder().setVisible(true);
			if (DocumentManager.swithOtherViewNotLoadData == false)
				mainTabPane.getSelectionModel().select(detailTab);
		});
	}

	/**
	 * On IOException, it logs and returns an empty View, so callers never receive null.
	 */
	@Deprecated
	public View getView() {
		View view = null;

		try {
			view = (View) FXMLLoader.load(SearchDetailController.class.getResource("searchdetail.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "Failed to load layout searchdetail.fxml", e);
			view = new View();
		}

		return view;
	}

	public void initOnChangeTabDetail() {

		// With no connection, nothing changes and both lists keep their current content.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				// Clearing first keeps the previous item from showing while the new one loads.
				obsList.clear();
				obsListOtherInfor.clear();
				LoadDataWaitController.showProcessBar(detailMainCharmListView);

				// Must run before the thread starts and before the switch below, since both read
				// objectType, objectId and partitionValue.
				createParamDeatailDoc();
				// Each load captures its own number; if loads 1 and 2 overlap, only callbacks with
				// request == 2 add items.
				final int request = ++detailLoadRequest;

				// Load the detail in the background; the first result is added on the FX thread
				Runnable taskR = () -> {
					ObservableList<SearchDocumentDetailResult> detailResults = getSearchDocumentDetailResult(objectType, objectId, partitionValue);
					obsListDocDataDetail = detailResults;

					listChangeListener = new ListChangeListener<SearchDocumentDetailResult>() {
						@Override
						public void onChanged(Change<? extends SearchDocumentDetailResult> c) {
							Platform.runLater(() -> {
								// A newer load started after this one, so this result is dropped.
								if (request != detailLoadRequest) {
									return;
								}
								obsList.add(detailResults.get(0));
								obsListOtherInfor.add(detailResults.get(0).getOtherInfo());
							});
							// The listener removes itself on the first change, before the runLater
							// body runs, so later changes to the same list add nothing.
							detailResults.removeListener(this);
						}
					};
					detailResults.addListener(listChangeListener);

				};

				Thread thread = new Thread(taskR);
				// As a daemon, this thread does not keep the JVM alive on exit.
				thread.setDaemon(true);
				thread.start();

				ResourceBundle taskDetailBundle = ResourceBundle.getBundle(
						"com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
				// Only types 1, 3, 4 and 5 set items and a cell class. Any other value, including
				// 0 from an empty cache entry, leaves the list view as it was.
				switch (objectType) {
				case 1:
					detailMainCharmListView.setItems(obsList);
					detailMainCharmListView
							.setCellFactory(view -> new TaskFromDetailCell(SearchDetailController.this, taskDetailBundle));
					break;
				case 3:
					detailMainCharmListView.setItems(obsList);
					detailMainCharmListView.setCellFactory(view -> new TaskToDetailCell(SearchDetailController.this, taskDetailBundle));
					break;
				case 4:
					detailMainCharmListView.setItems(obsList);
					detailMainCharmListView.setCellFactory(view -> new TaskInternalDetailCell(SearchDetailController.this, taskDetailBundle));
					break;
				case 5:
					detailMainCharmListView.setItems(obsList);
					detailMainCharmListView
							.setCellFactory(view -> new TaskAssignDetailCell(SearchDetailController.this, taskDetailBundle));
					break;

				}
			}
		});
	}

	/**
	 * Holds 1 while history is loaded or loading. It is reset to 0 on each fresh show and when
	 * offline, so the next selection tries again.
	 */
	public int countClickTabHistory = 0;

	public void onChangeTabHistory() {

		// Selection-changed fires on both select and deselect; isSelected limits loading to
		// selection.
		if (historyTab.isSelected() && countClickTabHistory != 1) {
			countClickTabHistory = 1;
			initSearchHistory();

		}

	}

	public void initSearchHistory() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				showProgressIndicator();
				SearchHistoryDatas searchDataHistorys = new SearchHistoryDatas();
				// Uses the same endpoint and account fields as the detail request; only the code
				// argument differs.
				ObservableList<HistoryData> observableListGluonConnect = searchDataHistorys.getDocHistory(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00",
						"000105", objectId, objectType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

				// This listener also runs only once and removes itself even when the first change
				// leaves the list empty. The tree is built only when a first entry with history
				// data exists; the progress indicator is hidden either way.
				listChangeListenerHistory = new ListChangeListener<HistoryData>() {
					@Override
					public void onChanged(Change<? extends HistoryData> c) {
						if (!c.getList().isEmpty() && c.getList().get(0) != null) {
							HistoryData searchDataHistoryRes = c.getList().get(0);
							TreeItem<HistoryData> searchDataHistoryTreeItemRoot = new TreeItem<>(
									searchDataHistoryRes);
							ProcessHistoryUtils.createTreeView(searchDataHistoryTreeItemRoot,
									searchDataHistoryRes.getChildren());
							historyDetailTreeView.setRoot(searchDataHistoryTreeItemRoot);
							historyDetailTreeView.setCellFactory(view -> new ProcessHistoryCellController());
						}
						hiddenProgressIndicator();
						observableListGluonConnect.removeListener(listChangeListenerHistory);
					}
				};

				observableListGluonConnect.addListener(listChangeListenerHistory);
			} else {
				// Offline, the counter is reset, so selecting the tab again retries.
				countClickTabHistory = 0;
			}
		});
	}

	/**
	 * Kept in fields so the listener can remove itself; each detail or history load replaces the
	 * previous one.
	 */
	public ListChangeListener<SearchDocumentDetailResult> listChangeListener = null;
	public ListChangeListener<HistoryData> listChangeListenerHistory = null;

	public ObservableList<SearchDocumentDetailResult> obsListDocDataDetail = FXCollections.observableArrayList();
	// Incremented for each detail load; results of an older load are dropped.
	private int detailLoadRequest = 0;
	public ObservableList<Object> obsList = FXCollections.observableArrayList();
	public ObservableList<OtherInfor> obsListOtherInfor = FXCollections.observableArrayList();
	public SearchHelps searchHelps = new SearchHelps();

	public void onChangeTabOtherInfo() {
		// Clearing first stops repeated calls from stacking content. The list passed in is filled
		// only once the detail arrives.
		otherInforVBox.getChildren().clear();
		OtherInfoCell.onChangeTabOtherInfo(searchDetailView, otherInforVBox, obsListOtherInfor, objectType,
				loadDataWaitController, mainTabPane, "detailsearch");
	}

	public ObservableList<SearchDocumentDetailResult> getSearchDocumentDetailResult(int objectType, long objectId,
			String partitionValue) {
		// The URL is built by appending the service path to the base stored at account index 0.
		return searchHelps.getDocDetailGluonConnect(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "00",
				"000104", objectId, objectType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
	}

	public void initializeShowing() {
		// This runs on every change of showing, both true and false. Only the app bar setup
		// depends on newValue; the tab labels, ScrollListener and history handler are applied
		// every time.
		searchDetailView.showingProperty().addListener((value, oldValue, newValue) -> {

			if (newValue) {
				ComponentUtils.setVisibleAppBar();

				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> {
					MobileApplication.getInstance().getDrawer().open();
				}));

				nssAppBar.setTitleText(searchDetailBundle.getString("searchdetail"));
				// Replaces the menu icon set just above, so the back arrow is the one displayed.
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventBack("search");
					// The list is cleared later on the FX thread, after the back navigation is
					// prepared.
					Platform.runLater(() -> obsList.clear());

				}));

			}

			// A new ScrollListener is attached to the tree on each showing change.
			new ScrollListener(historyDetailTreeView);

			detailTab.setText(searchDetailBundle.getString("detailtab"));

			historyTab.setText(searchDetailBundle.getString("historytab"));
			historyTab.setOnSelectionChanged(event -> {
				onChangeTabHistory();
			});

		});
	}

	public void initializeOnShown() {
		searchDetailView.setOnShown(event -> {
			// For a fresh load, DETAIL_TASK_VIEW is set to -1, the detail is loaded, history is
			// marked for reload and the other-info tab is rebuilt.
			if (DocumentManager.swithOtherViewNotLoadData == false) {
				DocumentManager.DETAIL_TASK_VIEW = -1;

				initOnChangeTabDetail();

				countClickTabHistory = 0;

				onChangeTabOtherInfo();
			} else {
				// Otherwise it restores the lists saved by onHidden instead of calling the
				// service.
				LoadDataBack();
			}
		});

	}

	/**
	 * Copies the cached items back, then empties the cache so it is restored at most once.
	 */
	public void LoadDataBack() {
		obsList.addAll(ObservableListCache.obsListSearchDetail);
		obsListOtherInfor.addAll(ObservableListCache.obsListOtherInforSearchDetail);
		ObservableListCache.obsListSearchDetail.clear();
		ObservableListCache.obsListOtherInforSearchDetail.clear();
	}

	public void showProgressIndicator() {

		// The first call creates the controller for this view; later calls show the existing one.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(searchDetailView);
		} else {
			loadDataWaitController.show();
		}

	}

	public void hiddenProgressIndicator() {
		if (loadDataWaitController != null)
			loadDataWaitController.hidden();
	}

	public void initializeOnHidden() {
		// Hides the placeholder, then moves both lists into ObservableListCache for LoadDataBack.
		searchDetailView.setOnHidden(event -> {
			if (detailMainCharmListView.getPlaceholder() != null)
				detailMainCharmListView.getPlaceholder().setVisible(false);

			// Clearing before addAll makes the cache hold only this view's latest items.
			ObservableListCache.obsListSearchDetail.clear();
			ObservableListCache.obsListSearchDetail.addAll(obsList);
			obsList.clear();

			ObservableListCache.obsListOtherInforSearchDetail.clear();
			ObservableListCache.obsListOtherInforSearchDetail.addAll(obsListOtherInfor);
			obsListOtherInfor.clear();

		});
	}

	public void createParamDeatailDoc() {
		String objectIdString = ServiceCache.getValue("search_id");
		// An empty cache value becomes 0; "123" parses to 123, and non-numeric text throws
		// NumberFormatException.
		objectId = objectIdString.isEmpty() ? 0 : Long.parseLong(objectIdString);

		String objectTypeString = ServiceCache.getValue("search_type");
		objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);
		// The partition value is copied as is, with no empty check.
		partitionValue=ServiceCache.getValue("partitionValue");
	}

}
