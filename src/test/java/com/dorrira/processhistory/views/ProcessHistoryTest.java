/*
 * Opens task 102 in either program and waits until the detail shows that task's number. Then it
 * selects the second tab and checks the visible names and statuses of the history rows.
 * showHistory holds the whole flow; each test only picks the program.
 */
package com.dorrira.processhistory.views;

import static com.dorrira.ShownNodes.openTask;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import com.gluonhq.charm.glisten.application.MobileApplication;
import org.junit.jupiter.api.Test;

/** The history tab of a task's detail: the task's creation, its steps and their sub-steps (seeded for task 102). */
class ProcessHistoryTest {

    /**
     * Texts of the Labels matching the selector that are visible, in a scene and inside a visible
     * parent, in node-graph order. Any failure gives an empty list, so waits simply retry.
     */
    private static List<String> shown(AppHarness app, String selector) {
        try {
            return AppHarness.fx(() -> {
                List<String> texts = new ArrayList<>();
                for (Node node : app.findAll(selector)) {
                    if (node.isVisible() && node.getScene() != null && node.getParent().isVisible()) {
                        texts.add(((Label) node).getText());
                    }
                }
                return texts;
            });
        } catch (Exception e) {
            return List.of();
        }
    }

    private static void showHistory(Supplier<MobileApplication> program) throws Exception {
        try (AppHarness app = AppHarness.loggedIn(program)) {
            openTask(app, 102);
            // The tab asks for the history of the task the detail has loaded.
            app.waitFor("the task detail", () -> app.find("#numberOfSymbolDataLabel") instanceof Label
                    && "08/KH-KHTC".equals(((Label) app.find("#numberOfSymbolDataLabel")).getText()));
            // Index 1 of the tab pane is the history tab.
            AppHarness.fx(() -> {
                ((TabPane) app.find("#taskTabPane")).getSelectionModel().select(1);
                return null;
            });
            // Waiting for three names first keeps the equality checks below from reading a
            // half-built tree.
            app.waitFor("the three steps", () -> shown(app, "#nameLabel").size() == 3);
            // Compared as an ordered list, so the rows must show in this order.
            assertEquals(List.of("Lê Văn Cường", "Nguyễn Văn An", "Trần Thị Bình"), shown(app, "#nameLabel"));
            // A handled step shows no status; the others show theirs without brackets.
            assertEquals(List.of("Chờ xử lý", "Chưa xử lý"), shown(app, "#processLabel"));
        }
    }

    @Test
    void historyTreeShowsEachStepByName() throws Exception {
        showHistory(DocumentManager::new);
    }

    @Test
    void taxProgramShowsTheSameHistory() throws Exception {
        showHistory(DocumentApplication::new);
    }
}
