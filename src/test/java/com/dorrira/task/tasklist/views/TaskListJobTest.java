/*
 * Checks the task list screens of both programs, the general DocumentManager and the tax
 * DocumentApplication, against the stub server's store. chooseLabel does what a drawer leaf does
 * by writing cache keys and preparing the switch to the list. taskList and shownIds then read the
 * list view and the job ids it holds. Tests compare those ids and counts with store records after
 * a keyword search on Enter, the ascending sort, the date and delegate filters, and the extra page
 * that a scroll loads. Other tests check how list cells are reused and how the tick selection is
 * kept. Shared state lives in ServiceCache keys and in DrawerManager's static lists, which the
 * drawer tests observe directly.
 */
package com.dorrira.task.tasklist.views;

import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.documentmanager.Screens.records;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.model.LabelMenu;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.Task;
import com.dorrira.util.HelpSwitchView;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.CharmListView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The task list of a drawer label, in each program: its items and count come from the store. */
class TaskListJobTest {

    /** Does what a leaf of the drawer does for a label. */
    static void chooseLabel(AppHarness app, String labelCode) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("navigation_choice_treeitem", labelCode);
            // "TypeLabelMenu" is set to "task" together with the chosen code, both before the
            // listener is created.
            ServiceCache.setKeyValue("TypeLabelMenu", "task");
            HelpSwitchView.createListListenner(labelCode);
            HelpSwitchView.prepareEventGoToNext(labelCode);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static CharmListView<Task, String> taskList(AppHarness app) {
        // The lookup gives null until the list screen is shown, which is why every wait first
        // checks for null.
        return (CharmListView<Task, String>) app.find("#taskListView");
    }

    /**
     * Shared by both program tests. The same label must give as many list items as the store holds
     * with that label code, and the total label must contain that number.
     */
    private void listsLabel(Supplier<MobileApplication> program) throws Exception {
        try (AppHarness app = AppHarness.loggedIn(program)) {
            chooseLabel(app, "incoming_pending");
            app.waitFor("the pending tasks", () -> taskList(app) != null && !taskList(app).getItems().isEmpty());
            // For example, 2 stored tasks with this label require 2 items and a total text
            // containing "2".
            int stored = app.server.store().count("tasks", "labelCode", "incoming_pending");
            assertEquals(stored, AppHarness.fx(() -> taskList(app).getItems().size()));
            assertTrue(AppHarness.fx(() -> ((Label) app.find("#totalLabel")).getText()).contains(String.valueOf(stored)));
        }
    }

    @Test
    void generalProgramListsTheTasksOfALabel() throws Exception {
        listsLabel(DocumentManager::new);
    }

    @Test
    void taxProgramListsTheTasksOfALabel() throws Exception {
        listsLabel(DocumentApplication::new);
    }

    /** The home's task tile reads the task and duty labels anew; the drawer's task row keeps the task labels. */
    @Test
    void taskTileKeepsTheTaskLabelsUnderTheDrawersTaskRow() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.waitFor("the drawer's duty labels", () -> {
                try {
                    // A failing call is turned into false, so the wait keeps retrying instead of
                    // ending the test.
                    return AppHarness.fx(() -> !DrawerManager.dutysMenuItem.getChildren().isEmpty());
                } catch (Exception e) {
                    return false;
                }
            });
            // The flag is set by an invalidation listener attached before the tile is clicked, so
            // only a rereading caused by the click sets it.
            java.util.concurrent.atomic.AtomicBoolean dutiesRead = new java.util.concurrent.atomic.AtomicBoolean();
            AppHarness.fx(() -> {
                DrawerManager.OBSERVABLELIST_NAVIGATION_DUTY.addListener((javafx.beans.InvalidationListener) o -> dutiesRead.set(true));
                return null;
            });
            app.click("#taskVBox");
            app.waitFor("the duty labels read anew", dutiesRead::get);
            List<String> codes = AppHarness.fx(() -> {
                List<String> found = new ArrayList<>();
                DrawerManager.OBSERVABLELIST_NAVIGATION.forEach(label -> found.add(label.getLabelCode()));
                return found;
            });
            // After the tile click the drawer's task list must still hold the task code
            // createTask_1 and must not have taken the duty code duty_assigned.
            assertTrue(codes.contains("createTask_1") && !codes.contains("duty_assigned"), codes.toString());
        }
    }

    /** The tax program registers no immediate-assignment screen: its drawer offers no "Giao việc". */
    @Test
    void taxProgramsDrawerOffersNoAssignment() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            TreeView<?> tree = AppHarness.fx(() -> {
                // The drawer is opened so its tree view can be found by style class.
                app.app.getDrawer().open();
                return (TreeView<?>) app.app.getDrawer().lookup(".tree-view");
            });
            List<String> codes = new ArrayList<>();
            app.waitFor("the drawer's task labels", () -> {
                try {
                    // The list is emptied on each attempt, so retries do not pile up codes from
                    // earlier reads.
                    codes.clear();
                    AppHarness.fx(() -> codes(tree.getRoot(), codes));
                    // The wait ends only once a known task code has appeared, so the absence check
                    // below runs on a filled tree.
                    return codes.contains("incoming_pending");
                } catch (Exception e) {
                    return false;
                }
            });
            assertTrue(codes.stream().noneMatch(code -> code.contains("createTask")), codes.toString());
        }
    }

    /**
     * Walks the tree depth first and adds the code of every LabelMenu value. Other values are
     * skipped but their children are still visited. The list it was given is returned.
     */
    private static List<String> codes(TreeItem<?> item, List<String> codes) {
        if (item.getValue() instanceof LabelMenu) {
            codes.add(((LabelMenu) item.getValue()).getLabelCode());
        }
        item.getChildren().forEach(child -> codes(child, codes));
        return codes;
    }

    /**
     * The checked exception is wrapped so the method can be called inside wait conditions, which
     * take no throwing code.
     */
    static List<Long> shownIds(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                List<Long> ids = new ArrayList<>();
                for (Task task : taskList(app).getItems()) {
                    ids.add(task.getJobId());
                }
                return ids;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The keyword typed in the search field narrows the list on Enter, and goes out with the sort
     * chosen in the sort popup.
     */
    @Test
    void keywordAndAscendingSortNarrowAndOrderTheList() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            chooseLabel(app, "incoming");
            app.waitFor("the tasks", () -> taskList(app) != null && !taskList(app).getItems().isEmpty());
            // The expected tasks are those whose label starts with "incoming_" and whose title,
            // summary, sender and number, lowercased and joined by spaces, contain the keyword.
            List<JSONObject> expected = records(app, "tasks", task -> task.optString("labelCode").startsWith("incoming_")
                    && (task.optString("title") + " " + task.optString("summary") + " " + task.optString("sender") + " "
                            + task.optString("numberSymbol")).toLowerCase().contains("kế hoạch"));
            // Sorted by receive time, oldest first, to match the ascending choice in the sort
            // popup.
            expected.sort((a, b) -> Long.compare(a.optLong("receiveDateTime"), b.optLong("receiveDateTime")));
            List<Long> expectedIds = new ArrayList<>();
            expected.forEach(task -> expectedIds.add(task.optLong("id")));
            // Guards the fixture so that an empty result cannot pass the order check trivially.
            assertFalse(expectedIds.isEmpty());

            app.type("#searchTextField", "kế hoạch");
            AppHarness.fx(() -> {
                // Enter is fired as a key-press event on the field itself, since the search runs
                // on that key.
                Event.fireEvent(app.find("#searchTextField"), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER,
                        false, false, false, false));
                return null;
            });
            // Sets are compared because the order before sorting is not fixed. Only membership is
            // checked here.
            app.waitFor("the tasks found on Enter", () -> new HashSet<>(shownIds(app)).equals(new HashSet<>(expectedIds)));
            app.click("#sortImageHBox");
            app.waitFor("the sort popup", () -> app.find("#upTimeLabel") != null);
            // Releasing the up-time label chooses ascending time. After that the ids must equal
            // the expected list in its exact order.
            release(app.find("#upTimeLabel"));
            app.waitFor("the found tasks", () -> shownIds(app).equals(expectedIds));
        }
    }

    /** The tax program's list draws as many rows as a keyword finds tasks, not the rows it showed before. */
    @Test
    void taxProgramDrawsTheFoundTasksOnly() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            chooseLabel(app, "incoming");
            // More than one row must be shown before the search, so that a single drawn row later
            // shows the old rows were dropped.
            app.waitFor("the tasks", () -> taskList(app) != null && shownIds(app).size() > 1);
            app.type("#searchTextField", "hội nghị");
            AppHarness.fx(() -> {
                Event.fireEvent(app.find("#searchTextField"), new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER,
                        false, false, false, false));
                return null;
            });
            // In the fixture only task 101 matches this keyword.
            app.waitFor("the one task found", () -> shownIds(app).equals(List.of(101L)));
            // Layout pulses are let run first, so the cells are redrawn before counting them.
            // Cells without a graphic are not counted as drawn rows.
            AppHarness.afterPulses();
            assertEquals(1, ShownNodes.all(app, n -> n instanceof ListCell && ((ListCell<?>) n).getGraphic() != null).size());
        }
    }

    /** A row that showed work tasks (type 3) and then, scrolled, an incoming one (type 1) shows its issuing place. */
    @Test
    void taxProgramShowsTheIssuingPlaceOfAnIncomingTaskInAReusedRow() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            // Every incoming task becomes type 3, then 20 copies of task 102 with ids 1000 to 1019
            // are added. Task 101 alone is made type 1 with the earliest receive time, 1.
            records(app, "tasks", task -> task.optString("labelCode").startsWith("incoming_")).forEach(task ->
                    app.server.store().findById("tasks", task.optLong("id")).put("moduleWorkflowType", 3));
            JSONObject work = app.server.store().findById("tasks", 102);
            for (int id = 1000; id < 1020; id++) {
                app.server.store().add("tasks", new JSONObject(work.toString()).put("id", id));
            }
            app.server.store().findById("tasks", 101).put("moduleWorkflowType", 1).put("receiveDateTime", 1L);
            chooseLabel(app, "incoming");
            // More than 20 items means the copies were loaded. This gives enough rows that cells
            // must be reused when scrolling.
            app.waitFor("the tasks", () -> taskList(app) != null && shownIds(app).size() > 20);
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                // Scrolling to the last item makes cells that drew work tasks draw other rows. The
                // issuing-place text must then appear for the incoming task.
                taskList(app).scrollTo(taskList(app).getItems().get(taskList(app).getItems().size() - 1));
                return null;
            });
            AppHarness.afterPulses();
            app.waitFor("the incoming task's issuing place", () ->
                    ShownNodes.first(app, n -> n instanceof Text && ((Text) n).getText().startsWith("Nơi phát hành")) != null);
        }
    }

    /** The filter's dates (a year back to today) keep only the tasks received in that time. */
    @Test
    void dateFilterKeepsTheTasksReceivedInThePeriod() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONObject recent = app.server.store().findById("tasks", 101);
            recent.put("receiveDateTime", System.currentTimeMillis());
            JSONObject old = app.server.store().findById("tasks", 102);
            // 400 days is 400*24*3600*1000 = 34,560,000,000 ms. The long literal keeps this from
            // overflowing int, and the date falls outside the one-year filter.
            old.put("receiveDateTime", System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
            chooseLabel(app, "incoming_pending");
            app.waitFor("the tasks", () -> taskList(app) != null && shownIds(app).contains(102L));
            app.click("#filterImageHBox");
            app.waitFor("the filter", () -> !((HBox) app.find("#datePickerHBox")).getChildren().isEmpty());
            // The filter's default dates run from a year back to today, so task 101 stays and task
            // 102 goes.
            applyFilter(app);
            app.waitFor("the filtered tasks", () -> {
                List<Long> ids = shownIds(app);
                return ids.contains(101L) && !ids.contains(102L);
            });
        }
    }

    /** A reload from the drawer after a date filter lists every task, and so does the page a scroll adds. */
    @Test
    void reloadAfterADateFilterPagesWithoutTheFilter() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.server.store().findById("tasks", 101).put("receiveDateTime", System.currentTimeMillis());
            JSONObject old = app.server.store().findById("tasks", 102).put("receiveDateTime", 1L);
            // 60 old copies, ids 1000 to 1059, push the label past one page. The first load
            // therefore stops at 50 items, the page size this test expects.
            for (int id = 1000; id < 1060; id++) {
                app.server.store().add("tasks", new JSONObject(old.toString()).put("id", id));
            }
            int stored = app.server.store().count("tasks", "labelCode", "incoming_pending");
            chooseLabel(app, "incoming_pending");
            app.waitFor("the first page", () -> taskList(app) != null && shownIds(app).size() == 50);
            app.click("#filterImageHBox");
            app.waitFor("the filter", () -> !((HBox) app.find("#datePickerHBox")).getChildren().isEmpty());
            applyFilter(app);
            app.waitFor("the filtered task", () -> shownIds(app).equals(List.of(101L)));
            // Choosing the label again reloads it. The count must return to a full page of 50
            // rather than the single filtered task.
            chooseLabel(app, "incoming_pending");
            app.waitFor("the first page again", () -> shownIds(app).size() == 50);
            scroll(app);
            // The scroll must add the rest without the date filter, reaching every stored task
            // with this label.
            app.waitFor("every task", () -> shownIds(app).size() == stored);
        }
    }

    /** Filtered by a delegate, the page a scroll adds holds that delegate's tasks too. */
    @Test
    void delegateFilterStaysOnTheNextPage() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.server.store().findById("tasks", 102).put("receiveDateTime", System.currentTimeMillis());
            JSONObject recent = app.server.store().findById("tasks", 101).put("receiveDateTime", System.currentTimeMillis());
            for (int id = 1000; id < 1055; id++) {
                // 55 copies of task 101, ids 1000 to 1054, each carry user 2 in "userIds". Before
                // filtering the list shows only 2 tasks, so these copies are not among them.
                app.server.store().add("tasks", new JSONObject(recent.toString()).put("id", id).put("userIds", new JSONArray().put(2)));
            }
            // This counts every stored task with the label, the two originals included, and that
            // is the total expected once the delegate's pages are loaded.
            int delegates = app.server.store().count("tasks", "labelCode", "incoming_pending");
            chooseLabel(app, "incoming_pending");
            app.waitFor("the tasks", () -> taskList(app) != null && shownIds(app).size() == 2);
            app.click("#filterImageHBox");
            // The delegate chooser is opened by its button text, then the delegate is picked by
            // the shown name.
            press(app, "the delegate button", text("Chọn người ủy quyền"));
            press(app, "the delegate", text("Trần Thị Bình"));
            applyFilter(app);
            // After the filter, the first page holds 50 tasks. The scroll below must bring the
            // count up to the full total.
            app.waitFor("the delegate's first page", () -> shownIds(app).size() == 50);
            scroll(app);
            app.waitFor("the delegate's tasks", () -> shownIds(app).size() == delegates);
        }
    }

    /** Two tasks ticked, one row's meeting dialog cancelled: unticking one leaves the other ticked under the handling button. */
    @Test
    void rowActionKeepsTheTickedSelection() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            chooseLabel(app, "incoming_pending");
            app.waitFor("the tasks", () -> taskList(app) != null && shownIds(app).size() == 2);
            // The boxes are awaited first, because the list renders them after its items arrive.
            ShownNodes.await(app, "the tick boxes", n -> n instanceof CheckBox);
            List<Node> boxes = ShownNodes.all(app, n -> n instanceof CheckBox);
            app.tap(boxes.get(0));
            app.tap(boxes.get(1));
            // Both rows are ticked before the meeting action. Its dialog is then cancelled, so no
            // action runs.
            press(app, "the meeting button", text("Đồng ý tham dự họp"));
            press(app, "the dialog's cancel", ShownNodes.id("cancelButton"));
            // Unticking the first box must leave the second one ticked, with the floating handling
            // button still shown.
            app.tap(boxes.get(0));
            AppHarness.afterPulses();
            assertTrue(AppHarness.fx(() -> ((CheckBox) boxes.get(1)).isSelected()));
            assertTrue(ShownNodes.first(app, n -> n.getStyleClass().contains("floating-action-button")) != null, "the handling button stays");
        }
    }

    /** Releases the filter's apply button, the last child of its date row. */
    private static void applyFilter(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            HBox dates = (HBox) app.find("#datePickerHBox");
            // The apply button is taken to be the last child of the date row, so adding controls
            // after it would change what this releases.
            release(dates.getChildren().get(dates.getChildren().size() - 1));
            return null;
        });
    }

    private static void scroll(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            // A downward scroll of 40 is fired at the list view, with both the delta and the total
            // delta set to -40. This is meant to make the list load its next page.
            Event.fireEvent(taskList(app), new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false,
                    false, false, 0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                    ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null));
            return null;
        });
    }
}
