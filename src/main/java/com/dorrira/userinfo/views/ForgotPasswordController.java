/*
 * Runs a password-recovery screen. Each time the view is shown, it clears the input, fetches a
 * config from the server, builds one radio button per receive method and sets the prompt for the
 * account field. Pressing send either opens a secret-question dialog or posts a send-password
 * request directly. The dialog opens only when the config enables reminder queries and a method is
 * chosen. Both requests return observable lists, and a one-shot listener reads the first element,
 * shows a toast, hides the progress overlay and detaches itself. receiveByType,
 * isReminderQueriesEnabled and authTypeEmptyMsg are shared state, written by these listeners and
 * read when the user submits.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.login.model.ForgotPasswords;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.ForgotPasswordConfig;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class ForgotPasswordController {

    // Components
    @FXML
    private View forgotPasswordView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private VBox contentVBox;
    @FXML
    private VBox authVBox;
    @FXML
    private VBox summitVBox;

    /**
     * Issues both the config and the send-password requests, and is handed to the question
     * controller so it can issue its own.
     */
    private ForgotPasswords passwordConfigs = new ForgotPasswords();
    private ResourceBundle forgotPasswordBundle;
    private LoadDataWaitController loadDataWaitController;
    /**
     * Before the first dialog this instance only supplies the FXMLLoader; createQuestionDialog
     * replaces it with the controller created by that loader.
     */
    private SecretQuestionController questionController = new SecretQuestionController();
    private ListChangeListener<ForgotPasswords> listChangeListenerretRieveForgotPassword = null;
    private ListChangeListener<ForgotPasswords> listChangeListenerForgotPassword = null;
    private Dialog<View> dialog;

    // -------------------------------------------------------------------------
    // Authentication Type VBox
    @FXML
    private Text receiveTypeTitleText;
    @FXML
    private TextFlow receiveTypeTextFlow;
    @FXML
    private TextFieldVni authenTypeNameTextField;
    @FXML
    private VBox receiveTypeVBox;
    @FXML
    private VBox typeVBox;
    @FXML
    private VBox authAndReceiveVBox;
    private ToggleGroup group;

    // -------------------------------------------------------------------------
    // Summit Button Box
    private Toast toast;
    @FXML
    private Button summitButton;

    private String authTypeEmptyMsg;
    /**
     * Null until a radio button is chosen, and set back to null by reset; submit refuses to send
     * while it is null.
     */
    private Integer receiveByType;
    
    // Config for Password Reminder Queries
    private boolean isReminderQueriesEnabled;
    
    /**
     * Falls back to an empty View when loading forgotpassword.fxml throws IOException, so the
     * caller always receives a view.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            FXMLLoader loader = new FXMLLoader(ForgotPasswordController.class.getResource("forgotpassword.fxml"));
            view = loader.load();
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Order matters: initializeComponent creates the bundle, toast, toggle group and progress
     * controller that the later steps use, and initializeEvent attaches a listener to that group.
     */
    public void initialize() {
        initializeComponent();
        initializeShowing();
        initializeOnShown();
        initializeButton();
        initializeEvent();
    }

    public void initializeComponent() {
        forgotPasswordBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(forgotPasswordView);
        initCustomIOS();
        toast = new Toast();
        loadDataWaitController = new LoadDataWaitController(forgotPasswordView);
        group = new ToggleGroup();
        forgotPasswordView.requestFocus();
    }

    public void initializeOnShown() {
        // runLater defers reset and the config request until the show event has finished, so each
        // showing starts from empty input with a fresh config.
        forgotPasswordView.setOnShown(e
                -> Platform.runLater(() -> {
                    reset();
                    requestPasswordConfig();
                }));
    }

    public void initializeShowing() {
        // The app bar is rebuilt on every showing; its close icon clears the fields and switches
        // to the "signout" help view.
        forgotPasswordView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.CLOSE.button(e -> {
                    reset();
                    HelpSwitchView.prepareEventGoToNextHelpTwo("signout");

                }));
                nssAppBar.setTitleText(forgotPasswordBundle.getString("forgotpassword"));
            }
        });
    }

    public void initializeButton() {
        summitButton.setText(forgotPasswordBundle.getString("send"));
    }

    public void initializeEvent() {
        forgotPasswordView.setOnMouseReleased(e -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(forgotPasswordView);
        });
        summitButton.setOnMouseReleased(e -> forgotPassword());
        // Each button's id holds its type value as text, so selecting a button whose id is "2"
        // sets receiveByType to 2.
        group.selectedToggleProperty().addListener(o -> {
            if (group.getToggles() != null && !group.getToggles().isEmpty()) {
                RadioButton selectedRad = (RadioButton) group.getSelectedToggle();
                receiveByType = Integer.valueOf(selectedRad.getId());
            }
        });
    }

    /**
     * Check config:
     * - First, check if isReminderQueriesEnabled is enabled.
     * - Second, check whether the user has chosen a receive type.
     * - Show the secret question dialog if isReminderQueriesEnabled is enabled and receiveByType has been chosen.
     * - Otherwise, submit the forgot password request.
     */
    public void forgotPassword() {
        
        // The dialog needs both flags: with reminder queries enabled but no method chosen, submit
        // runs and shows the choose-method toast.
        if(isReminderQueriesEnabled && receiveByType != null){
            createQuestionDialog();
        } else {
            this.submit();
        }
    }

    public void requestPasswordConfig() {
        // Show Progress Indicator
        loadDataWaitController.show();

        // Request data
        ObservableList<ForgotPasswords> request = passwordConfigs.retrieveForgotPasswordConfig(ConnectUtil.url + "/sh-portlet/service-hub/forgot-password");

        // An anonymous class is used instead of a lambda so that `this` refers to the listener
        // itself, which the last step removes from the request list.
        listChangeListenerretRieveForgotPassword = new ListChangeListener<ForgotPasswords>() { @Override public void onChanged(ListChangeListener.Change<? extends ForgotPasswords> c) {
            ForgotPasswords config = c.getList().get(0);
            int code = config.getCode();
            int status = config.getStatus();
            // Code 1 marks a usable config; only then are the flag, radio buttons, title and
            // prompt updated.
            if (code == 1) {
                isReminderQueriesEnabled = config.getData().isReminderQueriesEnabled();
                addReceiveTypes(typeVBox, config.getData());
                receiveTypeTitleText.setText(forgotPasswordBundle.getString("receive_new_pass_via_method"));
                setAuthTypePromptText(authenTypeNameTextField, config.getData().getAuthenTypeName());
            }

            // Any of these three values shows the incorrect-domain toast.
            if (code == -123 || status == -123 || code == 100) {
                toast.setMessage(forgotPasswordBundle.getString("incorrect_domain"));
                toast.show();
            }
            loadDataWaitController.hidden();
            request.removeListener(this);
        }};

        request.addListener(listChangeListenerretRieveForgotPassword);

        // Turn off the progress indicator after a timeout
        ComponentUtils.turnOffProgressIndicatorAfter(10000L, loadDataWaitController);
    }

    public void addReceiveTypes(VBox box, ForgotPasswordConfig config) {
        // A null or empty method list leaves the existing buttons and toggles untouched.
        if (config.getReceiveByTypes() != null && !config.getReceiveByTypes().isEmpty()) {
            box.getChildren().clear();
            // Clearing the toggles as well as the children stops buttons from earlier showings
            // from piling up in the group.
            group.getToggles().clear();
            config.getReceiveByTypes().forEach((type) -> {
                RadioButton rad = new RadioButton();
                rad.setText(type.getName());
                rad.setId(String.valueOf(type.getValue()));
                rad.setToggleGroup(group);
                box.getChildren().add(rad);
            });
        }
    }

    public void createQuestionDialog() {
        FXMLLoader fxmlLoader = questionController.getFXMLLoader();
        try {
            dialog = new Dialog<>(true);
            View contentView = fxmlLoader.load();
            // The loaded controller takes over from the placeholder, so setDialog and hideFab act
            // on the controller that owns the dialog content.
            questionController = fxmlLoader.getController();
            // Passes the request object, the server address, the typed identifier, the chosen
            // method and this controller.
            questionController.requestQuestion(passwordConfigs, ConnectUtil.url, authenTypeNameTextField.getText(), receiveByType, this);
            dialog.setTitleText(forgotPasswordBundle.getString("secret_question"));
            dialog.setContent(contentView);
            questionController.setDialog(dialog);
            // Closing the dialog hides the question controller's button and makes the send button
            // and input box visible again while this view is visible.
            dialog.setOnCloseRequest(e -> {
                questionController.hideFab();
                if (forgotPasswordView.isVisible()) {
                    ComponentUtils.setVisibility(summitButton, true);
                    ComponentUtils.setVisibility(authAndReceiveVBox, true);
                }
            });
            // showAndWait blocks, so it is posted to run later instead of inside the current event
            // handler.
            Platform.runLater(() -> dialog.showAndWait());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void submit() {
        // The method is checked before the identifier; the identifier message is empty when the
        // config named an unrecognised auth type.
        if (receiveByType == null) {
            toast.setMessage(forgotPasswordBundle.getString("choose_receive_method"));
            toast.show();
        } else if (authenTypeNameTextField.getText().isEmpty()) {
            toast.setMessage(authTypeEmptyMsg);
            toast.show();
        } else {
            // Show Progress
            loadDataWaitController.show();
            
            // Request
            ObservableList<ForgotPasswords> request = passwordConfigs.submitForgotPasswordRequest(ConnectUtil.url + "/sh-portlet/service-hub/send-password", authenTypeNameTextField.getText(), receiveByType, "");

            // The same self-removing listener pattern as the config request; a first element with
            // code 1 means the password was sent.
            listChangeListenerForgotPassword = new ListChangeListener<ForgotPasswords>() { @Override public void onChanged(ListChangeListener.Change<? extends ForgotPasswords> c) {

                if (c.getList().get(0) != null && c.getList().get(0).getCode() == 1) {
                    toast.setMessage(forgotPasswordBundle.getString("result_success"));
                    toast.show();
                    // After a successful send, the flow moves on to the "signout" help view, the
                    // same place the close icon leads to.
                    HelpSwitchView.prepareEventGoToNextHelpTwo("signout");
                } else {
                    toast.setMessage(forgotPasswordBundle.getString("result_fail"));
                    toast.show();
                }
                
                loadDataWaitController.hidden();
                request.removeListener(this);
            }};

            request.addListener(listChangeListenerForgotPassword);
        }
    }

    public void setAuthTypePromptText(TextFieldVni inputTextField, String type) {
        // Only "Screen Name" and "Email" set a prompt; any other value leaves the previous prompt
        // and sets an empty message.
        switch (type) {
            case "Screen Name":
                inputTextField.setPromptText(forgotPasswordBundle.getString("prompt_screen_name"));
                authTypeEmptyMsg = forgotPasswordBundle.getString("empty_screen_name_not_allow");
                break;
            case "Email":
                inputTextField.setPromptText(forgotPasswordBundle.getString("prompt_email"));
                authTypeEmptyMsg = forgotPasswordBundle.getString("empty_email_not_allow");
                break;
            default:
                authTypeEmptyMsg = "";
                break;
        }
    }

    /**
     * Clears the identifier, chosen method and reminder flag; the radio buttons stay until a later
     * config rebuilds them.
     */
    public void reset() {
        authenTypeNameTextField.clear();
        receiveByType = null;
        isReminderQueriesEnabled = false;
    }

    public void initCustomIOS() {
        // The light text-field mode and input-control removal apply on iOS only;
        // nofocusInputControl runs on every platform.
        if (com.gluonhq.charm.down.Platform.isIOS()) {
            TextFieldDetector.Lookup(forgotPasswordView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(authenTypeNameTextField);
    }
}
