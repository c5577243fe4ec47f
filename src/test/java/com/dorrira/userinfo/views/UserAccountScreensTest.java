/*
 * Covers the account screens: change password, user info, forgot password and create account.
 * Screens behind the login get a harness from loggedIn, while forgot password and create account
 * get one from start. Each test checks the user records in the server's store along with toasts
 * matched through FeedbackTest.toastShows, and presses go through FeedbackTest.pressFab. The
 * assertions assume a seeded admin record with password "123456", first name "An" and job title
 * "Chánh văn phòng".
 */
package com.dorrira.userinfo.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import java.util.ResourceBundle;
import com.dorrira.service.cache.memory.ServiceCache;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextInputControl;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The account screens reached after logging in: their checks, and the changes they make on the server. */
class UserAccountScreensTest {

    /**
     * This is the same bundle and locale as FeedbackTest's, so keys such as current_pass_empty
     * give the exact toast texts expected.
     */
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo", DocumentManager.VI_LOCALE);

    @Test
    void aWrongCurrentPasswordIsRefusedAndARightOneChangesTheStoredPassword() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("changepassword");
            // Shown: the plain-text twins of the password fields are hidden and bound to them.
            app.waitFor("the screen", () -> app.find("#passwordTextField") != null && !app.find("#passwordTextField").isVisible());

            // The new and retyped passwords match, so only the current-password check can fail,
            // which isolates the current_pass_empty message.
            fill(app, "", "654321", "654321");
            app.waitFor("the empty-field message", () -> FeedbackTest.toastShows(app, TEXTS.getString("current_pass_empty")));

            fill(app, "wrong1", "654321", "654321");
            app.waitFor("the wrong-password message", () -> FeedbackTest.toastShows(app, TEXTS.getString("incorrect_current_pass")));
            // The password is still unchanged after the refusal, so the wrong current password
            // never led to a stored change.
            assertEquals("123456", app.server.store().findUser("admin").getString("password"));

            fill(app, "123456", "654321", "654321");
            app.waitFor("the stored change", () -> "654321".equals(app.server.store().findUser("admin").getString("password")));
            app.waitFor("the success message", () -> FeedbackTest.toastShows(app, TEXTS.getString("change_pass_success")));
            // Slot 2 of DocumentManager.OBSERVABLELIST_ACCOUNT must now hold the new password, so
            // the app's own copy follows the server's.
            assertEquals("654321", DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
        }
    }

    @Test
    void aPasswordChangeLeftBeforeItsReplyKeepsTheNewPassword() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("changepassword");
            app.waitFor("the screen", () -> app.find("#passwordTextField") != null && !app.find("#passwordTextField").isVisible());
            app.type("#passwordPasswordField", "123456");
            app.type("#newPasswordPasswordField", "654321");
            app.type("#retypePasswordPasswordField", "654321");
            // Sent, then the user goes home before the server answers: leaving clears the fields.
            AppHarness.fx(() -> {
                ((javafx.scene.control.ButtonBase) app.find(".floating-action-button")).fire();
                // The fire and the navigation run in one FX-thread task, so nothing else queued on
                // that thread can run between sending and leaving.
                com.dorrira.util.HelpSwitchView.prepareEventGoToNext(com.dorrira.core.util.Contants.HOME);
                return null;
            });
            app.waitFor("the stored change", () -> "654321".equals(app.server.store().findUser("admin").getString("password")));
            // The fields are cleared by now, yet slot 2 must still end up as the sent password.
            app.waitFor("the kept new password", () -> "654321".equals(DocumentManager.OBSERVABLELIST_ACCOUNT.get(2)));
        }
    }

    @Test
    void userInfoWithoutABirthdayStillShowsTheGender() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONObject admin = app.server.store().findUser("admin");
            // The zeros are written into the object findUser returns before the screen opens, so
            // the test depends on the server answering from that same object.
            admin.put("birthdayYear", 0).put("birthdayMonth", 0).put("birthdayDay", 0);
            app.open("changeuserinfo");
            app.waitFor("the stored profile", () -> app.find("#firstNameTextField") != null
                    && "An".equals(((TextInputControl) app.find("#firstNameTextField")).getText()));
            // The male button must be selected even though the birthday fields are zero.
            app.waitFor("the gender", () -> ((RadioButton) app.find("#maleRadioButton")).isSelected());
        }
    }

    @Test
    void userInfoShowsTheStoredProfileRefusesABadEmailAndSavesTheChange() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("changeuserinfo");
            app.waitFor("the stored profile", () -> app.find("#firstNameTextField") != null
                    && "An".equals(((TextInputControl) app.find("#firstNameTextField")).getText()));

            // The job title changes together with a bad email, so a refused save can be told apart
            // from a stored one by the job title alone.
            app.type("#jobTitleTextField", "Phó chánh văn phòng");
            app.type("#emailTextField", "not-an-address");
            FeedbackTest.pressFab(app);
            app.waitFor("the bad-email message", () -> FeedbackTest.toastShows(app, TEXTS.getString("isvalidemail")));
            // The job title is still the seeded value, so the bad email stopped the whole save.
            assertEquals("Chánh văn phòng", app.server.store().findUser("admin").getString("jobTitle"));

            app.type("#emailTextField", "an.nv@office.example");
            FeedbackTest.pressFab(app);
            app.waitFor("the stored change", () -> "Phó chánh văn phòng".equals(app.server.store().findUser("admin").getString("jobTitle")));
            // The email is checked only after the job title has changed, because both are saved by
            // the same press.
            assertEquals("an.nv@office.example", app.server.store().findUser("admin").getString("emailAddress"));
        }
    }

    @Test
    void forgotPasswordAsksForAWayThenTheSecretAnswerBeforeResettingThePassword() throws Exception {
        // The harness starts without a login, since this screen is reached before logging in.
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.open("forgotpassword");
            // The wait needs at least one radio button inside #typeVBox, because the next step
            // selects one.
            app.waitFor("the ways to receive", () -> app.find("#typeVBox") != null && app.find("#typeVBox .radio-button") != null);
            app.type("#authenTypeNameTextField", "admin");

            // Submitting with no way chosen must bring the choose_receive_method toast.
            app.click("#summitButton");
            app.waitFor("the choose-a-way message", () -> FeedbackTest.toastShows(app, TEXTS.getString("choose_receive_method")));

            AppHarness.fx(() -> {
                ((RadioButton) app.find("#typeVBox .radio-button")).setSelected(true);
                return null;
            });
            app.click("#summitButton");
            app.waitFor("the secret question", () -> app.find("#answerTextField") != null);
            // The send button comes with the question's reply and shows once an answer is typed.
            app.waitFor("the send button", () -> {
                try {
                    // Each check clears and retypes the answer, so an edit always follows whenever
                    // the question's reply arrives.
                    app.type("#answerTextField", "");
                    app.type("#answerTextField", "wrong answer");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return app.find(".floating-action-button") != null;
            });
            FeedbackTest.pressFab(app);
            // A wrong answer leaves nothing to wait for, so a fixed pause is taken and the
            // password is then checked as unchanged.
            Thread.sleep(1000);
            assertEquals("123456", app.server.store().findUser("admin").getString("password"));

            app.type("#answerTextField", "Le Loi");
            FeedbackTest.pressFab(app);
            // The new password is not known to the test, so it checks only that the password no
            // longer equals the old one.
            app.waitFor("the new password", () -> !"123456".equals(app.server.store().findUser("admin").getString("password")));
        }
    }

    @Test
    void createAccountRefusesATakenNameAndRegistersAFreeOne() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.open("createaccount");
            app.waitFor("the register address", () -> app.find("#screenNameTextField") != null
                    && ("http://" + app.host()).equals(ServiceCache.getValue("url_create_account")));
            // This full name goes into a single field; the later asserts expect its first word
            // stored as lastName and its last word as firstName.
            app.type("#firstNameTextField", "Phạm Thị Dung");
            app.type("#emailTextField", "dung.pt@office.example");
            app.type("#pWWordPasswordField", "abc123");
            app.type("#pWWordComfirmPasswordField", "abc123");

            // "admin" is the seeded user, so this name must bring the screename_exists toast.
            app.type("#screenNameTextField", "admin");
            FeedbackTest.pressFab(app);
            app.waitFor("the name-taken message", () -> FeedbackTest.toastShows(app, TEXTS.getString("screename_exists")));

            app.type("#screenNameTextField", "hoangthidung");
            FeedbackTest.pressFab(app);
            // The account is looked up by the free screen name, not by the typed full name.
            app.waitFor("the new account", () -> app.server.store().findUser("hoangthidung") != null);
            JSONObject user = app.server.store().findUser("hoangthidung");
            assertEquals("Phạm", user.getString("lastName"));
            assertEquals("Dung", user.getString("firstName"));
            assertEquals("abc123", user.getString("password"));
        }
    }

    /**
     * fill is called repeatedly on the same fields, so it relies on type replacing a field's text
     * rather than appending to it.
     */
    private static void fill(AppHarness app, String current, String next, String retype) throws Exception {
        app.type("#passwordPasswordField", current);
        app.type("#newPasswordPasswordField", next);
        app.type("#retypePasswordPasswordField", retype);
        FeedbackTest.pressFab(app);
    }
}
