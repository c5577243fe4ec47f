/*
 * Runs the screen for forwarding a task to one chosen receiver. On each show, and only with
 * internet, it sets up the optional sections from cached attributes and loads receivers from a
 * remote service into radio-button rows. The user can filter the rows, pick one receiver, set
 * approval and due dates, toggle notification switches and attach uploaded files. The chosen
 * receiver is held in mapProcess, and the row handlers keep it to a single entry. The send button
 * runs forward, which checks the input, gathers these values and posts them; hiding the view
 * resets the fields, lists and attachments.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.FilesService;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.PicturesService;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.AutoCompleteTextField;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.filepicker.service.UploadTaskCallBack;
import com.dorrira.filepicker.views.FileUploadController;
import com.dorrira.filepicker.views.FileUploadTemporaryController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.task.model.taskhandling.ExpirationDates;
import com.dorrira.task.model.taskhandling.ReceiverUsers;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

@SuppressWarnings({ "SpellCheckingInspection", "deprecation", "Convert2Lambda" })
public class UserForwardController {
	@FXML
	private AppBar nssAppBar;
	@FXML
	VBox receiverVBox;
	// Loaded in initialize with DocumentManager.VI_LOCALE. Every label, prompt and toast text on
	// this screen comes from this bundle.
	ResourceBundle taskHandlingBundle;
	@FXML
	private RadioButton chooseIndividualRadioButton;
	@FXML
	private AutoCompleteTextField<ReceiverUser> keywordAutoCompleteTextField;

	// Reassigned for every row by createGridPane, so this field and the two labels below always
	// point at the last row built.
	private GridPane receiverGridPane;
	private Label receiverNameLabel;
	private Label receiverJobTitleLabel;
	// When non-empty, reinitListView marks the receiver with this id as the default choice, so it
	// stays selected after the list is filtered or rebuilt.
	private String receiverUserIdChoose;
	private ReceiverUsers receiverUsers = new ReceiverUsers();
	// Holds the rows shown after filtering by the search text. receiverUserListFirst holds the
	// full list returned by the service.
	ObservableList<ReceiverUser> receiverUserList = FXCollections.observableArrayList();
	ObservableList<ReceiverUser> receiverUserListFirst = FXCollections.observableArrayList();
	// A single alert reused for the success message. forward adds a button-click listener to it
	// each time a result arrives.
	Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
	// Keyed by receiver id. Every row handler clears the map before putting, so it holds only the
	// last receiver picked. forward refuses to send while it is empty, and resetView empties it.
	private Map<String, ReceiverUser> mapProcess = new HashMap<>();

	// taskId and taskIdString are filled in initData from the cache. An empty cached string
	// becomes 0, and taskIdString is used as the job id list when no listJobId entries are cached.
	private long taskId;
	private String taskIdString;
	private long workflowTransitionId;
	private List<String> listJobIds;
	@FXML
	private VBox grouptaskVBox;
	@FXML
	private TextAreaVni taskContentTextArea;
	@FXML
	private Label selectDateApprovalLabel;
	@FXML
	private Label selectDatePresidentApprovalLabel;
	@FXML
	private VBox selectApprovedDateManageVBox;
	@FXML
	private VBox selectApprovedDatePresidentVBox;
	// Not injected: it is created in initialize after the listeners that use it are registered.
	// This is safe only because those listeners run after initialize has returned.
	FloatingActionButton fabForward;
	private TaskHandlings taskHandlings = new TaskHandlings();
	// The switches are created once. initFormSendNotifyCofig adds them to the view according to
	// the cached attributes, and forward reads isState from each of them whether or not it was
	// added.
	private SwitchLabelButton taskSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton emailSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton smsSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton followSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton urgentSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton supUrgentSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton emailAndSMSSwitch = ComponentUtils.createSwitch();
	@FXML
	private VBox taskVBox;
	// Shared by every receiver radio button, so selecting one row deselects the others.
	ToggleGroup toggleGroup = new ToggleGroup();

	@FXML
	private VBox sendNotifyVbox;
	@FXML
	private Label notifyTitleLabel;
	@FXML
	private Label noteLabel;
	// Created lazily by the first online initData call. showProcessBar and hidenProcessBar
	// dereference it, so they depend on initData having run.
	LoadDataWaitController loadDataWaitController;
	private String partitionValue;

	@FXML
	private TextFieldVni noteTextField;

	@FXML
	private Label chooseReceiverLabel;

	@FXML
	private TextFieldVni searchTextField;

	@FXML
	private VBox expirationDateVBox;
	@FXML
	private TextFieldVni expirationDateDayTextField;
	@FXML
	private HBox expirationDateDayChooseHBox;

	// Replaced by setVisibleDueDate. listenerForExpirationDateTimeField detaches and reattaches
	// whichever instance is current when the day field is tapped.
	private ChangeListener<String> eventHandler;
	private ExpirationDates expirationDates = new ExpirationDates();

	// Date pickers
	public NSSDatePicker approvedDateManagerDatePicker = new NSSDatePicker(LocalDate.now());
	public NSSDatePicker approvedDatePresidentDatePicker = new NSSDatePicker(LocalDate.now());
	// Closing this picker's calendar triggers the day-count request in
	// listenerForExpirationDateTimeField. checkDatePickerNotLessDateCurrent also reads it to set
	// dueDate.
	public NSSDatePicker expirationDateDayChooseDatePicker = new NSSDatePicker(LocalDate.now());
	@FXML
	private CheckBox noDueTimeCheckBox;

	@FXML
	private Label expirationDateTitleLabel;

	// Set to true only in setVisibleDueDate. forward uses it to decide whether processDays is read
	// and whether dueDate is kept or sent as 0.
	private boolean expirationDateVisible = false;
	private Toast toast = new Toast();
	// An epoch value from DateUtils.convertLongLocalDate, where 0 means no due date. It is
	// assigned in initRequestExpirationDate and checkDatePickerNotLessDateCurrent and read by
	// forward.
	private long dueDate = 0;
	// These listeners are stored in fields so that each can remove itself from its list after the
	// first change it handles. That makes every service response a one-shot event.
	ListChangeListener<ReceiverUser> listChangeListenerInitData = null;
	ListChangeListener<Integer> listChangeListenerResult = null;
	// Replaced by each initRequestExpirationDate call with the list returned by the service.
	// resetView clears whichever list is current.
	private ObservableList<Long> dateObservableList = FXCollections.observableArrayList();
	private ListChangeListener<Long> listChangeListenerRequestExpirationDate = null;

	private String showDueDate;

	@FXML
	private View individualView;

	private String nameForm;

	@FXML
	VBox attachFileVBox;

	@FXML
	private Label attachFileLabel;

	@FXML
	private VBox selectAttachFileVBox;
	@FXML
	private Button attachFileButton;
	@FXML
	private Button attachCameraButton;
	@FXML
	private Button attachPhotoButton;
	@FXML
	private Button attachRecordingButton;
	@FXML
	private Button attachVideoButton;

	@FXML
	private VBox individualVBox;

	private static final Logger LOGGER = Logger.getLogger(UserForwardController.class.getName());

	// Loads userforward.fxml through TaskHandlingListController's resource path. On an IOException
	// it logs at FINE and returns an empty View, so callers always get a non-null view.
	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(TaskHandlingListController.class.getResource("userforward.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file userforward.fxml");
			view = new View();
		}
		return view;
	}

	/**
	 * Initializes the controller.
	 */
	public void initialize() {
		taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
		// A cached string that setVisibleDueDate reads with Boolean.parseBoolean. Any value other
		// than "true", ignoring case, keeps the expiration section hidden.
		showDueDate = ServiceCache.getValue("workflowTransition_showDueDate");
		TransitionUtils.setTransitionView(individualView);

		// Init iOS custom control
		initCustomIOS();

		// Show view
		individualView.setOnShown(event -> {
			// Connectivity is checked again on every show. When offline, nothing is configured or
			// loaded, and the screen keeps whatever it held before.
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if (internet) {
					setVisibleForMediaAttach(DocumentManager.APP_ID);
					initFormSendNotifyCofig();
					setVisibleDueDate(showDueDate, expirationDateVBox);
					initData();
				}
			});
		});

		// Runs on both show and hide. The title is reread from the cache every time, but the app
		// bar is rebuilt only when the view becomes visible.
		individualView.showingProperty().addListener((observable, oldValue, newValue) -> {
			nameForm = ServiceCache.getValue("workflowTransition_name");
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					// A positive COUNTSELECTED_TASK is reset to 0 and the back button returns to
					// the task list. Otherwise it returns to the task detail view.
					if (DocumentManager.COUNTSELECTED_TASK > 0) {
						DocumentManager.COUNTSELECTED_TASK = 0;
						HelpSwitchView.prepareEventBack("tasklist");
					} else {
						HelpSwitchView.prepareEventBack("detailtask");
					}
				}));
				nssAppBar.setTitleText(nameForm);

				// Floating action Button
				fabForward.setText(nameForm);
			}
			// Prints on both show and hide.
			System.out.println("com.dorrira:---------" + getClass().getName());
		});

		// Sets data
		selectDateApprovalLabel.setText(taskHandlingBundle.getString("dateapproval"));
		selectDatePresidentApprovalLabel.setText(taskHandlingBundle.getString("datePresidentApproval"));
		noteLabel.setText(taskHandlingBundle.getString("note"));
		notifyTitleLabel.setText(taskHandlingBundle.getString("sendNotify"));
		chooseReceiverLabel.setText(taskHandlingBundle.getString("chooseReceiver"));
		taskContentTextArea.setPromptText(taskHandlingBundle.getString("dadf_taskContent"));
		noteTextField.setPromptText(taskHandlingBundle.getString("dadf_note"));
		searchTextField.setPromptText(taskHandlingBundle.getString("searchuser"));
		expirationDateTitleLabel.setText(taskHandlingBundle.getString("dadf_expirationDate"));
		expirationDateDayTextField.setPromptText(taskHandlingBundle.getString("dadf_inputdate"));
		noDueTimeCheckBox.setText(taskHandlingBundle.getString("unlimit_duetime"));

		// Init date pickers
		expirationDateDayChooseHBox.getChildren().add(expirationDateDayChooseDatePicker);
		selectApprovedDateManageVBox.getChildren().add(approvedDateManagerDatePicker);
		selectApprovedDatePresidentVBox.getChildren().add(approvedDatePresidentDatePicker);
		approvedDateManagerDatePicker.setDisableInput(true);
		approvedDatePresidentDatePicker.setDisableInput(true);
		expirationDateDayChooseDatePicker.setDisableInput(true);
		approvedDateManagerDatePicker.showNSSDatePicker();
		approvedDatePresidentDatePicker.showNSSDatePicker();
		expirationDateDayChooseDatePicker.showNSSDatePicker();

		// Pre complete search
		searchTextField.textProperty().addListener((observable, oldValue, newValue) -> {
			reinitListView(newValue);
		});

		// Floating action vButton for forward action
		fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
			// When ComponentUtils reports a double click, the tap is ignored, so forward does not
			// run twice from quick taps.
			if (!ComponentUtils.isDoubleClick()) {
				forward();
			}
		});
		fabForward.getStyleClass().add("fab-handle");
		fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabForward.showOn(individualView);
		// Hiding the view clears all state, so the next show starts from an empty form and reloads
		// the receivers.
		individualView.setOnHidden(event -> {
			fabForward.hide();
			resetView();
		});
		// Both helpers register handlers that call fabForward, so they run after it has been
		// created.
		hideOrShowFabWhenSelectDatePicker();
		listenerForExpirationDateTimeField();
		initEvenForAttachButon();
	}

	// Wires the file, gallery and camera buttons. The recording and video buttons get no handler
	// in this class.
	private void initEvenForAttachButon() {
		attachFileButton.setOnMouseReleased(event -> {
			event.consume();
			chooseFile();
		});
		choosePhotoAttach();
		choosePhotoCameraAttach();
	}

	private void choosePhotoAttach() {
		attachPhotoButton.setOnMouseReleased(event -> {
			// Nothing happens, and the event is not consumed, when PicturesService is unavailable.
			// A cancelled pick or a missing file also does nothing.
			Services.get(PicturesService.class).ifPresent(service -> {
				event.consume();
				service.loadImageFromGallery().ifPresent(image -> {
					service.getImageFile().ifPresent(file -> {
						AttachFile attachFile = getAttachFile(file);
						List<AttachFile> attachFiles = new ArrayList<>();
						attachFiles.add(attachFile);
						// toArray fills and returns the one-element array, because it has exactly
						// the right size, and uploadFiles receives a single file.
						AttachFile[] fileArray = new AttachFile[1];
						fileArray = attachFiles.toArray(fileArray);
						uploadFiles(fileArray);
					});
				});
			});
		});
	}

	private void choosePhotoCameraAttach() {
		attachCameraButton.setOnMouseReleased(event -> {
			Services.get(PicturesService.class).ifPresent(service -> {
				event.consume();
				// On iOS the keyboard is hidden and focus moved to a label before the camera
				// opens, so no text field keeps input focus.
				if (Platform.isIOS()) {
					Services.get(NativePlugin.class).ifPresent(plugin -> {
						plugin.hiddenKeyBoard();
					});
					noteLabel.requestFocus();
				}
				service.takePhoto(true).ifPresent(image -> {
					service.getImageFile().ifPresent(file -> {
						AttachFile attachFile = getAttachFile(file);
						List<AttachFile> attachFiles = new ArrayList<>();
						attachFiles.add(attachFile);
						AttachFile[] fileArray = new AttachFile[1];
						fileArray = attachFiles.toArray(fileArray);
						uploadFiles(fileArray);
					});
				});
			});
		});
	}

	// Builds the attachment from the file name and the lower-case extension worked out by
	// getExtensionWith.
	public AttachFile getAttachFile(File file) {
		String name = file.getName();
		String fileExtension = getExtensionWith(name);
		AttachFile attachFile = new AttachFile(name, fileExtension, file);
		return attachFile;
	}

	public String getExtensionWith(String fileName) {
		// Takes the text after the last dot. "Scan.JPG" gives "jpg"; a name with no dot gives the
		// whole name, because lastIndexOf returns -1 and the substring starts at 0, so "README"
		// gives "readme"; a trailing dot gives "".
		String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
		return extension.toLowerCase();
	}

	/**
	 * Function init form accoding sendNotifyCofig information
	 **/
	protected void initFormSendNotifyCofig() {
		// A list of section names such as task, email or approvedDateManagerTime that decides
		// which parts of the form appear.
		List<String> listExpandoAttributes = ServiceCache.getValueList("expandoAttributes");

		// Binding managerProperty to visibleProperty of control
		selectApprovedDateManageVBox.managedProperty().bind(selectApprovedDateManageVBox.visibleProperty());
		selectApprovedDatePresidentVBox.managedProperty().bind(selectApprovedDatePresidentVBox.visibleProperty());
		sendNotifyVbox.managedProperty().bind(sendNotifyVbox.visibleProperty());
		taskVBox.managedProperty().bind(taskVBox.visibleProperty());
		grouptaskVBox.visibleProperty().bind(taskVBox.visibleProperty());
		grouptaskVBox.managedProperty().bind(taskVBox.visibleProperty());
		taskContentTextArea.managedProperty().bind(taskContentTextArea.visibleProperty());

		// Set visible to false for send notify
		taskVBox.setVisible(false);
		sendNotifyVbox.setVisible(false);
		selectApprovedDateManageVBox.setVisible(false);
		selectApprovedDatePresidentVBox.setVisible(false);
		taskContentTextArea.setVisible(false);

		if (!listExpandoAttributes.isEmpty()) {
			for (String checkString : listExpandoAttributes) {
				switch (checkString) {
				case "approvedDatePresidentTime":
					selectApprovedDatePresidentVBox.setVisible(true);
					break;
				case "approvedDateManagerTime":
					selectApprovedDateManageVBox.setVisible(true);
					break;
				case "task":
					taskVBox.setVisible(true);
					ComponentUtils.addSwitch(taskVBox, taskSwitch, taskHandlingBundle.getString("dadf_task"));
					break;
				case "taskContent":
					taskContentTextArea.setVisible(true);
					break;
				case "email":
					ComponentUtils.addSwitch(sendNotifyVbox, emailSwitch, taskHandlingBundle.getString("dadf_email"));
					break;
				case "sms":
					ComponentUtils.addSwitch(sendNotifyVbox, smsSwitch, taskHandlingBundle.getString("dadf_sms"));
					break;
				case "follow":
					ComponentUtils.addSwitch(sendNotifyVbox, followSwitch, taskHandlingBundle.getString("dadf_follow"));
					break;
				case "urgent":
					ComponentUtils.addSwitch(sendNotifyVbox, urgentSwitch, taskHandlingBundle.getString("dadf_urgent"));
					break;
				case "emailAndSMS":
					ComponentUtils.addSwitch(sendNotifyVbox, emailAndSMSSwitch,
							taskHandlingBundle.getString("dadf_email&sms"));
					break;
				default:
					break;
				}
			}
			// The attributes are removed from the cache once applied, so they are used up by this
			// call.
			ServiceCache.removeValueList("expandoAttributes");
		}
	}

	// Reads the task and transition ids from the cache and starts the receiver request. The rows
	// are built later, when the returned list first changes.
	public void initData() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (loadDataWaitController == null)
					loadDataWaitController = new LoadDataWaitController(individualView);

				// The id is taken from TaskNotificationId only when IsNotificatinView is exactly
				// "true"; otherwise it comes from task_id. For example, "125" becomes 125, and an
				// empty string becomes 0.
				if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
					taskIdString = ServiceCache.getValue("TaskNotificationId");
					taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				} else {
					taskIdString = ServiceCache.getValue("task_id");
					taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				}

				String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
				workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0
						: Long.parseLong(workflowTransitionIdString);
				partitionValue = ServiceCache.getValue("partitionValue");

				// Init list user then assign to list view
				receiverUserListFirst = receiverUsers.getUserPerform(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						"01", "010005", taskId, workflowTransitionId, 300, 1,
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
				// A one-shot listener: on the first change it draws every row from
				// receiverUserListFirst and then detaches, so later changes to that list do not
				// redraw.
				listChangeListenerInitData = new ListChangeListener<ReceiverUser>() {
					@Override
					public void onChanged(Change<? extends ReceiverUser> c) {
						createListReceiverVBox(receiverVBox, receiverUserListFirst, toggleGroup);
						receiverUserListFirst.removeListener(listChangeListenerInitData);
					}
				};
				receiverUserListFirst.addListener(listChangeListenerInitData);
			}
		});
	}

	// The checks run in this order: a receiver is chosen, the approval dates are valid, and the
	// due date is not before today. Each failure sets the toast text, which is shown at the end;
	// the success path returns early, so no toast appears.
	public void forward() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				if (mapProcess.isEmpty()) {
					toast.setMessage(taskHandlingBundle.getString("valNotReceiver"));
				} else if (!checkDateApproved()) {
					toast.setMessage(taskHandlingBundle.getString("valDateApproved"));
				} else {
					// Besides checking the date, this call assigns dueDate from the expiration
					// picker. That is the value sent below unless it is reset to 0.
					if (checkDatePickerNotLessDateCurrent()) {
						showProcessBar();
						// The progress bar is shown and the send button hidden before the request,
						// so the user cannot send again while it is pending.
						DocumentManager.isHandledInApp = true;
						fabForward.hide();
						boolean task = taskSwitch.isState();
						String taskContent = taskContentTextArea.getText() != null ? taskContentTextArea.getText() : "";
						long approvedDatePresidentTime = 0;
						long approvedDateManagerTime = 0;
						LocalDate approvedDateManagerDatePickerEdit = approvedDateManagerDatePicker.getDatePickerValue();
						LocalDate approvedDatePresidentDatePickerEdit = approvedDatePresidentDatePicker
								.getDatePickerValue();
						// An approval date is sent only when its section is visible and a date is
						// picked; otherwise 0 is sent.
						if (selectApprovedDateManageVBox.isVisible()
								&& approvedDateManagerDatePickerEdit != null) {
							approvedDateManagerTime = DateUtils.convertLongLocalDate(approvedDateManagerDatePickerEdit);
						}
						if (selectApprovedDatePresidentVBox.isVisible()
								&& approvedDatePresidentDatePickerEdit != null) {
							approvedDatePresidentTime = DateUtils
									.convertLongLocalDate(approvedDatePresidentDatePickerEdit);
						}
						boolean email = emailSwitch.isState();
						boolean sms = smsSwitch.isState();
						boolean follow = followSwitch.isState();
						boolean urgent = urgentSwitch.isState();
						boolean supUrgent = supUrgentSwitch.isState();
						boolean emailAndSMS = emailAndSMSSwitch.isState();
						// The combined switch forces both email and SMS on, whatever their own
						// switches say.
						if (emailAndSMS) {
							email = true;
							sms = true;
						}
						String content = noteTextField.getText();
						listJobIds = ServiceCache.getValueList("listJobId");
						String jobIds = "";
						// Joins the cached job ids with commas; for example, ["12","15"] gives
						// "12,15". With no cached ids, the single current task id is sent.
						if (!listJobIds.isEmpty()) {
							for (String model : listJobIds) {
								if (!jobIds.isEmpty()) {
									jobIds += ("," + model);
								} else
									jobIds = model;
							}
						} else
							jobIds = taskIdString;
						String resourcecodeIdString = ServiceCache.getValue("resourceCodeId");
						long resourceCodeId = resourcecodeIdString.isEmpty() ? 0 : Long.parseLong(resourcecodeIdString);

						int processDays = 0;
						// The day count is parsed only when the expiration section is shown and
						// the field is not empty; the field's listener keeps it to at most two
						// digits. A checked no-due-time box sends 0 for both the day count and the
						// due date.
						if (expirationDateVisible) {
							if (!expirationDateDayTextField.getText().isEmpty()) {
								processDays = Integer.parseInt(expirationDateDayTextField.getText());
							}
						}
						if (!expirationDateVisible) {
							dueDate = 0;
						}
						if (noDueTimeCheckBox.isSelected()) {
							processDays = 0;
							dueDate = 0;
						}

						// Only the server ids of files that were uploaded successfully are sent.
						List<Integer> attachFiles = new ArrayList<>();
						for (int i = 0; i < attachFilesUpload.size(); i++) {
							attachFiles.add(attachFilesUpload.get(i).getId());
						}
						ObservableList<Integer> result = taskHandlings.assignUsersForward(
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010006", task, taskContent,
								processDays, dueDate, approvedDatePresidentTime, approvedDateManagerTime, email, sms,
								follow, urgent, supUrgent, content, jobIds, workflowTransitionId, resourceCodeId,
								mapProcess, attachFiles, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

						listChangeListenerResult = new ListChangeListener<Integer>() {
							@Override
							public void onChanged(Change<? extends Integer> c) {
								// An empty result is ignored and the progress bar stays up. Only a
								// non-empty list counts as success.
								if (!c.getList().isEmpty()) {
									hidenProcessBar();
									if (DocumentManager.isDesktopApp()) {
										DocumentManager.setMessageNoti(taskHandlingBundle.getString("store_success"));
									} else {
										alertInfo.show(taskHandlingBundle.getString("store_success"));
									}
									// Closing the alert detaches the result listener, tells the
									// task list to reload, and navigates back to it.
									alertInfo.buttonClickProperty().addListener(observable -> {
										result.removeListener(listChangeListenerResult);
										ServiceCache.setKeyValue("isLoadDataTaskList", "true");
										if (DocumentManager.isDesktopApp()) {
											DocumentManager.showAlertMessageNotification(
													taskHandlingBundle.getString("store_success"), true);
										} else {
											DocumentManager.setMessageNoti(null);
											if (alertInfo.isVisible())
												DocumentManager.setMessageNoti(
														taskHandlingBundle.getString("store_success"));
										}
										HelpSwitchView.prepareEventBack("tasklist");
										HelpSwitchView.removeHisOfTaskhandlingview();
										fabForward.hide();
									});
								}
							}
						};
						result.addListener(listChangeListenerResult);
						return;
					} else {
						toast.setMessage(taskHandlingBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
					}
				}
				toast.show();
			}
		});
	}

	// Keeps the rows whose receiver name contains the search text, ignoring case; for example,
	// "an" matches "Lan". An empty search shows the full list.
	public void reinitListView(String newValue) {
		receiverUserList = FXCollections.observableArrayList();
		for (int i = 0; i < receiverUserListFirst.size(); i++) {
			if (receiverUserListFirst.get(i).getReceiverName().toLowerCase().contains(newValue.toLowerCase())) {
				receiverUserList.add(receiverUserListFirst.get(i));
			}
		}

		String receiverUserId = getReceiverUserIdChoose();
		// When a receiver id has been set, every receiver in the full list gets its default flag
		// set or cleared. The row for that id is then reselected, and mapProcess reset to it, when
		// the rows are redrawn.
		if (receiverUserId != null && !receiverUserId.isEmpty()) {
			ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
			for (int i = 0; i < receiverUserListFirst.size(); i++) {
				ReceiverUser receiverUser = receiverUserListFirst.get(i);
				if (receiverUser.getReceiverId().equals(receiverUserId)) {
					receiverUser.setDefaultChoose(true);
					listTemp.add(receiverUser);
				} else {
					receiverUser.setDefaultChoose(false);
					listTemp.add(receiverUser);
				}
			}
			receiverUserListFirst = listTemp;
		}

		if (newValue == null || newValue.isEmpty())
			receiverUserList = receiverUserListFirst;
		createListReceiverVBox(receiverVBox, receiverUserList, toggleGroup);
	}

	/**
	 * Function check select date approved of task is correct
	 *
	 * @return true if all date picker is select like select
	 */
	private boolean checkDateApproved() {
		boolean selectApprovedDatePresidentVBoxBoolean = selectApprovedDatePresidentVBox.isVisible();
		boolean selectApprovedDateManageVBoxBoolean = selectApprovedDateManageVBox.isVisible();
		LocalDate approvedDatePresidentLocalDate = approvedDatePresidentDatePicker.getDatePickerValue();
		LocalDate approvedDateManagerLocalDate = approvedDateManagerDatePicker.getDatePickerValue();

		if ((selectApprovedDatePresidentVBoxBoolean && approvedDatePresidentLocalDate == null)
				|| (selectApprovedDateManageVBoxBoolean && approvedDateManagerLocalDate == null)) {
			return false;
		} else {
			if (selectApprovedDatePresidentVBoxBoolean) {
				long dateInput = DateUtils.convertLongLocalDate(approvedDatePresidentLocalDate);
				long curDate = DateUtils.convertLongLocalDate(LocalDate.now());
				if (dateInput < curDate) {
					return false;
				}
			}
			if (selectApprovedDateManageVBoxBoolean) {
				long dateInput = DateUtils.convertLongLocalDate(approvedDateManagerLocalDate);
				long curDate = DateUtils.convertLongLocalDate(LocalDate.now());
				if (dateInput < curDate) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Function dysplay process bar when asign users
	 */
	public void showProcessBar() {
		loadDataWaitController.show();
		individualVBox.setDisable(true);
	}

	/**
	 * Hidden loadDataWaitController when asign users
	 */
	public void hidenProcessBar() {
		loadDataWaitController.hidden();
		individualVBox.setDisable(false);
	}

	/**
	 * Return receiver user id chose
	 *
	 * @return receiverUserIdChose id of reveiverUser chose, or null if not set
	 */
	public String getReceiverUserIdChoose() {
		return receiverUserIdChoose;
	}

	/**
	 * Update for receiverUserIdChoose
	 *
	 * @param receiverUserIdChoose
	 *            value of userId chose
	 */
	public void setReceiverUserIdChoose(String receiverUserIdChoose) {
		this.receiverUserIdChoose = receiverUserIdChoose;
	}

	/**
	 * Return mapProcess
	 *
	 * @return mapProcess
	 */
	public Map<String, ReceiverUser> getMapProcess() {
		return mapProcess;
	}

	/**
	 * Set mapProcess with new mapProcess
	 *
	 * @param mapProcess
	 *            new mapProcess
	 */
	public void setMapProcess(Map<String, ReceiverUser> mapProcess) {
		this.mapProcess = mapProcess;
	}

	// Clears the inputs, rows, chosen receiver, date lists and attachments. The switches keep
	// their state, and the toggle group is not cleared.
	public void resetView() {
		receiverVBox.getChildren().clear();
		mapProcess.clear();
		approvedDateManagerDatePicker.clearInputText();
		approvedDatePresidentDatePicker.clearInputText();
		expirationDateDayChooseDatePicker.clearInputText();
		expirationDateDayTextField.clear();
		noteTextField.clear();
		searchTextField.clear();

		// Clear content task view
		taskContentTextArea.clear();
		taskContentTextArea.visibleProperty().setValue(false);
		taskVBox.getChildren().clear();
		// Every child of the notify box except the first is removed, dropping the switches added
		// by initFormSendNotifyCofig.
		int size = sendNotifyVbox.getChildren().size();
		if (size > 1) {
			sendNotifyVbox.getChildren().remove(1, size);
		}

		receiverUserList.clear();
		receiverUserListFirst.clear();
		dateObservableList.clear();
		attachFileVBox.getChildren().clear();
		attachFilesUpload.clear();
	}

	// The attachment chooser is shown only for the two listed application ids and hidden for every
	// other id.
	private void setVisibleForMediaAttach(String appId) {
		switch (appId) {
		case "com.dorrira.vpdtvpubndhcm":
		case "com.dorrira.vpdtthuduchcm":
			ComponentUtils.setVisibility(selectAttachFileVBox, true);
			break;
		default:
			ComponentUtils.setVisibility(selectAttachFileVBox, false);
			break;
		}
	}

	/**
	 * Create grid pane
	 */
	public void createGridPane() {
		try {
			receiverGridPane = FXMLLoader.load(TaskHandlingListController.class.getResource("receiver_rad_cell.fxml"));
			receiverNameLabel = (Label) receiverGridPane.lookup("#receiverNameLabel");
			receiverJobTitleLabel = (Label) receiverGridPane.lookup("#receiverJobTitleLabel");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function create a receiver VBox
	 *
	 * @param vBox
	 *            VBox to attach
	 * @param receiverUser
	 *            ReceiverUser to add information
	 * @param toggleGroup
	 *            toggleGroup witch use to attach to radio button
	 */
	public void createReceiverVBox(VBox vBox, ReceiverUser receiverUser, ToggleGroup toggleGroup) {
		if (receiverUser != null) {
			// Create a receiver VBox
			createGridPane();
			RadioButton rad = new RadioButton();
			rad.setText(null);
			receiverNameLabel.setText(receiverUser.getReceiverName());
			receiverJobTitleLabel.setText(receiverUser.getOrganizationName());
			receiverGridPane.add(rad, 0, 0);
			rad.setToggleGroup(toggleGroup);

			// A default-chosen receiver is selected as soon as its row is built, so mapProcess
			// holds it without a click.
			if (receiverUser.isDefaultChoose()) {
				toggleGroup.selectToggle(rad);
				mapProcess.clear();
				receiverUser.setIsMainCheck(true);
				mapProcess.put(receiverUser.getReceiverId(), receiverUser);
			}

			rad.setOnMouseReleased(event -> {
				event.consume();
				mapProcess.clear();
				receiverUser.setIsMainCheck(true);
				mapProcess.put(receiverUser.getReceiverId(), receiverUser);
			});

			receiverGridPane.setOnMouseReleased(event -> {
				event.consume();
				mapProcess.clear();
				receiverUser.setIsMainCheck(true);
				mapProcess.put(receiverUser.getReceiverId(), receiverUser);
				// The row handler also selects the radio button, because a click on the row itself
				// does not toggle it.
				toggleGroup.selectToggle(rad);
			});

			vBox.getChildren().add(receiverGridPane);
		}
	}

	/**
	 * Create List VBox receiver
	 *
	 * @param vBox
	 *            VBox to add receiver VBox
	 * @param receiverList
	 *            List ReceiverUsers
	 * @param toggleGroup
	 *            ToggleGroup to add receiver VBox
	 */
	public void createListReceiverVBox(VBox vBox, ObservableList<ReceiverUser> receiverList, ToggleGroup toggleGroup) {

		vBox.getChildren().clear();
		for (ReceiverUser user : receiverList) {
			createReceiverVBox(vBox, user, toggleGroup);
		}
	}

	/**
	 * Check visible dueDate VBox with isShow value
	 *
	 * @param isShow
	 *            true or false, if true show dueDate VBox
	 * @param expirationDateVBox
	 *            dueDate VBox
	 */
	public void setVisibleDueDate(String isShow, VBox expirationDateVBox) {
		// This listener is attached to the day field only when the user taps it (see
		// listenerForExpirationDateTimeField). The instance from the previous call is detached first.
		if (eventHandler != null) {
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
		}
		eventHandler = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldText, String newValue) {
				initDayProcessTextFiled(newValue);
			}
		};
		// When shown, the no-due-time box starts checked, so the date container starts disabled.
		// Each release of the box re-applies that rule. When hidden, the section also takes no
		// layout space.
		if (Boolean.parseBoolean(isShow)) {
			expirationDateVisible = true;
			expirationDateVBox.setVisible(true);
			noDueTimeCheckBox.setSelected(true);
			checkChooseNoDueTimeCheckBox();
			noDueTimeCheckBox.setOnMouseReleased(event -> {
				checkChooseNoDueTimeCheckBox();
			});
		} else {
			expirationDateVBox.setVisible(false);
			expirationDateVBox.setManaged(false);
		}
	}

	/**
	 * Init expiration date
	 */
	private void initExpirationDate() {
		NSSDatePicker.notDatepicker = false;
		initRequestExpirationDate(false);
	}

	/**
	 * Initialize request for expiration date
	 *
	 * @param isStatus
	 *            status of expiration data, if true check date output then date
	 *            input, else check date input to date output
	 */
	private void initRequestExpirationDate(boolean isStatus) {
		if (isStatus) {
			String intTemp = expirationDateDayTextField.getText();
			int numDate = intTemp.isEmpty() ? 0 : Integer.parseInt(intTemp);
			dateObservableList = expirationDates.requestExpirationDate(
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01",
					"010021", numDate, 0, true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
		} else {
			dueDate = DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue());
			// A date before today shows a toast, clears both inputs and sends no request; dueDate
			// keeps the rejected value.
			if (dueDate < DateUtils.convertLongLocalDate(LocalDate.now())) {
				toast = new Toast(taskHandlingBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
				toast.show();
				expirationDateDayTextField.clear();
				expirationDateDayChooseDatePicker.clearInputText();
				return;
			}
			dateObservableList = expirationDates.requestExpirationDate(
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01",
					"010021", 0, dueDate, false, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
		}

		// A one-shot listener: it uses only the first element of the first non-empty response and
		// then detaches.
		listChangeListenerRequestExpirationDate = new ListChangeListener<Long>() {
			@Override
			public void onChanged(Change<? extends Long> c) {
				if (!c.getList().isEmpty()) {
					if (isStatus) {
						expirationDateDayChooseDatePicker
								.setDateLocal(DateUtils.convertLocalDateLong(c.getList().get(0)));
					} else
						expirationDateDayTextField.setText(c.getList().get(0) + "");
				}
				dateObservableList.removeListener(listChangeListenerRequestExpirationDate);
			}
		};
		dateObservableList.addListener(listChangeListenerRequestExpirationDate);
	}

	/**
	 * Limit expirationDate text field with two number, if more number textField will auto cut number off and show a toast nofication
	 *
	 * @param newValue
	 *            static text change on expirationDateDayTextField
	 */
	@SuppressWarnings("Duplicates")
	private void initDayProcessTextFiled(String newValue) {
		// Only strings made entirely of digits, other than "00", take this branch.
		if (newValue.matches("\\d*") && !newValue.matches("00")) {
			// Three or more digits are cut to two and a toast is shown; for example, "123" becomes
			// "12". The setText call re-runs this method with "12".
			if (newValue.length() >= 3) {
				expirationDateDayTextField.setText(newValue.substring(0, 2));
				toast = new Toast(taskHandlingBundle.getString("val_limitInput"));
				toast.show();
			} else if (expirationDateDayTextField.getText().isEmpty()) {
				expirationDateDayChooseDatePicker.clearInputText();
			} else if (!expirationDateDayTextField.getText().isEmpty() && NSSDatePicker.notDatepicker) {
				initRequestExpirationDate(NSSDatePicker.notDatepicker);
			}
		} else {
			// Non-digits are stripped; for example, "1a2" becomes "12", which re-runs the check.
			expirationDateDayTextField.setText(newValue.replaceAll("[^\\d]", ""));
		}
	}

	/**
	 * Check that the chosen expiration date is not before today when the expiration date is shown.
	 */
	private boolean checkDatePickerNotLessDateCurrent() {
		dueDate = DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue());
		if (expirationDateVisible) {
			if (dueDate < DateUtils.convertLongLocalDate(LocalDate.now())) {
				return false;
			}
			return true;
		}
		return true;
	}

	// Hides the send button while either approval calendar is open and shows it again once the
	// popup closes, so it does not cover the calendar.
	@SuppressWarnings("Duplicates")
	public void hideOrShowFabWhenSelectDatePicker() {
		if (approvedDateManagerDatePicker != null) {
			approvedDateManagerDatePicker.getDatePicker().setOnShowing(event -> {
				fabForward.hide();
			});

			approvedDateManagerDatePicker.getDatePicker().showingProperty().addListener(observable -> {
				if (!approvedDateManagerDatePicker.getDatePicker().showingProperty().get()) {
					fabForward.show();
				}
			});
		}
		if (approvedDatePresidentDatePicker != null) {
			approvedDatePresidentDatePicker.getDatePicker().setOnShowing(event -> {
				fabForward.hide();
			});

			approvedDatePresidentDatePicker.getDatePicker().showingProperty().addListener(observable -> {
				if (!approvedDatePresidentDatePicker.getDatePicker().showingProperty().get()) {
					fabForward.show();
				}
			});
		}
	}

	// Links the expiration picker and the day field through the static NSSDatePicker.notDatepicker
	// flag: false means the picker drives the request, and true means the day field does.
	@SuppressWarnings("Duplicates")
	public void listenerForExpirationDateTimeField() {
		if (expirationDateDayChooseDatePicker != null) {
			expirationDateDayChooseDatePicker.getDatePicker().setOnShowing(event -> {
				fabForward.hide();
			});
			expirationDateDayChooseDatePicker.getDatePicker().showingProperty().addListener(observable -> {
				// After the calendar closes while the picker is the active input, the chosen date
				// is shown as dd/MM/yyyy, the day count is requested, and the flag is switched to
				// the field.
				if (!expirationDateDayChooseDatePicker.getDatePicker().showingProperty().get()
						&& !NSSDatePicker.notDatepicker) {
					fabForward.show();
					expirationDateDayChooseDatePicker.dateInputLabel.setText(expirationDateDayChooseDatePicker
							.getDatePicker().getDate().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
					initExpirationDate();
					NSSDatePicker.notDatepicker = true;
				}
			});
		}

		// Tapping the field makes it the active input. The listener is removed before it is added,
		// so repeated taps leave a single copy attached.
		expirationDateDayTextField.setOnMouseReleased(event -> {
			NSSDatePicker.notDatepicker = true;
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
			expirationDateDayTextField.textProperty().addListener(eventHandler);
		});
	}

	/**
	 * Check if no due time checkbox is selected and disable container for expiration date container
	 */
	public void checkChooseNoDueTimeCheckBox() {
		if (noDueTimeCheckBox.isSelected()) {
			expirationDateDayChooseHBox.setDisable(true);
		} else {
			expirationDateDayChooseHBox.setDisable(false);
		}
	}

	List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

	// chooseFile
	public void chooseFile() {
		Services.get(FilesService.class).ifPresent(service -> {
			service.loadFile().ifPresent((loadedFile) -> {
				service.getFile().ifPresent((file) -> {
					if (file != null) {
						AttachFile aFile = FileUtils.getAttachFile(file);
						AttachFile[] files;
						(files = new AttachFile[1])[0] = aFile;
						uploadFiles(files);
					}
				});
			});
		});
	}

	// Shows temporary rows at once, then uploads on a daemon thread, so the FX thread is not
	// blocked and the thread does not keep the app alive.
	public void uploadFiles(AttachFile... files) {
		if (files == null || files.length == 0) {
			return;
		}
		/*
		 * view loading attach file
		 */
		initFileViewTemp(files);
		Runnable taskR = () -> {

			UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
			/*
			 * call back data
			 */
			uploadFileTask.setCallBackUploadTask(new UploadTaskCallBack() {
				@Override
				public <T> void uploadResult(T object, List<AttachFileResponse> list, int status) {
					// The callback moves to the FX thread, so attachFilesUpload and the view are
					// changed only there. Clearing the box removes the temporary rows.
					javafx.application.Platform.runLater(() -> {
						attachFileVBox.getChildren().clear();
						// On success the new responses are appended before redrawing. On failure
						// only the earlier uploads are redrawn, so the failed file's temporary row
						// disappears.
						if (status == RESPONSE_CODE_OK) {
							attachFilesUpload.addAll(list);
							initFile(attachFilesUpload);
						} else {
							initFile(attachFilesUpload);
						}
					});
				}
			});
			uploadFileTask.execute(files);
		};
		Thread thread = new Thread(taskR);
		thread.setDaemon(true);
		thread.start();
	}

	// create file view
	public void initFile(List<AttachFileResponse> fileUpload) {
		for (int i = 0; i < fileUpload.size(); i++) {
			attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i), this));
		}
	}

	/**
	 * function remove item form list and view attach file
	 *
	 * @param id
	 *            id of file is remove
	 */
	public void deleteFile(int id) {
		for (int i = 0; i < attachFilesUpload.size(); i++) {
			if (id == attachFilesUpload.get(i).getId()) {
				attachFilesUpload.remove(i);
				attachFileVBox.getChildren().clear();
				initFile(attachFilesUpload);
				break;
			}
		}
	}

	// Adds a placeholder row for each file while its upload is in progress. uploadFiles' callback
	// clears them.
	public void initFileViewTemp(AttachFile[] files) {
		for (int i = 0; i < files.length; i++) {
			attachFileVBox.getChildren().add(new FileUploadTemporaryController(files[i]));
		}
	}

	// The iOS-only steps set text control modes on the view. The four nofocusInputControl calls
	// run on every platform.
	public void initCustomIOS() {
		if (Platform.isIOS()) {
			TextAreaDetector.Lookup(individualView).settingTextArea(ModeTextField.TEXT_AREA);
			TextFieldDetector.Lookup(individualView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(noteTextField);
		ComponentCustomIOS.nofocusInputControl(searchTextField);
		ComponentCustomIOS.nofocusInputControl(expirationDateDayTextField);
		ComponentCustomIOS.nofocusInputControl(taskContentTextArea);
	}
}
