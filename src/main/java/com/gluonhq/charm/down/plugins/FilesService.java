package com.gluonhq.charm.down.plugins;

import java.io.File;
import java.util.Optional;

/**
 * Lets the user choose a document from the device; the chosen one is copied and returned as a
 * File.
 */
public interface FilesService {

    /**
     * The file from the last successful pick, if any.
     */
    Optional<File> getFile();

    /**
     * Asks the user to choose a document and waits for the answer.
     */
    Optional<File> loadFile();

    void openFile(String fileName);
}
