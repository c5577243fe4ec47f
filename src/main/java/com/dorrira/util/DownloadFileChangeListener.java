/*
 * Writes a downloaded stream to fileShare, adds one status code to
 * DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE, and then shares the file. A value of 1 means
 * the bytes were saved and -1 means there was no stream or the copy failed. When the change event
 * is handled, it removes the listener held in FileUtils.changeListenerDownloadFileCrcNew from the
 * observable.
 */
package com.dorrira.util;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.DocumentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class DownloadFileChangeListener implements ChangeListener<InputStream> {

    final GluonObservableObject inputStreamGluonConnect;
    final File fileShare;
    final String fileType;

    DownloadFileChangeListener(GluonObservableObject cGluonDownLoadFileCrcNew, File fileShare, String fileType) {
        this.inputStreamGluonConnect = cGluonDownLoadFileCrcNew;
        this.fileShare = fileShare;
        this.fileType = fileType;
    }

    @Override
    public void changed(ObservableValue<? extends InputStream> observable, InputStream oldValue, InputStream newValue) {
        int read;

        // The stream is read from the observable itself, not from newValue.
        if (inputStreamGluonConnect.get() != null) {

            final InputStream inputStream = (InputStream) inputStreamGluonConnect.get();

            // This flag keeps the handler to a single status per event: a failure during close or
            // sharing comes after 1 has been posted, so -1 is not added as well.
            boolean statusPosted = false;

            // The downloadStream alias lets the try close the input even when an exception skips
            // the explicit closes below.
            try (InputStream downloadStream = inputStream; FileOutputStream outputStream = new FileOutputStream(fileShare)) {

                byte[] buffer = new byte[1024];

                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }

                DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.add(Integer.valueOf(1));
                statusPosted = true;

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // Share file
                FileUtils.shareFile(fileShare, fileType);

            } catch (IOException ex) {

                FileUtils.LOG.log(Level.SEVERE, String.format("com.dorrira.util: Error IOException %s", ex.getMessage()));
                // Removes the partial or unshared file after any IOException.
                fileShare.delete();

                if (!statusPosted) {
                    DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.add(Integer.valueOf(-1));
                }
            }

        } else {

            DocumentManager.OBSERVABLELIST_STATUS_DOWNLOADFILE.add(Integer.valueOf(-1));

        }

        // This runs on every path, success, failure or null stream.
        inputStreamGluonConnect.removeListener(FileUtils.changeListenerDownloadFileCrcNew);

    }
}
