package com.dorrira.task.taskhandling.views.immediateassignment;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import java.util.List;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import stubserver.StubServer;

/** Immediate assignment: the chosen main unit's users get a task carrying the new number. */
class ImmediateAssignmentJobTest {

    private static void release(Node node) {
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false,
                false, false, false, false, false, true, false, true, null));
    }

    private static void pressFab(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            for (Node child : app.view().getChildren()) {
                if (child instanceof FloatingActionButton && child.isVisible()) {
                    ((Button) child).fire();
                    return null;
                }
            }
            throw new AssertionError("no floating button");
        });
    }

    /** Whether some label or button over the whole window shows the text. */
    private static boolean shows(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> shows(app.view().getScene().getRoot(), text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean shows(Node node, String text) {
        if (node instanceof Labeled && text.equals(((Labeled) node).getText())) {
            return true;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                if (shows(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the drawer's assignment item does. */
    private static void openFromDrawer(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("navigation_choice_treeitem", "createTask_1");
            HelpSwitchView.createListListenner("createTask_1");
            HelpSwitchView.prepareEventGoToNext("createTask_1");
            return null;
        });
    }

    /** Ticks the first unit row and makes it the main unit, as a finger does. */
    private static long chooseFirstUnitAsMain(AppHarness app) throws Exception {
        app.waitFor("the units", () -> app.find("#departmentReceiveVBox") != null
                && !((VBox) app.find("#departmentReceiveVBox")).getChildren().isEmpty());
        AppHarness.fx(() -> {
            GridPane row = (GridPane) ((VBox) app.find("#departmentReceiveVBox")).getChildren().get(0);
            CheckBox box = (CheckBox) row.getChildren().stream().filter(n -> n instanceof CheckBox).findFirst().get();
            box.setSelected(true);
            release(box);
            return null;
        });
        AppHarness.fx(() -> {
            GridPane row = (GridPane) ((VBox) app.find("#departmentReceiveVBox")).getChildren().get(0);
            release(row.getChildren().stream().filter(n -> n instanceof VBox).findFirst().get());
            return null;
        });
        return app.server.store().collection("units").getJSONObject(0).getLong("id");
    }

    @Test
    void createsTasksForTheMainUnitWithTheNextNumber() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            long unitId = chooseFirstUnitAsMain(app);
            app.type("#titleDataTextFieldVni", "Chuẩn bị hội nghị");
            app.type("#contentTextArea", "Chuẩn bị tài liệu cho hội nghị tổng kết");
            pressFab(app);
            app.waitFor("the success message", () -> shows(app, "Tạo mới giao việc thành công!"));
            List<JSONObject> made = StubServer.select(app.server.store().collection("tasks"),
                    t -> "Chuẩn bị hội nghị".equals(t.optString("summary")));
            int members = StubServer.select(app.server.store().collection("users"), u -> u.optLong("unitId") == unitId).size();
            assertEquals(members > 0 ? 1 : 0, made.size());
            assertEquals(tasksBefore + made.size(), app.server.store().collection("tasks").length());
            assertEquals(4, app.server.store().findById("assignNumbering", 1).getInt("lastNumber"));
            assertEquals("004/GV", made.get(0).getString("numberSymbol"));
        }
    }

    @Test
    void emptyContentOrNoUnitIsRefusedWithTheScreensMessage() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            app.waitFor("the form", () -> app.find("#contentTextArea") != null);
            app.type("#titleDataTextFieldVni", "Không nội dung");
            pressFab(app);
            app.waitFor("the empty content message", () -> shows(app, "Chưa nhập nội dung!"));
            app.type("#contentTextArea", "Nội dung");
            pressFab(app);
            app.waitFor("the no unit message", () -> shows(app, "Chưa chọn phòng ban!"));
            assertEquals(tasksBefore, app.server.store().collection("tasks").length());
        }
    }

    /** The screen does not check the title; the back end refuses it and the screen says so. */
    @Test
    void refusedReplyShowsTheFailure() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            chooseFirstUnitAsMain(app);
            app.type("#contentTextArea", "Nội dung");
            pressFab(app);
            app.waitFor("the failure message", () -> shows(app, "Tạo mới giao việc thất bại!"));
            assertEquals(tasksBefore, app.server.store().collection("tasks").length());
        }
    }
}
