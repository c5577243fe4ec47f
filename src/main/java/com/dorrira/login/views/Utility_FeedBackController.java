/*
 * Runs the feedback screen: initialize calls the setup steps in a fixed order, a showing listener
 * rebuilds the app bar each time the view appears, and the send button posts the title and text to
 * a remote service. The result comes back through an observable list, and a listener on it turns
 * the first value into a toast. Success also hides the button and navigates to "signout". getView
 * loads the layout from FXML and falls back to an empty View.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.userinfo.views.FeedbackController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;

public class Utility_FeedBackController extends FeedbackController {

    /**
     * The showing listener from initializeShowing reads fabFeedback, which is only created later
     * in initialFabFeeback; this works because the listener fires when the view is shown, after
     * initialize has finished.
     */
    @Override
    public void initialize() {
        initialBundle();
        initializeShowing();
        initializeOnShown();
        initialI18N();
        initialFabFeeback();
        initialOnHidden();
        intialComponent();
    }

    @Override
    public void intialComponent(){
        TransitionUtils.setTransitionView(feedbackView);
        // Only on iOS are the text areas and fields in feedbackVBox switched to these input modes
        // and the NativePlugin's removeAllTextArea invoked.
        if (Platform.isIOS()) {
        	TextAreaDetector.Lookup(feedbackVBox).settingTextArea(ModeTextField.TEXT_AREA);
        	TextFieldDetector.Lookup(feedbackVBox).settingTextField(ModeTextField.LIGHT);
	    	Services.get(NativePlugin.class).ifPresent(plugin -> plugin.removeAllTextArea());
        }
        // Releasing a press anywhere on the VBox consumes the event and hides the keyboard, so
        // tapping outside an input dismisses it.
        feedbackVBox.setOnMouseReleased(event ->{
            event.consume();
            ComponentUtils.hiddenKeyboard(feedbackVBox);
        });
        ComponentUtils.disableNavDrawerGesture(feedbackView);
    }
    

    @Override
    public void initializeShowing() {
        // The fields are cleared once at setup, not on each show.
        contentTitleTextField.clear();
        contentFeedbackTextArea.clear();
        feedbackView.showingProperty().addListener((value, oldValue, newValue) -> {
            // Runs only when the view becomes visible. The shared app bar is cleared first, so no
            // actions from a previous screen remain.
            if(newValue){
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    HelpSwitchView.prepareEventGoToNext("signout");
                }));
                nssAppBar.setTitleText(userInfoBundle.getString("feedback"));
                fabFeedback.setText(userInfoBundle.getString("feedback"));
            }
        });
    }

    /**
     * configure FAB
     */
    @Override
	public void initialFabFeeback(){
        fabFeedback = new FloatingActionButton(MaterialDesignIcon.SEND.text, (ActionEvent) -> {
            handleFeedbackButton();
            ComponentUtils.hiddenKeyboard(contentLabel);
        });
        fabFeedback.getStyleClass().add("fab-handle");
        fabFeedback.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabFeedback.showOn(feedbackView);
    }

	/**
	 * Handle button on FAB
	 */
	@Override
	public void handleFeedbackButton() {

		// One toast serves both the validation message and the service result.
		Toast toast = new Toast();

			// Text is not trimmed, so a title of "  " passes this check.
			if (!contentTitleTextField.getText().isEmpty() && !contentFeedbackTextArea.getText().isEmpty()) {
				String title = contentTitleTextField.getText();
				String content = contentFeedbackTextArea.getText();
				/*========================================================
				 * GET FEEDBACK SERVICE
				 ====*/
				ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
					if (internet) {
						// The list is filled after the request completes, so it is observed
						// instead of read now.
						ObservableList<Integer> result = feedbackResult.sendFeedBackGluonConnect(
								ConnectUtil.url + "/sh-portlet/service-hub/get-data", ConnectUtil.uNNameDefault,
								ConnectUtil.pWWordDefault, "00", "000002",
								title, content, ConnectUtil.sessionDefault);
						listChangeListener = new ListChangeListener<Integer>() {
							@Override
							public void onChanged(ListChangeListener.Change<? extends Integer> c) {
								// A change to [0] shows success, hides the button and navigates;
								// [5] shows the error message. The listener is removed only when a
								// change leaves the list empty.
								if (!c.getList().isEmpty()) {
									if (c.getList().get(0) == 0) {
										toast.setMessage(userInfoBundle.getString("messageSuccess"));
										fabFeedback.hide();
										HelpSwitchView.prepareEventGoToNext("signout");
									} else {
										toast.setMessage(userInfoBundle.getString("messageError"));
									}
									toast.show();
								} else {
									result.removeListener(this);
								}
							}
						};
						// The field is overwritten on every send, so it holds only the latest
						// listener.
						result.addListener(listChangeListener);
					}
				});
				/*======
				 * END GET FEEDBACK SERVICE
				 *========================================================*/
			} else {
				toast.setMessage(userInfoBundle.getString("please-fill-infor-feedback"));
				toast.show();
			}
		}

	@Override
    public View getView(){
        View feedbackView;
        try {
            // On an IOException the trace is printed and an empty View is returned, so callers
            // never get null.
            feedbackView = FXMLLoader.load(Utility_FeedBackController.class.getResource("utility-feedback.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            feedbackView = new View();
        }
        return feedbackView;
    }
}
