/*
 * A Gluon Glisten screen where the user types a response to a reflect item, may attach gallery or
 * camera photos, and sends it to the server. initialize wires the view's lifecycle handlers, and
 * the cached "Event_Value" decides both whether the attachment area shows and which request field
 * gets the typed text. Attachments go through getAttachFile and uploadFiles, which runs an
 * UploadFileTask on a daemon thread and rebuilds the attachment rows from attachFilesUpload.
 * forward later sends those upload ids. deleteFile and the hidden handler also change that list,
 * and forward listens once on the returned observable list for the server's answer.
 */
package com.dorrira.reflect.handling.views;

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
import com.dorrira.reflect.model.ReflectHandles;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.reflect.ReflectHelps;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ResponseResultReflectController {

    /**
     * Used only in getView, to report a failed FXML load.
     */
    private static final Logger LOG = Logger.getLogger(MakeRecordReflectController.class.getName());

    @FXML
    private Label attachFileLabel;

    @FXML
    private Button    attachCameraButton;

    @FXML
    private Button    attachPhotoButton;

    @FXML
    private Button    attachRecordingButton;

    @FXML
    private TextAreaVni decisionContentTextArea;

    FloatingActionButton fabForward;

    ResourceBundle forwardBundle;

    @FXML
    private View          handleView;

    // process load data
    private LoadDataWaitController loadDataWaitController;

    @FXML
    private AppBar        nssAppBar;

    private String        nameForm;

    @FXML
    private VBox individualVBox;

    @FXML
    private VBox selectAttachFileVBox;

    @FXML
    VBox attachFileVBox;

    private Toast               toast;

    /**
     * Kept in a field so the anonymous listener can remove itself from the result list after its
     * first change.
     */
    ListChangeListener<ReflectHandles>  listChangeListenerResult  = null;

    /**
     * Replaced by a new alert for each server answer; the lambda passed to runLater reads
     * whichever alert the field holds when it runs.
     */
    Alert                       alertInfo                         = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
    
    private boolean isInit = true;    
    
    /**
     * Server responses for completed uploads. forward sends their ids, the attachment rows are
     * rebuilt from this list, and it is emptied when the view is hidden.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

    public void initialize() {

        initialComponent();
        initialShowingProperty();
        initialOnShowing();
        intialOnShown();
        intialFabForward();
        initialOnHidden();
        initEvenForAttachButon();

    }

    private void intialFabForward() {

        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
            // The double-click guard keeps rapid taps from sending the same response twice.
            if (!ComponentUtils.isDoubleClick()) {
                forward();
            }

        });
        fabForward.getStyleClass().add("fab-handle");
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabForward.showOn(handleView);

    }

    private void intialOnShown() {

        handleView.setOnShown(event -> {

            // The text is cleared only when the connectivity check reports a connection; otherwise
            // the previous text stays.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, interet -> {

                if (interet) {
                    resetView();
                }

            });

        });

    }

    private void initialShowingProperty() {

        handleView.showingProperty().addListener((value, oldValue, newValue) -> {

            // Read on every showing change, hiding included, so the title and button text follow
            // the current cached event name.
            nameForm = ServiceCache.getValue("Event_Name");

            if (newValue) {

                ComponentUtils.setVisibleAppBar();

                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {

                    // Back navigation always returns to the DETAIL_REFLECT view.
                    HelpSwitchView.prepareEventBack("DETAIL_REFLECT");

                }));

                nssAppBar.setTitleText(nameForm);
                fabForward.setText(nameForm);

            }

        });

    }

    private void initialComponent() {

        // Supplies the messageSuccess and messageError titles used by forward.
        forwardBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(handleView);

        initCustomIOS();

        handleView.setOnMouseReleased(event -> {

            // Consuming the release on the view background and hiding the keyboard lets a tap
            // outside the text area dismiss it.
            event.consume();

            // An to ban phim
            ComponentUtils.hiddenKeyboard(handleView);

        });

    }

    private void initialOnHidden() {

        handleView.setOnHidden(value -> {

            fabForward.hide();
            // Attachments do not carry over to the next visit; the typed text is not cleared here.
            attachFileVBox.getChildren().clear();

            attachFilesUpload.clear();

        });

    }

    private void initialOnShowing() {

        handleView.setOnShowing(value -> {

            // A cached "null" string maps to 0; any other non-numeric value makes parseInt throw
            // NumberFormatException. For example, "13" hides the attachment box and "12" shows it.
            int eventValue = Integer
                    .parseInt("null".equals(ServiceCache.getValue("Event_Value")) ? "0" : ServiceCache.getValue("Event_Value"));
            
            // This visibility also decides whether checkValidate requires an attachment.
            if (13 == eventValue) {
                ComponentUtils.setVisibility(selectAttachFileVBox, false);
            } else {
                ComponentUtils.setVisibility(selectAttachFileVBox, true);
            }

        });

    }

    private void forward() {

        // checkvalidate
        if (checkValidate()) {

            // The busy overlay and disabled controls stay until the result listener sees a
            // non-empty list.
            showProcessBar();

            ReflectHelps reflectHelps = new ReflectHelps();

            // Same "null" to 0 mapping as the event value.
            long reflectId = Long.parseLong("null".equals(ServiceCache.getValue("REFLECT_ID")) ? "0" : ServiceCache.getValue("REFLECT_ID"));
            int eventValue = Integer
                    .parseInt("null".equals(ServiceCache.getValue("Event_Value")) ? "0" : ServiceCache.getValue("Event_Value"));
            
            List<Integer> fileAttachments = new ArrayList<>();
            // Only uploads that finished successfully are in attachFilesUpload, so placeholders
            // still uploading are not sent.
            for(int i =0;i<attachFilesUpload.size();i++) {
                fileAttachments.add(attachFilesUpload.get(i).getId());
            }
            
            String contentResolve = "";
            String feedbackContent = "";
            String reportContent = "";

            String content = ""; // noi dung dap ung

            // The event value picks the single field that gets the text: 12 fills contentResolve,
            // 13 feedbackContent and 16 reportContent. Any other value sends all three empty, and
            // content is always sent empty.
            switch (eventValue) {

                case 12: {

                    contentResolve = decisionContentTextArea.getText();

                    break;
                }
                case 13: {

                    feedbackContent = decisionContentTextArea.getText();

                    break;
                }
                case 16: {

                    reportContent = decisionContentTextArea.getText();

                    break;
                }

                default:
                    break;

            }

            // Entries 0 to 3 of the account list are passed positionally. Entry 0 is prefixed to
            // the service-hub path, and the returned list is filled later, which is why a listener
            // is attached below instead of reading it now.
            ObservableList<ReflectHandles> result = reflectHelps.handlingReflect(
                    (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data"),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "07",
                    "070008",
                    reflectId,
                    eventValue,
                    0L,
                    content,
                    "",
                    0,
                    0L,
                    "",
                    contentResolve,
                    feedbackContent,
                    reportContent,
                    "",
                    "",
                    "",
                    fileAttachments,    
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

            // listener result logic
            listChangeListenerResult = new ListChangeListener<ReflectHandles>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends ReflectHandles> change) {

                    // An empty change is ignored, but the removal at the end still runs, so only
                    // the first change is ever handled.
                    if (!change.getList().isEmpty()) {

                        hidenProcessBar();

                        // Code 0 in the first element means success; any other code shows the
                        // error alert.
                        if (((ReflectHandles) change.getList().get(0)).getCode() == 0) {
                            // success

                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

                            alertInfo.setTitleText(forwardBundle.getString("messageSuccess"));

                            // Navigation to the reflect list follows the alert's closing, not a
                            // button in the alert.
                            alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                // The listener also fires when the alert opens; returning here
                                // means navigation happens only once it closes.
                                if (isShowing) {
                                    return;
                                }

                                // Navigation to the reflect list happens whatever way the alert is
                                // closed.
                                HelpSwitchView.prepareEventGoToNext("reflect_list");

                            });
                            
                            // clear cached reflect list
                            ObservableListCache.obsListReflectList.clear();

                            ServiceCache.setKeyValue("IsNotificatinView", "false");

                            // Only the text is cleared after success; the attachment rows remain
                            // until the view is hidden.
                            resetView();

                        } else {

                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);

                            alertInfo.setTitleText(forwardBundle.getString("messageError"));

                            // This invalidation listener shows the send button again whenever the
                            // error alert's showing state changes.
                            alertInfo.showingProperty().addListener(observable -> {

                                fabForward.show();
                            });

                        }

                        // Deferring showAndWait keeps the blocking dialog out of the list change
                        // notification in progress.
                        javafx.application.Platform.runLater(() -> {
                            alertInfo.showAndWait();
                        });

                    }

                    // removeList
                    result.removeListener(listChangeListenerResult);

                }
            };

            // invoked logic
            result.addListener(listChangeListenerResult);

        }

    }

    // Attach file
    // ------------------------------------------------------------------------------------------------------------------------
    private void initEvenForAttachButon() {

        choosePhotoAttach();
        choosePhotoCameraAttach();

    }

    /**
     * Takes a file from the platform FilesService and uploads it as a one-element array. Nothing
     * happens if the service, the load or the file is absent.
     */
    public void chooseFile() {

        Services.get(FilesService.class).ifPresent(service -> {

            service.loadFile().ifPresent(loadedFile -> {

                service.getFile().ifPresent(file -> {

                    if (file != null) {

                        // get file information
                        AttachFile aFile = FileUtils.getAttachFile(file);

                        // load file to server

                        uploadFiles(new AttachFile[]{aFile});
                        
                    }
                });
            });
        });

    }

    public void uploadFiles(AttachFile... files) {

        // A null or empty array adds no rows and starts no thread.
        if (files == null || files.length == 0) {
            return;
        }
        
            // Placeholder rows are added here. When this upload ends only its own placeholders are
            // removed; placeholders for other uploads still in flight stay.
            int firstTemp = attachFileVBox.getChildren().size();
            initFileViewTemp(files);
            List<Node> tempRows = new ArrayList<>(attachFileVBox.getChildren().subList(firstTemp, attachFileVBox.getChildren().size()));

            Runnable taskR = () -> {

                // The task is built inside the new thread, so the upload work runs off the calling
                // thread.
                UploadFileTask uploadFileTask = new UploadFileTask(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {

                    @Override
                    public void onSuccess(List<AttachFileResponse> list) {
                        
                            // Only the first response is kept. The callers shown here each pass a
                            // single file, so one response matches one upload.
                            attachFilesUpload.add(list.get(0));
                            
                            // Every FileUploadController row is removed along with this upload's
                            // placeholders, then all of attachFilesUpload is re-added. This avoids
                            // duplicate rows, keeps rows in list order and leaves other uploads'
                            // placeholders in place.
                            attachFileVBox.getChildren().removeIf(node -> node instanceof FileUploadController || tempRows.contains(node));
                            
                            initFile(attachFilesUpload);

                            new Toast(list.get(0).getName() + " đã tải lên thành công").show();
                                    
                        
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure only this upload's placeholders go; attachFilesUpload is
                        // unchanged.
                        attachFileVBox.getChildren().removeAll(tempRows);
                        new Toast("Tải file lên lỗi").show();
                    }
                });
                uploadFileTask.execute(files);

            };
            Thread thread = new Thread(taskR);
            // A daemon thread does not keep the JVM alive if the app exits mid-upload.
            thread.setDaemon(true);
            thread.start();        

    }

    /**
     * Appends rows without clearing, so callers clear or prune attachFileVBox first to avoid
     * duplicates. Each row gets this controller, which it can use for deleteFile.
     */
    public void initFile(List<AttachFileResponse> list) {

        for (int i = 0; i < list.size(); i++) {
            attachFileVBox.getChildren().add(new FileUploadController(list.get(i) , this));
        }

    }

    /**
     * Removes the first entry with a matching id, then clears every row, placeholders of uploads
     * in flight included, and rebuilds from the list. An unknown id changes nothing.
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

    private void choosePhotoAttach() {
        // Picks a gallery image and uploads it as a single attachment; cancelling the picker
        // yields an empty Optional, so nothing is uploaded.
        attachPhotoButton.setOnMouseReleased(event -> Services.get(PicturesService.class).ifPresent(service -> {

            event.consume();
            isInit = false;
            
            service.loadImageFromGallery()
                   .ifPresent(image -> service.getImageFile()
                                              .ifPresent((File f) -> {                                                  
                                                  
                                                  AttachFile attachFile = getAttachFile(f);
                                                  
                                                  List<AttachFile> attachFiles = new ArrayList<>();
                                                  attachFiles.add(attachFile);
                                                  
                                                  // The one-slot array has room for the single
                                                  // element, so toArray fills and returns it.
                                                  AttachFile[] fileArray = new AttachFile[1];// Can because uploadFiles need AttachFile[] - Not Use List
                                                  fileArray = attachFiles.toArray(fileArray);
                                                  
                                                  uploadFiles(fileArray);
                                                  
                                              }));
        }));
    }
    
    private void choosePhotoCameraAttach() {
        attachCameraButton.setOnMouseReleased(event -> Services.get(PicturesService.class).ifPresent(service -> {

            event.consume();
            isInit = false;
            // On iOS the keyboard is hidden and focus moves to the label before the camera opens.
            if (Platform.isIOS()) {

                Services.get(NativePlugin.class).ifPresent(plugin -> plugin.hiddenKeyBoard());

                attachFileLabel.requestFocus();

            }

            service.takePhoto(true)
                   .ifPresent(image -> service.getImageFile()
                                              .ifPresent((File f) -> {                                                  
                                                  
                                                  AttachFile attachFile = getAttachFile(f);
                                                  
                                                  List<AttachFile> attachFiles = new ArrayList<>();
                                                  attachFiles.add(attachFile);
                                                  
                                                  AttachFile[] fileArray = new AttachFile[1];// Can because uploadFiles need AttachFile[] - Not Use List
                                                  fileArray = attachFiles.toArray(fileArray);
                                                  
                                                  uploadFiles(fileArray);
                                                  
                                              }));
        }));
    }
    /*
     Khởi tạo AttachFile
    */
    public AttachFile getAttachFile(File file) {
        
        // The file's own name is used both as the attachment name and to derive its extension.
        String name = file.getName();
        
        String fileExtension = getExtensionWith(name);

        AttachFile attachFile = new AttachFile(name, fileExtension, file);
        
        return attachFile;
        
    }
    
    public String getExtensionWith(String fileName) {

        // Takes the text after the last dot, lower-cased: "IMG_01.JPG" gives "jpg". With no dot,
        // lastIndexOf returns -1, so the whole name is returned, for example "photo".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.toLowerCase();

    }

    // ------------------------------------------------------------------------------------------------------------------------

    public void resetView() {

        // Clears only the text; attachments are cleared by the hidden handler.
        decisionContentTextArea.clear();

    }

    private boolean checkValidate() {

        // Empty text is checked first, so at most one toast shows. Whitespace-only text passes
        // because only isEmpty is tested. An attachment is required only while the attachment box
        // is visible, that is, when the event value is not 13.
        boolean result = true;

        if (decisionContentTextArea.getText().isEmpty()) {

            toast = new Toast("Chưa nhập nội dung!");
            toast.show();
            result = false;

        } else if (selectAttachFileVBox.isVisible() && attachFilesUpload.isEmpty()) {
            toast = new Toast("Chưa có đa phương tiện đính kèm nào");
            toast.show();
            result = false;

        }

        return result;

    }

    // wait data respone from server
    public void showProcessBar() {

        // Created on first use and reused by later sends.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(handleView);
        }

        // show processbar
        loadDataWaitController.show();

        // disable controls
        individualVBox.setDisable(true);

    }

    // hidden processbar
    public void hidenProcessBar() {

        // hidden processbar
        loadDataWaitController.hidden();

        // enable controls
        individualVBox.setDisable(false);

    }

    // show attach file select
    public void initFileViewTemp(AttachFile[] files) {

        // Each selected file gets a temporary row at the end of attachFileVBox; uploadFiles relies
        // on this order to find its own placeholders.
        for (int i = 0; i < files.length; i++) {
            attachFileVBox.getChildren().add(new FileUploadTemporaryController(files[i]));
        }

    }
    
    
    // get view
    public View getView() {

        View view;

        try {
            // The FXML is resolved relative to this class's package.
            view = (View) FXMLLoader.load(ResponseResultReflectController.class.getResource("response_result_reflect.fxml"));
        } catch (IOException e) {

            e.printStackTrace();

            LOG.log(Level.SEVERE, String.format("com.dorrira.reflect.citizen: %s", "no load file response_result_reflect.fxml"));

            // On load failure an empty View is returned instead of null, after logging.
            view = new View();

        }
        return view;

    }
    
    // Fix CustomIOS
    public void initCustomIOS() {
        
        if (Platform.isIOS()) { 
            

            // On iOS, text areas found in the view get the TEXT_AREA mode before input controls
            // are removed.
            TextAreaDetector.Lookup(handleView).settingTextArea(ModeTextField.TEXT_AREA);

            ComponentCustomIOS.removeInputControl();
            
        }
        
        // Applied on every platform, unlike the iOS-only steps above.
        ComponentCustomIOS.nofocusInputControl(decisionContentTextArea);
    }

}
