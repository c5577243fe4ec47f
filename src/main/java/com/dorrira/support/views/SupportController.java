/*
 * Fills the support screen from a resource bundle and cached icons, and sets up its app bar each
 * time the screen is shown. JavaFX calls initialize after injecting the @FXML fields. It loads the
 * bundle, registers the view for transitions and attaches the showing listener, then sets the
 * label texts and the three icons from ServiceCache. Once the view is on screen, the listener
 * resets the app bar and gives it a close button. That button sends HelpSwitchView to one of two
 * next views, chosen by DocumentManager.APP_ID. getView loads support.fxml on its own, apart from
 * initialize.
 */
package com.dorrira.support.views;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class SupportController{

    @FXML
    private View supportView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private Label pleaseLabel;
    @FXML
    private Label mobile1Label;
    @FXML
    private Label mobile2Label;
    @FXML
    private Label email1Label;
    @FXML
    private Label email2Label;
    @FXML
    private Label website1Label;
    @FXML
    private Label website2Label;
    @FXML
    private ImageView mobileImageView;
    @FXML
    private ImageView emailImageView;
    @FXML
    private ImageView websiteImageView;

    private ResourceBundle supportBundle;

    /**
     * supportBundle is assigned first because the label texts below and the showing listener both
     * read it. A key missing from the bundle makes getString throw MissingResourceException, which
     * stops the rest of initialize.
     */
    public void initialize(){
        supportBundle = ResourceBundle.getBundle("com.dorrira.support.views.support", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(supportView);
        initializeShowing();
        pleaseLabel.setText(supportBundle.getString("supportplease"));
        mobile1Label.setText(supportBundle.getString("mobiletext"));
        mobile2Label.setText(supportBundle.getString("mobilenumber"));
        email1Label.setText(supportBundle.getString("emailtext"));
        email2Label.setText(supportBundle.getString("email"));
        website1Label.setText(supportBundle.getString("websitetext"));
        website2Label.setText(supportBundle.getString("website"));
        mobileImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-support-tel.png", DocumentManager.class));
        emailImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-support-email.png", DocumentManager.class));
        websiteImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-support-web.png", DocumentManager.class));
    }
    

        /**
     * Loads the view from support.fxml.
     *
     * @return the loaded view, or an empty view if the file cannot be loaded
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            // An IOException while loading support.fxml yields a blank View instead of
            // propagating.
            view = FXMLLoader.load(SupportController.class.getResource("support.fxml"));
        } catch (IOException ex) {
            view = new View();
        }
        return view;
    }

    public void initializeShowing() 
    {
        // Registered once per initialize, the listener acts only on a change to true, so hiding
        // the view leaves the app bar untouched.
        supportView.showingProperty().addListener((val, oldVal, newVal) -> 
        {
            if(newVal)
            {
                ComponentUtils.setVisibleAppBar();
                // clear() drops whatever the bar held before, so the title and nav icon are set
                // fresh on every showing.
                nssAppBar.clear();
                nssAppBar.setTitleText(supportBundle.getString("supporttitle"));
                nssAppBar.setNavIcon(MaterialDesignIcon.CLOSE.button(e -> 
                {
                    // Only this exact app id returns to "LOGIN_VIEW_MAIN"; every other id goes to
                    // "signout".
                    if(DocumentManager.APP_ID.equals("com.dorrira.isostnmthcm"))
                    {
                        HelpSwitchView.prepareEventGoToNext("LOGIN_VIEW_MAIN");
                    }
                    else
                    {
                        HelpSwitchView.prepareEventGoToNext("signout");
                    }
                }));
            }
        });
    }
}
