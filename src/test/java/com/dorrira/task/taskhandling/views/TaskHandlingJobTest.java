/*
 * Tests the remaining handling steps of a task using the static helpers imported from
 * TaskForwardJobTest. Each test starts a fresh logged-in program and drives a screen through
 * labelled nodes, fired buttons and the fab. It then waits on the stub store or on the shown list
 * for the change. Some tests first change the store, by adding forwarded copies or 55 extra tasks
 * or by removing a handling way, so the server's answers differ from the seeded data.
 */
package com.dorrira.task.taskhandling.views;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.ShownNodes.pressFab;
import static com.dorrira.documentmanager.Screens.release;
import static com.dorrira.task.taskhandling.views.TaskForwardJobTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.task.model.task.TaskDataDetail;
import com.gluonhq.charm.glisten.control.CharmListView;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.RadioButton;
import javafx.scene.input.ScrollEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The other handling steps of a task (withdraw, handling way, end, linked documents, vote), the
 * doc-send result of its detail, the list's next page, and the briefcase, each from a program's
 * start: what they send lands in the store and the task changes or leaves its list.
 */
class TaskHandlingJobTest {

    /**
     * The success text of the handling bundle, shared by the tests that expect an alert or a
     * toast.
     */
    static String messageSuccess() {
        return BUNDLE.getString("messageSuccess");
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void withdrawTakesBackTheChosenCopy(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            // Task 103 was forwarded to Trần Thị Bình and Lê Văn Cường.
            for (int user = 2; user <= 3; user++) {
                // Adds copies with ids of 148 plus the user: user 2 gives 150 and user 3 gives
                // 151, both children of task 103.
                app.server.store().add("tasks", new JSONObject().put("id", 148 + user).put("parentJobId", 103)
                        .put("summary", "Bản chuyển").put("labelCode", "incoming_pending").put("userIds", new JSONArray().put(user)));
            }
            handle(app, "incoming_processing", 103, "Thu hồi");
            releaseText(app, "Lê Văn Cường");
            pressFab(app);
            app.waitFor("the withdrawn copy", () -> children(app, 103).size() == 1);
            // Withdrawing Lê Văn Cường, user 3, removes copy 151, so the copy left is 150.
            assertEquals(150, children(app, 103).get(0).getLong("id"));
            assertEquals("Thu hồi", lastStep(app, 103).getString("status"));
            app.waitFor("the success alert", () -> alert(app).contains(messageSuccess()));
        }
    }

    private static void openHandlingWays(AppHarness app) throws Exception {
        handle(app, "incoming_pending", 101, "Đổi cách xử lý");
        // More than one row means the ways have loaded.
        app.waitFor("the handling ways", () -> rows(app, "#handleMannerListVBox") > 1);
        Thread.sleep(500);
        AppHarness.fx(() -> {
            // Releases the second radio button, matching the way stored at index 1 of handleWays.
            release(app.findAll("#changeHandleRadioButton").get(1));
            return null;
        });
        app.type("#reasonTextField", "Cần phối hợp nhiều phòng");
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void changeHandlingWay(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            openHandlingWays(app);
            pressFab(app);
            // The expected way is the second record of handleWays, matching the radio button
            // chosen in openHandlingWays.
            JSONObject way = app.server.store().collection("handleWays").getJSONObject(1);
            // optLong gives 0 until the field is written, so the wait passes only once the task
            // holds that way's id.
            app.waitFor("the new way", () -> app.server.store().findById("tasks", 101).optLong("processTypeId") == way.getLong("id"));
            assertEquals("Cần phối hợp nhiều phòng", lastStep(app, 101).getString("processContent"));
            // The change joins the log that the task's other info lists.
            JSONArray log = app.server.store().collection("documentHandleWayChanges");
            // The last entry of documentHandleWayChanges names the new way and carries the typed
            // reason.
            assertEquals(way.getString("name"), log.getJSONObject(log.length() - 1).getString("handleWayAfter"));
            assertEquals("Cần phối hợp nhiều phòng", log.getJSONObject(log.length() - 1).getString("reason"));
            app.waitFor("the success alert", () -> alert(app).contains(messageSuccess()));
            closeAlert(app);
            // The program goes back to the task's detail, which names the new way.
            app.waitFor("the detail with the new way", () -> {
                try {
                    return AppHarness.fx(() -> {
                        // The detail's first item must name the new way. A missing or empty list
                        // counts as not yet, and so does any exception.
                        CharmListView<?, ?> detail = (CharmListView<?, ?>) app.find("#detailMainCharmListView");
                        return detail != null && !detail.getItems().isEmpty() && way.getString("name")
                                .equals(((TaskDataDetail) detail.getItems().get(0)).getProcessTypeName());
                    });
                } catch (Exception e) {
                    return false;
                }
            });
        }
    }

    /** A refusal of the server shows as a failure, and the way stays. */
    @Test
    void refusedChangeOfHandlingWayIsNotShownAsDone() throws Exception {
        try (AppHarness app = start(false)) {
            openHandlingWays(app);
            JSONArray ways = app.server.store().collection("handleWays");
            synchronized (app.server.store()) {
                // Removes the chosen way from the store, under its lock, after the screen has
                // loaded it, so the change sent refers to a way that is no longer stored.
                ways.remove(1);
            }
            pressFab(app);
            // Either a toast or any alert counts as the failure being shown.
            app.waitFor("the failure", () -> toast(app) != null || !alert(app).isEmpty());
            // Gives a late success alert time to appear before its absence is asserted.
            Thread.sleep(500);
            assertFalse(alert(app).contains(messageSuccess()));
            // The task never gets a processTypeId field.
            assertFalse(app.server.store().findById("tasks", 101).has("processTypeId"));
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void endTaskMovesItToDone(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_pending", 101, "Kết thúc");
            app.waitFor("the confirmation", () -> app.find("#submitButton") != null);
            // Lets the scene settle before the confirmation's submit button is fired.
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                ((Button) app.find("#submitButton")).fire();
                return null;
            });
            app.waitFor("the task done", () -> "incoming_done".equals(app.server.store().findById("tasks", 101).optString("labelCode")));
            app.waitFor("the success message", () -> messageSuccess().equals(toast(app)));
            // The program goes back to the list, read again without the task.
            app.waitFor("the list without the task", () -> !shownIds(app).isEmpty() && !shownIds(app).contains(101L));
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void endWithContentNeedsItsContent(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            handle(app, "incoming_processing", 103, "Kết thúc kèm nội dung");
            app.waitFor("the form", () -> app.find("#contentTextAreaVni") != null);
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                ((Button) app.find("#submitButton")).fire();
                return null;
            });
            // Submitting with no content gives this toast, and the task keeps its label.
            app.waitFor("the refusal", () -> "Vui lòng nhập nội dung!".equals(toast(app)));
            assertEquals("incoming_processing", app.server.store().findById("tasks", 103).getString("labelCode"));
            app.type("#contentTextAreaVni", "Đã tổng hợp xong");
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                ((Button) app.find("#submitButton")).fire();
                return null;
            });
            app.waitFor("the task done", () -> "incoming_done".equals(app.server.store().findById("tasks", 103).optString("labelCode")));
            // The typed content becomes the task's lastContent.
            assertEquals("Đã tổng hợp xong", app.server.store().findById("tasks", 103).getString("lastContent"));
        }
    }

    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void linkADocument(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            // The link count before, so the new link is the one that raises it by one.
            int before = app.server.store().collection("documentDocConnectLinks").length();
            handle(app, "outgoing_pending", 105, "Thêm văn bản liên kết");
            app.waitFor("the documents", () -> app.find("#docListView .check-box") != null);
            CheckBox box = AppHarness.fx(() -> (CheckBox) app.find("#docListView .check-box"));
            // The first tab ("Văn bản đến") draws its documents within the tab pane, under its tabs.
            app.waitFor("the documents in the first tab", () -> {
                try {
                    // Passes once the first checkbox's scene bounds lie within the tab pane's.
                    return AppHarness.fx(() -> {
                        Node tabs = app.find("#addDocConnectTabPane");
                        return tabs.localToScene(tabs.getLayoutBounds()).contains(box.localToScene(box.getLayoutBounds()));
                    });
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // Tapping the checkbox brings up the link button.
            app.tap(box);
            app.waitFor("the link button", () -> labelled(app, "Liên kết") != null);
            AppHarness.fx(() -> {
                ((ButtonBase) labelled(app, "Liên kết")).fire();
                return null;
            });
            app.waitFor("the new link", () -> app.server.store().collection("documentDocConnectLinks").length() == before + 1);
            JSONArray links = app.server.store().collection("documentDocConnectLinks");
            // The newest link points at task 105 through objectId.
            assertEquals(105, links.getJSONObject(links.length() - 1).getLong("objectId"));
        }
    }

    /** The vote opens from the row's button in the list; an empty opinion is refused. */
    @Test
    void voteFromTheListRow() throws Exception {
        try (AppHarness app = start(false)) {
            chooseLabel(app, "incoming_pending");
            app.waitFor("the vote button", () -> labelled(app, "Cho ý kiến biểu quyết") != null);
            AppHarness.fx(() -> {
                ((ButtonBase) labelled(app, "Cho ý kiến biểu quyết")).fire();
                return null;
            });
            app.waitFor("the vote form", () -> app.find("#contentFeedbackTextArea") != null);
            Thread.sleep(500);
            pressFab(app);
            app.waitFor("the refusal", () -> BUNDLE.getString("voteContent").equals(toast(app)));
            // The empty opinion is refused with the voteContent toast, and no vote is stored.
            assertEquals(0, app.server.store().collection("taskVotes").length());
            AppHarness.fx(() -> {
                ((RadioButton) app.find("#noAgreeRadioButton")).setSelected(true);
                return null;
            });
            app.type("#contentFeedbackTextArea", "Đề nghị lùi thời gian");
            // Waits out the double-click window before the second press.
            Thread.sleep(300);
            pressFab(app);
            app.waitFor("the vote", () -> app.server.store().collection("taskVotes").length() == 1);
            JSONObject vote = app.server.store().collection("taskVotes").getJSONObject(0);
            // The vote is stored for task 102, with voteType 2 for the not-agree choice and with
            // the typed opinion.
            assertEquals(102, vote.getLong("jobId"));
            assertEquals(2, vote.getInt("voteType"));
            assertEquals("Đề nghị lùi thời gian", vote.getString("voteContent"));
        }
    }

    /** The number of a document sent in reply, in the task's detail, opens that document. */
    @Test
    void docSendResultOpensTheSentDocument() throws Exception {
        try (AppHarness app = start(false)) {
            openFromList(app, "incoming_pending", 101);
            // The detail of task 101 shows the reply's number as a hyperlink.
            app.waitFor("the reply's number", () -> labelled(app, "106/CV-VP") != null);
            AppHarness.fx(() -> {
                ((Hyperlink) labelled(app, "106/CV-VP")).fire();
                return null;
            });
            app.waitFor("the sent document", () -> labelled(app, "Về việc phân bổ kinh phí") != null);
        }
    }

    /** Scrolling the list asks the next page of 50. */
    @ParameterizedTest
    @ValueSource(booleans = {false, true})
    void scrollingLoadsTheNextPage(boolean tax) throws Exception {
        try (AppHarness app = start(tax)) {
            // The 55 added tasks have receive times one second apart; the last one, id 1054, is
            // the oldest.
            for (int i = 0; i < 55; i++) {
                app.server.store().add("tasks", new JSONObject().put("id", 1000 + i).put("summary", "Việc thêm " + i)
                        .put("labelCode", "incoming_pending").put("receiveDateTime", 1700000000000L - i * 1000L));
            }
            chooseLabel(app, "incoming_pending");
            app.waitFor("the first page", () -> shownIds(app).size() == 50);
            AppHarness.fx(() -> {
                Node list = app.find("#taskListView");
                // A synthesized scroll on the list with a deltaY of -40, which scrolls down, asks
                // for the next page.
                list.fireEvent(new ScrollEvent(ScrollEvent.SCROLL, 1, 1, 1, 1, false, false, false, false, false, false,
                        0, -40, 0, -40, ScrollEvent.HorizontalTextScrollUnits.NONE, 0, ScrollEvent.VerticalTextScrollUnits.NONE,
                        0, 0, null));
                return null;
            });
            // 57 shown means the second request added the remaining 7 tasks of the label, id 1054
            // among them.
            app.waitFor("the second page", () -> shownIds(app).size() == 57);
            assertTrue(shownIds(app).contains(1054L));
        }
    }

    @Test
    void briefcaseListOpensItsDetail() throws Exception {
        try (AppHarness app = start(false)) {
            app.open("briefcase");
            // The search button is fired to load the briefcases, then the first code label is
            // released to open its detail.
            app.waitFor("the briefcase list", () -> app.find("#searchButton") != null);
            AppHarness.fx(() -> {
                ((Button) app.find("#searchButton")).fire();
                return null;
            });
            app.waitFor("the briefcase", () -> app.find("#briefCaseCodeLabel") != null);
            AppHarness.fx(() -> {
                release(app.find("#briefCaseCodeLabel"));
                return null;
            });
            app.waitFor("its detail", () -> app.find("#briefCaseDetailTabPane") != null);
        }
    }
}
