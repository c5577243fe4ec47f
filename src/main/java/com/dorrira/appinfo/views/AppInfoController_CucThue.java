/*
 * Variant of the app information screen that loads appinfo-cucthue.fxml and reads every text,
 * including the version, from DocumentApplication.MAIN_BUNDLE_CUCTHUE instead of
 * DocumentManager.MAIN_BUNDLE. Transition setup and app bar handling are inherited unchanged.
 */
package com.dorrira.appinfo.views;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.cucthuehcm.DocumentApplication;

import java.io.IOException;
import java.util.logging.Level;

import javafx.fxml.FXMLLoader;

public class AppInfoController_CucThue extends AppInfoController {

    @Override
    public View getView() {
        // Same fallback as the parent: an IOException yields an empty View rather than null.
        View view;
        try {
            view = FXMLLoader.load(AppInfoController_CucThue.class.getResource("appinfo-cucthue.fxml"));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.appinfo: %s", "no load file appinfo.fxml"));
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        // The super calls keep the inherited transition and app bar behaviour; the unqualified
        // calls below reach this class's overrides, which the parent's initialize would also
        // dispatch to.
        super.initializeShowTransition();
        super.initializeComponent();
        initializeI18N();
        initVersion();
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
        versionLabel.setText(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"));
    }

}
