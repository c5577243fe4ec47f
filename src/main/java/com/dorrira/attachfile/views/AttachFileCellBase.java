/*
 * Builds in code the layout of one attached-file list cell. It is a single-row grid: the first
 * column holds a small file-type icon and a wrapping title, and the second, fixed-width column
 * holds the signature and download icons. Every node is created and styled in the constructor and
 * then exposed through getters, so the cell controller only sets images, text and visibility.
 */
package com.dorrira.attachfile.views;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class AttachFileCellBase extends VBox {

    protected final GridPane gridPane;
    protected final HBox titleBox;
    protected final ImageView labelImageView;
    protected final Label titleLabel;
    protected final HBox actionBox;
    protected final ImageView showDigitalSignatureImageView;
    protected final ImageView downloadDocumentImageView;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints actionColumnConstraints;
    protected final RowConstraints rowConstraints;

    public AttachFileCellBase() {
        gridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        actionColumnConstraints = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        titleBox = new HBox();
        labelImageView = new ImageView();
        titleLabel = new Label();
        actionBox = new HBox();
        showDigitalSignatureImageView = new ImageView();
        downloadDocumentImageView = new ImageView();

        setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        setPrefWidth(10.0);
        getStyleClass().add("item-attachFileVBox");
        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        actionColumnConstraints.setHalignment(javafx.geometry.HPos.LEFT);
        // Equal min and max widths of 70 pin the action column; two 32-pixel icons plus 5 of
        // spacing need 69, so both fit side by side.
        actionColumnConstraints.setMaxWidth(70.0);
        actionColumnConstraints.setMinWidth(70.0);
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
        titleBox.setAlignment(javafx.geometry.Pos.TOP_LEFT);
        // Fit size with a preserved ratio scales any icon image into a 15 by 15 box without
        // distortion.
        labelImageView.setFitHeight(15.0);
        labelImageView.setFitWidth(15.0);
        // Pick on bounds makes clicks register across the whole image rectangle, including
        // transparent pixels, which matters for the clickable action icons below.
        labelImageView.setPickOnBounds(true);
        labelImageView.setPreserveRatio(true);
        titleLabel.getStyleClass().add("text-titleLabel");
        titleLabel.setText("");
        // Wrapping lets a long generated title grow downward within its column.
        titleLabel.setWrapText(true);
        // titleBox keeps the default column index 0; only actionBox needs an explicit index to
        // land in the second column.
        GridPane.setColumnIndex(actionBox, 1);
        actionBox.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
        actionBox.setSpacing(5.0);
        showDigitalSignatureImageView.setFitHeight(32.0);
        showDigitalSignatureImageView.setFitWidth(32.0);
        showDigitalSignatureImageView.setPickOnBounds(true);
        showDigitalSignatureImageView.setPreserveRatio(true);
        downloadDocumentImageView.setFitHeight(32.0);
        downloadDocumentImageView.setFitWidth(32.0);
        downloadDocumentImageView.setPickOnBounds(true);
        downloadDocumentImageView.setPreserveRatio(true);

        //Setup view
        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(actionColumnConstraints);
        gridPane.getRowConstraints().add(rowConstraints);
        titleBox.getChildren().add(labelImageView);
        titleBox.getChildren().add(titleLabel);
        gridPane.getChildren().add(titleBox);
        actionBox.getChildren().add(showDigitalSignatureImageView);
        actionBox.getChildren().add(downloadDocumentImageView);
        gridPane.getChildren().add(actionBox);
        getChildren().add(gridPane);
    }

    public ImageView getLabelImageView() {
        return labelImageView;
    }

    public Label getTitleLabel() {
        return titleLabel;
    }

    /**
     * download file image view
     *
     * @return the downloadDocumentImageView
     */
    public ImageView getDownloadDocumentImageView() {
        return downloadDocumentImageView;
    }

    /**
     * show signature image view
     *
     * @return the showDigitalSignatureImageView
     */
    public ImageView getShowDigitalSignatureImageView() {
        return showDigitalSignatureImageView;
    }
}
