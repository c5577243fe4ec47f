/*
 * Logs into the document manager as a seeded user whose account requires a one-time code. It finds
 * the OTPController under the glass pane and checks its countdown against the store's expiry time.
 * It then enters a code other than the pending one and waits for the dialog's message while the
 * login button stays. Finally it enters the pending code, after which the login screen goes away
 * and the account list holds the user's name. enter waits for pulses, sets the code field and
 * fires a synthetic mouse release on the confirm button.
 */
package com.dorrira.login.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Logging in to an account the server guards with a one-time code: a wrong code is refused, the sent one lets the user in. */
class LoginOtpTest {

    @Test
    void theCodeTheServerSentCompletesTheLogin() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            // The seeded user supplies the password, the pending code and its expiry time in
            // milliseconds.
            JSONObject user = app.server.store().findUser("levancuong");
            app.login(user.getString("userName"), user.getString("password"));
            app.waitFor("the code dialog", () -> otp(app) != null);
            OTPController dialog = otp(app);
            // It counts down the code's life on the server, in seconds.
            app.waitFor("the countdown", () -> text(dialog.getTimeOutTitleLabel()).matches(".*\\d.*"));
            // Every non-digit is stripped, so "287 s" gives 287. Two numbers run together, as
            // "4:47" gives 447.
            int left = Integer.parseInt(text(dialog.getTimeOutTitleLabel()).replaceAll("\\D", ""));
            // Remaining server time in whole seconds; for example, an expiry 300500 ms ahead gives
            // 300.
            long serverLeft = (user.getLong("pendingOtpUntil") - System.currentTimeMillis()) / 1000;
            // Up to 10 seconds of difference is allowed for the time between the dialog's start
            // and this check.
            assertTrue(Math.abs(left - serverLeft) <= 10, left + " s shown, " + serverLeft + " s on the server");

            // The wrong code is "000000" unless that is the pending one, in which case "111111" is
            // used, so it always differs.
            enter(dialog, "000000".equals(user.optString("pendingOtp")) ? "111111" : "000000");
            app.waitFor("the refusal", () -> {
                try {
                    // The first .label in the dialog's center turning non-empty marks the refusal.
                    return AppHarness.fx(() -> !((Label) dialog.getCenter().lookup(".label")).getText().isEmpty());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // The login button still present shows the wrong code did not get past the login
            // screen.
            assertNotNull(app.find("#loginButton"));

            enter(dialog, user.getString("pendingOtp"));
            app.waitFor("the home screen", () -> app.find("#loginButton") == null);
            // Index 1 of the account list holds the user name.
            assertEquals(user.getString("userName"), DocumentManager.OBSERVABLELIST_ACCOUNT.get(1));
        }
    }

    private static String text(Label label) {
        try {
            return AppHarness.fx(label::getText);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static OTPController otp(AppHarness app) {
        try {
            // Searching from the glass pane's scene root finds the dialog wherever it sits in the
            // scene; null when it is not there yet.
            return AppHarness.fx(() -> (OTPController) find(app.app.getGlassPane().getScene().getRoot(), OTPController.class));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the code and releases a finger on the confirm button (the second button). */
    private static void enter(OTPController dialog, String code) throws Exception {
        AppHarness.afterPulses();
        AppHarness.fx(() -> {
            ((TextFieldVni) find(dialog, TextFieldVni.class)).setText(code);
            // The second Button found under the dialog is the confirm one. get() throws if fewer
            // than two buttons exist.
            Button confirm = (Button) dialog.lookupAll(".button").stream().filter(Button.class::isInstance).skip(1).findFirst().get();
            // A primary-button release with no button still held, marked synthesized and still
            // since press, with a null pick result. No press or click event is sent.
            Event.fireEvent(confirm, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                    false, false, false, false, false, true, false, true, null));
            return null;
        });
    }

    /**
     * Depth-first, pre-order search returning the first node of the type, possibly the start node
     * itself, or null.
     */
    private static Node find(Node node, Class<?> type) {
        if (type.isInstance(node)) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
