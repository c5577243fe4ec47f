package com.dorrira.drive.views;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.FileUtils;
import java.io.File;
import java.nio.file.Files;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import org.junit.jupiter.api.Test;

/** The drive: folders are browsed from the stand-in's store and a file is downloaded to storage. */
class DriveTest {

    private static Label label(Node node, String text) {
        if (node instanceof Label && text.equals(((Label) node).getText())) {
            return (Label) node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Label found = label(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Label shown(AppHarness app, String text) {
        try {
            return AppHarness.fx(() -> label(app.find(".root"), text));
        } catch (Exception e) {
            return null;
        }
    }

    private static void release(Node node) throws Exception {
        AppHarness.fx(() -> {
            Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_RELEASED, 1, 1, 1, 1, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, true, null));
            return null;
        });
    }

    @Test
    void foldersAreBrowsedAndFilesDownloaded() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            app.open("drive");
            app.waitFor("the top folder", () -> shown(app, "Văn bản năm 2024") != null
                    && shown(app, "Quy chế làm việc") != null);
            File stored = new File(FileUtils.getDirectory(), "Quy chế làm việc.pdf");
            stored.delete();
            release(shown(app, "Quy chế làm việc"));
            app.waitFor("the downloaded file", () -> stored.length() > 0);
            assertTrue(new String(Files.readAllBytes(stored.toPath()), "ISO-8859-1").startsWith("%PDF"));
            release(shown(app, "Văn bản năm 2024"));
            app.waitFor("the folder's files", () -> shown(app, "Báo cáo quý I") != null
                    && shown(app, "Quy chế làm việc") == null);
        }
    }
}
