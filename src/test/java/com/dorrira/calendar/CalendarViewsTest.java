/*
 * Drives the logged-in app through the calendar scopes, tabs and detail, and checks what is shown
 * against the calendars in the test server's store. Each test builds its own harness in a
 * try-with-resources block, so no screen state passes from one test to the next.
 * CalendarScreens.openScope picks a scope, waitForText and shows read the visible texts, and press
 * taps a node by its text. The private select switches tabs on the FX thread, and holds looks for
 * an id in a list's items. Two tests change the data first: one adds a calendar to the store, and
 * one replaces the items of a shown list.
 */
package com.dorrira.calendar;

import static com.dorrira.calendar.CalendarScreens.openScope;
import static com.dorrira.calendar.CalendarScreens.press;
import static com.dorrira.calendar.CalendarScreens.shows;
import static com.dorrira.calendar.CalendarScreens.waitForText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The calendar scopes by day, week and month, the event detail and the day's event list, from a
 * program's start against the stand-in's seeded calendars (today: 1 and 2 approved, 6 waiting).
 */
class CalendarViewsTest {

    /**
     * Titles of seeded calendars that the tests use to tell scopes apart: OWN_APPROVED for the
     * admin's own or unit's approved calendar, OTHER_UNIT for another unit's, WAITING for one not
     * yet approved, and CUC for one listed only under the external-organization scope of the tax
     * program.
     */
    private static final String OWN_APPROVED = "Giao ban lãnh đạo đầu tuần";
    private static final String OTHER_UNIT = "Họp triển khai kế hoạch tài chính quý";
    private static final String WAITING = "Họp chuẩn bị hội nghị tổng kết năm";
    private static final String CUC = "Hội nghị giao ban Cục Thuế";

    @Test
    void eachScopeShowsItsOwnCalendarsOfTheDay() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Clicking the drawer's calendar box opens the default scope, where approved calendars
            // from every unit are expected.
            app.click("#calendarVBox");
            waitForText(app, OWN_APPROVED);
            assertTrue(shows(app, OTHER_UNIT));
            assertFalse(shows(app, WAITING), "the official calendar holds approved ones only");

            openScope(app, "calendar_prepare");
            waitForText(app, WAITING);
            assertFalse(shows(app, OWN_APPROVED));

            // Personal and department scopes must show the admin's own calendar but leave out the
            // other unit's.
            for (String scope : new String[] {"calendar_person", "calendar_department"}) {
                openScope(app, scope);
                waitForText(app, OWN_APPROVED);
                assertFalse(shows(app, OTHER_UNIT), scope + " keeps the admin's own or unit's calendars");
            }
            // The organization-wide scopes are only checked for the other unit's calendar
            // appearing, not for anything being absent.
            for (String scope : new String[] {"calendar_organization", "calendar_organization_main",
                    "calendar_external_organization_main"}) {
                openScope(app, scope);
                waitForText(app, OTHER_UNIT);
            }
            openScope(app, "calendar_organization_prepare");
            waitForText(app, WAITING);
        }
    }

    @Test
    void weekAndMonthLeadToTheDayListAndTheDetail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            select(app, "weekTab");
            app.waitFor("the week", () -> app.find("#weekGridPane") != null);
            waitForText(app, OWN_APPROVED);

            select(app, "monthTab");
            app.waitFor("the month", () -> app.find("#monthCalendarLabel") != null);
            // shows compares whole texts, so the day number may match two cells. For example, on
            // the 28th the leading days of the previous month can include a 28, so the last match
            // is taken. On the 3rd, the trailing days of the next month can include a 3, so the
            // first match is taken.
            int today = LocalDate.now().getDayOfMonth();
            // the grid leads with the last days of the month before and ends with the first of the next
            press(app, String.valueOf(today), today > 14);
            app.waitFor("the event list", () -> app.find("#calendarDateListView") != null);
            waitForText(app, OWN_APPROVED);
            assertTrue(shows(app, OTHER_UNIT));

            press(app, OWN_APPROVED);
            app.waitFor("the detail", () -> app.find("#calendarDetailCharmListView") != null);
            waitForText(app, "Phòng họp tầng 2");
            assertTrue(shows(app, "Ban lãnh đạo, Trần Thị Bình"));
            // List.contains needs a node whose whole text is "3", so a label holding "3" as part
            // of longer text would not satisfy this.
            assertTrue(shows(app, "3"), "total participants: the group's two and one person");
        }
    }

    @Test
    void theDetailShowsEachRowUnderTheOneAboveAsTallAsItsText() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            press(app, OWN_APPROVED);
            waitForText(app, "Phòng họp tầng 2");
            AppHarness.afterPulses();
            // The order in which ShownNodes.all returns the rows is the order in which they are
            // compared below.
            List<Node> rows = ShownNodes.all(app, n -> n.getStyleClass().contains("grp-breakLine"));
            assertTrue(rows.size() > 5, "the detail's field rows");
            List<String> wrong = AppHarness.fx(() -> {
                List<String> found = new ArrayList<>();
                // Negative infinity means the first row can never be flagged for overlapping a row
                // above it.
                double above = Double.NEGATIVE_INFINITY;
                for (Node row : rows) {
                    Bounds b = row.localToScene(row.getLayoutBounds());
                    for (Node text : ((Parent) row).getChildrenUnmodifiable()) {
                        double textBottom = text.localToScene(text.getLayoutBounds()).getMaxY();
                        // A child is flagged if its row starts above the previous row's bottom, or
                        // if the child's bottom reaches below its row's bottom. The half-pixel
                        // margin absorbs rounding in the scene coordinates.
                        if (b.getMinY() < above - 0.5 || textBottom > b.getMaxY() + 0.5) {
                            found.add(ShownNodes.textOf(text) + " (row at y " + b.getMinY() + ", " + b.getHeight() + " px)");
                        }
                    }
                    // The previous row's bottom is updated only after all of this row's children
                    // have been checked, so every child is measured against the same row above.
                    above = b.getMaxY();
                }
                return found;
            });
            assertEquals(List.of(), wrong, "each row lies below the one above, as tall as its text");
        }
    }

    @Test
    void taxProgramShowsTheWeekAndTheDetail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_organization_main");
            waitForText(app, OWN_APPROVED);
            assertNotNull(app.find("#weekCalendarCharmListView"), "the tax program opens on its week list");
            // Since shows matches whole texts, a node must carry exactly "08:00 - " as its text,
            // not a longer string that starts with it.
            assertTrue(shows(app, "08:00 - "), "an exact-time calendar shows its time");
            press(app, OWN_APPROVED);
            app.waitFor("the detail", () -> app.find("#calendarDetailCharmListView") != null);
            waitForText(app, "Nguyễn Văn An");
            assertTrue(shows(app, "Phòng họp tầng 2"));
        }
    }

    @Test
    void taxProgramListsEachCalendarByItsDisplayType() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openScope(app, "calendar_external_organization_main");
            waitForText(app, CUC);
            assertFalse(shows(app, OWN_APPROVED), "\"Lịch Cục\" lists the Cục's calendars");
            openScope(app, "calendar_organization_main");
            waitForText(app, OWN_APPROVED);
            assertFalse(shows(app, CUC), "\"Lịch cơ quan\" lists the organization's calendars");
        }
    }

    /**
     * Every tab whose id matches is selected. If no id matches, the selection stays as it was. The
     * TabPane is read and changed on the FX thread through AppHarness.fx.
     */
    private static void select(AppHarness app, String tabId) throws Exception {
        AppHarness.fx(() -> {
            TabPane pane = (TabPane) app.find("#calendarTabPane");
            for (Tab tab : pane.getTabs()) {
                if (tabId.equals(tab.getId())) {
                    pane.getSelectionModel().select(tab);
                }
            }
            return null;
        });
    }

    @Test
    void aCalendarOnTheFollowingMondayShowsInTheWeeksLastColumn() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Builds a new JSONObject from calendar 1's fields, so the changes below are made to
            // the copy that is added as id 99.
            JSONObject next = new JSONObject(CalendarScreens.calendar(app, 1).toMap());
            next.put("id", 99);
            next.put("title", "Họp đầu tuần sau");
            // TemporalAdjusters.next is strictly after today, so on a Monday this is seven days
            // ahead, never today. The time is 09:00 in the system zone, turned into epoch
            // milliseconds.
            next.put("startTime", LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atTime(9, 0)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            app.server.store().add("calendars", next);
            openScope(app, "calendar_main");
            select(app, "weekTab");
            app.waitFor("the week", () -> app.find("#weekGridPane") != null);
            waitForText(app, "Họp đầu tuần sau");
            // Both lists are read on the FX thread. The expected pair means the calendar is absent
            // from this Monday's column and present in the following Monday's column.
            assertEquals(List.of(false, true), AppHarness.fx(() -> List.of(
                    holds(app.find("#weekMondayListView"), 99), holds(app.find("#weekNextMondayListView"), 99))),
                    "the following Monday's calendar in the last column, not in this Monday's");
        }
    }

    @Test
    void aMonthDayWithoutCalendarsOpensNoList() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            select(app, "monthTab");
            app.waitFor("the month", () -> app.find("#monthCalendarLabel") != null);
            String today = String.valueOf(LocalDate.now().getDayOfMonth());
            // The cell for today is a VBox with two children: the day number, and a visible mark
            // that only days with calendars show.
            Node cell = ShownNodes.await(app, "today's cell with its mark", n -> n instanceof VBox
                    && ((VBox) n).getChildren().size() == 2 && ((VBox) n).getChildren().get(1).isVisible()
                    && today.equals(ShownNodes.textOf(((VBox) n).getChildren().get(0))));
            String month = AppHarness.fx(() -> ((Label) app.find("#monthCalendarLabel")).getText());
            app.click("#nextMonthCalendarIcon");
            // The month label's text changing is the signal that the grid now shows the next
            // month. The sleep gives the cells time to take their new days.
            app.waitFor("the next month", () -> !month.equals(((Label) app.find("#monthCalendarLabel")).getText()));
            Thread.sleep(1500);
            // The node found before the month changed is tapped again, so this relies on the grid
            // reusing its cell nodes for the new month.
            app.tap(cell);
            AppHarness.afterPulses();
            Thread.sleep(1000);
            assertNull(app.find("#calendarDateListView"), "the same cell, now a day without calendars, opens nothing");
        }
    }

    @Test
    void aCellReusedForACalendarWithoutButtonsDropsTheOldOnes() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openScope(app, "calendar_main");
            // "Dời" is a button text that appears in the day list's cells while the seeded
            // calendars are shown.
            waitForText(app, "Dời");
            AppHarness.fx(() -> {
                @SuppressWarnings("unchecked")
                CharmListView<com.dorrira.calendar.model.Calendar, String> list =
                        (CharmListView<com.dorrira.calendar.model.Calendar, String>) app.find("#dayListView");
                // Every item is replaced by a new Calendar with a new title and null as its ninth
                // argument, and the other fields are copied from the getters. Because replaceAll
                // changes the items in place, the cells already shown are updated rather than
                // built anew.
                list.getItems().replaceAll(c -> new com.dorrira.calendar.model.Calendar(c.getNssCalendarId(),
                        c.getTimeTypeName(), "Không có nút", c.getChairNanName(), c.getPlaceName(), c.getStatusHour(),
                        c.getStartDate(), c.getEndDate(), null, c.getParticipantsName()));
                return null;
            });
            waitForText(app, "Không có nút");
            AppHarness.afterPulses();
            assertFalse(shows(app, "Dời"), "the same cells, now showing calendars without buttons, keep none");
        }
    }

    /**
     * The node must be a CharmListView whose items are Calendar objects, or the casts throw. It
     * reads the items, so it is called inside AppHarness.fx.
     */
    private static boolean holds(Node list, long id) {
        return ((CharmListView<?, ?>) list).getItems().stream()
                .anyMatch(item -> ((com.dorrira.calendar.model.Calendar) item).getNssCalendarId() == id);
    }
}
