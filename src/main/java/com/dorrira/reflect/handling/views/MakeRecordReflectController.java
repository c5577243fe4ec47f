/*
 * Runs the form that records how a reflect was handled. The form has three text inputs, photo
 * attachments taken from the gallery or the camera, a file chooser and a send button. Each
 * attachment uploads on its own background thread, and placeholder rows show while it runs. When
 * the upload succeeds, those rows are replaced by rows built from attachFilesUpload, the list of
 * confirmed uploads whose ids are sent with the form. forward checks the inputs, submits them with
 * cached ids, and shows a success or error alert once the returned list changes. Showing the view
 * sets its title, and hiding it clears the attachments.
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
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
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

public class MakeRecordReflectController {
    private static final Logger LOG = Logger.getLogger(MakeRecordReflectController.class.getName());
    @FXML
    private Button attachCameraButton;

    @FXML
    private Label attachFileLabel;

    @FXML
    VBox attachFileVBox;

    @FXML
    private Button attachPhotoButton;

    @FXML
    private Button attachRecordingButton;

    /**
     * Created once during initialize; its text is set to the event name each time the view is
     * shown.
     */
    FloatingActionButton fabForward;

    /**
     * Holds the messageSuccess and messageError titles that forward's alerts use.
     */
    ResourceBundle forwardBundle;

    @FXML
    private View handleView;

    private LoadDataWaitController loadDataWaitController;

    @FXML
    private VBox mainVBox;

    private String nameForm;

    @FXML
    private AppBar nssAppBar;

    @FXML
    private TextFieldVni personReflectTextField;

    @FXML
    private Button recordViolationContentButton;

    @FXML
    private TextAreaVni recordViolationContentTextArea;

    @FXML
    private TextFieldVni recordViolationNumberTextField;

    @FXML
    private VBox selectAttachFileVBox;

    private Toast toast;

    /**
     * Kept in a field so that the listener can remove itself from the result list after its first
     * change.
     */
    ListChangeListener<ReflectHandles> listChangeListenerResult = null;
    /**
     * Replaced with a new INFORMATION or ERROR alert for each submission result.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
   
    private boolean isInit = true;
    /**
     * Confirmed uploads in the order they finished; this list is the source for both the
     * attachment rows and the ids that forward submits.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();


    /**
     * The showing listener calls fabForward.setText, so the button must be created here before the
     * view is first shown.
     */
    public void initialize() {
        initialComponent();
        initialShowingProperty();
        intialOnShown();
        intialFabForward();
        initialOnHidden();
        initEvenForAttachButon();
    }

    private void intialFabForward(){
        // forward runs only when ComponentUtils.isDoubleClick returns false, which keeps a quick
        // double tap from sending the form twice.
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text,event -> {
            if (!ComponentUtils.isDoubleClick())
                forward();
        });

        fabForward.getStyleClass().add("fab-handle");
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabForward.showOn(handleView);
    }

    private void intialOnShown(){
        handleView.setOnShown(event -> {
            // The text fields are cleared only when the check reports internet; otherwise the
            // earlier input stays.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
                if (internet) { //Internet is Avalaible.
                    resetView();
                }
            });
        });
    }
    private void initialShowingProperty(){
        handleView.showingProperty().addListener((value, oldValue, newValue) -> {
            // The event name is read again on every showing change, so the app bar title and the
            // send button follow the current cached value.
            nameForm = ServiceCache.getValue("Event_Name");

            if (newValue){
                ComponentUtils.setVisibleAppBar();
                // Hides the iOS helper button until one of the text fields is tapped again.
                recordViolationContentButton.setVisible(false);
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> HelpSwitchView.prepareEventBack("DETAIL_REFLECT")));
                nssAppBar.setTitleText(nameForm);
                fabForward.setText(nameForm);
            }
        });
    }
    private void initialComponent() {
        forwardBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(handleView);

        initCustomIOS();
        // A tap on an empty part of the view hides the keyboard, and consuming the event stops
        // further handling.
        handleView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(handleView);
        });

        // On iOS, tapping the number field or the person field shows recordViolationContentButton,
        // and tapping that button hides it again; the content area is not wired this way.
        if (Platform.isIOS()) {
            personReflectTextField.setOnMouseReleased(event -> {
                event.consume();
                recordViolationContentButton.setVisible(true);
            });

            recordViolationNumberTextField.setOnMouseReleased(event -> {
                event.consume();
                recordViolationContentButton.setVisible(true);
            });

            recordViolationContentButton.setOnMouseReleased(event -> {
                event.consume();
                recordViolationContentButton.setVisible(false);
            });
        }
    }

    private void initEvenForAttachButon(){
        choosePhotoAttach();
        choosePhotoCameraAttach();
    }

    private void choosePhotoAttach(){
        attachPhotoButton.setOnMouseReleased(event -> {
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();
                isInit = false;
                service.loadImageFromGallery().ifPresent(image -> {
                    service.getImageFile().ifPresent(file -> {
                        AttachFile attachFile = getAttachFile(file);
                        List<AttachFile> attachFiles = new ArrayList<>();
                        attachFiles.add(attachFile);

                        // A one-element array is built for uploadFiles' varargs; toArray fills the
                        // given array because its size matches the list's.
                        AttachFile[] fileArray = new AttachFile[1];
                        fileArray = attachFiles.toArray(fileArray);
                        uploadFiles(fileArray);
                    });
                });
            });
        });
    }

    private void choosePhotoCameraAttach(){
        attachCameraButton.setOnMouseReleased(event -> {
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();
                isInit = false;
                // On iOS the keyboard is hidden and focus moves to the label before the camera
                // opens.
                if (Platform.isIOS()) {
                    Services.get(NativePlugin.class).ifPresent(plugin -> plugin.hiddenKeyBoard());
                    attachFileLabel.requestFocus();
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

    /**
     * Builds an attachment from the file's name, its lowercased extension and the file itself.
     */
    public AttachFile getAttachFile(File selectedFile) {
        String name = selectedFile.getName();
        String fileExtension = getExtensionWith(name);
        AttachFile attachFile = new AttachFile(name, fileExtension, selectedFile);
        return attachFile;
    }

    public String getExtensionWith(String fileName) {
        // For "IMG_01.JPG" this gives "jpg", and for "a.tar.gz" it gives "gz". A name without a
        // dot gives the whole name lowercased, because lastIndexOf returns -1 and adding 1 makes
        // the start index 0.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.toLowerCase();
    }

    public void chooseFile() {
        Services.get(FilesService.class).ifPresent(service -> {
            service.loadFile().ifPresent(loadedFile -> {
                service.getFile().ifPresent(file -> {
                    if (file != null)
                    {
                        // This path uses FileUtils.getAttachFile rather than this class's
                        // getAttachFile.
                        AttachFile aFile = FileUtils.getAttachFile(file);
                        AttachFile[] files = new AttachFile[1];
                        files[0] = aFile;
                        uploadFiles(files);
                    }
                });
            });
        });
    }

    public void uploadFiles(AttachFile... fileUploads) {
        // A null or empty call returns without adding placeholders or starting a thread.
        if (fileUploads == null || fileUploads.length == 0) {
            return;
        }
        // Placeholders appear at once. They stay until this upload succeeds (the box is then
        // rebuilt from attachFilesUpload) or fails.
        int firstTemp = attachFileVBox.getChildren().size();
        initFileViewTemp(fileUploads);
        // tempRows copies this call's placeholders, so later changes to the box do not alter the
        // copy. For example, with 2 rows already present and 1 file to upload, firstTemp is 2 and
        // tempRows holds the child at index 2.
        List<Node> tempRows = new ArrayList<>(attachFileVBox.getChildren().subList(firstTemp, attachFileVBox.getChildren().size()));

        // handle save file inside another thread.
        Runnable taskR = () -> {
            // The first three account entries configure the task; entry 0 is also the server base
            // that forward uses.
            UploadFileTask uploadFileTask = new UploadFileTask(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)
            );
            uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                @Override
                public void onSuccess(List<AttachFileResponse> fileResponse) {
                    // Only the first response element is kept; every shown caller uploads a single
                    // file.
                    attachFilesUpload.add(fileResponse.get(0));
                    // This upload's placeholders and the earlier rows are removed; placeholders of
                    // uploads still in flight stay. The rows are then rebuilt from confirmed uploads.
                    attachFileVBox.getChildren().removeIf(node -> node instanceof FileUploadController || tempRows.contains(node));
                    initFile(attachFilesUpload);
                    new Toast(fileResponse.get(0).getName() + " đã tải lên thành công").show();

                }

                @Override
                public void onFailure(String message) {
                    // On failure, only this call's placeholders are removed, and attachFilesUpload
                    // stays unchanged.
                    attachFileVBox.getChildren().removeAll(tempRows);
                    new Toast("Tải file lên lỗi").show();
                }
            });

            uploadFileTask.execute(fileUploads);
        };

        Thread thread = new Thread(taskR);
        // As a daemon thread, the upload does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Appends one row per response and does not clear the box first, so callers must remove the
     * old rows themselves. Each row receives this controller, which lets it call deleteFile.
     */
    public void initFile(List<AttachFileResponse> fileUpload) {
        for (int i=0;i<fileUpload.size();i++) {
            attachFileVBox.getChildren().add(
                new FileUploadController(fileUpload.get(i), this)
            );
        }
    }

    /**
     * Removes the first upload whose id matches, then clears the box completely and rebuilds it
     * from the remaining list. When no id matches, nothing changes.
     */
    public void deleteFile(int id) {
        for (int i = 0 ; i < attachFilesUpload.size() ; i++) {
            if (id == attachFilesUpload.get(i).getId()) {
                attachFilesUpload.remove(i);
                attachFileVBox.getChildren().clear();
                initFile(attachFilesUpload);
                break;
            }
        }
    }


    /**
     * Leaving the view drops every attachment row and every confirmed upload, so the next visit
     * starts with no attachments.
     */
    private void initialOnHidden() {
        handleView.setOnHidden(event -> {
            fabForward.hide();
            attachFileVBox.getChildren().clear();
            attachFilesUpload.clear();
            
        });
    }

    /**
     * Runs only after checkValidate passes. It then shows the wait bar, submits the form, and
     * waits for the result list to change.
     */
    private void forward() {
                if (checkValidate()) {
            showProcessBar();
            ReflectHelps reflectHelps = new ReflectHelps();
            // A cached value that is the text "null" becomes 0, and "125" becomes 125. Any other
            // text that is not a number makes the parse throw NumberFormatException.
            long reflectId = Long.parseLong("null".equals(ServiceCache.getValue("REFLECT_ID")) ? "0" : ServiceCache.getValue("REFLECT_ID"));
            int eventValue = Integer.parseInt("null".equals(ServiceCache.getValue("Event_Value")) ? "0" : ServiceCache.getValue("Event_Value"));
            String recordViolationNumber = recordViolationNumberTextField.getText();
            String recordViolationContent = recordViolationContentTextArea.getText();
            String personReflect = personReflectTextField.getText();
            String content = "";

            // Collects the ids of the confirmed uploads in upload order; these are the only
            // attachment data sent.
            List<Integer> fileAttachments = new ArrayList<>();
            for (int i = 0; i < attachFilesUpload.size(); i++) {
                fileAttachments.add(attachFilesUpload.get(i).getId());
            }

            // The returned observable list is filled later, so the reply is handled in the
            // listener below rather than here.
            ObservableList<ReflectHandles> result = reflectHelps.handlingReflect(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "07", // constant moduleId
                    "070008", // ứng dụng phản ánh
                    reflectId, // long : lấy khi thao tác xữ lí
                    eventValue, // eventValue : lấy ở danh sách yêu cầu phản ánh
                    0L, // long itemId
                    content, // String content
                    "", // String title
                    0, // int complete
                    0L, //yeu cau phan anh
                    "",
                    "",
                    "",
                    "",
                    recordViolationNumber, // số phiếu xử lí
                    recordViolationContent, // nội dung xử lí
                    personReflect,
                    fileAttachments,
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
            );
            listChangeListenerResult = new ListChangeListener<ReflectHandles>() {
                @Override
                public void onChanged(Change<? extends ReflectHandles> c) {
                    // A change that leaves the list empty is ignored, apart from detaching the
                    // listener.
                    if (!c.getList().isEmpty()) {
                        hidenProcessBar();
                        // A code of 0 in the first element counts as success; any other code shows
                        // the error alert.
                        if (c.getList().get(0).getCode() == 0) {

                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                            alertInfo.setTitleText(forwardBundle.getString("messageSuccess"));
                            // This runs once the alert has closed.
                            alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                if (isShowing) {
                                    return;
                                }
                                HelpSwitchView.prepareEventGoToNext("reflect_list");
                            });
                            // Clears the cached reflect list and sets the cached notification flag
                            // to "false" before the form fields are reset.
                            ObservableListCache.obsListReflectList.clear();
                            ServiceCache.setKeyValue("IsNotificatinView", "false");

                            // Only the text fields are cleared here; the attachments remain until
                            // the view is hidden.
                            resetView();
                        } else {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                            alertInfo.setTitleText(forwardBundle.getString("messageError"));
                            // Shows the send button again on any change to the alert's showing
                            // state.
                            alertInfo.showingProperty().addListener(observable -> {
                                fabForward.show();
                            });

                        }

                        // The alert is shown later on the FX thread through runLater rather than
                        // directly from this listener.
                        javafx.application.Platform.runLater(() -> {
                            alertInfo.showAndWait();                            
                        });

                    }
                    // The listener detaches after its first change event, so later changes to the
                    // same list are not handled.
                    result.removeListener(listChangeListenerResult);
                }
            };

            result.addListener(listChangeListenerResult);
        }
    }

    public void resetView() {
        recordViolationNumberTextField.clear();
        recordViolationContentTextArea.clear();
        personReflectTextField.clear();

    }

    /**
     * Checks the number, the content, the person and the attachments in that order. The first
     * empty one shows its toast and returns false. Only emptiness is checked, so text made of
     * spaces passes.
     */
    private boolean checkValidate() {
        if (recordViolationNumberTextField.getText().isEmpty()) {
            toast = new Toast("Chưa nhập số biên bản!");
            toast.show();
            return false;
        } else if (recordViolationContentTextArea.getText().isEmpty()) {
            toast = new Toast("Chưa nhập nội dung!");
            toast.show();
            return false;
        } else if (personReflectTextField.getText().isEmpty()) {
            toast = new Toast("Chưa nhập người phản ánh!");
            toast.show();
            return false;
        } else if (attachFilesUpload.isEmpty()) {
            toast = new Toast("Chưa có đa phương tiện đính kèm nào");
            toast.show();
            return false;
        }
        return true;
    }

    /**
     * The wait controller is created on first use and reused afterwards. Disabling mainVBox blocks
     * input while the request runs.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(handleView);
        }
        loadDataWaitController.show();
        mainVBox.setDisable(true);

    }

    /**
     * Needs an earlier showProcessBar call, because the wait controller is created only there.
     */
    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        mainVBox.setDisable(false);

    }

    /**
     * Appends one placeholder row per file, after the rows already in the box; uploadFiles relies
     * on this order to find them.
     */
    public void initFileViewTemp(AttachFile[] fileUploads) {
        for (int i=0 ; i<fileUploads.length; i++) {
            attachFileVBox.getChildren().add(new FileUploadTemporaryController(fileUploads[i]));
        }
    }

    /**
     * Loads the view from make_record_reflect.fxml next to this class. On IOException it logs the
     * error and returns an empty View instead of throwing.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(MakeRecordReflectController.class.getResource("make_record_reflect.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.reflect.citizen: %s", "no load file make_record_reflect.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     * The text area, text field and input-control settings apply only on iOS. The three inputs are
     * passed to nofocusInputControl on every platform.
     */
    public void initCustomIOS(){
        if (Platform.isIOS()){
            TextAreaDetector.Lookup(handleView).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(handleView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }

        ComponentCustomIOS.nofocusInputControl(recordViolationNumberTextField);
        ComponentCustomIOS.nofocusInputControl(recordViolationContentTextArea);
        ComponentCustomIOS.nofocusInputControl(personReflectTextField);
    }

}
