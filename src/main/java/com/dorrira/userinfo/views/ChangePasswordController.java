package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeluserinfo.model.UserInfos;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

/**
 * Controller for the change password view. Each of the three inputs is a PasswordField and
 * TextField pair, and its CheckBox chooses which one of the pair is shown.
 */
public class ChangePasswordController {

    public ResourceBundle changePasswordBundle;
    public Toast toast;
    public FloatingActionButton fabChangePassword;
    public LoadDataWaitController loadController;

    // Listener on the UserInfo list returned by the change password request.
    public ListChangeListener<UserInfos> listChangeListener;

    // The JavaBean for change password.
    public UserInfos userInfo = new UserInfos();

    @FXML
    public View changePasswordView;
    @FXML
    public AppBar nssAppBar;

    @FXML
    public CheckBox passwordCheckBox;
    @FXML
    public PasswordField passwordPasswordField;
    @FXML
    public TextField passwordTextField;
    @FXML
    public HBox passwordHBox;

    @FXML
    public CheckBox newPasswordCheckBox;
    @FXML
    public PasswordField newPasswordPasswordField;
    @FXML
    public TextField newPasswordTextField;
    @FXML
    public HBox newPasswordHBox;

    @FXML
    public CheckBox retypePasswordCheckBox;
    @FXML
    public PasswordField retypePasswordPasswordField;
    @FXML
    public TextField retypePasswordTextField;
    @FXML
    public HBox retypePasswordHBox;

    /**
     * Stays null until changePassword sends a request, which replaces it with a new listener each
     * time.
     */
    public ChangePasswordController() { listChangeListener = null; }

    @Deprecated
    public View getView() {
        View view;
        try {
            // On an IOException the stack trace is printed and an empty View is returned, so
            // callers never get null.
            view = (View) FXMLLoader.load(ChangePasswordController.class.getResource("changepassword.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Order matters: initialComponent creates the toast, bundle and loadController that later
     * steps use, and initialFabChangePW must create the button before initialOnHidden registers
     * the handler that hides it.
     */
    public void initialize() {
        initialComponent();
        initializeShowing();
        initializeOnShown();
        initialFabChangePW();
        initialOnHidden();
        initialEvent();
    }

    /**
     * Initial the component that needs for Change password view.
     */
    public void initialComponent() {
        toast = new Toast();
        // Messages come from the bundle for DocumentManager.VI_LOCALE, not from the device default
        // locale.
        changePasswordBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

        loadController = new LoadDataWaitController(changePasswordView);
        // The loading indicator stays hidden until a request is sent.
        loadController.hidden();

        TransitionUtils.setTransitionView(changePasswordView);
        ComponentUtils.addNavGesture(changePasswordView);
        TextFieldDetector.Lookup(changePasswordView).settingTextField(ModeTextField.LIGHT);
        // Releasing the mouse anywhere on the view hides the keyboard, and the event is consumed
        // so it goes no further.
        changePasswordView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(changePasswordView);
        });
    }

    /**
     * Initial the Floating Action Button for Change Password view.
     */
    public void initialFabChangePW() {
        fabChangePassword = new FloatingActionButton(MaterialDesignIcon.SAVE.text, event -> changePassword());
        fabChangePassword.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabChangePassword.setText(changePasswordBundle.getString("send"));
        fabChangePassword.getStyleClass().add("fab-handle");
        fabChangePassword.showOn(changePasswordView);
    }

    /**
     * <p>Event handling the Change Password View when it start hiding.</p>
     *
     * <ul>
     * <li>Hide the Floating Action Button.</li>
     * <li>Clear all fields are existed on Change Password View.</li>
     * </ul>
     */
    public void initialOnHidden() {
        changePasswordView.setOnHidden(event -> fabChangePassword.hide());
        // Inputs are cleared on hiding, before the view is fully gone. The button is hidden only
        // once hiding has finished.
        changePasswordView.setOnHiding(event -> clearInput());
    }

    /**
     * <p>Events based on the CheckBox click to show/hide the password at <strong>password, new password and retype password</strong> field.</p>
     */
    public void initialEvent() {
        passwordCheckBox.setOnAction(event -> toggleVisiblePassword());
        newPasswordCheckBox.setOnAction(event -> toggleVisibleNewPassword());
        retypePasswordCheckBox.setOnAction(event -> toggleVisibleRetypePassword());
    }

    /**
     * <p>Isolate the separate set of eyes per field (<strong>password\new password\retype password</strong> field)</p>
     */
    public void bindVisiblePassword() {
        // Every show starts masked: the box is unselected, so only the PasswordField is visible
        // and managed. The hidden field takes no layout space. The bidirectional text binding
        // keeps both fields holding the same text.
        passwordCheckBox.selectedProperty().set(false);
        passwordTextField.managedProperty().bind(passwordCheckBox.selectedProperty());
        passwordTextField.visibleProperty().bind(passwordCheckBox.selectedProperty());
        passwordPasswordField.managedProperty().bind(passwordCheckBox.selectedProperty().not());
        passwordPasswordField.visibleProperty().bind(passwordCheckBox.selectedProperty().not());
        passwordTextField.textProperty().bindBidirectional(passwordPasswordField.textProperty());
    }

    /**
     * <p>Isolate the separate set of eyes per field (<strong>password\new password\retype password</strong> field)</p>
     */
    public void bindVisibleNewPassword() {
        newPasswordCheckBox.selectedProperty().set(false);
        newPasswordTextField.managedProperty().bind(newPasswordCheckBox.selectedProperty());
        newPasswordTextField.visibleProperty().bind(newPasswordCheckBox.selectedProperty());
        newPasswordPasswordField.managedProperty().bind(newPasswordCheckBox.selectedProperty().not());
        newPasswordPasswordField.visibleProperty().bind(newPasswordCheckBox.selectedProperty().not());
        newPasswordTextField.textProperty().bindBidirectional(newPasswordPasswordField.textProperty());
    }

    /**
     * <p>Isolate the separate set of eyes per field (<strong>password\new password\retype password</strong> field)</p>
     */
    public void bindVisibleRetypePassword() {
        retypePasswordCheckBox.selectedProperty().set(false);
        retypePasswordTextField.managedProperty().bind(retypePasswordCheckBox.selectedProperty());
        retypePasswordTextField.visibleProperty().bind(retypePasswordCheckBox.selectedProperty());
        retypePasswordPasswordField.managedProperty().bind(retypePasswordCheckBox.selectedProperty().not());
        retypePasswordPasswordField.visibleProperty().bind(retypePasswordCheckBox.selectedProperty().not());
        retypePasswordTextField.textProperty().bindBidirectional(retypePasswordPasswordField.textProperty());
    }

    /**
     * <p>Show/Hide the <strong>password</strong> when user click the <strong>Show password</strong> or <strong>Hide password</strong> buttons.</p>
     */
    public void toggleVisiblePassword() {
        // Selected means the plain TextField becomes the visible field, so it takes the masked
        // field's text. Unselected copies the text back.
        if (passwordCheckBox.isSelected()) {
            passwordTextField.setText(passwordPasswordField.getText());
        } else {
            passwordPasswordField.setText(passwordTextField.getText());
        }
    }

    /**
     * <p>Show/Hide the <strong>new password</strong> field when user click the <strong>Show new password</strong> or <strong>Hide new password</strong> buttons.</p>
     */
    public void toggleVisibleNewPassword() {
        if (newPasswordCheckBox.isSelected()) {
            newPasswordTextField.setText(newPasswordPasswordField.getText());
        } else {
            newPasswordPasswordField.setText(newPasswordTextField.getText());
        }
    }

    /**
     * <p>Show/Hide the <strong>retype password</strong> when user click the <strong>Show retype password</strong> or <strong>Hide retype password</strong> buttons.</p>
     */
    public void toggleVisibleRetypePassword() {
        if (retypePasswordCheckBox.isSelected()) {
            retypePasswordTextField.setText(retypePasswordPasswordField.getText());
        } else {
            retypePasswordPasswordField.setText(retypePasswordTextField.getText());
        }
    }

    /**
     * <p>Changing the user account password to the New Password one.</p>
     * <p>This method response if user click the <strong>Send</strong> button on the Floating Action Button.</p>
     */
    public void changePassword() {
        // Nothing is sent and no message is shown here when there is no connection.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                if (validateInput()) {
                    // Reading the TextFields gives the same values as the PasswordFields because
                    // of the bidirectional binding, whichever field is visible.
                    String newPassword = newPasswordTextField.getText();
                    String retypePassword = retypePasswordTextField.getText();

                    // Show the loading progress icon and using the "change" method on the UserInfo javabean class.
                    loadController.show();
                    // The account list is read by index. Entry 0 is the URL prefix, so a prefix
                    // "X" gives "X/sh-portlet/service-hub/change-password". Entries 1 and 3 are
                    // passed through, and entry 2 holds the current password.
                    ObservableList<UserInfos> user = userInfo.changePassword(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/change-password",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), passwordTextField.getText(),
                            newPassword, retypePassword, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    // Listen if the UserInfo observable JavaBean is changes.
                    listChangeListener = new ListChangeListener<UserInfos>() {
                        @Override
                        public void onChanged(Change<? extends UserInfos> change) {
                            // A null or empty list shows no message, but the listener is still
                            // removed.
                            if (change.getList() != null && !change.getList().isEmpty()) {
                                // Check the message that from server response.
                                if (change.getList().get(0).getCode() == 1) {
                                    toast.setMessage(changePasswordBundle.getString("change_pass_success"));
                                    toast.show();
                                    // Keep the new password in the account list.
                                    DocumentManager.OBSERVABLELIST_ACCOUNT.set(2, newPassword);
                                    // Set the password value to the ServiceCache class.
                                    ServiceCache.setKeyValue("password", newPassword);
                                    clearInput();
                                    loadController.hidden();
                                } else {
                                    toast.setMessage(changePasswordBundle.getString("change_pass_fail"));
                                    toast.show();
                                }
                            }
                            // If observable UserInfo list is catch the response body from server. remove the listener from the UserInfo list.
                            user.removeListener(this);
                        }
                    };
                    // Listen if the UserInfo observable JavaBean is changes.
                    user.addListener(listChangeListener);
                    // After 10000 ms, that is 10 seconds, the indicator is turned off whether or
                    // not a response has arrived.
                    ComponentUtils.turnOffProgressIndicatorAfter(10000L, loadController);
                }
            }
        });
    }

    /**
     * <p>Clear all existed inputs on the Change Password view using when go to back to another views.</p>
     */
    public void clearInput() {
        // Clearing the TextFields also clears the bound PasswordFields.
        passwordTextField.clear();
        newPasswordTextField.clear();
        retypePasswordTextField.clear();
    }

    /**
     * <p>Validating the input of user from the Change Password view.</p>
     *
     * <ul>
     * <li> Password field (current password) </li>
     * <li> New password field </li>
     * <li> Retype password field </li>
     * </ul>
     *
     * <p><strong>Note:</strong> This method using for checking the password coherency.</p>
     *
     * @return true if all fields are valid, otherwise false after showing the reason in a toast.
     */
    public boolean validateInput() {
        // Checks run in a fixed order: current, then new, then retype. Only the first failure is
        // reported. Whitespace-only text counts as empty.
        if (passwordTextField.getText().isEmpty() || passwordTextField.getText().trim().isEmpty()) {
            toast.setMessage(changePasswordBundle.getString("current_pass_empty"));
            toast.show();
            return false;
        } else if (!passwordTextField.getText().equals(DocumentManager.OBSERVABLELIST_ACCOUNT.get(2))) {
            toast.setMessage(changePasswordBundle.getString("incorrect_current_pass"));
            toast.show();
            return false;
        }

        if (newPasswordTextField.getText().isEmpty() || newPasswordTextField.getText().trim().isEmpty()) {
            toast.setMessage(changePasswordBundle.getString("new_pass_empty"));
            toast.show();
            return false;
        } else if (newPasswordTextField.getText().equals(DocumentManager.OBSERVABLELIST_ACCOUNT.get(2))) {
            toast.setMessage(changePasswordBundle.getString("new_pass_same_cur_pass"));
            toast.show();
            return false;
        }

        if (retypePasswordTextField.getText().isEmpty() || retypePasswordTextField.getText().trim().isEmpty()) {
            toast.setMessage(changePasswordBundle.getString("confirm_pass_empty"));
            toast.show();
            return false;
        } else if (!retypePasswordTextField.getText().equals(newPasswordTextField.getText())) {
            toast.setMessage(changePasswordBundle.getString("confirm_pass_incorrect"));
            toast.show();
            return false;
        }
        return true;
    }

    /**
     * <p>Add listener to the listener instance.</p>
     * <ul>
     * <li>If this view is set Then: Clear the Application bar, add the <strong>Nav Icon</strong> and the title to the Application bar.</li>
     * <li>Unless: Nothing changes.</li>
     * </ul>
     */
    public void initializeShowing() {
        // Runs on every show. The app bar is cleared before it is rebuilt, so items from the
        // previous view do not remain.
        changePasswordView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                // The navigation icon opens the application drawer.
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(changePasswordBundle.getString("changepassword"));
            }
        });
    }

    /**
     * <p>Event handling when the Change Password View is shown: focus the view and bind the show/hide password fields.</p>
     */
    public void initializeOnShown() {
        changePasswordView.setOnShown(event -> {
            // Focus goes to the view itself, so no password field starts focused.
            changePasswordView.requestFocus();
            // The bindings are applied on every show, which also resets all three boxes to masked.
            bindVisibleNewPassword();
            bindVisiblePassword();
            bindVisibleRetypePassword();
        });
    }

}
