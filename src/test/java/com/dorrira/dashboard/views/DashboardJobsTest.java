/*
 * Opens the dashboard in a logged-in app and checks its tile figures, and the lists those tiles
 * open, against counts worked out from the server's dashboardProfiles records. profiles() counts
 * records of one kind whose time falls on or after a given day and that pass a predicate, so each
 * expected figure is recomputed from the store rather than fixed. The paging tests add 55 records,
 * so a list fills its first page of 50, then fire a synthetic scroll and wait for the rest. Tiles
 * are tapped by selector, by text or by index into the #totalVBox nodes, so the order of those
 * boxes on screen matters.
 */
package com.dorrira.dashboard.views;

import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.documentmanager.Screens.count;
import static com.dorrira.documentmanager.Screens.millis;
import static com.dorrira.documentmanager.Screens.waitForView;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.time.LocalDate;
import java.util.function.Predicate;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.ScrollEvent;
import javafx.scene.robot.Robot;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The dashboard as the drawer opens it: its figures, and the lists its tiles open (evaluations by
 * brief, official and field, late reflections, the month's evaluated briefs, the documents in
 * progress and their reminders), each checked against the stand-in's store.
 */
class DashboardJobsTest {

    private AppHarness app;

    @BeforeEach
    void start() throws Exception {
        app = AppHarness.loggedIn(DocumentManager::new);
        app.open("dashboard");
        // Waits until the received label has text, so the figures have loaded before any test
        // reads them.
        app.waitFor("the ISO tile's figures", () -> !text("#receivedLabel").isEmpty());
    }

    @AfterEach
    void stop() throws Exception {
        app.close();
    }

    /**
     * Only Label nodes count; a missing node, another node type or null text gives an empty
     * string.
     */
    private String text(String selector) {
        Node node = app.find(selector);
        return node instanceof Label && ((Label) node).getText() != null ? ((Label) node).getText() : "";
    }

    /** Profiles of a kind received since the given day that pass the filter. */
    private int profiles(String kind, LocalDate since, Predicate<JSONObject> filter) {
        // Screens.millis turns the day into milliseconds to compare with each record's time; a
        // record without time reads as 0.
        long from = millis(since);
        return count(app, "dashboardProfiles", p -> kind.equals(p.optString("kind")) && p.optLong("time") >= from && filter.test(p));
    }

    private LocalDate yearStart() {
        // The first day of the current year, by the JVM's clock.
        return LocalDate.now().withDayOfYear(1);
    }

    @Test
    void isoTileCountsTheYearsProfiles() {
        assertEquals(String.valueOf(profiles("iso", yearStart(), p -> true)), text("#receivedLabel"));
        assertEquals(String.valueOf(profiles("iso", yearStart(), p -> "processed".equals(p.optString("state")))),
                text("#processedLabel"));
    }

    @Test
    void evaluationTilesOpenTheBriefOfficialAndFieldLists() throws Exception {
        app.waitFor("the pie charts", () -> app.find(".chart-pie") != null);
        // The first slice of the first chart: the satisfied briefs.
        app.tap(app.find(".chart-pie"));
        waitForView(app, "evaluationListView");
        String satisfied = String.valueOf(profiles("iso", yearStart(), p -> "satisfied".equals(p.optString("evaluation"))));
        app.waitFor("the satisfied briefs", () -> satisfied.equals(text("#countNumberLabel")));

        app.open("dashboard");
        // Index 3 of the #totalVBox nodes opens the officials list; the index follows the tiles'
        // order on screen.
        app.tap(app.findAll("#totalVBox").get(3));
        app.waitFor("the officials list", () -> app.find("#officalsNameText") != null);
        // One official has only satisfied briefs, the other only unsatisfied ones.
        assertEquals(2, AppHarness.fx(() -> ((CharmListView<?, ?>) app.find("#dataListView")).getItems().size()));
        // findAll may fail while the list is rebuilding, so an exception only means not yet.
        app.waitFor("the shares", () -> {
            try {
                return app.findAll("#satisfiedLabel").stream().map(n -> ((Label) n).getText()).toList()
                        .containsAll(java.util.List.of("100%", "0%"));
            } catch (Exception e) {
                return false;
            }
        });

        app.open("dashboard");
        app.tap(app.findAll("#totalVBox").get(2));
        app.waitFor("the fields", () -> app.find("#expansionPanelTitleLabel") != null);
        // A mouse press selects the field's cell, and the list lays a selected cell out again.
        AppHarness.fx(() -> {
            // Clicks 20 px in from the grid's left edge at its vertical centre, in screen
            // coordinates, with the JavaFX Robot on the FX thread.
            Bounds box = app.find("#expansionGridPane").localToScreen(app.find("#expansionGridPane").getBoundsInLocal());
            Robot robot = new Robot();
            robot.mouseMove(box.getMinX() + 20, box.getCenterY());
            robot.mousePress(MouseButton.PRIMARY);
            robot.mouseRelease(MouseButton.PRIMARY);
            return null;
        });
        app.waitFor("the field's procedures", () -> ShownNodes.first(app, ShownNodes.id("fieldNameLabel")) != null);
        AppHarness.afterPulses();
        // After more pulses the field label must still be shown, not just for a moment.
        assertNotNull(ShownNodes.first(app, ShownNodes.id("fieldNameLabel")));
    }

    @Test
    void reflectionAndMonthTilesOpenTheirLists() throws Exception {
        app.waitFor("the late count", () -> labelled(app, "Phản ánh trễ hạn") != null);
        app.tap(app.findText("Phản ánh trễ hạn"));
        waitForView(app, "dashboardReflectsView");
        // Late reflections are the iso records flagged late since the start of the year.
        String late = String.valueOf(profiles("iso", yearStart(), p -> p.optBoolean("late")));
        app.waitFor("the late reflections", () -> late.equals(text("#countNumberLabel")));

        app.open("dashboard");
        app.waitFor("the more link", () -> labelled(app, "PHẢN ÁNH ĐƯỢC ĐÁNH GIÁ") != null);
        app.tap(app.findText("PHẢN ÁNH ĐƯỢC ĐÁNH GIÁ"));
        waitForView(app, "briefView");
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // This month's evaluated briefs are iso records from the first of the month that have a
        // non-empty evaluation.
        String evaluated = String.valueOf(profiles("iso", month, p -> !p.optString("evaluation").isEmpty()));
        app.waitFor("the month's evaluated briefs", () -> evaluated.equals(text("#leftValueLabel")));

        // The previous month, then its figures by official.
        app.tap(app.find("#preImageView"));
        // The previous month counts records from its first day up to, but not including, the
        // current month's first day.
        String previous = String.valueOf(profiles("iso", month.minusMonths(1),
                p -> !p.optString("evaluation").isEmpty() && p.getLong("time") < millis(month)));
        app.waitFor("the previous month's evaluated briefs", () -> previous.equals(text("#leftValueLabel")));
        app.tap(app.find("#officialsToggleButton"));
        // Every official name in the list must match an officalsName in the store; an exception
        // while the list rebuilds is treated as not yet.
        app.waitFor("the month's officials", () -> {
            try {
                return app.find("#contentOfficialsCharmListView #fieldNameLabel") != null
                        && app.findAll("#contentOfficialsCharmListView #fieldNameLabel").stream()
                                .allMatch(n -> app.server.store().find("dashboardProfiles", "officalsName", ((Label) n).getText()) != null);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void documentsInProgressOpenTheirRemindersAndAReminderIsAdded() throws Exception {
        // Index 0 of the #totalVBox nodes opens the ecm documents that are not yet processed.
        app.tap(app.findAll("#totalVBox").get(0));
        waitForView(app, "statisticView");
        String inProgress = String.valueOf(profiles("ecm", yearStart(), p -> !"processed".equals(p.optString("state"))));
        app.waitFor("the documents in progress", () -> inProgress.equals(text("#countNumberLabel")));
        app.waitFor("the reminder icons", () -> app.find("#grpVBox .image-view") != null);
        app.tap(app.find("#grpVBox .image-view"));
        waitForView(app, "nhacnhoView");
        // The app keeps the opened task's id in ServiceCache under primary, so the reminders are
        // counted for that task.
        long task = Long.parseLong(ServiceCache.getValue("primary"));
        int stored = app.server.store().count("dutyReminds", "taskId", task);
        ListView<?> reminds = (ListView<?>) app.find("#remindListView");
        // stored > 0 requires the task to have at least one reminder already.
        app.waitFor("the task's reminders", () -> reminds.getItems().size() == stored && stored > 0);

        // Empty text sends nothing.
        app.tap(app.find("#sendRemindIcon"));
        // After a pause the stored count must be unchanged.
        Thread.sleep(500);
        assertEquals(stored, app.server.store().count("dutyReminds", "taskId", task));

        app.type("#remindTextField", "Đề nghị báo cáo tiến độ");
        app.tap(app.find("#sendRemindIcon"));
        // One send adds exactly one reminder, both in the list and in the store.
        app.waitFor("the new reminder", () -> reminds.getItems().size() == stored + 1);
        assertEquals(stored + 1, app.server.store().count("dutyReminds", "taskId", task));
        assertTrue(app.server.store().find("dutyReminds", "content", "Đề nghị báo cáo tiến độ") != null);
    }

    @Test
    void hotlineTileCountsTheYearsMessagesAndOpensTheirList() throws Exception {
        String received = String.valueOf(profiles("hotline", yearStart(), p -> true));
        // Presses the inDueLabel whose text is the year's hotline count, which checks the figure
        // and opens the list in one step.
        press(app, "the hotline tile's count", id("inDueLabel").and(ShownNodes.text(received)));
        waitForView(app, "searchView");
        // The list holds every hotline record from LocalDate.EPOCH onward, while the total label
        // shows the year's figure.
        int stored = profiles("hotline", LocalDate.EPOCH, p -> true);
        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#searchListView");
        app.waitFor("the hotline messages", () -> list.getItems().size() == stored);
        assertEquals(received, text("#totalResultLabel"));
    }

    @Test
    void lateReflectionsOpenedAgainLoadTheirNextPageOnScroll() throws Exception {
        // 55 late iso records, one second apart and the newest at the current time, so the list
        // has more than its first page of 50.
        for (int i = 0; i < 55; i++) {
            app.server.store().add("dashboardProfiles", new JSONObject().put("kind", "iso").put("late", true)
                    .put("time", System.currentTimeMillis() - i * 1000L).put("procedureName", "Thủ tục thêm " + i)
                    .put("receiptNumber", i + "/TN"));
        }
        String late = String.valueOf(profiles("iso", yearStart(), p -> p.optBoolean("late")));
        // Opens the late list twice, so the paging is checked on a view that is shown a second
        // time.
        for (int shown = 0; shown < 2; shown++) {
            app.open("dashboard");
            app.waitFor("the late count", () -> labelled(app, "Phản ánh trễ hạn") != null);
            app.tap(app.findText("Phản ánh trễ hạn"));
            waitForView(app, "dashboardReflectsView");
            app.waitFor("the late reflections", () -> late.equals(text("#countNumberLabel")));
        }
        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#reflectsListView");
        app.waitFor("the first page", () -> list.getItems().size() == 50);
        scroll(list);
        // After the scroll, the list must hold every late record of the year.
        app.waitFor("the next page", () -> String.valueOf(list.getItems().size()).equals(late));
    }

    @Test
    void satisfiedBriefsLoadTheirNextPageOnScroll() throws Exception {
        for (int i = 0; i < 55; i++) {
            app.server.store().add("dashboardProfiles", new JSONObject().put("kind", "iso").put("evaluation", "satisfied")
                    .put("time", System.currentTimeMillis() - i * 1000L).put("procedureName", "Thủ tục thêm " + i)
                    .put("receiptNumber", i + "/TN"));
        }
        app.open("dashboard");
        app.waitFor("the pie charts", () -> app.find(".chart-pie") != null);
        app.tap(app.find(".chart-pie"));
        waitForView(app, "evaluationListView");
        String satisfied = String.valueOf(profiles("iso", yearStart(), p -> "satisfied".equals(p.optString("evaluation"))));
        app.waitFor("the satisfied briefs", () -> satisfied.equals(text("#countNumberLabel")));
        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#dataListView");
        app.waitFor("the first page", () -> list.getItems().size() == 50);
        scroll(list);
        app.waitFor("the next page", () -> String.valueOf(list.getItems().size()).equals(satisfied));
    }

    @Test
    void hotlineMessagesOpenedAgainStartFromTheirFirstPage() throws Exception {
        for (int i = 0; i < 55; i++) {
            app.server.store().add("dashboardProfiles", new JSONObject().put("kind", "hotline").put("state", "processing")
                    .put("time", System.currentTimeMillis() - i * 1000L).put("content", "Tin nhắn thêm " + i));
        }
        String received = String.valueOf(profiles("hotline", yearStart(), p -> true));
        int stored = profiles("hotline", LocalDate.EPOCH, p -> true);
        // Leaves the dashboard, so that it counts the added messages when shown again.
        app.open("notificationview");
        waitForView(app, "notificationView");
        // In each of the two rounds the list must show only its first page of 50 before the
        // scroll, so a list opened again does not keep its earlier pages.
        for (int shown = 0; shown < 2; shown++) {
            app.open("dashboard");
            press(app, "the hotline tile's count", id("inDueLabel").and(ShownNodes.text(received)));
            waitForView(app, "searchView");
            CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#searchListView");
            app.waitFor("the first page", () -> list.getItems().size() == 50);
            scroll(list);
            app.waitFor("the next page", () -> list.getItems().size() == stored);
        }
    }

    /**
     * Fires one SCROLL event with deltaY -40, that is downward, on the FX thread; the paging tests
     * rely on it to request the next page.
     */
    private void scroll(Node list) throws Exception {
        AppHarness.fx(() -> {
            list.fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false, false, false,
                    0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE,
                    0, 0, null));
            return null;
        });
    }
}
