/*
 * Lets the user pick any openable document through the system chooser and returns a copy of it in
 * the app's cache directory. loadFile checks the storage permissions, and then selectFile
 * registers a result handler on the FX activity, launches the chooser and blocks in a nested event
 * loop keyed on the shared resultFile property. When the chooser returns, the handler copies the
 * content via copyFile, stores the file in resultFile and exits the loop on the FX thread, so
 * loadFile can then read the result. getFile returns that same stored value later without
 * prompting.
 */
package com.gluonhq.charm.down.plugins.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.gluonhq.charm.down.plugins.FilesService;
import com.gluonhq.impl.charm.down.plugins.NestedEventLoopInvoker;
import com.gluonhq.impl.charm.down.plugins.android.PermissionRequestActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javafxports.android.FXActivity;

public class AndroidFilesService implements FilesService {

    private static final int SELECT_FILES = 3;
    
    private static final Logger LOG = Logger.getLogger(AndroidFilesService.class.getName());
    private static final FXActivity ACTIVITY = FXActivity.getInstance();
    
    /**
     * Static, so it is shared by all instances; it is also the key that pairs the nested loop's
     * enter and exit calls.
     */
    private static final ObjectProperty<File> resultFile = new SimpleObjectProperty<>();

    @Override
    public Optional<File> getFile() {
        return Optional.ofNullable(resultFile.get());
    }
    
    private boolean verifyPermissions() {
        boolean cameraEnabled = PermissionRequestActivity.verifyPermissions(new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, 
            Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (!cameraEnabled) {
            LOG.log(Level.WARNING, "Camera disabled");
        }
        return cameraEnabled;
    }

    @Override
    public Optional<File> loadFile() {
        // Without both storage permissions nothing is launched, and an empty result is returned.
        if (!verifyPermissions()) {
            return Optional.empty();
        }
        selectFile();
        return Optional.ofNullable(resultFile.get());
    }
    
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Without an FX activity no chooser is launched, and loadFile reads whatever resultFile
        // already holds.
        if (ACTIVITY == null) {
            LOG.log(Level.WARNING, "FXActivity not found. This service is not allowed when running in background mode or from wearable");
            return;
        }
        ACTIVITY.setOnActivityResultHandler((requestCode, resultCode, data) -> {
            if (requestCode == SELECT_FILES) {
                // resultFile is written only on RESULT_OK, and a null returned by copyFile is
                // stored as well.
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedFileUri = data.getData();
                    File file = copyFile(selectedFileUri);
                    resultFile.set(file);
                }
                // The loop is exited for any result of this request, picked or not, so the blocked
                // caller resumes; runLater puts the exit on the FX thread, where the loop was
                // entered.
                Platform.runLater(() -> {
                    try {
                        NestedEventLoopInvoker.exitNestedEventLoop(resultFile, null);
                    } catch(Exception e) {
                        System.out.println("GalleryActivity: exitNestedEventLoop failed: " + e);
                    }
                });
            }
        });
        // If no installed app handles ACTION_GET_CONTENT, no loop is entered and the method
        // returns at once.
        if (intent.resolveActivity(ACTIVITY.getPackageManager()) != null) {
            ACTIVITY.startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILES);
            try {
                NestedEventLoopInvoker.enterNestedEventLoop(resultFile);
            } catch(Exception e) {
                System.out.println("GalleryActivity: enterNestedEventLoop failed: " + e);
            }
        } else {
            System.out.println("GalleryActivity: resolveActivity failed");
        }
    }

    private String getImageName(Uri fileUri) {

        // Reads DISPLAY_NAME from the first row and closes the cursor afterwards; a null cursor or
        // one with no rows gives the name "error".
        try (Cursor mCursor = ACTIVITY.getContentResolver().query(fileUri, null, null, null, null, null)) {
            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    return baseName(mCursor.getString(mCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                }
            }
        }
        return "error";

    }

    private static String baseName(String displayName) {
        // Keeps only the last path segment, so the copy lands directly in the cache directory:
        // "../docs/a.pdf" becomes "a.pdf", while "dir/.." yields ".." and falls back to "error".
        String name = new File(displayName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return "error";
        }
        return name;
    }

    File copyFile(Uri fileUri) {
        // An existing cache file with the same display name is overwritten, since FileOutputStream
        // truncates it.
        File selectedFile = new File(ACTIVITY.getCacheDir(), getImageName(fileUri));
        try (InputStream is = ACTIVITY.getContentResolver().openInputStream(fileUri);
                OutputStream os = new FileOutputStream(selectedFile);) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex);
            return null;
        } catch (IOException ioex) {
            System.out.println(ioex);
            // A failed copy removes the partly written file before returning null.
            selectedFile.delete();
            return null;
        }
        return selectedFile;
    }

    @Override
    public void openFile(String fileName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
