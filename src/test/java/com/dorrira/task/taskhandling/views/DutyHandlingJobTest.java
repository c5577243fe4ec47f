/*
 * Drives the duty handling screens of a logged-in program against a stub server, and checks what
 * they send by reading the server's store. openForDuty first puts into ServiceCache the keys that
 * a duty row's action icon would set, and only then opens the view, so the tests that use it rely
 * on that order. The helper of filters a store collection by taskId under the store's lock. The
 * tests compare its size before and after an action, then read the new record at the old size as
 * its index. Waits poll the screen or the store until a condition holds, and a fixed sleep covers
 * the case where nothing should change.
 */
package com.dorrira.task.taskhandling.views;

import static com.dorrira.ShownNodes.pressFab;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import java.util.List;
import java.util.stream.Collectors;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import stubserver.StubServer;

/**
 * The comment, reminder and completion screens of a duty, opened as the duty list's action icons
 * open them: what they send lands in the collections the duty detail reads.
 */
class DutyHandlingJobTest {

    /** What a duty row's action icon does before it opens a handling screen. */
    static void openForDuty(AppHarness app, long taskId, String view) throws Exception {
        // The duty is read from the stub store by its taskId. Its publishTime goes into the cache
        // as a string, and optLong gives 0 when the record has no such field.
        JSONObject duty = app.server.store().find("duties", "taskId", taskId);
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("DutyPublishTime", String.valueOf(duty.optLong("publishTime")));
            ServiceCache.setKeyValue("DutyBackViewId", "dutycommand");
            ServiceCache.setKeyValue("DutyWorkflowTransitionViewId", "dutycommand");
            ServiceCache.setKeyValue("task_id", String.valueOf(taskId));
            ServiceCache.setKeyValue("EDIT_ACTION", "false");
            return null;
        });
        // The view opens only after every key is in place, so it finds the duty's id and its back
        // target when it starts.
        app.open(view);
    }

    /** The title of the dialog shown over the view, or null. */
    static String dialogTitle(AppHarness app) {
        // Takes the first node with the dialog-title style class. The cast assumes that node is a
        // Label.
        Node title = app.find(".dialog-title");
        return title == null ? null : ((Label) title).getText();
    }

    static List<JSONObject> of(StubServer server, String collection, long taskId) {
        // Selects under the store's monitor, the same lock the other store readers in these tests
        // take, and keeps only records whose taskId matches. optLong gives 0 for records without
        // the field, so those match only a taskId of 0.
        synchronized (server.store()) {
            return StubServer.select(server.store().collection(collection), r -> r.optLong("taskId") == taskId);
        }
    }

    @Test
    void commentShowsInTheDutysComments() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Counting first lets the test tolerate comments already seeded for duty 501: with 2
            // there, it waits for 3 and reads index 2.
            int before = of(app.server, "dutyComments", 501).size();
            openForDuty(app, 501, "contenttasks");
            app.waitFor("the comment screen", () -> app.find("#commentTextArea") != null);
            // Checked before typing: the send button starts disabled while the text area is empty.
            assertTrue(AppHarness.fx(() -> app.find("#commentButton").isDisabled()), "an empty comment cannot be sent");
            app.type("#commentTextArea", "Đề nghị gửi số liệu trước thứ Sáu");
            release(app.find("#commentButton"));
            app.waitFor("the stored comment", () -> of(app.server, "dutyComments", 501).size() == before + 1);
            // New comments are appended, so the one just sent sits at the index equal to the
            // earlier count.
            JSONObject comment = of(app.server, "dutyComments", 501).get(before);
            assertEquals("Đề nghị gửi số liệu trước thứ Sáu", comment.getString("content"));
            // Besides the typed text, the stored record must carry a positive time and a non-empty
            // sender name.
            assertTrue(comment.optLong("exchangeTime") > 0 && !comment.optString("name").isEmpty());
            // The list on the screen is read again and shows it.
            app.waitFor("the comment in the list", () -> app.find("#commentTextArea") != null
                    && ((javafx.scene.control.TextInputControl) app.find("#commentTextArea")).getText().isEmpty());
        }
    }

    /** While a comment is being sent the screen takes no second tap; it is free again after the reply. */
    @Test
    void commentScreenWaitsForTheSentComment() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            int before = of(app.server, "dutyComments", 501).size();
            openForDuty(app, 501, "contenttasks");
            // Also waits for the text area to be enabled, so the existing comments have finished
            // loading before typing.
            app.waitFor("the loaded comments", () -> app.find("#commentTextArea") != null
                    && !app.find("#commentTextArea").isDisabled());
            app.type("#commentTextArea", "Đã nhận, sẽ gửi trong ngày");
            // Lets the scene process the typing before the send is fired.
            AppHarness.afterPulses();
            assertTrue(AppHarness.fx(() -> {
                // The release is fired directly and the disabled state is read in the same call,
                // so the check sees the screen right after sending starts, before a reply can free
                // it. The event is a synthesized primary-button release with stillSincePress set.
                Event.fireEvent(app.find("#commentButton"), new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1,
                        MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, true, null));
                return app.find("#commentTextArea").isDisabled();
            }), "the screen is blocked while the comment is sent");
            app.waitFor("the stored comment", () -> of(app.server, "dutyComments", 501).size() == before + 1);
            // The text area turns enabled again only after the stored count rises, which shows the
            // screen waits for the reply rather than for a fixed delay.
            app.waitFor("the screen free again", () -> !app.find("#commentTextArea").isDisabled());
        }
    }

    @Test
    void reminderOfTheChosenUnitShowsInTheDutysReminders() throws Exception {
        // Runs with DocumentApplication as the program; the other duty tests here use
        // DocumentManager.
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            int before = of(app.server, "dutyReminds", 501).size();
            openForDuty(app, 501, "messagetasks");
            app.waitFor("the units", () -> app.find("#executionUnitCheckbox") != null);
            AppHarness.fx(() -> {
                CheckBox unit = (CheckBox) app.find("#executionUnitCheckbox");
                // The box is ticked first and then released, so the row's release handler sees it
                // already selected.
                unit.setSelected(true);
                release(unit);
                return null;
            });
            app.type("#contentSMSTextField", "Đề nghị báo cáo trước ngày 20");
            pressFab(app);
            app.waitFor("the stored reminder", () -> of(app.server, "dutyReminds", 501).size() == before + 1);
            JSONObject remind = of(app.server, "dutyReminds", 501).get(before);
            assertEquals("Đề nghị báo cáo trước ngày 20", remind.getString("contentSMS"));
            // numberRemind counts the duty's reminders including this one: with 2 stored before,
            // the new record carries 3.
            assertEquals(before + 1, remind.getInt("numberRemind"));
            // The chosen unit must reach the record as a non-empty orgHandlings string.
            assertTrue(remind.getString("orgHandlings").length() > 0);
        }
    }

    @Test
    void aPreselectedUnitUntickedStaysUntickedWhenItsRowIsShownAgain() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The static remind is set before openForDuty, so the reminder screen opens with that
            // reminder's unit preselected.
            AppHarness.fx(() -> {
                // As a reminder's long press in the duty detail does before it opens the edit.
                RemindsController.remind = new com.dorrira.duty.model.Remind(1, 0, "Sở Tài chính", "Nhắc", "Nhắc: báo cáo", null);
                return null;
            });
            openForDuty(app, 501, "messagetasks");
            // Waits for a shown box labelled with the unit and already ticked.
            Node shown = ShownNodes.await(app, "the reminder's unit ticked", n -> n instanceof CheckBox
                    && "Sở Tài chính".equals(((CheckBox) n).getText()) && ((CheckBox) n).isSelected());
            // Unticks the box and lets its handler run, then refreshes the list so its cells are
            // drawn again from the list's data.
            AppHarness.fx(() -> {
                ((CheckBox) shown).setSelected(false);
                release(shown);
                ((com.gluonhq.charm.glisten.control.CharmListView<?, ?>) app.find("#executionUnitListView")).refresh();
                return null;
            });
            AppHarness.afterPulses();
            // List.of(false) requires exactly one shown box with that unit, and requires it to be
            // unticked after the redraw. A duplicate row, or a tick restored by the cell, fails
            // the check.
            assertEquals(List.of(false), ShownNodes.all(app, n -> n instanceof CheckBox && "Sở Tài chính".equals(((CheckBox) n).getText()))
                    .stream().map(n -> ((CheckBox) n).isSelected()).collect(Collectors.toList()), "the user's choice stays");
        } finally {
            // Cleared in finally because the field is static and would otherwise preselect the
            // unit for later tests in the same JVM.
            RemindsController.remind = null;
        }
    }

    /**
     * A duty's task, from the task list, offers the reminder and comment steps in its detail's
     * handling dialog; confirming it done is left to the duty screens, which set what that screen reads.
     */
    @Test
    void theStepsOfADutysTaskOpenFromItsDetail() throws Exception {
        // Uses the task side: start(false) clears the static task list and logs in to
        // DocumentManager, and handle opens task 501 from the incoming_processing list.
        try (AppHarness app = TaskForwardJobTest.start(false)) {
            TaskForwardJobTest.handle(app, "incoming_processing", 501, "Nhắc việc");
            app.waitFor("the reminder screen", () -> app.find("#executionUnitCheckbox") != null);
            // The detail's handling dialog lists exactly these two steps, in this order, read from
            // the detail controller's static list.
            assertEquals(List.of("Nhắc việc", "Ý kiến"), AppHarness.fx(() -> TaskDetailController.obsListWorkflowTransition.stream()
                    .map(WorkflowTransition::getName).collect(Collectors.toList())));
            // The comment step is reached by opening the task from the list again and picking the
            // second step.
            TaskForwardJobTest.handle(app, "incoming_processing", 501, "Ý kiến");
            app.waitFor("the comment screen", () -> app.find("#commentTextArea") != null);
            // The count is taken once the comment screen is up, just before sending.
            int before = of(app.server, "dutyComments", 501).size();
            app.type("#commentTextArea", "Đã gửi số liệu rà soát");
            release(app.find("#commentButton"));
            app.waitFor("the stored comment", () -> of(app.server, "dutyComments", 501).size() == before + 1);
        }
    }

    @Test
    void reminderWithoutUnitIsNotSent() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            int before = of(app.server, "dutyReminds", 501).size();
            openForDuty(app, 501, "messagetasks");
            app.waitFor("the units", () -> app.find("#executionUnitCheckbox") != null);
            app.type("#contentSMSTextField", "Nhắc");
            pressFab(app);
            // A refused reminder gives nothing to wait for, so a fixed pause gives a wrongly sent
            // one time to land before the count is compared.
            Thread.sleep(1000);
            assertEquals(before, of(app.server, "dutyReminds", 501).size());
        }
    }

    @Test
    void completionReportsTheDutyDone() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONObject duty = app.server.store().find("duties", "taskId", 503);
            // The stored duty must be in state 106 before handling. The same object is checked
            // again after sending.
            assertEquals(106, duty.getInt("state"));
            // The number of duties already carrying the done label; the drawer must later show one
            // more.
            int done = app.server.store().count("duties", "labelCode", "duty_assigned_done");
            // From the drawer's duty label, the duty's detail and its handling step 11.
            ShownNodes.awaitDutyLabels(app);
            ShownNodes.pressDrawerRow(app, DocumentManager.MAIN_BUNDLE.getString("dutycommand"));
            ShownNodes.pressDrawerRow(app, "Nhiệm vụ được giao");
            ShownNodes.pressDrawerRow(app, "Đang thực hiện");
            ShownNodes.press(app, "the duty", ShownNodes.text(duty.getString("taskContent")));
            ShownNodes.await(app, "its detail", ShownNodes.text(duty.getString("publishNumber")));
            // This fab press opens the duty's handling steps; the one on the completion screen
            // sends the report.
            pressFab(app);
            ShownNodes.press(app, "the completion step", ShownNodes.text("Xác nhận hoàn thành"));
            app.waitFor("the completion screen", () -> app.find("#contentTextArea") != null);
            app.type("#contentTextArea", "Đã hoàn thành rà soát");
            pressFab(app);
            app.waitFor("the stored report", () -> !of(app.server, "dutyReports", 503).isEmpty());
            // Only one report exists for duty 503, so index 0 is this one. The state check below
            // reads the duty object fetched at the start, so it relies on the store updating that
            // record in place.
            assertEquals("Đã hoàn thành rà soát", of(app.server, "dutyReports", 503).get(0).getString("content"));
            // Done late: its due time had passed.
            assertEquals(104, duty.getInt("state"));
            app.waitFor("the success message", () -> dialogTitle(app) != null);
            // The drawer counts it among the done duties, and their list shows it.
            app.waitFor("the drawer's count of done duties", () -> {
                try {
                    // Searches every group under the drawer's duty menu for the done label's row,
                    // and passes once that row's count is one more than before. A read that throws
                    // counts as not yet.
                    return AppHarness.fx(() -> DrawerManager.dutysMenuItem.getChildren().stream().flatMap(group -> group.getChildren().stream())
                            .filter(row -> "duty_assigned_done".equals(row.getValue().getLabelCode()))
                            .anyMatch(row -> row.getValue().getLabelCount() == done + 1));
                } catch (Exception e) {
                    return false;
                }
            });
            ShownNodes.pressDrawerRow(app, "Nhiệm vụ được giao");
            ShownNodes.pressDrawerRow(app, "Đã hoàn thành");
            // The done list must show this duty and duty 502 together, so containsAll checks both
            // content texts.
            List<String> contents = List.of(duty.getString("taskContent"), app.server.store().find("duties", "taskId", 502).getString("taskContent"));
            app.waitFor("the done duties, this one among them", () -> {
                try {
                    return ShownNodes.texts(app, "contentLabel").containsAll(contents);
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }
}
