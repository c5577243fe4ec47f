/*
 * Runs a two-step forgot-password screen. In step one the user enters a server address and a
 * username, and the server is asked whether that username exists. In step two the account's email
 * and phone are shown as check boxes, and a request is sent to deliver a new password. checkServer
 * fills the shared url, uNName and emailAddress fields, and both network methods later read them.
 * Each network call returns an observable list, and a one-shot listener reacts to its first
 * change, hides the wait overlay and then detaches itself.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.login.views.LoginController;
import com.dorrira.modeluserinfo.model.CheckUsernames;
import com.dorrira.modeluserinfo.model.ReceivePasswords;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.CheckUsername;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ISOForgotPasswordController {
    /**
     * Starts as the typed email text; after a successful username check it is replaced by the
     * email the server returned, and that value is what the password request sends.
     */
    String emailAddress;
    @FXML
    CheckBox emailCheckBox;
    @FXML
    private Label emailPhoneLabel;
    @FXML
    private TextFieldVni emailPhoneTextField;
    private ResourceBundle forgotPasswordBundle;
    @FXML
    private View forgotPasswordView;
    LoadDataWaitController loadDataWaitController;
    @FXML
    private Button nextButton;
    @FXML
    private AppBar nssAppBar;
    @FXML
    CheckBox phoneCheckBox;
    /**
     * Delivery choice set by valueCheckBox: 2 for email only, 3 for phone only, 1 for both; with
     * neither box ticked it keeps its previous value, but sending is then blocked by
     * checkSelectCheckBoxEmailOrPhone.
     */
    private int receiveByType;
    @FXML
    private Button sendButton;
    @FXML
    private Label serverLabel;
    @FXML
    private TextFieldVni serverTextField;
    @FXML
    private VBox step1VBox;
    @FXML
    private VBox step2VBox;
    private Toast toast;
    /**
     * Username and full server URL captured by checkServer and reused unchanged by
     * stnmt_ForgotPassword.
     */
    private String uNName;
    private String url;
    @FXML
    private Label usernameLabel;
    @FXML
    private TextFieldVni usernameTextField;

    /**
     * Each request replaces these with a fresh listener, which removes itself from its list after
     * the first change.
     */
    ListChangeListener<CheckUsername> listChangeListenerCheckUsername = null;

    ListChangeListener<Integer> listChangeListenerInteger = null;

    /**
     * The field is reassigned per result, and the runLater lambdas read it only when they run, so
     * they show whichever alert was stored last.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);

    /**
     * Loads the FXML directly; on IOException it returns an empty View instead of failing.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(ISOForgotPasswordController.class.getResource("isoforgotpassword.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // empty view if fxml file not found.
            view = new View();
        }
        return view;
    }

    public void initialize() {
        // The bundle is loaded first because the showing listener reads the title text from it.
        forgotPasswordBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(forgotPasswordView);

        // The overlay is created here and hidden immediately, so later requests only call show()
        // on it.
        loadDataWaitController = new LoadDataWaitController(forgotPasswordView);

        initCustomIOS();

        loadDataWaitController.hidden();

        initializeShowing();

        initializeOnShown();

        initAction();

        // A tap on the view's background is consumed and closes the soft keyboard.
        forgotPasswordView.setOnMouseReleased(event -> {
            event.consume();
            // HIDDEN KEYBOARD
            ComponentUtils.hiddenKeyboard(forgotPasswordView);
        });

        toast = new Toast();
    }

    public void initializeShowing() {
        // Every time the view becomes visible, the app bar is rebuilt and the form is cleared back
        // to step one.
        forgotPasswordView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {

                ComponentUtils.setVisibleAppBar();

                // INITIAL APP BAR
                nssAppBar.clear();
                // The close icon leaves this screen and returns to the main login view.
                nssAppBar.setNavIcon(MaterialDesignIcon.CLOSE.button(event -> {
                    HelpSwitchView.prepareEventGoToNextHelpTwo("LOGIN_VIEW_MAIN");
                }));
                nssAppBar.setTitleText(forgotPasswordBundle.getString("forgotpassword"));

                resetView();

                step(1);
            }
        });
    }

    public void initializeOnShown() {
        // Runs after the showing listener; it resets again and then prefers
        // LoginController.urlHost over the ConnectUtil.url default that resetView just wrote.
        forgotPasswordView.setOnShown(event -> {

            resetView();

            step(1);

            if (LoginController.urlHost != null && !LoginController.urlHost.isEmpty()) {
                serverTextField.setText(LoginController.urlHost);
            } else {
                serverTextField.setText(ConnectUtil.url);
            }
        });
    }

    public void initAction() {
        // The next button validates step one, and the send button submits step two.
        nextButton.setOnMouseReleased(event -> {
            event.consume();
            checkServer();
        });

        sendButton.setOnMouseReleased(event -> {
            event.consume();
            stnmt_ForgotPassword();
        });
    }

    /**
     * Toggling both visible and managed keeps the hidden box from taking up layout space; numbers
     * other than 1 or 2 change nothing.
     */
    public void step(int number) {
        switch (number) {
            case 1:
                //nẹp step 1
                step1VBox.setVisible(true);
                step1VBox.setManaged(true);
                // nẹp step 2
                step2VBox.setVisible(false);
                step2VBox.setManaged(false);
                break;
            case 2:
                //nẹp step 1
                step1VBox.setVisible(false);
                step1VBox.setManaged(false);
                // nẹp step 2
                step2VBox.setVisible(true);
                step2VBox.setManaged(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reads all three fields at once, so the snapshot used by both requests is taken only here.
     */
    public void checkServer() {
        url = serverTextField.getText();
        uNName = usernameTextField.getText();
        emailAddress = emailPhoneTextField.getText();

        // Checks run in order and only the first failing one shows a toast: an empty address wins
        // over an empty username.
        if (!ComponentUtils.checkNullnEmptyString(url)) {
            toast.setMessage("Địa chỉ truy cập không được bỏ trống");
            toast.show();
        } else if (!ComponentUtils.checkNullnEmptyString(uNName)) {
            toast.setMessage("Tên đăng nhập không được bỏ trống");
            toast.show();
        } else {

            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
                checkUsernames();
            } else {
                checkUsernames();
            }
        }
    }

    /**
     * The later checks override the earlier ones: with both boxes ticked, the value is set to 2,
     * then 3, and finally 1.
     */
    public void valueCheckBox() {
        boolean isCheckEmail = emailCheckBox.isSelected();
        boolean isCheckPhone = phoneCheckBox.isSelected();

        if (isCheckEmail) {
            receiveByType = 2;
        }

        if (isCheckPhone) {
            receiveByType = 3;
        }

        if (isCheckEmail && isCheckPhone) {
            receiveByType = 1;
        }
    }

    public void checkUsernames() {
        //Check Internet
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {

                // The overlay is normally already built by initialize, so the else branch is the
                // usual path.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(forgotPasswordView);
                } else {
                    loadDataWaitController.show();
                }
                CheckUsernames checkUsernames = new CheckUsernames();
                // The endpoint path is appended to the normalized url, and the returned list is
                // filled when the response arrives.
                ObservableList<CheckUsername> observableListGluonConnect = checkUsernames.checkUsername(url + "/sh-portlet/service-hub/check-username", uNName, emailAddress);

                listChangeListenerCheckUsername = new ListChangeListener<CheckUsername>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends CheckUsername> c) {
                        // An empty result list leaves the form unchanged; the overlay is still
                        // hidden and the listener still removed.
                        if (!c.getList().isEmpty()) {
                            CheckUsername checkUsername = c.getList().get(0);
                            // A non-null first entry means the username exists; a null entry is
                            // treated as an unknown username.
                            if (checkUsername != null) {
                                emailCheckBox.setText(checkUsername.getEmailAddress());
                                phoneCheckBox.setText(checkUsername.getPhoneNumber());
                                emailAddress = checkUsername.getEmailAddress();

                                // Email is preselected so that the step-two form starts in a
                                // sendable state.
                                emailCheckBox.setSelected(true);
                                step(2);
                            } else {
                                alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                                alertInfo.setTitleText("Tên đăng nhập không tồn tại. Vui lòng thử lại");
                                // Once the error alert closes, the app switches to the
                                // forgot-password view.
                                alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                    if (isShowing) {
                                        return;
                                    }
                                    HelpSwitchView.prepareEventGoToNext("forgotpassword");
                                });
                                // showAndWait blocks, so it is queued on the FX thread instead of
                                // running inside the list callback.
                                javafx.application.Platform.runLater(() -> {
                                    alertInfo.showAndWait();
                                });
                            }
                        }

                        loadDataWaitController.hidden();
                        // Detaching here means later changes to the same list do not rerun this
                        // handler.
                        observableListGluonConnect.removeListener(this);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerCheckUsername);
            }
        });
    }

    public void stnmt_ForgotPassword() {
        //Check Internet
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {

                // receiveByType must be computed before the request is built, because it is read
                // from the field.
                valueCheckBox();

                if (checkSelectCheckBoxEmailOrPhone()) {
                    if (loadDataWaitController == null) {
                        loadDataWaitController = new LoadDataWaitController(forgotPasswordView);
                    } else {
                        loadDataWaitController.show();
                    }

                    ReceivePasswords receivePasswords = new ReceivePasswords();
                    // emailAddress here is the server-supplied address from the username check,
                    // not the typed text.
                    ObservableList<Integer> observableListGluonConnect = receivePasswords.stnmt_ForgotPassword(url + "/sh-portlet/service-hub/receive-password", uNName, emailAddress, receiveByType);

                    listChangeListenerInteger = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends Integer> c) {
                            if (!c.getList().isEmpty()) {
                                Integer code = c.getList().get(0);
                                // Only a code of exactly 1 counts as success; null or any other
                                // value shows the failure alert.
                                if (code != null && code == 1) {
                                    alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                                    alertInfo.setTitleText("Yêu cầu được thực hiện thành công");
                                    // Navigation to the login view follows once the success alert
                                    // has closed.
                                    alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                        if (isShowing) {
                                            return;
                                        }
                                        HelpSwitchView.prepareEventGoToNext("LOGIN_VIEW_MAIN");
                                    });
                                } else {
                                    alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                                    alertInfo.setTitleText("Yêu cầu thực hiện thất bại");
                                }
                                // This covers both branches, so whichever alert was created above
                                // is the one displayed.
                                javafx.application.Platform.runLater(() -> {
                                    alertInfo.showAndWait();
                                });
                            }

                            loadDataWaitController.hidden();
                            // Removing the listener makes each request's handler fire at most
                            // once.
                            observableListGluonConnect.removeListener(this);
                        }
                    };

                    observableListGluonConnect.addListener(listChangeListenerInteger);
                }
            }
        });
    }

    /**
     * Clears the inputs and both check boxes and restores the default server address; it does not
     * change which step is visible.
     */
    public void resetView() {
        serverTextField.setText(ConnectUtil.url);
        usernameTextField.clear();
        emailPhoneTextField.clear();
        emailCheckBox.setSelected(false);
        phoneCheckBox.setSelected(false);
    }

    /**
     * Returns false and shows a toast when neither box is ticked, which stops the password request
     * before it is sent.
     */
    public boolean checkSelectCheckBoxEmailOrPhone() {
        boolean result = true;
        if (!emailCheckBox.isSelected() && !phoneCheckBox.isSelected()) {
            new Toast("Vui lòng chọn hình thức nhận mật khẩu mới").show();
            result = false;
        }
        return result;
    }

    public void initCustomIOS() {
        // iOS-only text field styling and input-control removal; the no-focus setup below runs on
        // every platform.
        if (Platform.isIOS()) {
            final TextFieldDetector textFieldDetector = TextFieldDetector.Lookup(forgotPasswordView);
            textFieldDetector.settingTextField(ModeTextField.LIGHT);

            ComponentCustomIOS.removeInputControl();
        }

        ComponentCustomIOS.nofocusInputControl(serverTextField);
        ComponentCustomIOS.nofocusInputControl(usernameTextField);
        ComponentCustomIOS.nofocusInputControl(emailPhoneTextField);
    }
}
