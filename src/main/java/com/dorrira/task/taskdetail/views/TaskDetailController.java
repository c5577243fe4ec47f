/*
 * Drives a task detail screen with detail, history and other-information tabs, wiring FXML
 * controls to view lifecycle handlers in initialize. On a fresh show, checkTaskModuleWorkflowType
 * reads the task id, module type and partition value from ServiceCache and fetches detail data on
 * a daemon thread. On the first change of the returned list, its first item is copied into
 * obsList, obsListOtherInfor and the static obsListWorkflowTransition on the FX thread. When the
 * view hides, these lists are parked in ObservableListCache, and LoadDataBack restores them when
 * DocumentManager.swithOtherViewNotLoadData is set. The static dialog and fab are shared by all
 * instances; the fab opens the handling dialog whose content is viewHandleDialogWork.
 */
package com.dorrira.task.taskdetail.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.application.ViewStackPolicy;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.display.views.DisplayController;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.docdetail.views.TaskAssignDetailCell;
import com.dorrira.docdetail.views.TaskFromDetailCell;
import com.dorrira.docdetail.views.TaskInternalDetailCell;
import com.dorrira.docdetail.views.TaskToDetailCell;
import com.dorrira.docdetail.views.vote.TaskVoteDetailCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.history.model.HistoryData;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelhistory.model.TaskHistoryDatas;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.processhistory.views.ProcessHistoryCellController;
import com.dorrira.processhistory.views.ProcessHistoryUtils;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.model.taskdetail.TaskDetails;
import com.dorrira.task.taskhandling.views.EndTaskDialogController;
import com.dorrira.task.taskhandling.views.TaskHandlingListController;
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
import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.VBox;

public class TaskDetailController {

	@FXML
	public View taskDetailView;

	@FXML
	public TabPane taskTabPane;

	@FXML
	public AppBar nssAppBar;

	@FXML
	public Tab detailTab;

	@FXML
	public Tab historyTab;

	public ResourceBundle taskDetailBundle;

	@FXML
	public CharmListView<Object, String> detailMainCharmListView;

	@FXML
	public Tab otherInforTab;

	@FXML
	public VBox otherInforVBox;

	@FXML
	public TreeView<HistoryData> historyDetailTreeView;

	@FXML
	public View detailMoreInfoView;

	/**
	 * Set to 1 once history has been requested during this show; reset to 0 by a fresh show and
	 * when there is no internet, so the next tab selection loads again.
	 */
	public int countClickTabHistory = 0;

	public TaskDetails taskDetails = new TaskDetails();

	public long taskId;

	public int objectType;

	public String partitionValue;

	/**
	 * Static, so every instance and setDialog work on the same dialog object.
	 */
	public static Dialog<View> dialog = new Dialog<>();

	/**
	 * Kept so createDialog can detach the previous listener before attaching a new one, leaving
	 * one listener on the dialog at a time.
	 */
	private static InvalidationListener dialogShowingListener;

	/**
	 * Stays null until initialFabButton runs; the back, dialog and checkFabShow handlers call it
	 * directly and so rely on initialize having run.
	 */
	public static FloatingActionButton fab = null;

	public static final Logger LOGGER = Logger.getLogger(TaskDetailController.class.getName());

	public View viewHandleDialogWork;

	/**
	 * Cleared at the start of each load, then replaced by a new list when detail data arrives, so
	 * references taken earlier keep the old list.
	 */
	public static ObservableList<WorkflowTransition> obsListWorkflowTransition = FXCollections.observableArrayList();

	public TaskHandlingListController taskHandlingListController = new TaskHandlingListController();

	public LoadDataWaitController loadDataWaitController;

	public ObservableList<Object> obsList = FXCollections.observableArrayList();

	public ObservableList<OtherInfor> obsListOtherInfor = FXCollections.observableArrayList();

	/**
	 * Held in a field so the listener can detach itself from the fetched list after the first
	 * change.
	 */
	public ListChangeListener<TaskDataDetail> listChangeListenerDetail = null;

	public ListChangeListener<HistoryData> listChangeListenerHistory = null;

	/**
	 * Loads taskdetail.fxml next to this class; on IOException it logs at FINE and returns an
	 * empty View instead of null.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(TaskDetailController.class.getResource("taskdetail.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "com.dorrira Connection fail layout taskdetail.fxml " + e.getMessage());
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * The bundle must load first because initialComponent and initialFabButton read strings from
	 * taskDetailBundle; the remaining calls only register handlers that run later.
	 */
	@FXML
	public void initialize() {

		// get bundle theo resource
		this.initialBundle();

		// khởi tạo các component
		this.initialComponent();

		// sự kiện trước khi màn hình view show. ở đây tôi hiện placeholder và set tab
		// Detail select
		this.initializeOnShowing();

		// sự kiện sau khi màn hình view show. ở đây tôi xử lý gọi api và đưa data view
		this.initialOnShown();

		// lắng nghe trạng thái showing để cài đặt app bar
		this.initialShowingProperty();

		// khởi tạo fab button
		this.initialFabButton();

		// hidden view
		this.initializeOnHiding();

		// hidden view
		this.initialOnHidden();

		// các event plus
		this.initialEvent();

	}

	public void initialBundle() {
		this.taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail",
				DocumentManager.VI_LOCALE);
	}

	public void initialComponent() {
		// set transition khi switch view
		TransitionUtils.setTransitionView(taskDetailView);
		// lắng nghe cuộn treeview
		new ScrollListener(historyDetailTreeView);
		// gan text setText for view
		detailTab.setText(taskDetailBundle.getString("detailtab"));
		historyTab.setText(taskDetailBundle.getString("historytab"));
		// tắt quick menu nằm ngang của android
		ComponentUtils.disableNavDrawerGesture(taskTabPane);
	}

	/**
	 * Makes the list placeholder visible before the view appears; onHidden hides it again.
	 */
	public void initializeOnShowing() {
		taskDetailView.setOnShowing(event -> {

			if (this.detailMainCharmListView.getPlaceholder() != null) {
				this.detailMainCharmListView.getPlaceholder().setVisible(true);
			}

			// The detail tab is forced only on a fresh load; when returning with
			// swithOtherViewNotLoadData set, the previously selected tab is kept.
			if (!DocumentManager.swithOtherViewNotLoadData) {
				this.taskTabPane.getSelectionModel().select(detailTab);
			}

		});

	}

	/**
	 * A fresh show clears and refetches the data, then rebuilds the other-info tab with
	 * obsListOtherInfor, which the async fetch fills later. A return instead restores the cached
	 * lists without any network call.
	 */
	public void initialOnShown() {
		taskDetailView.setOnShown(event -> {
			if (!DocumentManager.swithOtherViewNotLoadData) {
				ServiceCache.setKeyValue("temp_view", "detailtask");
				this.checkTaskModuleWorkflowType();
				// chuyển tab
				this.onChangeTabMoreInfo();
				// reset biến để tab history tải lại dữ liệu
				this.countClickTabHistory = 0;
			} else {
				this.LoadDataBack();
			}
		});
	}

	public void initialShowingProperty() {
		// Runs each time the view becomes visible; clear drops the previous title and navigation
		// icon so the handlers do not stack up.
		taskDetailView.showingProperty().addListener((value, oldValue, newValue) -> {

			if (newValue) {
				ComponentUtils.setVisibleAppBar();

				this.nssAppBar.clear();

				this.nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("task.detail"));

				this.nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {

					if (fab.isShowing()) {
						fab.hide();
					}

					// A non-empty NOTIFY_VIEW means the screen was opened from a notification; the
					// key is cleared so the next back goes to the task list.
					if (!(ServiceCache.getValue("NOTIFY_VIEW") == null) && !ServiceCache.getValue("NOTIFY_VIEW").isEmpty()) {
						HelpSwitchView.prepareEventBack("notificationview");
						// set lại bằng null
						ServiceCache.setKeyValue("NOTIFY_VIEW", null);
					} else {

						DocumentManager.COUNTSELECTED_TASK = 0;
						// đang view Task Not Seen
						if (taskDetailBundle.getString("not-seen").equals(ServiceCache.getValue("menu_label_name"))) {
							// load lại menu text "có task mới" change icon menu
							DrawerManager.reLoadNavigationSync();
							// khởi tạo lại listlistener cho lần lấy dữ liệu tasklist lần sau
							HelpSwitchView.createListListenner("tasklist");
						}
						HelpSwitchView.prepareEventBack("tasklist");

					}

				}));
			}

		});

	}

	public void initialFabButton() {

		// The handler reads the static fab, which this statement assigns before any click can
		// happen. It shows viewHandleDialogWork, which stays null until
		// checkFabAndInitContentDialog has run.
		fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {

			fab.hide();
			this.createDialog(viewHandleDialogWork, true);
		});

		fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fab.setText(taskDetailBundle.getString("forward-handle"));

		fab.getStyleClass().add("fab-handle");
	}

	public void initialOnHidden() {
		taskDetailView.setOnHidden(event -> {
			// The dialog is the static shared one, reached through this.
			this.dialog.hide();

			if (this.detailMainCharmListView.getPlaceholder() != null) {
				this.detailMainCharmListView.getPlaceholder().setVisible(false);
			}

			// Each cache is cleared before it is filled so restored items are not doubled. The
			// local lists are then emptied so the next fresh show starts empty.
			ObservableListCache.obsListTaskDetail.clear();
			ObservableListCache.obsListTaskDetail.addAll(this.obsList);
			this.obsList.clear();

			ObservableListCache.obsListOtherInforTaskDetail.clear();
			ObservableListCache.obsListOtherInforTaskDetail.addAll(this.obsListOtherInfor);
			this.obsListOtherInfor.clear();

		});
	}

	public void initialEvent() {

		// onSelectionChanged fires on both select and deselect; onChangeTabHistory filters out the
		// deselect case.
		historyTab.setOnSelectionChanged(event -> {
			this.onChangeTabHistory();
		});

		// Any tab switch hides the TRANSFER_DETAIL_BOTTOM_POPUP layer.
		this.taskTabPane.getSelectionModel().selectedIndexProperty()
				.addListener((value, oldIndex, newIndex) -> MobileApplication.getInstance()
						.hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP"));

	}

	/**
	 * Restore counterpart of onHidden: it appends the cached items to the current lists, then
	 * empties the caches so a later restore adds nothing.
	 */
	public void LoadDataBack() {
		this.obsList.addAll(ObservableListCache.obsListTaskDetail);
		this.obsListOtherInfor.addAll(ObservableListCache.obsListOtherInforTaskDetail);
		ObservableListCache.obsListTaskDetail.clear();
		ObservableListCache.obsListOtherInforTaskDetail.clear();
	}

	/**
	 * With isContent true it builds the handling dialog with a title, a Cancel button and a
	 * listener that reacts to hiding. With false it hides the title, removes all buttons and adds
	 * no listener.
	 */
	public void createDialog(View view, boolean isContent) {

		if (isContent) {

			// Clearing first keeps exactly one Cancel button however many times the dialog is
			// reopened.
			this.dialog.getButtons().clear();
			this.createButtonDialogWork(this.dialog);
			this.dialog.setContent(view);
			this.dialog.setAutoHide(true);

			// add event hidden dialog
			if (dialogShowingListener != null) {
				this.dialog.showingProperty().removeListener(dialogShowingListener);
			}
			// Invalidation fires on both show and hide, so the showing case returns early. On
			// hide, the fab returns if the view is showing and submit was not pressed, or if a PDF
			// is shown. It stays hidden if the view is showing and submit was pressed; otherwise
			// it is left unchanged.
			dialogShowingListener = observable -> {
				if (this.dialog.isShowing()) {
					return;
				}
				if ((taskDetailView.isShowing() && !EndTaskDialogController.pressSubmitButton)
						|| DisplayController.isShowPDF) {
					fab.show();
				} else {
					if (taskDetailView.isShowing() && EndTaskDialogController.pressSubmitButton) {
						fab.hide();
					}
				}
			};
			this.dialog.showingProperty().addListener(dialogShowingListener);

			// showAndWait is deferred to a later FX pulse rather than run inside the current event
			// handler.
			Platform.runLater(() -> this.dialog.showAndWait());

		} else {
			this.dialog.getTitle().setVisible(false);
			this.dialog.getTitle().setManaged(false);
			this.dialog.getButtons().clear();
			this.dialog.setContent(view);
			Platform.runLater(() -> this.dialog.showAndWait());
		}
	}

	public void checkTaskModuleWorkflowType() {

		// The lists are cleared synchronously, before the internet check, so old task data is
		// never shown while loading or when offline.
		this.obsList.clear();
		this.obsListOtherInfor.clear();

		obsListWorkflowTransition.clear();

		// kiểm tra internet
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {

				LoadDataWaitController.showProcessBar(this.detailMainCharmListView);

				String objectTypeString = (ServiceCache.getValue("task_moduleworkflowtype"));
				// An empty value gives 0; for example "13" gives 13, which later selects
				// TaskVoteDetailCell. Non-numeric text throws NumberFormatException.
				this.objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);

				// A notification launch takes the id from TaskNotificationId, otherwise from
				// task_id; for example an empty TaskNotificationId gives taskId 0.
				if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
					String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
					this.taskId = taskNotificationId.isEmpty() ? 0 : Long.parseLong(taskNotificationId);

				} else {
					String taskIdString = ServiceCache.getValue("task_id");
					this.taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				}

				this.partitionValue = ServiceCache.getValue("partitionValue");

				// The network call runs off the FX thread, and results arrive later through list
				// changes. Only the first element is used, and the listener detaches itself so
				// later changes are ignored.
				Runnable taskR = () -> {

					// thực hiện lấy data
					ObservableList<TaskDataDetail> obsListTaskDataDetail = this.initDataTaskDetailMain(this.taskId,
							this.partitionValue);

					this.listChangeListenerDetail = new ListChangeListener<TaskDataDetail>() {

						@Override
						public void onChanged(javafx.collections.ListChangeListener.Change<? extends TaskDataDetail> c) {

							Platform.runLater(() -> {
								obsList.add(c.getList().get(0));

								obsListOtherInfor.add(c.getList().get(0).getOtherInfo());

								obsListWorkflowTransition = FXCollections
										.observableArrayList(c.getList().get(0).getWorkflowTransition());

								obsListTaskDataDetail.removeListener(listChangeListenerDetail);

							});

						}
					};

					obsListTaskDataDetail.addListener(listChangeListenerDetail);

				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();

				// Runs right after the thread starts, without waiting for the fetch, because
				// obsList fills later. Only 1, 3, 4, 5 and 13 have a case; any other value leaves
				// the previous items and cell factory in place.
				switch (this.objectType) {

				case 1:
					this.detailMainCharmListView.setItems(this.obsList);
					this.detailMainCharmListView.setCellFactory(
							view -> new TaskFromDetailCell(this, this.taskDetailBundle));
					break;

				case 3:
					this.detailMainCharmListView.setItems(this.obsList);
					this.detailMainCharmListView
							.setCellFactory(view -> new TaskToDetailCell(this, this.taskDetailBundle));
					break;

				case 4:
					this.detailMainCharmListView.setItems(this.obsList);
					this.detailMainCharmListView
							.setCellFactory(view -> new TaskInternalDetailCell(this, this.taskDetailBundle));
					break;

				case 5:
					this.detailMainCharmListView.setItems(this.obsList);
					this.detailMainCharmListView
							.setCellFactory(view -> new TaskAssignDetailCell(this, this.taskDetailBundle));
					break;

				case 13:
					this.detailMainCharmListView.setItems(this.obsList);
					this.detailMainCharmListView
							.setCellFactory(view -> new TaskVoteDetailCell(this, this.taskDetailBundle));
					break;
				}

			}

		});

	}

	public void onChangeTabHistory() {
		// The counter check keeps reselecting the tab within the same show from reloading the
		// history.
		if (this.historyTab.isSelected() && this.countClickTabHistory != 1) {
			this.countClickTabHistory = 1;
			this.initTaskHistory();
		}
	}

	/**
	 * Fetches history with service code "010020" on a daemon thread. With no internet it resets
	 * the counter so the next tab selection retries.
	 */
	public void initTaskHistory() {

		// kiểm tra internet
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {

				this.showProgressIndicator();

				TaskHistoryDatas taskDataHistorys = new TaskHistoryDatas();

				Runnable taskR = () -> {

					// thực hiện lấy data
					ObservableList<HistoryData> observableListGluonConnectHistory = taskDataHistorys.getTaskHistory(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010020", this.taskId,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), this.partitionValue);

					this.listChangeListenerHistory = new ListChangeListener<HistoryData>() {

						@Override
						public void onChanged(javafx.collections.ListChangeListener.Change<? extends HistoryData> c) {

							// Changes that leave the list empty are ignored. The first non-empty
							// change builds the tree from element 0 and its children, hides the
							// progress indicator and detaches the listener.
							if (!c.getList().isEmpty()) {

								Platform.runLater(() -> {

									HistoryData taskDataHistoryRes = c.getList().get(0);

									TreeItem<HistoryData> taskDataHistoryTreeItemRoot = new TreeItem<HistoryData>(
											taskDataHistoryRes);

									ProcessHistoryUtils.createTreeView(taskDataHistoryTreeItemRoot,
											taskDataHistoryRes.getChildren());

									historyDetailTreeView.setRoot(taskDataHistoryTreeItemRoot);

									historyDetailTreeView.setCellFactory(view -> new ProcessHistoryCellController());

									hiddenProgressIndicator();

									observableListGluonConnectHistory.removeListener(listChangeListenerHistory);

								});
							}

						}
					};

					observableListGluonConnectHistory.addListener(listChangeListenerHistory);

				};

				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();

			} else {
				this.countClickTabHistory = 0;
			}

		});

	}

	public void onChangeTabMoreInfo() {
		// The VBox is emptied before OtherInfoCell rebuilds it, so repeated shows do not stack
		// content.
		this.otherInforVBox.getChildren().clear();
		OtherInfoCell.onChangeTabOtherInfo(taskDetailView, this.otherInforVBox, this.obsListOtherInfor, objectType,
				this.loadDataWaitController, this.taskTabPane, "detailtask");

	}

	/**
	 * Pairs with dismissProgressBar, which hides the indicator and re-enables the tab pane so tabs
	 * cannot be switched mid-load.
	 */
	public void showProgressBar() {
		this.showProgressIndicator();

		if (this.taskTabPane != null) {
			this.taskTabPane.setDisable(true);
		}

	}

	public void dismissProgressBar() {
		if (this.loadDataWaitController != null) {
			this.loadDataWaitController.hidden();
		}

		if (this.taskTabPane != null) {
			this.taskTabPane.setDisable(false);
		}

	}

	public TreeView<HistoryData> getHistoryDetailTreeView() {
		return historyDetailTreeView;
	}

	public void setHistoryDetailTreeView(TreeView<HistoryData> historyDetailTreeView) {
		this.historyDetailTreeView = historyDetailTreeView;
	}

	public Dialog<View> getDialog() {
		return dialog;
	}

	/**
	 * Writes the static field, so the change affects every instance.
	 */
	public void setDialog(Dialog<View> dialog) {
		TaskDetailController.dialog = dialog;
	}

	public FloatingActionButton getFab() {
		return fab;
	}

	public void setFab(FloatingActionButton fab) {
		TaskDetailController.fab = fab;
	}

	/**
	 * Sets the "choiceprocess" title and adds a Cancel button that hides the dialog and shows the
	 * fab again.
	 */
	public void createButtonDialogWork(Dialog<View> dialog) {

		dialog.setTitle(new Label(this.taskDetailBundle.getString("choiceprocess")));

		final Button cancelButton = new Button(this.taskDetailBundle.getString("cancel"));
		cancelButton.setOnAction(event -> {
			dialog.hide();
			fab.show();
		});

		dialog.getButtons().add(cancelButton);

	}

	/**
	 * Updates fab visibility first. The first call loads the handling FXML once and keeps its view
	 * and controller; later calls only re-init the kept controller with the new transitions.
	 */
	public void checkFabAndInitContentDialog(ObservableList<WorkflowTransition> obsListWorkflowTransition) {

		// check fab để show or hidden
		this.checkFabShow(obsListWorkflowTransition);

		if (this.viewHandleDialogWork == null) {

			// The pre-created taskHandlingListController only supplies the loader and is replaced
			// by the FXML's own controller after load.
			FXMLLoader fxmlLoader = this.taskHandlingListController.getFXMLLoader();

			try {
				// set content
				this.viewHandleDialogWork = fxmlLoader.load();
				// tao moi controller
				this.taskHandlingListController = fxmlLoader.getController();
				// reset lai data
				this.taskHandlingListController.init(obsListWorkflowTransition, this);

			} catch (IOException e) {
				LOGGER.log(Level.FINE, "com.dorrira ot found file fxml of dialog " + e.getMessage());
				// On a load failure the dialog content falls back to an empty View, and init is
				// not called.
				this.viewHandleDialogWork = new View();
			}

		} else {
			this.taskHandlingListController.init(obsListWorkflowTransition, this);
		}

	}

	/**
	 * kiểm tra nút xử lý
	 */
	public void checkFabShow(ObservableList<WorkflowTransition> obsListWorkflowTransition) {

		// With no workflow transitions there is nothing to handle, so the fab is hidden. Otherwise
		// it is shown and the bottom popup layer is closed.
		if (obsListWorkflowTransition.isEmpty()) {
			fab.hide();
		} else {
			fab.show();
			MobileApplication.getInstance().hideLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
		}

	}

	public void initializeOnHiding() {
		// Closes the dialog as the view starts hiding; onHidden hides it again afterwards.
		taskDetailView.setOnHiding(event -> this.dialog.hide());
	}

	/**
	 * Returns at once with the list that the later detail fetch fills, using service code "010004"
	 * and the same account entries as the history call.
	 */
	public ObservableList<TaskDataDetail> initDataTaskDetailMain(long taskId, String partitionValue) {
		return this.taskDetails.getTaskDocDetailGluonConnect(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01",
				"010004", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
	}

	/**
	 * Same back rule as the app bar button, without hiding the fab or reloading the drawer.
	 * Outside iOS it switches with ViewStackPolicy.SKIP, which keeps this view off the back stack.
	 */
	public static void onBackPressed() {

		if (!(ServiceCache.getValue("NOTIFY_VIEW") == null) && !ServiceCache.getValue("NOTIFY_VIEW").isEmpty()) {
			HelpSwitchView.prepareEventBack("notificationview");
			// set lại bằng null
			ServiceCache.setKeyValue("NOTIFY_VIEW", null);
		} else {

			DocumentManager.COUNTSELECTED_TASK = 0;

			if (com.gluonhq.charm.down.Platform.isIOS()) {
				HelpSwitchView.prepareEventBack("tasklist");
			} else {
				MobileApplication.getInstance().switchView("tasklist", ViewStackPolicy.SKIP);
			}

		}

	}

	public void showProgressIndicator() {

		// The first call creates the wait controller for this view; later calls show the existing
		// one.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(this.taskDetailView);
		} else {
			loadDataWaitController.show();
		}

	}

	public void hiddenProgressIndicator() {
		if (loadDataWaitController != null) {
			loadDataWaitController.hidden();
		}

	}

}
