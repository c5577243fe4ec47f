/*
 * Drives a screen where the user records a decision on a reflect item (number, content, kind, date
 * and at least one uploaded attachment) and submits it to a service hub endpoint. initialize wires
 * the view. Each time it becomes visible, the app bar and floating send button take the event name
 * from ServiceCache. On shown, connectivity is checked, then the inputs are cleared and decision
 * kinds are loaded into a combo box. On hidden, fields and attachments are cleared. Gallery,
 * camera and file-chooser picks go through uploadFiles, which shows placeholder rows, uploads on a
 * daemon thread and stores each server response in attachFilesUpload. Both the kinds request and
 * the submit return observable lists that fill later, so their results are handled in list-change
 * listeners.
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
import com.gluonhq.charm.glisten.control.LifecycleEvent;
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
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.reflect.model.DecisionKind;
import com.dorrira.reflect.model.DecisionKinds;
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
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * fxml : make_decison_reflect.fxml
 */
public class MakeDecisionReflectController {

    /**
     * Written to only by getView, when the FXML resource cannot be loaded.
     */
    private static final Logger LOG = Logger.getLogger(MakeDecisionReflectController.class.getName());

    @FXML private Button attachCameraButton;
    @FXML private Label attachFileLabel;
    /**
     * Holds one row per attachment: FileUploadTemporaryController rows while an upload runs, and
     * FileUploadController rows for finished uploads, rebuilt from attachFilesUpload after each
     * success or delete.
     */
    @FXML VBox attachFileVBox;
    @FXML private Button attachPhotoButton;
    @FXML private Button attachRecordingButton;
    @FXML private Button chooseTypeDecisionButton;
    @FXML private Button decisionContentButton;
    @FXML private TextAreaVni decisionContentTextArea;
    @FXML private HBox decisionDateHBox;
    @FXML private TextFieldVni decisionNumberTextField;
    /**
     * Built in intialFabForward. Its text is reset to the event name on every show, it is hidden
     * on hide, and it is shown again when the error alert's showing state changes.
     */
    FloatingActionButton fabForward;
    ResourceBundle forwardBundle;
    @FXML private View handleView;
    private LoadDataWaitController loadDataWaitController;
    @FXML private VBox mainVBox;
    private String nameForm;
    @FXML private AppBar nssAppBar;
    @FXML private VBox selectAttachFileVBox;
    private Toast toast;


    /**
     * Kept in a field so the anonymous listener can remove itself from the result list after
     * handling its first change.
     */
    ListChangeListener<ReflectHandles> listChangeListenerResult = null;

    /**
     * Replaced by a fresh success or error Alert for each submit result; the latest instance is
     * the one queued for display.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

    /**
     * Starts at 0 and is overwritten in forward from the kind button's id, so the next combo box
     * load pre-checks the kind used in the last submit.
     */
    private int decisionType = 0;
    /**
     * Set from DateUtils.convertLongLocalDate in forward; it keeps its previous value (0 at first)
     * when the picker returns no date.
     */
    private long decisionDate = 0;
    public NSSComboBox nssComboBoxDecision = new NSSComboBox();
    public NSSDatePicker decisionDateNSSDatePicker = new NSSDatePicker(LocalDate.now());

    private ReflectHelps reflectHelps = new ReflectHelps();

    /**
     * Server responses for finished uploads. Their ids are sent on submit, checkValidate requires
     * at least one, and the list is cleared when the view hides.
     */
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();
    private boolean isInit = true;

    public void initialize () {

        // create all componet for screen
        initialComponent();

        // The showing listener calls fabForward.setText even though the button is created further
        // down. This only works because showing changes after initialize has returned.
        initialShowingProperty();

        intialOnShown();

        // fab forward
        intialFabForward();

        initialOnHidden();
        // attach file
        initEvenForAttachButon();

    }

    private void intialFabForward() {
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event ->{
            // forward runs only when ComponentUtils.isDoubleClick returns false.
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
            // The reset and the kinds load run only when the callback reports a connection;
            // otherwise the fields keep whatever they held.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,internet ->{
                if (internet){
                    resetView();
                    // initial data
                    initialData();
                }
            });

        });

    }

    private void initialShowingProperty() {
        handleView.showingProperty().addListener((value, oldValue, newValue) -> {
            // Read on every showing change, hiding included, but used for the title and button
            // text only when the view becomes visible.
            nameForm = ServiceCache.getValue("Event_Name");
            if (newValue){
                ComponentUtils.setVisibleAppBar();
                // Hidden on each show; on iOS a tap on the number field makes it visible again.
                decisionContentButton.setVisible(false);
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    HelpSwitchView.prepareEventBack("DETAIL_REFLECT");
                }));

                nssAppBar.setTitleText(nameForm);
                fabForward.setText(nameForm);
            }

        });

    }

    private void initialComponent() {
        //get resouce bundle
        forwardBundle = ResourceBundle.getBundle("com.dorrira.reflect.list.views.reflect",DocumentManager.VI_LOCALE);
        // set Style share
        TransitionUtils.setTransitionView(handleView);

        initCustomIOS();

        // A release anywhere on the view is consumed and the keyboard is hidden.
        handleView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(handleView);
        });
        // iOS: show decisionContentButton when the number field is tapped, hide it when the button is tapped
        if (Platform.isIOS()){
            decisionNumberTextField.setOnMouseReleased(event -> {
                event.consume();
                decisionContentButton.setVisible(true);
            });
            decisionContentButton.setOnMouseReleased(event -> {
                event.consume();
                decisionContentButton.setVisible(false);
            });

        }
        //init decisionDateNSSDatePicker
        decisionDateHBox.getChildren().add(decisionDateNSSDatePicker);
        // Typing into the date field is switched off with setDisableInput(true); forward reads the
        // date back through getDatePickerValue.
        decisionDateNSSDatePicker.setDisableInput(true);
        decisionDateNSSDatePicker.showNSSDatePicker();
    }

    private void initialOnHidden() {
        // The chosen kind is not touched here; the button id returns to "0" only when
        // createComboboxDecision runs on the next shown.
        handleView.setOnHidden(event -> {
            // khi onhidden đi clear data để sử dụng cho lần sau
            fabForward.hide();
            this.attachFileVBox.getChildren().clear();

            this.attachFilesUpload.clear();
            decisionContentTextArea.clear();
            decisionNumberTextField.clear();
        });

    }

    /**
     * creat nssComboBoxDecision
     */
    public void createComboboxDecision() {

        // Id "0" marks "no kind chosen": checkValidate rejects it, and forward parses the id as
        // the numeric kind, so any other id must parse as an int.
        this.chooseTypeDecisionButton.setText("Chọn loại quyết định");
        this.chooseTypeDecisionButton.prefWidthProperty().bind(this.decisionContentTextArea.widthProperty());
        this.chooseTypeDecisionButton.setId("0");
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet ->{
            if (internet) {

                // get list decisiontype
                ObservableList<DecisionKinds> listDecisionKinds = reflectHelps.getKindDecisionOfReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),  DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07","070030",  DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // Only the first DecisionKinds element is read. If the list or its data is empty,
                // the combo box is not initialised, the button keeps id "0", and validation blocks
                // submit.
                listDecisionKinds.addListener((ListChangeListener.Change<? extends DecisionKinds> change) -> {

                    if (!change.getList().isEmpty()){
                        ObservableList<DecisionKind> observableListTemp = FXCollections.observableArrayList(change.getList().get(0).getData());
                        if (!change.getList().get(0).getData().isEmpty()){
                            ObservableList<ComboBoxData> values = convertComboBoxValues(FXCollections.observableArrayList(change.getList().get(0).getData()), decisionType);
                            // Entry values are DecisionKind ids as strings, built by
                            // convertComboBoxValues with the current decisionType pre-checked.
                            this.nssComboBoxDecision.initComboBox(this.chooseTypeDecisionButton, values);
                        }
                    }
                });
            }

        });
    }

    private void initialData() {

        createComboboxDecision();
    }

    private void forward() {
        if (checkValidate()) {
            showProcessBar();
            // The cache may hold the text "null", which maps to 0. For example, "125" gives 125L
            // and "null" gives 0L; the same applies to Event_Value below.
            long reflectId = Long.parseLong("null".equals(ServiceCache.getValue("REFLECT_ID")) ? "0": ServiceCache.getValue("REFLECT_ID"));
            int eventValue = Integer.parseInt("null".equals(ServiceCache.getValue("Event_Value")) ? "0": ServiceCache.getValue("Event_Value"));

            // Ids are collected in the order the uploads finished and were added to
            // attachFilesUpload.
            List<Integer> fileAttachments = new ArrayList<>();
            for (int i=0 ; i< attachFilesUpload.size(); i++){
                fileAttachments.add(attachFilesUpload.get(i).getId());
            }

            String decisionNumber = this.decisionNumberTextField.getText();
            String decisionContent = this.decisionContentTextArea.getText();
            String content = "";

            LocalDate decisionDateLocalDate =  this.decisionDateNSSDatePicker.getDatePickerValue();
            // With no picked date, the earlier decisionDate is sent unchanged.
            if(decisionDateLocalDate != null ) {
                this.decisionDate = DateUtils.convertLongLocalDate(decisionDateLocalDate);
            }
            decisionType = Integer.parseInt(this.chooseTypeDecisionButton.getId());

            // Account entry 0 is the server base that the endpoint path is appended to; entries 1
            // to 3 are passed through as given, along with the fixed code pair "07","070008".
            ObservableList<ReflectHandles> result = reflectHelps.handlingReflect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),  DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "07","070008",
                    reflectId, eventValue, 0L,content,
                    decisionNumber, decisionType,decisionDate,decisionContent,"","","","","","",
                    fileAttachments, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));


            // Acts on the first change of the result list only. Whether or not that change left
            // the list empty, the listener removes itself at the end.
            this.listChangeListenerResult = new ListChangeListener<ReflectHandles>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends ReflectHandles> change) {

                    if (!change.getList().isEmpty()) {
                        hidenProcessBar();
                        // A first result code of 0 takes the success branch; any other code shows
                        // the error alert.
                        if(change.getList().get(0).getCode() == 0) {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                            alertInfo.setTitleText(forwardBundle.getString("messageSuccess"));

                            // Moves on to the reflect list once the alert has closed.
                            alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                // showingProperty flips on both open and close; navigation to
                                // "reflect_list" happens only once the alert has closed.
                                if (isShowing) {
                                    return;
                                }
                                HelpSwitchView.prepareEventGoToNext("reflect_list");
                            });
                            // The cached reflect list is emptied and IsNotificatinView is set to
                            // "false" before the alert is shown.
                            ObservableListCache.obsListReflectList.clear();
                            ServiceCache.setKeyValue("IsNotificatinView", "false");
                            resetView();


                        } else {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                            alertInfo.setTitleText(forwardBundle.getString("messageError"));
                            // An invalidation listener, so it runs on the alert's showing changes
                            // and shows the send button again.
                            alertInfo.showingProperty().addListener(observable -> {
                                fabForward.show();
                            });
                        }
                        // Queues the modal alert on the JavaFX application thread instead of
                        // blocking inside the change notification.
                        javafx.application.Platform.runLater(()-> {
                            alertInfo.showAndWait();
                        });

                    }
                    result.removeListener(listChangeListenerResult);
                }
            };

            result.addListener(listChangeListenerResult);
        }
    }

    public void resetView() {
        decisionContentTextArea.clear();
        decisionNumberTextField.clear();

    }

    /**
     *  hiển thị data cho combox decisionKinds
     * @param list decision kinds to show
     * @param typeDecisionId id of the kind to mark as checked
     * @return combo box entries
     */
    public ObservableList<ComboBoxData> convertComboBoxValues(ObservableList<DecisionKind> list, int typeDecisionId) {
        // Example: kinds {3,"A"} and {5,"B"} with typeDecisionId 5 give ("A","3") unchecked and
        // ("B","5") checked. With 0, nothing is checked unless some kind has id 0.
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

        for (int i = 0; i < list.size(); i++) {
            ComboBoxData comboBoxData = new ComboBoxData(list.get(i).getName(),
                    String.valueOf(list.get(i).getId()));
            if(typeDecisionId == list.get(i).getId()) {
                comboBoxData.setCheck(true);
            }
            values.add(comboBoxData);
        }

        return values;
    }


    private void initEvenForAttachButon() {
        // Only the gallery and camera buttons get handlers here; chooseFile is a separate public
        // entry point.
        choosePhotoAttach();
        choosePhotoCameraAttach();
    }

    private void choosePhotoAttach() {
        attachPhotoButton.setOnMouseReleased(event -> {
            // The event is consumed only when PicturesService exists. A cancelled pick or a
            // missing image file uploads nothing.
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();
                isInit = false;
                service.loadImageFromGallery().ifPresent(image -> {
                    service.getImageFile().ifPresent(file -> {
                        AttachFile attachFile = getAttachFile(file);
                        List<AttachFile> attachFiles = new ArrayList<>();
                        attachFiles.add(attachFile);
                        // The one-element list and array carry exactly one file into uploadFiles.
                        AttachFile[] fileArray = new AttachFile[1];
                        fileArray = attachFiles.toArray(fileArray);
                        this.uploadFiles(fileArray);
                    });
                });
            });
        });
    }

    private void choosePhotoCameraAttach() {
        attachCameraButton.setOnMouseReleased(event -> {
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();
                isInit = false;
                // On iOS, the keyboard is hidden through the native plugin and focus moves to the
                // label before the camera opens.
                if (Platform.isIOS()) {
                    Services.get(NativePlugin.class).ifPresent(plugin -> {
                        plugin.hiddenKeyBoard();
                    });
                    attachFileLabel.requestFocus();
                }
                service.takePhoto(true).ifPresent(image -> {
                    service.getImageFile().ifPresent(file -> {
                        AttachFile attachFile = getAttachFile(file);
                        List<AttachFile> attachFiles = new ArrayList<>();
                        attachFiles.add(attachFile);
                        AttachFile[] fileArray = new AttachFile[1];
                        fileArray = attachFiles.toArray(fileArray);
                        this.uploadFiles(fileArray);
                    });
                });
            });
        });
    }

    /**
     * dung gluon file chooser để tải file lên server
     */
    public void chooseFile() {
        // Uses FileUtils.getAttachFile rather than this class's getAttachFile. The chosen file is
        // uploaded as a single-element array.
        Services.get(FilesService.class).ifPresent(service -> {
            service.loadFile().ifPresent(loadedFile ->{
                service.getFile().ifPresent(file ->{
                    if (file != null) {
                        AttachFile aFile = FileUtils.getAttachFile(file);
                        AttachFile[] files = new AttachFile[1];
                        files[0] = aFile;
                        this.uploadFiles(files);
                    }
                });
            });

        });
    }

    public void uploadFiles(AttachFile...files) {

            // A null or empty argument does nothing, so no placeholder rows are added.
            if (files == null || files.length == 0) {
                return;
            }

            // Placeholder rows appear at once. When this upload ends only its own placeholders are
            // removed; onSuccess then rebuilds the rows from attachFilesUpload.
            int firstTemp = attachFileVBox.getChildren().size();
            initFileViewTemp(files);
            // Copies this call's placeholder rows, so later removals target exactly them even if
            // other uploads add rows meanwhile.
            List<Node> tempRows = new ArrayList<>(attachFileVBox.getChildren().subList(firstTemp, attachFileVBox.getChildren().size()));

                Runnable taskR = () -> {
                    final UploadFileTask uploadFileTask = new UploadFileTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
                    uploadFileTask.setCallBackUploadTask(new UploadFileTask.CallbackUploadFileTask() {
                        @Override
                        public void onSuccess(List<AttachFileResponse> list) {
                            // Only the first response is stored, giving one entry per call; every
                            // caller here passes a single file.
                            attachFilesUpload.add(list.get(0));
                            // Removes every uploaded-file row plus this call's placeholders,
                            // leaving placeholders of uploads still running; initFile then appends
                            // the rebuilt rows after them.
                            attachFileVBox.getChildren().removeIf(node -> node instanceof FileUploadController || tempRows.contains(node)); //xoa
                            initFile(attachFilesUpload); // khoi tao lai

                            Toast toast = new Toast(list.get(0).getName() + " đã tải lên thành công");
                            toast.show();
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure only this call's placeholders go; attachFilesUpload is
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
     * Appends one FileUploadController per response, in list order, passing this controller to
     * each row.
     */
    public void initFile(List<AttachFileResponse> fileUpload) {

        for (int i=0; i < fileUpload.size(); i++){
            this.attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i), this));
        }
    }

    /**
     * Removes the first response with a matching id, then clears every row and rebuilds from the
     * list. An unknown id changes nothing.
     */
    public void deleteFile(int id) {
        for (int i=0; i < attachFilesUpload.size(); i++){
            if(id == attachFilesUpload.get(i).getId()){
                attachFilesUpload.remove(i);
                this.attachFileVBox.getChildren().clear(); //xoa
                initFile(attachFilesUpload); // khoi tao lai
                break;
            }
        }
    }

    public AttachFile getAttachFile(File file) {
        String name = file.getName();
        String fileExtension = getExtensionWith(name);
        AttachFile attachFile = new AttachFile(name, fileExtension , file);
        return attachFile;
    }

    /**
     * Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg". With no dot,
     * lastIndexOf gives -1, so "README" gives "readme".
     */
    public String getExtensionWith(String fileName ) {

        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.toLowerCase();
    }

    /**
     * Checks run in this order and stop at the first failure with a toast. Fields are tested with
     * isEmpty, so spaces alone pass.
     */
    private boolean checkValidate() {

        if(this.decisionNumberTextField.getText().isEmpty()) {
            toast = new Toast("Chưa nhập số quyết định!");
            toast.show();
            return false;
        } else if(this.decisionContentTextArea.getText().isEmpty()) {
            toast = new Toast("Chưa nhập nội dung!");
            toast.show();
            return false;
        } else if(this.chooseTypeDecisionButton.getId().equals("0")) {
            toast = new Toast("Chưa chọn loại quyết định!");

            toast.show();
            return false;
        }  else if(this.attachFilesUpload.isEmpty()) {
            toast = new Toast("Chưa có đa phương tiện đính kèm nào");
            toast.show();
            return false;
        }

        return true;
    }

    /**
     * The wait overlay is created on first use and reused. mainVBox is disabled so the form cannot
     * be edited while a submit is pending.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(this.handleView);
        }

        loadDataWaitController.show();

        mainVBox.setDisable(true);

    }

    /**
     * Called from the submit result listener once a non-empty result arrives; it re-enables the
     * form.
     */
    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        mainVBox.setDisable(false);
    }

    /**
     * Adds one placeholder row per file, in array order, at the end of attachFileVBox.
     */
    public void initFileViewTemp(AttachFile[] fileUploads) {
        for (int i=0; i < fileUploads.length; i++){
            this.attachFileVBox.getChildren().add(new FileUploadTemporaryController(fileUploads[i]));
        }
    }

    /**
     * FXMLLoader.load builds a new view with its own controller instance. On an IOException the
     * error is logged and an empty View is returned instead.
     */
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(MakeDecisionReflectController.class.getResource("make_decison_reflect.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.reflect.citizen: %s", "no load file make_decison_reflect.fxml"));
            view = new View();
        }

        return view;

    }

    /**
     * Text detectors and input removal are set up on iOS only; nofocusInputControl is applied to
     * both fields on every platform.
     */
    public void initCustomIOS(){
        if (Platform.isIOS()) {
            // was update detect Mode
            TextAreaDetector.Lookup(handleView).settingTextArea(ModeTextField.TEXT_AREA);
            // was update detect Mode
            TextFieldDetector.Lookup(handleView).settingTextField(ModeTextField.LIGHT);
            // xoa click ra khoi ios
            ComponentCustomIOS.removeInputControl();
        }

        ComponentCustomIOS.nofocusInputControl(this.decisionNumberTextField);
        ComponentCustomIOS.nofocusInputControl(this.decisionContentTextArea);
    }



}
