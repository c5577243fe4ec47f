/*
 * Exercises the buttons on calendar cells (delay, move, inspect and delete) in both programs, and
 * checks that the server's stored calendar changes to match. Each test opens a scope with
 * openScope and presses buttons by their shown text. It then polls the store through calendar(app,
 * id) until the expected status or field appears, and reads the screen's message with toast. Some
 * tests first register an error reply for one request code on the test server, so that the
 * screen's failure path runs.
 */
package com.dorrira.calendar;

import static com.dorrira.calendar.CalendarScreens.calendar;
import static com.dorrira.calendar.CalendarScreens.openScope;
import static com.dorrira.calendar.CalendarScreens.press;
import static com.dorrira.calendar.CalendarScreens.shows;
import static com.dorrira.calendar.CalendarScreens.toast;
import static com.dorrira.calendar.CalendarScreens.waitForText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.NSSDatePicker;
import java.time.LocalDate;
import java.util.ResourceBundle;
import javafx.scene.layout.VBox;
import org.junit.jupiter.api.Test;

/** Delay, move and inspect (approve) a calendar from its cell's buttons, and the buttons by the user's rights. */
class CalendarActionsTest {

    /**
     * Button and message texts come from the calendar screens' Vietnamese bundle, so presses and
     * comparisons use the same strings the screens show.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar",
            DocumentManager.VI_LOCALE);

    @Test
    void delaySavesTheDelayAndTheCellShowsIt() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            press(app, "Hoãn");
            app.waitFor("the delay screen", () -> app.find("#delayContentTextArea") != null);
            // The delay screen fills the number field after it opens, so the test waits for a
            // non-empty number before typing the content.
            app.waitFor("the delay number", () -> !((javafx.scene.control.TextInputControl) app.find("#numberDelayTextField")).getText().isEmpty());
            app.type("#delayContentTextArea", "Lãnh đạo đi công tác");
            press(app, BUNDLE.getString("save-and-notify"));
            // Status 3 on calendar 1 marks the saved delay. The content and number checks run only
            // after it, since the save reaches the store later than the press.
            app.waitFor("the delay stored", () -> calendar(app, 1).optInt("status") == 3);
            assertEquals("Lãnh đạo đi công tác", calendar(app, 1).optString("contentDelay"));
            assertEquals("5/TH-VP", calendar(app, 1).optString("numberDelay"), "the number the stand-in generated");
        }
    }

    @Test
    void moveNeedsALaterTimeAndAReason() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            // The old start time is kept to show two things: a refused save leaves it unchanged,
            // and the accepted one raises it.
            long oldStart = calendar(app, 1).optLong("startTime");
            press(app, "Dời");
            app.waitFor("the move screen", () -> app.find("#reasonTextArea") != null);
            app.waitFor("the date picker", () -> !((VBox) app.find("#datePickerVBox")).getChildrenUnmodifiable().isEmpty());
            // The first child of the picker box is the NSSDatePicker, and its date is set directly
            // to tomorrow. This gives the later start time that the move requires.
            AppHarness.fx(() -> {
                VBox box = (VBox) app.find("#datePickerVBox");
                ((NSSDatePicker) box.getChildren().get(0)).getDatePicker().setDate(LocalDate.now().plusDays(1));
                return null;
            });
            // With a date but no reason, the save is refused with the reasonisempty message and
            // the stored start time stays the same.
            press(app, BUNDLE.getString("save-and-notify"));
            assertEquals(BUNDLE.getString("reasonisempty"), toast(app));
            assertEquals(oldStart, calendar(app, 1).optLong("startTime"));

            app.type("#reasonTextArea", "Trùng lịch tiếp dân");
            press(app, BUNDLE.getString("save-and-notify"));
            app.waitFor("the move stored", () -> calendar(app, 1).optInt("status") == 4);
            assertTrue(calendar(app, 1).optLong("startTime") > oldStart);
            assertEquals("Trùng lịch tiếp dân", calendar(app, 1).optString("reasonMove"));
        }
    }

    @Test
    void inspectApprovesAWaitingCalendar() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_prepare");
            // Approve is pressed in the calendar_prepare scope. Calendar 6 must reach status 2 and
            // the success toast must show before the dialog is checked to have closed.
            press(app, "Duyệt");
            app.waitFor("the inspect dialog", () -> app.find("#inspectionCalendarButton") != null);
            app.click("#inspectionCalendarButton");
            app.waitFor("the approval stored", () -> calendar(app, 6).optInt("status") == 2);
            assertEquals(BUNDLE.getString("buttons_success"), toast(app));
            app.waitFor("the inspect dialog closed", () -> app.find("#inspectionCalendarButton") == null);
        }
    }

    @Test
    void aStaffMemberGetsNoButtonsOnOthersCalendars() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            // Logs in with a second, staff account. The cell's title is awaited first, so the
            // missing move and delay buttons are checked on a filled list, not an empty one.
            app.login("tranthibinh", "123456");
            app.waitFor("the home screen", () -> app.find("#loginButton") == null);
            openScope(app, "calendar_main");
            waitForText(app, "Giao ban lãnh đạo đầu tuần");
            assertFalse(shows(app, "Dời"));
            assertFalse(shows(app, "Hoãn"));
        }
    }

    @Test
    void taxProgramDelaysFromTheWeekList() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_organization_main");
            // The current week list node is kept so that the later wait can tell a rebuilt list
            // from this one.
            javafx.scene.Node week = app.find("#weekCalendarCharmListView");
            press(app, "Hoãn");
            app.waitFor("the delay screen", () -> app.find("#delayContentTextArea") != null);
            app.type("#delayContentTextArea", "Hoãn do mưa bão");
            press(app, BUNDLE.getString("save-and-notify"));
            app.waitFor("the delay stored", () -> calendar(app, 1).optInt("status") == 3);
            assertEquals("Hoãn do mưa bão", calendar(app, 1).optString("contentDelay"));
            // Passes only once the list node is a different instance and already contains a
            // content label. An old or still-empty list does not count.
            app.waitFor("a new week list with the week's calendars", () -> app.find("#weekCalendarCharmListView") != week
                    && app.find("#weekCalendarCharmListView").lookup("#contentLabel") != null);
        }
    }

    @Test
    void taxProgramWeekButtonsDoNotOpenTheDetail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_organization_main");
            press(app, "Dời");
            app.waitFor("the move screen", () -> app.find("#reasonTextArea") != null);

            openScope(app, "calendar_organization_main");
            press(app, "Xóa");
            press(app, BUNDLE.getString("yes"));
            app.waitFor("the calendar deleted", () -> calendar(app, 1) == null);
            // Lets pulses run after the delete, so that any detail screen the press might open has
            // had time to appear before its absence is asserted.
            AppHarness.afterPulses();
            assertNull(app.find("#calendarDetailCharmListView"), "the week list stays");
        }
    }

    @Test
    void aTypedDelayNumberIsSavedWhenNoNumberCameBack() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The server answers this request code with code 1 and a message. The number typed
            // into the field below is then the one that must be stored.
            app.server.getData("03", "030105", request -> stubserver.StubServer.Reply.code(1, "Không cấp được số"));
            openScope(app, "calendar_main");
            press(app, "Hoãn");
            app.waitFor("the delay screen", () -> app.find("#delayContentTextArea") != null);
            app.type("#numberDelayTextField", "7/TH-VP");
            app.type("#delayContentTextArea", "Lãnh đạo đi công tác");
            press(app, BUNDLE.getString("save-and-notify"));
            app.waitFor("the delay stored", () -> calendar(app, 1).optInt("status") == 3);
            assertEquals("7/TH-VP", calendar(app, 1).optString("numberDelay"));
        }
    }

    @Test
    void aRefusedDeleteLeavesNoProgressShown() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The server refuses this request code, so the delete ends in the fail toast. Every
            // progress indicator found must then be hidden; a lookup error while the window
            // changes counts as not yet.
            app.server.getData("03", "030104", request -> stubserver.StubServer.Reply.code(1, "Không xóa được lịch"));
            openScope(app, "calendar_main");
            press(app, "Xóa");
            press(app, BUNDLE.getString("yes"));
            assertEquals(BUNDLE.getString("buttons_fail"), toast(app));
            app.waitFor("no progress shown", () -> {
                try {
                    return app.findAll(".progress-indicator").stream().noneMatch(javafx.scene.Node::isVisible);
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }
}
