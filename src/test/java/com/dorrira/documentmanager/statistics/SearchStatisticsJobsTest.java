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

    private static String text(AppHarness app, String selector) throws Exception {
        return AppHarness.fx(() -> {
            Label label = (Label) app.find(selector);
            return label == null ? null : label.getText();
        });
    }

    @Test
    void isoStatisticCountsTheProfilesOfThisMonth() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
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
            assertEquals(expected, text(app, "#totalLabel"));
        }
    }

    @Test
    void aFieldOpensItsProceduresThenTheirProfilesThenAProfileWithItsExchangesAndCycle() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("isostatistic");
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            app.waitFor("the procedures", () -> app.find("#recordTypeNameLabel") != null);
            com.dorrira.documentmanager.Screens.pressRowWithCount(app, "#dataListView");
            com.dorrira.documentmanager.Screens.pressRow(app, "#isoStatisticListReportListView", 0);
            com.dorrira.documentmanager.Screens.waitForView(app, "searchjobDetailView");
            app.waitFor("the profile", () -> {
                try {
                    return text(app, "#codeLabel") != null;
                } catch (Exception e) {
                    return false;
                }
            });
            org.json.JSONObject profile = app.server.store().find("ssIsoProfiles", "code", text(app, "#codeLabel"));
            org.json.JSONObject exchange = profile.getJSONArray("exchanges").getJSONObject(0);
            com.dorrira.documentmanager.Screens.waitForText(app, "#contentFeedbackLabel", exchange.getString("content"));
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
    void complaintsAreCountedByMonthAndTheMonthSteps() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            app.open("isostatisticcomplain");
            com.dorrira.documentmanager.Screens.waitForText(app, "#receivedLabel", String.valueOf(complaints(app, month)));
            AppHarness.fx(() -> {
                com.dorrira.documentmanager.Screens.release(app.find("#previousImageView"));
                return null;
            });
            com.dorrira.documentmanager.Screens.waitForText(app, "#receivedLabel", String.valueOf(complaints(app, month.minusMonths(1))));
        }
    }

    private static int complaints(AppHarness app, LocalDate month) {
        return com.dorrira.documentmanager.Screens.count(app, "ssComplaints",
                c -> com.dorrira.documentmanager.Screens.within(c, "time", month, month.plusMonths(1).minusDays(1)));
    }
}
