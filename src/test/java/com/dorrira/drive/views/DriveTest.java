package com.dorrira.drive.views;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.FileUtils;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** The drive: folders are browsed from the stand-in's store and a file is downloaded to storage. */
class DriveTest {

    @Test
    void foldersAreBrowsedAndFilesDownloaded() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("drive");
            app.waitFor("the top folder", () -> labelled(app, "Văn bản năm 2024") != null
                    && labelled(app, "Quy chế làm việc") != null);
            File stored = new File(FileUtils.getDirectory(), "Quy chế làm việc.pdf");
            stored.delete();
            release(labelled(app, "Quy chế làm việc"));
            app.waitFor("the downloaded file", () -> stored.length() > 0);
            assertTrue(new String(Files.readAllBytes(stored.toPath()), "ISO-8859-1").startsWith("%PDF"));
            release(labelled(app, "Văn bản năm 2024"));
            app.waitFor("the folder's files", () -> labelled(app, "Báo cáo quý I") != null
                    && labelled(app, "Quy chế làm việc") == null);
        }
    }
}
