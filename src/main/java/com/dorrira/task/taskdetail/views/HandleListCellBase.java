/*
 * Builds a list-cell layout in code: a vertical box with the handleCellView style class holds one
 * left-aligned horizontal row, with an icon followed by a name label; the getters expose these
 * nodes so callers can set the image and text.
 */
package com.dorrira.task.taskdetail.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class HandleListCellBase extends VBox {

    protected final HBox handleCellHBox = new HBox();
    protected final ImageView handleIconImageView = new ImageView();
    protected final Label handleNameLabel = new Label();

    public HandleListCellBase() {

        setAlignment(Pos.CENTER_LEFT);
        setPrefHeight(45.0);
        setPrefWidth(10.0);
        getStyleClass().add("handleCellView");

        handleCellHBox.setAlignment(Pos.CENTER_LEFT);
        handleCellHBox.setSpacing(12.0);

        // Only the width is fixed; because the ratio is preserved, the icon's height follows from
        // the image's own aspect.
        handleIconImageView.setFitWidth(20.0);
        handleIconImageView.setPickOnBounds(true);
       handleIconImageView.setPreserveRatio(true);
        handleCellHBox.getChildren().add(handleIconImageView);

        handleCellHBox.getChildren().add(handleNameLabel);

          
        getChildren().add(handleCellHBox);

    }

    public HBox getHandleCellHBox() {
        return handleCellHBox;
    }

    public ImageView getHandleIconImageView() {
        return handleIconImageView;
    }

    public Label getHandleNameLabel() {
        return handleNameLabel;
    }
    
    
}
