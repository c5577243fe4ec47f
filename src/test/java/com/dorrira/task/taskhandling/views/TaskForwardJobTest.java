/*
 * Forwards a task from its detail's handling dialog and checks the result, and also offers static
 * helpers that the other task tests in this package reuse. A test starts a program with start,
 * which empties the static task list first. Then handle chooses a label through the cache and
 * HelpSwitchView, taps the task's row, opens the detail's handling dialog and picks a step by its
 * label text. Screens are filled through labelled nodes and the fab. Results are read back from
 * the stub store through children and lastStep, and from the screen through the alert and toast
 * readers. The parameterized tests run once for each program.
 */
package com.dorrira.task.taskhandling.views;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.ShownNodes.pressDetailHandling;
import static com.dorrira.ShownNodes.pressFab;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.Task;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.date.DateUtils;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import stubserver.StubServer;

/**
 * The forwarding steps of a task, picked in its detail's handling dialog after tapping its row in
 * a label's list: each sends the chosen recipients, the store gives each of them a task of their
 * own, and the forwarded task leaves the pending list.
 */
class TaskForwardJobTest {

    /**
     * Messages of the handling screens in the Vietnamese locale. Toast and alert texts are
     * compared with these, so the checks follow the bundle rather than literal strings.
     */
    static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
            DocumentManager.VI_LOCALE);

    /**
     * Starts a program and logs in. The list a task list keeps while hidden is static: the one a
     * program run before this one in the same JVM left is dropped first.
     */
    static AppHarness start(boolean tax) throws Exception {
        // Cleared before the program starts; otherwise the new list would begin with tasks left
        // over from an earlier run.
        ObservableListCache.obsListTaskList.clear();
        // tax true starts DocumentApplication, false starts DocumentManager.
        return AppHarness.loggedIn(tax ? DocumentApplication::new : DocumentManager::new);
    }

    /** Chooses a label as the drawer does, waits for the task's row and taps it. */
    static void openFromList(AppHarness app, String label, long id) throws Exception {
        chooseLabel(app, label);
        // The row is found by the task's summary as stored on the stub server.
        String title = app.server.store().findById("tasks", id).getString("summary");
        app.waitFor("the row of task " + id, () -> labelled(app, title) != null);
        AppHarness.fx(() -> {
            Node node = labelled(app, title);
            // The walk goes up from the matched label to the first node that has a release
            // handler, the row, and releases that node.
            while (node.getOnMouseReleased() == null) {
                node = node.getParent();
            }
            release(node);
            return null;
        });
    }

    /** Does what a leaf of the drawer does for a label. */
    static void chooseLabel(AppHarness app, String label) throws Exception {
        AppHarness.fx(() -> {
            // Sets the chosen label and the task menu type first, then calls both HelpSwitchView
            // methods with the label.
            ServiceCache.setKeyValue("navigation_choice_treeitem", label);
            ServiceCache.setKeyValue("TypeLabelMenu", "task");
            HelpSwitchView.createListListenner(label);
            HelpSwitchView.prepareEventGoToNext(label);
            return null;
        });
    }

    /** Opens the task from the label's list, then picks the named step in its handling dialog. */
    static void handle(AppHarness app, String label, long id, String step) throws Exception {
        openFromList(app, label, id);
        // Three steps in this order: the list row opens the detail, the detail's handling button
        // opens the dialog, and the step is picked by its text.
        pressDetailHandling(app);
        releaseText(app, step);
    }

    static void releaseText(AppHarness app, String text) throws Exception {
        // Waits for a node labelled with the exact text before releasing it, so a screen that is
        // still loading does not fail the lookup.
        app.waitFor("'" + text + "'", () -> labelled(app, text) != null);
        release(labelled(app, text));
    }

    /** Chooses the second handling way and Phòng Tổ chức cán bộ, with Trần Thị Bình as its person. */
    static void chooseDepartmentWithBinh(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            // Index 1 is the second handling way. forwardToDirectorateAndDepartment checks that
            // the task's processTypeId equals the id of handleWays at index 1.
            release(((Pane) app.find("#changeHandleVBox")).getChildren().get(1));
            Node department = labelled(app, "Phòng Tổ chức cán bộ");
            release(department);
            // Releases each image beside the department's label in the same parent; the person
            // released next must then be shown.
            for (Node n : department.getParent().getChildrenUnmodifiable()) {
                if (n instanceof javafx.scene.image.ImageView) {
                    release(n);
                }
            }
            return null;
        });
        releaseText(app, "Trần Thị Bình");
        // The full-screen pick-person dialog is closed with its close button.
        app.tap(app.find(".dialog-header .icon-button"));
        // Waits until the pick-person view is gone, so the next fab press reaches the forward
        // screen.
        app.waitFor("the dialog closed", () -> app.find("#choosePersonView") == null);
    }

    /** Ticks Trần Thị Bình in the report's receivers and makes her the main handler. */
    static void chooseBinhAsMainHandler(AppHarness app) throws Exception {
        releaseText(app, "Trần Thị Bình");
        AppHarness.fx(() -> {
            Node row = labelled(app, "Trần Thị Bình");
            // Walks up from the name to the GridPane that holds the receiver's row.
            while (!(row instanceof GridPane)) {
                row = row.getParent();
            }
            for (Node n : ((GridPane) row).getChildren()) {
                // getColumnIndex returns null for a child with no column set. The null check must
                // come first, because comparing null with 2 would unbox it and throw.
                if (GridPane.getColumnIndex(n) != null && GridPane.getColumnIndex(n) == 2) {
                    release(n); // the main-handler icon
                }
            }
            return null;
        });
    }

    static String toast(AppHarness app) {
        // The first node with the toast style class, read as a Labeled; null while no toast is
        // shown.
        Node toast = app.find(".toast");
        return toast == null ? null : ((Labeled) toast).getText();
    }

    /** The texts of the alert shown over the view (title and message), empty when none is shown. */
    static List<String> alert(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                List<String> texts = new ArrayList<>();
                Node alert = app.find(".alert");
                // An alert that exists but is hidden yields an empty list, the same as no alert.
                if (alert != null && alert.isVisible()) {
                    for (Node label : alert.lookupAll(".label")) {
                        // Labels without text are skipped, so contains checks compare only real
                        // texts.
                        if (((Labeled) label).getText() != null) {
                            texts.add(((Labeled) label).getText());
                        }
                    }
                }
                return texts;
            });
        } catch (Exception e) {
            // Failures are rethrown unchecked, so this method declares no checked exception to its
            // callers.
            throw new IllegalStateException(e);
        }
    }

    /** Presses the alert's button. */
    static void closeAlert(AppHarness app) throws Exception {
        // Lets the scene settle, then fires the first button in the alert's button bar.
        AppHarness.afterPulses();
        AppHarness.fx(() -> {
            ((ButtonBase) app.find(".alert").lookup(".dialog-button-bar .button")).fire();
            return null;
        });
    }

    static List<JSONObject> children(AppHarness app, long id) {
        synchronized (app.server.store()) {
            // Forwarded copies are the tasks whose parentJobId equals the given id. optLong gives
            // 0 for tasks without the field.
            return StubServer.select(app.server.store().collection("tasks"), t -> t.optLong("parentJobId") == id);
        }
    }

    static JSONObject lastStep(AppHarness app, long id) {
        JSONArray history = app.server.store().findById("tasks", id).getJSONArray("history");
        // The newest handling step is the last entry of the task's history array. An empty history
        // makes getJSONObject throw.
        return history.getJSONObject(history.length() - 1);
    }

    static int rows(AppHarness app, String box) {
        try {
            // Gives 0 when the box is not in the scene yet or the read fails, so wait conditions
            // such as rows(...) > 0 keep polling.
            return AppHarness.fx(() -> app.find(box) == null ? 0 : ((Pane) app.find(box)).getChildren().size());
        } catch (Exception e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Long> shownIds(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                List<Long> ids = new ArrayList<>();
                Node list = app.find("#taskListView");
                // Ids are read only while the current view is taskView; any other view yields an
                // empty list.
                if (list != null && app.view().getId().equals("taskView")) {
                    for (Task task : ((CharmListView<Task, String>) list).getItems()) {
                        ids.add(task.getJobId());
                    }
                }
                return ids;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The label's list, chosen again in the drawer, no longer shows the task. */
    static void leavesTheList(AppHarness app, String label, long id) throws Exception {
        chooseLabel(app, label);
        // The wait also requires a non-empty list. So a list that is still loading, or a different
        // view, is not taken for the task having left.
        app.waitFor("the list without task " + id, () -> !shownIds(app).isEmpty() && !shownIds(app).contains(id));
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void forwardToAUser(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_pending", 101, "Chuyển cá nhân");
            releaseText(app, "Lê Văn Cường");
            app.type("#noteTextField", "Xử lý gấp");
            pressFab(app);
            app.waitFor("the success alert", () -> alert(app).contains(BUNDLE.getString("store_success")));
            // The first copy of task 101 must go to user 3, Lê Văn Cường, with the typed note as
            // its last content.
            JSONObject copy = children(app, 101).get(0);
            assertEquals(new JSONArray().put(3).toString(), copy.getJSONArray("userIds").toString());
            assertEquals("Xử lý gấp", copy.getString("lastContent"));
            // The forwarded task moves from incoming_pending to incoming_processing, which is why
            // leavesTheList then expects it gone from the pending list.
            assertEquals("incoming_processing", app.server.store().findById("tasks", 101).getString("labelCode"));
            closeAlert(app);
            leavesTheList(app, "incoming_pending", 101);
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void forwardToTheDirectorate(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_pending", 101, "Chuyển lãnh đạo");
            app.waitFor("the receivers", () -> rows(app, "#receiverVBox") > 0);
            // Nobody chosen: refused on the screen, nothing sent.
            pressFab(app);
            // With nobody chosen, the refusal comes as a toast and no copy is created.
            app.waitFor("the refusal", () -> BUNDLE.getString("valNotReceiver").equals(toast(app)));
            assertTrue(children(app, 101).isEmpty());
            Thread.sleep(300); // a second press within 250 ms is dropped as a double click
            releaseText(app, "Trần Thị Bình");
            releaseText(app, "Phạm Thị Dung");
            pressFab(app);
            app.waitFor("the success alert", () -> alert(app).contains(BUNDLE.getString("dadf_success")));
            // Two receivers give two copies, in the order they were picked.
            assertEquals(2, children(app, 101).size());
            // The first one chosen handles it, the other follows.
            assertTrue(children(app, 101).get(0).getBoolean("mainReceive"));
            assertFalse(children(app, 101).get(1).getBoolean("mainReceive"));
            closeAlert(app);
            leavesTheList(app, "incoming_pending", 101);
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void forwardToDirectorateAndDepartment(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_pending", 101, "Chuyển phòng ban xử lý");
            app.waitFor("the departments", () -> labelled(app, "Phòng Tổ chức cán bộ") != null);
            app.waitFor("the handle ways", () -> rows(app, "#changeHandleVBox") > 0);
            // No handling way chosen: refused.
            pressFab(app);
            // Without a handling way, the screen refuses with its own toast text.
            app.waitFor("the refusal", () -> BUNDLE.getString("dadf_errerchangehandle").equals(toast(app)));
            // The same pause as after the first refusal in forwardToTheDirectorate, so the next
            // press is not dropped as a double click.
            Thread.sleep(300);
            chooseDepartmentWithBinh(app);
            pressFab(app);
            // Here success shows as a toast, not as an alert.
            app.waitFor("the success message", () -> BUNDLE.getString("dadf_forwardSuccessfully").equals(toast(app)));
            JSONObject copy = children(app, 101).get(0);
            // Trần Thị Bình is user 2, so her copy carries userIds [2].
            assertEquals(new JSONArray().put(2).toString(), copy.getJSONArray("userIds").toString());
            long way = app.server.store().collection("handleWays").getJSONObject(1).getLong("id");
            // The task takes the id of the second handling way, the one chooseDepartmentWithBinh
            // picks at index 1.
            assertEquals(way, app.server.store().findById("tasks", 101).getLong("processTypeId"));
            leavesTheList(app, "incoming_pending", 101);
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void report(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_processing", 103, "Báo cáo");
            chooseBinhAsMainHandler(app);
            pressFab(app);
            app.waitFor("the report", () -> !children(app, 103).isEmpty());
            // The report leaves at least one child of task 103 and adds a history step with status
            // Báo cáo.
            assertEquals("Báo cáo", lastStep(app, 103).getString("status"));
            app.waitFor("the success alert", () -> alert(app).contains(BUNDLE.getString("messageSuccess")));
        }
    }

    /** Unticking "all" drops the main receiver too, so another receiver alone is not sent with it. */
    @Test
    void reportAsksAgainForTheMainReceiverAfterUntickingAll() throws Exception {
        try (AppHarness app = start(false)) {
            handle(app, "incoming_processing", 103, "Báo cáo");
            chooseBinhAsMainHandler(app);
            AppHarness.fx(() -> {
                // The two fires tick every receiver and then untick them all; per the test's own
                // description, this also drops the main receiver chosen before.
                CheckBox all = (CheckBox) app.find("#chooseAllReceiverCheckBox");
                all.fire();
                all.fire();
                return null;
            });
            AppHarness.fx(() -> {
                // Ticks the first receiver other than Trần Thị Bình, so one receiver is chosen but
                // none of them is main.
                for (Node row : ((Pane) app.find("#receiverVBox")).getChildren()) {
                    if (!"Trần Thị Bình".equals(((Labeled) row.lookup("#receiverNameLabel")).getText())) {
                        release(row.lookup("#receiverNameLabel"));
                        break;
                    }
                }
                return null;
            });
            pressFab(app);
            // The refusal asks for a main receiver, and no report copy is created.
            app.waitFor("the refusal", () -> BUNDLE.getString("valNotReceiverMain").equals(toast(app)));
            assertTrue(children(app, 103).isEmpty());
        }
    }

    /** With only the president's approval box shown, its own date is checked and sent as the president's. */
    @Test
    void forwardToAUserChecksAndSendsTheShownApprovalDate() throws Exception {
        try (AppHarness app = start(false)) {
            // The stored workflow transition with id 13 gets expandoAttributes listing only
            // approvedDatePresidentTime, so only that date box is shown.
            app.server.store().findById("workflowTransitions", 13).put("expandoAttributes",
                    new JSONArray().put("approvedDatePresidentTime"));
            AtomicReference<JSONObject> sent = new AtomicReference<>();
            // This request's handler on the stub is replaced: it keeps the request data and
            // answers code 1 with OK. The forward is therefore read from the captured request, not
            // from the store.
            app.server.getData("01", "010006", request -> {
                sent.set(request.data());
                return StubServer.Reply.code(1, "OK");
            });
            handle(app, "incoming_pending", 101, "Chuyển cá nhân");
            releaseText(app, "Lê Văn Cường");
            NSSDatePicker president = AppHarness.fx(
                    () -> (NSSDatePicker) app.find("#selectApprovedDatePresidentVBox").lookup(".date-picker"));
            // Yesterday is set first, and the screen refuses it with valDateApproved.
            AppHarness.fx(() -> { president.getDatePicker().setDate(LocalDate.now().minusDays(1)); return null; });
            pressFab(app);
            app.waitFor("the refusal", () -> BUNDLE.getString("valDateApproved").equals(toast(app)));
            // The same double-click pause as in forwardToTheDirectorate.
            Thread.sleep(300);
            LocalDate tomorrow = LocalDate.now().plusDays(1);
            AppHarness.fx(() -> { president.getDatePicker().setDate(tomorrow); return null; });
            pressFab(app);
            app.waitFor("the forward", () -> sent.get() != null);
            JSONObject expando = sent.get().getJSONObject("expandoAttributes");
            // The president's time is tomorrow converted by DateUtils.convertLongLocalDate. The
            // manager's time, whose box is not shown, is sent as 0.
            assertEquals((long) DateUtils.convertLongLocalDate(tomorrow), expando.getLong("approvedDatePresidentTime"));
            assertEquals(0, expando.getLong("approvedDateManagerTime"));
        }
    }

    /** A typed day count sends the due date the server computed for it, not the picker's date. */
    @Test
    void forwardToDirectorateAndDepartmentSendsTheDueDateOfTheDayCount() throws Exception {
        try (AppHarness app = start(false)) {
            handle(app, "incoming_pending", 101, "Chuyển phòng ban xử lý");
            app.waitFor("the departments", () -> labelled(app, "Phòng Tổ chức cán bộ") != null);
            app.waitFor("the handle ways", () -> rows(app, "#changeHandleVBox") > 0);
            AppHarness.fx(() -> {
                ((CheckBox) app.find("#noDueTimeCheckBox")).fire();
                release(app.find("#noDueTimeCheckBox"));
                return null;
            });
            chooseDepartmentWithBinh(app);
            NSSDatePicker picker = AppHarness.fx(() -> (NSSDatePicker) app.find("#expirationDateDayChooseHBox").lookup(".date-picker"));
            // The picker's label text before typing; a change in it shows that the server's
            // computed date has arrived.
            String today = AppHarness.fx(() -> picker.dateInputLabel.getText());
            app.tap(app.find("#expirationDateDayTextField"));
            app.type("#expirationDateDayTextField", "3");
            app.waitFor("the computed due date", () -> !today.equals(picker.dateInputLabel.getText()));
            pressFab(app);
            app.waitFor("the forward", () -> !children(app, 101).isEmpty());
            // The copy's due time is at least today plus 3 days, converted, so the typed count was
            // sent and not the picker's date of today.
            assertTrue(children(app, 101).get(0).getLong("processDueTime")
                    >= DateUtils.convertLongLocalDate(LocalDate.now().plusDays(3)));
        }
    }
}
