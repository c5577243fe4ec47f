/*
 * Drives a form for creating an assignment. Each time the view is shown it asks a remote service
 * for a generated code number and a department list. The user checks departments, marks one of
 * them as the main one, picks a date range and attaches files, which are uploaded on background
 * threads. Three pieces of state carry the form to submission: mapProcess holds the checked
 * departments keyed by id string, mainChoiceReciever holds the id of the main one, and
 * attachFilesUpload holds the upload responses. forward() turns that state into a request. Remote
 * calls hand back observable lists that fill in later, so each caller adds a change listener to
 * react when the data arrives.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.AudioRecordingService;
import com.gluonhq.charm.down.plugins.FilesService;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NSSVideoUIImageSerVice;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.PicturesService;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.service.UploadFileTask;
import com.dorrira.filepicker.service.UploadTaskCallBack;
import com.dorrira.filepicker.views.FileUploadController;
import com.dorrira.filepicker.views.FileUploadTemporaryController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelorganization.model.Organizations;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.organization.model.Organization;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.NumberIncurred;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.task.model.taskhandling.TaskHelps;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class ImmediateAssignmentController {

    @FXML
    private Button attachCameraButton;

    @FXML
    private Button attachFileButton;

    @FXML
    VBox attachFileVBox;

    @FXML
    private Button attachPhotoButton;

    @FXML
    private Button attachRecordingButton;

    @FXML
    private Button attachVideoButton;
    /**
     * Holds the most recent audio chunk file built by the recording listener in
     * startRecordAudioAttach.
     */
    private File audioFile;

    @FXML
    private CheckBox chooseAllReceiverCheckBox;
    @FXML
    Label codeAssignLabel;

    @FXML
    private Label codeAssignTitleLabel;

    @FXML
    private VBox confirmationCompletedVBox;
    
    @FXML
    private TextAreaVni contentTextArea;

    @FXML
    private Label contentTitleLabel;

    @FXML
    private VBox departmentReceiveVBox;

    @FXML
    private Label departmentTitleLabel;

    @FXML
    private VBox departmentVBox;

    @FXML
    private ScrollPane directorateScrollPane;
    
    /**
     * The send button, created in initialize(). The date pickers hide it while their popup is
     * open, forward() hides it while a request is pending, and the view hides it when it is
     * hidden.
     */
    FloatingActionButton fabChange;

    private NSSDatePicker fromDatePicker;

    @FXML
    private VBox fromDateVBox;

    @FXML
    private View immediateAssignmentView;

    LoadDataWaitController loadDataWaitController;
    
    /**
     * The id of the main department as a string, or null when no department is main.
     * isCheckValidate refuses to submit while this is null.
     */
    private String mainChoiceReciever;
    
    @FXML
    private AppBar nssAppBar;

    public NumberIncurred numberIncurred;
    
    /**
     * Filled later by taskHelps.getNumberIncurred. Only element 0 is read, inside the change
     * listener.
     */
    public ObservableList<NumberIncurred> obsNumberIncurred;

    private GridPane receiverGridPane;

    private Label receiverNameLabel;

    @FXML
    private TextFieldVni searchTextField;

    ResourceBundle taskHandlingBundle;

    @FXML
    private TextFieldVni titleDataTextFieldVni;
    
    @FXML
    private Label titleLabel;

    private NSSDatePicker toDatePicker;

    @FXML
    private VBox toDateVBox;

    /**
     * A new Alert is made for each message and stored here, replacing the old one.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
    private Toast toast = new Toast();

    public FloatingActionButton fab        = null;
    
    public TaskHelps taskHelps = new TaskHelps();
    
    /**
     * Each of these listener fields is assigned just before its listener is added, and the
     * listener sets the field back to null at the end of its first run.
     */
    ListChangeListener<NumberIncurred> listChangeListenergenerateInfo = null;
    ListChangeListener<Integer> listChangeListenerResult = null;
    ListChangeListener<Organizations> listChangeListenerDataDep = null;
    
    public Organizations organizations = new Organizations();
    /**
     * Filled later by organizations.getOrganization. Only element 0's getData() is copied into
     * observableListOrg.
     */
    public ObservableList<Organizations> listOrganizations = FXCollections.observableArrayList();
    /**
     * The departments on screen. Rows, search and select-all all share these Organization objects,
     * so a flag set through any of them is seen by the others and by mapProcess.
     */
    ObservableList<Organization> observableListOrg = FXCollections.observableArrayList();
    
    /**
     * Sent to createAssignment as is. Nothing in this class assigns it, so it goes out as 0.
     */
    private long                        workAriseId   = 0;
    private String title             = "";
    private String content             = "";
    /**
     * Rebuilt in forward() from mapProcess as lightweight (id, main flag) copies.
     * createListDepartmentReceiveVBox also empties it on every redraw.
     */
    private List<Organization>           recipients   = new ArrayList<>();
    /**
     * Both due times are the long values returned by DateUtils.convertLongLocalDate. They are
     * refreshed by forward() and checkValidateDate() and compared against today's converted value.
     */
    private long                        fromDueTime   = 0;
    private long                        toDueTime         = 0;
    
    //Luu co quan xu ly : chon phong ban
    Map<String, Organization> mapProcess = new HashMap<>();
    
    //upload file
    List<AttachFileResponse> attachFilesUpload = new ArrayList<>();
    
    /**
     * Loads the view from immediateassignment.fxml. On an IOException it prints the trace and
     * returns an empty View rather than null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(com.dorrira.task.taskhandling.views.immediateassignment.ImmediateAssignmentController.class.getResource("immediateassignment.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);

        // The view, which is already injected, is set up with a transition and the iOS input
        // tweaks before any handler is wired.
        TransitionUtils.setTransitionView(immediateAssignmentView);

        initCustomIOS();
        
        // Created here so that showProcessBar and hidenProcessBar always have a controller. It
        // starts hidden.
        loadDataWaitController = new LoadDataWaitController(immediateAssignmentView);
        loadDataWaitController.hidden();
        
        //Get data init when view showing
        immediateAssignmentView.setOnShown(event -> {
            // After returning from the audio recording screen the flag is "true", so the form
            // keeps its entries and only picks up the recording. Any other value reloads the code
            // number, departments and date pickers.
            if("true".equals(ServiceCache.getValue("HAS_RECORD_AUDIO"))) {
                //attach file when recording
                if(!RecordAudioController.attachFilesAudioResponse.isEmpty()) {
                    // Only the first audio response is kept for submission. initFile appends rows
                    // for the audio list below the rows already shown, without clearing them.
                    attachFilesUpload.add(RecordAudioController.attachFilesAudioResponse.get(0));
                    initFile(RecordAudioController.attachFilesAudioResponse);
                    
                    
                }
            } else {
                //get data number of generate and department receive
                initDataNumberGenerate();
                // Department loading is deferred to a later pulse of the FX thread and runs after
                // the number request has been started.
                Platform.runLater(() -> {
                   initDataDepartment();
                });
                
                // The pickers are rebuilt on every reload, so both dates go back to today.
                initDatePicker();
            }
            
        });
        
        //After success create list change to null when select create new
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_CREATE_ASSIGN.addListener(observable -> {
            // This is an invalidation listener, so it reads the property itself. The form is reset
            // only when the property is true. Setting HAS_RECORD_AUDIO to "false" makes the next
            // onShown take the reload branch.
            if(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_CREATE_ASSIGN.get()) {
                ServiceCache.setKeyValue("HAS_RECORD_AUDIO", "false");
                
                resetView();
            }
        });
        
        
        //set app bar when showing
        immediateAssignmentView.showingProperty().addListener((value, oldValue, newValue) -> {
            // The app bar is shared, so it is cleared and given this view's back button and title
            // each time the view becomes visible.
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack(Contants.HOME)));
                nssAppBar.setTitleText("Tạo giao việc");
            }
        });
        
        //Button send new form to request
        fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, (e) -> {
            forward();
        });
        fabChange.setText("Tạo mới");
        fabChange.getStyleClass().add("fab-handle");
        fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        // The button is attached once, here. Later calls only hide or show it.
        fabChange.showOn(immediateAssignmentView);
        
        //checkbox all receiver
        chooseAllReceiverCheckBox.setOnMouseReleased(event -> {
            chooseAllReceiverCheckBoxAction();
        });
        
        //search on department receive
        searchTextField.textProperty().addListener((value, oldValue , newValue) -> {
            // Every keystroke filters the department list and redraws it.
            searchDepartmentAction(newValue);
        });
        
        // Hiden button evenl
        immediateAssignmentView.setOnHidden(e -> {
            fabChange.hide();
        });
        
        //remove focus textfield and textarea
        immediateAssignmentView.setOnMouseReleased(e -> {
            // A release anywhere on the background is consumed and closes the soft keyboard.
            e.consume();
            ComponentUtils.hiddenKeyboard(immediateAssignmentView);
        });
        
        //init even for attach button
        initEvenForAttachButon();
    }
    
    //init even for attach button
    private void initEvenForAttachButon() {
        //choose file
        attachFileButton.setOnMouseReleased(event -> {
            // Consumed before chooseFile so that the view's own release handler, which hides the
            // keyboard, does not also run.
            event.consume();
            chooseFile();
            
        });
        
        // Attach Photo From Library
        choosePhotoAttach();
        
        // Attach Photo From Camera
        choosePhotoCameraAttach();
        
        // Attach Video From Camera
        recordVideoAttach();
        
        // Recording happens on a separate screen. When the user comes back, onShown checks
        // HAS_RECORD_AUDIO to pick up the file instead of reloading the form.
        attachRecordingButton.setOnMouseReleased(event -> {
            event.consume();
            // The current screen name is copied to PRE_VIEW_HANDLE before navigating to
            // RECORD_AUDIO_VIEW.
            String viewPre = ServiceCache.getValue("screenCurent");
            ServiceCache.setKeyValue("PRE_VIEW_HANDLE", viewPre);
            HelpSwitchView.prepareEventGoToNext("RECORD_AUDIO_VIEW");
        });
        
    }
    
    // Attach Photo From Library
    private void choosePhotoAttach() {
        attachPhotoButton.setOnMouseReleased(event -> {
            // The event is consumed only when a PicturesService exists. If the user cancels, an
            // Optional is empty and nothing is uploaded.
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();
                service.loadImageFromGallery().ifPresent(image -> {
                    service.getImageFile().ifPresent(file -> {
                        AttachFile attachFile = getAttachFile(file);
                        List<AttachFile> attachFiles = new ArrayList<>();
                        attachFiles.add(attachFile);
                        
                        // toArray fills the given one-slot array because the list has exactly one
                        // element. The same array then comes back.
                        AttachFile[] fileArray = new AttachFile[1];
                        fileArray = attachFiles.toArray(fileArray);
                        
                        uploadFiles(fileArray);
                    });
                });
            });
        });
        
    }
    
    // Attach Photo From Camera
    private void choosePhotoCameraAttach() {
        attachCameraButton.setOnMouseReleased(event -> {
            Services.get(PicturesService.class).ifPresent(service -> {
                event.consume();

                // On iOS the keyboard is hidden and focus moves to a label before the camera
                // opens, so no text control keeps focus underneath it.
                if (com.gluonhq.charm.down.Platform.isIOS()) {
                    Services.get(NativePlugin.class).ifPresent(p -> p.hiddenKeyBoard());
                    codeAssignTitleLabel.requestFocus();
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
    
    //record video attach
    private void recordVideoAttach() {
        attachVideoButton.setOnMouseReleased(e -> {
            Services.get(NSSVideoUIImageSerVice.class).ifPresent(video -> {
                e.consume();
                
                // An empty Optional, meaning no recording, becomes null here and skips the upload.
                Optional<File> optionalVideoUIImage = video.videoRecording();

                File file = optionalVideoUIImage.orElse(null);
                if(file != null) {
                    AttachFile aFile = FileUtils.getAttachFile(file);
                    AttachFile files[] = new AttachFile[1];
                    files[0] = aFile;
                    uploadFiles(files);
                }
                
            });
        });
    }
    
    //recording
    private void startRecordAudioAttach() {
         // The audio folder is cleared first so that only chunks from this recording reach the
         // listener. Each chunk name added to the service's list becomes a File in that folder and
         // is uploaded on its own.
         Services.get(AudioRecordingService.class).ifPresent(audioService -> {
             audioService.clearAudioFolder();
             audioService.getAudioChunkFiles().addListener((ListChangeListener.Change<? extends String> change) -> {
                 while (change.next()) {
                     if (change.wasAdded()) {
                    
                         for (final String fileName : change.getAddedSubList()) {
                              audioFile = new File(audioService.getAudioFolder(), fileName);
                              AttachFile aFile = FileUtils.getAttachFile(audioFile);
                              AttachFile files[] = new AttachFile[1];
                              files[0] = aFile;
                              uploadFiles(files);
                              
                         }
                     }
                 }
             });
             // Recording starts only after the listener is attached, so the first chunk also
             // triggers an upload.
             audioService.startRecording(44100, 16, 2, 60);
         });
    }
    
    // stop recording
    private void stopRecordAudioAttach() {
        Services.get(AudioRecordingService.class).ifPresent(audioService -> {
            audioService.stopRecording();
        });
    }
    
    /**
     * Builds an AttachFile from the file's name, its lower-cased extension and the File itself.
     */
    public AttachFile getAttachFile(File file) {
        
          String name = file.getName();
          String fileExtension = getExtensionWith(name);
          AttachFile attachFile = new AttachFile(name, fileExtension, file);

        return attachFile;
    }
    
    // get extension of file
    public String getExtensionWith(String fileName) {
        
        // lastIndexOf returns -1 when there is no dot, so +1 gives 0 and the whole name becomes
        // the extension. For example "Report.PDF" gives "pdf" and "README" gives "readme".
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            
        return extension.toLowerCase();
    }
    
    // choose file from storage
    public void chooseFile() {
        // Nested Optionals: nothing is uploaded unless the service exists, a file was loaded and
        // getFile returns one.
        Services.get(FilesService.class).ifPresent(service -> {
            service.loadFile().ifPresent(loadedFile -> {
                service.getFile().ifPresent(selectedFile -> {
                    if(selectedFile != null) {
                        AttachFile aFile = FileUtils.getAttachFile(selectedFile);
                        AttachFile files[] = new AttachFile[1];
                        files[0] = aFile;
                        uploadFiles(files);
                        
                    } 
                  });
              });
          });
    }
    
    // upload file to server DMS
    public void uploadFiles(AttachFile... files) {

        // A null or empty argument returns before any placeholder row is added or any thread is
        // started.
        if (files == null || files.length == 0) {
            return;
        }

        // Placeholder rows appear at once on the FX thread. A successful upload clears
        // attachFileVBox, which removes them, and redraws from attachFilesUpload.
        initFileViewTemp(files);
        
        
        Runnable taskR = () -> {
            // Uses the first three account entries, the same ones the data requests use. Index 0
            // is the server base that the other requests append a path to.
            UploadFileTask uploadFileTask = new UploadFileTask(
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));

            uploadFileTask.setCallBackUploadTask(new UploadTaskCallBack() {
                @Override
                public void successful(List<AttachFileResponse> attFileResponses) {
                    // The callback runs on the upload thread, so the list and the nodes are
                    // changed only inside runLater on the FX thread.
                    Platform.runLater(() -> {
                        for (AttachFileResponse fileResponse : attFileResponses) {
                            attachFilesUpload.add(fileResponse);
                        }
                        /*Display the file icon and remove option for each uploaded image*/
                        attachFileVBox.getChildren().clear();
                        initFile(attachFilesUpload);
                    });
                }

                @Override
                public void failed(String logMessage) {
                    // On failure or cancel only a toast appears. attachFileVBox is not cleared, so
                    // the placeholder rows stay on screen.
                    Platform.runLater(() -> {
                        Toast toast = new Toast("Tải file lên lỗi");
                        toast.show();
                    });
                }

                @Override
               public void cancelled() {
                   Platform.runLater(() -> {
                       Toast toast = new Toast("Tiến trình tải lên bị hủy");
                       toast.show();
                   });
               }
            });

            uploadFileTask.execute(files);
        };
        // A daemon thread, so a pending upload does not keep the JVM running at exit.
        Thread thread = new Thread(taskR);
        thread.setDaemon(true);
        thread.start();
    }
    
    //delete file
    public void deleteFile(int id) {
        // Removes only the first response whose id matches and redraws the list. An unknown id
        // changes nothing.
        for(int i = 0; i < attachFilesUpload.size(); i++) {
            if(id == attachFilesUpload.get(i).getId()) {
                attachFilesUpload.remove(i);
                attachFileVBox.getChildren().clear();
                initFile(attachFilesUpload);
                break;
            }
        }
    }
    
    //list view to choose file attach
    public void initFile(List<AttachFileResponse> fileUpload) {
        /*Display the file icon and remove option for each uploaded image*/
        // Appends rows without clearing attachFileVBox, so callers clear it first when they want a
        // full redraw.
        for (int i = 0; i < fileUpload.size(); i++) {
            // Each row gets this controller, through which a row can call back into this class.
            attachFileVBox.getChildren().add(new FileUploadController(fileUpload.get(i), this));
        }
    }
    
    /**
     * Clears selections, text, the main choice and attachments. The date pickers, the code label,
     * the search text and the select-all checkbox are left as they are.
     */
    private void resetView() {
        mapProcess.clear();
        mainChoiceReciever = null;
        titleDataTextFieldVni.clear();
        contentTextArea.clear();
        departmentReceiveVBox.getChildren().clear();
        observableListOrg.clear();
        attachFilesUpload.clear();
        attachFileVBox.getChildren().clear();
    }
    
    // Start Handle data generate number
        private void initDataNumberGenerate() {
            // The request runs only when a connection is available. Otherwise the code label keeps
            // its previous text and numberIncurred is not rebuilt.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if (internet) {
                    obsNumberIncurred = taskHelps.getNumberIncurred(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "05", "050201", 
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    
                    //init code when create assignment
                    listChangeListenergenerateInfo = list -> {
                        // Runs when the list fills in and reads only its first entry.
                        int numberFirst = obsNumberIncurred.get(0).getFirstNumber();
                        int numberLast = obsNumberIncurred.get(0).getLastNumber();
                        
                        String compareNumberText = String.valueOf(numberFirst);
                        String compareNumberTextLast = String.valueOf(numberLast);
                        
                        // A number with more than three characters shows "999/" plus the code. For
                        // example firstNumber 1234 gives "999/…", and so does -100, because the
                        // minus sign counts.
                        if(compareNumberText.length() > 3 ||  compareNumberTextLast.length() > 3) { 
                            codeAssignLabel.setText("999/" + obsNumberIncurred.get(0).getCodeNumber());
                        } else {
                            // The next number is firstNumber + 1. For example 7 becomes 8 and is
                            // shown as "008/" plus the code, while 90 becomes 91, which is above
                            // 90, so "999/" is shown and an alert is raised.
                            numberFirst++;
                            
                            if(numberFirst > 90) {
                                codeAssignLabel.setText("999/" + obsNumberIncurred.get(0).getCodeNumber());
                                
                                alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                                alertInfo.setHeaderText(Contants.INFORMATION);
                                alertInfo.setContentText("!");

                                alertInfo.show();
                                
                            } else {
                                codeAssignLabel.setText(String.format("%03d", numberFirst)+"/" + obsNumberIncurred.get(0).getCodeNumber());
                            }
                            
                            // numberIncurred is rebuilt only in this branch. In the "more than
                            // three characters" case it keeps its previous value, which is null on
                            // the first load, and forward() sends that value.
                            numberIncurred = new NumberIncurred();
                            numberIncurred.setGenerateNumberId(obsNumberIncurred.get(0).getGenerateNumberId());
                            numberIncurred.setCodeNumber(obsNumberIncurred.get(0).getCodeNumber());
                            // Parsing the string form of numberFirst gives back numberFirst, which
                            // is already incremented.
                            numberIncurred.setFirstNumber(Integer.parseInt(numberFirst+""));
                            numberIncurred.setLastNumber(obsNumberIncurred.get(0).getLastNumber());
                        }

                        listChangeListenergenerateInfo = null;
                    };
                    
                    obsNumberIncurred.addListener(listChangeListenergenerateInfo);
                }
            });
        }
    
    /**
     * Department process : Main process and Support process
     * 
     * Get data Department of login user
     */
    @SuppressWarnings("unchecked")
    private void initDataDepartment() {
        // The partition value is read from the cache before the connectivity check and passed
        // along with the department request.
        String partitionValue = ServiceCache.getValue("partitionValue");

        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {

                listOrganizations = organizations.getOrganization(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010007", 
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                        partitionValue);

                // Builds fresh Organization objects with both flags false from the first response
                // entry. A reload therefore starts with nothing checked, although mapProcess is
                // cleared only by resetView or select-all.
                listChangeListenerDataDep = list -> {
                    observableListOrg.clear();
                    for(int i = 0; i < listOrganizations.get(0).getData().size(); i++) {
                        Organization organizationInput = new Organization();
                        organizationInput.setCheck(false);
                        organizationInput.setMainReceive(false);
                        organizationInput.setOrganizationId(listOrganizations.get(0).getData().get(i).getOrganizationId());
                        organizationInput.setOrganizationName(listOrganizations.get(0).getData().get(i).getOrganizationName());
                        observableListOrg.add(organizationInput);
                    }
                    // The rows are drawn from the freshly filled observableListOrg.
                    createListDepartmentReceiveVBox(observableListOrg);
                };
                
                listOrganizations.addListener(listChangeListenerDataDep);
                
            }
        });
    }
    
    //Init datePicker fromDate and toDate
    public void initDatePicker() {
        //Init fromDatePicker
        fromDateVBox.getChildren().clear();
        // Both pickers start at today, and typed input is disabled so dates come only from the
        // picker popup.
        fromDatePicker = new NSSDatePicker(LocalDate.now());
        fromDatePicker.setDisableInput(true);
        fromDatePicker.showNSSDatePicker();
        
        // The send button is hidden while the popup is open so it does not cover the calendar.
        fromDatePicker.getDatePicker().setOnShowing((event) -> {
            fabChange.hide();
        });
        fromDatePicker.getDatePicker().showingProperty().addListener(observable -> {
            // The listener fires on every change of showing and acts only when the popup has
            // closed: the button comes back and the dates are checked at once, so a bad choice
            // raises a toast right away.
            if(!fromDatePicker.getDatePicker().showingProperty().get()) {
                fabChange.show();
                checkValidateDate();
            }
        });
        fromDateVBox.getChildren().add(fromDatePicker);
        
        toDateVBox.getChildren().clear();
        toDatePicker = new NSSDatePicker(LocalDate.now());
        toDatePicker.setDisableInput(true);
        toDatePicker.showNSSDatePicker();
        toDatePicker.getDatePicker().setOnShowing((event) -> {
            fabChange.hide();
        });
        toDatePicker.getDatePicker().showingProperty().addListener(observable -> {
            if(!toDatePicker.getDatePicker().showingProperty().get()) {
                fabChange.show();
                checkValidateDate();
            }
        });
        toDateVBox.getChildren().add(toDatePicker);
    }
    
    /**
     * Every call loads a new row from FXML and points receiverGridPane and receiverNameLabel at
     * it. initViewReceiverVBox uses them straight away. On an IOException both fields keep the
     * previous row's nodes.
     */
    public void createGridPane() {
        try {
            receiverGridPane = (GridPane)FXMLLoader.load(ImmediateAssignmentController.class.getResource("department_assign_cell.fxml"));
            receiverNameLabel  = (Label)receiverGridPane.lookup("#receiverNameLabel");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void createListDepartmentReceiveVBox(ObservableList<Organization> list) {
        // Clears the rows and also the recipients list, which forward() refills before it sends.
        departmentReceiveVBox.getChildren().clear();
        recipients.clear();
        //init the receiver list 
        for(int i = 0; i < list.size(); i++) {
            initViewReceiverVBox(list.get(i), departmentReceiveVBox, observableListOrg, i);
        }
    }
    
    //init data recivers
      public void initViewReceiverVBox(Organization organization, VBox box, ObservableList<Organization> list, int index) {
          // A null organization adds no row. Otherwise each call builds one independent row with
          // its own checkbox, label and icon.
          if(null!= organization) {
              createGridPane();

              CheckBox chooseReceiverCheckBox = new CheckBox();
              chooseReceiverCheckBox.setText(null);

              // The checkbox goes in column 0 and the main-receiver icon in column 2, next to the
              // label that the FXML supplies.
              receiverGridPane.add(chooseReceiverCheckBox, 0, 0);

              //Receiver Name
              receiverNameLabel.setText(organization.getOrganizationName());

              //Main receiver process
              VBox imageVBox = new VBox();
              ImageView mainImageView = new ImageView();
              mainImageView.setFitHeight(24);
              mainImageView.setFitWidth(24);

              imageVBox.setAlignment(Pos.CENTER);
              imageVBox.getChildren().add(mainImageView);
              receiverGridPane.add(imageVBox, 2, 0);

              // A checked organization is put back into mapProcess on every redraw. This is how
              // select-all, which only sets flags, gets its entries into the map.
              if(organization.isCheck()) {
                  chooseReceiverCheckBox.setSelected(organization.isCheck());

                  mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
                  mainImageView.setVisible(organization.isCheck());
                  mapProcess.put(String.valueOf(organization.getOrganizationId()), organization);
              } else {
                  chooseReceiverCheckBox.setSelected(organization.isCheck());
                  mainImageView.setVisible(organization.isCheck());

              }

              // The icon picks its image from isMainReceive, while its visibility still comes from
              // isCheck, so an unchecked row shows no icon at all.
              if(organization.isMainReceive()) {
                  mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user.png", DocumentManager.class));
              } else {
                  mainImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
              }

              // The label works as a second toggle: it flips the checkbox by hand and then runs
              // the same add or remove step as the checkbox does.
              receiverNameLabel.setOnMouseReleased(event -> {
                  event.consume();
                  if(!chooseReceiverCheckBox.isSelected()) {
                      chooseReceiverCheckBox.setSelected(true);
                      addDepartmentAction(organization, chooseReceiverCheckBox, mainImageView);
                      // After each addition, checks whether every department is now selected so
                      // the select-all box can be ticked.
                      checkAllReceiver();
                  } else {
                      chooseReceiverCheckBox.setSelected(false);
                      removeDepartmentAction(organization, chooseReceiverCheckBox, mainImageView, list, index);
                  }
              });

              chooseReceiverCheckBox.setOnMouseReleased(event -> {
                  event.consume();
                  if(chooseReceiverCheckBox.isSelected()) {
                      addDepartmentAction(organization, chooseReceiverCheckBox, mainImageView);
                      checkAllReceiver();
                  } else {
                      removeDepartmentAction(organization, chooseReceiverCheckBox, mainImageView, list, index);
                  }
              });

              // A click on the icon makes this organization the only main one. It sets the flag on
              // every entry of the list, stores its id, and redraws. For example, clicking the
              // icon of id 12 sets main for 12, clears main for every other id, and sets
              // mainChoiceReciever to "12".
              imageVBox.setOnMouseReleased(event -> {
                  event.consume();
                  for(int i = 0; i < list.size(); i++) {

                      if(list.get(i).getOrganizationId() != organization.getOrganizationId()) {
                          list.get(i).setMainReceive(false);
                      } else {
                          list.get(i).setMainReceive(true);
                          setMainChoiceReciever(String.valueOf(list.get(i).getOrganizationId()));
                      }
                  }

                  // A full redraw is needed because other rows' icons have to switch image.
                  createListDepartmentReceiveVBox(list);

              });

              box.getChildren().add(receiverGridPane);

          }
    }
    
    /**
     * A newly checked department always starts as non-main. Its icon is shown and the organization
     * is stored under its id string.
     */
    private void addDepartmentAction(Organization organization, CheckBox checkBox, ImageView imageView) {
        organization.setCheck(checkBox.isSelected());
        imageView.setVisible(checkBox.isSelected());
        imageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_main_user_vis.png", DocumentManager.class));
        mapProcess.put(String.valueOf(organization.getOrganizationId()), organization);
    }
    
    /**
     * Unchecking any department also unticks select-all. The index argument is not read here.
     */
    private void removeDepartmentAction(Organization organization, CheckBox checkBox, ImageView imageView, ObservableList<Organization> list, int index) {
        imageView.setVisible(checkBox.isSelected());
        if(chooseAllReceiverCheckBox.isSelected()) {
            chooseAllReceiverCheckBox.setSelected(false);
        }
        // The flags are cleared on the unchecked organization itself, and mapProcess is keyed by
        // the organization's own id.
        organization.setCheck(false);

        organization.setMainReceive(false);
        mapProcess.remove(String.valueOf(organization.getOrganizationId()));
        // The main choice is cleared only when the unchecked department was the main one.
        if (getMainChoiceReciever() != null) {
            removeMainChoiceReciever(String.valueOf(organization.getOrganizationId()));
        }
    }
    
    /**
     * Action chooseAllReceiverCheckBoxAction remove or add all list organization for send assign
     */
    public void chooseAllReceiverCheckBoxAction() {

        // Ticking select-all only sets check flags. The redraw then puts every checked department
        // into mapProcess. Unticking clears every flag, the main choice and the whole map.
        for(int i = 0; i < observableListOrg.size(); i++) {
            if(chooseAllReceiverCheckBox.isSelected()) {
                observableListOrg.get(i).setCheck(true);
                
            } else {
                observableListOrg.get(i).setCheck(false);
                observableListOrg.get(i).setMainReceive(false);
                mainChoiceReciever = null;
                mapProcess.clear();
            }
        }
        // Redraws the full list even when a search filter is active, so the filter is no longer
        // applied.
        createListDepartmentReceiveVBox(observableListOrg);
    }
    
    public void uncheckAllReceiver() {
        chooseAllReceiverCheckBox.setSelected(false);
    }
    
    public void checkAllReceiver() {
        
        // Compares counts only. For example, with 5 departments and 5 map entries the box is
        // ticked. The method never unticks it; removeDepartmentAction does that.
        if(observableListOrg.size() == mapProcess.entrySet().size()) {
            chooseAllReceiverCheckBox.setSelected(true);
        }
    }
    
    /**
     * Search organization
     */
    public void searchDepartmentAction(String keyword) {
        ObservableList<Organization> obsListForSearch = FXCollections.observableArrayList();
        for(int i = 0; i < observableListOrg.size(); i++) {
            
            if(observableListOrg.get(i).getOrganizationName().toLowerCase().contains(keyword.toLowerCase())) {
                obsListForSearch.add(observableListOrg.get(i));
            }
        }
        
        // Trường hợp tạo mới giao việc
        /**
         * Nếu xóa text search sau khi đã chọn vẫn lưu các phòng ban đã chọn
         */
        ObservableList<Organization> listTemp = FXCollections.observableArrayList();
        
        for(int i = 0; i < observableListOrg.size(); i++) {
            Organization depReceive = observableListOrg.get(i);
            
            // Nếu chọn tức là sẽ tồn tại trong mapProcess
            Organization depReceiveInMap = mapProcess.get(String.valueOf(depReceive.getOrganizationId()));
            
            if(depReceiveInMap != null) {
                depReceive.setCheck(depReceiveInMap.isCheck());
                depReceive.setMainReceive(depReceiveInMap.isMainReceive());
                
                // Cập nhật lại giá trị set check
                listTemp.add(depReceive);
            } else {
                depReceive.setCheck(false);
                depReceive.setMainReceive(false);
                
                listTemp.add(depReceive);
            }
        }
        
        // A new list that holds the same Organization objects replaces observableListOrg. Rows
        // drawn earlier still refer to the list they were built with.
        observableListOrg = listTemp;
        
        // An empty keyword shows the whole list instead of the filtered one.
        if(keyword == null || keyword.isEmpty()) {
            obsListForSearch = observableListOrg;
        }
 
        createListDepartmentReceiveVBox(obsListForSearch);
    }
    
    public String getMainChoiceReciever() {
        return mainChoiceReciever;
    }

    public void setMainChoiceReciever(String mainChoiceReciever) {
        this.mainChoiceReciever = mainChoiceReciever;
    }
  
    /**
     * Do action to switch view and send another
     *  - Get all data and set true organizationId - CO QUAN NHAN -
    **/
    public void forward() {
        // Reads the form into fields first, then validates. The due times and recipients are
        // therefore up to date even when validation fails.
        recipients.clear();
        title = titleDataTextFieldVni.getText();
        content = contentTextArea.getText();
        // Neu ngay khong null
        if(null != fromDatePicker && null != toDatePicker) {
            fromDueTime       = DateUtils.convertLongLocalDate(fromDatePicker.getDatePickerValue());
            toDueTime     = DateUtils.convertLongLocalDate(toDatePicker.getDatePickerValue());
        }
        
        Set<String> set = mapProcess.keySet();
        for(String key : set) {
            Organization receiverUser = mapProcess.get(key);
            // Each recipient is sent as its id and its main flag. The iteration order of HashMap
            // decides the order of the recipients.
            recipients.add(new Organization(receiverUser.getOrganizationId() ,  receiverUser.isMainReceive()));
        }

        // Get attach file
        List<Integer> attachFiles = new ArrayList<>();
        // Only the ids of uploaded files are sent. Placeholders whose upload has not finished are
        // not included.
        for(int i = 0; i < attachFilesUpload.size(); i++) {
            attachFiles.add(attachFilesUpload.get(i).getId());
        }
        if(isCheckValidate()) {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet ->  {
                if(internet) {
                    // Hides the send button and blocks the form until the result list fills in,
                    // which prevents a second submission.
                    fabChange.hide();
                    showProcessBar();
                    
                    TaskHandlings taskHandlings = new TaskHandlings();
                    
                    // The result list fills in later. Its first value decides success, and the
                    // listener below handles both outcomes.
                    ObservableList<Integer> result =  taskHandlings.createAssignment(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "05", "050202",
                            workAriseId, title, 
                            content, recipients, fromDueTime, 
                            toDueTime, numberIncurred, attachFiles, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    
                    listChangeListenerResult = list -> {
                        // Both outcomes restore the button and the form before showing the alert.
                        hidenProcessBar();
                        fabChange.show();
                        // A first result value of 0 means success; only then is the form reset.
                        if(result.get(0) == 0) {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                            alertInfo.setHeaderText(Contants.INFORMATION);
                            alertInfo.setContentText("Tạo mới giao việc thành công!");
                            alertInfo.show();
                            resetView();
                        } else {
                            alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                            alertInfo.setHeaderText(Contants.INFORMATION);
                            alertInfo.setContentText("Tạo mới giao việc thất bại!");
                            alertInfo.show();
                        }
                        // After the first result the field is cleared.
                        listChangeListenerResult = null;
                    };
                    
                    result.addListener(listChangeListenerResult);
                }
            });
         
        }       

     }
    
    /**
     * Holds when some department has been made main through its icon.
     */
    private boolean checkReceiverMain() {
        if(getMainChoiceReciever() != null) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Clears the main choice only when the given id is the main one. For example, with "12" as
     * main, removing "7" keeps "12" and removing "12" sets it to null.
     */
    public void  removeMainChoiceReciever(String mainChoiceReciever) {
        if(mainChoiceReciever.equals(this.mainChoiceReciever)) {
            this.mainChoiceReciever  = null;
        }
    }
    
    /**
     * Checks in order: content, departments, dates, main department. Only the first failure shows
     * a toast. A date failure returns at once because checkValidateDate shows its own toast.
     */
    public boolean isCheckValidate() {
        boolean  check = true;
        Toast toast = new Toast();
        
        if(content.isEmpty()) {
            toast.setMessage("Chưa nhập nội dung!");
            toast.show();
            check = false;
        } else if(recipients.isEmpty()) {
            toast.setMessage("Chưa chọn phòng ban!");
            toast.show();
            check = false;
        } else {
            
            // Of check date
            if(!checkValidateDate()) {
                return false;
            }
            
            if(!checkReceiverMain()) {
                toast.setMessage("Chưa chọn phòng ban xử lý chính!");
                toast.show();
                check = false;
            } 
        }
        
        return check;
    }
    
    //showbar load wait
    public void showProcessBar() {
        // Disables the scroll pane while the wait overlay is shown so the form cannot be edited
        // during a request. hidenProcessBar reverses both steps.
        loadDataWaitController.show();
        
        directorateScrollPane.setDisable(true);
    }
    
    //hide load wait
    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        
        directorateScrollPane.setDisable(false);
    }
    
    /**
     * Returns the live map, not a copy, so changes made by callers affect what forward() sends.
     */
    public Map<String, Organization> getMapProcess() {
        return mapProcess;
    }

    public void setMapProcess(Map<String, Organization> mapProcess) {
        this.mapProcess = mapProcess;
    }
    
    /**
     * Also refreshes fromDueTime and toDueTime. When either picker is missing the check passes.
     * Dates on or after today pass unless the start is after the end.
     */
    private boolean checkValidateDate() {
        boolean value = true;

        // Neu ngay khong null
        if(null != fromDatePicker && null != toDatePicker) {
            fromDueTime       = DateUtils.convertLongLocalDate(fromDatePicker.getDatePickerValue());
            toDueTime     = DateUtils.convertLongLocalDate(toDatePicker.getDatePickerValue());
            
            long timeNow = DateUtils.convertLongLocalDate(LocalDate.now());

            // With both dates on or after today, only their order is checked. For example, from
            // tomorrow to today fails because today is earlier than tomorrow.
            if(fromDueTime >= timeNow && toDueTime >= timeNow) {
                if(fromDueTime > toDueTime) {
                    toast = new Toast("Thời gian bắt đầu không được lớn hơn thời gian kết thúc!");
                    toast.show();
                    
                    value = false;
                }
            } else {
                // Each past date is reported and cleared on its own, so two toasts can follow each
                // other. For example, from yesterday to tomorrow clears only the start picker and
                // returns false.
                if(fromDueTime < timeNow) {
                    toast = new Toast("Thời gian bắt đầu không nhỏ hơn ngày hiện tại!");
                    toast.show();
                    
                    fromDatePicker.clearInputText();
                    value = false;
                }
                if(toDueTime < timeNow) {
                    toast = new Toast("Thời gian hoàn thành không nhỏ hơn ngày hiện tại!");
                    toast.show();
                    
                    toDatePicker.clearInputText();
                    value = false;
                }
                
            } 
        } 
        return value;
    }
    
    //init temp when not uploading
    public void initFileViewTemp(AttachFile[] files) {
        // One placeholder row per file is appended below the existing rows.
        for (int i = 0; i < files.length; i++) {
            attachFileVBox.getChildren().add(new FileUploadTemporaryController(files[i]));
        }
    }
    
    // Init Setup Custom IOS
    public void initCustomIOS() {
        // The text styling and the removal of the input control apply only on iOS. The defocus and
        // no-focus setup below runs on every platform.
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            // Set style light- dark light
            TextAreaDetector.Lookup(immediateAssignmentView).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(immediateAssignmentView).settingTextField(ModeTextField.LIGHT);

            // Remove/ handle keyboard hidden runtime view
            ComponentCustomIOS.removeInputControl();
        }

        // Click anywhere to defocus input field
        ComponentUtils.defocusInputFieldOnDrag(titleDataTextFieldVni, confirmationCompletedVBox);
        // Each input loses focus when the user drags on confirmationCompletedVBox.
        ComponentUtils.defocusInputFieldOnDrag(contentTextArea, confirmationCompletedVBox);
        ComponentUtils.defocusInputFieldOnDrag(searchTextField, confirmationCompletedVBox);

        // Click input not showing keyboard
        ComponentCustomIOS.nofocusInputControl(titleDataTextFieldVni);
        // Tapping these inputs should not bring up the keyboard by itself.
        ComponentCustomIOS.nofocusInputControl(contentTextArea);
        ComponentCustomIOS.nofocusInputControl(searchTextField);
    }
}
