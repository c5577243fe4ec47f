/*
 * Drives the feedback screen of a logged-in app through the harness and checks what the back end's
 * store collects. The test waits for the title field and the floating button, then presses the
 * button twice. The first press, with nothing typed, must bring the fill-in toast and store
 * nothing. The second, after a title and content are typed, must store exactly one record with
 * those texts and the user name "admin". The two static helpers run on the JavaFX thread through
 * AppHarness.fx, and UserAccountScreensTest reuses them.
 */
package com.dorrira.userinfo.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import java.util.ResourceBundle;
import javafx.scene.Node;
import javafx.scene.control.Label;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The feedback screen of a logged-in user: an empty form is refused, a filled one is stored. */
class FeedbackTest {

    /**
     * Expected toast texts are looked up by key in this bundle for DocumentManager.VI_LOCALE
     * rather than written out, so the checks follow the bundle's wording; getString throws
     * MissingResourceException for an absent key.
     */
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

    @Test
    void anEmptyFeedbackIsRefusedAndAFilledOneIsStoredForTheUser() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("feedback");
            app.waitFor("the form", () -> app.find("#contentTitleTextField") != null && app.find(".floating-action-button") != null);
            // The same JSONArray reference is read again after each press, so the later length
            // checks rely on it growing in place.
            JSONArray stored = app.server.store().collection("feedbacks");

            pressFab(app);
            app.waitFor("the fill-in message", () -> toastShows(app, TEXTS.getString("please-fill-infor-feedback")));
            // A length of zero shows the refused press sent nothing to the store.
            assertEquals(0, stored.length());

            app.type("#contentTitleTextField", "Ứng dụng");
            app.type("#contentFeedbackTextArea", "Nên có thêm bộ lọc theo ngày.");
            pressFab(app);
            // This goes through waitFor rather than a direct assert, because the entry may reach
            // the store only after the press has returned.
            app.waitFor("the stored feedback", () -> stored.length() == 1);
            JSONObject feedback = stored.getJSONObject(0);
            assertEquals("Ứng dụng", feedback.getString("title"));
            assertEquals("Nên có thêm bộ lọc theo ngày.", feedback.getString("content"));
            // Neither typed field holds a user name, so this value has to come from the logged-in
            // session.
            assertEquals("admin", feedback.getString("userName"));
        }
    }

    /**
     * Looks up every node with style class toast under the root of the glass pane's scene on the
     * FX thread and reports whether any has exactly the given text. Each match is cast to Label,
     * so a toast that is not a Label throws ClassCastException. Checked failures are wrapped in
     * IllegalStateException so the method fits the condition lambdas passed to waitFor.
     */
    static boolean toastShows(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> app.app.getGlassPane().getScene().getRoot().lookupAll(".toast").stream()
                    .map(Node.class::cast).anyMatch(n -> text.equals(((Label) n).getText())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the screen's floating button once, as a tap on it does. */
    static void pressFab(AppHarness app) throws Exception {
        // The node found is cast to ButtonBase and fired on the FX thread, with no mouse events;
        // if find returns null, the call throws NullPointerException.
        AppHarness.fx(() -> {
            ((javafx.scene.control.ButtonBase) app.find(".floating-action-button")).fire();
            // The lambda has to return a value, so it returns null.
            return null;
        });
    }
}
