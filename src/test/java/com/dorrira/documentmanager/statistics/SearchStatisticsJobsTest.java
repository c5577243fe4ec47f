/*
 * Tests the ISO statistics screens. They cover the monthly total, counted from ssIsoProfiles
 * records timed from the first of this month, and the drill-down from a field to its procedures,
 * their profiles and one profile's exchanges and cycle. They also cover a failed page load that is
 * asked for again on the next scroll, and the complaint count per month with a step back one
 * month. Each expected value comes from the store, and text, rows and scroll run their reads and
 * events on the FX thread. Reads that throw inside a wait count as not ready.
 */
package com.dorrira.documentmanager.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;

import java.time.LocalDate;
import java.time.ZoneId;

import javafx.scene.control.Label;

import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/** ISO statistics, opened from the program's start (the drawer's row) against the stand-in. */
class SearchStatisticsJobsTest {

    /**
     * The node is cast to Label, so the selector must name a Label. A missing node gives null.
     */
    private static String text(AppHarness app, String selector) throws Exception {
        return AppHarness.fx(() -> {
            Label label = (Label) app.find(selector);
            return label == null ? null : label.getText();
        });
    }

    @Test
    void isoStatisticCountsTheProfilesOfThisMonth() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Midnight of the month's first day, in the system zone. Profiles timed at or after it
            // are counted, with no upper bound.
            long from = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            JSONArray profiles = app.server.store().collection("ssIsoProfiles");
            int count = 0;
            for (int i = 0; i < profiles.length(); i++) {
                if (profiles.getJSONObject(i).getLong("time") >= from) {
                    count++;
                }
            }
            String expected = String.valueOf(count);
            // The drawer's row of code "isostatistic", which the stand-in's navigation lists.
            com.dorrira.ShownNodes.pressDrawerRow(app, "Thống kê hồ sơ ISO");
            app.waitFor("ISO total", () -> {
                try {
                    return expected.equals(text(app, "#totalLabel"));
                } catch (Exception e) {
                    return false;
                }
            });
            // Asserting once more after the wait reports the actual value if the check fails.
            assertEquals(expected, text(app, "#totalLabel"));
        }
    }

    @Test
    void aFieldOpensItsProceduresThenTheirProfilesThenAProfileWithItsExchangesAndCycle() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("isostatistic");
            // pressRowWithCount skips rows showing 0, so the pressed field has procedures to open.
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            app.waitFor("the procedures", () -> app.find("#recordTypeNameLabel") != null);
            // The same list id now holds the procedures, and the next press opens one procedure's
            // profiles.
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            // Row 0 of the report list opens the first profile's detail view.
            com.dorrira.documentmanager.Screens.pressRow(app, "#isoStatisticListReportListView", 0);
            com.dorrira.documentmanager.Screens.waitForView(app, "searchjobDetailView");
            app.waitFor("the profile", () -> {
                try {
                    return text(app, "#codeLabel") != null;
                } catch (Exception e) {
                    return false;
                }
            });
            // The profile is found by the code its detail shows. Its first exchange's content must
            // then appear in the feedback label.
            org.json.JSONObject profile = app.server.store().find("ssIsoProfiles", "code", text(app, "#codeLabel"));
            org.json.JSONObject exchange = profile.getJSONArray("exchanges").getJSONObject(0);
            com.dorrira.documentmanager.Screens.waitForText(app, "#contentFeedbackLabel", exchange.getString("content"));
            // The last tab holds the cycle. Its tree must contain a label with the content of the
            // cycle's first step.
            AppHarness.fx(() -> {
                ((javafx.scene.control.TabPane) app.find("#jobTabPane")).getSelectionModel().selectLast();
                return null;
            });
            String handler = profile.getJSONArray("cycle").getJSONObject(0).getString("content");
            app.waitFor("the cycle", () -> {
                try {
                    return AppHarness.fx(() -> app.find("#historyDetailTreeView").lookupAll(".label").stream()
                            .anyMatch(n -> handler.equals(((Label) n).getText())));
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    @Test
    void aFailedNextPageIsAskedAgainOnTheNextScroll() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONArray profiles = app.server.store().collection("ssIsoProfiles");
            // Copies each existing profile 60 times, without its id and with "-i" added to its
            // code, so the list holds more than one page of 50.
            for (int p = profiles.length() - 1; p >= 0; p--) {
                for (int i = 0; i < 60; i++) {
                    org.json.JSONObject copy = new org.json.JSONObject(profiles.getJSONObject(p).toString());
                    copy.remove("id");
                    copy.put("code", copy.getString("code") + "-" + i);
                    app.server.store().add("ssIsoProfiles", copy);
                }
            }
            app.open("isostatistic");
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            app.waitFor("the procedures", () -> app.find("#recordTypeNameLabel") != null);
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            app.waitFor("the first page", () -> rows(app) == 50);
            java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
            // The list report path now answers 500 and counts each request, so asking for the next
            // page fails.
            app.server.path("/sh-portlet/service-hub/get-iso-list-report", request -> {
                asked.incrementAndGet();
                return stubserver.StubServer.Reply.status(500, "server error");
            });
            scroll(app);
            // Exactly one request must have been made for the failed page.
            app.waitFor("the failed page", () -> asked.get() == 1);
            // A one-second pause separates the failed load from the handlers being registered
            // again and the second scroll.
            Thread.sleep(1000);
            // After the handlers are registered again, a second scroll must bring rows past the
            // first 50. This shows the failure did not stop later pages from loading.
            stubserver.SearchStatisticsHandlers.register(app.server);
            scroll(app);
            app.waitFor("the second page", () -> rows(app) > 50);
        }
    }

    /**
     * Gives -1 when the list cannot be read, so a wait on a size keeps polling.
     */
    private static int rows(AppHarness app) {
        try {
            return AppHarness.fx(() -> ((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) app.find("#isoStatisticListReportListView")).getItems().size());
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Fires a downward scroll, with a deltaY of -40, at the report list to ask for its next page.
     */
    private static void scroll(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            app.find("#isoStatisticListReportListView").fireEvent(new javafx.scene.input.ScrollEvent(javafx.scene.input.ScrollEvent.SCROLL,
                    1, 1, 1, 1, false, false, false, false, false, false, 0, -40, 0, -40,
                    javafx.scene.input.ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                    javafx.scene.input.ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
            return null;
        });
    }

    @Test
    void complaintsAreCountedByMonthAndTheMonthSteps() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            app.open("isostatisticcomplain");
            // The received label must match the complaints of the current month.
            com.dorrira.documentmanager.Screens.waitForText(app, "#receivedLabel", String.valueOf(complaints(app, month)));
            AppHarness.fx(() -> {
                // Releasing the previous arrow steps the screen back one month, so the count must
                // match the month before.
                com.dorrira.documentmanager.Screens.release(app.find("#previousImageView"));
                return null;
            });
            com.dorrira.documentmanager.Screens.waitForText(app, "#receivedLabel", String.valueOf(complaints(app, month.minusMonths(1))));
        }
    }

    /**
     * Counts ssComplaints records timed from the month's first day to its last, both whole.
     * plusMonths(1).minusDays(1) gives the last day, so February 2023 spans 1 to 28 February.
     */
    private static int complaints(AppHarness app, LocalDate month) {
        return com.dorrira.documentmanager.Screens.count(app, "ssComplaints",
                c -> com.dorrira.documentmanager.Screens.within(c, "time", month, month.plusMonths(1).minusDays(1)));
    }
}
