/*
 * Backs a form that sends a task along a workflow transition with a note, naming the sender as
 * receiver. Each time the view is shown and the device is online, the note is cleared and the
 * sender name is loaded from ServiceCache. The send button reads the task, transition, resource
 * code and partition values from ServiceCache and calls TaskHandlings.backForwardTask. It waits on
 * the returned list for a result code: 0 shows a success alert and goes to the task list once it
 * is closed, and any other code shows an error alert and brings the button back. A wait overlay
 * and a disabled pane cover the request until the result comes in.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class BackForwardController {
	private static final Logger LOGGER = Logger.getLogger(BackForwardController.class.getName());
	@FXML
	private AnchorPane backAnchorPane;
	@FXML
	private VBox backVBox;
	@FXML
	private View backView;
	FloatingActionButton fabChange;
	/**
	 * Created lazily by whichever of initBackForwardData or forward runs first, then reused.
	 */
	private LoadDataWaitController loadDataWaitController;
	private String nameForm;
	@FXML
	private Label noteLabel;
	@FXML
	private TextAreaVni noteTextField;
	@FXML
	private AppBar nssAppBar;
	private String partitionValue;
	@FXML
	private Label receiverJobTitleLabel;
	@FXML
	private Label receiverLabel;
	@FXML
	private Label receiverNameLabel;
	/**
	 * The outcome comes in as a change to this list, and its first element is the result code.
	 */
	ObservableList<Integer> resultObservableList;
	ResourceBundle taskHandlingBundle;
	Alert alertInfo = new Alert(AlertType.INFORMATION);
	private TaskHandlings taskHandlings = new TaskHandlings();
	/**
	 * Kept in a field so the anonymous listener can remove itself after handling one change.
	 */
	ListChangeListener<Integer> listChangeListenerResult = null;

	@Deprecated
	public View getView() {
		try {
			// The resource is resolved relative to TaskHandlingListController's package, which is
			// the same package as this class. On IOException an empty View is returned.
			return (View) FXMLLoader.load(TaskHandlingListController.class.getResource("backforward.fxml"));
		} catch (IOException ex) {
			LOGGER.log(Level.FINE, "Not found file backforward.fxml");
		}
		return new View();
	}

	public void initialize() {
		taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(backView);
		initCustomIOS();
		backView.setOnMouseReleased((t) -> {
			t.consume();
			ComponentUtils.hiddenKeyboard(backView);
		});
		backView.setOnShown((e) -> {
			// The note is cleared and the receiver loaded only when the check reports a
			// connection, so an offline show keeps the previous contents.
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
				if (internet) {
					resetView();
					initBackForwardData();
				}
			});
		});
		// This listener uses fabChange, which is only assigned further down, so it depends on the
		// view's showing state not changing before initialize returns.
		backView.showingProperty().addListener((value, oldValue, newValue) -> {
			nameForm = ServiceCache.getValue("workflowTransition_name");
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					// A positive selection counter means the user came from the task list: the
					// counter is reset and navigation returns there. Otherwise it returns to the
					// task detail.
					if (DocumentManager.COUNTSELECTED_TASK > 0) {
						DocumentManager.COUNTSELECTED_TASK = 0;
						HelpSwitchView.prepareEventBack("tasklist");
					} else {
						HelpSwitchView.prepareEventBack("detailtask");
					}
				}));
				nssAppBar.setTitleText(nameForm);
				fabChange.setText(nameForm);
			}
			System.out.println("com.dorrira:---------" + getClass().getName());
		});
		noteLabel.setText(taskHandlingBundle.getString("note"));
		receiverLabel.setText(taskHandlingBundle.getString("receiver"));
		// Clicks that ComponentUtils.isDoubleClick reports as double clicks are dropped, so one
		// press sends at most one request.
		fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
			if (!ComponentUtils.isDoubleClick()) {
				forward();
			}
		});
		fabChange.getStyleClass().add("fab-handle");
		fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabChange.showOn(backView);
		backView.setOnHidden((e) -> {
			fabChange.hide();
		});
	}

	private void initBackForwardData() {
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(backView);
		}
		String senderName = ServiceCache.getValue("sender_name");
		receiverNameLabel.setText(senderName);

		// The overlay is hidden once the receiver label is filled in.
		loadDataWaitController.hidden();
	}

	public void forward() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
			if (internet) {
				// The wait controller is normally created in initBackForwardData; it is created
				// here when the view was first shown while offline.
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(backView);
				}
				showProcessBar();
				// This flag is set back to false only on the error path.
				DocumentManager.isHandledInApp = true;
				// The button stays hidden until an error alert changes its showing state, which
				// blocks a second send.
				fabChange.hide();
				String content = noteTextField.getText();
				long taskId;
				if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
					String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
					// An empty value becomes 0, and "42" becomes 42. A non-numeric value makes
					// Long.parseLong throw NumberFormatException.
					taskId = taskNotificationId.isEmpty() ? 0 : Long.parseLong(taskNotificationId);
				} else {
					String taskIdString = ServiceCache.getValue("task_id");
					taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				}

				String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
				long workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0
						: Long.parseLong(workflowTransitionIdString);

				String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
				long resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Long.parseLong(resourceCodeIdString);

				partitionValue = ServiceCache.getValue("partitionValue");
				// The service URL is element 0 of the account list with the service-hub path
				// appended. Elements 1 to 3 are passed through unchanged.
				resultObservableList = taskHandlings.backForwardTask(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						"01", "010011", taskId, workflowTransitionId, resourceCodeId, content,
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
				listChangeListenerResult = new ListChangeListener<Integer>() {
					@Override
					public void onChanged(ListChangeListener.Change<? extends Integer> change) {
						// An empty list leaves the overlay up, but the listener below is still
						// removed.
						if (!change.getList().isEmpty()) {
							hidenProcessBar();
							int result = change.getList().get(0);
							if (result == 0) {
								alertInfo = new Alert(AlertType.INFORMATION);
								alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
								// Only the change to not-showing, meaning the alert was dismissed,
								// resets the selection state and goes to the task list.
								alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
									if (isShowing) {
										return;
									}
									if (DocumentManager.COUNTSELECTED_TASK != 0) {
										DocumentManager.COUNTSELECTED_TASK = 0;
										DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
									}
									HelpSwitchView.prepareEventGoToNext("tasklist");
								});
								// The cached task list is cleared so the list is reloaded without
								// the task just handled.
								ObservableListCache.obsListTaskList.clear();
								ServiceCache.setKeyValue("IsNotificatinView", "false");
								DrawerManager.reLoadNavigationSync();
							} else {
								alertInfo = new Alert(AlertType.ERROR);
								alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
								// This invalidation listener runs on each change of the showing
								// state, so the button reappears when the alert opens or closes.
								alertInfo.showingProperty().addListener(observable -> {
									fabChange.show();
								});
								DocumentManager.isHandledInApp = false;
							}
							javafx.application.Platform.runLater(() -> alertInfo.showAndWait());
						}
						resultObservableList.removeListener(listChangeListenerResult);
					}
				};
				resultObservableList.addListener(listChangeListenerResult);
			}
		});
	}

	/**
	 * Always paired with hidenProcessBar: the overlay shows and the pane is disabled until the
	 * result arrives.
	 */
	public void showProcessBar() {
		loadDataWaitController.show();
		backAnchorPane.setDisable(true);
	}

	public void hidenProcessBar() {
		loadDataWaitController.hidden();
		backAnchorPane.setDisable(false);
	}

	public void resetView() {
		noteTextField.clear();
	}

	public void initCustomIOS() {
		// Only on iOS is the text-area mode switched and the input control removed. The no-focus
		// setting for the note field applies on every platform.
		if (Platform.isIOS()) {
			TextAreaDetector.Lookup(backView).settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(noteTextField);
	}
}
