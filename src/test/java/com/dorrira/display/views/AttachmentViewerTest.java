package com.dorrira.display.views;

import static com.dorrira.ShownNodes.await;
import static com.dorrira.ShownNodes.first;
import static com.dorrira.ShownNodes.openTask;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorrira.AppHarness;
import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.pdfviewer.model.PdfImageView;
import com.dorrira.pdfviewer.model.PdfPagePane;
import com.dorrira.pdfviewer.model.PdfTextFieldVni;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * A task's attachments in its detail screen: the PDF opens in the viewer with the pages the
 * stand-in renders from the stored file, and the signature is placed and sent from there.
 */
class AttachmentViewerTest {

    /** Opens the detail of seeded incoming task 101 as its row does, and waits for its attachment. */
    private static void openAttachments(AppHarness app) throws Exception {
        openTask(app, 101);
        app.waitFor("the attachment", () -> first(app, AttachmentViewerTest::isFileLabel) != null);
    }

    /** Opens the attached PDF in the viewer and waits for its two pages. */
    private static void openPdf(AppHarness app) throws Exception {
        openAttachments(app);
        release(first(app, AttachmentViewerTest::isFileLabel));
        app.waitFor("the two pages of the file", () -> pages(app) == 2);
    }

    /** File 9001 as task 101 carries it. */
    private static JSONObject attached(AppHarness app) {
        JSONArray files = app.server.store().findById("tasks", 101).getJSONArray("attachFile");
        for (int i = 0; i < files.length(); i++) {
            if (files.getJSONObject(i).getLong("fileEntryId") == 9001) {
                return files.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean isFileLabel(Node n) {
        return n instanceof Label && ((Label) n).getText() != null && ((Label) n).getText().startsWith("15-CV-VP");
    }

    private static int pages(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                Node view = app.find("#pdfView");
                return view == null ? 0 : ((PdfImageView) view).getTotalPagesNumber();
            });
        } catch (Exception e) {
            return 0;
        }
    }

    private static String toast(AppHarness app) {
        Node toast = app.find(".toast");
        return toast == null ? null : ((Label) toast).getText();
    }

    private static JSONArray signings(AppHarness app) {
        return app.server.store().collection("documentSignings");
    }

    @Test
    void attachedPdfOpensWithItsPages() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openPdf(app);
            // The page and sign buttons read as words, not as the keys the screen names them by.
            assertEquals("[Trang đầu, Trang cuối, Ký, Ký nhanh]", java.util.stream.Stream.of("#firstPageButton", "#lastPageButton",
                    "#signButton", "#fastSignButton").map(id -> ((javafx.scene.control.Button) app.find(id)).getText()).toList().toString());
        }
    }

    /** A file whose type is stored in upper case still opens in the viewer from its title. */
    @Test
    void upperCasePdfOpensToo() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            attached(app).put("type", "PDF");
            openPdf(app);
        }
    }

    /** A file stored without a URL still gets its row in the detail. */
    @Test
    void fileWithoutUrlIsListed() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            attached(app).put("url", "");
            openAttachments(app);
        }
    }

    /** The tax program shows the task through its own detail screen and cells. */
    @Test
    void taxProgramOpensTheAttachedPdf() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentApplication::new)) {
            openPdf(app);
        }
    }

    /** The signature goes where the file asks for it (page 2), and the stored file is signed there. */
    @Test
    void signatureIsPlacedAndSent() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openAttachments(app);
            int version = app.server.store().find("documentFiles", "fileEntryId", 9001).getInt("version");
            release(app.find("#showDigitalSignatureImageView"));
            app.waitFor("the sign button", () -> pages(app) == 2 && !app.find("#signButton").isDisabled());
            release(app.find("#signButton"));
            app.waitFor("the signing", () -> signings(app).length() == 1);
            JSONObject signing = signings(app).getJSONObject(0);
            assertEquals(2, signing.getInt("page"));
            assertEquals(400, signing.getDouble("cx"), 1);
            assertEquals(200, signing.getDouble("cy"), 1);
            assertEquals(version + 1, app.server.store().find("documentFiles", "fileEntryId", 9001).getInt("version"));
            app.waitFor("the reply shown", () -> "Ký số thành công".equals(toast(app)) && app.find("#pdfView") == null);
        }
    }

    /** A refused signing is told as a failure and signs nothing. */
    @Test
    void refusedSigningSignsNothing() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openAttachments(app);
            release(app.find("#showDigitalSignatureImageView"));
            app.waitFor("the sign button", () -> pages(app) == 2 && !app.find("#signButton").isDisabled());
            app.server.store().remove("documentFiles", "fileEntryId", 9001);
            release(app.find("#signButton"));
            app.waitFor("the failure shown", () -> "Thao tác thất bại".equals(toast(app)));
            assertEquals(0, signings(app).length());
        }
    }

    private static void mouse(Node node, javafx.event.EventType<MouseEvent> type, double x, double y) throws Exception {
        AppHarness.fx(() -> {
            Event.fireEvent(node, new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1, false, false, false, false,
                    true, false, false, true, false, true, null));
            return null;
        });
    }

    /** A stroke drawn on the first page with the brush is saved into the stored file, which then shows once. */
    @Test
    void drawnNoteIsSavedIntoTheFile() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openPdf(app);
            int version = app.server.store().find("documentFiles", "fileEntryId", 9001).getInt("version");
            release(app.find("#brushImageView"));
            Node page = first(app, n -> n instanceof PdfPagePane);
            mouse(page, MouseEvent.MOUSE_PRESSED, 100, 100);
            mouse(page, MouseEvent.DRAG_DETECTED, 100, 100);
            mouse(page, MouseEvent.MOUSE_DRAGGED, 150, 120);
            mouse(page, MouseEvent.MOUSE_DRAGGED, 200, 140);
            mouse(page, MouseEvent.MOUSE_RELEASED, 200, 140);
            release(app.find("#saveImageView"));
            app.waitFor("the saved note", () -> "Thao tác thành công".equals(toast(app)));
            JSONObject file = app.server.store().find("documentFiles", "fileEntryId", 9001);
            assertEquals(1, file.getInt("notes"));
            assertEquals(version + 1, file.getInt("version"));
            // The file reloads from the server and shows its two pages once.
            app.waitFor("the reloaded file", () -> {
                Node shown = first(app, n -> n instanceof PdfPagePane);
                return pages(app) == 4 || shown != null && shown != page && pages(app) == 2;
            });
            assertEquals(2, pages(app));
        }
    }

    /** Notes handed to the display service's document update are saved into the stored file. */
    @Test
    void documentUpdateSavesTheNotes() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            javax.json.JsonArray strokes = javax.json.Json.createArrayBuilder().add(javax.json.Json.createObjectBuilder()
                    .add("pageNumber", 1).add("points", javax.json.Json.createArrayBuilder().add(10).add(10).add(60).add(40))).build();
            AppHarness.fx(() -> new com.dorrira.modeldisplay.service.DisplayService().updateDocument(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0),
                    "admin", "123456", "00", "000003", 9001, strokes, javax.json.Json.createArrayBuilder().build(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)));
            app.waitFor("the saved note", () -> app.server.store().find("documentFiles", "fileEntryId", 9001).optInt("notes") == 1);
        }
    }

    /** A note edited a second time is saved once, with its last text. */
    @Test
    void noteEditedAgainIsSavedOnce() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openPdf(app);
            release(app.find("#noteImageView"));
            Node page = first(app, n -> n instanceof PdfPagePane);
            javafx.geometry.Point2D at = AppHarness.fx(() -> page.localToScene(100, 100));
            mouse(page, MouseEvent.MOUSE_PRESSED, at.getX(), at.getY());
            mouse(page, MouseEvent.MOUSE_RELEASED, at.getX(), at.getY());
            Node note = await(app, "the note field", n -> n instanceof PdfTextFieldVni);
            for (String text : new String[] {"Ghi chú", "Ghi chú đã sửa"}) {
                AppHarness.fx(() -> {
                    note.requestFocus();
                    ((PdfTextFieldVni) note).setText(text);
                    page.requestFocus();
                    return null;
                });
            }
            release(app.find("#saveImageView"));
            app.waitFor("the saved note", () -> "Thao tác thành công".equals(toast(app)));
            assertEquals(1, app.server.store().find("documentFiles", "fileEntryId", 9001).getInt("notes"));
        }
    }

    /** Saving with nothing drawn is refused by the server and told as a failure. */
    @Test
    void savingWithoutNotesFails() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            openPdf(app);
            release(app.find("#saveImageView"));
            app.waitFor("the failure", () -> "Thao tác thất bại".equals(toast(app)));
            assertEquals(0, app.server.store().find("documentFiles", "fileEntryId", 9001).optInt("notes"));
        }
    }
}
