/*
 * Tests the instruction statistics screen against the store's dashboardProfiles collection. The
 * expected number counts ecm records whose state is not processed and whose time falls from the
 * first of this month through today. The first test follows the total into its list and then into
 * the first row's detail. The second adds records until there are 51 and scrolls to load past the
 * first page of 50. rows reads the list's size on the FX thread.
 */
package com.dorrira.documentmanager.statistics;

import static com.dorrira.documentmanager.Screens.count;
import static com.dorrira.documentmanager.Screens.pressRow;
import static com.dorrira.documentmanager.Screens.release;
import static com.dorrira.documentmanager.Screens.text;
import static com.dorrira.documentmanager.Screens.waitForText;
import static com.dorrira.documentmanager.Screens.within;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.gluonhq.charm.glisten.control.CharmListView;

import java.time.LocalDate;

import javafx.scene.input.ScrollEvent;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Instruction statistics: the month's numbers, the list behind one, and an instruction's detail. */
class InstructionJobsTest {

    @Test
    void theMonthsInstructionsOpenTheirListAndDetail() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            LocalDate today = LocalDate.now();
            // The month's instructions still in process.
            int month = count(app, "dashboardProfiles", p -> "ecm".equals(p.optString("kind"))
                    && !"processed".equals(p.optString("state")) && within(p, "time", today.withDayOfMonth(1), today));
            // The month's count is taken before the screen opens, so both see the same records.
            app.open("statisticinstruction");
            waitForText(app, "#totalLabel", String.valueOf(month));
            // The screen fills the application's bar, which the home screen had hidden.
            app.waitFor("the bar's title", () -> ShownNodes.labelled(app, "Thống kê chỉ đạo") != null);

            // Releasing the total label opens the list behind it, which must show the same count.
            AppHarness.fx(() -> {
                release(app.find("#totalLabel"));
                return null;
            });
            waitForText(app, "#countNumberLabel", String.valueOf(month));
            // The first row's id label only exists once the list has loaded. Its id is then looked
            // up in the store to learn which content the detail must show.
            app.waitFor("the first row", () -> {
                try {
                    return text(app, "#idLabel") != null;
                } catch (Exception e) {
                    return false;
                }
            });
            String id = text(app, "#idLabel");
            JSONObject instruction = app.server.store().findById("dashboardProfiles", Long.parseLong(id));
            // Row 0 is the row whose id was just read, so its detail must show that record's
            // content.
            pressRow(app, "#statisticListListView", 0);
            waitForText(app, "#contentDataLabel", instruction.getString("content"));
            assertEquals("ecm", instruction.getString("kind"));
        }
    }

    @Test
    void scrollingLoadsTheLastInstructionAfterTheFirstPage() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            LocalDate today = LocalDate.now();
            int month = count(app, "dashboardProfiles", p -> "ecm".equals(p.optString("kind"))
                    && !"processed".equals(p.optString("state")) && within(p, "time", today.withDayOfMonth(1), today));
            // One more than the first page of 50.
            for (int i = month; i < 51; i++) {
                // Adds records from the current count up to 50, giving 51 in all. Each is ecm,
                // processing and one minute old, so it falls into this month's count. Nothing is
                // added when 51 or more already exist, and the total must then be exactly 51 for
                // the waits below.
                app.server.store().add("dashboardProfiles", new JSONObject().put("id", 5000 + i).put("kind", "ecm")
                        .put("time", System.currentTimeMillis() - 60_000L).put("state", "processing").put("orgCode", 82)
                        .put("orgName", "Phòng Tổ chức cán bộ").put("content", "Chỉ đạo thêm " + i));
            }
            app.open("statisticinstruction");
            waitForText(app, "#totalLabel", "51");
            AppHarness.fx(() -> {
                release(app.find("#totalLabel"));
                return null;
            });
            waitForText(app, "#countNumberLabel", "51");
            // The first load brings 50 rows, so the 51st needs a further page.
            app.waitFor("the first page", () -> rows(app) == 50);
            AppHarness.fx(() -> {
                // A scroll with a deltaY of -40, a downward scroll, is fired at the list to ask
                // for the next page.
                app.find("#statisticListListView").fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false,
                        false, false, 0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                        ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
                return null;
            });
            app.waitFor("the last instruction", () -> rows(app) == 51);
        }
    }

    /**
     * Gives -1 when the list cannot be read, a size no wait expects, so the wait keeps polling.
     */
    private static int rows(AppHarness app) {
        try {
            return AppHarness.fx(() -> ((CharmListView<?, ?>) app.find("#statisticListListView")).getItems().size());
        } catch (Exception e) {
            return -1;
        }
    }
}
