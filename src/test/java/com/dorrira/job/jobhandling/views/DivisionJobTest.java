/*
 * Opens a job's detail screen in the document manager program, moves from it to the division
 * screen, and checks what a division does to the job's handlers in the server's store.
 * openDivision logs in, shows the detail view and fires its floating button. send and
 * chooseReceiver then act on the division screen, so each test calls openDivision first. The three
 * tests cover a send with no receiver chosen, a send with the server stopped, and a retry after a
 * division that failed because the job's events were emptied in the store.
 */
package com.dorrira.job.jobhandling.views;

import static com.dorrira.documentmanager.Screens.release;
import static com.dorrira.documentmanager.Screens.text;
import static com.dorrira.documentmanager.Screens.waitForText;
import static com.dorrira.documentmanager.Screens.waitForView;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.job.jobdetail.views.JobDetailController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.gluonhq.charm.glisten.application.MobileApplication;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A job's detail and its division to a receiver (DIVISION_JOB). The detail screen is registered by
 * neither program here (it belongs to the program of the ISO jobs): the test mounts it as that
 * program does, with the keys a job row leaves behind, and presses its button to the division.
 */
class DivisionJobTest {

    /**
     * Uses the first job of the store's jobs collection and returns it. The tests then read its
     * receivers and find its stored copy by id.
     */
    private static JSONObject openDivision(AppHarness app) throws Exception {
        app.loginAsAdmin();
        JSONObject job = app.server.store().collection("jobs").getJSONObject(0);
        AppHarness.fx(() -> {
            // The factory is registered at run time because neither program provides it. Both
            // cache keys are set before switchView, so they are present when the view is shown.
            MobileApplication.getInstance().addViewFactory("jobdetail", () -> new JobDetailController().getView());
            ServiceCache.setKeyValue("STNMT_CODE", job.getString("code"));
            ServiceCache.setKeyValue("STNMT_OBJECT_ID", job.getString("objectId"));
            MobileApplication.getInstance().switchView("jobdetail");
            return null;
        });
        // Waiting for the job's own code confirms the detail shows this job before its button is
        // pressed.
        waitForText(app, "#codeLabel", job.getString("code"));
        AppHarness.fx(() -> {
            ((Button) app.find("#jobDetailViewFab")).fire();
            return null;
        });
        waitForView(app, "divisionJobView");
        return job;
    }

    private static void send(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            // Scans every .fab-handle in the division view's scene and fires the first visible one
            // whose text equals the send label. An AssertionError is thrown inside the fx call
            // when none matches.
            for (Node fab : app.find("#divisionJobView").getScene().getRoot().lookupAll(".fab-handle")) {
                if (fab.isVisible() && "Chuyển bước tiếp theo".equals(((Button) fab).getText())) {
                    ((Button) fab).fire();
                    return null;
                }
            }
            throw new AssertionError("no send button");
        });
    }

    /**
     * Opens the receiver list from #receiverButton, then selects by full name.
     */
    private static void chooseReceiver(AppHarness app, String fullName) throws Exception {
        AppHarness.fx(() -> {
            ((Button) app.find("#receiverButton")).fire();
            return null;
        });
        pickReceiver(app, fullName);
    }

    /** Picks a receiver in the open list of receivers. */
    private static void pickReceiver(AppHarness app, String fullName) throws Exception {
        // Waits until any .item-valueLabel exists, then releases the parent of every label whose
        // text equals fullName. Duplicate names are each released. A name that is not shown is
        // silently skipped.
        app.waitFor("the receivers", () -> app.find(".item-valueLabel") != null);
        AppHarness.fx(() -> {
            for (Node n : app.find(".item-valueLabel").getScene().getRoot().lookupAll(".item-valueLabel")) {
                if (fullName.equals(((Label) n).getText())) {
                    release(n.getParent());
                }
            }
            return null;
        });
    }

    @Test
    void divisionIsRefusedWithoutAReceiverThenHandsTheJobToTheChosenOne() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            JSONObject job = openDivision(app);
            // The handlers are kept as JSON text so the stored array can be compared after the
            // refused send.
            String handlers = job.getJSONArray("handlers").toString();
            send(app);
            app.waitFor("the refusal", () -> "Vui lòng chọn nhân viên xử lý".equals(text(app, ".toast")));
            // A refused send must leave the stored handlers exactly as they were.
            assertEquals(handlers, app.server.store().findById("jobs", job.get("id")).getJSONArray("handlers").toString());

            // Receiver at index 1 of the job's operate.form.receivers. Its userId is mapped to a
            // userName through the users collection below.
            JSONObject receiver = job.getJSONObject("operate").getJSONObject("form").getJSONArray("receivers").getJSONObject(1);
            chooseReceiver(app, receiver.getString("fullName"));
            send(app);
            waitForText(app, ".dialog-title", "Thao tác thành công");
            String userName = app.server.store().findById("users", receiver.getString("userId")).getString("userName");
            // The handlers become a one-element array holding only the chosen user's name, so the
            // earlier handlers are replaced, not appended to.
            assertEquals("[\"" + userName + "\"]", app.server.store().findById("jobs", job.get("id")).getJSONArray("handlers").toString());
        }
    }

    @Test
    void aDivisionWithoutAnswerSaysItFailed() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            JSONObject job = openDivision(app);
            JSONObject receiver = job.getJSONObject("operate").getJSONObject("form").getJSONArray("receivers").getJSONObject(1);
            chooseReceiver(app, receiver.getString("fullName"));
            // The server stops after the receiver list was loaded, so only the send request goes
            // unanswered.
            app.server.stop();
            send(app);
            waitForText(app, ".dialog-title", "Thao tác không thành công");
            // The failure is reported only by the dialog; no toast is left in the scene.
            assertNull(app.find(".toast"));
        }
    }

    @Test
    void aDivisionAfterAFailedOneSendsOnlyTheNewReceiver() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            JSONObject job = openDivision(app);
            // operate is taken from the store's job found by id, so the changes below alter what
            // the server answers from.
            JSONObject operate = app.server.store().findById("jobs", job.get("id")).getJSONObject("operate");
            JSONArray receivers = operate.getJSONObject("form").getJSONArray("receivers");
            // The original events are kept so they can be put back before the second attempt.
            JSONArray events = operate.getJSONArray("events");
            // The server knows no event of the job for a while, so the first division fails.
            synchronized (app.server.store()) {
                operate.put("events", new JSONArray());
            }
            // The button is captured now and fired directly for the second choice, without a new
            // lookup.
            Button receiverButton = (Button) app.find("#receiverButton");
            chooseReceiver(app, receivers.getJSONObject(0).getString("fullName"));
            send(app);
            waitForText(app, ".dialog-title", "Thao tác không thành công");
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                ((Button) app.find(".alert").lookup(".dialog-button-bar .button")).fire();
                return null;
            });
            // The next taps must reach the division screen, not the alert.
            app.waitFor("the alert closed", () -> app.find(".alert") == null);
            synchronized (app.server.store()) {
                operate.put("events", events);
            }

            // Second attempt: receiver 1 replaces receiver 0, which was chosen in the failed
            // attempt.
            AppHarness.fx(() -> {
                receiverButton.fire();
                return null;
            });
            pickReceiver(app, receivers.getJSONObject(1).getString("fullName"));
            send(app);
            String userName = app.server.store().findById("users", receivers.getJSONObject(1).getString("userId")).getString("userName");
            // Waits until the name appears. The exact comparison then shows that receiver 0 from
            // the failed attempt was not sent along.
            app.waitFor("the division", () -> app.server.store().findById("jobs", job.get("id")).getJSONArray("handlers").toString().contains(userName));
            assertEquals("[\"" + userName + "\"]", app.server.store().findById("jobs", job.get("id")).getJSONArray("handlers").toString());
        }
    }
}
