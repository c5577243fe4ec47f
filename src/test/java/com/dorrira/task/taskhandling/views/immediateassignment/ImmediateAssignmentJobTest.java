/*
 * Drives the general program's immediate-assignment screen through a logged-in harness and checks
 * what the stub server's store holds afterwards. Each test first calls openFromDrawer, which puts
 * the screen up as the drawer item would. Some tests then call chooseFirstUnitAsMain, which waits
 * for the unit rows to appear before ticking one. The tests type the title and content, press the
 * floating action button and wait for a message label. The success case checks the new task and
 * the assignment numbering record. The refusal cases check that the task collection kept its size.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.ShownNodes.pressFab;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import java.util.List;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import stubserver.StubServer;

/** Immediate assignment: the chosen main unit's users get a task carrying the new number. */
class ImmediateAssignmentJobTest {

    /** What the drawer's assignment item does. */
    private static void openFromDrawer(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            // The cache key is set before the listener is created and the event is prepared, the
            // same order a drawer leaf uses, so both later calls see this label.
            ServiceCache.setKeyValue("navigation_choice_treeitem", "createTask_1");
            HelpSwitchView.createListListenner("createTask_1");
            HelpSwitchView.prepareEventGoToNext("createTask_1");
            return null;
        });
    }

    /** Ticks the first unit row and makes it the main unit, as a finger does. */
    private static long chooseFirstUnitAsMain(AppHarness app) throws Exception {
        // The unit box can exist before its rows are filled, so the wait needs both the box and at
        // least one row; without it, get(0) below could fail.
        app.waitFor("the units", () -> app.find("#departmentReceiveVBox") != null
                && !((VBox) app.find("#departmentReceiveVBox")).getChildren().isEmpty());
        AppHarness.fx(() -> {
            GridPane row = (GridPane) ((VBox) app.find("#departmentReceiveVBox")).getChildren().get(0);
            CheckBox box = (CheckBox) row.getChildren().stream().filter(n -> n instanceof CheckBox).findFirst().get();
            // Setting the box alone only changes its state; releasing it afterwards gives the
            // screen the same tap a finger would.
            box.setSelected(true);
            release(box);
            return null;
        });
        // A separate call, after the tick, releases the row's VBox child, which makes this ticked
        // unit the main one.
        AppHarness.fx(() -> {
            GridPane row = (GridPane) ((VBox) app.find("#departmentReceiveVBox")).getChildren().get(0);
            release(row.getChildren().stream().filter(n -> n instanceof VBox).findFirst().get());
            return null;
        });
        // This assumes the first row on screen shows the first unit in the store, so the returned
        // id is the one just chosen.
        return app.server.store().collection("units").getJSONObject(0).getLong("id");
    }

    @Test
    void createsTasksForTheMainUnitWithTheNextNumber() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Counted before the screen opens so the later check can require growth by exactly the
            // tasks this run made.
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            long unitId = chooseFirstUnitAsMain(app);
            app.type("#titleDataTextFieldVni", "Chuẩn bị hội nghị");
            app.type("#contentTextArea", "Chuẩn bị tài liệu cho hội nghị tổng kết");
            pressFab(app);
            app.waitFor("the success message", () -> labelled(app, "Tạo mới giao việc thành công!") != null);
            // The typed title is looked up in each task's "summary" field, which is where the
            // created task carries it.
            List<JSONObject> made = StubServer.select(app.server.store().collection("tasks"),
                    t -> "Chuẩn bị hội nghị".equals(t.optString("summary")));
            int members = StubServer.select(app.server.store().collection("users"), u -> u.optLong("unitId") == unitId).size();
            // One task is expected when the chosen unit has at least one user and none otherwise;
            // a unit with 3 users still yields 1 matching task.
            assertEquals(members > 0 ? 1 : 0, made.size());
            assertEquals(tasksBefore + made.size(), app.server.store().collection("tasks").length());
            // The numbering record with id 1 must have advanced to 4, and the task's symbol shows
            // that number padded to three digits with the "/GV" suffix, so 4 becomes "004/GV".
            assertEquals(4, app.server.store().findById("assignNumbering", 1).getInt("lastNumber"));
            assertEquals("004/GV", made.get(0).getString("numberSymbol"));
        }
    }

    @Test
    void emptyContentOrNoUnitIsRefusedWithTheScreensMessage() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            // No unit is chosen in this test, so it waits for the content field rather than for
            // the unit rows.
            app.waitFor("the form", () -> app.find("#contentTextArea") != null);
            app.type("#titleDataTextFieldVni", "Không nội dung");
            // The first press has a title but empty content and must yield the empty-content
            // message. This shows that content is checked before the unit.
            pressFab(app);
            app.waitFor("the empty content message", () -> labelled(app, "Chưa nhập nội dung!") != null);
            app.type("#contentTextArea", "Nội dung");
            pressFab(app);
            // With content now present but no unit ticked, the second press must give the no-unit
            // message instead.
            app.waitFor("the no unit message", () -> labelled(app, "Chưa chọn phòng ban!") != null);
            // Neither refused press may have stored a task.
            assertEquals(tasksBefore, app.server.store().collection("tasks").length());
        }
    }

    /** Ticking and unticking another unit leaves the main unit chosen, so the task is sent. */
    @Test
    void uncheckingAnotherUnitKeepsTheMainUnit() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openFromDrawer(app);
            chooseFirstUnitAsMain(app);
            // Row 1, the second unit, is ticked and then unticked, so the fixture needs at least
            // two units. The main unit on row 0 must survive both changes.
            for (boolean tick : new boolean[] {true, false}) {
                AppHarness.fx(() -> {
                    GridPane row = (GridPane) ((VBox) app.find("#departmentReceiveVBox")).getChildren().get(1);
                    CheckBox box = (CheckBox) row.getChildren().stream().filter(n -> n instanceof CheckBox).findFirst().get();
                    box.setSelected(tick);
                    release(box);
                    return null;
                });
            }
            app.type("#titleDataTextFieldVni", "Rà soát hồ sơ");
            app.type("#contentTextArea", "Rà soát hồ sơ tồn đọng");
            pressFab(app);
            app.waitFor("the success message", () -> labelled(app, "Tạo mới giao việc thành công!") != null);
        }
    }

    /** The screen does not check the title; the back end refuses it and the screen says so. */
    @Test
    void refusedReplyShowsTheFailure() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            int tasksBefore = app.server.store().collection("tasks").length();
            openFromDrawer(app);
            chooseFirstUnitAsMain(app);
            // The title field is left empty, so the refusal comes from the server's reply and the
            // failure message follows it.
            app.type("#contentTextArea", "Nội dung");
            pressFab(app);
            app.waitFor("the failure message", () -> labelled(app, "Tạo mới giao việc thất bại!") != null);
            assertEquals(tasksBefore, app.server.store().collection("tasks").length());
        }
    }
}
