/*
 * Opens the drive screen and checks, through the labels it shows, that folder entries come from
 * the server and that pressing a file entry writes it to the app's storage directory. The second
 * test points the target path at a device that refuses writes. It then expects the download to put
 * -1 into DocumentManager's shared download status list and to leave neither a file nor a link
 * behind.
 */
package com.dorrira.drive.views;

import static com.dorrira.ShownNodes.labelled;
import static com.dorrira.documentmanager.Screens.release;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.util.FileUtils;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import stubserver.StubServer.Reply;

/** The drive: folders are browsed from the stand-in's store and a file is downloaded to storage. */
class DriveTest {

    @Test
    void foldersAreBrowsedAndFilesDownloaded() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("drive");
            app.waitFor("the top folder", () -> labelled(app, "Văn bản năm 2024") != null
                    && labelled(app, "Quy chế làm việc") != null);
            // Deleted first, so that the later length check proves a fresh download.
            File stored = new File(FileUtils.getDirectory(), "Quy chế làm việc.pdf");
            stored.delete();
            release(labelled(app, "Quy chế làm việc"));
            app.waitFor("the downloaded file", () -> stored.length() > 0);
            // ISO-8859-1 maps each byte to one char, so the "%PDF" header is compared byte for
            // byte.
            assertTrue(new String(Files.readAllBytes(stored.toPath()), "ISO-8859-1").startsWith("%PDF"));
            // Opening the folder replaces the top listing: its own file appears and the top-level
            // file's label goes away.
            release(labelled(app, "Văn bản năm 2024"));
            app.waitFor("the folder's files", () -> labelled(app, "Báo cáo quý I") != null
                    && labelled(app, "Quy chế làm việc") == null);
        }
    }

    @Test
    void aDownloadWhoseWriteFailsLeavesNoFileBehind() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            app.open("drive");
            app.waitFor("the top folder", () -> labelled(app, "Quy chế làm việc") != null);
            File stored = new File(FileUtils.getDirectory(), "Quy chế làm việc.pdf");
            stored.delete();
            // The disk is full by the time the file is written: every write to it fails.
            app.server.path("/documents/file/9005", request -> {
                // The link is made inside the handler, after the app has asked for the file, at
                // the exact path it will write to; writes to /dev/full fail with no space left.
                Files.createSymbolicLink(stored.toPath(), Paths.get("/dev/full"));
                return Reply.bytes("%PDF-1.4".getBytes("ISO-8859-1"), "application/pdf");
            });
            // Cleared so that a -1 left over from an earlier download cannot satisfy the wait.
            DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.clear();
            release(labelled(app, "Quy chế làm việc"));
            app.waitFor("the failed download", () -> DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.contains(-1));
            // NOFOLLOW_LINKS checks the link itself; following it would reach /dev/full and report
            // that something exists.
            assertFalse(Files.exists(stored.toPath(), LinkOption.NOFOLLOW_LINKS));
            assertFalse(FileUtils.isFileExitsInStorage(stored.getName(), "pdf"));
        }
    }
}
