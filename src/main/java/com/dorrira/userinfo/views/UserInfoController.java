/*
 * Lets the signed-in user view and edit their profile. When the screen is shown, initUserInfo
 * checks connectivity, requests the profile on a daemon thread and fills the text fields,
 * birth-date picker, gender radio buttons and avatar once the returned observable list gets an
 * element. saveInfo validates the phone and email, requires a first name and sends the edited
 * values with the avatar as Base64. On status 0 it caches the full name and job title, refreshes
 * the drawer header and navigates home. A picked gallery or camera image is held in tempImg and
 * avatarBase64 until the next save, and one lazily created wait overlay is shown or hidden around
 * each request.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.down.plugins.PicturesService;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeluserinfo.model.UserInfos;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.UserInfoTemp;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.EmailUtil;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ImageUtil;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Base64;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.stage.FileChooser;

public class UserInfoController {

    public static final Logger LOGGER = Logger.getLogger(UserInfoController.class.getName());

    @FXML
    public ImageView avatarImageView;

    @FXML
    public TextFieldVni birthDateTextField;

    @FXML
    public Label birthDateTitleLabel;

    @FXML
    public HBox cameraHBox;

    @FXML
    public ImageView cameraImageView;

    @FXML
    public Label cameraTitleLabel;

    @FXML
    public VBox datePickerVBox;

    @FXML
    public TextFieldVni emailTextField;

    @FXML
    public Label emailTitleLabel;

    @FXML
    public Label femaleLabel;

    @FXML
    public RadioButton femaleRadioButton;

    @FXML
    public TextFieldVni firstNameTextField;

    @FXML
    public Label firstNameTitleLabel;

    @FXML
    public Label genderTilteLabel;

    /**
     * Set from the male radio button just before each update request and passed along with it.
     */
    public boolean isMale;

    @FXML
    public Label jobTitleLabel;

    @FXML
    public TextFieldVni jobTitleTextField;

    @FXML
    public TextFieldVni lastNameTextField;

    @FXML
    public Label lastNameTitleLabel;

    @FXML
    public Label maleLabel;

    @FXML
    public RadioButton maleRadioButton;

    @FXML
    public TextFieldVni middleNameTextField;

    @FXML
    public Label middleNameTitleLabel;

    @FXML
    public AppBar nssAppBar;

    @FXML
    public Label phoneNumberLabel;

    @FXML
    public TextFieldVni phoneNumberTextField;

    @FXML
    public HBox selectLibraryHBox;

    @FXML
    public ImageView selectLibraryImageView;

    @FXML
    public Label selectLibraryTitleLabel;

    @FXML
    public ScrollPane userInfoScrollPane;

    @FXML
    public VBox userInfoVBox;

    @FXML
    public View userInfoView;

    /**
     * Loaded with the fixed locale from DocumentManager, so labels use that locale whatever the
     * device locale is.
     */
    public ResourceBundle userInfoBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

    public FloatingActionButton fabSave = null;
    /**
     * Used for both the profile fetch and the update; callers never read its returned lists right
     * away but wait for a change event on them.
     */
    public UserInfos userInfos = new UserInfos();

    /**
     * Makes the male and female buttons mutually exclusive once initComponent assigns both to it.
     */
    public ToggleGroup group = new ToggleGroup();

    /**
     * Stays empty until a gallery or camera picture is picked; whatever it holds goes with every
     * save and is decoded for the drawer avatar on success.
     */
    public String avatarBase64 = "";

    /**
     * Reassigned on every fetch, so it only refers to the most recent profile request.
     */
    public ObservableList<UserInfos> observableListGluonConnect;

    public ListChangeListener<UserInfos> listChangeListener = null;

    /**
     * Status list of the most recent save; saveInfo treats a first element of 0 as success and
     * anything else as an error.
     */
    public ObservableList<Integer> result;

    public void initialize() {
        initializeShowTransition();
        initShowingProperty();
        initializeOnShown();
        initI18N();
        initComponent();
        initialOnHidden();
    }

    public void initializeShowTransition() {
        TransitionUtils.setTransitionView(userInfoView);
    }

    /**
     * Each key must exist in the bundle; ResourceBundle.getString throws MissingResourceException
     * for a missing key, which would abort initialize.
     */
    public void initI18N() {
        selectLibraryTitleLabel.setText(userInfoBundle.getString("selectLibary"));
        cameraTitleLabel.setText(userInfoBundle.getString("camera"));
        firstNameTitleLabel.setText(userInfoBundle.getString("firstName"));
        middleNameTitleLabel.setText(userInfoBundle.getString("middleName"));
        lastNameTitleLabel.setText(userInfoBundle.getString("lastName"));
        jobTitleLabel.setText(userInfoBundle.getString("jobTitle"));
        emailTitleLabel.setText(userInfoBundle.getString("email"));
        birthDateTitleLabel.setText(userInfoBundle.getString("birthDate"));
        genderTilteLabel.setText(userInfoBundle.getString("gender"));
        phoneNumberLabel.setText(userInfoBundle.getString("phoneNumber"));
        maleRadioButton.setText(userInfoBundle.getString("male"));
        femaleRadioButton.setText(userInfoBundle.getString("female"));
    }

    /**
     * Null until initComponent creates it, which is why hideOrShowFabWhenSelectDatePicker checks
     * it first.
     */
    public NSSDatePicker dobDatePicker;

    public void initComponent() {
        // The save button runs saveInfo and then hides the soft keyboard so the toast and progress
        // overlay are not covered.
        fabSave = new FloatingActionButton(MaterialDesignIcon.SAVE.text, e ->
        {
            saveInfo();
            ComponentUtils.hiddenKeyboard(userInfoVBox);
        });
        fabSave.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabSave.setText(userInfoBundle.getString("send"));
        fabSave.getStyleClass().add("fab-handle");
        fabSave.showOn(userInfoView);

        ComponentUtils.addNavGesture(userInfoView);

        maleRadioButton.setToggleGroup(group);
        femaleRadioButton.setToggleGroup(group);

        // The picker starts at today's date, so a save before the profile arrives, or after an
        // invalid server birthday, sends today.
        dobDatePicker = new NSSDatePicker(LocalDate.now());
        dobDatePicker.setDisableInput(true);
        dobDatePicker.showNSSDatePicker();
        datePickerVBox.getChildren().add(dobDatePicker);

        selectLibraryImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_folder.png", DocumentManager.class));
        cameraImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_camera.png", DocumentManager.class));

        // Wires the gallery and camera rows; it must run after the row icons and boxes exist.
        chooseImage();

        userInfoView.setOnHidden(event -> {
            fabSave.hide();
        });

        userInfoScrollPane.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);

        // Releasing the mouse or finger anywhere on the view consumes the event and dismisses the
        // keyboard.
        userInfoView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(userInfoView);
        });

        hideOrShowFabWhenSelectDatePicker();

        // For this one application id both picture rows are hidden, and chooseImage skips wiring
        // their handlers under the same check.
        if (DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
            ComponentUtils.setVisibility(selectLibraryHBox, false);
            ComponentUtils.setVisibility(cameraHBox, false);
        }

        initCustomIOS();
    }

    /**
     * Keeps the floating save button from overlapping the date popup: it is hidden when the popup
     * starts showing and shown again when showing turns false.
     */
    public void hideOrShowFabWhenSelectDatePicker() {
        if (dobDatePicker != null) {
            dobDatePicker.getDatePicker().setOnShowing(new EventHandler<LifecycleEvent>() {
                @Override
                public void handle(LifecycleEvent event) {
                    fabSave.hide();
                }
            });
            dobDatePicker.getDatePicker().showingProperty()
                    .addListener((observable) -> {
                        // An InvalidationListener gets no new value, so the current state is read
                        // back from the property.
                        boolean isShow = dobDatePicker.getDatePicker().showingProperty().get();
                        if (!isShow) {
                            fabSave.show();
                        }
                    });
        }
    }

    /**
     * Runs each time the view becomes visible; clear() first stops nav icons and notification
     * action items from piling up over repeated visits.
     */
    public void initShowingProperty() {
        userInfoView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e ->
                        MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(userInfoBundle.getString("updateuserinfo"));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_userinfo"));
            }
        });
    }

    /**
     * Two triggers load the profile: the drawer's navigation flag turning true and the view's
     * shown event. Either one starts a fresh fetch through initUserInfo.
     */
    public void initializeOnShown() {
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_USERINFO.addListener((observable) -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_USERINFO.get()) {
                initUserInfo();
            }
        });

        userInfoView.setOnShown(event -> {
            initUserInfo();
            ComponentUtils.pushViewKeyboardShow(userInfoVBox);
        });
    }

    /**
     * Returns an empty View instead of null when the FXML cannot be read, so callers always get a
     * node to attach.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(UserInfoController.class.getResource("userinfo.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }

        return view;
    }

    /**
     * Does nothing without connectivity. Otherwise it shows the wait overlay and runs the request
     * on a daemon thread so the JVM can exit while it is pending. The first account entry is the
     * base URL, also prefixed to the avatar path, and entries 1 to 3 are passed through as further
     * arguments.
     */
    public void initUserInfo() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                showProgressIndicator();

                Runnable taskR = () -> {
                    final ObservableList<UserInfos> list = observableListGluonConnect = userInfos.getUserInfor
                            (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                    "00",
                                    "000005",
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    // The listener removes itself after the first non-empty change, so later
                    // changes to the same list do not overwrite what the user has typed.
                    final ListChangeListener<UserInfos> listener = listChangeListener = new ListChangeListener<UserInfos>() {
                        @Override
                        public void onChanged(Change<? extends UserInfos> c) {
                            if (!c.getList().isEmpty()) {
                                // The change can fire on the background thread, so all node
                                // updates are posted to the JavaFX application thread.
                                Platform.runLater(() -> {
                                    UserInfos userInfoResult = c.getList().get(0);
                                    UserInfoTemp userInfo = userInfoResult.getData();

                                    // The nested runLater queues the avatar load behind the
                                    // current block, so the text fields are filled before the
                                    // image is built and sized.
                                    Platform.runLater(() -> {
                                        Image avatarImg;
                                        avatarImg = new Image(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) +
                                                userInfo.getAvatarURL());
                                        avatarImageView.setImage(avatarImg);
                                        // setSizeImage reads the image's width and height, so it
                                        // must run after the new image is set on the view.
                                        setSizeImage(avatarImageView);
                                        avatarImageView.setRotate(0.0);
                                    });

                                    // Null server values are shown as empty fields rather than
                                    // passed to setText.
                                    firstNameTextField.setText(userInfo.getFirstName() == null ? "" : userInfo.getFirstName());
                                    middleNameTextField.setText(userInfo.getMiddleName() == null ? "" : userInfo.getMiddleName());
                                    lastNameTextField.setText(userInfo.getLastName() == null ? "" : userInfo.getLastName());
                                    jobTitleTextField.setText(userInfo.getJobTitle() == null ? "" : userInfo.getJobTitle());
                                    emailTextField.setText(userInfo.getEmailAddress() == null ? "" : userInfo.getEmailAddress());
                                    phoneNumberTextField.setText(userInfo.getPhoneNumber() == null ? "" : userInfo.getPhoneNumber());

                                    // LocalDate.of throws DateTimeException when any part is out
                                    // of range (for example month 0). In that case the picker keeps
                                    // its current date.
                                    try {
                                        LocalDate localBirthDate = LocalDate.of(userInfo.getBirthdayYear(), userInfo.getBirthdayMonth(), userInfo.getBirthdayDay());
                                        dobDatePicker.setDateLocal(localBirthDate);
                                    } catch (DateTimeException e) {
                                        LOGGER.log(Level.WARNING, "Invalid birthday from server", e);
                                    }

                                    // Any profile whose isMale() is false selects the female
                                    // button; both buttons are set explicitly so the toggle group
                                    // shows a consistent state.
                                    if (userInfo.isMale()) {
                                        maleRadioButton.setSelected(true);
                                        femaleRadioButton.setSelected(false);
                                    } else {
                                        maleRadioButton.setSelected(false);
                                        femaleRadioButton.setSelected(true);
                                    }

                                    // The overlay is hidden only inside this block, after a
                                    // non-empty result has filled the form.
                                    hiddenProgressIndicator();

                                });
                                list.removeListener(this);
                            }
                        }
                    };
                    list.addListener(listener);
                };
                Thread thread = new Thread(taskR);
                thread.setDaemon(true);
                thread.start();
            }
        });
    }

    /**
     * Clips to a 75 by 75 square anchored at the view's top-left. A landscape image, for example
     * 200 by 100, gets fitHeight 75; a portrait one gets fitWidth 75; a square one gets both.
     * Expects the view to already hold an image.
     */
    final void setSizeImage(ImageView imageView) {
        Rectangle rect = new Rectangle(0, 0, 75, 75);

        imageView.setClip(rect);
        imageView.setSmooth(true);

        double imageWidth = imageView.getImage().getWidth();
        double imageHeight = imageView.getImage().getHeight();

        if (imageWidth > imageHeight) {
            imageView.setFitHeight(75);
        } else if (imageWidth < imageHeight) {
            imageView.setFitWidth(75);
        } else {
            imageView.setFitWidth(75);
            imageView.setFitHeight(75);
        }
    }

    /**
     * Clears only the text fields when the view hides, so the next visit shows empty fields until
     * the fetch fills them; the date picker, gender buttons and avatar keep their last values.
     */
    public void initialOnHidden() {
        userInfoView.setOnHidden(event -> {
            firstNameTextField.clear();
            middleNameTextField.clear();
            lastNameTextField.clear();
            jobTitleTextField.clear();
            emailTextField.clear();
            phoneNumberTextField.clear();
        });
    }

    /**
     * Accepts only a whole string of 10 or 11 ASCII digits: "0123456789" passes, while
     * "+123456789" or "012 3456789" fail because of the plus sign or space.
     */
    public boolean isValidPhone(String phone) {
        String regexStr = "^[0-9]{10,11}$";

        return phone.matches(regexStr);
    }

    /**
     * Only one error is reported: the phone is checked first and only when non-empty, and the
     * email check runs only if the phone passed. The email is checked even when empty, so
     * EmailUtil decides whether a blank address is allowed.
     */
    public boolean validator() {
        boolean validate = true;

        String phone = phoneNumberTextField.getText();
        String email = emailTextField.getText();

        // Validate Phone Number
        if (!phone.isEmpty() && !isValidPhone(phone)) {
            new Toast(userInfoBundle.getString("isvalidphone")).show();
            validate = false;
        }
        // Validate Email Address
        else if (!EmailUtil.isValidEmail(email)) {
            new Toast(userInfoBundle.getString("isvalidemail")).show();
            validate = false;
        }
        return validate;
    }

    /**
     * Sends an update only when online, the validator passes and the first name is non-empty; each
     * failing case shows a toast and sends nothing.
     */
    public void saveInfo() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                // Closing the date popup first fires its showing listener, which brings the save
                // button back.
                dobDatePicker.getDatePicker().hide();

                boolean validate = validator();
                if (validate) {
                    // One toast is reused for the empty-name message or, later, for the success or
                    // error message set when the result arrives.
                    Toast toast = new Toast();

                    if (firstNameTextField.getText().isEmpty()) {
                        toast.setMessage(userInfoBundle.getString("empty_firstname_not_allow"));
                        toast.show();
                    } else {
                        showProgressBar();

                        String firstNameEdit = firstNameTextField.getText();
                        String middleNameEdit = middleNameTextField.getText();
                        String lastNameEdit = lastNameTextField.getText();
                        String emailEdit = emailTextField.getText();
                        String jobTitleEdit = jobTitleTextField.getText();
                        // The picker value is read without a null check; it starts at today's date
                        // and is replaced only by a valid server birthday.
                        LocalDate datePickerEdit = dobDatePicker.getDatePickerValue();

                        String phoneNumber = phoneNumberTextField.getText();
                        String screenName = "";

                        isMale = maleRadioButton.isSelected();

                        // The date is sent as separate month, day and year numbers in that order,
                        // followed by the gender flag, avatar Base64, phone, an empty screen name
                        // and the last account entry.
                        result = userInfos.updateUserInfor
                                (DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                        "00",
                                        "000001",
                                        firstNameEdit,
                                        middleNameEdit,
                                        lastNameEdit,
                                        jobTitleEdit,
                                        emailEdit,
                                        datePickerEdit.getMonthValue(),
                                        datePickerEdit.getDayOfMonth(),
                                        datePickerEdit.getYear(),
                                        isMale,
                                        avatarBase64,
                                        phoneNumber,
                                        screenName,
                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));


                        // The listener reads the result field and acts only once that list is
                        // non-empty; a first element of 0 means success.
                        result.addListener((ListChangeListener.Change<? extends Integer> c) -> {
                            if (!result.isEmpty()) {
                                String fullName;

                                if (result.get(0) == 0) {
                                    // Built as last, middle, first: last "Tran", middle "Van",
                                    // first "An" gives "Tran Van An", and an empty middle name
                                    // leaves two spaces between the other parts.
                                    fullName = lastNameEdit + " " + middleNameEdit + " " + firstNameEdit;
                                    // Stored through ServiceCache under the keys userfullname and
                                    // userjobtitle, using its Base64 key-value setter.
                                    ServiceCache.setKeyValueBase64("userfullname", fullName);
                                    ServiceCache.setKeyValueBase64("userjobtitle", jobTitleEdit);

                                    DrawerManager drawerManager = new DrawerManager();

                                    // The drawer header is updated on the JavaFX thread with the
                                    // new name, job title and the avatar decoded from
                                    // avatarBase64.
                                    Platform.runLater(() -> {
                                        drawerManager.updateAvartar(DrawerManager.fullNameLabel, DrawerManager.roleLabel, DrawerManager.improfileAvatar,
                                                fullName, jobTitleEdit, ImageUtil.decodeBase64ToInputStream(avatarBase64));
                                    });

                                    toast.setMessage(userInfoBundle.getString("messageSuccess"));

                                    // Navigation to the home screen is queued on the JavaFX thread
                                    // after a successful save only.
                                    Platform.runLater(() -> HelpSwitchView.prepareEventGoToNext(Contants.HOME));
                                } else {
                                    toast.setMessage(userInfoBundle.getString("messageError"));
                                }

                                // Runs for both outcomes, showing the message and re-enabling the
                                // form.
                                Platform.runLater(() -> {
                                    toast.show();
                                    dismissProgressBar();
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Holds the last picked image between the image callback and the file callback, where it is
     * resized and encoded; if a pick yields no image, the previous one is encoded again.
     */
    public Image tempImg;

    /**
     * On desktop only a JPG/PNG file chooser is built inside this method. On mobile, unless the
     * application id matches the one whose picture rows are hidden, the gallery and camera rows
     * get release handlers.
     */
    public void chooseImage() {
        if (com.gluonhq.charm.down.Platform.isDesktop()) {
            FileChooser fileChooser = new FileChooser();

            //Set extension filter
            FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Image files",
                    "*.jpg", "*.png");
            fileChooser.getExtensionFilters().add(extFilter);

            fileChooser.setTitle("Photo File Chooser");

        } else // Open photos embedded
        {
            if (!DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
                selectLibraryHBox.setOnMouseReleased(event -> {
                    event.consume();

                    // The image is set and kept first, then the image file is used for the
                    // rotation and the Base64 encoding of tempImg.
                    Services.get(PicturesService.class).ifPresent(service -> {
                        service.loadImageFromGallery().ifPresent(img -> {
                            avatarImageView.setImage(img);
                            tempImg = img;
                        });

                        service.getImageFile().ifPresent(file -> {
                            // Android: rotate the avatar by the image's orientation
                            if (com.gluonhq.charm.down.Platform.isAndroid()) {
                                int orientation = ImageUtil.getImageOrientation(file);

                                // The orientation is also written to ImageUtil's static field,
                                // where other code can read it.
                                ImageUtil.IMG_ORIENTATION = orientation;

                                avatarImageView.setRotate(orientation);
                            }

                            // The encoded, possibly resized, picture replaces any earlier
                            // avatarBase64 and is sent with the next save.
                            avatarBase64 = ImageUtil.resizeImageIfNessessary(tempImg);
                        });
                    });
                });

                cameraHBox.setOnMouseReleased(event -> {
                    event.consume();

                    Services.get(PicturesService.class).ifPresent(service -> {
                        // On iOS the keyboard is closed and focus moved to a label before the
                        // camera opens, so no text field keeps focus while the camera screen is
                        // up.
                        if (com.gluonhq.charm.down.Platform.isIOS()) {
                            Services.get(NativePlugin.class).ifPresent(plugin -> {
                                plugin.hiddenKeyBoard();
                            });

                            lastNameTitleLabel.requestFocus();

                        }

                        service.takePhoto(true).ifPresent(img -> {
                            avatarImageView.setImage(img);
                            tempImg = img;
                        });

                        service.getImageFile().ifPresent(file -> {
                            // Android: rotate the avatar by the image's orientation
                            if (com.gluonhq.charm.down.Platform.isAndroid()) {
                                int orientation = ImageUtil.getImageOrientation(file);

                                ImageUtil.IMG_ORIENTATION = orientation;
                                avatarImageView.setRotate(orientation);
                            }

                            // Same encoding step as the gallery path, so the next save carries the
                            // photo just taken.
                            avatarBase64 = ImageUtil.resizeImageIfNessessary(tempImg);
                        });
                    });
                });
            }
        }
    }

    // Only support encode Base64 from File
    @Deprecated
    public void convertImageToString(File file) {
        try {
            // Reads the whole file and encodes its raw bytes without the resizing that chooseImage
            // applies; on IOException avatarBase64 keeps its previous value.
            byte[] bFile = Files.readAllBytes(file.toPath());

            avatarBase64 = Base64.getEncoder().encodeToString(bFile);
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Can't convert file to avatar base64");
        }
    }

    /**
     * Unlike showProgressIndicator this also disables the form, so fields cannot change while a
     * save is pending; dismissProgressBar enables it again.
     */
    public void showProgressBar() {
        showProgressIndicator();
        userInfoVBox.setDisable(true);
    }

    public void dismissProgressBar() {
        hiddenProgressIndicator();
        userInfoVBox.setDisable(false);
    }

    public LoadDataWaitController loadDataWaitController;

    /**
     * The first call only constructs the wait controller for this view; later calls reuse it
     * through show().
     */
    public void showProgressIndicator() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(userInfoView);
        } else {
            loadDataWaitController.show();
        }
    }

    /**
     * A no-op before the controller has been created, so hiding is harmless when nothing was ever
     * shown.
     */
    public void hiddenProgressIndicator() {
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    /**
     * The text-field mode and the removal of the input accessory apply only on iOS, while the
     * focus border is removed from all seven input fields on every platform.
     */
    public void initCustomIOS() {
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            TextFieldDetector.Lookup(userInfoView).settingTextField(ModeTextField.LIGHT);
            // No keyboard input accessory
            ComponentCustomIOS.removeInputControl();
        }

        // Remove the focus border from the text fields
        ComponentCustomIOS.nofocusInputControl(firstNameTextField);
        ComponentCustomIOS.nofocusInputControl(middleNameTextField);
        ComponentCustomIOS.nofocusInputControl(lastNameTextField);
        ComponentCustomIOS.nofocusInputControl(jobTitleTextField);
        ComponentCustomIOS.nofocusInputControl(emailTextField);
        ComponentCustomIOS.nofocusInputControl(phoneNumberTextField);
        ComponentCustomIOS.nofocusInputControl(birthDateTextField);
    }
}
