/*
 * Fills in the calendar create and edit forms as a user does, then checks the calendar the test
 * server stores: title, place, participants of each kind, chair, status and start time. Each test
 * opens a scope and presses the add or edit button. It waits for the form rows to get their
 * mouse-release handlers before clicking them, then picks choices in the opened dialogs by their
 * text. Failures are forced by stopping the server or by registering an error reply for one
 * request code, and are checked through the toast. The last test loads the form's FXML itself to
 * drive the time dialog through its controller.
 */
package com.dorrira.calendar;

import static com.dorrira.calendar.CalendarScreens.openScope;
import static com.dorrira.calendar.CalendarScreens.press;
import static com.dorrira.calendar.CalendarScreens.shows;
import static com.dorrira.calendar.CalendarScreens.toast;
import static com.dorrira.calendar.CalendarScreens.waitForText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import java.util.ResourceBundle;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Registering and editing a calendar from the calendar screen's button and a waiting calendar's "edit". */
class CalendarCreateTest {

    /**
     * Texts are looked up in the Vietnamese locale, so pressed labels and compared toasts match
     * the form's own strings.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar",
            DocumentManager.VI_LOCALE);

    @Test
    void aNewCalendarIsStoredAndAMissingTitleRefused() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            // The count taken before the add lets the stored check require exactly one new
            // calendar.
            int before = app.server.store().collection("calendars").length();
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            // Saving with an empty title is refused with cre_errortitle. The title is typed only
            // afterwards, so the same form then goes on to a valid save.
            press(app, BUNDLE.getString("cre_save"));
            assertEquals(BUNDLE.getString("cre_errortitle"), toast(app));

            app.type("#titleCalendarTextField", "Họp giao ban quý I");
            // The rows get their release handlers only after the form is built, and a click before
            // that finds no handler. Each test therefore waits for the handler first.
            app.waitFor("the rows wired", () -> app.find("#locationMeetingGridPane").getOnMouseReleased() != null);
            app.click("#locationMeetingGridPane");
            press(app, "Hội trường lớn");
            app.click("#participantsGridPane");
            press(app, "Phòng Tin học");
            press(app, BUNDLE.getString("cre_finish"));
            // The dialog button bar disappearing marks the participants dialog as closed. The
            // department's entry in participantsVBox is also awaited before the chair is chosen.
            app.waitFor("the participants dialog closed", () -> app.find(".dialog-button-bar") == null);
            app.waitFor("the chosen department", () -> ((javafx.scene.layout.Pane) app.find("#participantsVBox")).getChildren().size() > 0);
            waitForText(app, BUNDLE.getString("cre_save"));
            app.click("#chaiMainGridPane");
            press(app, "Trần Thị Bình");
            press(app, BUNDLE.getString("cre_save"));
            // The new record is found by its title. Its place, its first participant's id, type
            // and name, and its chair are then compared with the choices made above; type 1 is the
            // department entry, as the assertion's message says.
            app.waitFor("the calendar stored", () -> app.server.store().collection("calendars").length() == before + 1);
            JSONObject created = app.server.store().find("calendars", "title", "Họp giao ban quý I");
            assertNotNull(created);
            assertEquals(2, created.optLong("placeId"));
            assertEquals(1, created.optInt("status"), "a new calendar waits for approval");
            assertEquals(84, created.getJSONArray("participants").getJSONObject(0).optLong("id"));
            assertEquals(1, created.getJSONArray("participants").getJSONObject(0).optInt("type"), "a department");
            assertEquals("Phòng Tin học", created.getJSONArray("participants").getJSONObject(0).optString("name"));
            assertEquals(2, created.optLong("chairManId"));
        }
    }

    @Test
    void aGroupPickedInItsTabIsNamedInTheCalendarsDetail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_prepare");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            app.type("#titleCalendarTextField", "Họp bàn công tác quý");
            app.waitFor("the rows wired", () -> app.find("#locationMeetingGridPane").getOnMouseReleased() != null);
            app.click("#locationMeetingGridPane");
            press(app, "Hội trường lớn");
            app.click("#participantsGridPane");
            // Switches to the group tab before choosing a group. The test later opens the new
            // calendar from the same scope and waits for the group's name in its detail list.
            press(app, BUNDLE.getString("cre_group"));
            press(app, "Ban lãnh đạo");
            press(app, BUNDLE.getString("cre_finish"));
            app.waitFor("the participants dialog closed", () -> app.find(".dialog-button-bar") == null);
            press(app, BUNDLE.getString("cre_save"));
            app.waitFor("the calendar stored", () -> app.server.store().find("calendars", "title", "Họp bàn công tác quý") != null);
            openScope(app, "calendar_prepare");
            press(app, "Họp bàn công tác quý");
            app.waitFor("the detail", () -> app.find("#calendarDetailCharmListView") != null);
            waitForText(app, "Ban lãnh đạo");
        }
    }

    @Test
    void taxFormKeepsAPersonTickedAfterAUnit() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_organization_main");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            // In the tax form a unit is ticked first, then the person tab is opened and a person
            // is ticked. Both must still show on the form after the dialog closes.
            app.waitFor("the rows wired", () -> app.find("#participantsGridPane").getOnMouseReleased() != null);
            app.click("#participantsGridPane");
            press(app, "Phòng Tin học");
            press(app, BUNDLE.getString("cre_person"));
            press(app, "Phạm Thị Dung - Văn thư");
            press(app, BUNDLE.getString("cre_finish"));
            app.waitFor("the participants dialog closed", () -> app.find(".dialog-button-bar") == null);
            waitForText(app, "Phòng Tin học");
            waitForText(app, "Phạm Thị Dung");
        }
    }

    @Test
    void editChangesTheWaitingCalendar() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_prepare");
            // The edit button opens the form filled from waiting calendar 6. Its title is awaited
            // before the field is retyped, so the typed title replaces the loaded one rather than
            // being overwritten by it.
            press(app, "Sửa");
            app.waitFor("the edit screen", () -> app.find("#titleCalendarTextField") != null);
            waitForText(app, "Họp chuẩn bị hội nghị tổng kết năm");
            // No move_morning text may show for this calendar, which the assertion's message calls
            // an exact-time calendar.
            assertFalse(shows(app, BUNDLE.getString("move_morning")), "an exact-time calendar");
            app.type("#titleCalendarTextField", "Họp chuẩn bị hội nghị tổng kết (sửa)");
            press(app, BUNDLE.getString("cre_save"));
            app.waitFor("the edit stored",
                    () -> "Họp chuẩn bị hội nghị tổng kết (sửa)".equals(CalendarScreens.calendar(app, 6).optString("title")));
            // Only the title was changed, so placeId 2, read back into the form, must survive the
            // save unchanged.
            assertEquals(2, CalendarScreens.calendar(app, 6).optLong("placeId"), "the place read back is kept");
        }
    }

    @Test
    void taxProgramOffersNoOnDutyType() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_organization_main");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            // The department calendar type is awaited first, so the missing on-duty type is
            // checked on a filled list.
            waitForText(app, BUNDLE.getString("cre_departmentcalendar"));
            assertFalse(shows(app, BUNDLE.getString("cre_ondutycalendar")), "no list of the tax program shows a waiting type 3");
        }
    }

    @Test
    void aFailedReplyLeavesTheScreenWithTheFailMessage() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            waitForText(app, "Lịch cơ quan");
            app.type("#titleCalendarTextField", "Họp không gửi được");
            app.waitFor("the rows wired", () -> app.find("#locationMeetingGridPane").getOnMouseReleased() != null);
            app.click("#locationMeetingGridPane");
            press(app, "Hội trường lớn");
            // Stopping the server after the form is filled makes the save fail, and the form must
            // answer with cre_fail.
            app.server.stop();
            press(app, BUNDLE.getString("cre_save"));
            assertEquals(BUNDLE.getString("cre_fail"), toast(app));
        }
    }

    @Test
    void participantsBeforeATypeAskForTheType() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The server answers this request code with an error, so clicking the participants row
            // brings only the cre_errortypecalendar toast.
            app.server.getData("03", "030107", request -> stubserver.StubServer.Reply.code(1, "Không có loại lịch"));
            openScope(app, "calendar_main");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            app.waitFor("the rows wired", () -> app.find("#participantsGridPane").getOnMouseReleased() != null);
            app.click("#participantsGridPane");
            assertEquals(BUNDLE.getString("cre_errortypecalendar"), toast(app));
        }
    }

    @Test
    void anOutsideParticipantIsSavedWithItsPhoneAndEmail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_prepare");
            press(app, "+");
            app.waitFor("the create screen", () -> app.find("#titleCalendarTextField") != null);
            app.type("#titleCalendarTextField", "Họp với đại diện Kho bạc");
            app.waitFor("the rows wired", () -> app.find("#participantsOrtherGridPane").getOnMouseReleased() != null);
            app.click("#participantsOrtherGridPane");
            // Finishing the empty outside-participant dialog shows cre_errorfullname. The three
            // fields are then filled through the field helper and finish is pressed again.
            press(app, BUNDLE.getString("cre_finish"));
            waitForText(app, BUNDLE.getString("cre_errorfullname"));
            AppHarness.fx(() -> {
                field(app, "cre_fullname").setText("Đại diện Kho bạc");
                field(app, "cre_phone").setText("0902000001");
                field(app, "cre_email").setText("khobac@office.example");
                return null;
            });
            press(app, BUNDLE.getString("cre_finish"));
            app.waitFor("the outside participants dialog closed", () -> app.find(".dialog-button-bar") == null);
            app.click("#locationMeetingGridPane");
            press(app, "Hội trường lớn");
            press(app, BUNDLE.getString("cre_save"));
            app.waitFor("the calendar stored", () -> app.server.store().find("calendars", "title", "Họp với đại diện Kho bạc") != null);
            // The outside participant is stored in participantOthers rather than participants. Its
            // name, phone number and email must equal the typed values.
            JSONObject other = app.server.store().find("calendars", "title", "Họp với đại diện Kho bạc")
                    .getJSONArray("participantOthers").getJSONObject(0);
            assertEquals("Đại diện Kho bạc", other.optString("name"));
            assertEquals("0902000001", other.optString("phoneNumber"));
            assertEquals("khobac@office.example", other.optString("emailAddress"));
        }
    }

    @Test
    void theTimeDialogsConfirmSetsTheStartTimeAndCloses() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            // Builds the controller from calendar_create.fxml so the test holds it and can later
            // read getTimeMettingDiaLog and getStartTime. createFabResigter is called before
            // createTimeMettingDiaLog.
            com.dorrira.calendar.views.create.CalendarCreateController controller = AppHarness.fx(() -> {
                javafx.fxml.FXMLLoader loader = new javafx.fxml.FXMLLoader(
                        com.dorrira.calendar.views.create.CalendarCreateController.class.getResource("calendar_create.fxml"));
                loader.load();
                com.dorrira.calendar.views.create.CalendarCreateController c = loader.getController();
                c.createFabResigter();
                c.createTimeMettingDiaLog();
                return c;
            });
            waitForText(app, BUNDLE.getString("cre_confirm"));
            AppHarness.fx(() -> {
                // The hour and minute fields are found inside the parent row of the move_hours
                // label. The first takes 3 and the second 7, which the expected start time below
                // relies on.
                javafx.scene.Node row = app.findText(BUNDLE.getString("move_hours")).getParent();
                java.util.List<javafx.scene.control.TextField> fields = new java.util.ArrayList<>();
                row.lookupAll(".text-field").forEach(n -> fields.add((javafx.scene.control.TextField) n));
                fields.get(0).setText("3");
                fields.get(1).setText("7");
                return null;
            });
            press(app, BUNDLE.getString("cre_confirm"));
            app.waitFor("the dialog closed", () -> !controller.getTimeMettingDiaLog().isShowing());
            long day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            // The expected start is today's local midnight plus 3 hours and 7 minutes: 3 ×
            // 3,600,000 + 7 × 60,000 = 11,220,000 ms after midnight, that is 03:07.
            assertEquals(day + 3 * 3600000 + 7 * 60000, controller.getStartTime());
        }
    }

    /** The text field of the outside participant's form row whose label shows the bundle's text. */
    private static javafx.scene.control.TextField field(AppHarness app, String key) throws Exception {
        javafx.scene.Node label = app.findText(BUNDLE.getString(key));
        assertNotNull(label, BUNDLE.getString(key) + " on the form");
        // A label wrapped in an HBox sits one level deeper, so in that case the row is the HBox's
        // parent. The field is taken as the row's second child.
        javafx.scene.Parent row = label.getParent() instanceof javafx.scene.layout.HBox ? label.getParent().getParent() : label.getParent();
        return (javafx.scene.control.TextField) row.getChildrenUnmodifiable().get(1);
    }
}
