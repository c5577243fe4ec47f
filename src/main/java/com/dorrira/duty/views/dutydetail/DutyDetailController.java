/*
 * Drives a Gluon mobile view that shows one duty in four tabs: details, reminders, comments and
 * reports. Each time the view is shown it asks the service hub for two data sets keyed by the
 * cached "task_id". The lists come back empty and fill later, and one-shot listeners copy the
 * first element into the tab list views. The floating action button opens a dialog for choosing a
 * workflow transition. Cell controllers call actionPopup to show an overlay with edit and delete
 * buttons for a reminder or comment. The view's show and hide callbacks keep the button and
 * dialogs in step.
 */
package com.dorrira.duty.views.dutydetail;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.Comment;
import com.dorrira.duty.model.DutyDetail;
import com.dorrira.duty.model.OtherInfo;
import com.dorrira.duty.model.Remind;
import com.dorrira.duty.model.Report;
import com.dorrira.duty.views.dialog.DialogDeleteDutyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.DutyDetails;
import com.dorrira.modelduty.model.DutyOtherInfos;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskhandling.views.EndTaskDialogController;
import com.dorrira.task.taskhandling.views.TaskHandlingListController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

public class DutyDetailController {

	@FXML
	private View dutyDetailView;
	@FXML
	private AppBar nssAppBar;
	@FXML
	private Tab detailsTab;
	@FXML
	private Tab remindsTab;
	@FXML
	private Tab commentsTab;
	@FXML
	private Tab reportsTab;
	@FXML
	TabPane dutyTabPane;
	@FXML
	CharmListView<DutyDetail, String> detailsListView;
	@FXML
	CharmListView<Remind, String> remindsListView;
	@FXML
	CharmListView<Comment, String> commentsListView;
	@FXML
	CharmListView<Report, String> reportsListView;
	@FXML
	private VBox backgroundVBox;
	@FXML
	private Button editButton;
	@FXML
	private Button deleteButton;
	/**
	 * Transition-choice dialog opened by the floating button. It is reused across openings and
	 * gets new content from createDialog each time.
	 */
	private Dialog<View> dialog = new Dialog<>();
	/**
	 * Confirmation dialog for deleting a reminder or comment. Its content is reloaded by
	 * createDialogDeleteGroup on every request.
	 */
	private Dialog<View> dialogDeleteRemind = new Dialog<>();
	/**
	 * Transitions offered by the transition dialog. Each load method assigns a new list here, and
	 * the detail listener adds to whichever list the field holds when it fires.
	 */
	ObservableList<WorkflowTransition> workflowTransitionObservableListGluonConnect;
	/**
	 * Created in initializeComponent. The hide and show handlers dereference it, so they rely on
	 * initialization having run first.
	 */
	FloatingActionButton fab = null;
	ResourceBundle dutyBundle;
	private ResourceBundle taskBundle;
	private static final Logger LOGGER = Logger.getLogger(DutyDetailController.class.getName());
	private String viewId;

	/**
	 * Built on the first initialization only; later initializations just show it again.
	 */
	LoadDataWaitController loadDataWaitController;
	/**
	 * Kept as a field so the anonymous listener can detach itself after the first change it sees.
	 */
	ListChangeListener<DutyDetail> listChangeListenerDetailData = null;
	ListChangeListener<OtherInfo> listChangeListenerOtherInfoData = null;
	/**
	 * Set by actionPopup. It selects the edit destination and is passed to the delete dialog.
	 */
	private boolean isRemind = false;
	/**
	 * Replaced by the controller that FXMLLoader creates in createDialogDeleteGroup, so the back
	 * button hides the alert of the latest loaded dialog.
	 */
	private DialogDeleteDutyController dialogDeleteDutyController = new DialogDeleteDutyController();

	/**
	 * <p>
	 * Phương thức tải view chi tiết nhiệm vụ
	 * </p>
	 *
	 * @return View
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			// On a load failure the trace is printed and an empty View is returned, so callers
			// always get a non-null view.
			view = (View) FXMLLoader.load(DutyDetailController.class.getResource("dutydetail.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	/**
	 * <p>
	 * Phương thức khởi tạo controller
	 * </p>
	 *
	 */
	public void initialize() {
		// Components go first because the later steps use the bundles, the floating button and the
		// wait overlay created there.
		initializeComponent();
		initializeShowingProperty();
		initializeOnShowing();
		initializeOnShown();
		initializeOnHiding();
		initializeOnHidden();
		initAction();
	}

	/**
	 * <p>
	 * Khởi tạo thuộc tính showingProperty cho view
	 * </p>
	 *
	 */
	private void initializeShowingProperty() {
		// Rebuilds the app bar each time the view becomes visible, because other views share and
		// reconfigure the same bar.
		dutyDetailView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));

				// Back previous view
				viewId = ServiceCache.getValue("DutyBackViewId");
				// Replaces the menu icon set just above. The back target is read from the cache
				// when the view shows, so it follows the most recent caller.
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					dialogDeleteDutyController.getAlertRespone().hide();
					HelpSwitchView.prepareEventBack(viewId);
				}));
				nssAppBar.setTitleText(dutyBundle.getString("dutydetail"));
			}
		});
	}

	/**
	 * <p>
	 * Khởi tạo thuộc tính OnShowing cho view
	 * </p>
	 *
	 */
	private void initializeOnShowing() {
		// Hides the edit/delete overlay left from a previous visit before the view appears.
		dutyDetailView.setOnShowing(event -> backgroundVBox.setVisible(false));
	}

	/**
	 * <p>
	 * Khởi tạo thuộc tính OnShown cho view
	 * </p>
	 *
	 */
	private void initializeOnShown() {
		dutyDetailView.setOnShown(event -> {
			initDetailData();
			initOtherInfoData();
			// The tab is switched only when the cache holds exactly the string "true". Any other
			// value, including a missing one, keeps the current tab.
			if ("true".equals(ServiceCache.getValue("SELECT_DEFAULT_TAB_DETAIL"))) {
				dutyTabPane.getSelectionModel().select(detailsTab);
			}
			
		});
	}

	private void initializeOnHidden() {
		// Both dialogs are closed when the view leaves the screen, so they don't linger over the
		// next view.
		dutyDetailView.setOnHidden(event -> {
			dialog.hide();
			fab.hide();
		});
	}

	/**
	 * <p>
	 * Khoi tại các thành phần giao diện cho view
	 * </p>
	 *
	 */
	private void initializeComponent() {
		// init transition
		TransitionUtils.setTransitionView(dutyDetailView);
		// init bundle language
		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
		taskBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
		// The wait overlay is bound to this view once. A repeated initialization only makes it
		// visible again.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(dutyDetailView);
		} else {
			loadDataWaitController.show();
		}
		// Button text comes from the task bundle, so both bundles must be loaded before this line.
		fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> createDialog());
		fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fab.setText(taskBundle.getString("forward-handle"));
		fab.getStyleClass().add("fab-handle");
		// tab
		detailsTab.setText(dutyBundle.getString("details"));
		remindsTab.setText(dutyBundle.getString("remind"));
		commentsTab.setText(dutyBundle.getString("comment"));
		reportsTab.setText(dutyBundle.getString("report"));
		// dialog
		dialog.setTitle(new Label(taskBundle.getString("choiceprocess")));
		Button cancelButton = new Button(taskBundle.getString("cancel"));
		cancelButton.setOnMouseReleased(event -> {
			event.consume();
			dialog.hide();
			fab.show();
		});
		dialog.getButtons().add(cancelButton);
		// Kept off here so the cancel button decides when the dialog closes. createDialog turns
		// auto-hide on just before showing.
		dialog.setAutoHide(false);
		// After a submit in the end-task dialog the fab stays hidden. Otherwise it comes back
		// once the dialog closes while this view is visible.
		dialog.showingProperty().addListener(observable -> {
			if (dialog.isShowing()) {
				return;
			}
			// When the view is not showing, the button is left as it is. This avoids showing it
			// over another view after navigation.
			if (dutyDetailView.isShowing() && !EndTaskDialogController.pressSubmitButton) {
				fab.show();
			} else if (dutyDetailView.isShowing() && EndTaskDialogController.pressSubmitButton) {
				fab.hide();
			}
		});
		ComponentUtils.disableNavDrawerGesture(dutyTabPane);
	}

	/**
	 * <p>
	 * Ham khoi tao action
	 * </p>
	 *
	 */
	public void initAction() {

		// Lets the navigation drawer request a reload of both data sets without a full show cycle.
		// It acts only when the flag reads true.
		DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY_DETAIL.addListener(observable -> {
			if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_DUTY_DETAIL.get()) {
				initDetailData();
				initOtherInfoData();
				backgroundVBox.setVisible(false);
			}
		});

		// Tapping the dimmed background cancels the popup and restores the floating button that
		// actionPopup hid.
		backgroundVBox.setOnMouseReleased(event -> {
			event.consume();
			backgroundVBox.setVisible(false);
			fab.show();
		});

		editButton.setOnMouseReleased(event -> {
			event.consume();
			ServiceCache.setKeyValue("EDIT_ACTION", "true");
			ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutydetail");
			// Marks the cache for edit mode and names this view as the return point before going
			// to the reminder or comment editor.
			if (isRemind) {
				HelpSwitchView.prepareEventGoToNext("messagetasks");
			} else {
				HelpSwitchView.prepareEventGoToNext("contenttasks");
			}
		});

		deleteButton.setOnMouseReleased(event -> {
			event.consume();
			createDialogDeleteGroup();
		});
	}

	/**
	 * <p>
	 * Phát sinh sự kiện nhấn nút popup
	 * </p>
	 * 
	 * @param isRemind
	 */
	public void actionPopup(boolean isRemind) {
		// Remembers which kind of item opened the popup, then swaps the floating button for the
		// overlay.
		this.isRemind = isRemind;
		backgroundVBox.setVisible(true);
		fab.hide();
	}

	/**
	 * <p>
	 * Mo hộp thoại xác nhận
	 * </p>
	 *
	 */
	public void createDialogDeleteGroup() {
		FXMLLoader fxmlLoader = dialogDeleteDutyController.getFXMLLoader();
		try {
			View viewHandle = fxmlLoader.load();
			// Takes the controller FXMLLoader built, because the instance used to get the loader
			// is not the one bound to the view.
			dialogDeleteDutyController = fxmlLoader.getController();
			dialogDeleteRemind.setContent(viewHandle);
			dialogDeleteDutyController.initView(dialogDeleteRemind, isRemind);
			// Deferred so the blocking showAndWait runs after the current mouse handler has
			// returned.
			Platform.runLater(() -> dialogDeleteRemind.showAndWait());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * load chi tiết nhiệm vụ
	 * </p>
	 *
	 */
	public void initDetailData() {
		// Runs only when the connectivity check reports a connection. Otherwise the tabs keep
		// their previous content.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				loadDataWaitController.show();
				dutyTabPane.setDisable(true);
				fab.hide();
				String taskIdString = ServiceCache.getValue("task_id");
				// An empty id becomes 0. A non-numeric id makes parseLong throw inside the
				// callback.
				long taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				DutyDetails dutyDetails = new DutyDetails();
				ObservableList<DutyDetail> observableListGluonConnect = dutyDetails.dutyDetail(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020403", taskId,
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				// A new list per load, so transitions from an earlier load are not shown again.
				workflowTransitionObservableListGluonConnect = FXCollections.observableArrayList();
				// The result list starts empty and is filled later. Only the first change is
				// handled, and only element 0 is used. If that first change leaves the list empty,
				// the listener still detaches, and the overlay and disabled tab pane stay as they
				// are.
				listChangeListenerDetailData = new ListChangeListener<DutyDetail>() {
					@Override
					public void onChanged(Change<? extends DutyDetail> c) {
						// Check data is not empty
						if (!c.getList().isEmpty()) {
							DutyDetail dutyData = c.getList().get(0);
							if (dutyData != null) {
								ObservableList observableListTemp = FXCollections.observableArrayList();
								observableListTemp.add(dutyData);
								detailsListView.setItems(observableListTemp);
								detailsListView.setCellFactory(view -> new DetailTabCellController(dutyBundle));
								List<WorkflowTransition> contentWorkflowTransition = dutyData.getWorkflowTransition();
								// The floating button appears only when the duty has at least one
								// transition. With none, it stays hidden from the hide call above.
								workflowTransitionObservableListGluonConnect.addAll(contentWorkflowTransition);
								if (!workflowTransitionObservableListGluonConnect.isEmpty()) {
									fab.show();
								}
							}
							loadDataWaitController.hidden();
							dutyTabPane.setDisable(false);
						}
						// Detaching after the first callback keeps later updates from adding the
						// same transitions again.
						observableListGluonConnect.removeListener(listChangeListenerDetailData);
					}
				};
				// The listener is attached after the request call, so a list that is already
				// filled when returned produces no change event.
				observableListGluonConnect.addListener(listChangeListenerDetailData);
			}
		});
	}

	/**
	 * <p>
	 * load danh sách Thông tin khác (bình luận, nhắc việc, báo cáo)
	 * </p>
	 *
	 */
	public void initOtherInfoData() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				dutyTabPane.setDisable(true);
				String taskIdString = ServiceCache.getValue("task_id");
				long taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				DutyOtherInfos dutyOtherInfos = new DutyOtherInfos();
				ObservableList<OtherInfo> observableListGluonConnect = dutyOtherInfos.dutyOtherInfo(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020410", taskId,
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				// Assigns a new list again, so a detail listener that fires after this adds its
				// transitions to this list.
				workflowTransitionObservableListGluonConnect = FXCollections.observableArrayList();
				ObservableList<Remind> observableListTempRemind = FXCollections.observableArrayList();
				ObservableList<Comment> observableListTempComment = FXCollections.observableArrayList();
				ObservableList<Report> observableListTempReport = FXCollections.observableArrayList();
				// Splits the single OtherInfo record into three tab lists. A null or empty
				// category gets a placeholder message instead of items, and a null record sets the
				// placeholder on all three.
				listChangeListenerOtherInfoData = new ListChangeListener<OtherInfo>() {
					@Override
					public void onChanged(Change<? extends OtherInfo> c) {
						// Check data is not empty
						if (!c.getList().isEmpty()) {
							OtherInfo dutyData = c.getList().get(0);
							if (dutyData != null) {
								if (dutyData.getReminds() != null && !dutyData.getReminds().isEmpty()) {
									observableListTempRemind.addAll(dutyData.getReminds());
								} else {
									remindsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
								}

								if (dutyData.getComments() != null && !dutyData.getComments().isEmpty()) {
									observableListTempComment.addAll(dutyData.getComments());
								} else {
									commentsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
								}

								if (dutyData.getReports() != null && !dutyData.getReports().isEmpty()) {
									observableListTempReport.addAll(dutyData.getReports());
								} else {
									reportsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
								}
							} else {
								remindsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
								commentsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
								reportsListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView(dutyBundle.getString("no-data-in-list-view")));
							}
							dutyTabPane.setDisable(false);
						}
						// One-shot like the detail listener. The tab pane stays disabled if the
						// first change leaves the list empty.
						observableListGluonConnect.removeListener(listChangeListenerOtherInfoData);
					}
				};
				observableListGluonConnect.addListener(listChangeListenerOtherInfoData);
				// The tabs are bound to the still-empty lists now and update when the listener
				// adds items.
				remindsListView.setItems(observableListTempRemind);
				// The reminder and comment cells receive this controller so they can call
				// actionPopup. Report cells get only the bundle.
				remindsListView.setCellFactory(view -> new RemindTabCellController(dutyBundle, this));
				commentsListView.setItems(observableListTempComment);
				commentsListView.setCellFactory(view -> new CommentTabCellController(dutyBundle, this));
				reportsListView.setItems(observableListTempReport);
				reportsListView.setCellFactory(view -> new ReportTabCellController(dutyBundle));
			}
		});
	}

	/**
	 * <p>
	 * Khởi tạo thuộc tính OnHiding cho view
	 * </p>
	 *
	 */
	public void initializeOnHiding() {
		// Same cleanup as the hidden handler, done earlier so the dialog and button disappear
		// before the transition.
		dutyDetailView.setOnHiding(event -> {
			dialog.hide();
			fab.hide();
		});
	}

	/**
	 * <p>
	 * Mo hộp thoại chọn xử lý
	 * </p>
	 *
	 */
	private void createDialog() {
		// A new list controller is made each time. The instance FXMLLoader creates replaces it so
		// the later setters reach the controller bound to the loaded view.
		TaskHandlingListController taskHandlingListController = new TaskHandlingListController();
		FXMLLoader fxmlLoader = taskHandlingListController.getFXMLLoader();
		try {
			View viewHandle = fxmlLoader.load();
			taskHandlingListController = fxmlLoader.getController();
			taskHandlingListController.setDialog(dialog);
			taskHandlingListController.setFab(fab);
			// Shares the current transition list and this controller with the list, which closes
			// the dialog and controls the button through the references set just above.
			taskHandlingListController.init(workflowTransitionObservableListGluonConnect, this);
			dialog.setContent(viewHandle);
			// Enables closing by outside tap for this opening. The cancel button and the showing
			// listener bring the floating button back.
			dialog.setAutoHide(true);
			Platform.runLater(() -> dialog.showAndWait());
		} catch (IOException e) {
			// A load failure is logged at FINE only, so the button press then has no visible
			// effect.
			LOGGER.log(Level.FINE, "com.dorrira ot found file fxml of dialog " + e.getMessage());
		}
	}
}
