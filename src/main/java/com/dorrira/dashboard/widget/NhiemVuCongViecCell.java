/*
 * Builds a bordered task cell entirely in code. A one-column grid stacks five rows: a title with
 * three badge icons and a right-aligned red date/time, a bold leader line, an optional bold
 * department line, wrapped content text, and a bottom three-column grid that holds a file icon.
 * The constructor first creates every node, then sets sizes, styles and texts, and fills the badge
 * and icon images from its varargs in a fixed order. It then adds the children to the inner boxes
 * and grids, and finally adds the outer grid to this VBox. All nodes are kept in protected final
 * fields, which subclasses can reach after construction.
 */
package com.dorrira.dashboard.widget;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class NhiemVuCongViecCell extends VBox {

    /**
     * Outer layout: one column and five rows, numbered 0 to 4 by the row indexes set below.
     */
    protected final GridPane docGridPane;
    protected final ColumnConstraints columnConstraints;
    protected final RowConstraints rowConstraints;
    protected final RowConstraints rowConstraints0;
    protected final RowConstraints rowConstraints1;
    protected final RowConstraints rowConstraints2;
    protected final RowConstraints rowConstraints3;
    protected final HBox docCodeHBox;
    protected final Label tenLabel;
    protected final ImageView overNetworkImageView;
    protected final ImageView urgencyImageView;
    protected final ImageView confidentialImageView;
    protected final HBox docFromHBox;
    protected final Label Lanhdao_soKyHieuGocLabel;
    protected final Label ngayGioLabel;
    protected final Label phongLanhDaoLabel;
    protected final HBox connectorHBox;
    protected final Label contentLabel;
    /**
     * Bottom row of the outer grid; its third, narrow column holds the file icon.
     */
    protected final GridPane fileGridPane;
    protected final ColumnConstraints columnConstraints0;
    protected final ColumnConstraints columnConstraints1;
    protected final ColumnConstraints columnConstraints2;
    protected final RowConstraints rowConstraints4;
    protected final ImageView imageView;

    /**
     * phongLanhDaoText must not be null, because equals is called on it. Images past the fourth
     * are ignored.
     */
    public NhiemVuCongViecCell(String tenText, String ngayGioText, String lanhDaoText, String contentText, String phongLanhDaoText, Image... images) {
        // The border widths are given as top, right, bottom, left, so only a 1pt bottom line is
        // drawn; it separates stacked cells, with 3px padding above and below.
        setStyle("-fx-border-color: #c4c0c0; -fx-border-width: 0pt 0pt 1pt 0pt; -fx-padding: 3 0 3 0");

        docGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        rowConstraints0 = new RowConstraints();
        rowConstraints1 = new RowConstraints();
        rowConstraints2 = new RowConstraints();
        rowConstraints3 = new RowConstraints();
        docCodeHBox = new HBox();
        tenLabel = new Label();
        overNetworkImageView = new ImageView();
        urgencyImageView = new ImageView();
        confidentialImageView = new ImageView();
        docFromHBox = new HBox();
        Lanhdao_soKyHieuGocLabel = new Label();
        ngayGioLabel = new Label();
        phongLanhDaoLabel = new Label();
        connectorHBox = new HBox();
        contentLabel = new Label();
        fileGridPane = new GridPane();
        columnConstraints0 = new ColumnConstraints();
        columnConstraints1 = new ColumnConstraints();
        columnConstraints2 = new ColumnConstraints();
        rowConstraints4 = new RowConstraints();
        imageView = new ImageView();

        // Each of the five row constraints is added in order, so each one governs the row with the
        // same position, 0 to 4.
        columnConstraints.setHgrow(Priority.SOMETIMES);
        rowConstraints.setVgrow(Priority.SOMETIMES);
        rowConstraints0.setVgrow(Priority.SOMETIMES);
        rowConstraints1.setVgrow(Priority.SOMETIMES);
        rowConstraints2.setVgrow(Priority.SOMETIMES);
        rowConstraints3.setVgrow(Priority.SOMETIMES);
        docCodeHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        tenLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 1.1em; -fx-text-fill: #2e4aec;-fx-font-family: segoe_ui; ");
        tenLabel.setText(tenText);
        tenLabel.setWrapText(true);
        overNetworkImageView.setFitHeight(15.0);
        overNetworkImageView.setFitWidth(15.0);
        overNetworkImageView.setPickOnBounds(true);
        overNetworkImageView.setPreserveRatio(true);
        // The urgency and confidential badges are scaled with their aspect ratio kept, so they fit
        // inside 40 by 10. For example, an 80 by 20 image becomes 40 by 10, and a 60 by 30 image
        // is limited by the height and becomes 20 by 10.
        urgencyImageView.setFitHeight(10.0);
        urgencyImageView.setFitWidth(40.0);
        urgencyImageView.setPickOnBounds(true);
        urgencyImageView.setPreserveRatio(true);
        confidentialImageView.setFitHeight(10.0);
        confidentialImageView.setFitWidth(40.0);
        confidentialImageView.setPickOnBounds(true);
        confidentialImageView.setPreserveRatio(true);
        GridPane.setRowIndex(docFromHBox, 1);
        docFromHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        Lanhdao_soKyHieuGocLabel.setStyle("-fx-font-weight: bold;");
        Lanhdao_soKyHieuGocLabel.setText(lanhDaoText);
        // ngayGioLabel gets no row or column index, so it shares row 0, column 0 with the title
        // box; HPos.RIGHT puts it at the right edge of that cell.
        GridPane.setHalignment(ngayGioLabel, javafx.geometry.HPos.RIGHT);
        ngayGioLabel.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
        ngayGioLabel.setContentDisplay(javafx.scene.control.ContentDisplay.RIGHT);
        ngayGioLabel.setStyle("-fx-font-size: 9pt; -fx-text-fill: #FF0000;");
        ngayGioLabel.setText(ngayGioText);
        GridPane.setRowIndex(phongLanhDaoLabel, 2);
        phongLanhDaoLabel.setStyle("-fx-font-weight: bold;");
        // An empty department text makes the label invisible and unmanaged, so row 2 takes no
        // layout space and the content moves up.
        if (!phongLanhDaoText.equals("")) {
            phongLanhDaoLabel.setText(phongLanhDaoText);   
        } else {
            phongLanhDaoLabel.setVisible(false);
            phongLanhDaoLabel.setManaged(false);
        }
        GridPane.setRowIndex(connectorHBox, 3);
        contentLabel.setText(contentText);
        contentLabel.setWrapText(true);
        GridPane.setRowIndex(fileGridPane, 4);
        fileGridPane.setManaged(true);
        fileGridPane.getStyleClass().add("grp-fileGridPane");
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        // The file grid's columns split its width 45, 45 and 10 percent; the icon sits in the
        // last, narrowest column.
        columnConstraints0.setPercentWidth(45.0);
        columnConstraints1.setHgrow(Priority.SOMETIMES);
        columnConstraints1.setPercentWidth(45.0);
        columnConstraints2.setHgrow(Priority.SOMETIMES);
        columnConstraints2.setPercentWidth(10.0);
        // With fill height off, children in this row keep their preferred height and are not
        // stretched to the row's height.
        rowConstraints4.setFillHeight(false);
        rowConstraints4.setVgrow(Priority.SOMETIMES);
        GridPane.setColumnIndex(imageView, 2);
        imageView.setFitHeight(25);
        imageView.setFitWidth(25);
        imageView.setPickOnBounds(true);
        imageView.setPreserveRatio(true);
        // The images given fill, in order, the network, urgency and confidential badges and then
        // the file icon, which is shown only when its image is given.
        ImageView[] imageViews = {overNetworkImageView, urgencyImageView, confidentialImageView, imageView};
        // Both lengths bound the loop. Two images set only the network and urgency badges, zero
        // images leave all four views empty, and a fifth or later image is never used.
        for (int i = 0; i < images.length && i < imageViews.length; i++) {
            imageViews[i].setImage(images[i]);
        }
        // The file icon is shown and laid out only if a non-null fourth image was set. The three
        // badges stay managed even when they are empty.
        imageView.setVisible(imageView.getImage() != null);
        imageView.setManaged(imageView.getImage() != null);
        GridPane.setMargin(fileGridPane, new Insets(0));

        docGridPane.getColumnConstraints().add(columnConstraints);
        docGridPane.getRowConstraints().add(rowConstraints);
        docGridPane.getRowConstraints().add(rowConstraints0);
        docGridPane.getRowConstraints().add(rowConstraints1);
        docGridPane.getRowConstraints().add(rowConstraints2);
        docGridPane.getRowConstraints().add(rowConstraints3);
        // The badges are added after the title, so they follow it from left to right in the first
        // row.
        docCodeHBox.getChildren().add(tenLabel);
        docCodeHBox.getChildren().add(overNetworkImageView);
        docCodeHBox.getChildren().add(urgencyImageView);
        docCodeHBox.getChildren().add(confidentialImageView);
        docGridPane.getChildren().add(docCodeHBox);
        docFromHBox.getChildren().add(Lanhdao_soKyHieuGocLabel);
        docGridPane.getChildren().add(docFromHBox);
        docGridPane.getChildren().add(ngayGioLabel);
        docGridPane.getChildren().add(phongLanhDaoLabel);
        connectorHBox.getChildren().add(contentLabel);
        docGridPane.getChildren().add(connectorHBox);
        fileGridPane.getColumnConstraints().add(columnConstraints0);
        fileGridPane.getColumnConstraints().add(columnConstraints1);
        fileGridPane.getColumnConstraints().add(columnConstraints2);
        fileGridPane.getRowConstraints().add(rowConstraints4);
        fileGridPane.getChildren().add(imageView);
        docGridPane.getChildren().add(fileGridPane);
        // Only the outer grid is a direct child of this VBox; every other node is nested inside
        // it.
        getChildren().add(docGridPane);

    } 
}
