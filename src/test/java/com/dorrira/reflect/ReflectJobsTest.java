package com.dorrira.reflect;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.drawerLabel;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.texts;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Node;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * Citizen reflections, from the drawer's reflect labels and statistics entry: the list of a
 * label, the search screen, a reflection's detail, and the statistics with the list behind a
 * number.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReflectJobsTest {

    private AppHarness app;

    @BeforeAll
    void start() throws Exception {
        app = AppHarness.start(DocumentManager::new);
        app.loginAsAdmin();
    }

    @AfterAll
    void stop() throws Exception {
        app.close();
    }

    private JSONObject reflect(long id) {
        return app.server.store().find("reflects", "reflectId", id);
    }

    /** The "#id" texts the list cells show for the stored reflections passing the test. */
    private List<String> shownIds(java.util.function.Predicate<JSONObject> test) {
        List<String> ids = new ArrayList<>();
        JSONArray all = app.server.store().collection("reflects");
        for (int i = 0; i < all.length(); i++) {
            if (test.test(all.getJSONObject(i))) {
                ids.add("#" + all.getJSONObject(i).getLong("reflectId"));
            }
        }
        return ids;
    }

    private List<String> idsOnScreen() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Node node : ShownNodes.all(app, n -> n instanceof javafx.scene.control.Label
                && String.valueOf(ShownNodes.textOf(n)).matches("#\\d+"))) {
            ids.add(ShownNodes.textOf(node));
        }
        return ids;
    }

    @Test
    void drawerLabelListsItsReflectionsAndOneOpensItsDetail() throws Exception {
        drawerLabel(app, "reflect", "72");
        List<String> expected = shownIds(r -> r.getLong("labelId") == 72);
        app.waitFor("the label's reflections", () -> {
            try {
                return idsOnScreen().containsAll(expected) && idsOnScreen().size() == expected.size();
            } catch (Exception e) {
                return false;
            }
        });
        press(app, "reflection 802", text("#802"));
        await(app, "the detail of 802", id("contentReflectText").and(text(reflect(802).getString("description"))));
    }

    @Test
    void searchFindsByKeyword() throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("navigation_choice_treeitem", "search");
            ServiceCache.setKeyValue("home_search", "đèn tín hiệu");
            return null;
        });
        app.open("searchreflect");
        app.waitFor("the reflection found", () -> {
            try {
                return idsOnScreen().equals(List.of("#802"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void statisticsNumberOpensItsReflections() throws Exception {
        app.open("statisticreflect");
        long from = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<String> processing = shownIds(r -> r.getLong("createDate") >= from && r.getInt("status") <= 2);
        await(app, "the processing count", id("processingNumberLabel").and(text(String.valueOf(processing.size()))));
        press(app, "the processing count", id("processingNumberLabel"));
        app.waitFor("the processing reflections", () -> {
            try {
                return idsOnScreen().size() == processing.size() && idsOnScreen().containsAll(processing);
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(texts(app, "countNumberLabel").contains(String.valueOf(processing.size())));
    }
}
