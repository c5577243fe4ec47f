package com.dorrira.task.taskdetail.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import java.util.function.Supplier;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** A task opened from its list row: its document from the store, and a handling step from its dialog. */
class TaskDetailJobTest {

    /** What a task row does when tapped. */
    static void openTask(AppHarness app, long id) throws Exception {
        JSONObject task = app.server.store().findById("tasks", id);
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("task_id", String.valueOf(id));
            ServiceCache.setKeyValue("task_moduleworkflowtype", String.valueOf(task.optInt("moduleWorkflowType", 1)));
            ServiceCache.setKeyValue("resourceCodeId", String.valueOf(task.optInt("resourceCodeId")));
            ServiceCache.setKeyValue("partitionValue", "");
            return null;
        });
        app.open("detailtask");
    }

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

    static Node labelled(Node node, String text) {
        if (node instanceof Labeled && text.equals(((Labeled) node).getText())) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = labelled(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Node labelled(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> labelled(app.view().getScene().getRoot(), text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void release(Node node) {
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                false, false, false, false, false, true, false, true, null));
    }

    private void showsTheDocument(Supplier<MobileApplication> program) throws Exception {
        try (AppHarness app = AppHarness.start(program)) {
            app.loginAsAdmin();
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
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            openTask(app, 101);
            app.waitFor("the document", () -> shownDetail(app) != null);
            app.waitFor("the handling button", () -> {
                try {
                    return AppHarness.fx(() -> TaskDetailController.fab != null && TaskDetailController.fab.isShowing());
                } catch (Exception e) {
                    return false;
                }
            });
            AppHarness.fx(() -> {
                TaskDetailController.fab.fire();
                return null;
            });
            app.waitFor("the handling dialog", () -> labelled(app, "Trả lại") != null);
            AppHarness.fx(() -> {
                release(labelled(app.view().getScene().getRoot(), "Trả lại"));
                return null;
            });
            app.waitFor("the send-back screen", () -> app.find("#noteTextField") != null);
            // Its shown handler clears the note and readies the screen (checked connectivity first).
            Thread.sleep(1000);
            app.type("#noteTextField", "Đề nghị bổ sung số liệu");
            AppHarness.fx(() -> {
                for (Node child : app.view().getChildren()) {
                    if (child instanceof FloatingActionButton && child.isVisible()) {
                        ((Button) child).fire();
                        return null;
                    }
                }
                throw new AssertionError("no floating button");
            });
            app.waitFor("the recorded step", () -> {
                JSONArray history = app.server.store().findById("tasks", 101).optJSONArray("history");
                return history != null && history.length() > 0;
            });
            JSONArray history = app.server.store().findById("tasks", 101).getJSONArray("history");
            JSONObject step = history.getJSONObject(history.length() - 1);
            assertEquals("Trả lại", step.getString("status"));
            assertEquals("Đề nghị bổ sung số liệu", step.getString("processContent"));
        }
    }
}
