/*
 * Controls the app information screen loaded from appinfo.fxml. After FXML injection fills the
 * annotated fields, initialize applies the show transition and wires the app bar and navigation
 * gesture. It then fills each label and text from DocumentManager.MAIN_BUNDLE. The app bar is
 * cleared and rebuilt every time the view becomes showing. A subclass swaps the FXML file and
 * bundle by overriding getView, initializeI18N and initVersion.
 */
package com.dorrira.appinfo.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

public class AppInfoController {

    /**
     * Public so the subclass logs through the same logger.
     */
    public static final Logger LOG = Logger.getLogger(AppInfoController.class.getName());

    @Deprecated
    public View getView() {
        // On an IOException an empty View is returned instead of null, so callers always get a
        // view and the failure shows only in the log.
        View view;
        try {
            view = FXMLLoader.load(AppInfoController.class.getResource("appinfo.fxml"));
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.appinfo: %s", "no load file appinfo.fxml"));
            view = new View();
        }
        return view;
    }

    @FXML
    public AppBar nssAppBar;
    @FXML
    public Label versionLabel;
    @FXML
    public Label appNameLabel;
    @FXML
    public View appInfoView;
    @FXML
    public Label copyrightUnit;
    @FXML
    public Text addressUnit;
    @FXML
    public Text phoneUnit;
    @FXML
    public Text addressNSS;
    @FXML
    public Text phoneNSS;
    @FXML
    public Text emailNSS;
    @FXML
    public Text websiteNSS;

    public void initialize() {
        initializeShowTransition();
        initializeComponent();
        initializeI18N();
        initVersion();
    }

    public void initializeShowTransition() {
        TransitionUtils.setTransitionView(appInfoView);
    }

    public void initializeComponent() {
        // The listener fires on every change of showing; only the change to true rebuilds the bar,
        // so hiding the view leaves the bar as it is.
        appInfoView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Without this clear, each showing would add another notification item to the
                // action items.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU
                        .button(e -> MobileApplication.getInstance()
                        .getDrawer().open()));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("appinfo"));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_appinfo"));
            }
        });

        ComponentUtils.addNavGesture(appInfoView);
    }

    public void initializeI18N() {
        // Each key must exist in the bundle, since ResourceBundle.getString throws
        // MissingResourceException for an absent key and that would abort initialize.
        appNameLabel.setText(DocumentManager.MAIN_BUNDLE.getString("appName"));
        copyrightUnit.setText(DocumentManager.MAIN_BUNDLE.getString("copyrightUnit"));
        addressUnit.setText(DocumentManager.MAIN_BUNDLE.getString("addressUnit"));
        phoneUnit.setText(DocumentManager.MAIN_BUNDLE.getString("phoneUnit"));
        addressNSS.setText(DocumentManager.MAIN_BUNDLE.getString("addressNSS"));
        phoneNSS.setText(DocumentManager.MAIN_BUNDLE.getString("phoneNSS"));
        emailNSS.setText(DocumentManager.MAIN_BUNDLE.getString("emailNSS"));
        websiteNSS.setText(DocumentManager.MAIN_BUNDLE.getString("websiteNSS"));
    }

    /**
     * Kept apart from initializeI18N so a subclass can take the version from a different bundle.
     */
    public void initVersion() {
        versionLabel.setText(DocumentManager.MAIN_BUNDLE.getString("version"));
    }
}
