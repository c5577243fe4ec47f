/*
 * Drives the satisfaction screens in a new logged-in app for each test and checks what they show
 * against figures computed from the "satisfiedReviews" collection in the test server's store. Each
 * test opens a screen by name and may switch its mode with choose, which taps the current choice,
 * waits for the wanted entry and taps it. It then polls with waitFor until the shown pie values or
 * label texts match the expected ones. ranked orders unit or field names by their share of
 * satisfied reviews, so its first and last entries can be compared with the head of each shown
 * list.
 */
package com.dorrira.satisfied.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.Screens;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javafx.scene.Node;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Label;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The satisfaction screens of the drawer (all reviews, top units and fields, the list of every
 * unit) and the suggestions list, against the reviews in the stand-in's store (all of this year).
 */
class SatisfiedJobsTest {

    private AppHarness app;

    /**
     * Each test gets its own harness, closed after it, so a choice made on one test's screen is
     * not seen by the next.
     */
    @BeforeEach
    void start() throws Exception {
        app = AppHarness.loggedIn(DocumentManager::new);
    }

    @AfterEach
    void stop() throws Exception {
        app.close();
    }

    private int reviews(Predicate<JSONObject> filter) {
        return Screens.count(app, "satisfiedReviews", filter);
    }

    /** The names of the units (or fields) by their share of satisfied reviews, highest first. */
    private List<String> ranked(String name) {
        // For each name, slot 0 counts satisfied reviews and slot 1 the others. The LinkedHashMap
        // keeps names in first-seen order, and List.sort is stable, so names with equal shares
        // stay in that order.
        Map<String, int[]> counts = new LinkedHashMap<>();
        JSONArray all = app.server.store().collection("satisfiedReviews");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            int[] c = counts.computeIfAbsent(r.getString(name), k -> new int[2]);
            c[r.getBoolean("satisfied") ? 0 : 1]++;
        }
        List<String> names = new ArrayList<>(counts.keySet());
        // b is compared before a, so the higher share comes first: 3 of 4 satisfied (0.75) sorts
        // ahead of 1 of 2 (0.5).
        names.sort((a, b) -> Double.compare(share(counts.get(b)), share(counts.get(a))));
        return names;
    }

    private static double share(int[] c) {
        // Every name in counts has at least one review, so the sum is never zero here. The cast
        // makes 1 of 3 give 0.333 rather than the integer 0.
        return c[0] / (double) (c[0] + c[1]);
    }

    /**
     * Any exception from the lookup or the Label cast yields an empty list, which the waitFor
     * conditions treat as not ready yet.
     */
    private List<String> texts(String selector) {
        try {
            List<String> texts = new ArrayList<>();
            for (Node n : app.findAll(selector)) {
                texts.add(((Label) n).getText());
            }
            return texts;
        } catch (Exception e) {
            return List.of();
        }
    }

    /** Opens a choice button's list and picks an entry, as a finger does. */
    private void choose(String current, String choice) throws Exception {
        app.tap(app.findText(current));
        // The entry is looked for only after the first tap opens the list; an exception from
        // findText counts as not found yet.
        app.waitFor(choice, () -> {
            try {
                return app.findText(choice) != null;
            } catch (Exception e) {
                return false;
            }
        });
        app.tap(app.findText(choice));
    }

    private List<Double> pie() throws Exception {
        // Reads the chart on the FX thread. A missing chart gives an empty list, so the caller's
        // comparison fails and waitFor retries.
        return AppHarness.fx(() -> {
            PieChart chart = (PieChart) app.find("#pieChartVBox #dataPieChart");
            List<Double> values = new ArrayList<>();
            if (chart != null) {
                chart.getData().forEach(d -> values.add(d.getPieValue()));
            }
            return values;
        });
    }

    @Test
    void allReviewsOfTheCityAndOfTheAgency() throws Exception {
        app.open("satisfiedall");
        app.tap(app.find("#viewDetailButton"));
        // The expected pie is [satisfied, unsatisfied] and is compared with List.equals, so the
        // slice order must match as well as the values.
        List<Double> city = List.of((double) reviews(r -> r.getBoolean("satisfied")), (double) reviews(r -> !r.getBoolean("satisfied")));
        app.waitFor("the city's reviews", () -> city.equals(uncheckedPie()));

        choose("Toàn Thành phố", "Toàn Sở");
        app.tap(app.find("#viewDetailButton"));
        long unit = app.server.store().findUser("admin").getLong("unitId");
        // After "Toàn Sở" is chosen, only reviews whose unitCode equals the admin user's unitId
        // are counted.
        List<Double> own = List.of((double) reviews(r -> r.getLong("unitCode") == unit && r.getBoolean("satisfied")),
                (double) reviews(r -> r.getLong("unitCode") == unit && !r.getBoolean("satisfied")));
        app.waitFor("the agency's reviews", () -> own.equals(uncheckedPie()));
    }

    private List<Double> uncheckedPie() {
        try {
            return pie();
        } catch (Exception e) {
            return List.of();
        }
    }

    @Test
    void suggestionsListTheReviewsWithText() throws Exception {
        app.open("satisfiedall");
        app.tap(app.find("#listSuggestionsLabel"));
        app.waitFor("the suggestions", () -> app.find("#dataCharmListView") != null);
        // A suggestion is a review with non-empty content; optString gives an empty string when
        // the key is absent, so those reviews are left out.
        int expected = reviews(r -> !r.optString("content").isEmpty());
        CharmListView<?, ?> list = (CharmListView<?, ?>) app.find("#dataCharmListView");
        app.waitFor(expected + " suggestions", () -> list.getItems().size() == expected);
    }

    @Test
    void topUnitsAndFieldsAreRankedByShare() throws Exception {
        app.open("satisfiedtop");
        List<String> units = ranked("unitName");
        app.waitFor("the top units", () -> texts("#nameLabel").size() == units.size());
        assertEquals(units.get(0), texts("#nameLabel").get(0));

        choose("10 đơn vị có tỷ lệ hài lòng cao nhất", "10 đơn vị có tỷ lệ hài lòng thấp nhất");
        String lowest = units.get(units.size() - 1);
        app.waitFor("the lowest unit first", () -> !texts("#nameLabel").isEmpty() && lowest.equals(texts("#nameLabel").get(0)));

        choose("10 đơn vị có tỷ lệ hài lòng thấp nhất", "10 lĩnh vực có tỷ lệ công dân hài lòng cao nhất");
        String field = ranked("fieldName").get(0);
        app.waitFor("the top field first", () -> !texts("#nameLabel").isEmpty() && field.equals(texts("#nameLabel").get(0)));
    }

    @Test
    void everyUnitIsListedWithItsShare() throws Exception {
        app.open("satisfiedalllist");
        List<String> units = ranked("unitName");
        // The shown names must equal the full ranking exactly, including the first-seen order
        // among ties.
        app.waitFor("every unit", () -> texts("#nameLabel").equals(units));
        choose("Tỷ lệ hài lòng từ cao xuống thấp", "Tỷ lệ không hài lòng từ cao xuống thấp");
        String lowest = units.get(units.size() - 1);
        app.waitFor("the least satisfied unit first", () -> !texts("#nameLabel").isEmpty() && lowest.equals(texts("#nameLabel").get(0)));
    }
}
