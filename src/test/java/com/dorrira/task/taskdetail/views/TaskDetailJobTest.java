/*
 * Opens tasks in logged-in apps started from either of two programs and checks the detail screen
 * against the test server's store. shownDetail reads the first item of the detail list on the FX
 * thread and is polled until it is present. The tests then compare its fields, or open the
 * handling dialog and either send the task back with a note or check that the handling button
 * stays hidden. Each test creates and closes its own harness with try-with-resources.
 */
package com.dorrira.task.taskdetail.views;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.ShownNodes.openTask;
import static com.dorrira.ShownNodes.pressDetailHandling;
import static com.dorrira.ShownNodes.pressFab;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.task.model.task.TaskDataDetail;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.function.Supplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** A task opened from its list row: its document from the store, and a handling step from its dialog. */
class TaskDetailJobTest {

    /**
     * Gives null when the list is not found or is empty, so waitFor can poll it. A checked
     * exception from the FX call is rethrown as IllegalStateException, which lets the method be
     * used inside lambdas.
     */
    @SuppressWarnings("unchecked")
    static Object shownDetail(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                CharmListView<Object, String> list = (CharmListView<Object, String>) app.find("#detailMainCharmListView");
                return list == null || list.getItems().isEmpty() ? null : list.getItems().get(0);
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the same checks for any program: task 105's summary and number symbol must appear in
     * the shown detail, and the store must mark the task as viewed once it is opened.
     */
    private void showsTheDocument(Supplier<MobileApplication> program) throws Exception {
        try (AppHarness app = AppHarness.loggedIn(program)) {
            JSONObject task = app.server.store().findById("tasks", 105);
            openTask(app, 105);
            app.waitFor("the document", () -> shownDetail(app) != null);
            TaskDataDetail detail = (TaskDataDetail) shownDetail(app);
            assertEquals(task.getString("summary"), detail.getBriefContent());
            assertEquals(task.getString("numberSymbol"), detail.getDocNumberFull());
            assertTrue(task.getBoolean("viewed"));
        }
    }

    @Test
    void generalProgramShowsTheTasksDocument() throws Exception {
        showsTheDocument(DocumentManager::new);
    }

    @Test
    void taxProgramShowsTheTasksDocument() throws Exception {
        showsTheDocument(DocumentApplication::new);
    }

    /** Send back, chosen in the detail's handling dialog: the step and its note land in the task's history. */
    @Test
    void sendBackFromTheHandlingDialog() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openTask(app, 101);
            app.waitFor("the document", () -> shownDetail(app) != null);
            pressDetailHandling(app);
            app.waitFor("the handling dialog", () -> labelled(app, "Trả lại") != null);
            release(labelled(app, "Trả lại"));
            app.waitFor("the send-back screen", () -> app.find("#noteTextField") != null);
            // Its shown handler clears the note and readies the screen (checked connectivity first).
            Thread.sleep(1000);
            app.type("#noteTextField", "Đề nghị bổ sung số liệu");
            pressFab(app);
            // The step is stored asynchronously, so the test polls until the task's history has at
            // least one entry.
            app.waitFor("the recorded step", () -> {
                JSONArray history = app.server.store().findById("tasks", 101).optJSONArray("history");
                return history != null && history.length() > 0;
            });
            JSONArray history = app.server.store().findById("tasks", 101).getJSONArray("history");
            // The newest step is taken to be the last entry of the history array.
            JSONObject step = history.getJSONObject(history.length() - 1);
            assertEquals("Trả lại", step.getString("status"));
            assertEquals("Đề nghị bổ sung số liệu", step.getString("processContent"));
        }
    }

    /** The handling dialog opened from the detail's button: the button stays hidden under it. */
    @Test
    void handlingButtonStaysHiddenWhileItsDialogShows() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openTask(app, 101);
            app.waitFor("the document", () -> shownDetail(app) != null);
            pressDetailHandling(app);
            app.waitFor("the handling dialog", () -> labelled(app, "Trả lại") != null);
            AppHarness.afterPulses();
            // fab is a static field of TaskDetailController; it is read on the FX thread after the
            // pending pulses, once the dialog is shown.
            assertFalse(AppHarness.fx(() -> TaskDetailController.fab.isShowing()));
        }
    }
}
