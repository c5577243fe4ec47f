/*
 * Drives a form that forwards a task to a chosen set of receivers, one of whom must be marked as
 * the main receiver. Each time the view shows with a connection, it reads the task and transition
 * ids from ServiceCache, requests the receivers and the optional form fields, and builds one row
 * per receiver. Selections live in mapProcess and mainChoiceReciever, which row handlers, the
 * search filter and forward all read and change. Server calls return observable lists that fill in
 * later, so each request attaches a listener that handles the first change and then removes
 * itself. Attachments upload on a background thread, and their ids are stored until forward sends
 * them.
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
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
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
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DirectorateForwardController {

	private static final Logger LOGGER = Logger.getLogger(DirectorateForwardController.class.getName());

	Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

	// define interface
	@FXML
	private ScrollPane directorateScrollPane;
	@FXML
	private VBox expirationDateVBox;
	@FXML
	VBox attachFileVBox;

	@FXML
	private Button attachFileButton;
	@FXML
	private Label attachFileLabel;
	@FXML
	private Button attachCameraButton;
	@FXML
	private Button attachRecordingButton;
	@FXML
	private Button attachVideoButton;
	@FXML
	private Button attachPhotoButton;

	// Define Var
	private String nameForm;
	/**
	 * Read in initDirectorateForwardData and passed unchanged with the receiver, forward and
	 * expiration date requests.
	 */
	private String partitionValue;

	/**
	 * Parsed from the cached id text; an empty string gives 0 rather than a NumberFormatException.
	 */
	private long taskId;
	/**
	 * Kept as text because forward sends it as jobIds when the cached job id list is empty.
	 */
	private String taskIdString;
	private long workflowTransitionId;
	/**
	 * Cached text that setVisibleDueDate reads with Boolean.parseBoolean, so only "true", ignoring
	 * case, shows the due date section.
	 */
	private String showDueDate;

	/** list user processing step of current TaskHandling */
	private GridPane receiverGridPane;
	private Label receiverNameLabel;
	private Label receiverJobTitleLabel;

	private ReceiverUsers receiverUsers = new ReceiverUsers();
	private TaskHandlings taskHandlings = new TaskHandlings();
	/**
	 * Receivers currently rendered, which can be a search-filtered subset. receiverUserListFirst
	 * holds every receiver the server returned, and both lists share the same ReceiverUser
	 * objects.
	 */
	ObservableList<ReceiverUser> receiverUserList = FXCollections.observableArrayList();
	ObservableList<ReceiverUser> receiverUserListFirst = FXCollections.observableArrayList();
	private String receiverUserIdChoose;
	private ImageView mainTempImageView;

	/** Assign time to-do completion for direcorate */
	private ExpirationDates expirationDates = new ExpirationDates();

	/** Select the task creation form */
	Map<String, ReceiverUser> mapProcess = new HashMap<>();
	/**
	 * Id of the main receiver. A null value means none is chosen, and checkReceiverMain then
	 * fails.
	 */
	private String mainChoiceReciever;
	/**
	 * The ReceiverUser object that last claimed the main role. The icon handler uses it to clear
	 * the old main's flag when another receiver takes over.
	 */
	private ReceiverUser mainChoiceRecieverObj;

	/**
	 * A switch only appears in the form when its attribute name is in the cached expando list.
	 * forward reads every switch, so a switch that was never added keeps its initial state.
	 */
	private SwitchLabelButton taskSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton emailSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton smsSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton followSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton urgentSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton supUrgentSwitch = ComponentUtils.createSwitch();
	private SwitchLabelButton emailAndSMSSwitch = ComponentUtils.createSwitch();

	/**
	 * The approval and due date pickers start at today and are placed into their containers during
	 * initialize.
	 */
	public NSSDatePicker approvedDateManagerDatePicker = new NSSDatePicker(LocalDate.now());

	public NSSDatePicker approvedDatePresidentDatePicker = new NSSDatePicker(LocalDate.now());

	public NSSDatePicker expirationDateDayChooseDatePicker = new NSSDatePicker(LocalDate.now());

	/**
	 * Set to true by setVisibleDueDate when due dates are shown. forward and
	 * checkDatePickerNotLessDateCurrent only use the day count and due date while this is true.
	 */
	private boolean expirationDateVisible = false;

	/**
	 * Holds the due date as the long returned by DateUtils.convertLongLocalDate. forward sends 0
	 * when no due date applies.
	 */
	private long dueDate = 0L;

	/**
	 * forward sets a message on this shared toast and shows it once, at the end of its checks. The
	 * expiration date code replaces it with a new Toast.
	 */
	private Toast toast = new Toast();

	/** Node of the task creation form */
	@FXML
	private VBox taskVBox;
	@FXML
	private VBox grouptaskVBox;

	@FXML
	private VBox sendNotifyVbox;

	@FXML
	private TextAreaVni taskContentTextArea;

	@FXML
	private TextFieldVni searchTextField;

	@FXML
	private TextFieldVni noteTextField;

	@FXML
	private Label selectDateApprovalLabel;
	@FXML
	private Label selectDatePresidentApprovalLabel;
	@FXML
	private VBox selectApprovedDateManageVBox;

	@FXML
	private VBox selectApprovedDatePresidentVBox;

	@FXML
	private VBox selectAttachFileVBox;

	@FXML
	private Label notifyTitleLabel;

	@FXML
	private CheckBox chooseAllReceiverCheckBox;

	@FXML
	private Label noteLabel;

	@FXML
	private Label expirationDateTitleLabel;
	@FXML
	private TextFieldVni expirationDateDayTextField;
	@FXML
	private HBox expirationDateDayChooseHBox;
	/**
	 * Replaced by the result list of each expiration date request. A listener copies the first
	 * value into the opposite input when the list fills.
	 */
	private ObservableList<Long> dateObservableList = FXCollections.observableArrayList();

	FloatingActionButton fabForward;

	@FXML
	private View directorateView;

	@FXML
	private VBox directorateVBox;

	@FXML
	private VBox receiverVBox;

	@FXML
	private CheckBox noDueTimeCheckBox;

	@FXML
	private AppBar nssAppBar;

	/**
	 * These listeners are stored in fields so each anonymous listener can remove itself after its
	 * first change, which means each server result is handled only once.
	 */
	ListChangeListener<ReceiverUser> listChangeListenerInitData = null;
	ListChangeListener<Integer> listChangeListenerResult = null;

	private ListChangeListener<Long> listChangeListenerRequestExpirationDate = null;

	/**
	 * Responses from finished uploads. forward sends their ids, and deleteFile removes entries by
	 * id.
	 */
	List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

	/**
	 * Text listener for the day count field. setVisibleDueDate replaces it, and each tap on the
	 * field reattaches it after first removing it, so it is never registered twice.
	 */
	private ChangeListener<String> eventHandler;

	LoadDataWaitController loadDataWaitController;

	ResourceBundle taskHandlingBundle;

	/**
	 * Loads the FXML from TaskHandlingListController's package. On IOException it logs at FINE and
	 * returns an empty View, so callers never receive null.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(TaskHandlingListController.class.getResource("directorateforward.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file directorateforward.fxml");
			view = new View();
		}
		return view;
	}

	/**
	 * fabForward is created before hideOrShowFabWhenSelectDatePicker and
	 * listenerForExpirationDateTimeField run, because their handlers hide and show it. The showing
	 * listener registered earlier only uses the FAB later, when the view is actually shown.
	 */
	public void initialize() {

		// All labels and prompts come from the taskhandling bundle for DocumentManager.VI_LOCALE.
		taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
		showDueDate = ServiceCache.getValue("workflowTransition_showDueDate");

		TextFieldDetector.Lookup(directorateView).settingTextField(ModeTextField.LIGHT);
		
		TransitionUtils.setTransitionView(directorateView);
		
		// Every time the view starts showing and a connection exists, the media section,
		// receivers, due date section and optional fields are rebuilt. Without a connection
		// nothing is loaded and the form stays as resetView left it.
		directorateView.setOnShowing(event -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if(internet){
					setVisibleForMediaAttach(DocumentManager.APP_ID);
					initDirectorateForwardData();
					setVisibleDueDate(showDueDate, expirationDateVBox);
					initFormSendNotifyCofig();
				}
			});
		});
		
		// On becoming shown, the app bar is rebuilt. Back goes to tasklist and resets the counter
		// when tasks had been multi-selected; otherwise back goes to detailtask.
		directorateView.showingProperty().addListener((value, oldValue, newValue) -> {
			nameForm = ServiceCache.getValue("workflowTransition_name");
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					if(DocumentManager.COUNTSELECTED_TASK > 0){
						DocumentManager.COUNTSELECTED_TASK = 0;
						HelpSwitchView.prepareEventBack("tasklist");
					} else {
						HelpSwitchView.prepareEventBack("detailtask");
					}					
				}));
				nssAppBar.setTitleText(nameForm);
				fabForward.setText(nameForm);
			}
			System.out.println("com.dorrira:---------" + getClass().getName());
		});

		// Set text for element
		selectDateApprovalLabel.setText(taskHandlingBundle.getString("dateapproval"));
		selectDatePresidentApprovalLabel.setText(taskHandlingBundle.getString("datePresidentApproval"));

		noteLabel.setText(taskHandlingBundle.getString("note"));
		notifyTitleLabel.setText(taskHandlingBundle.getString("sendNotify"));
		chooseAllReceiverCheckBox.setText(taskHandlingBundle.getString("chooseReceiver"));
		taskContentTextArea.setPromptText(taskHandlingBundle.getString("dadf_taskContent"));
		noteTextField.setPromptText(taskHandlingBundle.getString("dadf_note"));
		searchTextField.setPromptText(taskHandlingBundle.getString("searchuser"));
		expirationDateTitleLabel.setText(taskHandlingBundle.getString("dadf_expirationDate"));
		expirationDateDayTextField.setPromptText(taskHandlingBundle.getString("dadf_inputdate"));
		noDueTimeCheckBox.setText(taskHandlingBundle.getString("unlimit_duetime"));

		/** Select the task creation form */
		expirationDateDayChooseHBox.getChildren().add(expirationDateDayChooseDatePicker);

		selectApprovedDateManageVBox.getChildren().add(approvedDateManagerDatePicker);
		selectApprovedDatePresidentVBox.getChildren().add(approvedDatePresidentDatePicker);

		approvedDateManagerDatePicker.setDisableInput(true);
		approvedDatePresidentDatePicker.setDisableInput(true);
		expirationDateDayChooseDatePicker.setDisableInput(true);

		approvedDateManagerDatePicker.showNSSDatePicker();
		approvedDatePresidentDatePicker.showNSSDatePicker();
		expirationDateDayChooseDatePicker.showNSSDatePicker();

		chooseAllReceiverCheckBox.setOnAction(event -> {
			chooseAllReceiverCheckBoxAction();
		});

		// Every change to the search text rebuilds the rendered receiver rows, filtered by name.
		searchTextField.textProperty().addListener((value, oldValue, newValue) -> {
			reinitListView(newValue);
		});
		
		// FAB
				fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, e -> {
					if(!ComponentUtils.isDoubleClick()){
						forward();
					}
				});
						

		fabForward.getStyleClass().add("fab-handle");
		fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabForward.showOn(directorateView);

		// Leaving the view hides the FAB and clears selections, inputs, rows and attachments, so
		// the next visit starts with an empty form.
		directorateView.setOnHidden(event -> {
			fabForward.hide();
			resetView();
		});

	    initCustomIOS();
	    
		hideOrShowFabWhenSelectDatePicker();

		// request expiration date when DatePicker
		listenerForExpirationDateTimeField();

		initEvenForAttachButon();
	}

	/**
	 * Wires the file button and the gallery and camera buttons. All three paths end in
	 * uploadFiles.
	 */
	private void initEvenForAttachButon() {
		attachFileButton.setOnMouseReleased(event -> {
			event.consume();
			chooseFile();
		});
		
		choosePhotoAttach();
		choosePhotoCameraAttach();
	}

	/**
	 * Picks an image through PicturesService, wraps the saved image file and uploads it as a
	 * one-element array. If the service, the image or the file is absent, nothing happens.
	 */
	private void choosePhotoAttach() {
		
			attachPhotoButton.setOnMouseReleased(event -> {
				Services.get(PicturesService.class).ifPresent(service -> {
					event.consume();
					service.loadImageFromGallery().ifPresent(image -> {
						service.getImageFile().ifPresent(file -> {
							AttachFile attachFile = getAttachFile(file);
							List<AttachFile> attachFiles = new ArrayList<>();
							attachFiles.add(attachFile);
							AttachFile[] fileArray = new AttachFile[attachFiles.size()];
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
				// On iOS the keyboard is hidden and focus moves to noteLabel before the camera
				// opens.
				if(Platform.isIOS()){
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
						AttachFile[] fileArray = new AttachFile[attachFiles.size()];
						fileArray = attachFiles.toArray(fileArray);
						uploadFiles(fileArray);
					});
				});
			});
		});
		
	}



	/**
	 * Builds an AttachFile from the file name, the lowercase extension and the file itself.
	 */
	public AttachFile getAttachFile(File file){
		String name =file.getName();
		String fileExtension = getExtensionWith(name);
		AttachFile attachFile = new AttachFile(name, fileExtension, file);
		return attachFile;
	}

	/**
	 * Takes the text after the last dot and lowercases it, so "Scan.PDF" gives "pdf". With no dot,
	 * lastIndexOf returns -1 and substring(0) keeps the whole name, so "README" gives "readme".
	 */
	public String getExtensionWith(String fileName) {
		String extension = fileName.substring(fileName.lastIndexOf(".")+1);
		return extension.toLowerCase();
	}

	/**
	 * Starts by hiding every optional section, then shows a section or adds a switch for each name
	 * in the cached expandoAttributes list. Names that match no case are ignored. After it has
	 * been applied, the list is removed from ServiceCache.
	 */
	protected void initFormSendNotifyCofig() {
		List<String> listExpandoAttributes = ServiceCache.getValueList("expandoAttributes");

		// binding together
		selectApprovedDateManageVBox.managedProperty().bind(selectApprovedDateManageVBox.visibleProperty());
		selectApprovedDatePresidentVBox.managedProperty().bind(selectApprovedDatePresidentVBox.visibleProperty());
		sendNotifyVbox.managedProperty().bind(sendNotifyVbox.visibleProperty());
		taskVBox.managedProperty().bind(taskVBox.visibleProperty());
		// The task group follows taskVBox, so it appears only when the "task" attribute shows
		// taskVBox.
		grouptaskVBox.visibleProperty().bind(taskVBox.visibleProperty());
		grouptaskVBox.managedProperty().bind(taskVBox.visibleProperty());
		taskContentTextArea.managedProperty().bind(taskContentTextArea.visibleProperty());
		// hide object
		taskVBox.setVisible(false);
		sendNotifyVbox.setVisible(false);
		taskContentTextArea.setVisible(false);
		selectApprovedDateManageVBox.setVisible(false);
		selectApprovedDatePresidentVBox.setVisible(false);

		// config form
		if (!listExpandoAttributes.isEmpty()) {
			for (String temp : listExpandoAttributes) {
				switch (temp) {
				case "approvedDatePresidentTime":
					selectApprovedDatePresidentVBox.setVisible(true);
					break;
				case "approvedDateManagerTime":
					selectApprovedDateManageVBox.setVisible(true);
					break;
				case "task":
					taskVBox.setVisible(true);
					// add new switch when show it
					ComponentUtils.addSwitch(taskVBox, taskSwitch, taskHandlingBundle.getString("dadf_task"));
					break;
				case "taskContent":
					taskContentTextArea.setVisible(true);
					break;
				case "email":
					// resetView removes every child of sendNotifyVbox after the first one, which
					// takes out the switches added here.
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
				}
			}
			ServiceCache.removeValueList("expandoAttributes");
		}

	}

	/**
	 * Reads the task id from the notification key when IsNotificatinView is "true", and from
	 * task_id otherwise. The transition id and partition value are read on every path. The
	 * receiver request returns a list that fills later, and a one-shot listener renders the rows.
	 */
	private void initDirectorateForwardData() {
		
		
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if(internet){
				// The wait overlay is created once and reused on later visits.
				if (loadDataWaitController == null) {
					loadDataWaitController = new LoadDataWaitController(directorateView);
				}
				if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
					// get object from notification
					taskIdString = ServiceCache.getValue("TaskNotificationId");
					taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);

				} else {
					// get object from list
					taskIdString = ServiceCache.getValue("task_id");
					taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
				}
				String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
				workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0 : Long.parseLong(workflowTransitionIdString);
				partitionValue = ServiceCache.getValue("partitionValue");

				// The first account entry prefixes the service path, and the other entries are
				// passed in their fixed positions.
				receiverUserListFirst = receiverUsers.getUserPerform(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010005", taskId, workflowTransitionId, 300, 1,
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

				listChangeListenerInitData = new ListChangeListener<ReceiverUser>() {

					@Override
					public void onChanged(Change<? extends ReceiverUser> c) {
						// receiverUserList becomes the same list object as receiverUserListFirst,
						// so any later change through either reference affects both until
						// reinitListView replaces one of them.
						receiverUserList = receiverUserListFirst;
						createListReceiverVBox(receiverUserListFirst);
						// The listener detaches after its first run, so the rows are built only
						// once per request.
						receiverUserListFirst.removeListener(listChangeListenerInitData);
					}
				};
				receiverUserListFirst.addListener(listChangeListenerInitData);
			}
		});
		

	}

	/** action choose all reciver */
	public void chooseAllReceiverCheckBoxAction() {

		for (int i = 0; i < receiverUserList.size(); i++) {
			if (chooseAllReceiverCheckBox.isSelected()) {
				receiverUserList.get(i).setDefaultChoose(true);
			} else {
				receiverUserList.get(i).setDefaultChoose(false);
				mapProcess.clear();
			}
			receiverUserList.get(i).setIsMainCheck(false);
		}
		setMainChoiceReciever(null);
		createListReceiverVBox(receiverUserList);
	}

	/**
	 * setSelected does not fire the CheckBox's onAction handler, so only the box changes and the
	 * receivers keep their state.
	 */
	public void uncheckAllReceiver() {
		chooseAllReceiverCheckBox.setSelected(false);
	}

	/**
	 * Ticks the box once the selected count equals the full list size, for example 5 selected out
	 * of 5.
	 */
	public void checkAllReceiver() {
		if (receiverUserListFirst.size() == mapProcess.entrySet().size()) {
			chooseAllReceiverCheckBox.setSelected(true);
		}
	}

	/**
	 * function for search
	 */
	public void reinitListView(String searchText) {

		receiverUserList = FXCollections.observableArrayList();

		for (int i = 0; i < receiverUserListFirst.size(); i++) {
			if (receiverUserListFirst.get(i).getReceiverName().toLowerCase().contains(searchText.toLowerCase())) {
				receiverUserList.add(receiverUserListFirst.get(i));
			}
		}

		// restore the chosen state of each receiver from the selection map
		ObservableList<ReceiverUser> listTemp = FXCollections.observableArrayList();
		for (int i = 0; i < receiverUserListFirst.size(); i++) {
			ReceiverUser receiverUser = receiverUserListFirst.get(i);
			ReceiverUser receiverUserInMap = mapProcess.get(receiverUser.getReceiverId());
			if (receiverUserInMap != null) {
				receiverUser.setDefaultChoose(receiverUserInMap.isDefaultChoose());
				receiverUser.setIsMainCheck(receiverUserInMap.isIsMainCheck());
			} else {
				receiverUser.setDefaultChoose(false);
				receiverUser.setIsMainCheck(false);
			}
			listTemp.add(receiverUser);
		}
		// A new list object replaces the full list but holds the same ReceiverUser objects, so the
		// filtered list still shares them.
		receiverUserListFirst = listTemp;
		// With an empty search, every name matches and the shown list becomes the full list object
		// itself.
		if (searchText == null || searchText.isEmpty()) {
			receiverUserList = receiverUserListFirst;
		}
		createListReceiverVBox(receiverUserList);

	}

	/**
	 * Create action forward recevier
	 */
	public void forward() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet ->{
			if(internet){
				if (mapProcess.isEmpty()) {
					toast.setMessage(taskHandlingBundle.getString("valNotReceiver"));
				} else if (!checkReceiverMain()) {
					toast.setMessage(taskHandlingBundle.getString("valNotReceiverMain"));
				}  else if (!checkDateApproved()) {
					toast.setMessage(taskHandlingBundle.getString("valDateApproved"));
				} else {
					if (checkDatePickerNotLessDateCurrent()) {
						showProcessBar();
						DocumentManager.isHandledInApp = true;
						fabForward.hide();
						// attribute required
						boolean task = taskSwitch.isState();
						// attribute not required
						String taskContent = taskContentTextArea.getText() != null ? taskContentTextArea.getText() : "";
						long approvedDatePresidentTime = 0L;
						long approvedDateManagerTime = 0L;

						// check option for required attribute
						LocalDate approvedDateManagerDatePickerEdit = approvedDateManagerDatePicker.getDatePickerValue();
						LocalDate approvedDatePresidentDatePickerEdit = approvedDatePresidentDatePicker
								.getDatePickerValue();

						// Each approval date is sent only when its section is visible and a date
						// is picked; otherwise 0 is sent.
						if (selectApprovedDateManageVBox.isVisible() && approvedDateManagerDatePickerEdit != null) {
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

						// check email and sms
						 if (emailAndSMS) {
						 email = true;
						 sms = true;
						 }

						String content = noteTextField.getText();

						List<String> listJobIds = ServiceCache.getValueList("listJobId");

						// Joins the cached job ids with commas, so [12, 15, 20] gives "12,15,20".
						// With no cached ids, only the current task id is sent.
						String jobIds = "";
						if (!listJobIds.isEmpty()) {
							for (String model : listJobIds) {
								if (!jobIds.isEmpty()) {
									jobIds = jobIds + "," + model;
								} else {
									jobIds = model;
								}
							}
						} else
							jobIds = taskIdString;

						String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
						long resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Long.parseLong(resourceCodeIdString);
						int processDays = 0;
						// The day count is read only while due dates are shown, and an empty field
						// gives 0. When due dates are hidden, dueDate is reset because
						// checkDatePickerNotLessDateCurrent has already written the picker value
						// into it.
						if(expirationDateVisible){
							if(!expirationDateDayTextField.getText().isEmpty()){
								processDays = Integer.parseInt(expirationDateDayTextField.getText());
							}
						} else {
							dueDate = 0L;
						}
						// A ticked no-due-time box overrides both values with 0.
						if(noDueTimeCheckBox.isSelected()){
							processDays = 0;
							dueDate = 0L;
						}

						List<Integer> attachFiles = new ArrayList<>();
						for (int i = 0; i < attachFilesUpload.size(); i++) {
							attachFiles.add(attachFilesUpload.get(i).getId());
						}

						ObservableList<Integer> result = taskHandlings.assignUsersForward(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010006",
								task, taskContent, processDays, dueDate, approvedDatePresidentTime,
								approvedDateManagerTime, email, sms, follow, urgent, supUrgent, content, jobIds,
								workflowTransitionId, resourceCodeId, mapProcess, attachFiles,
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

						listChangeListenerResult = new ListChangeListener<Integer>() {

							@Override
							public void onChanged(
									javafx.collections.ListChangeListener.Change<? extends Integer> change) {
								// An empty result, or a first element other than 1, counts as
								// failure: the overlay closes, the FAB returns and the error
								// dialog shows. On success, isHandledInApp stays true and the
								// success dialog shows.
								if (result.isEmpty()) {
									DocumentManager.isHandledInApp = false;
									hidenProcessBar();
									fabForward.show();
									HelpSwitchView.createForwardSuccessDialog(taskHandlingBundle.getString("dadf_errorReceiver"));
								} else {
									if (result.get(0).toString().equals("1")) {
										HelpSwitchView.createForwardSuccessDialog(taskHandlingBundle.getString("dadf_success"));
									} else {
										// hide loading, show error dialog
										DocumentManager.isHandledInApp = false;
										hidenProcessBar();
										fabForward.show();
										HelpSwitchView.createForwardSuccessDialog(taskHandlingBundle.getString("dadf_errorReceiver"));
									}
								}			
							
								result.removeListener(listChangeListenerResult);
							}
						};
						result.addListener(listChangeListenerResult);
						// Returning here skips the toast.show call below, which is only reached
						// after a failed check.
						return;
					} else {
						toast.setMessage(taskHandlingBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
					}

				}
				toast.show();
			}
		});
	}

	/**
	 * Clears the main receiver when that receiver is deselected
	 */
	public void removeMainChoiceReciever(String payload) {
		if (payload.equals(mainChoiceReciever)) {
			mainChoiceReciever = null;
		}
	}

	/** Check Reciever Main */
	private boolean checkReceiverMain() {
		if (getMainChoiceReciever() == null) {
			return false;
		}
		return true;
	}

	/** Check date appproved */
	private boolean checkDateApproved() {

		boolean selectApprovedDatePresidentVBoxBoolean = selectApprovedDatePresidentVBox.isVisible();
		boolean selectApprovedDateManageVBoxBoolean = selectApprovedDateManageVBox.isVisible();

		LocalDate approvedDatePresidentLocalDate = approvedDatePresidentDatePicker.getDatePickerValue();
		LocalDate approvedDateManagerLocalDate = approvedDateManagerDatePicker.getDatePickerValue();

		if (selectApprovedDatePresidentVBoxBoolean && approvedDatePresidentLocalDate == null) {
			return false;
		} else if (selectApprovedDateManageVBoxBoolean && approvedDateManagerLocalDate == null) {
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
	 * Validates that the chosen due date is not before the current date
	 */
	private boolean checkDatePickerNotLessDateCurrent() {
		// The picker value is stored into dueDate on every call, but it is compared with today
		// only while due dates are shown.
		dueDate = DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue());
		if(expirationDateVisible){
			if (dueDate < DateUtils.convertLongLocalDate(LocalDate.now())) {
				return false;
			}
		}
		return true;
	}

	/** For showprocess bar */
	public void showProcessBar() {
		loadDataWaitController.show();
		directorateScrollPane.setDisable(true);

	}

	public void hidenProcessBar() {
		loadDataWaitController.hidden();
		directorateScrollPane.setDisable(false);
	}

	public String getReceiverUserIdChoose() {
		return receiverUserIdChoose;
	}

	public void setReceiverUserIdChoose(String receiverUserIdChoose) {
		this.receiverUserIdChoose = receiverUserIdChoose;
	}

	public ObservableList<ReceiverUser> getReceiverUserList() {
		return receiverUserList;
	}

	public void setReceiverUserList(ObservableList<ReceiverUser> receiverUserList) {
		this.receiverUserList = receiverUserList;
	}

	public ImageView getMainTempImageView() {
		return mainTempImageView;
	}

	public void setMainTempImageView(ImageView mainTempImageView) {
		this.mainTempImageView = mainTempImageView;
	}

	/**
	 * Remove main when tick within mainTempImageView
	 * 
	 * @param mainTempImageView
	 */
	public void removeMainTempImageView(ImageView mainTempImageView) {
		if (this.mainTempImageView != null && this.mainTempImageView.equals(mainTempImageView)) {
			this.mainTempImageView = null;
		}
	}

	/**
	 * Returns the live map rather than a copy, so changes made by callers change what forward
	 * sends.
	 */
	public Map<String, ReceiverUser> getMapProcess() {
		return mapProcess;
	}

	public void setMapProcess(Map<String, ReceiverUser> mapProcess) {
		this.mapProcess = mapProcess;
	}

	public String getMainChoiceReciever() {
		return mainChoiceReciever;
	}

	public void setMainChoiceReciever(String mainChoiceReciever) {
		this.mainChoiceReciever = mainChoiceReciever;
	}

	/**
	 * Runs when the view is hidden. sendNotifyVbox keeps its first child and loses every child
	 * after it. The receiver lists are cleared in place, so any other reference to the same list
	 * objects also sees them empty.
	 */
	public void resetView() {
		mapProcess.clear();
		mainChoiceReciever = null;

		approvedDateManagerDatePicker.clearInputText();
		approvedDatePresidentDatePicker.clearInputText();
		expirationDateDayChooseDatePicker.clearInputText();
		expirationDateDayTextField.clear();
		taskContentTextArea.clear();
		taskContentTextArea.visibleProperty().setValue(false);
		noteTextField.clear();
		searchTextField.clear();
		chooseAllReceiverCheckBox.selectedProperty().setValue(false);

		taskVBox.getChildren().clear();
		int size = sendNotifyVbox.getChildren().size();
		if (size > 1) {
			sendNotifyVbox.getChildren().remove(1, size);
		}
		receiverVBox.getChildren().clear();


		receiverUserList.clear();
		receiverUserListFirst.clear();
		mapProcess.clear();
		mainChoiceReciever = null;
		dateObservableList.clear();
		
		attachFileVBox.getChildren().clear();
		attachFilesUpload.clear();
		
	}

	/**
	 * Shows the media attach section only for the apps that support it
	 */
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
	 * Loads the layout of one receiver row
	 */
	public void createGridPane() {
		// used for FXml
		try {
			receiverGridPane = (GridPane) FXMLLoader
					.load(TaskHandlingListController.class.getResource("receiver_cb_cell.fxml"));
			receiverNameLabel = (Label) receiverGridPane.lookup("#receiverNameLabel");
			receiverJobTitleLabel = (Label) receiverGridPane.lookup("#receiverJobTitleLabel");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * create receiver vbox when select in form edit create
	 */
	public void createReceiverVBox(ReceiverUser item, VBox receiverVBox,
			ObservableList<ReceiverUser> receiverUserList, int posisitionRemove) {

		if (item != null) {
			createGridPane();
			final CheckBox chooseReceiverCheckBox = new CheckBox();
			chooseReceiverCheckBox.setText(null);
			receiverGridPane.add(chooseReceiverCheckBox, 0, 0);
			receiverNameLabel.setText(item.getReceiverName());
			receiverJobTitleLabel.setText(item.getRoleName());

			final VBox imageVBox = new VBox();
			final ImageView mainImageView = new ImageView();
			mainImageView.setFitHeight(24);
			mainImageView.setFitWidth(24);
			imageVBox.setAlignment(Pos.CENTER);
			imageVBox.getChildren().add(mainImageView);
			receiverGridPane.add(imageVBox, 2, 0);

			// A receiver already flagged as main claims the main role unconditionally. Otherwise
			// the call below claims it only when no main receiver is set.
			if (item.isDefaultChoose()) {
				chooseReceiverCheckBox.setSelected(item.isDefaultChoose());
				if (!item.isIsMainCheck()) {
					mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
				} else {
					mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
					chooseReceiverMainFirst(item, mainImageView, true);
				}
				mainImageView.setVisible(item.isDefaultChoose());
				chooseReceiverMainFirst(item, mainImageView, false);
				mapProcess.put(item.getReceiverId(), item);
			} else {
				chooseReceiverCheckBox.setSelected(item.isDefaultChoose());
				mainImageView.setVisible(item.isDefaultChoose());
			}

			// The box's state decides whether the receiver is added or removed. Adding can also
			// tick check-all when every receiver is now selected.
			chooseReceiverCheckBox.setOnMouseReleased(event -> {
				event.consume();
				if (chooseReceiverCheckBox.isSelected()) {
					addReceiverAction(item, chooseReceiverCheckBox, mainImageView);
					checkAllReceiver();
				} else {
					removeReceiverAction(item, chooseReceiverCheckBox, mainImageView, receiverUserList,
							posisitionRemove);
				}
			});

			// Tapping the name or the job title toggles the box through
			// chooseReceiverCheckBoxAction, so these taps follow the same add and remove path as
			// the checkbox.
			receiverNameLabel.setOnMouseReleased(event -> {
				event.consume();
				chooseReceiverCheckBoxAction(item, receiverUserList, posisitionRemove, chooseReceiverCheckBox,
						mainImageView);
			});

			receiverJobTitleLabel.setOnMouseReleased(event -> {
				event.consume();
				chooseReceiverCheckBoxAction(item, receiverUserList, posisitionRemove, chooseReceiverCheckBox,
						mainImageView);
			});

			// Makes this receiver the only main one in the rendered list and re-renders it. When a
			// different earlier main object exists, its flag is cleared through
			// receiverUserListFirst, which also reaches a main receiver hidden by the search
			// filter.
			imageVBox.setOnMouseReleased(event -> {
				event.consume();
				for (int i = 0; i < receiverUserList.size(); i++) {
					if (!receiverUserList.get(i).getReceiverId().equals(item.getReceiverId())) {
						receiverUserList.get(i).setIsMainCheck(false);
					} else {
						receiverUserList.get(i).setIsMainCheck(true);
						setMainChoiceReciever(receiverUserList.get(i).getReceiverId());
						if (mainChoiceRecieverObj != null
								&& !receiverUserList.get(i).equals(mainChoiceRecieverObj)) {
							receiverUserListFirst.get(receiverUserListFirst.indexOf(mainChoiceRecieverObj))
									.setIsMainCheck(false);
						} else {
							mainChoiceRecieverObj = receiverUserList.get(i);
						}
					}
				}
				createListReceiverVBox(receiverUserList);
			});

			receiverVBox.getChildren().add(receiverGridPane);

		}
	}

	/**
	 * Clears all rows and rebuilds them in list order, passing each item's index as
	 * posisitionRemove.
	 */
	public void createListReceiverVBox(ObservableList<ReceiverUser> receiverUserList) {
		receiverVBox.getChildren().clear();
		for (int i = 0; i < receiverUserList.size(); i++) {
			createReceiverVBox(receiverUserList.get(i), receiverVBox, receiverUserList, i);
		}
	}

	/**
	 * Check User Main when you choose receiver
	 */
	private void addReceiverAction(ReceiverUser item, CheckBox chooseReceiverCheckBox,
			ImageView mainImageView) {

		item.setDefaultChoose(chooseReceiverCheckBox.isSelected());
		mainImageView.setVisible(chooseReceiverCheckBox.isSelected());
		mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
		chooseReceiverMainFirst(item, mainImageView, false);

		mapProcess.put(item.getReceiverId(), item);
	}

	/**
	 * delete receiver action
	 */
	private void removeReceiverAction(ReceiverUser item, CheckBox chooseReceiverCheckBox,
			ImageView mainImageView, ObservableList<ReceiverUser> receiverUserList, int posisitionRemove) {
		mainImageView.setVisible(chooseReceiverCheckBox.isSelected());

		// remove image and uncheck
		if (chooseAllReceiverCheckBox.isSelected()) {
			uncheckAllReceiver();
		}
		receiverUserList.get(posisitionRemove).setDefaultChoose(false);
		receiverUserList.get(posisitionRemove).setIsMainCheck(false);

		// call remove
		mapProcess.remove(item.getReceiverId());
		removeMainChoiceReciever(item.getReceiverId());
		mainChoiceRecieverObj = null;

	}

	/**
	 * Builds a new text listener and removes the old one from the day field, but does not attach
	 * the new one; tapping the field does that. When showDueDate parses as true, the section shows
	 * with no-due-time ticked, so the date chooser starts disabled. Otherwise the section is
	 * hidden and excluded from layout.
	 */
	public void setVisibleDueDate(String showDueDate, VBox expirationDateVBox) {

		if (eventHandler != null) {
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
		}
		eventHandler = new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				initDayProcessTextFiled(newValue);
			}
		};

		if (Boolean.parseBoolean(showDueDate)) {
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
	 * Clears the static notDatepicker flag so initDayProcessTextFiled does not start a day-based
	 * request, then requests the day count for the picked date.
	 */
	private void initExpirationDate() {
		NSSDatePicker.notDatepicker = false;
		initRequestExpirationDate(false);
	}

	/**
	 * Requests the expiration date from the server, either from the entered
	 * number of days or from the date chosen in the date picker
	 * 
	 * @param isStatus
	 *            true when the number of days was typed, false when the date picker was used
	 */
	private void initRequestExpirationDate(boolean isStatus) {

		// the text field is entered and must meet the validation not less than the
		if (isStatus) {
			// Day-count mode: an empty field sends 0, and the reply's first value becomes the
			// picker date.
			String intTemp = expirationDateDayTextField.getText();
			int numDate = intTemp.isEmpty() ? 0 : Integer.parseInt(intTemp);
			dateObservableList = expirationDates.requestExpirationDate(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010021", numDate, 0, true,
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

		} else {
			// Date picker is established and requires a minimum check
			dueDate = DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue());
			if (dueDate < DateUtils.convertLongLocalDate(LocalDate.now())) {
				toast = new Toast(taskHandlingBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
				toast.show();
				expirationDateDayTextField.clear();
				expirationDateDayChooseDatePicker.clearInputText();
				return;
			}

			dateObservableList = expirationDates.requestExpirationDate(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010021", 0, dueDate, false,
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

		}

		listChangeListenerRequestExpirationDate = new ListChangeListener<Long>() {

			@Override
			public void onChanged(javafx.collections.ListChangeListener.Change<? extends Long> change) {
				// An empty reply changes neither input, but the listener still detaches.
				if (!change.getList().isEmpty()) {
					if (isStatus) {
						expirationDateDayChooseDatePicker
								.setDateLocal(DateUtils.convertLocalDateLong(change.getList().get(0)));

					} else {
						expirationDateDayTextField.setText(change.getList().get(0) + "");
					}
				}

				dateObservableList.removeListener(listChangeListenerRequestExpirationDate);
			}
		};
		dateObservableList.addListener(listChangeListenerRequestExpirationDate);

	}

	/**
	 * Keeps the day field to digits only, so "1a2" is rewritten to "12", and that write fires this
	 * listener again with the clean text. Three or more digits are cut to the first two with a
	 * toast, so "123" becomes "12". Clearing the field clears the picker. A non-empty value
	 * requests the matching date only while notDatepicker is true.
	 */
	private void initDayProcessTextFiled(String newValue) {
		if (newValue.matches("\\d*") && !newValue.matches("00")) {
			if (newValue.length() >= 3) {
				expirationDateDayTextField.setText(newValue.substring(0, 2));
				toast = new Toast(taskHandlingBundle.getString("val_limitInput"));
				toast.show();
			} else {
				if (expirationDateDayTextField.getText().isEmpty()) {
					expirationDateDayChooseDatePicker.clearInputText();
				} else if (!expirationDateDayTextField.getText().isEmpty() && NSSDatePicker.notDatepicker) {
					// days were typed: request the matching date for the date picker
					initRequestExpirationDate(NSSDatePicker.notDatepicker);
				}
			}
		} else {
			expirationDateDayTextField.setText(newValue.replaceAll("[^\\d]", ""));
		}
	}

	/**
	 * if show date picker then action hide fab or opposite
	 */
	public void hideOrShowFabWhenSelectDatePicker() {
		// hide fab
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

	/**
	 * NSSDatePicker.notDatepicker is static and therefore shared across all NSSDatePicker uses.
	 * When the due date popup closes with the flag false, the FAB returns, the label shows the
	 * date as dd/MM/yyyy, the day count is requested and the flag becomes true. Tapping the day
	 * field sets the flag and reattaches the text listener once.
	 */
	public void listenerForExpirationDateTimeField() {
		if (expirationDateDayChooseDatePicker != null) {
			expirationDateDayChooseDatePicker.getDatePicker().setOnShowing(event -> {
				fabForward.hide();
			});
			expirationDateDayChooseDatePicker.getDatePicker().showingProperty().addListener(observable -> {
				if (!expirationDateDayChooseDatePicker.getDatePicker().showingProperty().get()) {
					if (!NSSDatePicker.notDatepicker) {
						fabForward.show();
						expirationDateDayChooseDatePicker.dateInputLabel
								.setText(expirationDateDayChooseDatePicker.getDatePicker().getDate()
										.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));

						initExpirationDate();
						NSSDatePicker.notDatepicker = true;
					}
				}

			});
		}

		expirationDateDayTextField.setOnMouseReleased(event -> {
			NSSDatePicker.notDatepicker = true;
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
			expirationDateDayTextField.textProperty().addListener(eventHandler);

		});

	}

	/**
	 * While no-due-time is ticked, the date chooser row is disabled.
	 */
	public void checkChooseNoDueTimeCheckBox() {
		if (noDueTimeCheckBox.isSelected()) {
			expirationDateDayChooseHBox.setDisable(true);
		} else {
			expirationDateDayChooseHBox.setDisable(false);
		}
		
	}

	/**
	 * Uploads only when FilesService returns a file. The AttachFile is built by
	 * FileUtils.getAttachFile rather than by this class's getAttachFile.
	 */
	public void chooseFile() {
		Services.get(FilesService.class).ifPresent(service -> {
			service.loadFile().ifPresent(loadedFile -> {
				service.getFile().ifPresent(file -> {
					if(file != null){
						AttachFile aFile = FileUtils.getAttachFile(file);
						uploadFiles(aFile);
					}
				});
			});
		});
	}

	/**
	 * A null or empty argument returns at once. For each file a placeholder row is added right
	 * away, and exactly those rows are remembered. The upload runs on a daemon thread, which does
	 * not keep the JVM alive. An error removes the placeholders and shows a toast inside runLater;
	 * completion swaps the placeholders for uploaded rows and stores the responses.
	 */
	public void uploadFiles(AttachFile ... fileUploads) {
		if (fileUploads == null || fileUploads.length == 0)
			return;

		int tempStart = attachFileVBox.getChildren().size();
		initFileViewTemp(fileUploads);
		// The rows are copied because subList is a view whose contents would shift as children are
		// added or removed.
		List<javafx.scene.Node> tempViews = new ArrayList<>(
				attachFileVBox.getChildren().subList(tempStart, attachFileVBox.getChildren().size()));
		// execute task upload file
		Runnable taskR = () -> {
	        UploadFileTask uploadFileTask = new UploadFileTask(
						            			DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
						            			DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
						            			DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
	        uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallBackUploadTask() {
				@Override
				public void callBack() {
					
				}
				@Override
				public void error(String msg) {
					javafx.application.Platform.runLater(() -> {
						attachFileVBox.getChildren().removeAll(tempViews);
						new Toast(msg).show();
					});
				}
				@Override
				public void complete(List<AttachFileResponse> responses) {
					// This upload's placeholder rows give way to the uploaded rows. attachFilesUpload
					// keeps the responses whose ids forward sends.
					attachFileVBox.getChildren().removeAll(tempViews);
					initFile(responses);
					attachFilesUpload.addAll(responses);
				}
			});
	        uploadFileTask.execute(fileUploads);
	    };

		// Run task in daemon thread
	    Thread thread = new Thread(taskR);
	    thread.setDaemon(true);
	    thread.start();
	}

	/**
	 * init file info on view
	 */
	public void initFile(List<AttachFileResponse> fileUpload) {

		for (int i = 0; i < fileUpload.size(); i++) {
			attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i), this));
		}

	}

	public void initFileViewTemp(AttachFile[] fileUploads) {
		for (int i = 0; i < fileUploads.length; i++) {
			attachFileVBox.getChildren().add(new FileUploadTemporaryController(fileUploads[i]));
		}
	}

	/**
	 * delete file on view
	 */
	public void deleteFile(int fileId) {

		for (int i = 0; i < attachFilesUpload.size(); i++) {
			if (fileId == attachFilesUpload.get(i).getId()) {
				attachFilesUpload.remove(i);
				attachFileVBox.getChildren().clear();
				initFile(attachFilesUpload);
				break;
			}
		}

	}

	/**
	 * Toggles the box in code and then follows the same add or remove path that a direct tap on
	 * the checkbox would.
	 */
	public void chooseReceiverCheckBoxAction( ReceiverUser item,
			ObservableList<ReceiverUser> receiverUserList, int posisitionRemove, CheckBox chooseReceiverCheckBox,
			ImageView mainImageViewUser) {
		if (!chooseReceiverCheckBox.isSelected()) {
			chooseReceiverCheckBox.setSelected(true);
			addReceiverAction(item, chooseReceiverCheckBox, mainImageViewUser);
			checkAllReceiver();
		} else {
			chooseReceiverCheckBox.setSelected(false);
			removeReceiverAction(item, chooseReceiverCheckBox, mainImageViewUser, receiverUserList, posisitionRemove);
		}
	}

	/**
	 * choose receiver main fisrt
	 */
	public void chooseReceiverMainFirst(ReceiverUser item,ImageView mainImageView,boolean isFirstPosition) {
		// set main at first position
		if (isFirstPosition || !checkReceiverMain()) {
			mainImageView.setVisible(true);
			mainImageView
					.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
			setMainChoiceReciever(item.getReceiverId());
			item.setIsMainCheck(true);
			mainChoiceRecieverObj = item;
		}
	}
	
	/**
	 * The iOS branch sets up text inputs through the detectors. The drag and focus calls after it
	 * run on every platform.
	 */
	public void initCustomIOS() {
		if (Platform.isIOS()) {
			TextFieldDetector.Lookup(directorateView).settingTextField(ModeTextField.LIGHT);
			TextAreaDetector.Lookup(directorateView).settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentUtils.defocusInputFieldOnDrag(searchTextField, directorateScrollPane);
		ComponentUtils.defocusInputFieldOnDrag(taskContentTextArea, directorateScrollPane);
		ComponentUtils.defocusInputFieldOnDrag(noteTextField, directorateScrollPane);
		
	    ComponentCustomIOS.nofocusInputControl(noteTextField);
	    ComponentCustomIOS.nofocusInputControl(taskContentTextArea);
	    ComponentCustomIOS.nofocusInputControl(searchTextField);
	}



}
