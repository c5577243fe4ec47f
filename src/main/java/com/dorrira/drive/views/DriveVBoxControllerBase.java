/*
 * Builds the node tree of a drive cell in code and exposes each node through a getter so a caller
 * can fill it. A two-column GridPane holds an icon box in column 0. Column 1 holds a VBox with the
 * name label above an HBox of folder and file count labels. The constructor creates every node,
 * configures it, then assembles the tree child by child. The labels start with placeholder text
 * that callers such as DriveVBoxController overwrite.
 */
package com.dorrira.drive.views;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class DriveVBoxControllerBase extends VBox {

    protected final GridPane gridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    protected final VBox fileTypeImageVBox;
    protected final ImageView fileTypeImageView;
    protected final VBox vBox;
    protected final Label nameLabel;
    protected final HBox folderInfoHBox;
    protected final Label folderChildTitleLabel;
    protected final Label folderChildCountLabel;
    protected final Label fileChildLabel;
    protected final Label fileChildCountLabel;

    public DriveVBoxControllerBase() {

        // Style class names here and below take effect only if a stylesheet applied to the scene
        // defines them.
        getStyleClass().add("cellDriveVBox");

        gridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        fileTypeImageVBox = new VBox();
        fileTypeImageView = new ImageView();
        vBox = new VBox();
        nameLabel = new Label();
        folderInfoHBox = new HBox();
        folderChildTitleLabel = new Label();
        folderChildCountLabel = new Label();
        fileChildLabel = new Label();
        fileChildCountLabel = new Label();

        gridPane.getStyleClass().add("gridContentCell");

        columnConstraints.setHgrow(Priority.SOMETIMES);
        // Equal min and max widths pin the first column to 40 pixels, so it does not grow despite
        // SOMETIMES hgrow; the second column takes the remaining width.
        columnConstraints.setMaxWidth(40.0);
        columnConstraints.setMinWidth(40.0);

        columnConstraints0.setHgrow(Priority.SOMETIMES);

        rowConstraints.setVgrow(Priority.SOMETIMES);

        fileTypeImageView.setPickOnBounds(true);
        fileTypeImageView.setPreserveRatio(true);

        // Only the column index is set; the icon box keeps the default column 0, and both sit in
        // row 0, the grid's single row.
        GridPane.setColumnIndex(vBox, 1);
        vBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        vBox.setPrefWidth(10.0);

        nameLabel.setText("");

        folderInfoHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        // Default title texts; DriveVBoxController replaces this one and the file title below with
        // strings from its resource bundle.
        folderChildTitleLabel.setText("Thư mục con:");

        folderChildCountLabel.getStyleClass().add("text-cl-yellow");
        folderChildCountLabel.setText("");

        fileChildLabel.getStyleClass().add("pl20");
        fileChildLabel.setText("Tài liệu: ");

        fileChildCountLabel.getStyleClass().add("text-cl-blue");
        fileChildCountLabel.setText("");

        // Constraints apply by position, so adding columnConstraints first makes it column 0, the
        // fixed 40-pixel column.
        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(columnConstraints0);
        gridPane.getRowConstraints().add(rowConstraints);
        fileTypeImageVBox.getChildren().add(fileTypeImageView);
        gridPane.getChildren().add(fileTypeImageVBox);
        vBox.getChildren().add(nameLabel);
        // Children are added in display order: folder title, folder count, file title, file count.
        folderInfoHBox.getChildren().add(folderChildTitleLabel);
        folderInfoHBox.getChildren().add(folderChildCountLabel);
        folderInfoHBox.getChildren().add(fileChildLabel);
        folderInfoHBox.getChildren().add(fileChildCountLabel);
        vBox.getChildren().add(folderInfoHBox);
        gridPane.getChildren().add(vBox);
        getChildren().add(gridPane);

    }

	/**
	 * Getters return the live nodes held in the fields, so edits through them change this cell
	 * directly.
	 */
	public GridPane getGridPane() {
		return gridPane;
	}

	public ColumnConstraints getColumnConstraints() {
		return columnConstraints;
	}

	public ColumnConstraints getColumnConstraints0() {
		return columnConstraints0;
	}

	public RowConstraints getRowConstraints() {
		return rowConstraints;
	}

	public VBox getFileTypeImageVBox() {
		return fileTypeImageVBox;
	}

	public ImageView getFileTypeImageView() {
		return fileTypeImageView;
	}

	public VBox getvBox() {
		return vBox;
	}

	public Label getNameLabel() {
		return nameLabel;
	}

	public HBox getFolderInfoHBox() {
		return folderInfoHBox;
	}

	public Label getFolderChildTitleLabel() {
		return folderChildTitleLabel;
	}

	public Label getFolderChildCountLabel() {
		return folderChildCountLabel;
	}

	public Label getFileChildLabel() {
		return fileChildLabel;
	}

	public Label getFileChildCountLabel() {
		return fileChildCountLabel;
	}

    
}
