/*
 * Builds in code a three-column grid row for one receiver: a 24-pixel icon in a styled box on the
 * left, a name label over a job-title label in the middle, and a 15-pixel remove icon on the
 * right. Both labels show placeholder text until a caller sets them. The nodes are fixed at
 * construction and exposed through getters, so images, text and click handlers are supplied from
 * outside.
 */
package com.dorrira.task.taskhandling.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class ReceiverCellBase extends GridPane {

    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final VBox checkMainVBox = new VBox();
    protected final ImageView mainImageView = new ImageView();
    protected final VBox vBox = new VBox();
    protected final Label receiverNameLabel = new Label();
    protected final Label receiverJobTitleLabel = new Label();
    protected final ImageView removeImageView = new ImageView();

    public ReceiverCellBase() {

        getStyleClass().add("grp-receiverGridPane");

        // The outer columns never grow, so any spare width goes to the middle text column, whose
        // 10-pixel preferred width lets long names wrap rather than widen the row.
        columnConstraints.setHgrow(javafx.scene.layout.Priority.NEVER);

        columnConstraints0.setHgrow(Priority.SOMETIMES);
        columnConstraints0.setPrefWidth(10.0);

        columnConstraints1.setHgrow(Priority.NEVER);

        // Rows prefer 30 pixels, may shrink to 10, and take a share of spare height when the grid
        // is taller.
        rowConstraints.setMinHeight(10.0);
        rowConstraints.setPrefHeight(30.0);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        checkMainVBox.getStyleClass().add("im-checkMain");

        // The icon is scaled to fit a 24 by 24 box with its aspect ratio kept, so a non-square
        // image ends up shorter along one side.
        mainImageView.setFitHeight(24.0);
        mainImageView.setFitWidth(24.0);
        // Clicks anywhere within the icon's bounds hit it, including on transparent pixels.
        mainImageView.setPickOnBounds(true);
        mainImageView.setPreserveRatio(true);

        // Column 1 is the growing middle column; the icon box has no index set and stays in column
        // 0.
        GridPane.setColumnIndex(vBox, 1);
        vBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);

        receiverNameLabel.getStyleClass().add("text-personNameLabel-sub");
        receiverNameLabel.setText("Label");
        receiverNameLabel.setWrapText(true);

        receiverJobTitleLabel.getStyleClass().add("text-personJobTitleLabel-sub");
        receiverJobTitleLabel.setText("Label");
        receiverJobTitleLabel.setWrapText(true);

        // Column 2 is the fixed right-hand column; like the main icon, the remove icon keeps its
        // ratio and takes clicks over its whole bounds.
        GridPane.setColumnIndex(removeImageView, 2);
        removeImageView.setFitHeight(15.0);
        removeImageView.setFitWidth(15.0);
        removeImageView.setPickOnBounds(true);
        removeImageView.setPreserveRatio(true);

        getColumnConstraints().add(columnConstraints);
        getColumnConstraints().add(columnConstraints0);
        getColumnConstraints().add(columnConstraints1);

        getRowConstraints().add(rowConstraints);
        checkMainVBox.getChildren().add(mainImageView);
        getChildren().add(checkMainVBox);
        vBox.getChildren().add(receiverNameLabel);
        vBox.getChildren().add(receiverJobTitleLabel);
        getChildren().add(vBox);
        getChildren().add(removeImageView);

    }

    public VBox getCheckMainVBox() {
        return checkMainVBox;
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

    public VBox getvBox() {
        return vBox;
    }

    public Label getReceiverNameLabel() {
        return receiverNameLabel;
    }

    public Label getReceiverJobTitleLabel() {
        return receiverJobTitleLabel;
    }

    public ImageView getRemoveImageView() {
        return removeImageView;
    }
}
