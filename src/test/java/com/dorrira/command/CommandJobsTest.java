/*
 * Checks the command screens against the test server's "commands" records, dated from 1 January of
 * this year. One logged-in harness is shared by all tests through the per-class lifecycle, so each
 * test starts from the screen the previous one left. Because of this, each test re-enters the
 * screen through app.open, the drawer row or drawerLabel. Expected values are built from the store
 * and compared with the texts of labels found by id. One test adds 55 records and removes them in
 * a finally block, then reloads the screen so later tests read the store as seeded.
 */
package com.dorrira.command;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.drawerLabel;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.pressDrawerRow;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.textOf;
import static com.dorrira.ShownNodes.texts;
import static com.dorrira.documentmanager.Screens.millis;
import static com.dorrira.documentmanager.Screens.records;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.command.model.CommandOfficalReportList;
import com.dorrira.documentmanager.DocumentManager;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import javafx.scene.input.ScrollEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * Commands, from the drawer's "command" entry: the report by status and by unit, the list behind
 * a count, and a command's detail with the record it is about; each from the stand-in's store.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CommandJobsTest {

    /**
     * Created once in start and closed once in stop. Every test uses this instance.
     */
    private AppHarness app;

    @BeforeAll
    void start() throws Exception {
        app = AppHarness.loggedIn(DocumentManager::new);
    }

    @AfterAll
    void stop() throws Exception {
        app.close();
    }

    /** The stored commands of the screen's default period, from 1 January. */
    private List<JSONObject> commandsThisYear() {
        // Only a lower bound is applied, so a record dated after today still counts.
        long from = millis(LocalDate.now().withDayOfYear(1));
        return records(app, "commands", c -> c.getLong("date") >= from);
    }

    @Test
    void reportCountsEachUnitsCommands() throws Exception {
        app.open("command");
        TreeSet<String> units = new TreeSet<>();
        // The TreeSet drops duplicate unit names and sorts them. Because the screen is compared as
        // a set too, a unit shown twice would still pass.
        commandsThisYear().forEach(c -> units.add(c.getString("orgName")));
        // The screen empties its lists and fills them again as it loads.
        app.waitFor("the units " + units, () -> {
            try {
                return units.equals(new TreeSet<>(texts(app, "orgNameLabel")));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void countOfAStatusListsItsCommandsAndOneOpensItsDetail() throws Exception {
        pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("command"));
        // Status type 4: out of date.
        List<String> codes = new ArrayList<>();
        commandsThisYear().stream().filter(c -> c.getInt("statusType") == 4).forEach(c -> codes.add(c.getString("code")));
        // The pressed node needs the id "4" and, as its text, the number of out-of-date commands
        // counted from the store. If the screen counts differently, no node matches.
        press(app, "the out-of-date count", id("4").and(text(String.valueOf(codes.size()))));
        await(app, "the command list", id("codeLabel"));
        // The shown codes must match the store's codes in the same order, not just as the same
        // set.
        assertEquals(codes, texts(app, "codeLabel"));

        // The record behind the first listed code gives the content to press and the address,
        // field and name expected in its detail.
        JSONObject command = app.server.store().find("commands", "code", codes.get(0));
        press(app, "the command", id("contentLabel").and(text(command.getString("content"))));
        await(app, "the record of the command", id("addressFullLabel").and(text(command.getString("addressFull"))));
        assertEquals(List.of(command.getString("fieldName")), texts(app, "fieldNameLabel"));
        assertEquals(List.of(command.getString("fullName")), texts(app, "userCommandLabel"));
    }

    @Test
    void backFromAUnitsCommandsShowsEachUnitOnce() throws Exception {
        drawerLabel(app, "", "command");
        // A sorted list of distinct unit names. Unlike the set comparison above, the sorted screen
        // texts are compared as a list, so a unit shown twice fails.
        List<String> units = new ArrayList<>(new TreeSet<>(commandsThisYear().stream().map(c -> c.getString("orgName")).toList()));
        app.waitFor("the units", () -> {
            try {
                return units.equals(new ArrayList<>(new TreeSet<>(texts(app, "orgNameLabel"))));
            } catch (Exception e) {
                return false;
            }
        });
        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#commandOfficalReportListView");
        // Each way back reads the units anew into cells the list reuses.
        for (int round = 0; round < 3; round++) {
            // A unit whose count is "0" is skipped, so the press always leads to a list of
            // commands.
            press(app, "a unit's count", id("amountLabel").and(n -> !"0".equals(textOf(n))));
            await(app, "the unit's commands", id("codeLabel"));
            // The items object is kept so that the wait below can tell when the back step has put
            // a different, non-empty list in place, using an identity check.
            Object shownBefore = AppHarness.fx(list::getItems);
            press(app, "the back button", n -> n.getParent() != null && n.getParent().getParent() instanceof AppBar
                    && n == ((AppBar) n.getParent().getParent()).getNavIcon());
            app.waitFor("the units read anew", () -> {
                try {
                    return AppHarness.fx(() -> list.getItems() != shownBefore && !list.getItems().isEmpty());
                } catch (Exception e) {
                    return false;
                }
            });
            AppHarness.afterPulses();
            List<String> shown = texts(app, "orgNameLabel");
            shown.sort(null);
            assertEquals(units, shown);
        }
    }

    @Test
    void theUnitsReadAgainStartAtTheFirstPage() throws Exception {
        long today = millis(LocalDate.now());
        // Each added record has its own orgId, is dated today and has statusType 2, so together
        // with the seeded units they fill more than one page of 50 units.
        for (int i = 0; i < 55; i++) {
            app.server.store().add("commands", new JSONObject().put("objectId", 9000 + i).put("code", "HS-THU-" + i)
                    .put("orgId", String.valueOf(9000 + i)).put("orgName", "Đơn vị thử " + i).put("date", today).put("statusType", 2));
        }
        try {
            // The expected total after the second page is the number of distinct orgIds this year,
            // seeded ones included.
            int all = new TreeSet<>(commandsThisYear().stream().map(c -> c.getString("orgId")).toList()).size();
            pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("command"));
            app.waitFor("the first page", () -> shownUnits() == 50);
            AppHarness.fx(() -> {
                // A scroll with a negative vertical delta of -40, fired straight at the list, asks
                // for the next page.
                app.find("#commandOfficalReportListView").fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false,
                        false, false, false, false, 0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                        ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
                return null;
            });
            app.waitFor("the second page", () -> shownUnits() == all);
            CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#commandOfficalReportListView");
            Object shownBefore = AppHarness.fx(list::getItems);
            // Re-entering from the drawer must reset paging, so the list is rebuilt with only the
            // first page of 50 units.
            pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("command"));
            app.waitFor("the units read anew", () -> {
                try {
                    return AppHarness.fx(() -> list.getItems() != shownBefore && !list.getItems().isEmpty());
                } catch (Exception e) {
                    return false;
                }
            });
            assertEquals(50, shownUnits());
        } finally {
            // optLong gives 0 when objectId is missing, so only the records added above, numbered
            // from 9000, are removed.
            app.server.store().removeIf("commands", c -> c.optLong("objectId") >= 9000);
            // The other cases find the screen read anew from the store.
            pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("command"));
        }
    }

    /** How many units the shown pages of the report by unit hold. */
    private int shownUnits() {
        // Each item is one page, and its list holds that page's units, so the sum is the number of
        // units loaded so far.
        try {
            return AppHarness.fx(() -> {
                int units = 0;
                for (Object page : ((CharmListView<?, ?>) app.find("#commandOfficalReportListView")).getItems()) {
                    units += ((CommandOfficalReportList) page).getList().size();
                }
                return units;
            });
        } catch (Exception e) {
            // -1 never equals 50 or a real count, so a read that fails while the list is changing
            // keeps waitFor polling.
            return -1;
        }
    }
}
