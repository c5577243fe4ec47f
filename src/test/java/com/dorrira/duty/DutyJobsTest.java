/*
 * Tests the duty screens with one logged-in app shared by every test through the PER_CLASS
 * lifecycle, so each test must leave the screens and the store as the next one needs them. The
 * remind test closes its success message, and the paging test removes the duties it adds and
 * clears the search. Expected values come from the server's "duties" and "dutyReminds" records,
 * filtered in the test, and are compared with node texts found by id. openStatistics is the shared
 * entry point and also waits for the total; longPress, fire and inside support deleting a remind.
 */
package com.dorrira.duty;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.pressDrawerRow;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.texts;
import static com.dorrira.documentmanager.Screens.millis;
import static com.dorrira.documentmanager.Screens.records;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * Duties, from the drawer's "statistic duty" entry and the drawer's duty labels: statistics, the
 * totals by implementing and following units, the status list, the duty list, the detail with
 * its reminds (and deleting one), and the duty command list; each shows what the stand-in's store
 * holds.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DutyJobsTest {

    /**
     * Created once by start and closed by stop; every test runs against this same instance.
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

    /** The stored duties published since 1 January, as the statistics screen asks by default. */
    private List<JSONObject> dutiesThisYear() {
        // Start of the current year in millis; a duty published exactly at that instant is
        // included, since the filter uses >=.
        long from = millis(LocalDate.now().withDayOfYear(1));
        return records(app, "duties", d -> d.getLong("publishTime") >= from);
    }

    private void openStatistics() throws Exception {
        app.open("statisticduty");
        // The node with id 100 must show the year's count, which confirms the statistics loaded
        // with their default period.
        String total = String.valueOf(dutiesThisYear().size());
        await(app, "the duty total", id("100").and(text(total)));
    }

    @Test
    void statisticsCountTheStoredDuties() throws Exception {
        openStatistics();
        // Node 101 must show how many of this year's duties have state 103 or 104; texts returns
        // every match, so List.of also demands exactly one such node.
        long processed = dutiesThisYear().stream().filter(d -> d.getInt("state") == 103 || d.getInt("state") == 104).count();
        assertEquals(List.of(String.valueOf(processed)), texts(app, "101"));
    }

    @Test
    void totalsListTheImplementingAndFollowingUnits() throws Exception {
        openStatistics();
        press(app, "the duty total", id("100"));
        // TreeSets sort and drop duplicates, so the comparison ignores order and repeated units,
        // both on screen and in the store.
        TreeSet<String> executing = new TreeSet<>();
        TreeSet<String> following = new TreeSet<>();
        dutiesThisYear().forEach(d -> {
            executing.add(d.getString("executionUnit"));
            following.add(d.getString("orgFollower"));
        });
        // Waits for at least one name label before reading all of them.
        await(app, "the implementing units", id("nameLabel"));
        assertEquals(executing, new TreeSet<>(texts(app, "nameLabel")));
        AppHarness.fx(() -> {
            ((TabPane) app.find("#tabPane")).getSelectionModel().select(1);
            return null;
        });
        // Waits for the first following unit's name, so that labels left over from the first tab
        // are not read after the switch.
        await(app, "the following units", id("nameLabel").and(text(following.first())));
        assertEquals(following, new TreeSet<>(texts(app, "nameLabel")));
    }

    @Test
    void statusListLeadsToTheDutiesOfAUnit() throws Exception {
        openStatistics();
        press(app, "the processed count", id("101"));
        // The first unit with a duty processed on time, then its list.
        press(app, "a unit's on-time count", id("103").and(text("1")));
        await(app, "the duty list", id("publishNumberLabel"));
        List<String> expected = new ArrayList<>();
        // Kept in store order and compared as a list, so the screen must list the same publish
        // numbers in the same order.
        dutiesThisYear().stream().filter(d -> d.getInt("state") == 103).forEach(d -> expected.add(d.getString("publishNumber")));
        assertEquals(expected, texts(app, "publishNumberLabel"));
    }

    @Test
    void detailShowsTheDutyAndItsReminds() throws Exception {
        openStatistics();
        press(app, "the duty total", id("100"));
        // Presses the first unit's name and then its total, which opens that unit's duty list.
        press(app, "the first unit's total", id("nameLabel"));
        press(app, "the first unit's total", id("100"));
        // The test needs a seeded duty with taskId 501; its content and publish number drive the
        // next presses.
        JSONObject duty = app.server.store().find("duties", "taskId", 501);
        press(app, "the duty in the list", id("taskContentLabel").and(text(duty.getString("taskContent"))));
        await(app, "the duty detail", id("publishNumberFullLabel").and(text(duty.getString("publishNumber"))));
        // Still there once the attachments are laid out, on the FX thread's next turn.
        AppHarness.fx(() -> null);
        assertNotNull(ShownNodes.first(app, id("publishNumberFullLabel").and(text(duty.getString("publishNumber")))));
        AppHarness.fx(() -> {
            ((TabPane) app.find("#dutyTabPane")).getSelectionModel().select(1);
            return null;
        });
        JSONObject remind = app.server.store().find("dutyReminds", "taskId", 501);
        Node shown = await(app, "the duty's remind", id("contentSMSLabel").and(text(remind.getString("contentSMS"))));

        // A long press on the remind offers to delete it; the confirmed delete removes it.
        longPress(shown);
        press(app, "the popup's delete", id("deleteButton"));
        // The popup and the dialog both have a deleteButton; inside limits the press to the one
        // within the dialog view.
        press(app, "the dialog's delete", id("deleteButton").and(n -> inside(n, "dialogDeleteDutyView")));
        // Matches on each record's text containing the remind's SMS content, so the wait ends only
        // when no stored remind holds it.
        app.waitFor("the remind deleted", () -> app.server.store().collection("dutyReminds").toList().stream()
                .noneMatch(r -> r.toString().contains(remind.getString("contentSMS"))));
        app.waitFor("the dialog closed", () -> ShownNodes.first(app, id("dialogDeleteDutyView")) == null);
        // The success message is closed as a user does (closing it goes back to the duty's
        // detail), so that no later test closes it and is taken there.
        press(app, "the message's OK", text("OK"));
        app.waitFor("the message closed", () -> ShownNodes.labelled(app, "Thao tác thành công") == null);
    }

    /** Holds a finger on the node for longer than the 500 ms the cells wait for. */
    private static void longPress(Node node) throws Exception {
        // Fires the events on the node itself, with the same coordinates for press and release, so
        // no movement happens in between.
        fire(node, MouseEvent.MOUSE_PRESSED);
        // Sleeps off the FX thread, so the cell's timer can run meanwhile.
        Thread.sleep(600);
        fire(node, MouseEvent.MOUSE_RELEASED);
    }

    private static void fire(Node node, javafx.event.EventType<MouseEvent> type) throws Exception {
        AppHarness.fx(() -> {
            // Primary button held, no modifier keys, marked as synthesized and still since the
            // press.
            Event.fireEvent(node, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                    false, false, true, false, false, true, false, true, null));
            return null;
        });
    }

    private static boolean inside(Node node, String parentId) {
        // Walks up from the node itself through its parents; true as soon as any of them carries
        // the id.
        for (Node n = node; n != null; n = n.getParent()) {
            if (parentId.equals(n.getId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    void dutyCommandListsTheDutiesOfTheDrawerLabel() throws Exception {
        // The drawer's duty labels load asynchronously; the three rows are then pressed in order
        // to reach the list.
        ShownNodes.awaitDutyLabels(app);
        pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("dutycommand"));
        pressDrawerRow(app, "Nhiệm vụ được giao");
        pressDrawerRow(app, "Đang thực hiện");
        List<String> expected = new ArrayList<>();
        records(app, "duties", d -> "duty_assigned_doing".equals(d.getString("labelCode")))
                .forEach(d -> expected.add(d.getString("taskContent")));
        // The count is checked first and the rows after it, since they appear at different times.
        await(app, "the duty command count", id("totalLabel").and(text(String.valueOf(expected.size()))));
        // The list draws its rows on a later pulse than its count.
        app.waitFor("the label's duties listed", () -> {
            try {
                return texts(app, "contentLabel").containsAll(expected);
            } catch (Exception e) {
                return false;
            }
        });

        // A duty's detail, then back: the list shows each duty once.
        press(app, "the last duty", id("contentLabel").and(text(expected.get(expected.size() - 1))));
        await(app, "its detail", id("publishNumberFullLabel"));
        // Finds the back button as the AppBar's nav icon, two parents up from the pressed node.
        press(app, "the back button", n -> n.getParent() != null && n.getParent().getParent() instanceof AppBar
                && n == ((AppBar) n.getParent().getParent()).getNavIcon());
        app.waitFor("the list again, each duty once", () -> {
            try {
                List<String> shown = texts(app, "contentLabel");
                // Same size plus containsAll means no extra or doubled rows, provided the expected
                // texts are distinct.
                return shown.size() == expected.size() && shown.containsAll(expected);
            } catch (Exception e) {
                return false;
            }
        });
        app.waitForShown("the list");
    }

    @Test
    void scrollingAnEmptySearchAfterAFullPageLoadsNoFurtherPage() throws Exception {
        // More duties than a page (50) under the label, published last year so that the
        // statistics keep their counts.
        JSONObject doing = app.server.store().find("duties", "labelCode", "duty_assigned_doing");
        long lastYear = millis(LocalDate.now().withDayOfYear(1).minusYears(1));
        // The 51 copies alone exceed a page of 50; each drops the original's id and gets a taskId
        // from 9000 up, the range that the finally block removes.
        for (int i = 0; i < 51; i++) {
            JSONObject copy = new JSONObject(doing.toString());
            copy.remove("id");
            app.server.store().add("duties", copy.put("taskId", 9000 + i).put("publishTime", lastYear)
                    .put("taskContent", "Nhiệm vụ thêm " + i));
        }
        List<String> failures = new ArrayList<>();
        // Collects exceptions thrown uncaught on the FX thread, which would not otherwise fail the
        // test.
        Thread.UncaughtExceptionHandler record = (thread, e) -> failures.add(e.toString());
        AppHarness.fx(() -> {
            // Installed from within the FX thread, so it is that thread's own handler that
            // changes.
            Thread.currentThread().setUncaughtExceptionHandler(record);
            return null;
        });
        try {
            ShownNodes.drawerLabel(app, "Duty", "duty_assigned_doing");
            String total = String.valueOf(records(app, "duties", d -> "duty_assigned_doing".equals(d.getString("labelCode"))).size());
            await(app, "the duty command count", id("totalLabel").and(text(total)));

            // A search that finds nothing, then a scroll of the empty list.
            ShownNodes.typeInto(app, "searchTextField", "không có nhiệm vụ nào");
            press(app, "the filter", id("filterImageHBox"));
            press(app, "the search button", n -> n.getStyleClass().contains("btn-searchButton"));
            await(app, "no duty found", id("totalLabel").and(text("0")));
            AppHarness.fx(() -> {
                // A scroll with deltaY -40 fired at the duty view is a downward scroll, which on a
                // list could ask for the next page.
                Event.fireEvent(app.find("#dutyCommandView"), new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1,
                        false, false, false, false, false, false, 0, -40, 0, -40,
                        ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
                return null;
            });
            // Time for a page's request and reply, had one been sent.
            Thread.sleep(1000);
            // Queues an empty task and waits for it, so any work already queued on the FX thread
            // has run before the checks.
            AppHarness.fx(() -> null);
            assertEquals(List.of(), failures);
            // A hidden refresh indicator means no page load is under way.
            assertFalse(AppHarness.fx(() -> ((CharmListView<?, ?>) app.find("#contentCharmListView")).refreshIndicatorVisibleProperty().get()));
        } finally {
            // Restores the handler and clears the search even if a check failed, so that later
            // tests start from the usual screen.
            AppHarness.fx(() -> {
                Thread.currentThread().setUncaughtExceptionHandler(null);
                ((TextField) app.find("#searchTextField")).setText("");
                return null;
            });
            // Removes only the added copies, by their taskId range, so later statistics see the
            // original records.
            app.server.store().removeIf("duties", d -> d.optLong("taskId") >= 9000);
        }
    }
}
