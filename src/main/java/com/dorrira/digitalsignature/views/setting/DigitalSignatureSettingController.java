/*
 * Drives a settings screen for a digital signature record. Each time the view is shown, it sets
 * label texts from a Vietnamese resource bundle and, when the connectivity check reports a
 * connection, requests the stored record and copies its fields into the form. Picking a gallery
 * image shows it at once, rotates it on Android by the file's orientation, and uploads the file on
 * a daemon thread, appending the server response to attachFilesUpload. Saving parses the four size
 * fields and sends them with id and the last uploaded file id. Both requests wait for the first
 * change on a returned observable list, then dismiss the progress overlay and detach their
 * listener; hiding the view resets id, fileId and the upload list.
 */
package com.dorrira.digitalsignature.views.setting;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.PicturesService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.digitalsignature.model.DigitalSignature;
import com.dorrira.file.digitalsignature.model.DigitalSignatureUpdates;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelfile.digitalsignature.model.DigitalSignatureHelps;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.ImageUtil;
import com.dorrira.util.ScrollListener;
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
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

/**
 *
 *  lớp hiển thị các cài đặt chứng thư số
 *
 */
public class DigitalSignatureSettingController {

    /**
     * Used only by getView, to log a failed FXML load.
     */
    private static final Logger LOG = Logger.getLogger(DigitalSignatureSettingController.class.getName());

    /**
     *
     * label cho textfield vni edit số điện thoại
     */
    @FXML
    private Label signaturePhoneNumberLabel;

    /**
     *
     * label cho textfield vni edit chiều rộng ảnh chữ ký
     */
    @FXML
    private Label signatureWidthLabel;

    /**
     *
     * label cho textfield vni edit chiều cao ảnh chữ ký
     */
    @FXML
    private Label signatureHeightLabel;

    /**
     *
     * label cho textfield vni edit chiều rộng ảnh chữ ký ở vị trí ký tắt
     */
    @FXML
    private Label signatureInitialWidthLabel;

    /**
     *
     * label cho textfield vni edit chiều cao ảnh chữ ký ở vị trí ký tắt
     */
    @FXML
    private Label signatureInitialHeightLabel;

    /**
     *
     * label thông tin người ký
     * //label signer info
     */
    @FXML
    private Label signerInfoLabel;

    /**
     *
     * label nhập tên người ký
     * //label signer fullname
     */
    @FXML
    private Label signerFullnameLabel;

    /**
     *
     * label nhập email người ký
     * //label signer email
     */
    @FXML
    private Label signerEmailLabel;

    /**
     *
     * label nhập đơn vị người ký
     * //label signer organization
     */
    @FXML
    private Label signerOrgLabel;

    /**
     *
     * label chọn ảnh từ thư viện
     */
    @FXML
    private Label chooseFromLibraryLabel;

    /**
     *
     * imageview hiển thị ảnh chữ ký
     */
    @FXML
    ImageView signatureImageView;

    /**
     *
     * view hiển thị các cài đặt của chứng thư số
     */
    @FXML
    private View digitalSignatureSettingView;

    /**
     *
     * app bar
     */
    @FXML
    private AppBar nssAppBar;

    /**
     *
     * nhập số điện thoại
     */
    @FXML
    TextFieldVni digitalSignaturePhoneNumberTextFieldVni;

    /**
     *
     * nhập kích thước rộng của chữ ký
     */
    @FXML
    TextFieldVni digitalSignatureWidthTextFieldVni;

    /**
     *
     * nhập kích thước cao của chữ ký
     */
    @FXML
    TextFieldVni digitalSignatureHeightTextFieldVni;

    /**
     *
     * nhập kích thước rộng của ảnh chữ ký ở vị trí ký tắt
     */
    @FXML
    TextFieldVni digitalSignatureInitialWidthTextFieldVni;

    /**
     *
     * nhập kích thước cao của ảnh chữ ký ở vị trí ký tắt
     */
    @FXML
    TextFieldVni digitalSignatureInitialHeightTextFieldVni;

    /**
     * Loaded in initializeComponent, which runs before any show event, so setupMultiLanguage and
     * every toast or alert text can read from it.
     */
    ResourceBundle digitalSignatureSettingBundle;

    /**
     * Issues the load and update requests; each call returns an observable list that is filled
     * later, and the results are read from its first change.
     */
    private DigitalSignatureHelps digitalSignatureHelps = new DigitalSignatureHelps();

    /**
     * Kept in fields so each anonymous listener can remove itself after its first change; every
     * new request overwrites the field with a fresh listener.
     */
    ListChangeListener<DigitalSignatures> listChangeListener = null;
    ListChangeListener<DigitalSignatureUpdates> listChangeListenerUpdate = null;

    /**
     *
     * quản lý tiến trình
     */
    private LoadDataWaitController loadDataWaitController;

    /**
     *
     * content Top
     */
    @FXML
    private VBox contentTopVBox;

    /**
     *
     * content Center
     */
    @FXML
    private VBox contentCenterVBox;

    /**
     *
     * Nhập tên sỹ quan
     */
    @FXML
    TextFieldVni signerFullnameTextFieldVni;

    /**
     *
     * Nhập Email sỹ quan
     */
    @FXML
    TextFieldVni signerEmailTextFieldVni;

    /**
     *
     * Nhập Tên đơn vị của sỹ quan
     */
    @FXML
    TextAreaVni signerOrgTextAreaVni;

    /**
     *
     * save cài đặt
     */
    @FXML
    private Button saveSettingButton;

    /**
     * Record id copied from the last successful load and sent with each update; it stays 0 until
     * data arrives and is reset to 0 when the view is hidden.
     */
    long id = 0;
    /**
     * Set from the last upload response at save time and sent as the file to attach; 0 means no
     * new upload since the view was last hidden.
     */
    private long fileId = 0;

    /**
     * Appended to by the upload success callback and cleared when the view is hidden; only its
     * last entry is read by updateDigitalSignature.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();

    /**
     * Replaced by a new INFORMATION or ERROR alert before each display, so this first instance is
     * never shown.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

    /**
     * Loads the FXML directly; on IOException it logs and returns an empty View, so callers still
     * receive a non-null view.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View)FXMLLoader.load(DigitalSignatureSettingController.class.getResource("digitalsignaturesetting.fxml"));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.digitalsignaturesetting: %s", "no load file digitalsignaturesetting.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     * Initializes the controller class.
     */
    public void initialize() {
        // Components come first because they load the bundle and disable the read-only fields; the
        // showing, shown and hidden handlers registered next only fire later, when the view
        // changes state.
        initializeComponent();
        initializeShowing();
        initializeOnShown();
        initializeEvent();
        initializeOnHidden();
    }

    private void initializeComponent() {
        // The bundle is always loaded for DocumentManager.VI_LOCALE, whatever the device locale.
        digitalSignatureSettingBundle = ResourceBundle.getBundle("com.dorrira.digitalsignature.views.setting.digitalsignaturesetting", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(digitalSignatureSettingView);
        new ScrollListener(contentTopVBox);
        initCustomIOS();
        // Phone and signer fields only display server data; none of them is sent on save, which
        // sends only the four sizes, the record id and the file id.
        digitalSignaturePhoneNumberTextFieldVni.setDisable(true);
        signerFullnameTextFieldVni.setDisable(true);
        signerEmailTextFieldVni.setDisable(true);
        signerOrgTextAreaVni.setDisable(true);
    }

    //xử lý các sự kiện
    private void initializeEvent() {
        // Tapping the image or the library label both start the same pick; consuming the event
        // keeps parent nodes from handling the release too.
        signatureImageView.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            actionChooseImage();
        });

        chooseFromLibraryLabel.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            actionChooseImage();
        });

        // Saving fires on mouse release; the event is not consumed here.
        saveSettingButton.setOnMouseReleased((t) -> {
            updateDigitalSignature();
        });
    }

    //xử lý khi nhấn "Chọn" ảnh từ thư viện ảnh
    private void actionChooseImage() {
        // If no PicturesService exists on the platform, nothing happens. The picked image is
        // displayed first, then getImageFile supplies the file for that pick, which is what gets
        // uploaded.
        Services.get(PicturesService.class)
                .ifPresent(service -> {
                    service
                            .loadImageFromGallery()
                            .ifPresent(image -> signatureImageView.setImage(image));
                    service
                            .getImageFile()
                            .ifPresent(file -> {
                                // On Android only, the orientation read from the file is stored in
                                // the shared static ImageUtil.IMG_ORIENTATION and applied as the
                                // view's rotation, which setRotate takes in degrees.
                                if(Platform.isAndroid()){
                                    //lấy hướng ảnh của ảnh gốc
                                    int orientation = ImageUtil.getImageOrientation(file);
                                    ImageUtil.IMG_ORIENTATION = orientation;
                                    //Thiết lập angle cho imageview hiển thị hình ảnh
                                    signatureImageView.setRotate(orientation);
                                }


                                // The file is wrapped in a one-element array because uploadFiles
                                // takes varargs; toArray fills the supplied array when its length
                                // is exactly 1.
                                AttachFile attachFile = getAttachFile(file);
                                List<AttachFile> attachFiles = new ArrayList<>();
                                attachFiles.add(attachFile);

                                // create AttachFile[]
                                AttachFile[] fileArray = new AttachFile[1]; // must provide the array length
                                fileArray = attachFiles.toArray(fileArray);
                                uploadFiles(fileArray);


                            });
                });
    }

    ///khởi tạo dữ liệu: thông tin chứng thư số
    private void initData(){
        // Without a connection nothing is requested and the overlay is never shown. The request
        // goes to the account's base URL (entry 0) plus the service path, with account entries 1
        // to 3 and two fixed codes.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,internet -> {
            if(internet){
                showProcessBar();
                ObservableList<DigitalSignatures> responseDigitalSignatures = digitalSignatureHelps
                        .getInfoDigitalSignature(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                "00",
                                "000006"
                        );
                // Only the first change counts: if the list is non-empty and its first element
                // carries data, the form is filled. In every case the overlay is dismissed and the
                // listener removes itself, so later changes are ignored.
                listChangeListener = new ListChangeListener<DigitalSignatures>() {
                    @Override
                    public void onChanged(Change<? extends DigitalSignatures> change) {
                        if(!change.getList().isEmpty() && change.getList().get(0).getData() != null){

                            DigitalSignature dataDigitalSignature = change.getList().get(0).getData();
                            // Stored so the next save updates this same record.
                            id = dataDigitalSignature.getId();

                            // The image is replaced only when the Base64 content is non-empty; the
                            // same string is also stored in ServiceCache under
                            // "digitalsignaturebase64".
                            if (!dataDigitalSignature.getContentFileBase64().isEmpty()) {
                                ServiceCache.setKeyValue("digitalsignaturebase64", dataDigitalSignature.getContentFileBase64());
                                signatureImageView.setImage(new Image(ImageUtil.decodeBase64ToInputStream(dataDigitalSignature.getContentFileBase64())));
                            }
                            digitalSignaturePhoneNumberTextFieldVni.setText(dataDigitalSignature.getPhoneNumber());
                            // Sizes are shown as String.valueOf text; save reads them back with
                            // Double.parseDouble, which accepts forms such as "120" and "120.0".
                            digitalSignatureWidthTextFieldVni.setText(String.valueOf(dataDigitalSignature.getWidthImageSign()));
                            digitalSignatureHeightTextFieldVni.setText(String.valueOf(dataDigitalSignature.getHeightImageSign()));
                            digitalSignatureInitialWidthTextFieldVni.setText(String.valueOf(dataDigitalSignature.getWidthImageInitialSign()));
                            digitalSignatureInitialHeightTextFieldVni.setText(String.valueOf(dataDigitalSignature.getHeightImageInitialSign()));
                            signerFullnameTextFieldVni.setText(dataDigitalSignature.getFullName());
                            signerEmailTextFieldVni.setText(dataDigitalSignature.getEmailAddress());
                            signerOrgTextAreaVni.setText(dataDigitalSignature.getUnitName());
                        }
                        dismissProcessBar();
                        responseDigitalSignatures.removeListener(listChangeListener);
                    }
                };
                responseDigitalSignatures.addListener(listChangeListener);
            }
        });
    }

    /**
     * Called on every show; a key missing from the bundle makes getString throw
     * MissingResourceException.
     */
    private void setupMultiLanguage() {
        signaturePhoneNumberLabel.setText(digitalSignatureSettingBundle.getString("signphonenumber"));
        signatureWidthLabel.setText(digitalSignatureSettingBundle.getString("signwidth"));
        signatureHeightLabel.setText(digitalSignatureSettingBundle.getString("signheight"));
        signatureInitialWidthLabel.setText(digitalSignatureSettingBundle.getString("inisignwidth"));
        signatureInitialHeightLabel.setText(digitalSignatureSettingBundle.getString("inisignheight"));
        signerInfoLabel.setText(digitalSignatureSettingBundle.getString("signerinfo"));
        signerFullnameLabel.setText(digitalSignatureSettingBundle.getString("signerfullname"));
        signerEmailLabel.setText(digitalSignatureSettingBundle.getString("signeremail"));
        signerOrgLabel.setText(digitalSignatureSettingBundle.getString("signerorg"));
        chooseFromLibraryLabel.setText(digitalSignatureSettingBundle.getString("choosefromlibrary"));
    }

    /**
     *hiện thị processbar
     */
    public void showProcessBar() {
        // Both content boxes are disabled so no input can happen during a request; the overlay is
        // created once, on first use, and reused afterwards.
        contentTopVBox.setDisable(true);
        contentCenterVBox.setDisable(true);
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(digitalSignatureSettingView);
            loadDataWaitController.show();
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * tắt processbar
     */
    public void dismissProcessBar() {
        // Re-enabling happens only after an overlay exists; calling this before any showProcessBar
        // does nothing.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
            contentTopVBox.setDisable(false);
            contentCenterVBox.setDisable(false);
        }
    }

    public void initializeOnShown() {
        // Because labels and data are set on every show, returning to the view reloads the record
        // from the server.
        digitalSignatureSettingView.setOnShown((t) -> {
            setupMultiLanguage();
            initData();
        });
    }

    //chắc chắn view này đã đc gọi hiển thị
    public void initializeShowing() {
        // The app bar is shared, so it is cleared and rebuilt on each show; without clear, the
        // notification action would be added again each time. The nav icon opens the application
        // drawer.
        digitalSignatureSettingView.showingProperty().addListener((obs, oldValue, newValue) -> {
            if(newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("digitalsignaturesetting"));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_digital_signature_setting"));
            }
        });
    }

    //xoá dữ liệu tải lên và id khi view ẩn
    private void initializeOnHidden() {
        // Resetting here keeps a stale upload or record id from being sent after the user returns;
        // id is filled again by the next load.
        digitalSignatureSettingView.setOnHidden((t) -> {
            t.consume();
            attachFilesUpload.clear();
            fileId = 0;
            id = 0;
        });
    }

    /**
     * xử lý thêm cài đặt của chứng thư số
     */
    private void updateDigitalSignature(){
        // Only the latest upload since the view was last hidden is sent; if nothing was uploaded,
        // fileId keeps its current value, which is 0 after the view is hidden.
        if(!attachFilesUpload.isEmpty()){
            fileId = attachFilesUpload.get(attachFilesUpload.size() - 1).getId();
        }
        // All four fields must parse. For example, "12,5" or empty text throws
        // NumberFormatException, which shows the messageError toast and sends nothing.
        final double width, height, initialWidth, initialHeight;
        try {
            width = Double.parseDouble(digitalSignatureWidthTextFieldVni.getText());
            height = Double.parseDouble(digitalSignatureHeightTextFieldVni.getText());
            initialWidth = Double.parseDouble(digitalSignatureInitialWidthTextFieldVni.getText());
            initialHeight = Double.parseDouble(digitalSignatureInitialHeightTextFieldVni.getText());
        } catch (NumberFormatException ex) {
            new Toast(digitalSignatureSettingBundle.getString("messageError")).show();
            return;
        }
        // The update is sent only when the connectivity check reports a connection; otherwise the
        // save silently does nothing.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,t -> {
            if(t){
                showProcessBar();
                ObservableList<DigitalSignatureUpdates> observableList = digitalSignatureHelps.updateInfoDigitalSignature(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        "00",
                        "000011",
                        id,
                        width,
                        height,
                        initialWidth,
                        initialHeight,
                        fileId
                );
                // An alert is shown only when the list is non-empty and the first result's code is
                // 0. isData then chooses a success INFORMATION alert or an ERROR alert; any other
                // code shows nothing but still dismisses the overlay.
                listChangeListenerUpdate = new ListChangeListener<DigitalSignatureUpdates>() {
                        @Override
                    public void onChanged(Change<? extends DigitalSignatureUpdates> change) {
                        if(!change.getList().isEmpty() && change.getList().get(0).getCode() == 0){
                            if(change.getList().get(0).isData()){
                                alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                                alertInfo.setTitleText(digitalSignatureSettingBundle.getString("messageSuccess"));
                            } else {
                                alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                                alertInfo.setTitleText(digitalSignatureSettingBundle.getString("messageError"));
                            }
                            // showAndWait must run on the JavaFX application thread, so it is
                            // queued there; the listener goes on to dismiss the overlay and detach
                            // without waiting for the alert to close.
                            javafx.application.Platform.runLater(()-> {
                                alertInfo.showAndWait();
                            });
                        }
                        dismissProcessBar();
                        observableList.removeListener(listChangeListenerUpdate);
                    }
                };
                observableList.addListener(listChangeListenerUpdate);
            }
        });
    }

    /**
     * Null or empty input returns at once. If checkFormatMedia returns true for any file, the
     * validation toast appears and none of the files is uploaded.
     */
    private void uploadFiles(AttachFile... files) {
        if (files == null || files.length == 0) return;
        for(int i = 0; i < files.length; i++){
            if (ComponentUtils.checkFormatMedia(files[i].getFileExtension())) {
                new Toast(digitalSignatureSettingBundle.getString("check-validate-file")).show();
                return;
            }
        }
        // The upload runs on a daemon thread, so it does not block the UI and does not keep the
        // JVM alive on exit. It is built from account entries 0 to 2.
        Runnable taskR = () -> {
            UploadFileTask uploadFileTask = new UploadFileTask(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)
            );
            uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask(){
                @Override
                public void onSuccess(List<AttachFileResponse> response) {
                    // Only the first response is kept per upload; repeated picks add further
                    // entries, but only the last entry is used when saving.
                    attachFilesUpload.add(response.get(0));
                    new Toast(response.get(0).getName() + " đã tải lên thành công").show();
                }

                @Override
                public void onFailure(String msg) {
                    // The failure toast is queued on the JavaFX application thread through
                    // runLater.
                    javafx.application.Platform.runLater(() ->
                            new Toast(digitalSignatureSettingBundle.getString("messageError")).show());
                }
            });
            uploadFileTask.execute(files);
        };
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Builds the upload descriptor from the file name, its lowercased extension and the file
     * itself.
     */
    private AttachFile getAttachFile(File file) {
        String fileName = file.getName();
        String fileExt = getExtensionWith(fileName);
        return new AttachFile(fileName, fileExt, file);
    }

    /**
     * Takes the text after the last dot and lowercases it; for example, "Sign.PNG" gives "png".
     * With no dot, lastIndexOf returns -1, so the index is 0 and the whole name comes back
     * lowercased, e.g. "signature".
     */
    private String getExtensionWith(String fileSource) {
        String ext = fileSource.substring(fileSource.lastIndexOf(".") + 1);
        return ext.toLowerCase();
    }

    /**
     * The lookups and removeInputControl run only on iOS; the drag-defocus and nofocus calls run
     * on every platform. The org text area gets nofocusInputControl but no drag-defocus.
     */
    public void initCustomIOS()  {
        if (Platform.isIOS()){
            TextFieldDetector.Lookup(digitalSignatureSettingView).settingTextField(ModeTextField.LIGHT);
            TextAreaDetector.Lookup(digitalSignatureSettingView).settingTextArea(ModeTextField.TEXT_AREA);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentUtils.defocusInputFieldOnDrag(digitalSignaturePhoneNumberTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(digitalSignatureWidthTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(digitalSignatureHeightTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(digitalSignatureInitialWidthTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(digitalSignatureInitialHeightTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(signerFullnameTextFieldVni, contentTopVBox);
        ComponentUtils.defocusInputFieldOnDrag(signerEmailTextFieldVni, contentTopVBox);
        ComponentCustomIOS.nofocusInputControl(digitalSignaturePhoneNumberTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(digitalSignatureWidthTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(digitalSignatureHeightTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(digitalSignatureInitialWidthTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(digitalSignatureInitialHeightTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(signerFullnameTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(signerEmailTextFieldVni);
        ComponentCustomIOS.nofocusInputControl(signerOrgTextAreaVni);
    }

}
