/*
 * Runs the secret-question step of password recovery. requestQuestion fetches the question, shows
 * it, and builds a floating send button that appears only while the answer field has text. submit
 * sends the answer and, on code 1, shows the server's message, resets the ForgotPasswordController
 * and moves help to "signout". Server results arrive later through observable lists, and each
 * listener removes itself after its first change, so it reacts once. requestQuestion must run
 * before submit, because it stores the controller that submit's listener resets and creates the
 * button.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.login.model.ForgotPasswords;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class SecretQuestionController {

	@FXML
	private View secretQuestionView;
	@FXML private VBox contentVBox;
	@FXML private Text secretQuestionTitleText;
	@FXML private TextFlow secretQuestionTextFlow;
	@FXML private Text secretQuestionText;
	@FXML private VBox secretQuestionVBox;
	@FXML TextFieldVni answerTextField;
	/**
	 * Created in requestQuestion and hidden both at once and when the question arrives;
	 * ComponentUtils is also asked to turn it off after 10000.
	 */
	LoadDataWaitController controller;
	private ListChangeListener<ForgotPasswords> listChangeListener = null;
	ListChangeListener<ForgotPasswords>  listChangeListenerRequestQuestion = null;
	private Dialog<View> dialog;
	/**
	 * Stays null until a question with code 1 arrives, so any caller must expect null.
	 */
	FloatingActionButton fab;
	/**
	 * Set by requestQuestion; submit's success path calls reset on it.
	 */
	ForgotPasswordController forgotPasswordController;
	
	public void initialize() {
		
		TransitionUtils.setTransitionView(secretQuestionView);
		initCustomIOS();
		// A release anywhere on the view is consumed and hides the keyboard.
		secretQuestionView.setOnMouseReleased(event -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(secretQuestionView);
		});
	}
	
	/**
	 * Only builds a loader pointing at secret_question.fxml beside this class; the caller must
	 * load it.
	 */
	@Deprecated
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(SecretQuestionController.class.getResource("secret_question.fxml"));
		return fxmlLoader;
	}

	public void requestQuestion(ForgotPasswords forgotPasswords, String baseUrl, String token,int code, ForgotPasswordController forgotController) {
		
		this.forgotPasswordController = forgotController;

		ResourceBundle forgotPasswordBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);
		controller = new LoadDataWaitController(secretQuestionView);
		controller.hidden();

		// The list is filled later by the request, so results are handled in the listener below
		// rather than read here.
		ObservableList<ForgotPasswords> request = forgotPasswords.retrieveSecretQuestion(baseUrl + "/sh-portlet/service-hub/reminder-queries", token, code);

		  listChangeListenerRequestQuestion = new ListChangeListener<ForgotPasswords>() {

			@Override
			public void onChanged(javafx.collections.ListChangeListener.Change<? extends ForgotPasswords> c) {
				// The listener reads only the first element, and only code 1 with a non-null
				// question shows the question and the button.
				ForgotPasswords forgotPassword = (ForgotPasswords) c.getList().get(0);
				if(forgotPassword != null ) {
					if(forgotPassword.getCode() == 1) {
						if(request.get(0).getData().getQuestion() != null ) {
							controller.hidden();
							secretQuestionText.setText(request.get(0).getData().getQuestion());

							// The button resends the same forgotPasswords, baseUrl, token and
							// code, with whatever answer is typed when it is pressed.
							fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> submit(forgotPasswords, baseUrl, token, code));
							fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
							fab.setText(forgotPasswordBundle.getString("send"));
							fab.getStyleClass().add("fab-handle");
							// Typing "a" shows the button, and clearing the field hides it again.
							answerTextField.textProperty().addListener((observable, oldValue, newValue)->{
								if(newValue != null && !newValue.isEmpty()) {
									fab.show();
								}else {
									fab.hide();
								}
							});
						}
					}
				}
				// The listener is removed whatever the outcome, so a later change to the list does
				// nothing.
				request.removeListener(this);
			}

		};
		request.addListener(listChangeListenerRequestQuestion);
		ComponentUtils.turnOffProgressIndicatorAfter(10000, controller);
	}

	public void submit(ForgotPasswords forgotPasswords, String baseUrl, String token,int code) {
		
		
		// The answer is sent only when checkNullnEmptyString returns true for the field's text.
		if ( ComponentUtils.checkNullnEmptyString(answerTextField.getText()) ) {
			ObservableList<ForgotPasswords> request = forgotPasswords.submitForgotPasswordRequest(baseUrl + "/sh-portlet/service-hub/send-password", token, code, answerTextField.getText());
			 listChangeListener = new ListChangeListener<ForgotPasswords>() {
					@Override
					public void onChanged(javafx.collections.ListChangeListener.Change<? extends ForgotPasswords> c) {
						
						// Only a first element with code 1 gives feedback; any other code changes
						// nothing on screen.
						if(request.get(0) != null) {
							if(request.get(0).getCode() == 1) {
								
								Toast toast = new Toast(request.get(0).getMessage());
								toast.show();
								forgotPasswordController.reset();
								HelpSwitchView.prepareEventGoToNextHelpTwo("signout");
							}
						}
						request.removeListener(this);
					}
				};
				request.addListener(listChangeListener);
		}
	}

	public Dialog<View> getDialog() {
		return dialog;
	}

	public void setDialog(Dialog<View> dialog) {
		this.dialog = dialog;
	}

	public FloatingActionButton getFab() {
		return fab;
	}

	public void setFab(FloatingActionButton fab) {
		this.fab = fab;
	}
	
	
	/**
	 * Guards against calls made before any question has arrived.
	 */
	public void hideFab() {
		if(fab != null) {
			fab.hide();
		}
	}
	
	public void initCustomIOS() {
        // On iOS, text fields in the view are styled in LIGHT mode and the input control is
        // removed; the no-focus step below applies on every platform.
        if ( Platform.isIOS() ) {

            ModeTextField modeFilled = ModeTextField.LIGHT;

            TextFieldDetector.Lookup(secretQuestionView).settingTextField(modeFilled);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(answerTextField);
    }
}
