package com.dorrira.docrelease.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyUtils;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.autocompletion.AutoCompleteTextFieldVni;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The release of an outgoing document (seeded draft of task 103): shown, then released from a book. */
class DocReleaseTest {

    private static void open(AppHarness app) throws Exception {
        AppHarness.fx(() -> {
            ServiceCache.setKeyValue("task_id", "103");
            ServiceCache.setKeyValue("resourceCodeId", "1");
            ServiceCache.setKeyValue("IsNotificatinView", "false");
            ServiceCache.setKeyValue("workflowTransitionId", "18");
            ServiceCache.setKeyValue("workflowTransition_name", "Phát hành văn bản");
            return null;
        });
        app.open("task_handling_doc_release");
        app.waitFor("the release number", () -> "1/BC-TCCB".equals(text(app, "#symbolTextField")));
    }

    private static String text(AppHarness app, String selector) {
        Node node = app.find(selector);
        if (node instanceof Label) {
            return ((Label) node).getText();
        }
        return node instanceof TextInputControl ? ((TextInputControl) node).getText() : null;
    }

    private static JSONArray releases(AppHarness app) {
        return app.server.store().collection("documentDocReleases");
    }

    @Test
    @SuppressWarnings("unchecked")
    void releasedFromTheChosenBook() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            open(app);
            assertEquals("Nguyễn Văn An - Văn phòng", text(app, "#userSignDataLabel"));
            // The field offers the outgoing books only.
            app.waitFor("the books", () -> "[Sổ văn bản đi, Sổ văn bản đi nội bộ]".equals(
                    new java.util.ArrayList<>(StatisticBodyUtils.observableListDocBooks).toString()));
            AppHarness.fx(() -> {
                DocType book = StatisticBodyUtils.observableListDocBooks.get(0);
                ((AutoCompleteTextFieldVni<DocType>) app.find("#bookAutoCompleteTextField")).valueProperty().set(book);
                return null;
            });
            app.click(".fab-handle");
            app.waitFor("the release", () -> releases(app).length() == 1);
            JSONObject release = releases(app).getJSONObject(0);
            assertEquals(2, release.getLong("docBookId"));
            assertEquals("1/BC-TCCB", release.getString("publishNumberFull"));
            assertEquals(9004, release.getJSONArray("attachFiles").getJSONObject(0).getLong("id"));
        }
    }

    /** Without a book the release is refused and the send button comes back. */
    @Test
    void refusedWithoutABook() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            open(app);
            app.click(".fab-handle");
            app.waitFor("the error", () -> app.find(".alert") != null && app.find(".fab-handle") != null);
            assertEquals(0, releases(app).length());
        }
    }
}
