/*
 * Opens two utility screens of the tax program by name through AppHarness.open, without logging
 * in. The first searches the store's second tax payer by tax code and checks the company, unit and
 * status shown. It then searches a code with no payer and expects the no-result box, with the
 * payer box hidden. The second fills the feedback form, presses the floating button, and waits for
 * the store to hold one feedback with the typed content and an empty user name.
 */
package com.dorrira.login.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import javafx.scene.control.Label;
import javafx.scene.text.Text;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The tax program's utilities, opened from its login screen without logging in. */
class TaxUtilitiesTest {

    @Test
    void aKnownTaxCodeShowsThePayerAndAnUnknownOneShowsNoResult() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            // Payer at index 1. Its taxUnitId resolves the unit whose name the screen should show.
            JSONObject payer = app.server.store().collection("taxPayers").getJSONObject(1);
            JSONObject unit = app.server.store().findById("taxUnits", payer.get("taxUnitId"));
            app.open("FIND_TAXPAYER");
            app.waitFor("the search field", () -> app.find("#searchTextField") != null);

            app.type("#searchTextField", payer.getString("taxCode"));
            app.click("#searchButton");
            app.waitFor("the payer", () -> payer.getString("companyName").equals(((Text) app.find("#nameTaxPayerLabel")).getText()));
            assertTrue(app.find("#taxPayerInforVBox").isVisible());
            assertEquals(unit.getString("name"), AppHarness.fx(() -> ((Text) app.find("#unitnameLabel")).getText()));
            // The expected status text is fixed, so it depends on this payer's seeded status.
            assertEquals("Ngừng hoạt động", AppHarness.fx(() -> ((Label) app.find("#statusLabel")).getText()));

            // The same field is reused for a second search on the same screen.
            app.type("#searchTextField", "0000000000");
            app.click("#searchButton");
            app.waitFor("the empty result", () -> app.find("#noListVBox").isVisible());
            // After an empty result the previous payer's box must not stay visible.
            assertFalse(app.find("#taxPayerInforVBox").isVisible());
        }
    }

    @Test
    void utilityFeedbackIsStoredWithoutAnAccount() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            app.open("UTILITY_FEEDBACK_APP");
            app.waitFor("the form", () -> app.find("#contentTitleTextField") != null && app.find(".floating-action-button") != null);
            app.type("#contentTitleTextField", "Tra cứu");
            app.type("#contentFeedbackTextArea", "Tra cứu mã số thuế rất nhanh.");
            pressFab(app);

            // The array is obtained once and polled, so the wait passes only if the store appends
            // into this same array.
            JSONArray stored = app.server.store().collection("feedbacks");
            app.waitFor("the stored feedback", () -> stored.length() == 1);
            assertEquals("Tra cứu mã số thuế rất nhanh.", stored.getJSONObject(0).getString("content"));
            // With no account, the stored user name is empty.
            assertEquals("", stored.getJSONObject(0).getString("userName"));
        }
    }

    /** Presses the screen's floating button once, as a tap on it does. */
    static void pressFab(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            ((javafx.scene.control.ButtonBase) app.find(".floating-action-button")).fire();
            return null;
        });
    }
}
