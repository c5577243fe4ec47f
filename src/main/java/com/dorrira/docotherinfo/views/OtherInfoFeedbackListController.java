/*
 * Shows a list of feedback entries and lets the user submit a new one. When the view starts
 * showing and a connection is available, initData copies feedback from the first OtherInfor into
 * infoFeedBacks. When the view is shown, the cached "temp_view" value decides whether the input
 * area appears, and the list is drawn into infoFeedbackVBox. Submitting calls
 * taskHandlings.feedbackForward, and a one-shot listener on the returned list puts the new entry
 * at the top when the result is 0. Hiding the view clears both the list and its drawn nodes.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.otherinfor.model.InfoFeedBack;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.tasklist.views.TaskCellController;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

public class OtherInfoFeedbackListController {
	private static final Logger LOGGER = Logger.getLogger(OtherInfoFeedbackListController.class.getName());
	@FXML
	private View infoFeedbackView;
	@FXML
	TextAreaVni contentFeedbackTextArea;
	@FXML
	private Button submitButton;

	@FXML
	VBox infoFeedbackVBox;
	@FXML
	private VBox contentFeedBackVBox;
	@FXML
	private ScrollPane feedbackScrollPane;
	/**
	 * These labels belong to the cell that createHBox loaded most recently, and
	 * createInfoFeedbackVBox fills them right after that load.
	 */
	private Label feedbackerLabel;
	private Label timeFeedbackLabel;
	private Label contentFeedbackLabel;

	/**
	 * If loading infofeedbacklist.fxml fails, this returns an empty View, so callers still get an
	 * object back.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(OtherInfoFeedbackListController.class.getResource("infofeedbacklist.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file infofeedbacklist.fxml");
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	private long taskId;

	/**
	 * Holds the id of the type-6 workflow transition found by checkShowFab, and it is sent with
	 * each submission. It stays 0 when no transition of that type exists.
	 */
	long workflowTransitionId = 0;

	ResourceBundle otherInfoBundle;
	private LoadDataWaitController loadDataWaitController;
	private VBox infofeedbackCellHBox;
	private TaskHandlings taskHandlings = new TaskHandlings();
	private String partitionValue;

	/**
	 * Holds the feedback shown in the list. A successful submission adds its entry at index 0, so
	 * the newest entry is first.
	 */
	ObservableList<InfoFeedBack> infoFeedBacks = FXCollections.observableArrayList();

	/**
	 * Holds the cached "temp_view" value, read on shown. It picks which transition list
	 * checkShowFab checks, and the back button passes it on.
	 */
	private String checkViewString;

	public void initialize() {
		otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(infoFeedbackView);
		feedbackScrollPane.setSkin(new NSSScrollPaneSkin(feedbackScrollPane));

		initCustomIOS();

		infoFeedbackView.setOnShowing(handle -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isConnected -> {
				if (isConnected) {
					initData(submitButton);
				}
			});
		});

		infoFeedbackView.setOnShown(value -> {
			if (loadDataWaitController == null) {
				loadDataWaitController = new LoadDataWaitController(infoFeedbackView);
			}
			// "detailtask" checks TaskDetailController's transitions and "tasklist" checks
			// TaskCellController's. Any other value, including null, hides the input area and the
			// submit button.
			checkViewString = ServiceCache.getValue("temp_view");
			partitionValue = ServiceCache.getValue("partitionValue");
			if ("detailtask".equals(checkViewString)) {
				checkShowFab(TaskDetailController.obsListWorkflowTransition);
			} else if ("tasklist".equals(checkViewString)) {
				checkShowFab(TaskCellController.workflowTransitionList);
			} else {
				ComponentUtils.setVisibility(contentFeedBackVBox, false);
				submitButton.setVisible(false);
			}
			contentFeedbackTextArea.clear();
			createListInfoFeedbackVBox(infoFeedbackVBox, infoFeedBacks);
			loadDataWaitController.hidden();
		});

		// The back handler reads checkViewString when it is pressed, not when it is set, so it
		// uses the value from the latest shown event.
		infoFeedbackView.showingProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue) {
				AppBar appBar = MobileApplication.getInstance().getAppBar();
				appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					if (DocumentManager.COUNTSELECTED_TASK > 0) {
						DocumentManager.COUNTSELECTED_TASK = 0;
					}
					HelpSwitchView.prepareEventGoToNext(checkViewString);
				}));
				appBar.setTitleText(otherInfoBundle.getString("infoFeedbackList"));
			}
		});

		submitButton.setOnAction(value -> {
			feedbackforward();
		});

		// initData adds entries with addAll, so clearing on hide stops the same entries from
		// piling up each time the view is shown again.
		infoFeedbackView.setOnHidden(value -> {
			infoFeedBacks.clear();
			infoFeedbackVBox.getChildren().clear();
		});

		// enable the submit button only when there is feedback text
		contentFeedbackTextArea.textProperty().addListener((obs) -> {
			if (!contentFeedbackTextArea.getText().isEmpty()) {
				submitButton.setDisable(false);
			} else {
				submitButton.setDisable(true);
			}
		});

	}

	/**
	 * Rebuilds from scratch: the box is cleared, then one cell is added per entry in list order,
	 * which keeps the nodes in step with the list after each change.
	 */
	public void createListInfoFeedbackVBox(VBox infoFeedbackVBox, ObservableList<InfoFeedBack> infoFeedBacks) {
		infoFeedbackVBox.getChildren().clear();
		for (InfoFeedBack infos : infoFeedBacks) {
			createInfoFeedbackVBox(infoFeedbackVBox, infos);
		}
	}

	/**
	 * Null entries are skipped. The time is wrapped as " - [date]", so a date "05/03" is shown as
	 * " - [05/03]".
	 */
	public void createInfoFeedbackVBox(VBox infoFeedbackVBox, InfoFeedBack infos) {
		if (infos != null) {
			createHBox();
			// feedbacker
			feedbackerLabel.setText(infos.getUserName());
			contentFeedbackLabel.setText(infos.getContent());
			// feedback time
			timeFeedbackLabel.setText(" - [" + infos.getCreateDate() + "]");
			infoFeedbackVBox.getChildren().add(infofeedbackCellHBox);
		}

	}

	/**
	 * Loads a fresh cell from infofeedbackcell.fxml on each call and finds its three labels by id,
	 * so every entry gets its own nodes.
	 */
	public void createHBox() {
		try {
			infofeedbackCellHBox = FXMLLoader
					.load(OtherInfoFeedbackListController.class.getResource("infofeedbackcell.fxml"));
			feedbackerLabel = (Label) infofeedbackCellHBox.lookup("#feedbackerLabel");
			timeFeedbackLabel = (Label) infofeedbackCellHBox.lookup("#timeFeedbackLabel");
			contentFeedbackLabel = (Label) infofeedbackCellHBox.lookup("#contentFeedbackLabel");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing happens without a connection. Empty text only shows a validation toast, although the
	 * text listener already keeps the button disabled in that case.
	 */
	public void feedbackforward() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (contentFeedbackTextArea.getText().isEmpty()) {
					Toast toast = new Toast(otherInfoBundle.getString("val-feedback-content"));
					toast.show();
				} else {
					long feedbackProcessId = 0;

					// The task id comes from "TaskNotificationId" when "IsNotificatinView" is
					// "true", and from "task_id" otherwise. An empty string becomes 0.
					if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
						String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
						taskId = taskNotificationId.isEmpty() ? 0L : Long.parseLong(taskNotificationId);
					} else {
						String taskIdString = ServiceCache.getValue("task_id");
						taskId = taskIdString.isEmpty() ? 0L : Long.parseLong(taskIdString);
					}

					String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
					// An empty cached resource code becomes 0.
					int resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Integer.parseInt(resourceCodeIdString);

					String feedbackContent = contentFeedbackTextArea.getText();
					// The first account entry is the server base that the service path is added
					// to. feedbackProcessId is always 0 here.
					ObservableList<Integer> result = taskHandlings.feedbackForward(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010016", taskId, feedbackProcessId,
							workflowTransitionId, resourceCodeId, feedbackContent,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

					// The result comes later, as a change on the returned list. The listener is
					// kept in a field so that it can remove itself after the first change.
					listChangeListenerResult = new ListChangeListener<Integer>() {
						@Override
						public void onChanged(Change<? extends Integer> c) {
							if (!c.getList().isEmpty()) {
								// A first element of 0 counts as success. A new entry with today's
								// date and the cached full name goes at index 0, the list is
								// rebuilt, and the text is cleared. Any other value shows an error
								// toast.
								if (c.getList().get(0) == 0) {
									InfoFeedBack feedBack = new InfoFeedBack();
									feedBack.setContent(feedbackContent);
									feedBack.setCreateDate(DateUtils.getDateDMYStringFromMilliseconds(
											DateUtils.convertLongLocalDate(LocalDate.now())));
									feedBack.setUserName(ServiceCache.getValueBase64("userfullname"));
									infoFeedBacks.add(0, feedBack);
									createListInfoFeedbackVBox(infoFeedbackVBox, infoFeedBacks);
									contentFeedbackTextArea.clear();
								} else {
									Toast toast = new Toast(otherInfoBundle.getString("messageError"));
									toast.show();
								}
							}
							// The listener is removed even when the list is empty, so later
							// changes to result are ignored.
							result.removeListener(listChangeListenerResult);
						}
					};
					result.addListener(listChangeListenerResult);
				}
			}
		});

	}

	ListChangeListener<Integer> listChangeListenerResult = null;

	private void initData(Button submitButton) {

		// Only the first element of OtherInfoCell.otherInforList is read. Null or empty feedback
		// adds nothing.
		OtherInfor otherInfor = OtherInfoCell.otherInforList.get(0);

		if (otherInfor.getInfoFeedBack() != null && !otherInfor.getInfoFeedBack().isEmpty()) {
			infoFeedBacks.addAll(otherInfor.getInfoFeedBack());
		} else {
			infoFeedBacks.addAll(new ArrayList<>());
		}
	}

	/**
	 * The input area is hidden first and then shown for the first transition of type 6. Its id is
	 * stored, and submit stays disabled until text is typed. For types [1, 6, 6], the id of the
	 * middle transition is used.
	 */
	private void checkShowFab(List<WorkflowTransition> workflowTransitions) {
		ComponentUtils.setVisibility(contentFeedBackVBox, false);
		submitButton.setVisible(false);
		workflowTransitionId = 0;
		for (WorkflowTransition workflowTransition : workflowTransitions) {
			if (workflowTransition.getType() == 6) {
				ComponentUtils.setVisibility(contentFeedBackVBox, true);
				submitButton.setVisible(true);
				submitButton.setDisable(true);
				workflowTransitionId = workflowTransition.getId();
				break;
			}
		}
	}

	/**
	 * IOS support text area multi line
	 */

	public void initCustomIOS() {
		// On iOS, the feedback area is switched to multi-line text area mode.
		if (Platform.isIOS()) {
			// change input control and not wrap on text area control
			TextAreaDetector.Lookup(contentFeedBackVBox).settingTextArea(ModeTextField.TEXT_AREA);

			ComponentCustomIOS.removeInputControl();
		}

		// This runs on every platform, not only on iOS.
		ComponentCustomIOS.nofocusInputControl(contentFeedbackTextArea);
	}
}
