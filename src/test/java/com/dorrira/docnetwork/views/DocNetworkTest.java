/*
 * Exercises the network-document screens for task 102 against the harness's in-memory server
 * store. openFor logs in as admin and writes the task id, resource code, notification flag and
 * transition name into ServiceCache on the FX thread, and only then opens the view. The taking
 * flow picks a book and a type through choose, waits for the computed symbol, and presses the
 * floating action. The checks then read the documentDocNetworkTaken, documentDocNetworkDeleted and
 * documentDocNetworks collections and the task's action list. A refusal that needs a reason, and
 * the order of the success alert before the task list, are driven the same way.
 */
package com.dorrira.docnetwork.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextInputControl;
import javafx.stage.Window;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

/**
 * The incoming network document of a task (seeded for task 102): taken into a book with the number
 * the stand-in counts, or refused with a reason.
 */
class DocNetworkTest {

    private static void openFor(AppHarness app, String view) throws Exception {
        app.loginAsAdmin();
        // The cache entries are written before app.open, so they are already in place when the
        // view is built. The transition name is the same string as the view being opened.
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("task_id", "102");
            ServiceCache.setKeyValue("resourceCodeId", "1");
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("workflowTransition_name", view);
            return null;
        });
        app.open(view);
    }

    /**
     * Reads Labels and text inputs alike, so one helper serves the data labels, the symbol field
     * and the toast. Any other node type, or no match, yields null.
     */
    private static String text(AppHarness app, String selector) {
        Node node = app.find(selector);
        if (node instanceof Label) {
            return ((Label) node).getText();
        }
        return node instanceof TextInputControl ? ((TextInputControl) node).getText() : null;
    }

    private static String toast(AppHarness app) {
        return text(app, ".toast");
    }

    /**
     * Mimics a pick from the suggestions: it sets both the visible text and the value property to
     * a new DocType that carries only the given id and name. The unchecked cast is needed because
     * find returns a plain Node.
     */
    @SuppressWarnings("unchecked")
    private static void choose(AppHarness app, String selector, long id, String name) throws Exception {
        AppHarness.fx(() -> {
            AutoCompleteTextFieldVni<DocType> field = (AutoCompleteTextFieldVni<DocType>) app.find(selector);
            DocType type = new DocType();
            type.setId(id);
            type.setName(name);
            field.setText(name);
            field.valueProperty().set(type);
            return null;
        });
    }

    private static java.util.List<DocType> books() {
        // Copies the shared observableListDocBooks, so the waits compare and index a snapshot
        // instead of a list that can change while it is read.
        return new java.util.ArrayList<>(StatisticBodyUtils.observableListDocBooks);
    }

    private static JSONArray store(AppHarness app, String collection) {
        return app.server.store().collection(collection);
    }

    /** Whether task 102 still offers taking or refusing a network document (transitions 26, 27). */
    private static boolean offersNetworkActions(AppHarness app) {
        // toList turns the JSON ids into boxed Java numbers, and contains(26) compares them as
        // Integer.
        java.util.List<Object> actions = app.server.store().findById("tasks", 102).getJSONArray("actions").toList();
        return actions.contains(26) || actions.contains(27);
    }

    /** The types the type field suggests for "o", typed anew. */
    private static java.util.List<String> typesFor(AppHarness app) {
        // Clearing the field and then typing "o" makes it register a fresh change even if it
        // already held "o". The suggestions are collected from every showing ContextMenu owned by
        // this field. Any failure, such as the field not existing yet, returns an empty list so
        // the caller's wait simply retries.
        try {
            return AppHarness.fx(() -> {
                TextInputControl field = (TextInputControl) app.find("#typeAutoCompleteTextField");
                field.setText("");
                field.setText("o");
                return Window.getWindows().stream().filter(w -> w instanceof ContextMenu && w.isShowing() && ((ContextMenu) w).getOwnerNode() == field)
                        .flatMap(w -> ((ContextMenu) w).getItems().stream().map(MenuItem::getText)).toList();
            });
        } catch (Exception e) {
            return java.util.List.of();
        }
    }

    @Test
    void takenIntoTheBookWithTheNextNumber() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            openFor(app, "task_handling_doc_docnetwork");
            app.waitFor("the original document", () -> "Trần Thị Bình".equals(text(app, "#userSignDataLabel")));
            // The field offers the incoming books only.
            app.waitFor("the books", () -> "[Sổ văn bản đến 2026, Sổ văn bản đến mật]".equals(books().toString()));
            // Picks the first offered book, which the wait above has fixed.
            choose(app, "#bookAutoCompleteTextField", books().get(0).getId(), books().get(0).getName());
            // The type field offers the types of the chosen book only.
            app.waitFor("the book's types", () -> java.util.List.of("Công văn", "Thông báo").equals(typesFor(app)));
            // Type id 2 is set directly; it is not taken from the suggestions just checked.
            choose(app, "#typeAutoCompleteTextField", 2, "Quyết định");
            // The symbol field fills with 1/QĐ only once both a book and a type are set.
            app.waitFor("the number", () -> "1/QĐ".equals(text(app, "#symbolTextField")));
            app.click(".fab-handle");
            app.waitFor("the document taken", () -> store(app, "documentDocNetworkTaken").length() == 1);
            assertEquals("1/QĐ", store(app, "documentDocNetworkTaken").getJSONObject(0).getString("docNumberFull"));
            assertEquals(9003, store(app, "documentDocNetworkTaken").getJSONObject(0).getJSONArray("attachFiles")
                    .getJSONObject(0).getLong("id"));
            // Besides the taken record with that number and attached file 9003, the network
            // document for job 102 must be gone from the store.
            assertNull(app.server.store().find("documentDocNetworks", "jobId", 102));
            // The task must also stop offering transitions 26 and 27.
            assertFalse(offersNetworkActions(app));
        }
    }

    @Test
    void notTakenWithoutABook() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            openFor(app, "task_handling_doc_docnetwork");
            app.waitFor("the original document", () -> "Trần Thị Bình".equals(text(app, "#userSignDataLabel")));
            app.click(".fab-handle");
            // Pressing the floating action without a book shows a toast and must store nothing.
            app.waitFor("the refusal", () -> "Chọn sổ văn bản".equals(toast(app)));
            assertEquals(0, store(app, "documentDocNetworkTaken").length());
        }
    }

    @Test
    void refusedOnlyWithAReason() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            openFor(app, "task_handling_delete_doc_docnetwork");
            app.waitFor("the screen", () -> app.find(".fab-handle") != null);
            app.click(".fab-handle");
            // The first press, with no reason typed, must be refused and record no deletion.
            app.waitFor("the refusal", () -> "Nhập lý do".equals(toast(app)));
            assertEquals(0, store(app, "documentDocNetworkDeleted").length());
            Thread.sleep(1100);
            app.type("#deleteDocNetworkTextField", "Gửi nhầm đơn vị");
            app.click(".fab-handle");
            app.waitFor("the document refused", () -> store(app, "documentDocNetworkDeleted").length() == 1);
            // The stored reason must match the typed text exactly, and the network document must
            // leave the store just as it does when the document is taken.
            assertEquals("Gửi nhầm đơn vị", store(app, "documentDocNetworkDeleted").getJSONObject(0).getString("reason"));
            assertNull(app.server.store().find("documentDocNetworks", "jobId", 102));
            assertFalse(offersNetworkActions(app));
        }
    }

    /** The success alert stays over the form until it is closed; only then does the task list open. */
    @Test
    void taskListOpensOnceTheSuccessAlertIsClosed() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            openFor(app, "task_handling_doc_docnetwork");
            app.waitFor("the original document", () -> "Trần Thị Bình".equals(text(app, "#userSignDataLabel")));
            app.waitFor("the books", () -> !books().isEmpty());
            choose(app, "#bookAutoCompleteTextField", books().get(0).getId(), books().get(0).getName());
            choose(app, "#typeAutoCompleteTextField", 2, "Quyết định");
            app.waitFor("the number", () -> "1/QĐ".equals(text(app, "#symbolTextField")));
            app.click(".fab-handle");
            app.waitFor("the success alert", () -> app.find(".alert") != null);
            // After a one-second pause the task list must still be absent and the form still
            // present. This shows that the open alert holds back the move to the list.
            Thread.sleep(1000);
            assertNull(app.find("#taskListView"));
            assertNotNull(app.find("#symbolTextField"));
            AppHarness.afterPulses();
            AppHarness.fx(() -> {
                ((javafx.scene.control.ButtonBase) app.find(".alert").lookup(".dialog-button-bar .button")).fire();
                return null;
            });
            app.waitFor("the task list", () -> app.find("#taskListView") != null);
        }
    }
}
