/*
 * Drives a mobile form for forwarding a task to departments. The user picks departments from a
 * loaded list, or single receivers in fast mode, and can also choose a handling way, set a due
 * date as a day count or a picked date, turn on notification switches and attach files; forward()
 * checks the input and sends it all to the service hub. initialize() wires labels, date pickers,
 * the send button and view events once. Each showing with internet and didPressAddPersion false
 * resets and rebuilds the form. Server calls return observable lists that fill later, so each has
 * a listener that handles the first change, removes itself and clears the list. The selection is
 * shared through mapDep and listDpartmentRequest, which the department cells change through
 * addDepartment and removeDepartment.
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
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Dialog;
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
import com.dorrira.task.model.task.ChangeHandleRow;
import com.dorrira.task.model.task.FromDepartmentList;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.task.model.taskhandling.ChangeHandleRows;
import com.dorrira.task.model.taskhandling.ExpirationDates;
import com.dorrira.task.model.taskhandling.FromDepartmentLists;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.ScrollListener;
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
import java.util.Set;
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
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DirectorateAndDepartmentForwardHandleController {
	/** Construct logger for this class DirectorateAndDepartmentForwardHandleController */
	private static final Logger 		   	LOGGER 			 = Logger.getLogger(DirectorateAndDepartmentForwardHandleController.class.getName());
	/**
	 * Static, so it is shared by every instance. Set to true just before the user leaves for the
	 * file, gallery or camera picker or the person chooser. While true, the shown handler skips
	 * the reset, the hidden handler keeps the attachments and the hiding handler keeps the cached
	 * job ids, so the form survives the trip. The back arrow and a successful forward set it to
	 * false again.
	 */
	public static boolean didPressAddPersion = false;
	@FXML
    private VBox                                                              DirectorateAndDepartmentForwardHandleVBox;
	/**
	 * These four model objects send the requests. Each returns an observable list that the server
	 * response fills later.
	 */
	private ChangeHandleRows 												  changeHandleRows     		 = new ChangeHandleRows();
	private ExpirationDates 												  expirationDates			 = new ExpirationDates();
	private FromDepartmentLists  											  departmentLists  			 = new FromDepartmentLists();
	private TaskHandlings 													  taskHandlings 			 = new TaskHandlings();
	/**
	 * Departments that are sent in normal mode. Each change rebuilds this list from the values of
	 * mapDep, so it holds one entry per organization id, in HashMap order.
	 */
	private List<FromDepartmentList>                                          listDpartmentRequest 		 = new ArrayList<>();
	
    @FXML
    private Label 															  approvedDatePresidentTimeTitleLabel;

    @FXML
    private VBox 															  approvedDatePresidentTimeVBox;

    @FXML
    private Button 															  attachCameraButton;

    @FXML
    private Button 															  attachFileButton;

    @FXML
    private Label 															  attachFileLabel;
    
    @FXML
    VBox 																	  attachFileVBox;

    @FXML
    private Button 															  attachPhotoButton;

    @FXML
    private Button 															  attachRecordingButton;

    @FXML
    private Button 															  attachVideoButton;

    @FXML
    private Label 															  changeHandleRequiredTitleLabel;

    @FXML
    private Label 															  changeHandleTitleLabel;

    @FXML
    VBox 																	  changeHandleVBox;

    @FXML
    private CheckBox 														  checkAllUserCheckBox;
    
    @FXML
    private HBox 															  checkAllUserHBox;
    
    @FXML
    private CheckBox 														  checkFastUserCheckBox;
    
    @FXML
    private TextAreaVni 													      contentTextArea;

    /**
     * Loaded in initialize with the Vietnamese locale of DocumentManager. Every label, prompt and
     * toast text is read from this bundle.
     */
    @SuppressWarnings("unused")
	ResourceBundle 															  dadfBundle;

    @FXML
    private View 															  directorateAndDepartmentForwardHandleView;

    /**
     * Day-count text listener, built anew by setVisibleDueDate. It is attached only when the user
     * taps the day field, and a day-count response detaches it.
     */
    @SuppressWarnings("unused")
	private ChangeListener<String>                                            eventHandler;
    
    @FXML
    private HBox 															  expirationDateDayChooseHBox;

    @FXML
    TextFieldVni 																      expirationDateDayTextField;

    @FXML
    private Label 															  expirationDateTitleLabel;

    @FXML
    private VBox 															  expirationDateVBox;

    /**
     * Not injected from FXML; initialize creates it and shows it on the view. It is hidden while a
     * date picker is open and while a forward is running.
     */
    FloatingActionButton 													  fabForward;
    
    @FXML
    private VBox 															  groupHandleVBox;

    @FXML
    private VBox 															  grouptaskVBox;

    private ImageView														  imageViewMainCheck;
    
    /**
     * Set by initDepartmentList from the server response. Search, check all, fast-user pooling and
     * forward() all read it, so it must be loaded before they run.
     */
    ObservableList<FromDepartmentList> 										  listDepartmentData;
    
    private LoadDataWaitController loadDataWaitController;

    @FXML
    private ScrollPane 														  mainScrollPane;

	/**
	 * Read from the cache on every showing change and used both as the app bar title and as the
	 * send button text.
	 */
	private String nameForm;
    @FXML
    private CheckBox 														  noDueTimeCheckBox;

    @FXML
    private Label 															  notifyTitleLabel;

    @FXML
    private AppBar 															  nssAppBar;
   
    /**
     * Cache string passed on to the department cells; the fast-user cells get it parsed as a
     * boolean.
     */
    private String 															  onlyMainProcess;

    private String 															  partitionValue;
   
    @FXML
    private CharmListView<ReceiverUser, String> 							  receiverFastListView;
    
    @FXML
    CharmListView<FromDepartmentList, String>                                 receiverListView;
    
    @FXML
    private AutoCompleteTextFieldVni<ReceiverUser> 							  receiversAutoCompleteTextFieldVni;

    @FXML
    private Label 															  receiversSelectedLabel;

    @FXML
    private ImageView 														  searchImageView;
    
    @FXML
    private TextFieldVni 															  searchTextField;

    @FXML
    private VBox 															  selectAttachFileVBox;

    @FXML
    private VBox 															  sendNotifyVbox;
    
    /**
     * A section is shown only when Boolean.parseBoolean gives true, i.e. the cached text is "true"
     * in any case. Anything else, empty included, hides it.
     */
    private String 															  showDueDate;

    private String 															  showHandleWay;

    @FXML
    private TextAreaVni 														  taskContentTextArea;

    /**
     * Task id as a number; an empty cached id gives 0.
     */
    private long 															  taskId;

    private String 															  taskIdString;

    @FXML
    private VBox 															  taskVBox;
    
    /**
     * Set when the user releases one of the handling-way radio buttons. null means none is chosen,
     * and resetView sets it back to null.
     */
    private ChangeHandleRow 												  changeHandleRow;
    
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
    
    /**
     * Set to true when the form attributes include the approved date. checkApporoved then requires
     * a picked date.
     */
    private boolean approvedDatePresidentBoolean = false;
    /**
     * Set to true when the due date section is shown. While false, forward() sends no day count
     * and a due date of 0, and the due date check passes.
     */
    private boolean expirationDateVisible = false;
    
    /**
     * Switches are created once and added to the form by initFormCofig, one per matching
     * attribute; forward() reads their states.
     */
    private SwitchLabelButton taskSwitch 		 = ComponentUtils.createSwitch();
    private SwitchLabelButton emailSwitch 		 = ComponentUtils.createSwitch();
    private SwitchLabelButton smsSwitch 		 = ComponentUtils.createSwitch();
    private SwitchLabelButton followSwitch 		 = ComponentUtils.createSwitch();
    private SwitchLabelButton urgentSwitch 		 = ComponentUtils.createSwitch();
    private SwitchLabelButton supUrgentSwitch 	 = ComponentUtils.createSwitch();
    private SwitchLabelButton emailAndSMSSwitch  = ComponentUtils.createSwitch();
    
    private ChoosePersonDirectorateController choosePersonDirectorateController = new ChoosePersonDirectorateController();
    
    /**
     * Both pickers start at today's date.
     */
    public NSSDatePicker approvedDatePresidentDatePicker = new NSSDatePicker(LocalDate.now());
    public NSSDatePicker expirationDateDayChooseDatePicker = new NSSDatePicker(LocalDate.now());
    
	/**
	 * Replaced by each expiration request. Index 0 of the response is read as the due date (a long
	 * date value) and index 1 as the day count.
	 */
	ObservableList<Long> dateObservableList = FXCollections.observableArrayList();
	
    /**
     * 0 means no due date has been set. Otherwise it is a date converted by
     * DateUtils.convertLongLocalDate, the same scale used for today in the checks.
     */
    private long dueDate = 0;
    
    private ObservableList<ReceiverUser> obsDefaultReceiverChecked = FXCollections.observableArrayList();
    
    private Toast toast = new Toast();

    /**
     * One response per upload that succeeded; forward() sends their ids.
     */
    List<AttachFileResponse> attachFilesUpload  = new ArrayList<>();
    
    private DialogSelectedReceiverController dialogSelectedReceiverController = new DialogSelectedReceiverController();
    
    /**
     * Reused each time the selected-receivers dialog opens; only its content is replaced.
     */
    private Dialog<View> dialog = new Dialog<View>();
    
    /**
     * Selected departments keyed by organization id, so adding a department with an id already
     * present replaces the earlier entry.
     */
    private Map<String, FromDepartmentList> mapDep = new HashMap<>();
    
    //All receivers, and the receivers picked through the fast user selection
    private ObservableList<ReceiverUser> receiverUsers = (FXCollections.observableArrayList());
    /**
     * Shown in the fast list; the first receiver picked here is made the main one.
     */
    private ObservableList<ReceiverUser> receiverUsersForReceiverListView = (FXCollections.observableArrayList());
    
	/**
	 * Each listener removes itself on its first change. They are held in fields only so they exist
	 * between the request and the response.
	 */
	ListChangeListener<ChangeHandleRow> listChangeListenerChangHandle = null;
	ListChangeListener<FromDepartmentList> listChangeListenerInitDepartment = null;
	ListChangeListener<Long> listChangeListenerRequestExpirationDate = null;
	ListChangeListener<Integer> listChangeListenerResult = null;
	/**
	 * Kept in a field so initAction can remove it before adding it again; initAction runs on every
	 * showing, and without the removal each showing would stack one more filter call per
	 * keystroke.
	 */
	private ChangeListener<String> searchTextListener = (observable, oldValue, newValue) -> initSearhDepartmentList(newValue);
	
    /**
     * Called by FXMLLoader after injection. Most handlers set here run later; fabForward is
     * assigned further down, before any showing event can use it.
     */
    public void initialize() {
    	// The bundle is loaded first because the label texts below read from it.
    	dadfBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);
    	showDueDate = ServiceCache.getValue("workflowTransition_showDueDate");
    	showHandleWay = ServiceCache.getValue("workflowTransition_showHandleWay");
	    onlyMainProcess = ServiceCache.getValue("onlyOneMainProcessor");
    	
    	TransitionUtils.setTransitionView(directorateAndDepartmentForwardHandleView);
    	
    	initCustomIOS();
    	
    	new ScrollListener(DirectorateAndDepartmentForwardHandleVBox);
    	
    	// Work that needs the server runs in the shown handler, not here, so it repeats each time
    	// the view opens. Without internet nothing is rebuilt.
    	directorateAndDepartmentForwardHandleView.setOnShown((e) -> {
    		 ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) ->  {
 	        	if (internet) {
		   			if(!didPressAddPersion) {
			        	// resetView must run before initFormCofig, because the reset empties the
			        	// switch boxes that initFormCofig fills again.
			        	resetView();
				        initFormCofig();
				        
				    	initAction();
				        
				        setVisibleHandleWay(showHandleWay, changeHandleVBox);
				        setVisibleDueDate(showDueDate, expirationDateVBox);
				        
				        // Last step: the department list request, whose response fills the list
				        // view.
				        initDepartmentList();
		   			} else receiverListView.requestFocus();
 	        	}
    		 });
		   });
    	        
    	// Runs on both showing and hiding; the app bar and button text are rebuilt only when the
    	// view becomes visible.
    	directorateAndDepartmentForwardHandleView.showingProperty().addListener((ov, oldValue, newValue) -> {
    		nameForm = ServiceCache.getValue("workflowTransition_name");
    		if(newValue) {
    			ComponentUtils.setVisibleAppBar();
    			
    			nssAppBar.clear();
    	        nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
    	        	didPressAddPersion = false;
    	        	// A positive COUNTSELECTED_TASK means the form was opened for several selected
    	        	// tasks, so the count is reset and the back arrow goes to the task list
    	        	// instead of the task detail.
    	        	if(DocumentManager.COUNTSELECTED_TASK>0) {
    	        		DocumentManager.COUNTSELECTED_TASK=0;
    	        		HelpSwitchView.prepareEventBack("tasklist");
    	        		
    	        	} else HelpSwitchView.prepareEventBack("detailtask");
    	        }));
    	        nssAppBar.setTitleText(nameForm);
    	        fabForward.setText(nameForm);
    		}
    		System.out.println("com.dorrira:---------"+this.getClass().getName());
    	});
    	  
		approvedDatePresidentTimeTitleLabel.setText(dadfBundle.getString("dadf_approvedDatePresidentTime"));
		changeHandleTitleLabel.setText(dadfBundle.getString("dadf_changeHandle"));
		expirationDateTitleLabel.setText(dadfBundle.getString("dadf_expirationDate"));
		expirationDateDayTextField.setPromptText(dadfBundle.getString("dadf_inputdate"));
		taskContentTextArea.setPromptText(dadfBundle.getString("dadf_taskContent"));
		notifyTitleLabel.setText(dadfBundle.getString("dadf_notifyTitle"));
		contentTextArea.setPromptText(dadfBundle.getString("dadf_note"));        
		searchTextField.setPromptText(dadfBundle.getString("dadf_search"));
		checkAllUserCheckBox.setText(dadfBundle.getString("dadf_checkall"));
		noDueTimeCheckBox.setText(dadfBundle.getString("unlimit_duetime"));
		    
		// The pickers are built in code and placed into their FXML containers. Typed input is
		// disabled, so a date comes only from the picker popup.
		expirationDateDayChooseHBox.getChildren().add(expirationDateDayChooseDatePicker);
		approvedDatePresidentTimeVBox.getChildren().add(approvedDatePresidentDatePicker);
		
		expirationDateDayChooseDatePicker.setDisableInput(true);
		approvedDatePresidentDatePicker.setDisableInput(true);
		expirationDateDayChooseDatePicker.showNSSDatePicker();
        approvedDatePresidentDatePicker.showNSSDatePicker();
        
    	fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, (e) -> {
    		
    		// isDoubleClick filters out a second tap in quick succession, so one forward request
    		// is sent per tap.
    		if(!ComponentUtils.isDoubleClick()) {
    			forward();
    		}
    	});
        fabForward.getStyleClass().add("fab-handle");
    	fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabForward.showOn(directorateAndDepartmentForwardHandleView);
		
	    // Attachments are dropped on hide unless the user only left to pick a file or person and
	    // will come back.
	    directorateAndDepartmentForwardHandleView.setOnHidden((e) -> {
	       fabForward.hide();
			if (!didPressAddPersion) {
				 attachFileVBox.getChildren().clear();
				 attachFilesUpload.clear();
			}
	    });
	    
	    
	    // The hiding event is consumed, and the cached job ids are dropped so the next forward
	    // does not reuse them, unless the view is left for a picker or dialog that returns here.
	    directorateAndDepartmentForwardHandleView.setOnHiding(e -> {
	    	e.consume();
	    	if (!didPressAddPersion) {
	    		ServiceCache.removeValueList("listJobId");
	    	}
	    });
	    
	    hideOrShowFabWhenSelectDatePicker();
        
        listenerForExpirationDateTimeField();
        
		// Attach buttons, the selected-receivers label and fast-user mode are wired once here;
		// their handlers read the current state when they fire.
		initEvenForAttachButon();
		
		receiversSelectedLabel.setOnMouseReleased(e ->{
			e.consume();
			createDialogSelectedReceiver();
		});
		
		initEventSelectFastUser();
		
    }//End init initialize

    //Init for AttachButton Choose File
    private void initEvenForAttachButon() {
    	// The flag is set before the picker opens, so the hide and show it causes keep the form.
    	attachFileButton.setOnMouseReleased( e ->	{
    		 e.consume();
    		 didPressAddPersion=true;
    		 chooseFile();
    	});
    	
    	// Gallery and camera are wired separately from the file button.
    	choosePhotoAttach();
     	
    	choosePhotoCameraAttach();
    }
    
    //Init for AttachButton Choose Photo
    private void choosePhotoAttach() {
        	// If the pictures service is missing, nothing happens and the flag is not set.
        	// Cancelling in the gallery ends the chain at an empty Optional, so nothing is
        	// uploaded.
        	attachPhotoButton.setOnMouseReleased(e->{
           		Services.get(PicturesService.class).ifPresent(photosService -> {
				e.consume();
    			 didPressAddPersion=true;
				photosService.loadImageFromGallery()
				.ifPresent(i ->{
					photosService.getImageFile().ifPresent(f ->{
							 // The picked image is wrapped as a single AttachFile and passed as a
							 // one-element array, the form uploadFiles takes.
							 AttachFile attachFile = getAttachFile(f);
							 
						      List<AttachFile> attachFiles = new ArrayList<AttachFile>();
						      attachFiles.add(attachFile);
						      AttachFile[] fileArray = new AttachFile[1];
						      fileArray = attachFiles.toArray(fileArray);
						      
						      uploadFiles(fileArray);
					});
				});
			});
    	});
    }
    
    //Init for AttachButton Choose Camera
    private void choosePhotoCameraAttach() {
        attachCameraButton.setOnMouseReleased(e ->	{
        	Services.get(PicturesService.class).ifPresent(photosService -> {
        		e.consume();
       			 didPressAddPersion=true;
        		// On iOS the keyboard is hidden and focus moves to a label before the camera
        		// opens, so no text field holds focus behind the camera.
        		if(Platform.isIOS()) {
        			Services.get(NativePlugin.class).ifPresent(service -> {
        			service.hiddenKeyBoard();
        			});
        			attachFileLabel.requestFocus();
        		}
				photosService.takePhoto(true).ifPresent(i ->{
					photosService.getImageFile().ifPresent(f ->{
							 AttachFile attachFile = getAttachFile(f);
							 
						      List<AttachFile> attachFiles = new ArrayList<AttachFile>();
						      attachFiles.add(attachFile);
						      AttachFile[] fileArray = new AttachFile[1];
						      fileArray = attachFiles.toArray(fileArray);
						      
						      uploadFiles(fileArray);
					});
				});
			});
    	});
    }//End init

    /**
     * Build an attach file from a local file
     * @param file
     * @return
     */
    public AttachFile getAttachFile(File file) {
    	// The file name is kept as it is; only the extension is derived from it.
    	String name = file.getName();
    	String fileExtension = getExtensionWith(name);
    	AttachFile attachFile = new AttachFile(name, fileExtension, file);
    	return attachFile;
    }

    /**
	 *  Get Extension with file attach
	 * @param fileName
	 * @return
	 */
    public String getExtensionWith(String fileName) {
    	// Takes the text after the last dot, in lower case. Example: "Report.PDF" has its dot at
    	// index 6, giving "PDF", then "pdf". With no dot lastIndexOf gives -1, so the whole name
    	// is used: "README" gives "readme"; a trailing dot gives "".
    	String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.toLowerCase();
    }
    
    //Search and list when input textfield
    private void initSearhDepartmentList(String newValue) {
    	// Matches the organization name, ignoring case, against the typed text; empty text matches
    	// every department. Example: "ke" keeps a department named "Ke Toan". The filtered copy
    	// replaces the list view items, and the cell factory is set again so the cells are rebuilt
    	// with the current selection.
    	ObservableList<FromDepartmentList> listDepartmentTemp = FXCollections.observableArrayList(); 
        for (int i = 0; i < listDepartmentData.size(); i++) {
			if(listDepartmentData.get(i).getOrganizationName().toLowerCase().contains(newValue.toLowerCase())){
				listDepartmentTemp.add(listDepartmentData.get(i));
			}
		}
		receiverListView.setItems(listDepartmentTemp);
		receiverListView.setCellFactory(e -> {
			return new DepartmentListCellController(this, choosePersonDirectorateController, onlyMainProcess);
		});
		
    }
    /* Request to server service channel get department forward
     * Service 010008*/
    private void initDepartmentList() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			try {
		      	if (internet) {
		      		//IF Notifaction View
		      		if("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
		      			taskIdString = ServiceCache.getValue("TaskNotificationId");
		      			// An empty cached id gives 0 instead of a parse error; "123" gives 123.
		      			taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
		      		} else {
		      			taskIdString = ServiceCache.getValue("task_id");
		      			taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
		      		}
		      	
		      		partitionValue = ServiceCache.getValue("partitionValue");
		      		String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
		      		long workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0 : Long.parseLong(workflowTransitionIdString);
		      		
		      		// The first account entry is the base of the URL; entries 1 to 3 are passed
		      		// through as they are. The returned list is empty now and filled when the
		      		// response arrives.
		      		listDepartmentData = departmentLists.requestDepartmentList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data",
 			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
 			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
 			                   "01", "010008",  taskId, workflowTransitionId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
		      		
		      		listChangeListenerInitDepartment = new ListChangeListener<FromDepartmentList>() {//BIND -> UNBIND
		      			@Override
		      			public void onChanged(Change<? extends FromDepartmentList> c) {
		      				// Runs on the first change only. The response becomes the list view
		      				// items, and the check-all box and selected label are synced with the
		      				// selection.
		      				receiverListView.setItems(listDepartmentData);
		      				checkAllCheckBox();
		      				   
		      			    listDepartmentData.removeListener(this);
		      			}
		      		};
		      		listDepartmentData.addListener(listChangeListenerInitDepartment);
		      		
		      		// The cell factory is set right away; the cells appear once the items arrive.
		      		receiverListView.setCellFactory(e -> {
						return new DepartmentListCellController(this, choosePersonDirectorateController, onlyMainProcess);
					});
		      	}
		      } catch (Exception e) {
		    	  e.printStackTrace();
		      }
			});
	}
    
    private void initExpirationDate() {
    	// Picker mode: clearing the flag tells the day-count path that the picker is the active
    	// input.
    	NSSDatePicker.notDatepicker = false;
		initRequestExpirationDate(false);
    }
    
    private void initDayProcessTextFiled(String newValue) {
    	// Non-digits are stripped and the cleaned text is set back, which fires the listener again
    	// with digits only. Example: "1a2" becomes "12".
    	if (!newValue.matches("\\d*") || newValue.matches("00")) {//DELETE Character and Number "00"
    		expirationDateDayTextField.setText(newValue.replaceAll("[^\\d]", ""));
    		
        } else {
        	// Three or more digits are allowed only with one leading zero. "005" is cut to "00"
        	// with a format toast. "012" is kept and requested. "0123" is cut to "012" with a
        	// limit toast. "123" is cut to "12" with a limit toast.
        	if(newValue.length() >=3){
        		if(newValue.startsWith("00") || newValue.startsWith("000")) {
        			expirationDateDayTextField.setText(newValue.substring(0, 2));
        			toast = new Toast(dadfBundle.getString("val-invalid-format"));
        			toast.show();
        		} else {
        			
            		if(newValue.startsWith("0") && !newValue.substring(1,2).equals("0")) {//IF starsWith "0xx"
                		if(newValue.length() >=4){
                			expirationDateDayTextField.setText(newValue.substring(0,3));
                			toast = new Toast(dadfBundle.getString("val_limitInput"));
                			toast.show();
                		} else {
                			expirationDateDayTextField.setText(newValue.substring(0,3));
                			initRequestExpirationDate(NSSDatePicker.notDatepicker);
                		}
                	} else {
                		expirationDateDayTextField.setText(newValue.substring(0,2));
                		toast = new Toast(dadfBundle.getString("val_limitInput"));
                		toast.show();
                	}
            	}
        		  
        	} else {
        		// An empty field clears the picker label and the computed due date. One or two digits
        		// trigger a lookup only while the text field is the active input.
        		if(expirationDateDayTextField.getText().isEmpty()){
        			expirationDateDayChooseDatePicker.clearInputText();
        			dueDate = 0;
        		} else if(!expirationDateDayTextField.getText().isEmpty() &&  NSSDatePicker.notDatepicker) {
        			initRequestExpirationDate(NSSDatePicker.notDatepicker);
        		}
        	}
        }
    }
    
    private void initRequestExpirationDate( boolean isStatus) {
		// isStatus true is day-count mode: the typed days go out with a date of 0. false is picker
		// mode: the picked date goes out with 0 days. The response fills the other value.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				int numDate = 0;
				if (isStatus) {
					String intTemp = expirationDateDayTextField.getText();
					// An empty field sends 0 days instead of failing to parse.
					numDate = (intTemp.isEmpty() ? 0 : Integer.parseInt(intTemp));
					
					dateObservableList =  expirationDates.requestExpirationDate(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data",
			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
			                   "01", "010021", numDate, 0, true, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
				} else {
					dueDate = (DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue()));
					
					// Both sides go through convertLongLocalDate, so a picked date before today
					// compares lower. The toast shows, both inputs are cleared, and no request is
					// sent.
					if (dueDate < (DateUtils.convertLongLocalDate(LocalDate.now()))) {
						toast = new Toast(dadfBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
						toast.show();
						
						expirationDateDayTextField.clear();
						expirationDateDayChooseDatePicker.clearInputText();
						return;
					} else {
						dateObservableList = expirationDates
								.requestExpirationDate(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data",
										DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
										"01", "010021", 0, dueDate, false, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
					}
				}
				listChangeListenerRequestExpirationDate = new ListChangeListener<Long>() {
					@Override
					public void onChanged(Change<? extends Long> c) {
						if (!isStatus) {
							// Picker mode: the server's date becomes the due date, the field shows
							// the day count it returned, and the picker label is cleared.
							dueDate = dateObservableList.get(0);
							expirationDateDayTextField.setText(String.valueOf(dateObservableList.get(1)));
							expirationDateDayChooseDatePicker.clearInputText();
							
						} else {
							// Day-count mode: the picker label shows the returned date. The due
							// date is kept only if the field was not emptied while the request was
							// running. The text listener is detached until the field is tapped
							// again.
							expirationDateDayChooseDatePicker.dateInputLabel.setText(DateUtils.covertDateLongString2(dateObservableList.get(0)));
							if(!expirationDateDayTextField.getText().isEmpty()) {
								dueDate = dateObservableList.get(0);
							}
							expirationDateDayTextField.textProperty().removeListener(eventHandler);
						}

						// The listener is removed before clear(), so the change that clear() fires
						// does not run this handler a second time.
						dateObservableList.removeListener(this);
                        dateObservableList.clear();
					}
				};
				
				dateObservableList.addListener(listChangeListenerRequestExpirationDate);
				
			}
		});
	}
    
    //ALL CHECK
    private void initAction() {
    	//check all user.
		checkAllUserCheckBox.setOnMouseReleased(e -> {
			e.consume();
			// Unchecking clears every choice and main flag and empties both the map and the list.
			// Checking puts every loaded department into the map by organization id and rebuilds
			// the list from it, so departments with the same id count once. setOnMouseReleased
			// replaces the earlier handler, so calling this on each showing stacks nothing.
			if(!checkAllUserCheckBox.isSelected()) {
				checkAllDepartment(false);
				listDpartmentRequest.clear();
				// Clear map
				mapDep.clear();
			} else {
				checkAllDepartment(true);
				listDpartmentRequest.clear();
				for (int i = 0; i < listDepartmentData.size(); i++) {
				      mapDep.put(listDepartmentData.get(i).getOrganizationId(), listDepartmentData.get(i));
					}
				 for (Map.Entry<String, FromDepartmentList> entry : mapDep.entrySet()) {
				   	 listDpartmentRequest.add(entry.getValue());
		               }
			}
			// The cells are redrawn so each shows the new check state.
			notifyDepartmentListCell();
		});
		
		searchTextField.textProperty().removeListener(searchTextListener);
		searchTextField.textProperty().addListener(searchTextListener);
    }
    
    /* Build the form from the expando attributes in the cache.*/
    private void initFormCofig() {
    	 // The cached attribute names decide which optional controls this form shows.
    	 final List<String> listExpandoAttributes = ServiceCache.getValueList("expandoAttributes");
    	 
         // Binding managed to visible makes a hidden section take no layout space. The two group
         // boxes follow the visibility of the task box and the handling-way box.
         taskContentTextArea.managedProperty().bind(taskContentTextArea.visibleProperty());
         approvedDatePresidentTimeVBox.managedProperty().bind(approvedDatePresidentTimeVBox.visibleProperty());
         sendNotifyVbox.managedProperty().bind(sendNotifyVbox.visibleProperty());
         taskVBox.managedProperty().bind(taskVBox.visibleProperty());
         grouptaskVBox.visibleProperty().bind(taskVBox.visibleProperty());
         grouptaskVBox.managedProperty().bind(taskVBox.visibleProperty());
         groupHandleVBox.visibleProperty().bind(changeHandleVBox.visibleProperty());
         groupHandleVBox.managedProperty().bind(changeHandleVBox.visibleProperty());

         // Every optional section starts hidden; only the attributes listed below reveal one or
         // add a switch.
         sendNotifyVbox.setVisible(false);
         taskVBox.setVisible(false);
         approvedDatePresidentTimeVBox.setVisible(false);
         taskContentTextArea.setVisible(false);
         
         if(!listExpandoAttributes.isEmpty()) {
         	
			for (String checkString : listExpandoAttributes) {
		 		// Names with no case here are ignored.
		 		switch (checkString) {
		         case "email":
		             ComponentUtils.addSwitch(sendNotifyVbox, emailSwitch, dadfBundle.getString("dadf_email"));
		             break;

		         case "taskContent":
		         	taskContentTextArea.setVisible(true);
		             break;
		         case "approvedDatePresidentTime":
		             approvedDatePresidentTimeVBox.setVisible(true);
		             approvedDatePresidentBoolean = true;
		             break;

		         case "sms":
		             ComponentUtils.addSwitch(sendNotifyVbox, smsSwitch, dadfBundle.getString("dadf_sms"));
		             break;

		         case "follow":
		             ComponentUtils.addSwitch(sendNotifyVbox, followSwitch, dadfBundle.getString("dadf_follow"));
		             break;

		         case "urgent":
		             ComponentUtils.addSwitch(sendNotifyVbox, urgentSwitch, dadfBundle.getString("dadf_urgent"));
		             break;

		         case "task":
		             ComponentUtils.addSwitch(taskVBox, taskSwitch, dadfBundle.getString("dadf_task"));
		             break;
		             
		         case "emailAndSMS":
		        	 ComponentUtils.addSwitch(sendNotifyVbox, emailAndSMSSwitch, dadfBundle.getString("dadf_email&sms"));
		        	 break;

     		}
		 		
		 	}
	 		
	 		// The list is taken from the cache once it has been used.
	 		ServiceCache.removeValueList("expandoAttributes");
         }

    }
    
    
    /* Request to server service channel get change handle forward
     * Service 020002*/
    public void initChangHandle() {
    	
		// Same task id rule as initDepartmentList. The response rows become radio buttons.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			try {
			if(internet) {
				// All radio buttons share this group, so at most one handling way shows as
				// selected.
				ToggleGroup toggleGroup = new ToggleGroup();
				
				if("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
	      			taskIdString = ServiceCache.getValue("TaskNotificationId");
	      			taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
	      		} else {
	      			taskIdString = ServiceCache.getValue("task_id");
	      			taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
	      		}
				
				partitionValue = ServiceCache.getValue("partitionValue");
		      	
				
				ObservableList<ChangeHandleRow> listChangeHandle = changeHandleRows
						.requestChangeHandle(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data",
			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
			                   DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
			                   "02", "020002", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue );
						
				
		        listChangeListenerChangHandle = new ListChangeListener<ChangeHandleRow>() {
					@Override
					public void onChanged(Change<? extends ChangeHandleRow> c) {
						
						// The rows are turned into buttons before the list is cleared, so clearing
						// does not remove the buttons.
						initChangeHandle(changeHandleVBox, listChangeHandle, toggleGroup);
						
						listChangeHandle.removeListener(this);
	                    listChangeHandle.clear();
					}
				};
				listChangeHandle.addListener(listChangeListenerChangHandle);	
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		});
    }
    
    @Deprecated
	public View getView() {
		// The FXML is loaded relative to TaskHandlingListController. If it cannot be read, the
		// error is logged at FINE and an empty View is returned.
		View departmentforwardhandle;
		try {
			departmentforwardhandle = (View) FXMLLoader
					.load(TaskHandlingListController.class.getResource("departmentforwardhandle.fxml"));
			
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file departmentforwardhandle.fxml");
			e.printStackTrace();
			departmentforwardhandle = new View();
		}
		return departmentforwardhandle;
	}
	
	public void forward() {
	
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				
				// Nothing is sent unless every check in checkError passes; on a failed check only
				// its toast appears.
				if(checkError()) {
	      		
	    			// The progress bar disables the form, and the send button is hidden so it
	    			// cannot be tapped again during the request.
	    			showProcessBar();
	    		
	    			DocumentManager.isHandledInApp = true;
	    			
	    			fabForward.hide();
				
				String jobIds = "";
				   // Cached job ids are joined with commas, e.g. ["11","12","13"] gives
				   // "11,12,13". With no cached ids the current task id is sent alone.
				   List<String> listJobIds =  ServiceCache.getValueList("listJobId");
				   
				    if(!listJobIds.isEmpty()){
					    for (String model: listJobIds) {
					    	
					    	if(!jobIds.isEmpty()) jobIds = (jobIds + "," + 	model);
					    	else jobIds = model;
						}	
				    } else {
				    	jobIds = taskIdString;
				    }
			    long workflowTransitionId = Long.parseLong(ServiceCache.getValue("workflowTransitionId"));
			    ///get process source id by radio button [radio button version]
				long processTypeId = 0;
				// A handling way is sent only when that section is shown; otherwise 0 is sent.
				if (Boolean.parseBoolean(showHandleWay)) {
					processTypeId = getChangeHandleRow().getId();
				}
				int processDays = 0;
				// The typed day count is used only while the due date section is shown; an empty
				// field sends 0 days.
				if(!expirationDateDayTextField.getText().isEmpty() && expirationDateVisible) {
					processDays = Integer.parseInt(expirationDateDayTextField.getText());
				}
				
				long resourceCodeId = Long.parseLong(ServiceCache.getValue("resourceCodeId"));
				String content = contentTextArea.getText();
				
				if(!expirationDateVisible) dueDate = 0L;
				
                // No due time overrides both the day count and the due date with 0.
                if(noDueTimeCheckBox.isSelected()){
                	
					processDays  = 0;
					dueDate = 0L;
                }
					
				boolean allowExtensionProcess = false;
				boolean task = taskSwitch.isState();
				String taskContent = taskContentTextArea.getText();
				long approvedDatePresidentTime = 0L;
				if((approvedDatePresidentDatePicker.getDatePickerValue()!=null)&& approvedDatePresidentTimeVBox.isVisible() ) {
					 approvedDatePresidentTime = DateUtils.convertLongLocalDate(approvedDatePresidentDatePicker.getDatePickerValue());
				}

				long approvedDateManagerTime = 0L;
				boolean email 				 = emailSwitch.isState();
				boolean sms 				 = smsSwitch.isState();
				boolean follow 				 = followSwitch.isState();
				boolean urgent 				 = urgentSwitch.isState();
				boolean supUrgent 			 = supUrgentSwitch.isState();
				boolean emailAndSMS 		 = emailAndSMSSwitch.isState();
				
				// The combined switch turns on both the email and sms flags sent below, whatever
				// their own switches say.
				if(emailAndSMS) {
		    		email = true;
		    		sms = true;
		    	}
				
				
				List<Integer> attachFiles = new ArrayList<>();
				
				// Only the server ids of uploaded files are sent, not the files.
				for (int i = 0; i < attachFilesUpload.size(); i++) {
					attachFiles.add(attachFilesUpload.get(i).getId());
				}
				
				List<FromDepartmentList> listDpartmentToServer = listDpartmentRequest;
				
				// Fast mode builds its own department list instead of using the normal selection.
				// The first pass finds each fast receiver's department by organization id and
				// gives it an empty receiver list. The second pass fills each department with its
				// fast receivers. Example: A and B in org 5 and C in org 7 give two departments, 5
				// with A and B and 7 with C.
				if(checkFastUserCheckBox.isSelected()) {
					
					listDpartmentToServer = new ArrayList<>();
					Map<Long, FromDepartmentList> map = new HashMap<>();
					
					for(ReceiverUser receiverUser : receiverUsersForReceiverListView) {
						for(FromDepartmentList fromDepartmentList : listDepartmentData) {
							if (Long.parseLong(fromDepartmentList.getOrganizationId()) == receiverUser.getOrganizationId()) {
								// These are the department objects from listDepartmentData, so
								// afterwards their receiver lists hold only the fast picks.
								fromDepartmentList.setReceivers(new ArrayList<>());
								map.put(receiverUser.getOrganizationId(), fromDepartmentList);
							}
						}
					}
					
					Set<Long> setOrganizationIds = map.keySet();
					for(long organizationId : setOrganizationIds) {
						for(ReceiverUser receiverUser :receiverUsersForReceiverListView) {
							if(organizationId == receiverUser.getOrganizationId()) {
								FromDepartmentList fromDepartmentList = map.get(organizationId) ;
								fromDepartmentList.getReceivers().add(receiverUser);
								map.put(organizationId, fromDepartmentList);
							}
						}
					}
					listDpartmentToServer.addAll(map.values());
				} 
				
			    ObservableList<Integer> observableListGluonConnect = taskHandlings.directorateDepartmentForward(
			    		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+ "/sh-portlet/service-hub/get-data",
					    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
					    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						"01", "010009", jobIds, workflowTransitionId, 
						resourceCodeId, processTypeId, processDays, dueDate, allowExtensionProcess,
						content, task, taskContent, approvedDatePresidentTime,  approvedDateManagerTime,
						email, sms, follow, urgent, supUrgent, listDpartmentToServer, attachFiles, 
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), 	partitionValue);
			    
			   listChangeListenerResult = new ListChangeListener<Integer>() {
					@Override
					public void onChanged(Change<? extends Integer> c) {
						// Only a first value of 1 shows the success toast and returns to the task
						// list. Any other result closes the progress bar and shows the send button
						// again. Any result is handled once and then cleared.
						if(observableListGluonConnect.get(0) ==1) {
							hidenProcessBar();
							fabForward.hide();
							
							toast = new Toast(dadfBundle.getString("dadf_forwardSuccessfully"));
							toast.show();
							
							// Leaving the form, as the back arrow does: the next opening starts afresh.
							didPressAddPersion = false;
							HelpSwitchView.prepareEventBack("tasklist");
						} else {
							hidenProcessBar();
							fabForward.show();
						}

						// The listener is removed before clear(), so the clear does not run it
						// again.
						observableListGluonConnect.removeListener(this);
						observableListGluonConnect.clear();
					}	
				};
				observableListGluonConnect.addListener(listChangeListenerResult);
			
			}//End to the mean detect condition before push data to server
			}
		});
	
	}
	    
	
	public boolean checkError() {
		// Checks run in order: approved date, handling way, due date not before today, then
		// receivers. Fast mode needs at least one picked receiver. Normal mode needs at least one
		// department and at least one main receiver. The first failure shows its message and ends
		// the checks.
		boolean isDone = true;
		if(checkApporoved()) {
			if(checkChangeHandle()){
				if(checkDatePickerNotLessDateCurrent()) {
					
					if(checkFastUserCheckBox.isSelected()) {
						if(receiverUsersForReceiverListView.isEmpty()) {
							 isDone = false;
							 checkErrorFail(isDone, dadfBundle.getString("dadf_errorlistdpartment"));
						}
					} else {
						if (checkListDpartment()) {
							if (!checkDepartmentMain()) {
								isDone = false;
								checkErrorFail(isDone, dadfBundle.getString("dadf_errordepartmentmain"));
								
							}
						} else {
							isDone = false;
							checkErrorFail(isDone, dadfBundle.getString("dadf_errorlistdpartment"));

						}
					}
					
				} else {isDone = false;
					checkErrorFail(isDone, dadfBundle.getString("dadf_errordatepickerNotLessDateCurrent"));
				}
			} else { 
				isDone = false;
				checkErrorFail(isDone, dadfBundle.getString("dadf_errerchangehandle"));
			}
		} else { 
			isDone = false;
			checkErrorFail(isDone, dadfBundle.getString("dadf_errorapporoved"));
		}
		
		return isDone;
	}
	
	
	private void checkErrorFail(boolean isDone, String contentError) {
		// Shows the message in a new Toast.
		Toast toast = new Toast(contentError);
		toast.show();
	}
	
	public ChangeHandleRow getChangeHandleRow() {
		return changeHandleRow;
	}
	
	/**
	 * Also set directly by the radio buttons built in initChangeHandle.
	 */
	public void setChangeHandleRow(ChangeHandleRow changeHandleRow) {
		this.changeHandleRow = changeHandleRow;
	}
	
	/**
	 * Insert department was selected to send command.
	 * */
	public void addDepartment(FromDepartmentList fromDepartmentListTemp) {
		// Putting by organization id replaces an earlier entry for the same department. The list
		// is then rebuilt from the map and the cells redrawn, e.g. adding org 5 twice still leaves
		// one entry for 5.
		listDpartmentRequest.clear();
		mapDep.put(fromDepartmentListTemp.getOrganizationId(), fromDepartmentListTemp);
		
		for (Map.Entry<String, FromDepartmentList> entry : mapDep.entrySet()) {
   	 		 listDpartmentRequest.add(entry.getValue());
            }
		
		notifyDepartmentListCell();
	}
	
	/**
	 *  Remove a selected department that hasn't been sent to the server.
	 * */
	public void removeDepartment(FromDepartmentList fromDepartmentListTemp) {
		// Removes the department from the map and the list by organization id; the cells are not
		// redrawn here.
		mapDep.remove(fromDepartmentListTemp.getOrganizationId());
		
		for(int i=0; i < listDpartmentRequest.size(); i++) {
			if(listDpartmentRequest.get(i).getOrganizationId().equals(fromDepartmentListTemp.getOrganizationId())) {
				listDpartmentRequest.remove(i);
			}
		}
	}
	
	/**
	 * Update the main check of the receiver in the selected departments.
	 * @param receiverUser
	 */
	public void updateDepartmentMain(ReceiverUser receiverUser, boolean isMainCheck) {
		
		// Matches by receiver id across all selected departments, so a receiver listed under two
		// departments gets the same main flag in both.
		for(int i = 0; i < listDpartmentRequest.size(); i++) {
			for(int j=0; j < listDpartmentRequest.get(i).getReceivers().size(); j++) {
				if(listDpartmentRequest.get(i).getReceivers().get(j).getReceiverId().equals(receiverUser.getReceiverId())) {
					listDpartmentRequest.get(i).getReceivers().get(j).setIsMainCheck(isMainCheck);
				}
			}
		}
	}
	
	/**
	 * Check user was selected.
	 * @param receiverUser
	 * @return
	 */
	public boolean checkSelectDepartment(ReceiverUser receiverUser) {
		// True if any selected department lists a receiver with the same id; with no selection it
		// is false.
		boolean isCheck = false;
		
		for(int i = 0; i < listDpartmentRequest.size(); i++) {
			for(int j=0; j < listDpartmentRequest.get(i).getReceivers().size(); j++) {
				if(listDpartmentRequest.get(i).getReceivers().get(j).getReceiverId().equals(receiverUser.getReceiverId())) {
					isCheck = true;
				}
			}
		}
		
		return isCheck;
	}
	
	
	/**check department selected,default must be choice one department MainCheck.
	 * @return true (Have department selected)
	 * false (Have not department selected)
	 */
	public boolean checkDepartmentMain() {
		// True if any receiver in any selected department is main; an empty selection gives false,
		// which checkError reports.
		boolean isDone = false;
		for(int i = 0; i < listDpartmentRequest.size(); i++) {
			for(int j=0; j < listDpartmentRequest.get(i).getReceivers().size(); j++) {
				if(listDpartmentRequest.get(i).getReceivers().get(j).isIsMainCheck()) {
					isDone = true;
				}
			}
		}
		
		return isDone;
	}
	
	/**
	 * Set all department default.
	 */
	public void setDepartmentFalseMain() {
		// Clears the main flag of every receiver in the selected departments only; departments
		// that are not selected keep their flags.
		for (int i = 0; i < listDpartmentRequest.size(); i++) {
			for(int j=0; j < listDpartmentRequest.get(i).getReceivers().size(); j++) {
				listDpartmentRequest.get(i).getReceivers().get(j).setIsMainCheck(false);
			}
		}
	}
	
	/**
	 * Check approved date time.
	 */
	private boolean checkApporoved() {
		// If the approved date is not part of the form this passes; otherwise a picked date is
		// required.
		return approvedDatePresidentBoolean ? (approvedDatePresidentDatePicker.getDatePickerValue()) != null : true;
	}
	
	/**
	 * Check the expiration date has a value.
	 */
	private boolean checkExpirationDates() {
		// A hidden due date passes. A shown one needs both a day count and a picked date.
		return !Boolean.parseBoolean(showDueDate) ? true : (!expirationDateDayTextField.getText().isEmpty())
				&& (expirationDateDayChooseDatePicker.getDatePickerValue()) != null;
	}
	
	/**
	 * Check date time not less than the date Current time
	 */
	private boolean checkDatePickerNotLessDateCurrent() {
		// dueDate holds the date the server computed for the day count or the picked date. Only
		// while neither has been asked for is it taken from the picker here. forward() calls
		// checkError() first and then sends this value, so the date that is compared and the date
		// that is sent are the same.
		if (dueDate == 0) dueDate = (DateUtils.convertLongLocalDate(expirationDateDayChooseDatePicker.getDatePickerValue()));
		// If the section is hidden this passes whatever dueDate holds. Example: a due date of
		// yesterday converts lower than today, so the check fails.
		return  !expirationDateVisible ? true 
				: (dueDate >= (DateUtils.convertLongLocalDate(LocalDate.now())));
	}
	
	/**
	 *  Check a change handle was chosen.
	 */
	private boolean checkChangeHandle() {
		// With the handling way hidden this passes; shown, a row must have been chosen.
		return !Boolean.parseBoolean(showHandleWay) ? true : getChangeHandleRow() != null;
	}
	
	/**
	 *  Check department was choosed to send.
	 */
	private boolean checkListDpartment() {
		return !listDpartmentRequest.isEmpty();
	}
	
	/**
	 * when check all department for send department
	 * @param value false clear all department
	 * 			   true select all department
	 */
	public void checkAllDepartment(boolean value) {
		// Marks every loaded department as chosen or not chosen. Unchecking also clears all main
		// flags; checking leaves them as they are.
		for (int i = 0; i < listDepartmentData.size(); i++) {
			listDepartmentData.get(i).setIsChoose(value);
			if(!value) {// if check main yes, when unchecked check must be change
				
				for (int j = 0; j < listDepartmentData.get(i).getReceivers().size(); j++) {
					listDepartmentData.get(i).getReceivers().get(j).setIsMainCheck(value);
				}
			}
		}
	}
	
	//update checkbox state when selected one element
	public void notifyDepartmentListCell() {
		// Setting the factory again makes the list view rebuild its cells, so each cell reads the
		// current selection.
		receiverListView.setCellFactory(e -> {
			return new DepartmentListCellController(this, choosePersonDirectorateController, onlyMainProcess);
		});
		receiverListView.requestFocus();
	}
	
	// init processBar when forward
	public void showProcessBar() {
		// The wait overlay is created on the first call and shown again on later calls, so one
		// instance is reused.
		if(loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(directorateAndDepartmentForwardHandleView);
		} else {
			loadDataWaitController.show();
		}
		//block user input while waiting.
		DirectorateAndDepartmentForwardHandleVBox.setDisable(true);
	}
	
	public void hidenProcessBar() {
		// Input is enabled again only if an overlay was created.
		if(loadDataWaitController != null) {
			loadDataWaitController.hidden();
			
			//active user can click.
			DirectorateAndDepartmentForwardHandleVBox.setDisable(false);
		}
		
	}
	
	//Sync the check-all box and the selected receivers label with the current selection.
	public void checkAllCheckBox() {
		// Compares counts only: 4 selected of 4 loaded checks the box, 3 of 4 clears it.
		if(listDpartmentRequest.size() == listDepartmentData.size()) {
			checkAllUserCheckBox.setSelected(true);
		} else {
			checkAllUserCheckBox.setSelected(false);
		}
		setVisibleSelectedReceiverLabel();
	}
	
	public List<FromDepartmentList> getListDpartment() {
		
		return listDpartmentRequest;
	}
	
	public ImageView getImageViewMainCheck() {
		return imageViewMainCheck;
	}
	
	public void setImageViewMainCheck(ImageView imageViewMainCheck) {
		this.imageViewMainCheck = imageViewMainCheck;
	}
	
	/**
	 * Departments loaded from the server.
	 * @return
	 */
	
	public ObservableList<FromDepartmentList> getListDepartmentData() {
		
		return listDepartmentData;
	}
	
	/**
	 * reset all value when back 
	 */
	public void resetView() {
		// Clears every input, the due date, the selection map and list, and the fast-user
		// receivers. listDepartmentData is left alone because initDepartmentList reloads it next.
		approvedDatePresidentDatePicker.clearInputText();
		expirationDateDayChooseDatePicker.clearInputText();
		
		expirationDateDayTextField.clear();
		dueDate = 0;
		taskContentTextArea.clear();
		contentTextArea.clear();
		searchTextField.clear();
		
		mapDep.clear();
		
		checkAllUserCheckBox.selectedProperty().setValue(false);
		
		// initFormCofig adds switches to these boxes, so they are emptied first; the notify box
		// keeps its first child and loses the rest.
		taskVBox.getChildren().clear();
		
		int size = sendNotifyVbox.getChildren().size();
		
		if(size > 1) {
			// Example: with 4 children, remove(1, 4) removes indices 1 to 3.
			sendNotifyVbox.getChildren().remove(1,size);
		}   
		
		
		listDpartmentRequest.clear();
		setVisibleForMediaAttach(DocumentManager.APP_ID);

	    changeHandleRow = null;
	    
	    // The fast-user box is hidden and unmanaged for every app id but one, and it is always
	    // unchecked on reset.
	    if(!DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
	    	checkFastUserCheckBox.setManaged(false);
	    	checkFastUserCheckBox.setVisible(false);
	    }
	    
	    checkFastUserCheckBox.setSelected(false);
	    
	    receiversAutoCompleteTextFieldVni.clear();
	    receiverUsersForReceiverListView.clear();
	}
	
	//Show the photo and camera attach buttons only for some apps
	private void setVisibleForMediaAttach(String appID) {
		// The attach area is shown only for the two listed app ids; every other app id hides it.
		switch (appID) {
		case "com.dorrira.vpdtvpubndhcm":
		case "com.dorrira.vpdtthuduchcm":
			ComponentUtils.setVisibility(selectAttachFileVBox, true);
			break;
		default:
			ComponentUtils.setVisibility(selectAttachFileVBox, false);
			break;
		}
	}
	
	//Init change handled list radio button
	/**
	 * Turn on radio box choose.
	 */
	public void initChangeHandle(VBox vbox, ObservableList<ChangeHandleRow> listChangeHandle, ToggleGroup toggleGroup) {
		// Old buttons are removed first, so a repeated request does not duplicate the rows.
		vbox.getChildren().clear();
		for (final ChangeHandleRow row : listChangeHandle) {
			RadioButton rad = new RadioButton();  
			rad.setText(row.getName());
			rad.setToggleGroup(toggleGroup);
			// A release stores this button's row as the chosen handling way, which forward()
			// sends.
			rad.setOnMouseReleased( e -> {
				e.consume();
				changeHandleRow = row;
			});
			vbox.getChildren().add(rad);
		}
	}

	//show deadline show due date
	public void setVisibleDueDate(String isShow, VBox expirationDateVBox) {
		// Recreated on every call, so the instance from the previous call is detached first.
		if (eventHandler != null) {
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
		}
		// Only built here; it is attached when the user taps the day field.
		eventHandler = new ChangeListener<String>() {
					@Override
					public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
						initDayProcessTextFiled(newValue);
					}
		};  
		
		
		// When shown, no due time starts checked and the picker row disabled; the checkbox handler
		// updates that state on each click. When hidden, the box and its title take no space.
		if(Boolean.parseBoolean(isShow)) {   
			expirationDateVisible = true;
        	expirationDateVBox.setVisible(true);
        	noDueTimeCheckBox.setSelected(true);
            checkChooseNoDueTimeCheckBox();
            noDueTimeCheckBox.setOnMouseReleased( e -> {
            	checkChooseNoDueTimeCheckBox();
            });
		} else {
			expirationDateVBox.setVisible(false);
			expirationDateVBox.setManaged(false);
			expirationDateTitleLabel.setVisible(false);
			expirationDateTitleLabel.setManaged(false);
		}
	}
	
	//Visible change handle Vbox
	public void setVisibleHandleWay(String isShow, VBox changeHandleVBox) {
		// Showing the section also starts the request for its rows.
		if(Boolean.parseBoolean(isShow)) {   
			changeHandleVBox.setVisible(true);
			initChangHandle();
		} else {
			changeHandleVBox.setVisible(false);
			changeHandleVBox.setManaged(false);
			changeHandleTitleLabel.setVisible(false);
			changeHandleTitleLabel.setManaged(false);
			
			changeHandleRequiredTitleLabel.setVisible(false);
			changeHandleRequiredTitleLabel.setManaged(false);
		}
	}
	
	public void hideOrShowFabWhenSelectDatePicker(){
		
		//when click datepicker successfully, fab hide.
		if (approvedDatePresidentDatePicker != null) {
			// The send button is hidden while the approved date popup is open and shown again when
			// it closes.
			approvedDatePresidentDatePicker.getDatePicker().setOnShowing(e -> 
			fabForward.hide());
			approvedDatePresidentDatePicker.getDatePicker().showingProperty().addListener(observableValue -> {
				if(!approvedDatePresidentDatePicker.getDatePicker().showingProperty().get()) {
					fabForward.show();
				}
			});
		}
	}
	
	public void listenerForExpirationDateTimeField() {
		//when the DatePicker opens, fab hide; when it closes, request the expiration date for the chosen day
		if (expirationDateDayChooseDatePicker != null) {
			expirationDateDayChooseDatePicker.getDatePicker().setOnShowing(e -> {
				fabForward.hide();
			});
	        expirationDateDayChooseDatePicker.getDatePicker().showingProperty().addListener(observableValue -> {
	            // Runs only while the picker is the active input. The chosen date is written to
	            // the label in day/month/year form with two-digit day and month, and the date
	            // request runs. notDatepicker is then set, so later closings send no further
	            // picker request while it stays true.
	            if (!expirationDateDayChooseDatePicker.getDatePicker().showingProperty().get() && !NSSDatePicker.notDatepicker) {
	            	fabForward.show();
	            	expirationDateDayChooseDatePicker.dateInputLabel.setText(expirationDateDayChooseDatePicker.getDatePicker().getDate().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
	                initExpirationDate();
	                NSSDatePicker.notDatepicker = true;
	            }
	        });
		}
        //when the TextField is used, listen to its text instead of the DatePicker
		expirationDateDayTextField.setOnMouseReleased(e -> {
			// Tapping the field switches to day-count mode. Removing before adding attaches the
			// text listener once, even after many taps.
			NSSDatePicker.notDatepicker = true;
			expirationDateDayTextField.textProperty().removeListener(eventHandler);
			expirationDateDayTextField.textProperty().addListener(eventHandler);
		});
		
	}
	
	//When click checkNodueTime, DatePicker expirationDateDayChooseDatePicker disable
	public void checkChooseNoDueTimeCheckBox() {
		// Checked disables the whole picker row; forward() also zeroes both due values in that
		// case.
		if(noDueTimeCheckBox.isSelected()) {
			expirationDateDayChooseHBox.setDisable(true);
		} else {
			expirationDateDayChooseHBox.setDisable(false);
		}
	}

	public ObservableList<ReceiverUser> getObsDefaultReceiverChecked() {
		return obsDefaultReceiverChecked;
	}

	public void setObsDefaultReceiverChecked(ObservableList<ReceiverUser> obsDefaultReceiverChecked) {
		this.obsDefaultReceiverChecked = obsDefaultReceiverChecked;
	}
	
	//FILE ATTACH
	 public void chooseFile(){

	       Services.get(FilesService.class).ifPresent(service -> {
	           service.loadFile().ifPresent(f -> {
	               service.getFile().ifPresent(file -> {
	            	   if(file != null) {
		            	   // A missing service or a cancelled pick ends the chain with nothing
		            	   // uploaded.
		            	   AttachFile aFile =  FileUtils.getAttachFile(file);
		            	   uploadFiles(aFile);
	                   }
	               });

	           });

	       });
	   }

	   /**
	    * Upload files
	    * @param files
	    */
	   public void uploadFiles(AttachFile... files) {
	       // Placeholders are added at once so the user sees the files. The upload runs on a
	       // daemon thread, which keeps the UI responsive and does not keep the app alive. The
	       // account URL and the next two entries configure the task.
	       if(files == null || files.length == 0) return;
	        initFileViewTemp(files);
	       Runnable taskR = () -> {
	       UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
           uploadFileTask.setCallBackUploadTask(response -> {

                 // On success the response is kept and the box is redrawn with the uploaded files. On
                 // failure the box is cleared, which removes the placeholders, and the files
                 // uploaded so far are redrawn.
                 if(uploadFileTask.getIsUploadSuccess()) {
              	   attachFilesUpload.add(response);
              	   attachFileVBox.getChildren().clear();
              	   initFile(attachFilesUpload);
                 } else {
                	 //if upload failed. this temporary view removed on screen
                	 attachFileVBox.getChildren().clear();
            		 initFile(attachFilesUpload);
                 }

           });
           uploadFileTask.execute(files);
	       };

	       Thread thread = new Thread(taskR);
	       thread.setDaemon(true);
	       thread.start();
	   }
	   
	   /**
		 * Add File when upload to sever finished
		 * @param fileUpload
		 */
		public void initFile(List<AttachFileResponse> fileUpload) {
			
			for (int i = 0; i < fileUpload.size(); i++) {
				attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i), this));
			}
		}
		
		/**
		 * Used to delete an item when clicking on the icon in the file item
		 * file id
		 */
		public void deleteFile(int id) {
			// Removes the first response with this id and redraws the box; an unknown id changes
			// nothing.
			for (int i = 0; i < attachFilesUpload.size(); i++) {
				if(id == attachFilesUpload.get(i).getId()) {
					attachFilesUpload.remove(i);
					attachFileVBox.getChildren().clear();
					initFile(attachFilesUpload);
					break;
				}
			}
		}
  
		//Selected Receiver label
		public void setVisibleSelectedReceiverLabel() {
			// The label that opens the selected-receivers dialog is shown only when something is
			// selected.
			if(listDpartmentRequest.isEmpty()) {
				ComponentUtils.setVisibility(receiversSelectedLabel, false);
			} else {
				ComponentUtils.setVisibility(receiversSelectedLabel, true);
			}
		}
		
		//Dialog listing the selected receivers
		private void createDialogSelectedReceiver() {
			View viewHandleDialogWork = new View();
			// A fresh view is loaded on each opening, and the loaded controller replaces the field
			// so the dialog works with it. It gets the selection and the send button. If loading
			// fails, an empty View is shown.
			final FXMLLoader fxmlLoader = dialogSelectedReceiverController.getFXMLLoader();
			try {
				viewHandleDialogWork  = (View)fxmlLoader.load();
				dialogSelectedReceiverController = (DialogSelectedReceiverController) fxmlLoader.getController();
				dialogSelectedReceiverController.initView(dialog, listDpartmentRequest, fabForward);
			} catch (IOException e) {				
				viewHandleDialogWork  = new View();
			}
			dialog.setContent(viewHandleDialogWork);
			// runLater opens the dialog after the current mouse event has been handled.
			javafx.application.Platform.runLater(() -> dialog.showAndWait());
		}
		
		/**
		 * Add List File Default to view 
		 * @param files
		 */
		public void initFileViewTemp(AttachFile[] files) {	
			// One placeholder per file being uploaded; the upload callback replaces them.
			for (int i = 0; i < files.length; i++) {
				attachFileVBox.getChildren().add(new FileUploadTemporaryController(files[i]));
			}
		}
		
		private void initEventSelectFastUser() {
			searchImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/add_plus_x1.png", DocumentManager.class));
			searchImageView.setFitHeight(18.0);
			searchImageView.setFitWidth(18.0);
			searchImageView.setPickOnBounds(true);
			searchImageView.setPreserveRatio(true);
			
			// The fast-user checkbox switches the two modes: when checked, the auto-complete field
			// and fast list show; when unchecked, search, check all and the department list show.
			receiversAutoCompleteTextFieldVni.visibleProperty().bind(checkFastUserCheckBox.selectedProperty());
			receiversAutoCompleteTextFieldVni.managedProperty().bind(checkFastUserCheckBox.selectedProperty());
			
			receiverFastListView.visibleProperty().bind(checkFastUserCheckBox.selectedProperty());
			receiverFastListView.managedProperty().bind(checkFastUserCheckBox.selectedProperty());
			
			receiverFastListView.setFloatingHeaderVisible(false);
			
			// The fast list shows the same list the auto-complete adds to, so each pick appears at
			// once.
			receiverFastListView.setItems(receiverUsersForReceiverListView);

			receiverFastListView.setCellFactory(receiver -> {
		        return new DirectorateAndDepartmentCellSelectFastUer(receiverUsersForReceiverListView, Boolean.parseBoolean(onlyMainProcess));
		      });
			
			
			searchTextField.visibleProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			searchTextField.managedProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			
			checkAllUserHBox.visibleProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			checkAllUserHBox.managedProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			
			receiverListView.visibleProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			receiverListView.managedProperty().bind(checkFastUserCheckBox.selectedProperty().not());
			
			initAutoCompleteTextFieldVni();
			
			// Each toggle rebuilds the receiver pool from the loaded departments.
			checkFastUserCheckBox.selectedProperty().addListener( observable -> {
				initReceiversAutoCompleteTextFieldVni();
			});
		
			// The plus button rebuilds the pool and opens the person chooser with it. The flag is
			// set first so the form is kept when the chooser returns.
			searchImageView.setOnMouseReleased(e -> {
				initReceiversAutoCompleteTextFieldVni();
				
				didPressAddPersion = true;
				e.consume();
				
				Dialog<View> choosePersionDialog = new Dialog<View>(true);

				final FXMLLoader fxmlLoader = choosePersonDirectorateController.getFXMLLoader();
				
				try {
					final View choosePersonDirectorateView =  (View)fxmlLoader.load();
					choosePersonDirectorateController = (ChoosePersonDirectorateController) fxmlLoader.getController();
					choosePersonDirectorateController.setPersonListView(receiverUsers, this);

					choosePersionDialog.setContent(choosePersonDirectorateView);
					
					choosePersionDialog.setTitleText(dadfBundle.getString("chooseReceiver"));
					// runLater opens the dialog after the current mouse event has been handled.
					javafx.application.Platform.runLater(() -> choosePersionDialog.showAndWait());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		      });
		}
		
		//Collect the receivers of all departments for the fast user selection
		public void initReceiversAutoCompleteTextFieldVni() {
			//Clear all data
			receiverUsers.clear();
			
			// Flattens the receivers of every loaded department into one pool. Each receiver
			// object is tagged with its department's name and numeric id, which forward() uses to
			// group the fast picks.
			for(int i = 0; i< listDepartmentData.size(); i++) {
				for(int j= 0; j < listDepartmentData.get(i).getReceivers().size(); j++) {
					ReceiverUser receiverUser = listDepartmentData.get(i).getReceivers().get(j);
					receiverUser.setOrganizationName(listDepartmentData.get(i).getOrganizationName());
					receiverUser.setOrganizationId(Long.parseLong(listDepartmentData.get(i).getOrganizationId()));
	    			 //Add to From to List
					receiverUsers.add(listDepartmentData.get(i).getReceivers().get(j));
				}
			}
		}
		
		public void initAutoCompleteTextFieldVni() {
			// Auto-complete is wired only when the app id contains the listed value; other apps
			// get no suggestions.
			if(DocumentManager.APP_ID.contains("com.dorrira.vpdtvpubndhcm")) {
				receiversAutoCompleteTextFieldVni.setPossibleSuggestions(receiverUsers);
				receiversAutoCompleteTextFieldVni.valueProperty().addListener((observable, oldUser, newUser) -> {
					if (newUser != null) {
						ReceiverUser receiverUser = ComponentUtils.getAutoCompleteReceiverUser(receiversAutoCompleteTextFieldVni);
						//The first picked receiver is the main one
						if(receiverUsersForReceiverListView.size() == 0) {
							receiverUser.setIsMainCheck(true);
						}
						
						if(!receiverUsersForReceiverListView.contains(receiverUser)) {
							receiversAutoCompleteTextFieldVni.clear();
							receiverUsersForReceiverListView.add(receiverUser);
						}
					}
				});
			}
		}
		
		public void initCustomIOS() {
	        // The custom text control setup is for iOS only. Defocus on drag and the no-focus
	        // settings below apply on every platform.
	        if (com.gluonhq.charm.down.Platform.isIOS()) { //if ios then custom textfield.
	            TextAreaDetector.Lookup(DirectorateAndDepartmentForwardHandleVBox).settingTextArea(ModeTextField.TEXT_AREA);
	            TextFieldDetector.Lookup(DirectorateAndDepartmentForwardHandleVBox).settingTextField(ModeTextField.LIGHT);
	            ComponentCustomIOS.removeInputControl();
	        }
	        
	        //Drop focus from the input fields when the content is dragged
	        ComponentUtils.defocusInputFieldOnDrag(searchTextField, DirectorateAndDepartmentForwardHandleVBox);
	        ComponentUtils.defocusInputFieldOnDrag(taskContentTextArea, DirectorateAndDepartmentForwardHandleVBox);
	        ComponentUtils.defocusInputFieldOnDrag(contentTextArea, DirectorateAndDepartmentForwardHandleVBox);
	        ComponentUtils.defocusInputFieldOnDrag(expirationDateDayTextField, DirectorateAndDepartmentForwardHandleVBox);
	        
	        ComponentCustomIOS.nofocusInputControl(expirationDateDayTextField);
	        ComponentCustomIOS.nofocusInputControl(taskContentTextArea);
	        ComponentCustomIOS.nofocusInputControl(contentTextArea);
	        ComponentCustomIOS.nofocusInputControl(searchTextField);
	    }
}
