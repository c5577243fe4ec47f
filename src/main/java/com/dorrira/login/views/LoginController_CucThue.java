/*
 * Controller for a login screen, extending LoginController. getView loads login-cucthue.fxml.
 * initialize runs the inherited setup steps, shows the version from MAIN_BUNDLE_CUCTHUE and wires
 * click handlers; off desktop it also asks the store service whether a newer release exists. The
 * create-account label opens a notice dialog held in the shared dialog field, while the four help
 * panels each hand a fixed key to HelpSwitchView.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NSSStoreAppService;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.util.BuildConfig;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.logging.Level;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class LoginController_CucThue extends LoginController {

    @FXML
    private VBox appInforVBox;

    @FXML
    private Label createAccountLabel;

    @FXML
    private VBox docRegulatoryTaxVBox;

    @FXML
    private VBox feedBackAppVBox;

    @FXML
    private VBox findTaxPayerVBox;

    /**
     * A single Dialog instance is kept for the controller's life; each create-account click
     * replaces its content and shows it again.
     */
    public Dialog<View> dialog = new Dialog<>();

    @Override
    public View getView() {
        View view;
        try {
            // The path is resolved relative to this class's package; on IOException an empty View
            // is returned so callers still get a non-null view.
            view = FXMLLoader.load(LoginController_CucThue.class.getResource("login-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Connection failed layout login.xml");
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        super.initializeShowingProperty();
        super.initializeOnShow();
        super.setTargetURL();
        super.initializeResourceBundle();
        super.initializeComponent();
        // versionLabel is inherited and is set only after the base setup calls above; checkVersion
        // reads the same bundle key.
        versionLabel.setText("NSS eGov " + DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"));
        intialEvent();
        checkVersion();
    }

    public void checkVersion(){
        // The store check is skipped on desktop, and ifPresent does nothing when no
        // NSSStoreAppService is available.
        if (!Platform.isDesktop()) {
            Services.get(NSSStoreAppService.class).ifPresent(
                storeService -> storeService.checkAppHasNewVersionInStore(BuildConfig.APP_BUNDLE_NAME,
                        DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version"), BuildConfig.URL_APP_STORE)
            );
        }
    }

    private void intialEvent() {
        createAccountLabel.setOnMouseReleased(event -> createDialogCreateAccount());

        findTaxPayerVBox.setOnMouseReleased(event -> HelpSwitchView.prepareEventGoToNext("FIND_TAXPAYER"));

        docRegulatoryTaxVBox.setOnMouseReleased(event -> HelpSwitchView.prepareEventGoToNext("DOC_REGULATORY_TAX"));

        feedBackAppVBox.setOnMouseReleased(event -> HelpSwitchView.prepareEventGoToNext("UTILITY_FEEDBACK_APP"));

        appInforVBox.setOnMouseReleased(event -> HelpSwitchView.prepareEventGoToNext("UTILITY_APP_INFO"));
    }

    private void createDialogCreateAccount(){
        View view = new View();
        DialogNotifyCreateAccountController dialogNotifyCreateAccount = new DialogNotifyCreateAccountController();
        FXMLLoader fxmlLoader = dialogNotifyCreateAccount.getFXMLLoader();
        try {
            // If loading fails, the dialog still opens, showing an empty View.
            view = fxmlLoader.load();
            DialogNotifyCreateAccountController controller = fxmlLoader.getController();
        } catch (IOException e) {
            LOGGER.log(Level.FINE,"com.dorrira ot found file fxml of dialog "+e.getMessage());
            view = new View();
        }
        dialog.setContent(view);
        // runLater defers the blocking showAndWait until after the mouse handler has returned.
        javafx.application.Platform.runLater(() ->
                dialog.showAndWait()
        );
    }
}
