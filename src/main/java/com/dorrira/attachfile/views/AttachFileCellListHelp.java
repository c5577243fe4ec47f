package com.dorrira.attachfile.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.display.views.DisplayController;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.FileUtils;
import com.dorrira.util.ImageUtil;

import java.io.IOException;
import java.util.List;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * Shows at most two attached files of a list cell in fixed slots, plus a "+N" label that opens a
 * dialog with the whole list. A slot's id holds "crcValue.type" and the url joined by "#%%#".
 */
public class AttachFileCellListHelp {

    /**
     * A release on a slot opens a PDF in the display dialog and downloads any other file.
     */
    public static void viewFiles(List<AttachFile> attachFiles, HBox file1HBox, HBox file2HBox,
            Label fileMoreLabel, ImageView file1Image, Label file1Label, ImageView file2Image, Label file2Label) {
        fillSlots(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
        if (attachFiles == null || attachFiles.isEmpty()) {
            return;
        }
        file1HBox.setOnMouseReleased(event -> {
            event.consume();
            checkFileViewOrDownload(attachFiles.get(0), file1HBox);
        });
        file2HBox.setOnMouseReleased(event -> {
            event.consume();
            checkFileViewOrDownload(attachFiles.get(1), file2HBox);
        });
        fileMoreLabel.setOnMouseReleased(event -> {
            event.consume();
            createDialogShowAttachFiles(attachFiles);
        });
        ComponentUtils.statusDowloadFile();
    }

    /**
     * For lists shown without a signed-in session: a release on a slot only downloads the file,
     * it never opens the display dialog, which reads the file through the signed-in services.
     */
    public static void viewAndDownLoadFilesNoAuthentic(List<AttachFile> attachFiles, HBox file1HBox,
            HBox file2HBox, Label fileMoreLabel, ImageView file1Image, Label file1Label, ImageView file2Image,
            Label file2Label) {
        fillSlots(attachFiles, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);
        if (attachFiles == null || attachFiles.isEmpty()) {
            return;
        }
        file1HBox.setOnMouseReleased(event -> {
            event.consume();
            downloadFile(attachFiles.get(0), file1HBox);
        });
        file2HBox.setOnMouseReleased(event -> {
            event.consume();
            downloadFile(attachFiles.get(1), file2HBox);
        });
        fileMoreLabel.setOnMouseReleased(event -> {
            event.consume();
            createDialogShowAttachFiles(attachFiles);
        });
        ComponentUtils.statusDowloadFile();
    }

    /**
     * A null or empty list hides all slots and takes them out of the layout.
     */
    private static void fillSlots(List<AttachFile> attachFiles, HBox file1HBox, HBox file2HBox,
            Label fileMoreLabel, ImageView file1Image, Label file1Label, ImageView file2Image, Label file2Label) {
        int sizeOfFile = attachFiles == null ? 0 : attachFiles.size();
        fillSlot(sizeOfFile > 0 ? attachFiles.get(0) : null, file1HBox, file1Image, file1Label);
        fillSlot(sizeOfFile > 1 ? attachFiles.get(1) : null, file2HBox, file2Image, file2Label);
        boolean more = sizeOfFile > 2;
        fileMoreLabel.setManaged(more);
        fileMoreLabel.setVisible(more);
        if (more) {
            // Counts the files beyond the two shown, so five files give "+3".
            fileMoreLabel.setText("+" + String.valueOf(sizeOfFile - 2));
        }
    }

    private static void fillSlot(AttachFile file, HBox fileHBox, ImageView fileImage, Label fileLabel) {
        fileHBox.setManaged(file != null);
        fileHBox.setVisible(file != null);
        if (file != null) {
            fileHBox.setId(String.valueOf(file.getCrcValue() + "." + file.getType() + "#%%#" + file.getUrl()));
            fileImage.setImage(ImageUtil.setFileTypeIcon(file.getName(), file.getType()));
            fileLabel.setText(file.getName());
        }
    }

    /**
     * A PDF opens in the display dialog; any other file is downloaded unless it is already in
     * storage.
     */
    protected static void checkFileViewOrDownload(AttachFile attachFile, HBox fileHBox) {
        if (attachFile.getType() != null && attachFile.getType().toLowerCase().equals("pdf")) {
            String[] arr = fileHBox.getId().split("#%%#");
            ServiceCache.setKeyValue("titleFileEntryId", attachFile.getName());
            ServiceCache.setKeyValue("fileURL", attachFile.getUrl());
            ServiceCache.setKeyValue("fileType", attachFile.getType());
            ComponentUtils.createDiaLogScreen(DisplayController.WIEW_AND_SIGNAL, attachFile.getFileEntryId(),
                    arr.length > 1 ? arr[1] : attachFile.getUrl());
        } else {
            downloadFile(attachFile, fileHBox);
        }
    }

    private static void downloadFile(AttachFile attachFile, HBox fileHBox) {
        String[] arr = fileHBox.getId().split("#%%#");
        String fileName = arr[0];
        String urlPath = arr.length > 1 ? arr[1] : attachFile.getUrl();
        if (!FileUtils.isFileExitsInStorage(fileName, attachFile.getType())) {
            FileUtils.downloadFileCrc(fileName, urlPath, attachFile.getType());
        }
    }

    /**
     * Opens a dialog listing every file of the list, each with its own download icon.
     */
    protected static void createDialogShowAttachFiles(List<AttachFile> attachFiles) {
        DialogShowAttachFileController controller = new DialogShowAttachFileController();
        FXMLLoader fxmlLoader = controller.getFXMLLoader();
        try {
            View view = fxmlLoader.load();
            controller = fxmlLoader.getController();
            Dialog<View> dialog = new Dialog<>(true);
            dialog.setContent(view);
            controller.setDataForItemFileInDialog(dialog, attachFiles);
            // showAndWait blocks, so it runs after the current event handler has returned.
            Platform.runLater(() -> dialog.showAndWait());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
