/*
 * Drives the tax program's home screen through AppHarness and checks what it shows against the
 * server's store. The first test sums every tax unit's revenue estimate and collection to derive
 * the expected total percentage. It drops one tab entry from the store before logging in, waits
 * for the marquee tab pane to hold one revenue row per unit, then compares the tab ids and the
 * percentage label. The second test waits for the navigation list, taps the internal-documents
 * tile and waits for the task list to hold exactly one job.
 */
package com.dorrira.home.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.navigation.views.DrawerManager_CucThue;
import com.dorrira.task.model.task.Task;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.List;
import java.util.stream.Collectors;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/**
 * The tax program's home: the tabs are the ones the server lists, in its priority order, and the
 * revenue tab shows a row per unit and the total rate computed from the store.
 */
class TaxHomeMarqueeTest {

    @Test
    void homeShowsTheServersTabsAndTheRevenueOfEveryUnit() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentApplication::new)) {
            // The expected figures come from the same collection the screen is served, read before
            // login.
            JSONArray units = app.server.store().collection("taxUnits");
            double estimate = 0;
            double collected = 0;
            for (int i = 0; i < units.length(); i++) {
                estimate += units.getJSONObject(i).getDouble("revenueEstimate");
                collected += units.getJSONObject(i).getDouble("revenueCollected");
            }
            // The ratio is scaled to a percentage with two decimals by rounding ratio×10000 and
            // dividing by 100. For example, collected 75 and estimate 200 give 3750, which becomes
            // 37.5 and "37.5%". The text follows Double.toString, so an exact half gives "50.0%",
            // not "50%".
            String total = Math.round(collected * 10000.0 / estimate) / 100.0 + "%";
            // No electronic-bill tab (code 5) this time.
            app.server.store().remove("taxTabs", "code", 5);
            // Login comes after the removal, so the tabs the screen fetches are already without
            // that entry and three remain.
            app.loginAsAdmin();

            TabPane tabs = (TabPane) waitForNode(app, "#marqueeTabPane");
            // The pane can be found before its rows are filled. Waiting on the row count keeps the
            // assertions below from reading a half-built tab.
            app.waitFor("the revenue rows", () -> revenueRows(app, tabs) == units.length());
            assertEquals(List.of("marquee1Tab", "marquee2Tab", "marquee3Tab"),
                    AppHarness.fx(() -> tabs.getTabs().stream().map(t -> t.getId()).collect(Collectors.toList())));
            // The label is looked up only inside the first tab's content, which holds the revenue
            // rows.
            assertEquals(total, AppHarness.fx(() -> ((Label) tabs.getTabs().get(0).getContent().lookup("#percentPlanLabel")).getText()));
        }
    }

    /** The "internal documents" tile opens the tasks of the third navigation entry's first label. */
    @Test
    void internalDocumentsTileOpensItsTasks() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            // More than two entries are needed because the tile uses the entry at index 2.
            app.waitFor("the navigation", () -> DrawerManager_CucThue.OBSERVABLELIST_NAVIGATION.size() > 2);
            app.click("#taskInternalVBox");
            app.waitFor("the internal task", () -> {
                try {
                    return AppHarness.fx(() -> {
                        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#taskListView");
                        // Passes only when the list exists and its job ids are exactly [106]. A
                        // list not yet in the scene counts as not ready rather than failing.
                        return list != null && list.getItems().stream().map(t -> ((Task) t).getJobId())
                                .collect(Collectors.toList()).equals(List.of(106L));
                    });
                } catch (Exception e) {
                    // Checked exceptions from AppHarness.fx are wrapped so the condition lambda
                    // throws only unchecked ones.
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /**
     * Returns 0 when there is no tab, no content or no row box yet, so it can be polled while the
     * screen is still being built. Children of the box that are not
     * ProgessRevenueEstimateMarqueeCellBase are not counted.
     */
    private static int revenueRows(AppHarness app, TabPane tabs) {
        try {
            return AppHarness.fx(() -> {
                Node content = tabs.getTabs().isEmpty() ? null : tabs.getTabs().get(0).getContent();
                Node rows = content == null ? null : content.lookup("#cellMarqueeDataVBox");
                return rows == null ? 0 : (int) ((VBox) rows).getChildren().stream()
                        .filter(row -> row instanceof ProgessRevenueEstimateMarqueeCellBase).count();
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looks the selector up again after the wait and returns that second result.
     */
    private static Node waitForNode(AppHarness app, String selector) throws Exception {
        app.waitFor(selector, () -> app.find(selector) != null);
        return app.find(selector);
    }
}
