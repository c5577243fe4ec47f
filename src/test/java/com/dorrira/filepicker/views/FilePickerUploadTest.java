/*
 * Checks the home screen's upload path end to end. A temporary folder holding one PDF is set as
 * user.home, the file picker is opened from the dashboard, and the file is chosen and uploaded.
 * The server's "documentUploads" collection and the toast text then show the outcome. The second
 * test makes the upload endpoint answer with code -1 and expects a toast that starts with "Upload
 * failed". user.home is swapped after login and restored in finally.
 */
package com.dorrira.filepicker.views;

import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import stubserver.StubServer;

/**
 * The home screen's upload tile: the file picker lists the files of the public storage (on a
 * desktop, the user's home folder), and the chosen one is uploaded to the server.
 */
class FilePickerUploadTest {

    /**
     * Returns the first visible label with exactly this text, or null on no match or on any
     * exception, so it also works as a poll condition; every ".label" node is cast to Label.
     */
    private static Node label(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> app.findAll(".label").stream()
                    .filter(n -> text.equals(((Label) n).getText()) && n.isVisible()).findFirst().orElse(null));
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    void pickedFileIsUploaded() throws Exception {
        Path home = Files.createTempDirectory("picker-home");
        byte[] content = "%PDF-1.4 bao cao".getBytes();
        Files.write(home.resolve("bao-cao-quy.pdf"), content);
        String userHome = System.getProperty("user.home");
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // Set after login and before the picker opens, so the picker lists the temporary
            // folder.
            System.setProperty("user.home", home.toString());
            pickAndChoose(app);
            // Waits for exactly one upload record; a second record would leave this wait unmet.
            app.waitFor("the upload", () -> app.server.store().collection("documentUploads").length() == 1);
            JSONObject upload = app.server.store().collection("documentUploads").getJSONObject(0);
            assertEquals("bao-cao-quy.pdf", upload.getString("name"));
            // The server keeps the content as Base64, so the expected value is the encoding of the
            // same bytes that were written.
            assertEquals(Base64.getEncoder().encodeToString(content), upload.getString("base64"));
            app.waitFor("the reply shown", () -> app.find(".toast") != null
                    && "Upload success: bao-cao-quy.pdf".equals(((Label) app.find(".toast")).getText()));
        } finally {
            System.setProperty("user.home", userHome);
        }
    }

    @Test
    void failedUploadIsReported() throws Exception {
        Path home = Files.createTempDirectory("picker-home");
        Files.write(home.resolve("bao-cao-quy.pdf"), "%PDF-1.4 bao cao".getBytes());
        String userHome = System.getProperty("user.home");
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            // The server refuses the upload.
            app.server.path(StubServer.HUB + "upload-file", request -> StubServer.Reply.code(-1, "Lỗi máy chủ"));
            System.setProperty("user.home", home.toString());
            pickAndChoose(app);
            app.waitFor("the failure shown", () -> app.find(".toast") != null
                    && ((Label) app.find(".toast")).getText().startsWith("Upload failed"));
        } finally {
            System.setProperty("user.home", userHome);
        }
    }

    /** Opens the picker from the home screen, picks the report and presses the choose button. */
    private static void pickAndChoose(AppHarness app) throws Exception {
        // Releasing the dashboard box is what opens the picker.
        release(app.find("#dashboardVBox"));
        app.waitFor("the file in the picker", () -> label(app, "bao-cao-quy.pdf") != null);
        // Releases the label's parent, so the press lands on the file's row rather than on its
        // text.
        release(AppHarness.fx(() -> label(app, "bao-cao-quy.pdf").getParent()));
        // The choose button must exist and be visible before it is fired.
        app.waitFor("the choose button", () -> app.find(".fab-handle") != null && app.find(".fab-handle").isVisible());
        AppHarness.fx(() -> {
            ((Button) app.find(".fab-handle")).fire();
            return null;
        });
    }
}
