/*
 * Runs a screen where the user forwards or reports a task to chosen receivers, with a note,
 * notification switches and uploaded attachments. When the view is shown, it sets which attach
 * buttons are visible from the app id and builds switches from a cached attribute list. It then
 * asks a service for the receivers and draws them once the returned observable list is filled.
 * Ticking a row stores that receiver in mapProcess by id, and tapping a row's icon makes it the
 * main receiver. Forwarding needs at least one entry and a main receiver, sends everything in one
 * request, and reacts to the first value of the result list. resetView clears the shared state on
 * hide and after success.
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
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.task.model.taskhandling.ReceiverUsers;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class ReportForwardController {

    /**
     * Only getView logs through it, at FINE level.
     */
    private final static Logger LOGGER = Logger.getLogger(ReportForwardController.class.getName());

    @FXML
    private Button attachCameraButton;

    @FXML
    private Button attachFileButton;

    @FXML
    private Label attachFileLabel;

    /**
     * Holds a placeholder row per file being uploaded, then one row per finished upload; every
     * redraw rebuilds it from attachFilesUpload.
     */
    @FXML
    VBox attachFileVBox;

    @FXML
    private Button attachPhotoButton;

    @FXML
    private Button attachRecordingButton;

    @FXML
    private Button attachVideoButton;

    @FXML
    private CheckBox chooseAllReceiverCheckBox;

    /**
     * Created in initialize rather than injected; the showing listener sets its text, and forward
     * hides it while a request is running.
     */
    FloatingActionButton fabForward;

    /**
     * Replaced each time receivers load online; showProcessBar creates one only when none exists,
     * and hidenProcessBar expects it to be set.
     */
    LoadDataWaitController loadDataWaitController;

    /**
     * Receiver id marked as main; forward refuses to send while it is null, and it is cleared on
     * uncheck-all, on removal of that receiver, and in resetView.
     */
    private String mainChoiceReciever;

    private ImageView mainTempImageView;

    /**
     * Re-read from the cache on every show and hide, and used as both the app bar title and the
     * button text.
     */
    private String nameForm;

    @FXML
    private Label noteLabel;

    @FXML
    private TextFieldVni noteTextField;

    @FXML
    private AppBar nssAppBar;

    /**
     * Read from the cache on load and passed unchanged to both the receiver and report requests.
     */
    private String partitionValue;

    /**
     * These three are overwritten by createGridPane for every row, so they only point at the row
     * being built at that moment.
     */
    private GridPane receiverGridPane;

    private Label receiverJobTitleLabel;

    private Label receiverNameLabel;

    private String receiverUserIdChoose;

    @FXML
    private VBox receiverVBox;

    @FXML
    private ScrollPane reportScrollPane;

    @FXML
    private VBox reportVBox;

    @FXML
    private View reportView;

    @FXML
    private TextFieldVni searchTextField;

    @FXML
    private VBox selectAttachFileVBox;

    @FXML
    private Label sendNotifyLabel;

    @FXML
    private VBox sendNotifyVBox;

    ResourceBundle taskHandlingBundle;

    /**
     * Parsed from cached strings, where an empty string becomes 0 and a non-numeric one makes
     * Long.parseLong throw NumberFormatException.
     */
    private long taskId;

    private long workflowTransitionId;

    /**
     * Replaced with a new alert for each report result, so listeners from an earlier result stay
     * on the old instance.
     */
    Alert alertInfo = new Alert(AlertType.INFORMATION);

    private ReceiverUsers receiverUsers = new ReceiverUsers();

    private TaskHandlings taskHandlings = new TaskHandlings();
    /**
     * Rows currently drawn, either the search-filtered subset or the full list; choose-all acts
     * only on these rows.
     */
    ObservableList<ReceiverUser> receiverUserList = FXCollections.observableArrayList();

    /**
     * Full receiver list from the service and the source that each search filters; reinitListView
     * replaces it with a rebuilt list.
     */
    ObservableList<ReceiverUser> receiverUserListFirst = FXCollections.observableArrayList();

    /**
     * Chosen receivers keyed by receiver id and sent as-is to reportTask; putting the same id
     * again replaces the earlier entry, so each receiver counts once.
     */
    private Map<String, ReceiverUser> mapProcess = new HashMap<String, ReceiverUser>();

    /**
     * The five switch states are read once, at send time, in forward.
     */
    private SwitchLabelButton emailSwitch = ComponentUtils.createSwitch();

    private SwitchLabelButton smsSwitch = ComponentUtils.createSwitch();

    private SwitchLabelButton followSwitch = ComponentUtils.createSwitch();

    private SwitchLabelButton urgentSwitch = ComponentUtils.createSwitch();

    private SwitchLabelButton supUrgentSwitch = ComponentUtils.createSwitch();

    /**
     * Both listeners remove themselves inside their first onChanged call, so each request is
     * handled once.
     */
    ListChangeListener<ReceiverUser> listChangeListenerInitData = null;

    ListChangeListener<Integer> listChangeListenerResult = null;

    /**
     * Loads the screen's FXML through TaskHandlingListController's class loader; on IOException it
     * logs and returns an empty View, so callers always get a non-null view.
     */
    @SuppressWarnings("Convert2Lambda")
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(TaskHandlingListController.class.getResource("reportforward.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Not found file receivedtaskdetail.fxml");
            view = new View();
        }
        return view;
    }

    /**
     * Server responses for finished uploads, in completion order; forward sends their ids, and
     * deleteFile removes by id.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<AttachFileResponse>();

    /**
     * FXML callback that loads the bundle first, because the label texts below and the onShown
     * handler read it. The showing listener registered here uses fabForward, which is assigned
     * further down in this method.
     */
    @SuppressWarnings("Convert2Lambda")
    public void initialize() {
        // get bundle
        taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);

        // Hands the view to TransitionUtils, which applies its transition setup to it.
        TransitionUtils.setTransitionView(reportView);

        TextFieldDetector.Lookup(reportView).settingTextField(ModeTextField.LIGHT);

        // Order on each show: attach visibility, then notify switches, then the receiver request,
        // which draws its rows later through a listener.
        reportView.setOnShown(event -> {
            setVisibleForMediaAttach(DocumentManager.APP_ID);
            initFormSendNotifyCofig();
            initReportForwardData();
        });

        // Fires on both show and hide. Only a show rebuilds the app bar, whose back arrow goes to
        // the task list when COUNTSELECTED_TASK is above 0 (resetting it to 0) and to the task
        // detail otherwise.
        reportView.showingProperty().addListener((value, oldValue, newValue) -> {
            nameForm = ServiceCache.getValue("workflowTransition_name");
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    if (DocumentManager.COUNTSELECTED_TASK > 0) {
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

        noteLabel.setText(taskHandlingBundle.getString("note"));
        sendNotifyLabel.setText(taskHandlingBundle.getString("sendNotify"));
        chooseAllReceiverCheckBox.setText(taskHandlingBundle.getString("chooseReceiver"));
        searchTextField.setPromptText(taskHandlingBundle.getString("searchuser"));
        chooseAllReceiverCheckBox.setOnAction(event -> chooseAllReceiverCheckBoxAction());
        // Every keystroke refilters and redraws all receiver rows from receiverUserListFirst.
        searchTextField.textProperty().addListener((value, oldValue, newValue) -> reinitListView(newValue));

        // init FloatingActionButton
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text,
                event -> {
                    // The double-click guard stops a fast second tap from starting a second
                    // forward request.
                    if (!ComponentUtils.isDoubleClick()) {
                        forward();
                    }
                });
        fabForward.getStyleClass().add("fab-handle");
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabForward.showOn(reportView);
        // Resetting on hide means the next show starts with no receivers, note, search text or
        // attachments.
        reportView.setOnHidden(event -> {
            fabForward.hide();
            resetView();
        });
        initEvenForAttachButon();
    }

    /**
     * Wires the file, gallery and camera buttons; each path ends in uploadFiles with one file.
     */
    @SuppressWarnings("Convert2Lambda")
    private void initEvenForAttachButon() {
        attachFileButton.setOnMouseReleased(event -> {
            event.consume();
            chooseFile();
        });
        choosePhotoAttach();
        choosePhotoCameraAttach();
    }

    @SuppressWarnings("Convert2Lambda")
    private void choosePhotoAttach() {
        // Does nothing when PicturesService is absent or the user cancels, since each step is an
        // empty Optional; otherwise the picked image's file is wrapped and uploaded alone.
        attachPhotoButton.setOnMouseReleased(event -> Services.get(PicturesService.class).ifPresent(service -> {
            event.consume();
            service.loadImageFromGallery().ifPresent(image -> service.getImageFile().ifPresent(file -> {
                AttachFile attachFile = getAttachFile(file);
                List<AttachFile> attachFiles = new ArrayList<AttachFile>();
                attachFiles.add(attachFile);
                // toArray fills this one-slot array because the list holds exactly one element.
                AttachFile[] fileArray = new AttachFile[1];
                fileArray = attachFiles.toArray(fileArray);
                uploadFiles(fileArray);
            }));
        }));
    }

    @SuppressWarnings("Convert2Lambda")
    private void choosePhotoCameraAttach() {
        // Same flow as the gallery path, but it takes a new photo instead.
        attachCameraButton.setOnMouseReleased(event -> Services.get(PicturesService.class).ifPresent(service -> {
            event.consume();
            // On iOS the keyboard is hidden and focus moved to noteLabel before the camera opens,
            // so the note field does not keep focus.
            if (Platform.isIOS()) {
                Services.get(NativePlugin.class).ifPresent(plugin -> plugin.hiddenKeyBoard());
                noteLabel.requestFocus();
            }
            service.takePhoto(true).ifPresent(image -> service.getImageFile().ifPresent(file -> {
                AttachFile attachFile = getAttachFile(file);
                List<AttachFile> attachFiles = new ArrayList<AttachFile>();
                attachFiles.add(attachFile);
                AttachFile[] fileArray = new AttachFile[1];
                fileArray = attachFiles.toArray(fileArray);
                uploadFiles(fileArray);
            }));
        }));
    }

    /**
     * Pairs the file with its name and the lowercase text after the last dot; for example,
     * "Scan.PDF" gives extension "pdf".
     */
    public AttachFile getAttachFile(File file) {
        String name = file.getName();
        String fileExtension = getExtensionWith(name);
        AttachFile attachFile = new AttachFile(name, fileExtension, file);
        return attachFile;
    }

    /**
     * lastIndexOf gives -1 when there is no dot, so substring(0) returns the whole name; "README"
     * gives "readme" and "a.tar.gz" gives "gz".
     */
    public String getExtensionWith(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.toLowerCase();
    }

    /**
     * Binding managed to visible makes the hidden box take no layout space. Each cached key
     * "email", "sms", "follow" or "urgent" adds its switch, and other keys are ignored. The cache
     * entry is removed afterwards, so a later show adds switches only if the list is cached again.
     */
    protected void initFormSendNotifyCofig() {
        List<String> listExpandoAttributes = ServiceCache.getValueList("expandoAttributes");
        sendNotifyVBox.managedProperty().bind(sendNotifyVBox.visibleProperty());
        sendNotifyVBox.setVisible(false);
        if (!listExpandoAttributes.isEmpty()) {
            for (String checkString : listExpandoAttributes) {
                switch (checkString) {
                    case "email":
                        ComponentUtils.addSwitch(sendNotifyVBox, emailSwitch, taskHandlingBundle.getString("dadf_email"));
                        break;
                    case "sms":
                        ComponentUtils.addSwitch(sendNotifyVBox, smsSwitch, taskHandlingBundle.getString("dadf_sms"));
                        break;
                    case "follow":
                        ComponentUtils.addSwitch(sendNotifyVBox, followSwitch, taskHandlingBundle.getString("dadf_follow"));
                        break;
                    case "urgent":
                        ComponentUtils.addSwitch(sendNotifyVBox, urgentSwitch, taskHandlingBundle.getString("dadf_urgent"));
                        break;
                }
            }
            ServiceCache.removeValueList("expandoAttributes");
        }
    }

    @SuppressWarnings("Convert2Lambda")
    private void initReportForwardData() {
        // The request is made only when checkInternet reports a connection; offline, nothing loads
        // and no wait overlay is created.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                loadDataWaitController = new LoadDataWaitController(reportView);
                // Opened from a notification, the task id comes from TaskNotificationId; otherwise
                // it comes from task_id, and forward sets the flag back to "false" after success.
                if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                    String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
                    taskId = (taskNotificationId.isEmpty()) ? 0 : Long.parseLong(taskNotificationId);
                } else {
                    String taskIdString = ServiceCache.getValue("task_id");
                    taskId = (taskIdString.isEmpty()) ? 0 : Long.parseLong(taskIdString);
                }

                String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
                workflowTransitionId = (workflowTransitionIdString.isEmpty()) ? 0 : Long.parseLong(workflowTransitionIdString);

                partitionValue = ServiceCache.getValue("partitionValue");

                // Element 0 of the account list is joined with the service path as the URL, and
                // elements 1 to 3 are passed through unchanged. The returned list is filled later,
                // which is why a listener follows.
                receiverUserListFirst = receiverUsers.getUserPerform(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010005", taskId, workflowTransitionId, 300, 1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

                // Only the first change is acted on, since the listener removes itself whether or
                // not the list is empty. An empty first change leaves the rows undrawn and the
                // wait overlay showing.
                listChangeListenerInitData = new ListChangeListener<ReceiverUser>() {
                    @Override
                    public void onChanged(Change<? extends ReceiverUser> change) {
                        if (!change.getList().isEmpty()) {
                            // change.getList() is receiverUserListFirst itself, so after this both
                            // fields refer to the same list until a search rebuilds it.
                            receiverUserList = (ObservableList<ReceiverUser>) change.getList();
                            createListReceiverVBox(receiverUserList);
                            loadDataWaitController.hidden();
                        }
                        receiverUserListFirst.removeListener(listChangeListenerInitData);
                    }
                };

                receiverUserListFirst.addListener(listChangeListenerInitData);
            }
        });

    }

    /**
     * Keeps receivers whose name contains the text, ignoring case; for example, "AN" matches a
     * name "Hanoi Office". The full list is then rebuilt with flags copied from mapProcess, so
     * selected receivers keep their ticks and all others are cleared.
     */
    public void reinitListView(String newValue) {
        receiverUserList = FXCollections.observableArrayList();

        for (int i = 0; i < receiverUserListFirst.size(); i++) {
            if (receiverUserListFirst.get(i).getReceiverName().toLowerCase().contains(newValue.toLowerCase())) {
                receiverUserList.add(receiverUserListFirst.get(i));
            }
        }

        // Rebuilt entries are the same ReceiverUser objects the filtered list holds, so the flag
        // updates show in the filtered rows too.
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
        receiverUserListFirst = listTemp;
        // With an empty search the drawn list becomes the rebuilt full list itself, not a filtered
        // copy.
        if (newValue == null || newValue.isEmpty()) {
            receiverUserList = receiverUserListFirst;
        }

        createListReceiverVBox(receiverUserList);
    }

    /**
     * Acts only on the drawn rows. Ticking sets each row's defaultChoose, and the redraw then adds
     * each of those receivers to mapProcess. Unticking clears the flags and also empties
     * mapProcess and the main choice, which drops selections hidden by the filter. With no drawn
     * rows, nothing changes.
     */
    public void chooseAllReceiverCheckBoxAction() {
        for (int i = 0; i < receiverUserList.size(); i++) {
            if (chooseAllReceiverCheckBox.isSelected()) {
                receiverUserList.get(i).setDefaultChoose(true);
            } else {
                receiverUserList.get(i).setDefaultChoose(false);
                receiverUserList.get(i).setIsMainCheck(false);
                mapProcess.clear();
                mainChoiceReciever = null;
            }
        }

        createListReceiverVBox(receiverUserList);

    }

    /**
     * setSelected does not fire the checkbox's onAction, so unticking here keeps the other
     * selections.
     */
    public void uncheckAllReceiver() {
        chooseAllReceiverCheckBox.setSelected(false);
    }

    /**
     * Ticks choose-all when every receiver in the full list is selected; for example, 5 receivers
     * and 5 map entries tick it, while 5 receivers and 4 entries do not.
     */
    public void checkAllReceiver() {
        if (receiverUserListFirst.size() == mapProcess.entrySet().size()) {
            chooseAllReceiverCheckBox.setSelected(true);
        }
    }

    /**
     * Shows a toast when there is no receiver, or when there is no main receiver. Otherwise it
     * blocks input, hides the button, and sends the note, task id, transition, resource code,
     * receivers, switch states and attachment ids. The result is handled through a one-shot
     * listener.
     */
    @SuppressWarnings("Convert2Lambda")
    public void forward() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                Toast toast = new Toast();
                if (mapProcess.isEmpty()) {
                    toast.setMessage(taskHandlingBundle.getString("valNotReceiver"));
                } else {
                    if (checkReceiverMain()) {
                        showProcessBar();
                        DocumentManager.isHandledInApp = true;
                        fabForward.hide();
                        String content = noteTextField.getText();
                        String jobIds = String.valueOf(taskId);
                        String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
                        // The cached value is parsed as an int and widened, so text outside int
                        // range throws NumberFormatException, while empty text gives 0.
                        long resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Integer.parseInt(resourceCodeIdString);
                        boolean task = false;
                        String taskContent = "";

                        //goi service
                        boolean email = emailSwitch.isState();
                        boolean sms = smsSwitch.isState();
                        boolean follow = followSwitch.isState();
                        boolean urgent = urgentSwitch.isState();
                        boolean supUrgent = supUrgentSwitch.isState();
                        // Only ids of finished uploads are sent; files still uploading are not
                        // included.
                        List<Integer> attachFiles = new ArrayList<Integer>();
                        for (int i = 0; i < attachFilesUpload.size(); i++) {
                            attachFiles.add(attachFilesUpload.get(i).getId());
                        }

                        // Returns a list that is filled later with the outcome; this method does
                        // not wait for it.
                        ObservableList<Integer> intResult = taskHandlings.reportTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010015", jobIds, workflowTransitionId, resourceCodeId, content, mapProcess, attachFiles, task, taskContent, 0L, 0L, email, sms, follow, urgent, supUrgent, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

                        listChangeListenerResult = new ListChangeListener<Integer>() {
                            @Override
                            public void onChanged(Change<? extends Integer> change) {
                                if (!change.getList().isEmpty()) {
                                    hidenProcessBar();
                                    // A first value of 0 means success, and any other value shows
                                    // the error alert.
                                    if (change.getList().get(0) == 0) {
                                        alertInfo.setAutoHide(false);
                                        alertInfo = new Alert(AlertType.INFORMATION);
                                        alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
                                        // Navigation to the task list runs once the alert has
                                        // closed, not when a button is pressed.
                                        alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                            if (isShowing) {
                                                return;
                                            }
                                            // Resets the multi-select counter and sets
                                            // WORKFLOW_ACTIVITY_ID_FIRST to -1 before returning to
                                            // the task list.
                                            if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                                DocumentManager.COUNTSELECTED_TASK = 0;
                                                DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                            }
                                            HelpSwitchView.prepareEventGoToNext("tasklist");
                                        });
                                        // Clearing the cached task list and resetting the view
                                        // happen at once, before the user closes the alert.
                                        ObservableListCache.obsListTaskList.clear();
                                        ServiceCache.setKeyValue("IsNotificatinView", "false");
                                        resetView();
                                    } else {
                                        alertInfo = new Alert(AlertType.ERROR);
                                        alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
                                        // An invalidation listener runs on each change of showing,
                                        // so the send button comes back when the error alert opens
                                        // and again when it closes.
                                        alertInfo.showingProperty().addListener((observable) -> {
                                            fabForward.show();
                                        });
                                        DocumentManager.isHandledInApp = false;
                                    }
                                    // showAndWait blocks, so it is deferred with runLater so that
                                    // it runs after this change callback has returned.
                                    javafx.application.Platform.runLater(() -> {
                                        alertInfo.showAndWait();
                                    });

                                }
                                intResult.removeListener(listChangeListenerResult);
                            }
                        };
                        intResult.addListener(listChangeListenerResult);
                        // Returns so that the shared toast.show below runs only for the two
                        // validation messages.
                        return;
                    } else {
                        toast.setMessage(taskHandlingBundle.getString("valNotReceiverMain"));
                    }

                }
                toast.show();
            }
        });

    }

    /**
     * Clears the main choice only when the removed receiver was the main one.
     */
    public void removeMainChoiceReciever(String receiverId) {
        if (receiverId.equals(mainChoiceReciever)) {
            mainChoiceReciever = null;
        }
    }

    private boolean checkReceiverMain() {
        return (getMainChoiceReciever() == null) ? false : true;
    }

    /**
     * Disabling the scroll pane blocks edits to receivers and the note while a request runs.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(reportView);
        } else {
            loadDataWaitController.show();
        }
        reportScrollPane.setDisable(true);
    }

    /**
     * Requires loadDataWaitController to be set, either by showProcessBar or by a receiver load.
     */
    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        reportScrollPane.setDisable(false);
    }

    public ImageView getMainTempImageView() {
        return mainTempImageView;
    }

    public void setMainTempImageView(ImageView id) {
        mainTempImageView = id;
    }

    /**
     * Clears the stored image view only when the given one is equal to it, and does nothing when
     * none is stored.
     */
    public void removeMainTempImageView(ImageView id) {
        if (mainTempImageView != null) {
            if (mainTempImageView.equals(id)) {
                mainTempImageView = null;
            }
        }
    }

    public String getReceiverUserIdChoose() {
        return receiverUserIdChoose;
    }

    public void setReceiverUserIdChoose(String id) {
        receiverUserIdChoose = id;
    }

    public ObservableList<ReceiverUser> getReceiverUserList() {
        return receiverUserList;
    }

    public void setReceiverUserList(ObservableList<ReceiverUser> list) {
        receiverUserList = list;
    }

    /**
     * Returns the live map, so changes made by a caller affect what forward sends.
     */
    public Map<String, ReceiverUser> getMapProcess() {
        return mapProcess;
    }

    /**
     * Replaces the map that row drawing and forward read from.
     */
    public void setMapProcess(Map<String, ReceiverUser> map) {
        mapProcess = map;
    }

    public String getMainChoiceReciever() {
        return mainChoiceReciever;
    }

    public void setMainChoiceReciever(String receiverId) {
        mainChoiceReciever = receiverId;
    }

    /**
     * mapProcess is cleared before the search text, because clearing the text fires
     * reinitListView, which then resets every flag to false. The switch box keeps only its first
     * child, so the next show does not add switches twice. The choose-all checkbox is unticked
     * without firing its action.
     */
    public void resetView() {
        mapProcess.clear();
        noteTextField.clear();
        searchTextField.clear();
        chooseAllReceiverCheckBox.selectedProperty().setValue(false);
        int size = sendNotifyVBox.getChildren().size();
        if (size > 1) {
            sendNotifyVBox.getChildren().remove(1, size);
        }
        receiverVBox.getChildren().clear();
        receiverUserList.clear();
        receiverUserListFirst.clear();
        mainChoiceReciever = null;

        attachFileVBox.getChildren().clear();
        attachFilesUpload.clear();
    }

    /**
     * Two specific app ids show the attachment box, the second also showing the camera button, and
     * every other id hides the box. The camera button keeps its existing visibility outside the
     * second case.
     */
    private void setVisibleForMediaAttach(String appId) {
        switch (appId) {
            case "com.dorrira.vpdtvpubndhcm":
                ComponentUtils.setVisibility(selectAttachFileVBox, true);
                break;
            case "com.dorrira.vpdtthuduchcm":
                ComponentUtils.setVisibility(selectAttachFileVBox, true);
                ComponentUtils.setVisibility(attachCameraButton, true);
                break;
            default:
                ComponentUtils.setVisibility(selectAttachFileVBox, false);
                break;
        }
    }

    /**
     * Loads a new row from FXML on each call and finds the name and role labels by their ids.
     */
    public void createGridPane() {
        try {
            receiverGridPane = FXMLLoader.load(TaskHandlingListController.class.getResource("receiver_cb_cell.fxml"));
            receiverNameLabel = (Label) receiverGridPane.lookup("#receiverNameLabel");
            receiverJobTitleLabel = (Label) receiverGridPane.lookup("#receiverJobTitleLabel");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row: a checkbox in column 0, the FXML labels, and an 18-pixel main icon in column
     * 2. A receiver already marked as chosen is ticked and put back into mapProcess, so each
     * redraw syncs the map with the flags. A null receiver adds no row.
     */
    public void createReceiverVBox(ReceiverUser receiverUser, VBox vBox, ObservableList<ReceiverUser> list, int index) {

        if (receiverUser != null) {
            createGridPane();

            // add checkbox
            CheckBox chooseReceiverCheckBox = new CheckBox();
            chooseReceiverCheckBox.setText(null);
            receiverGridPane.add(chooseReceiverCheckBox, 0, 0);
            receiverNameLabel.setText(receiverUser.getReceiverName());
            receiverJobTitleLabel.setText(receiverUser.getRoleName());

            // ngầm thêm imageview main 
            VBox imageVBox = new VBox();
            ImageView mainImageView = new ImageView();
            mainImageView.setFitHeight(18);
            mainImageView.setFitWidth(18);
            imageVBox.getChildren().add(mainImageView);
            receiverGridPane.add(imageVBox, 2, 0);
            imageVBox.setAlignment(Pos.CENTER);

            if (receiverUser.isDefaultChoose()) {
                chooseReceiverCheckBox.setSelected(receiverUser.isDefaultChoose());
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
                mainImageView.setVisible(receiverUser.isDefaultChoose());
                mapProcess.put(receiverUser.getReceiverId(), receiverUser);
            } else {
                chooseReceiverCheckBox.setSelected(receiverUser.isDefaultChoose());
                mainImageView.setVisible(receiverUser.isDefaultChoose());
            }
            // The main flag picks which icon image is shown; for unchosen rows the icon stays
            // invisible.
            if (receiverUser.isIsMainCheck()) {
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
            } else {
                mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png"));
            }
            // event for checkbox
            chooseReceiverCheckBox.setOnMouseReleased(event -> {
                // On mouse release the checkbox already shows its new state, so selected means the
                // user just ticked it.
                event.consume();
                if (chooseReceiverCheckBox.isSelected()) {
                    addReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView);
                    checkAllReceiver();
                } else {
                    removeReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView, list, index);
                }
            });

            // event for name label
            receiverNameLabel.setOnMouseReleased(event -> {
                // Clicking the name toggles the checkbox itself, then runs the same add or remove
                // steps as the checkbox does.
                event.consume();
                if (!chooseReceiverCheckBox.isSelected()) {
                    chooseReceiverCheckBox.setSelected(true);
                    addReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView);
                    checkAllReceiver();
                } else {
                    chooseReceiverCheckBox.setSelected(false);
                    removeReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView, list, index);
                }
            });

            // event for jobtitle label

            receiverJobTitleLabel.setOnMouseReleased(event -> {
                event.consume();
                if (!chooseReceiverCheckBox.isSelected()) {
                    chooseReceiverCheckBox.setSelected(true);
                    addReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView);
                    checkAllReceiver();
                } else {
                    chooseReceiverCheckBox.setSelected(false);
                    removeReceiverAction(receiverUser, chooseReceiverCheckBox, mainImageView, list, index);
                }
            });

            // Tapping the icon marks this receiver as main and clears the main flag on every other
            // row in the same list, records its id, and redraws the list. Rows outside that list
            // keep their flags.
            imageVBox.setOnMouseReleased(event -> {
                event.consume();

                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).getReceiverId().equals(receiverUser.getReceiverId())) {
                        list.get(i).setIsMainCheck(false);
                    } else {
                        list.get(i).setIsMainCheck(true);
                        setMainChoiceReciever(list.get(i).getReceiverId());
                    }

                }

                createListReceiverVBox(list);

            });

            vBox.getChildren().add(receiverGridPane);

        }

    }

    /**
     * Rebuilds every row from the given list, loading the row FXML once per receiver.
     */
    public void createListReceiverVBox(ObservableList<ReceiverUser> receiverUsers) {
        receiverVBox.getChildren().clear();
        for (int i = 0; i < receiverUsers.size(); i++) {
            createReceiverVBox(receiverUsers.get(i), receiverVBox, receiverUsers, i);
        }

    }

    /**
     * Shows the icon in its not-main form and adds the receiver to mapProcess, replacing any entry
     * with the same id.
     */
    private void addReceiverAction(ReceiverUser receiverUser, CheckBox chooseReceiverCheckBox, ImageView mainImageView) {
        receiverUser.setDefaultChoose(chooseReceiverCheckBox.isSelected());
        mainImageView.setVisible(chooseReceiverCheckBox.isSelected());
        mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
        mapProcess.put(receiverUser.getReceiverId(), receiverUser);
    }

    /**
     * list.get(index) is the row's own receiver. Unticking choose-all here does not clear other
     * selections, because setSelected does not fire its action.
     */
    private void removeReceiverAction(ReceiverUser receiverUser, CheckBox chooseReceiverCheckBox, ImageView mainImageView, ObservableList<ReceiverUser> list, int index) {
        //set lai gia tri cho main check
        mainImageView.setVisible(chooseReceiverCheckBox.isSelected());
        if (chooseAllReceiverCheckBox.isSelected()) {
            uncheckAllReceiver();
        }
        list.get(index).setDefaultChoose(false);
        list.get(index).setIsMainCheck(false);

        mapProcess.remove(receiverUser.getReceiverId());
        removeMainChoiceReciever(receiverUser.getReceiverId());
    }

    @SuppressWarnings("Convert2Lambda")
    public void chooseFile() {
        Services.get(FilesService.class).ifPresent(service
                -> service.loadFile().ifPresent(file
                        -> service.getFile().ifPresent(selectedFile -> {
                                    // The picked file is wrapped by FileUtils rather than by
                                    // getAttachFile, then uploaded alone.
                                    if (selectedFile != null) {
                                        AttachFile aFile = FileUtils.getAttachFile(selectedFile);

                                        AttachFile[] files = new AttachFile[1];
                                        files[0] = aFile;
                                        uploadFiles(files);
                                    }
                                })
                        ));
    }

    @SuppressWarnings("Convert2Lambda")
    public void uploadFiles(AttachFile... files) {
        if (files != null && files.length != 0) {
            initFileViewTemp(files);
            Runnable taskR = () -> {
                UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                    @Override
                    public void onSuccess(List<AttachFileResponse> fileResponse) {
                        // Only the first response is kept. Clearing the box removes every
                        // placeholder row, including those of uploads still running.
                        attachFilesUpload.add(fileResponse.get(0));
                        attachFileVBox.getChildren().clear();
                        initFile(attachFilesUpload);
                        Toast toast = new Toast("Đã tải lên thành công!");
                        toast.show();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the box is redrawn from earlier uploads only, and the message
                        // from the callback is shown as a toast.
                        attachFileVBox.getChildren().clear();
                        initFile(attachFilesUpload);
                        Toast toast = new Toast(message);
                        toast.show();
                    }
                });
                uploadFileTask.execute(files);
            };
            Thread thread = new Thread(taskR);
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void initFile(List<AttachFileResponse> fileUpload) {
        for (int i = 0; i < fileUpload.size(); i++) {
            // Each row gets this controller along with its upload response.
            FileUploadController fileUploadController = new FileUploadController(fileUpload.get(i), this);
            attachFileVBox.getChildren().add(fileUploadController);

        }
    }

    /**
     * Removes the first upload with a matching id and redraws; the break stops iterating after
     * removal, and an unknown id changes nothing.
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

    /**
     * Appends one placeholder row per file; they last until an upload callback clears and redraws
     * the box.
     */
    public void initFileViewTemp(AttachFile[] files) {
        for (int i = 0; i < files.length; i++) {
            FileUploadTemporaryController uploadTemporaryController = new FileUploadTemporaryController(files[i]);
            attachFileVBox.getChildren().add(uploadTemporaryController);
        }
    }

}
