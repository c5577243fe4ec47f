package com.dorrira.reflect.handling.views;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.drawerLabel;
import static com.dorrira.ShownNodes.id;
import static com.dorrira.ShownNodes.press;
import static com.dorrira.ShownNodes.pressSend;
import static com.dorrira.ShownNodes.text;
import static com.dorrira.ShownNodes.typeInto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dorrira.AppHarness;
import com.dorrira.ShownNodes;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.views.FileUploadController;
import com.dorrira.filepicker.views.FileUploadTemporaryController;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/**
 * Handling a reflection in progress from its detail: making a record and making a decision, each
 * refused until a picture is attached (here through the camera button, which on a desktop takes a
 * picture of the window), then stored with the uploaded picture.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReflectHandlingJobsTest {

    private AppHarness app;

    @BeforeAll
    void start() throws Exception {
        app = AppHarness.loggedIn(DocumentManager::new);
    }

    @AfterAll
    void stop() throws Exception {
        app.close();
    }

    /** The resolve of reflection 802 (in handling) as the stand-in holds it. */
    private JSONObject resolve() {
        return app.server.store().find("reflects", "reflectId", 802L).optJSONObject("resolve", new JSONObject());
    }

    /** From the drawer's label, reflection 802's detail and its handling list: the named handling. */
    private void openHandling(String name) throws Exception {
        drawerLabel(app, "reflect", "72");
        press(app, "reflection 802", text("#802"));
        await(app, "the detail of 802", id("contentReflectText"));
        press(app, "the handle button", n -> n.getStyleClass().contains("fab-handle"));
        press(app, "the handling " + name, id("handleNameLabel").and(text(name)));
        // The screen resets its form when shown, at the end of the show transition.
        Thread.sleep(1200);
    }

    /** Takes a picture with the camera button and waits for its uploaded row; gives its upload id. */
    private int attachPhoto() throws Exception {
        int before = app.server.store().collection("documentUploads").length();
        press(app, "the camera button", id("attachCameraButton"));
        await(app, "the uploaded picture", n -> n instanceof FileUploadController);
        JSONArray uploads = app.server.store().collection("documentUploads");
        assertEquals(before + 1, uploads.length());
        JSONObject upload = uploads.getJSONObject(before);
        assertEquals("png", upload.getString("extension"));
        return upload.getInt("id");
    }

    private void successClosed() throws Exception {
        press(app, "the message's OK", text("OK"));
        app.waitFor("the reflections again", () -> ShownNodes.first(app, text("#802")) != null);
    }

    @Test
    void aRecordIsRefusedWithoutAPictureThenStoredWithTheCamerasPicture() throws Exception {
        openHandling("Lập biên bản");
        typeInto(app, "recordViolationNumberTextField", "12/BB-VP");
        typeInto(app, "recordViolationContentTextArea", "Lập biên bản vi phạm lấn chiếm vỉa hè");
        typeInto(app, "personReflectTextField", "Nguyễn Văn An");
        pressSend(app);
        await(app, "the refusal", text("Chưa có đa phương tiện đính kèm nào"));
        assertFalse(resolve().has("recordViolationContent"));

        int picture = attachPhoto();
        pressSend(app);
        app.waitFor("the record stored", () -> resolve().has("recordViolationContent"));
        JSONObject record = resolve().getJSONObject("recordViolationContent");
        assertEquals("12/BB-VP", record.getString("recordViolationNumber"));
        assertEquals("Lập biên bản vi phạm lấn chiếm vỉa hè", record.getString("content"));
        assertEquals("Nguyễn Văn An", record.getString("personReflect"));
        assertEquals(picture, record.getJSONArray("fileAttachments").getJSONObject(0).getInt("fileEntryId"));
        successClosed();
        // The detail, opened again, shows the record once: its reused cell is filled anew.
        press(app, "reflection 802", text("#802"));
        await(app, "the record on the detail", text("12/BB-VP"));
        Thread.sleep(1000);
        assertEquals(1, ShownNodes.all(app, text("12/BB-VP").and(n -> n instanceof javafx.scene.control.Label)).size());
    }

    @Test
    void aFailedUploadLeavesNoPlaceholderRow() throws Exception {
        openHandling("Ra quyết định");
        // The network is lost while the picture uploads: its server cannot be reached.
        String server = AppHarness.fx(() -> DocumentManager.OBSERVABLELIST_ACCOUNT.set(0, "http://127.0.0.1:1"));
        try {
            press(app, "the camera button", id("attachCameraButton"));
            await(app, "the failure", text("Tải file lên lỗi"));
        } finally {
            AppHarness.fx(() -> DocumentManager.OBSERVABLELIST_ACCOUNT.set(0, server));
        }
        AppHarness.afterPulses();
        assertNull(ShownNodes.first(app, n -> n instanceof FileUploadTemporaryController));
    }

    @Test
    void aDecisionIsRefusedWithoutAKindThenStoredWithItsKindAndTheCamerasPicture() throws Exception {
        openHandling("Ra quyết định");
        typeInto(app, "decisionNumberTextField", "35/QĐ-XPHC");
        typeInto(app, "decisionContentTextArea", "Phạt tiền và buộc khôi phục hiện trạng");
        pressSend(app);
        await(app, "the refusal", text("Chưa chọn loại quyết định!"));

        JSONObject kind = app.server.store().find("reflectDecisionKinds", "id", 2);
        press(app, "the kinds", n -> n instanceof javafx.scene.control.Button
                && text("Chọn loại quyết định").test(n) && ((javafx.scene.control.Button) n).getOnAction() != null);
        press(app, "the kind", n -> n instanceof javafx.scene.control.Label && text(kind.getString("name")).test(n));
        int picture = attachPhoto();
        pressSend(app);
        app.waitFor("the decision stored", () -> resolve().has("decisionContent"));
        JSONObject decision = resolve().getJSONObject("decisionContent");
        assertEquals("35/QĐ-XPHC", decision.getString("decisionNumber"));
        assertEquals(kind.getString("name"), decision.getString("decisionType"));
        assertEquals("Phạt tiền và buộc khôi phục hiện trạng", decision.getString("content"));
        assertEquals(picture, decision.getJSONArray("fileAttachments").getJSONObject(0).getInt("fileEntryId"));
        successClosed();
    }
}
