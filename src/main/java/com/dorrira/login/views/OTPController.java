/*
 * Shows a one-time-code screen that counts down the code's validity, lets the user request a new
 * code and submits the typed code. The constructor builds the layout, starts a java.util.Timer
 * running TimerCountDown and wires both buttons. Each button calls a UserLogins method that
 * returns an ObservableList and attaches a one-shot listener that reads the first element's code
 * and status once the list changes. Both the resend handler and each countdown share the timer
 * field, so a resend cancels the running countdown and starts a fresh one.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.login.model.UserLogins;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TextFieldDetector;

import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class OTPController extends View {

    /**
     * Holds the most recent resend and confirm listeners so each can detach itself after handling
     * its first result.
     */
    ListChangeListener<UserLogins> listChangeListenerOTP = null;
    ListChangeListener<UserLogins> listChangeListenerComfirmOTP = null;
    /**
     * Texts for this screen come from this bundle, loaded once per instance with
     * DocumentManager.VI_LOCALE.
     */
    protected ResourceBundle loginBundle = ResourceBundle.getBundle("com.dorrira.login.views.login", DocumentManager.VI_LOCALE);

    protected LoginController loginController;
    protected UserLogins userLogins;

    protected VBox otpVBox;
    protected Label titleLabel;
    protected Label timeOutTitleLabel;
    protected TextFieldVni contentTextFieldVni;
    protected GridPane buttonsGridPane;
    protected ColumnConstraints columnConstraints;
    protected ColumnConstraints columnConstraints0;
    protected RowConstraints rowConstraints;
    protected Button againOTPButton;
    protected Button confirmOTPButton;

    protected Timer timer;

    /**
     * timeOut is in minutes, since TimerCountDown multiplies it by 60. url is a base that each
     * button extends with its own service path, and the credentials, appid and token are captured
     * by both handlers.
     */
    public OTPController(LoginController loginController, int timeOut, String url, String uNName, String pWWord, String appid, String token) {

        this.loginController = loginController;

        userLogins = new UserLogins();

        otpVBox = new VBox();
        titleLabel = new Label();
        timeOutTitleLabel = new Label();
        contentTextFieldVni = new TextFieldVni();
        buttonsGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        againOTPButton = new Button();
        confirmOTPButton = new Button();

        otpVBox.setAlignment(javafx.geometry.Pos.TOP_CENTER);
        otpVBox.getStyleClass().add("otpVBox");
        otpVBox.setSpacing(10.0);

        titleLabel.getStyleClass().add("text-labelMsg");

        timer = new java.util.Timer();
        // Zero delay and a 1000 ms period, so the first tick runs at once and then once per
        // second.
        timer.scheduleAtFixedRate(new TimerCountDown(timeOut), 0, 1000);

        contentTextFieldVni.getStyleClass().add("textfieldOTP");

        buttonsGridPane.setAlignment(javafx.geometry.Pos.CENTER);
        buttonsGridPane.setHgap(15.0);

        columnConstraints.setHalignment(javafx.geometry.HPos.RIGHT);
        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        columnConstraints0.setHalignment(javafx.geometry.HPos.LEFT);
        columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);

        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);

        againOTPButton.getStyleClass().add("btn-nfxLink");
        againOTPButton.setMnemonicParsing(false);
        againOTPButton.setText(loginBundle.getString("otpagian"));

        // Asks for a new code, leaving the typed text and the title untouched until the reply
        // arrives.
        againOTPButton.setOnMouseReleased(e -> {
            e.consume();
            ObservableList<UserLogins> obesUserLogin = userLogins.loginOtp(url + "/sh-portlet/service-hub/refresh-otp", uNName, pWWord, appid, token);

            listChangeListenerOTP = new ListChangeListener<UserLogins>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends UserLogins> c) {

                    // An empty or null list leaves the title unchanged and just detaches the
                    // listener.
                    if (c.getList() != null && !c.getList().isEmpty()) {
                        UserLogins userLogins = c.getList().get(0);
                        int code = userLogins.getCode();
                        int status = userLogins.getStatus();
                        // Codes 0 and 1 count as success, a code or status of -1 shows the
                        // server's message and -123 shows the bundle's login.fail.url text. Any
                        // other value changes nothing on screen.
                        if (code == 0 || code == 1) {
                            // A cancelled java.util.Timer refuses new tasks, so a new Timer is
                            // created before the countdown restarts from the full timeOut.
                            timer.cancel();
                            timer = new java.util.Timer();
                            timer.scheduleAtFixedRate(new TimerCountDown(timeOut), 0, 1000);
                            obesUserLogin.removeListener(this);
                            return;
                        } else if (code == -1 || status == -1) {
                            titleLabel.setText(userLogins.getMessage());
                        } else if (code == -123 || status == -123) {
                            titleLabel.setText(loginController.loginBundle.getString("login.fail.url"));
                        }
                    }
                    // Removes this listener from the list it was added to.
                    obesUserLogin.removeListener(this);
                }
            };

            obesUserLogin.addListener(listChangeListenerOTP);
        });

        // The confirm button goes in column 1 and the resend button stays in column 0. The right
        // and left column alignments push the two buttons toward the middle.
        GridPane.setColumnIndex(confirmOTPButton, 1);
        confirmOTPButton.getStyleClass().add("btn-nfxSubmit");
        confirmOTPButton.setMnemonicParsing(false);
        confirmOTPButton.setText(loginBundle.getString("otpsubmit"));

        confirmOTPButton.setOnMouseReleased(e -> {
            e.consume();
            // The form is disabled and the progress bar shown while the request runs. Every
            // outcome but success undoes both below.
            otpVBox.setDisable(true);
            loginController.showProcessBar(true);

            ObservableList<UserLogins> obesUserLogin = userLogins.confirmOtp(url + "/sh-portlet/service-hub/verify-otp", uNName, pWWord, appid, token, contentTextFieldVni.getText());

            listChangeListenerComfirmOTP = new ListChangeListener<UserLogins>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends UserLogins> c) {

                    if (c.getList() != null && !c.getList().isEmpty()) {
                        UserLogins userLogins = c.getList().get(0);
                        int code = userLogins.getCode();
                        int status = userLogins.getStatus();
                        // On success the countdown stops, the dialog closes and the result, url
                        // and credentials go to checkLoginSuccess. The return skips re-enabling
                        // the form because the dialog is already hidden.
                        if (code == 0 || code == 1) {
                            titleLabel.setText("");
                            timer.cancel();
                            loginController.getDialogOtp().hide();
                            loginController.checkLoginSuccess(userLogins, url, uNName, pWWord);
                            loginController.showProcessBar(false);
                            return;
                        } else if (code == -1 || status == -1) {
                            titleLabel.setText(userLogins.getMessage() + "!");
                        } else if (code == -123 || status == -123) {
                            titleLabel.setText(loginController.loginBundle.getString("login.fail.url"));
                        }
                    }

                    otpVBox.setDisable(false);
                    loginController.showProcessBar(false);
                    obesUserLogin.removeListener(listChangeListenerComfirmOTP);
                }
            };

            obesUserLogin.addListener(listChangeListenerComfirmOTP);
        });

        setCenter(otpVBox);

        otpVBox.getChildren().add(titleLabel);
        otpVBox.getChildren().add(timeOutTitleLabel);
        otpVBox.getChildren().add(contentTextFieldVni);

        buttonsGridPane.getColumnConstraints().add(columnConstraints);
        buttonsGridPane.getColumnConstraints().add(columnConstraints0);
        buttonsGridPane.getRowConstraints().add(rowConstraints);
        buttonsGridPane.getChildren().add(againOTPButton);
        buttonsGridPane.getChildren().add(confirmOTPButton);
        otpVBox.getChildren().add(buttonsGridPane);

        // Runs after the children are added, so otpVBox already holds the text field when it is
        // passed to the lookup.
        initCustomIOS();

        // Tapping free space in the form hides the on-screen keyboard.
        otpVBox.setOnMouseReleased((e) -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(otpVBox);
        });
    }

    public Label getTimeOutTitleLabel() {
        return timeOutTitleLabel;
    }

    public TextFieldVni getContentTextFieldVni() {
        return contentTextFieldVni;
    }

    /**
     * The detector setup and removeInputControl run only on iOS, while nofocusInputControl is
     * applied to the code field on every platform.
     */
    public void initCustomIOS() {
        if (Platform.isIOS()) {
            TextFieldDetector.Lookup(otpVBox).settingTextField(ModeTextField.LOGIN);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(contentTextFieldVni);
    }

    /**
     * Inner class so that it can reach the timer, the bundle and the field getters of the
     * enclosing view.
     */
    class TimerCountDown extends TimerTask {

        int countdown = 0;

        public TimerCountDown(int timeOut) {
            countdown = timeOut * 60;
        }

        @Override
        public void run() {
            // The decrement happens on the timer thread. The label is changed through runLater
            // because JavaFX nodes must be updated on the application thread.
            countdown--;
            javafx.application.Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    // For example, timeOut 2 gives 120. The first tick shows 119, and the tick
                    // that brings countdown to 1, about 118 seconds later, shows the expiry text,
                    // locks the field and stops the timer.
                    if (countdown <= 1) {
                        getTimeOutTitleLabel().setText(loginBundle.getString("otptimeend"));
                        getContentTextFieldVni().setDisable(true);
                        timer.cancel();
                    } else {
                        // Re-enables the field after a resend restarts the countdown, in case a
                        // previous countdown had locked it on expiry.
                        if (getContentTextFieldVni().isDisable()) {
                            getContentTextFieldVni().setDisable(false);
                        }
                        getTimeOutTitleLabel().setText(loginBundle.getString("otptimeremaining") + countdown + loginBundle.getString("otpseconds"));
                    }
                }
            });
        }
    }
}
