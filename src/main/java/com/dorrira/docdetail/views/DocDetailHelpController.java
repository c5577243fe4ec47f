/*
 * Rebuilds a detail view's attachment box on the JavaFX application thread, so the change runs
 * after the caller's current work. A non-empty list fills the box with one entry per file; a null
 * or empty list goes to the no-data helper instead.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.file.model.AttachFile;
import com.dorrira.util.ComponentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.layout.VBox;

public class DocDetailHelpController {

    public static void viewFiles(List<AttachFile> attachFiles, CharmListView<AttachFile, String> attachFileListView, ResourceBundle taskFromDocDetailBundle, VBox attachFileVBox) {
        Platform.runLater(() -> {
            // Keeps only the first child before branching; the non-empty path then clears that one
            // too. Entries are built with their list index, e.g. three files give 0, 1 and 2 in
            // list order.
            if (attachFileVBox.getChildren().size() > 1) {
                attachFileVBox.getChildren().remove(1,attachFileVBox.getChildren().size());
            }

            if (attachFiles != null && !attachFiles.isEmpty()) {
                attachFileVBox.setManaged(true);
                attachFileVBox.setVisible(true);
                attachFileVBox.getChildren().clear();
                ComponentUtils.getCharmListViewVisibility(attachFileListView, new ArrayList<>());
                for (int i = 0; i < attachFiles.size(); i++) {
                    attachFileVBox.getChildren().add(ComponentUtils.createLstAttachFileVBox(attachFiles.get(i), taskFromDocDetailBundle, i));
                }
            } else {
                ComponentUtils.concealVBoxWithNoData(attachFileVBox);
            }
        });
    }
   
}
