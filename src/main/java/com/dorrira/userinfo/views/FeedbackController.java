/*
 * Drives a feedback form screen whose labels, inputs, app bar and view come from FXML. initialize
 * wires these in a fixed order, loading the Vietnamese resource bundle first because label texts
 * and later callbacks read from it. A send button built in code checks connectivity and validates
 * the title and content. It then passes the form text to the Feedbacks instance and watches the
 * returned observable list to show a success or error toast. Each show rebuilds the app bar and
 * adds a listener on the drawer's navigation flag that blanks the inputs; each hide removes it,
 * clears the inputs and hides the button.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modeluserinfo.model.Feedbacks;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class FeedbackController {

    @FXML
    public Label contentLabel;
    @FXML
    public TextAreaVni contentFeedbackTextArea;
    @FXML
    public TextFieldVni contentTitleTextField;
    @FXML
    public Label nameSenderTitleLabel;
    @FXML
    public TextFieldVni nameSenderTextField;
    @FXML
    public Label nameTitleLabel;
    @FXML
    public Label secondThanksLabel;
    @FXML
    public Label firstThanksLabel;
    @FXML
    public AppBar nssAppBar;
    /**
     * Not injected by FXML; it is created in initialFabFeeback, so it stays null until initialize
     * reaches that step.
     */
    public FloatingActionButton fabFeedback;
    @FXML
    public VBox feedbackVBox;
    @FXML
    public View feedbackView;

    /**
     * One instance is reused for every send, and each send gets its own result list from it.
     */
    public Feedbacks feedbackResult = new Feedbacks();

    public ResourceBundle userInfoBundle;
    /**
     * Holds only the listener from the latest send; earlier ones stay attached to their own result
     * lists.
     */
    public ListChangeListener<Integer> listChangeListener = null;
    /**
     * Kept so the onHidden handler can remove the listener the last onShown added; it is null
     * until the view is first shown.
     */
    private InvalidationListener navigationFeedbackListener;

    /**
     * The bundle must load before initialI18N reads it. The showing and hidden callbacks touch
     * fabFeedback only when they fire, which is after initialFabFeeback has created it.
     */
    public void initialize() {
        initialBundle();
        initializeShowing();
        initializeOnShown();
        initialI18N();
        initialFabFeeback();
        initialOnHidden();
        intialComponent();
    }

    public void initialBundle() {
        userInfoBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);
    }

    public void initialI18N() {
        firstThanksLabel.setText(userInfoBundle.getString("firstThanks"));
        secondThanksLabel.setText(userInfoBundle.getString("secondThanks"));
        nameTitleLabel.setText(userInfoBundle.getString("nameTitle"));
        contentLabel.setText(userInfoBundle.getString("content"));
        // A hard-coded literal rather than a bundle key, so it does not change with the bundle.
        nameSenderTitleLabel.setText("Tên của bạn");
    }

    public void initialFabFeeback() {
        // The keyboard is hidden only after the send has been started.
        fabFeedback = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
            handleFeedbackButton();
            ComponentUtils.hiddenKeyboard(contentLabel);
        });
        fabFeedback.getStyleClass().add("fab-handle");
        fabFeedback.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabFeedback.showOn(feedbackView);


    }

    public void initialOnHidden() {
        feedbackView.setOnHidden(event -> {
            // The null check covers a hide before the first show. Removing here pairs with the add
            // in initializeOnShown, so listeners do not pile up across visits.
            if (navigationFeedbackListener != null) DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_FEEDBACK.removeListener(navigationFeedbackListener);
            fabFeedback.hide();
            contentTitleTextField.clear();
            contentFeedbackTextArea.clear();
            nameSenderTextField.clear();
        });
    }

    public void intialComponent() {
        TransitionUtils.setTransitionView(feedbackView);
        // Consuming the release keeps it from reaching parent nodes; tapping empty space in the
        // form dismisses the keyboard.
        feedbackVBox.setOnMouseReleased(e -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(feedbackVBox);
        });
        ComponentUtils.addNavGesture(feedbackView);
        new ScrollListener(feedbackVBox);
        initCustomIOS();
    }

    public void handleFeedbackButton() {
        // The callback does nothing when there is no connection.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // One toast per press, shared by the validation message and every later callback
                // of the result listener.
                Toast toast = new Toast();


                // Only title and content are required; the sender name field is neither checked
                // nor sent.
                if (!contentTitleTextField.getText().isEmpty() && !contentFeedbackTextArea.getText().isEmpty()) {

                    // Fixed codes passed unchanged into the request.
                    String bussinessType = "00";
                    String screenName = "000002";
                    // The title field's text goes in the account-name argument.
                    String nameAccount = contentTitleTextField.getText();
                    String textContent = contentFeedbackTextArea.getText();
                    // The endpoint is the first account entry plus a fixed path, and entries 1 to
                    // 3 fill other arguments, so the account list needs at least four elements.
                    ObservableList<Integer> result = feedbackResult.sendFeedBackGluonConnect(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), bussinessType, screenName, nameAccount, textContent, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    // The field is reassigned on every send, so the listener removes itself rather
                    // than the one the field holds at change time.
                    listChangeListener = new ListChangeListener<Integer>() {
                      @Override
                      public void onChanged(ListChangeListener.Change<? extends Integer> change) {
                        if (!change.getList().isEmpty()) {
                            // The first element decides the outcome. A list [0] shows the success
                            // message, navigates to HOME and hides the button, while [1] shows the
                            // error message and leaves the form filled.
                            if (change.getList().get(0) == 0) {
                                toast.setMessage(userInfoBundle.getString("messageSuccessFeedBack"));
                                HelpSwitchView.prepareEventGoToNext(Contants.HOME);
                                fabFeedback.hide();
                            } else {
                                toast.setMessage(userInfoBundle.getString("messageErrorFeedBack"));
                            }
                            toast.show();
                        } else {
                            // An empty list ends this request's handling, so the listener detaches
                            // at that point.
                            result.removeListener(this);
                        }
                      }
                    };
                    result.addListener(listChangeListener);

                } else {
                    toast.setMessage(userInfoBundle.getString("please-fill-infor-feedback"));
                    toast.show();
                }

            }
        });

    }

    /**
     * Loads the view from feedback.fxml; returns an empty View if loading fails.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            // The resource is resolved relative to FeedbackController's package.
            view = FXMLLoader.load(FeedbackController.class.getResource("feedback.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initializeShowing() {
        contentTitleTextField.clear();
        contentFeedbackTextArea.clear();
        // This scroll listener covers the whole view; intialComponent attaches another one to the
        // VBox.
        new ScrollListener(feedbackView);

        // On iOS the detectors set inputs inside the VBox to text-area and light modes;
        // initCustomIOS repeats this for the whole view.
        if (Platform.isIOS()) {
            TextAreaDetector.Lookup(feedbackVBox).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(feedbackVBox).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }

        // Added once at init but fired on every show, so the app bar is reset each time: cleared,
        // given a menu icon that opens the drawer, and retitled.
        feedbackView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> {
                    if (Platform.isIOS()) {
                        ComponentCustomIOS.removeInputControl();
                    }
                    MobileApplication.getInstance().getDrawer().open();
                    event.consume();
                    ComponentUtils.hiddenKeyboard(contentLabel);
                }));
                nssAppBar.setTitleText(userInfoBundle.getString("feedback"));
                fabFeedback.setText(userInfoBundle.getString("feedback"));
            }
        });
    }

    public void initializeOnShown() {
        feedbackView.setOnShown(event -> {
            // A new listener is created on each show. It blanks both inputs only when the flag
            // reads true, so a change to false leaves them as they are.
            navigationFeedbackListener = observable -> {
                if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_FEEDBACK.get()) {
                    contentTitleTextField.setText("");
                    contentFeedbackTextArea.setText("");
                }
            };
            DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_FEEDBACK.addListener(navigationFeedbackListener);
        });
    }

    public void initCustomIOS() {
        if (Platform.isIOS()) {
            TextAreaDetector.Lookup(feedbackView).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(feedbackView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        // Applied on every platform, unlike the iOS-only calls above.
        ComponentCustomIOS.nofocusInputControl(nameSenderTextField);
        ComponentCustomIOS.nofocusInputControl(contentTitleTextField);
        ComponentCustomIOS.nofocusInputControl(contentFeedbackTextArea);

    }
}
