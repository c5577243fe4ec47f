/*
 * Drives the signature-settings screen as the logged-in admin and checks the admin's record in the
 * server store's documentDigitalSignatures collection afterwards. Each test opens the screen,
 * waits until the width field shows the seeded 120, edits the size fields and presses save. One
 * test checks that new sizes are written to the store and that an alert appears. The other checks
 * that an empty width is refused with a toast, that the content area stays enabled, and that the
 * stored width is still 120.
 */
package com.dorrira.digitalsignature.views.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import javafx.scene.control.TextInputControl;
import org.junit.jupiter.api.Test;

/** The user's signature settings: read from the stand-in and saved back. */
class DigitalSignatureSettingTest {

    /**
     * Returns null when nothing matches, so waitFor predicates can poll before the fields exist.
     * The node is looked up twice and cast to TextInputControl, so a match of any other type
     * throws.
     */
    private static String text(AppHarness app, String selector) {
        return app.find(selector) == null ? null : ((TextInputControl) app.find(selector)).getText();
    }

    @Test
    void sizesAreShownAndSaved() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("digitalsignaturesetting");
            // The seeded width appearing marks that the settings have loaded before anything is
            // typed; the full-name check below reads from the same load.
            app.waitFor("the settings", () -> "120".equals(text(app, "#digitalSignatureWidthTextFieldVni")));
            assertEquals("Nguyễn Văn An", text(app, "#signerFullnameTextFieldVni"));
            app.type("#digitalSignatureWidthTextFieldVni", "150");
            app.type("#digitalSignatureInitialHeightTextFieldVni", "25");
            app.click("#saveSettingButton");
            // optInt gives 0 while the key is absent, so the wait keeps polling until 150 is
            // written instead of failing on a missing key.
            app.waitFor("the saved sizes", () -> app.server.store()
                    .find("documentDigitalSignatures", "userName", "admin").optInt("widthImageSign") == 150);
            // This runs only after the width wait has passed, so the record already holds the
            // save. getInt throws if the height key is missing.
            assertEquals(25, app.server.store().find("documentDigitalSignatures", "userName", "admin")
                    .getInt("heightImageInitialSign"));
            app.waitFor("the confirmation", () -> app.find(".alert") != null);
        }
    }

    /** A size field left empty is refused with a message; the screen stays usable and nothing is saved. */
    @Test
    void emptySizeIsRefused() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("digitalsignaturesetting");
            app.waitFor("the settings", () -> "120".equals(text(app, "#digitalSignatureWidthTextFieldVni")));
            app.type("#digitalSignatureWidthTextFieldVni", "");
            app.click("#saveSettingButton");
            app.waitFor("the refusal", () -> app.find(".toast") != null
                    && "Lưu cấu hình thất bại".equals(((javafx.scene.control.Label) app.find(".toast")).getText()));
            // An enabled contentTopVBox shows that the refused save did not leave the screen
            // locked, and the stored width must still equal the seeded 120.
            assertFalse(app.find("#contentTopVBox").isDisabled());
            assertEquals(120, app.server.store().find("documentDigitalSignatures", "userName", "admin").getInt("widthImageSign"));
        }
    }
}
