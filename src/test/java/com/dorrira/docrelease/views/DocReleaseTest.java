/*
 * Drives the release screen for task 103: open seeds the session cache with the task, resource,
 * transition and its name, opens the view and waits for the release number to load. The test then
 * checks the signer label and the locked book field, presses the floating button and reads the
 * release the server stored. Last, it goes back through the task list and the task's handling
 * dialog to check that the release transition is no longer offered and is the task's last history
 * entry.
 */
package com.dorrira.docrelease.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The release of an outgoing document (seeded draft of task 103): shown, then released to its book. */
class DocReleaseTest {

    /**
     * The cache keys are written on the FX thread before app.open, so they are already in place
     * when the view opens. The wait on the symbol field is the sign that the task's data has
     * arrived.
     */
    private static void open(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("task_id", "103");
            ServiceCache.setKeyValue("resourceCodeId", "1");
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("workflowTransitionId", "18");
            ServiceCache.setKeyValue("workflowTransition_name", "Phát hành văn bản");
            return null;
        });
        app.open("task_handling_doc_release");
        app.waitFor("the release number", () -> "1/BC-TCCB".equals(text(app, "#symbolTextField")));
    }

    /**
     * Reads a node's text whether it is a Label or an editable field. Any other node, or no node
     * at all, gives null, which a waitFor predicate treats as not yet matched.
     */
    private static String text(AppHarness app, String selector) {
        Node node = app.find(selector);
        if (node instanceof Label) {
            return ((Label) node).getText();
        }
        return node instanceof TextInputControl ? ((TextInputControl) node).getText() : null;
    }

    private static JSONArray releases(AppHarness app) {
        return app.server.store().collection("documentDocReleases");
    }

    /** The release goes to the draft's book, which the locked book field names. */
    @Test
    void releasedToTheDraftsBook() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            open(app);
            assertEquals("Nguyễn Văn An - Văn phòng", text(app, "#userSignDataLabel"));
            assertEquals("Sổ văn bản đi", text(app, "#bookAutoCompleteTextField"));
            app.click(".fab-handle");
            // The collection is read again on each poll. Because the wait needs exactly one entry,
            // entry 0 is the release this press created.
            app.waitFor("the release", () -> releases(app).length() == 1);
            JSONObject release = releases(app).getJSONObject(0);
            assertEquals(2, release.getLong("docBookId"));
            assertEquals("1/BC-TCCB", release.getString("publishNumberFull"));
            assertEquals(9004, release.getJSONArray("attachFiles").getJSONObject(0).getLong("id"));

            // Released: the task's handling no longer offers the release, and its history tells of it.
            ShownNodes.press(app, "the message's OK", ShownNodes.text("OK"));
            // Reading the scene while it is changing can throw. Such a poll counts as not ready
            // and the wait retries.
            app.waitFor("the task list", () -> {
                try {
                    return "taskView".equals(ShownNodes.viewId(app)) && ShownNodes.labelled(app, "Thao tác thành công") == null;
                } catch (Exception e) {
                    return false;
                }
            });
            ShownNodes.openTask(app, 103);
            ShownNodes.pressDetailHandling(app);
            app.waitFor("the handling dialog", () -> ShownNodes.labelled(app, "Kết thúc") != null);
            assertNull(ShownNodes.labelled(app, "Phát hành văn bản"));
            // The last history entry is the newest step, so it must name the release transition.
            JSONArray history = app.server.store().findById("tasks", 103).getJSONArray("history");
            assertEquals("Phát hành văn bản", history.getJSONObject(history.length() - 1).getString("status"));
        }
    }
}
