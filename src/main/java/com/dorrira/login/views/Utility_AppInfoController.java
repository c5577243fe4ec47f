/*
 * Customizes the inherited app-info screen with its own FXML layout, an app bar whose back arrow
 * triggers the "signout" step, and texts taken from DocumentApplication.MAIN_BUNDLE_CUCTHUE. The
 * initialize method runs the inherited show transition first, then the component, text and version
 * setup in that order.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.appinfo.views.AppInfoController;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.logging.Level;

import javafx.fxml.FXMLLoader;

public class Utility_AppInfoController extends AppInfoController {

    @Override
    public View getView() {

        View view = null;
        try {
            // If the FXML file cannot be read, an empty View is returned after logging, so callers
            // never get null.
            view = FXMLLoader.load(Utility_AppInfoController.class.getResource("utility-appinfo.fxml"));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.appinfo: %s", "no load file appinfo.fxml"));
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        super.initializeShowTransition();

        initializeComponent();
        initializeI18N();
        initVersion();
    }

    @Override
    public void initializeComponent() {
        // The app bar is shared, so it is cleared and refilled every time this view becomes
        // visible, not just once.
        appInfoView.showingProperty().addListener((ov, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();

                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e
                        -> HelpSwitchView.prepareEventGoToNext("signout")
                ));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("appinfo"));
            }
        });
        // Turns off the navigation drawer's gesture while this view is in use.
        ComponentUtils.disableNavDrawerGesture(appInfoView);
    }

    @Override
    public void initializeI18N() {
        appNameLabel.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("appName"));
        copyrightUnit.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("copyrightUnit"));
        addressUnit.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("addressUnit"));
        phoneUnit.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("phoneUnit"));
        addressNSS.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("addressNSS"));
        phoneNSS.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("phoneNSS"));
        emailNSS.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("emailNSS"));
        websiteNSS.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("websiteNSS"));
    }

    @Override
    public void initVersion() {
        // The version shown comes from the bundle's "version" key.
        versionLabel.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"));
    }

}
