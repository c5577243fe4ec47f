/*
 * Drives the information screens of both programs and checks what each one shows. The general
 * program logs in first, then opens app info, the guide, support and the collaboration drawer row
 * in turn. The tax program reaches app info and its regulatory documents from its start screen,
 * without logging in. Each step waits for its screen's content instead of asserting at once,
 * because the content fills in after the screen opens.
 */
package com.dorrira.appinfo.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.gluonhq.charm.glisten.control.CharmListView;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import org.junit.jupiter.api.Test;

/** The information screens: app info with its version, guide, support and collaboration links. */
class InfoScreensTest {

    @Test
    void generalProgramShowsItsInformationScreensAfterLogin() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {

            app.open("appinfo");
            // The label must match the bundle's version string exactly. The text helper returns an
            // empty string until the label exists, so the wait keeps polling instead of failing.
            app.waitFor("the version", () -> text(app, "#versionLabel").equals(DocumentManager.MAIN_BUNDLE.getString("version")));

            app.open("guide");
            app.waitFor("the guide list", () -> app.find("#guideListView") != null
                    && !((CharmListView<?, ?>) app.find("#guideListView")).getItems().isEmpty());

            app.open("support");
            app.waitFor("the support numbers", () -> !text(app, "#mobile2Label").isEmpty());

            // The collaboration links log in to the rooms with the signed-in account.
            com.dorrira.ShownNodes.pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("collaboration"));
            // The room account field is filled with the signed-in user name. The wait needs the
            // field to exist and hold that name before the password field is read.
            app.waitFor("the room account", () -> app.find("#uNNameTextField") != null
                    && "admin".equals(((TextInputControl) app.find("#uNNameTextField")).getText()));
            assertEquals("123456", AppHarness.fx(() -> ((TextInputControl) app.find("#pWWordTextField")).getText()));
        }
    }

    @Test
    void taxProgramShowsAppInfoAndRegulatoryDocumentsFromItsLoginScreen() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            app.open("UTILITY_APP_INFO");
            app.waitFor("the version", () -> text(app, "#versionLabel").equals(DocumentApplication.MAIN_BUNDLE_CUCTHUE.getString("version")));

            app.open("DOC_REGULATORY_TAX");
            app.waitFor("the regulatory documents", () -> app.find("#webviewScrollpane") != null);
            assertNotNull(AppHarness.fx(() -> ((javafx.scene.control.ScrollPane) app.find("#webviewScrollpane")).getContent()));
        }
    }

    /**
     * Returns an empty string for a missing node or a null text, so wait conditions can call
     * equals or isEmpty directly. A failure in the read is rethrown unchecked because the method
     * declares no checked exceptions.
     */
    private static String text(AppHarness app, String selector) {
        Node node = app.find(selector);
        if (node == null) {
            return "";
        }
        try {
            return AppHarness.fx(() -> ((Labeled) node).getText() == null ? "" : ((Labeled) node).getText());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
