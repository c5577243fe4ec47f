/*
 * Runs the dialog that ends a task, in one of two modes: a plain confirmation, or a form with a
 * text area and file attachments. Files picked through FilesService appear as placeholder rows
 * while they upload on a daemon thread, then as rows built from attachFilesUpload, whose ids go
 * out with the text on submit. initViewWithAttachContent must set the dialog before initAction for
 * the close handler to be registered, and detailController must be set before any button is
 * pressed. Submit reads task and workflow ids from ServiceCache, calls endTaskWithAttachContent
 * and waits on the returned list, where a leading 0 means success.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.FilesService;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.filepicker.views.FileUploadController;
import com.dorrira.filepicker.views.FileUploadTemporaryController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class EndTaskDialogController {

    @FXML
    private Label confirmLabel;

    @FXML
    private Label confirmEndTaskLabel;

    @FXML
    private Label contentTitleLabel;

    @FXML
    public Button submitButton;

    @FXML
    public Button cancelButton;

    @FXML
    private Label attachFileLabel;

    @FXML
    public Button attachFileButton;

    /**
     * Holds placeholder rows for uploads in progress, followed by one FileUploadController row per
     * finished upload.
     */
    @FXML
    VBox attachFileVBox;

    @FXML
    private VBox contentVBox;

    @FXML
    private VBox selectAttachFileVBox;

    @FXML
    private TextAreaVni contentTextAreaVni;

    private TaskHandlings taskHandlings = new TaskHandlings();

    public Dialog<View> dialog;

    @FXML
    private View endTaskView;

    @FXML
    private VBox mainVBox;

    private LoadDataWaitController loadDataWaitController;

    /**
     * Upload responses in completion order; their ids are what endTask sends, and deleteFile
     * removes entries by id.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

    public Toast toast;

    private String partitionValue;

    /**
     * Static, so it is shared by every instance: set true when submit is pressed and reset to
     * false after the online branch of endTask runs.
     */
    public static boolean pressSubmitButton = false;

    /**
     * Confirmation mode: hiding contentVBox makes checkValidateForm return true, and the dialog
     * field is left unset, so initAction registers no close handler in this mode.
     */
    public void initView(FloatingActionButton fab,TaskDetailController detailController){
        ComponentUtils.setVisibility(confirmLabel,true);
        ComponentUtils.setVisibility(confirmEndTaskLabel,true);
        ComponentUtils.setVisibility(selectAttachFileVBox,false);
        ComponentUtils.setVisibility(contentVBox,false);
        initCustomIOS();
        //load ngôn ngữ
        taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
        String msg = ServiceCache.getValue("workflowTransition_name");
        // The cached transition name is lowercased and placed between two bundle strings to form
        // one sentence.
        confirmEndTaskLabel.setText(taskDetailBundle.getString("confirmEndTask")+msg.toLowerCase()+" "+taskDetailBundle.getString("confirmTask2"));
        submitButton.setText(taskDetailBundle.getString("submit"));
        cancelButton.setText(taskDetailBundle.getString("cancel"));
        this.detailController = detailController;
        this.detailController.getDialog().setTitleText(taskDetailBundle.getString("submit"));
    }

    /**
     * Form mode: contentVBox is visible, so submit requires non-empty text; the cached transition
     * name serves as both the dialog title and the submit label.
     */
    public void initViewWithAttachContent(Dialog<View> dialog,TaskDetailController detailController){
        ComponentUtils.setVisibility(confirmLabel,false);
        ComponentUtils.setVisibility(confirmEndTaskLabel,false);
        ComponentUtils.setVisibility(selectAttachFileVBox,true);
        ComponentUtils.setVisibility(contentVBox,true);
        this.dialog = dialog;
        this.detailController = detailController;
        //load ngôn ngữ
        taskDetailBundle = ResourceBundle.getBundle("com.dorrira.task.taskdetail.views.taskdetail", DocumentManager.VI_LOCALE);
        String msg = ServiceCache.getValue("workflowTransition_name");
        dialog.setTitleText(msg);
        submitButton.setText(msg);
        cancelButton.setText(taskDetailBundle.getString("cancel"));
    }

    @Deprecated
    public FXMLLoader getFXMLLoader() {
        FXMLLoader rslt = new FXMLLoader();
        // Resolves endtaskdialog.fxml relative to TaskHandlingListController, which is in this
        // same package.
        rslt.setLocation(TaskHandlingListController.class.getResource("endtaskdialog.fxml"));
        return rslt;
    }

    public void initAction(){
        submitButton.setOnAction(e->{
            // Hides the detail dialog before the network check and request run.
            detailController.getDialog().hide();
            pressSubmitButton = true;
            endTask();
        });

        cancelButton.setOnAction(e->{
            detailController.getDialog().hide();
            if(dialog != null){
                dialog.hide();
            }
        });

        attachFileButton.setOnMouseReleased(e->{
            // Consumed so the release does not also reach parent nodes.
            e.consume();
            chooseFile();
        });
        if (dialog != null) {
            // On close, the detail screen's fab is shown again only for one app id, and only when
            // transitions exist and the cached current screen is detailtask.
            dialog.setOnCloseRequest(eD->{

                        if (DocumentManager.APP_ID.equals("com.dorrira.vpdtthuduchcm")) {
                            if (!TaskDetailController.obsListWorkflowTransition.isEmpty() && "detailtask".equals(ServiceCache.getValue("screenCurent"))) {
                                TaskDetailController.fab.show();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Nothing happens if the service is absent, no file is loaded or getFile returns empty.
     */
    private void chooseFile() {
        Services.get(FilesService.class).ifPresent(fileService -> {
            fileService
                    .loadFile()
                    .ifPresent(loaded -> fileService
                            .getFile()
                            .ifPresent(items -> {
                                if(items != null) {
                                    uploadFiles(FileUtils.getAttachFile(items));
                                }
                            }));
        });
    }

    public void uploadFiles(AttachFile... files){
        if (files == null || files.length == 0)
            return;
        // Placeholders are appended after the existing rows, so this index marks where this batch
        // starts; for example, with 2 rows and 3 files, the copied range is children 2 to 5.
        int firstTemp = attachFileVBox.getChildren().size();
        initFileViewTemp(files);
        // Copied into a new list so the callbacks remove exactly this batch's placeholders, even
        // if other rows are added or removed meanwhile.
        final List<Node> tempViews = new ArrayList<>(attachFileVBox.getChildren().subList(firstTemp, attachFileVBox.getChildren().size()));
        Runnable taskR = () -> {
            // The first three account entries are passed to the upload task in order.
            UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
            uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                @Override
                public void onSuccess(final List<AttachFileResponse> fileResponse) {
                    // Only the first response entry is kept. This upload's placeholder rows and the
                    // uploaded rows are removed before the uploaded list is rebuilt.
                    attachFilesUpload.add(fileResponse.get(0));
                    attachFileVBox.getChildren().removeAll(tempViews);
                    attachFileVBox.getChildren().removeIf(n -> n instanceof FileUploadController);
                    initFile(attachFilesUpload);
                    new Toast(fileResponse.get(0).getName()+" đã tải lên thành công").show();
                }

                @Override
                public void onFailure(String message) {
                    // The response list is left unchanged, so no row is added for the failed
                    // files.
                    attachFileVBox.getChildren().removeAll(tempViews);
                    new Toast(message).show();
                }
            });
            uploadFileTask.execute(files);
        };
        // Marked as a daemon thread, so a pending upload does not keep the JVM running.
        Thread fileThread = new Thread(taskR);
        fileThread.setDaemon(true);
        fileThread.start();

    }

    /**
     * Appends one row per response and passes this controller, so each row can call deleteFile.
     */
    public void initFile(List<AttachFileResponse> fileUpload){
        for (int i = 0; i < fileUpload.size(); i++) {
            attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i),this ));
        }
    }

    /**
     * Removes only the first entry with a matching id, then clears every row and rebuilds the list
     * from the remaining entries; an unknown id changes nothing.
     */
    public void deleteFile(int id){
        for (int i = 0; i < attachFilesUpload.size(); i++) {
            if (id == attachFilesUpload.get(i).getId()){
                attachFilesUpload.remove(i);
                attachFileVBox.getChildren().clear();
                initFile(attachFilesUpload);
                break;
            }
        }
    }

    public TaskDetailController detailController;

    public ResourceBundle taskDetailBundle;

    public void endTask(){
        // The callback runs the submit only when the check reports a connection; otherwise nothing
        // further happens.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,aBoolean -> {
            if (aBoolean){
                /*
                    Kết thúc tiếp nhận
                 */
                if(checkValidateForm()) {
                    detailController.showProgressBar();
                    showProcessBar();
                    DocumentManager.isHandledInApp = true;
                    String taskId = "";
                    // Uses the notification's task id when the detail view was opened from a
                    // notification, and the task_id entry otherwise; either one becomes "0" when
                    // it is empty.
                    if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                        taskId = ServiceCache.getValue("TaskNotificationId");
                        if (taskId.isEmpty())
                            taskId = "0";
                    } else {
                        taskId = ServiceCache.getValue("task_id");
                        if (taskId.isEmpty())
                            taskId = "0";
                    }
                    String workflowTransitionId = ServiceCache.getValue("workflowTransitionId");
                    // An empty cached id leaves 0; "15", for example, becomes 15L, and the raw
                    // string is also passed on unchanged.
                    long wfTransitionsId = 0;
                    if (!workflowTransitionId.isEmpty())
                        wfTransitionsId = Long.parseLong(workflowTransitionId);
                    String resourceCodeId = ServiceCache.getValue("resourceCodeId");
                    // Parsed as an int and widened to long, so it defaults to 0 when the cached
                    // value is empty.
                    long workflowActivityNext = 0;
                    if (!resourceCodeId.isEmpty())
                        workflowActivityNext = Integer.parseInt(resourceCodeId);
                    partitionValue = ServiceCache.getValue("partitionValue");

                    // danh sách attachfile upload
                    List<Integer> attachFileId = new ArrayList<>();

                    for (int i = 0; i < attachFilesUpload.size(); i++) {
                        attachFileId.add(attachFilesUpload.get(i).getId());
                    }
                    // Builds the endpoint from the first account entry plus a fixed path and
                    // passes the next three entries; the result list is filled later, so the
                    // outcome is handled in the listener.
                    ObservableList<Integer> idTask = taskHandlings.endTaskWithAttachContent(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), "01", "010013",
                            taskId, wfTransitionsId, workflowActivityNext, workflowTransitionId, contentTextAreaVni.getText(), attachFileId
                    );
                    idTask.addListener((ListChangeListener<? super Integer>) e -> {
                        // Changes that leave the list empty are ignored; only the first element
                        // decides between success and error.
                        if (!idTask.isEmpty()) {
                            hidenProcessBar();
                            if (idTask.get(0) == 0) {
                                toast = new Toast(taskDetailBundle.getString("messageSuccess"));
                                // The selection count and first activity id are reset only while a
                                // selection exists.
                                if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                    DocumentManager.COUNTSELECTED_TASK = 0;
                                    DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                }
                                // Clears the cached search results and the notification flag
                                // before navigating, so the task list is not built from stale
                                // state.
                                ObservableListCache.obsListTaskList.clear();//Xóa cache của view tìm kiếm
                                ServiceCache.setKeyValue("IsNotificatinView", "false");
                                TaskDetailController.fab.hide();
                                HelpSwitchView.prepareEventGoToNext("tasklist");
                            } else {
                                toast = new Toast(taskDetailBundle.getString("messageError"));
                                // Undoes the flag set before the request, since the task was not
                                // handled.
                                DocumentManager.isHandledInApp = false;
                            }
                            // Runs on both outcomes, so the detail progress bar is always
                            // dismissed once a result arrives.
                            detailController.dismissProgressBar();
                            toast.show();
                        }
                    });
                }else {
                    toast = new Toast("Vui lòng nhập nội dung!");
                    toast.show();
                }
                pressSubmitButton = false;
            }
        });

    }
    public boolean checkValidateForm() {
        // In confirmation mode contentVBox is hidden, so validation passes; in form mode any
        // non-empty text, even whitespace alone, passes.
        if(contentVBox.isVisible()){
            if(!contentTextAreaVni.getText().isEmpty()){return true;}
            else return false;
        }else{
            return true;
        }
    }

    public void showProcessBar(){
        // The wait overlay over endTaskView is created on first use and reused after that;
        // disabling mainVBox blocks input until the result arrives.
        if(loadDataWaitController == null)
            loadDataWaitController = new LoadDataWaitController(endTaskView);
        loadDataWaitController.show();
        mainVBox.setDisable(true);
    }
    public void hidenProcessBar(){
        // Expects showProcessBar to have run first, because that is where loadDataWaitController
        // is created.
        loadDataWaitController.hidden();
        mainVBox.setDisable(false);
    }

    public void initFileViewTemp(AttachFile[] fileUploads) {
        for (int i = 0; i < fileUploads.length; i++) {
            // Adds one temporary row per selected file, which uploadFiles later removes by
            // reference.
            attachFileVBox.getChildren().add(new FileUploadTemporaryController(fileUploads[i]));
        }
    }

    /*
        Chỉnh sửa view trên ios
     */
    public void initCustomIOS() {
        // The iOS branch sets the text area mode and removes the input control;
        // nofocusInputControl is applied on every platform.
        if (Platform.isIOS()) {
            TextAreaDetector lookup = TextAreaDetector.Lookup(endTaskView);
            lookup.settingTextArea(ModeTextField.TEXT_AREA);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(contentTextAreaVni);
    }
}
