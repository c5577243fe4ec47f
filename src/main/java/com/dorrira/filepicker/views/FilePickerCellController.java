/*
 * Shows one file row in a list cell whose controls are built once and reused for each item the
 * cell receives. updateItem copies the file's state into them, and the release handler passes the
 * current item's id to the controller setter picked by the tab type.
 */
package com.dorrira.filepicker.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.util.ImageUtil;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * List cell of the file picker: a check box, the file type icon and the file name, built in code.
 * A release on the row toggles the file in the list of the cell's tab through the controller,
 * which refuses a check past the maximum and redraws the list.
 */
public class FilePickerCellController extends CharmListCell<AttachFile> {

    private final FilePickerController filePickerController;
    private final int typeTab;

    private final HBox rowHBox;
    private final CheckBox fileCheckBox;
    private final ImageView fileTypeImageView;
    private final Label fileNameLabel;

    /**
     * Tracks the file now shown, so the one handler set in the constructor acts on whatever the
     * recycled cell holds; it is null on an empty row.
     */
    private AttachFile item;

    public FilePickerCellController(FilePickerController filePickerController, int typeTab) {
        this.filePickerController = filePickerController;
        this.typeTab = typeTab;

        fileCheckBox = new CheckBox();
        // The check mark follows the item's state; only the row handler changes it.
        fileCheckBox.setMouseTransparent(true);
        fileCheckBox.setFocusTraversable(false);
        fileTypeImageView = new ImageView();
        fileTypeImageView.setFitHeight(32.0);
        fileTypeImageView.setFitWidth(32.0);
        fileTypeImageView.setPreserveRatio(true);
        fileNameLabel = new Label();
        fileNameLabel.setWrapText(true);
        fileNameLabel.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(fileNameLabel, Priority.ALWAYS);
        rowHBox = new HBox(10.0, fileCheckBox, fileTypeImageView, fileNameLabel);
        rowHBox.setAlignment(Pos.CENTER_LEFT);
        // A small preferred width keeps a long name from widening the row, and with wrapText on,
        // the label wraps to the width it is given.
        rowHBox.setPrefWidth(10.0);
        rowHBox.getStyleClass().add("item-filePickerHBox");

        rowHBox.setOnMouseReleased(event -> {
            // The release is consumed here so it does not also reach the cell or the list.
            event.consume();
            if (item != null) {
                toggle(item.getId());
            }
        });
        setText(null);
    }

    @Override
    public void updateItem(AttachFile item, boolean empty) {
        super.updateItem(item, empty);
        // An emptied cell drops its item, so a later release on it does nothing.
        if (item == null || empty) {
            this.item = null;
            setGraphic(null);
        } else {
            this.item = item;
            // The check box is reset from the item every time, or a reused cell would keep the
            // previous file's check mark.
            fileCheckBox.setSelected(item.isChecked());
            fileTypeImageView.setImage(ImageUtil.setFileTypeIcon(item.getName(), item.getFileExtension()));
            fileNameLabel.setText(item.getName());
            setGraphic(rowHBox);
        }
    }

    private void toggle(long idFile) {
        // For example, with typeTab TYPE_TAB_WORD, a release on file id 7 calls
        // setFileWordChoosed(7), and a value matching no case goes to setFileAllChoosed.
        switch (typeTab) {
            case FilePickerController.TYPE_TAB_PDF:
                filePickerController.setFilePDFChoosed(idFile);
                break;
            case FilePickerController.TYPE_TAB_WORD:
                filePickerController.setFileWordChoosed(idFile);
                break;
            case FilePickerController.TYPE_TAB_EXCEL:
                filePickerController.setFileExcelChoosed(idFile);
                break;
            case FilePickerController.TYPE_TAB_OTHER:
                filePickerController.setFileOtherChoosed(idFile);
                break;
            default:
                filePickerController.setFileAllChoosed(idFile);
                break;
        }
    }
}
