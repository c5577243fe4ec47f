/*
 * Checks the statistics screens for the four document kinds against the server's "ssDocs" records.
 * Each test counts the expected numbers itself with count and within, then compares them with the
 * labels the screen shows. apply selects a period tab and fires its button on the FX thread, then
 * returns that tab's content, and later lookups (total, departments, the numbered nodes) search
 * only inside it. awaitTotal polls because the totals are filled in after the button is fired.
 * openTheFirstOfAll goes from a month tab to the full list and then to the first document's
 * detail, and two tests build on it. Each test logs in afresh and closes the harness through
 * try-with-resources.
 */
package com.dorrira.documentmanager.statistics;

import static com.dorrira.documentmanager.Screens.count;
import static com.dorrira.documentmanager.Screens.pressRow;
import static com.dorrira.documentmanager.Screens.release;
import static com.dorrira.documentmanager.Screens.text;
import static com.dorrira.documentmanager.Screens.viewId;
import static com.dorrira.documentmanager.Screens.waitForText;
import static com.dorrira.documentmanager.Screens.waitForView;
import static com.dorrira.documentmanager.Screens.within;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;

import java.time.LocalDate;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TabPane;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** Statistics of documents from, to, internal and assigned: by period, then the list behind a number, then a document. */
class StatisticDocJobsTest {

    /**
     * Each pair holds the screen name passed to app.open and the "kind" value that the stored
     * documents of that screen carry; the first test visits the pairs in this order.
     */
    private static final String[][] KINDS = {
        {"statisticdocfrom", "from"}, {"statisticdocto", "to"}, {"statisticdocinternal", "internal"}, {"statisticdocassign", "assign"},
    };

    /** Selects a period tab and presses its button; returns the tab's content. */
    private static Node apply(AppHarness app, int tab) throws Exception {
        // The tab pane and its content are scene nodes, so the work runs on the FX thread; the
        // content is returned so that callers look up labels within this tab only.
        return AppHarness.fx(() -> {
            TabPane tabs = (TabPane) app.find("#statisticTabPane");
            tabs.getSelectionModel().select(tab);
            Node content = tabs.getTabs().get(tab).getContent();
            // Falls back to the node styled btn-tkeSubmit when the tab has no applyButton; either
            // way the cast to Button needs one of the two to exist.
            Node button = content.lookup("#applyButton");
            ((Button) (button != null ? button : content.lookup(".btn-tkeSubmit"))).fire();
            return content;
        });
    }

    /**
     * The caller must pass the content returned by apply, so the total is read from the tab that
     * was applied.
     */
    private static String total(AppHarness app, Node content) throws Exception {
        return AppHarness.fx(() -> ((javafx.scene.control.Label) content.lookup("#countAllNumberLabel")).getText());
    }

    private static void awaitTotal(AppHarness app, Node content, String expected) throws Exception {
        // Polls until the label equals the expected text; an exception while reading, such as a
        // missing label, counts as not yet and the wait goes on.
        app.waitFor("the total " + expected, () -> {
            try {
                return expected.equals(total(app, content));
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Opens the list of all the month's documents, then the first one, which opens on its detail tab. */
    private static void openTheFirstOfAll(AppHarness app, Node month, int all) throws Exception {
        AppHarness.fx(() -> {
            // Releasing the node with id 1 inside the month content opens the list; the count
            // check that follows makes a wrong list fail on a timeout before any row is pressed.
            release(month.lookup("#1"));
            return null;
        });
        waitForText(app, "#countNumberLabel", String.valueOf(all));
        pressRow(app, "#statisticListListView", 0);
        waitForView(app, "statisticDetailView");
        // The detail counts as loaded only once the number label has text, because callers read
        // that text next.
        ShownNodes.await(app, "the document's number", ShownNodes.id("numberOfSymbolDataLabel").and(n -> ShownNodes.textOf(n) != null));
    }

    @Test
    void eachKindCountsItsDocumentsByMonthQuarterYearAndAnyPeriod() throws Exception {
        LocalDate today = LocalDate.now();
        // Finds the first day of the current quarter; in August (month 8), (8 - 1) / 3 * 3 + 1 =
        // 7, so the quarter runs from 1 July to 30 September through plusMonths(3).minusDays(1).
        LocalDate quarter = today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1);
        // The rows follow the tab order 0 to 3 (month, quarter, year, then one month back to
        // today), so the index tab picks both the range and the tab.
        LocalDate[][] periods = {
            {today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())},
            {quarter, quarter.plusMonths(3).minusDays(1)},
            {today.withDayOfYear(1), today.withDayOfYear(today.lengthOfYear())},
            {today.minusMonths(1), today},
        };
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            for (String[] kind : KINDS) {
                app.open(kind[0]);
                // Waits for both the tab pane and a button, so that apply can select and fire
                // straight away.
                app.waitFor("the tabs of " + kind[0], () -> app.find("#statisticTabPane") != null && app.find("#applyButton") != null);
                for (int tab = 0; tab < periods.length; tab++) {
                    LocalDate[] p = periods[tab];
                    // The expected count is recomputed for every kind and period from the records,
                    // with both ends of the range passed to within.
                    int expected = count(app, "ssDocs", d -> kind[1].equals(d.optString("kind")) && within(d, "receiveDateTime", p[0], p[1]));
                    Node content = apply(app, tab);
                    awaitTotal(app, content, String.valueOf(expected));
                    // "Unprocessed within the deadline" counts the ones in progress on time.
                    int onTime = count(app, "ssDocs", d -> kind[1].equals(d.optString("kind")) && "inProcessOnTime".equals(d.optString("status"))
                            && within(d, "receiveDateTime", p[0], p[1]));
                    // Read once the total has matched, with no wait of its own.
                    assertEquals(String.valueOf(onTime), AppHarness.fx(() -> ((javafx.scene.control.Label) content.lookup("#inNoProcessNumberLabel")).getText()));
                }
            }
        }
    }

    @Test
    void aNumberOpensItsDocumentsAndADocumentItsDetailButZeroOpensNothing() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("statisticdocfrom");
            app.waitFor("the month tab", () -> app.find("#applyButton") != null);
            Node month = apply(app, 0);
            LocalDate today = LocalDate.now();
            int late = count(app, "ssDocs", d -> "from".equals(d.optString("kind")) && "processedLate".equals(d.optString("status"))
                    && within(d, "receiveDateTime", today.withDayOfMonth(1), today));
            int all = count(app, "ssDocs", d -> "from".equals(d.optString("kind")) && within(d, "receiveDateTime", today.withDayOfMonth(1), today));
            awaitTotal(app, month, String.valueOf(all));
            // Fails early if the seed data changes, since the press that follows relies on a zero.
            assertEquals(0, late, "the seed has no late processed incoming document this month");
            // "Processed late" shows 0 here: pressing it stays on the statistics.
            AppHarness.fx(() -> {
                release(month.lookup("#4"));
                return null;
            });
            // Nothing should happen, so there is no event to wait for; a fixed pause is followed
            // by a check that the view id is still the statistics.
            Thread.sleep(500);
            assertEquals("statisticView", viewId(app));
            assertEquals("0", AppHarness.fx(() -> ((javafx.scene.control.Label) month.lookup("#lateDeadlineNumberLabel")).getText()));

            openTheFirstOfAll(app, month, all);
            String number = text(app, "#numberOfSymbolDataLabel");
            JSONObject doc = null;
            // Scans the whole collection for the record whose numberOfSymbol equals the shown
            // number; the last match wins, and if none matches doc stays null and the kind check
            // throws.
            for (int i = 0; i < app.server.store().collection("ssDocs").length(); i++) {
                JSONObject d = app.server.store().collection("ssDocs").getJSONObject(i);
                if (number.equals(d.optString("numberOfSymbol"))) {
                    doc = d;
                }
            }
            assertEquals("from", doc.optString("kind"));
            // Ties the detail to the stored record by its brief content, not only to any document
            // of the right kind.
            waitForText(app, "#briefContentDataLabel", doc.getString("briefContent"));
        }
    }

    @Test
    void taxAssignedStatisticsListTheirDocuments() throws Exception {
        // Runs DocumentApplication instead of DocumentManager as the application under test.
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            app.open("statisticdocassign");
            app.waitFor("the month tab", () -> app.find("#applyButton") != null);
            // Tab 2 is the year, which matches the range counted below.
            Node year = apply(app, 2);
            LocalDate today = LocalDate.now();
            int all = count(app, "ssDocs", d -> "assign".equals(d.optString("kind"))
                    && within(d, "receiveDateTime", today.withDayOfYear(1), today.withDayOfYear(today.lengthOfYear())));
            awaitTotal(app, year, String.valueOf(all));
            // "Unprocessed within the deadline" lists the ones in progress on time.
            int onTime = count(app, "ssDocs", d -> "assign".equals(d.optString("kind")) && "inProcessOnTime".equals(d.optString("status"))
                    && within(d, "receiveDateTime", today.withDayOfYear(1), today.withDayOfYear(today.lengthOfYear())));
            // The list that opens must show exactly the onTime documents counted above, which the
            // list's count label confirms.
            AppHarness.fx(() -> {
                release(year.lookup("#6"));
                return null;
            });
            waitForText(app, "#countNumberLabel", String.valueOf(onTime));
            pressRow(app, "#statisticListListView", 0);
            waitForView(app, "statisticDetailView");
            // Requires the brief content label to be non-empty, not merely present.
            ShownNodes.await(app, "the assigned document", ShownNodes.id("briefContentLabel").and(n -> ShownNodes.textOf(n) != null && !ShownNodes.textOf(n).isEmpty()));
        }
    }

    @Test
    void theHistoryOfADocumentWithoutOneStopsItsWaitIndicator() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("statisticdocfrom");
            app.waitFor("the month tab", () -> app.find("#applyButton") != null);
            Node month = apply(app, 0);
            LocalDate today = LocalDate.now();
            int all = count(app, "ssDocs", d -> "from".equals(d.optString("kind")) && within(d, "receiveDateTime", today.withDayOfMonth(1), today));
            awaitTotal(app, month, String.valueOf(all));
            openTheFirstOfAll(app, month, all);
            // This document has no processing history yet.
            String number = text(app, "#numberOfSymbolDataLabel");
            // Synchronizes on the store while the history field is removed from the shown
            // document's record, before the next tab is selected.
            synchronized (app.server.store()) {
                app.server.store().find("ssDocs", "numberOfSymbol", number).remove("history");
            }
            // selectNext moves from the detail tab to the tab after it, whose loading the wait
            // indicator covers.
            AppHarness.fx(() -> {
                ((TabPane) app.find("#mainTabPane")).getSelectionModel().selectNext();
                return null;
            });
            // Passes only when a ProgressIndicator exists among the view's direct children and is
            // hidden; a missing indicator or any exception keeps the wait going.
            app.waitFor("the wait indicator to go", () -> {
                try {
                    return AppHarness.fx(() -> ((javafx.scene.Parent) app.find("#statisticDetailView")).getChildrenUnmodifiable().stream()
                            .filter(n -> n instanceof com.gluonhq.charm.glisten.control.ProgressIndicator)
                            .findAny().map(n -> !n.isVisible()).orElse(false));
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    @Test
    void applyingAPeriodAgainShowsEachDepartmentOnce() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("statisticdocfrom");
            app.waitFor("the month tab", () -> app.find("#applyButton") != null);
            Node month = apply(app, 0);
            // The first apply must show departments, or two empty lists would pass the duplicate
            // check without testing anything.
            app.waitFor("the departments", () -> !departments(month).isEmpty());
            // Gives the first load time to finish before the period is applied again.
            Thread.sleep(1000);
            apply(app, 0);
            // Gives the second apply time to add its rows, which is when repeated names would
            // appear.
            Thread.sleep(2000);
            java.util.List<String> names = departments(month);
            // LinkedHashSet keeps the first occurrence of each name in order, so the list equals
            // its copy only when no name repeats; for example [A, B, A] becomes [A, B] and fails.
            assertEquals(new java.util.ArrayList<>(new java.util.LinkedHashSet<>(names)), names);
        }
    }

    /** The department names in the in-process column, one per row shown. */
    private static java.util.List<String> departments(Node content) {
        // Any exception, such as the VBox not being there yet, yields an empty list, which the
        // waiting caller reads as not loaded.
        try {
            return AppHarness.fx(() -> {
                java.util.List<String> names = new java.util.ArrayList<>();
                // Each row is expected to hold a Label with this id; a row without one fails the
                // cast or throws, and the whole read returns empty.
                for (Node row : ((javafx.scene.Parent) content.lookup("#inProcessVBox")).getChildrenUnmodifiable()) {
                    names.add(((javafx.scene.control.Label) row.lookup("#nameDepartmentLabel")).getText());
                }
                return names;
            });
        } catch (Exception e) {
            return java.util.Collections.emptyList();
        }
    }
}
