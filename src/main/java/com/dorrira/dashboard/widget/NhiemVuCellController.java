/*
 * Builds a display-only cell: a VBox holding a five-row GridPane whose labels are filled from the
 * four constructor strings. Row 0 holds the bold wrapping name with three image slots, with the
 * red date-time label right-aligned in the same row. Row 2 holds a fixed caption with a bold
 * value, row 3 the wrapping content text, and row 4 a three-column grid with an icon. Everything
 * is created, styled and assembled in the constructor, with no later state and no event handling.
 */
package com.dorrira.dashboard.widget;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class NhiemVuCellController
  extends VBox
{
  protected final GridPane docGridPane2;
  protected final ColumnConstraints columnConstraints;
  protected final RowConstraints rowConstraints;
  protected final RowConstraints rowConstraints0;
  protected final RowConstraints rowConstraints1;
  protected final RowConstraints rowConstraints2;
  protected final RowConstraints rowConstraints3;
  protected final HBox docCodeHBox2;
  protected final Label tenLabel;
  protected final ImageView overNetworkImageView2;
  protected final ImageView urgencyImageView2;
  protected final ImageView confidentialImageView2;
  protected final HBox docFromHBox2;
  protected final Label ngayGioLabel;
  protected final HBox hBox;
  protected final Label docContentLabel2;
  protected final Label soKyHieuGocLabel;
  protected final HBox connectorHBox2;
  protected final Label contentLabel;
  protected final GridPane fileGridPane2;
  protected final ColumnConstraints columnConstraints0;
  protected final ColumnConstraints columnConstraints1;
  protected final ColumnConstraints columnConstraints2;
  protected final RowConstraints rowConstraints4;
  protected final ImageView imageView;
  
  public NhiemVuCellController(String tenLabelString, String ngayGioLabelString, String soKyHieuGocLabelString, String contentLabelString)
  {
    docGridPane2 = new GridPane();
    columnConstraints = new ColumnConstraints();
    rowConstraints = new RowConstraints();
    rowConstraints0 = new RowConstraints();
    rowConstraints1 = new RowConstraints();
    rowConstraints2 = new RowConstraints();
    rowConstraints3 = new RowConstraints();
    docCodeHBox2 = new HBox();
    tenLabel = new Label();
    overNetworkImageView2 = new ImageView();
    urgencyImageView2 = new ImageView();
    confidentialImageView2 = new ImageView();
    docFromHBox2 = new HBox();
    ngayGioLabel = new Label();
    hBox = new HBox();
    docContentLabel2 = new Label();
    soKyHieuGocLabel = new Label();
    connectorHBox2 = new HBox();
    contentLabel = new Label();
    fileGridPane2 = new GridPane();
    columnConstraints0 = new ColumnConstraints();
    columnConstraints1 = new ColumnConstraints();
    columnConstraints2 = new ColumnConstraints();
    rowConstraints4 = new RowConstraints();
    imageView = new ImageView();
    
    // SOMETIMES lets the single column and each of the five rows take extra space only when no
    // sibling has ALWAYS priority.
    columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    rowConstraints0.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    rowConstraints1.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    rowConstraints2.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    rowConstraints3.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    docCodeHBox2.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
    
    tenLabel.setStyle("-fx-font-weight: bold; -fx-font-size: 14pt; -fx-text-fill: #2e4aec;");
    tenLabel.setText(tenLabelString);
    tenLabel.setWrapText(true);
    

    // The three ImageViews get size and picking rules but no image in this constructor, so they
    // show nothing until an image is set. Fit sizes are bounds: with preserveRatio an image is
    // scaled to fit inside 15x15 here and 40x10 for the next two.
    overNetworkImageView2.setFitHeight(15.0);
    overNetworkImageView2.setFitWidth(15.0);
    // pickOnBounds makes mouse hits count over the whole rectangle, not only its opaque pixels.
    overNetworkImageView2.setPickOnBounds(true);
    overNetworkImageView2.setPreserveRatio(true);
    

    urgencyImageView2.setFitHeight(10.0);
    urgencyImageView2.setFitWidth(40.0);
    urgencyImageView2.setPickOnBounds(true);
    urgencyImageView2.setPreserveRatio(true);
    

    confidentialImageView2.setFitHeight(10.0);
    confidentialImageView2.setFitWidth(40.0);
    confidentialImageView2.setPickOnBounds(true);
    confidentialImageView2.setPreserveRatio(true);
    
    // Row 1 holds an HBox that receives no children here.
    GridPane.setRowIndex(docFromHBox2, Integer.valueOf(1));
    docFromHBox2.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
    

    // ngayGioLabel gets no row or column index, so it defaults to cell (0,0) and shares row 0 with
    // docCodeHBox2. The RIGHT halignment pushes it to the far end of that row.
    GridPane.setHalignment(ngayGioLabel, javafx.geometry.HPos.RIGHT);
    ngayGioLabel.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
    ngayGioLabel.setContentDisplay(javafx.scene.control.ContentDisplay.RIGHT);
    ngayGioLabel.setStyle("-fx-font-size: 9pt; -fx-text-fill: #FF0000;");
    ngayGioLabel.setText(ngayGioLabelString);
    
    GridPane.setRowIndex(hBox, Integer.valueOf(2));
    
    // Fixed caption shown before the value; it does not depend on the constructor arguments.
    docContentLabel2.setText("Số ký hiệu gốc: ");
    
    // The HBox places its managed children itself, so these layout positions are overwritten.
    soKyHieuGocLabel.setLayoutX(10.0);
    soKyHieuGocLabel.setLayoutY(10.0);
    soKyHieuGocLabel.setStyle("-fx-font-weight: bold;");
    soKyHieuGocLabel.setText(soKyHieuGocLabelString);
    
    GridPane.setRowIndex(connectorHBox2, Integer.valueOf(3));
    

    contentLabel.setText(contentLabelString);
    contentLabel.setWrapText(true);
    
    GridPane.setRowIndex(fileGridPane2, Integer.valueOf(4));
    fileGridPane2.setManaged(true);
    

    columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
    // Percentages of 45, 45 and 10 split the inner grid's width; only the last column is used, by
    // the icon.
    columnConstraints0.setPercentWidth(45.0);
    
    columnConstraints1.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
    columnConstraints1.setPercentWidth(45.0);
    
    columnConstraints2.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
    columnConstraints2.setPercentWidth(10.0);
    
    // With fillHeight false, children keep their preferred height rather than being stretched to
    // the row.
    rowConstraints4.setFillHeight(false);
    rowConstraints4.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
    
    GridPane.setColumnIndex(imageView, Integer.valueOf(2));
    imageView.setFitHeight(25.0);
    imageView.setFitWidth(25.0);
    imageView.setPickOnBounds(true);
    imageView.setPreserveRatio(true);
    // The resource path is relative to this class's package and climbs two levels. If the file is
    // missing, getResource returns null and toExternalForm throws, so the icon must be on the
    // classpath.
    imageView.setImage(new Image(getClass().getResource("../../documentmanager/assets/icons/ic_forum.png").toExternalForm()));
    GridPane.setMargin(fileGridPane2, new Insets(0.0));
    

    docGridPane2.getColumnConstraints().add(columnConstraints);
    
    docGridPane2.getRowConstraints().add(rowConstraints);
    docGridPane2.getRowConstraints().add(rowConstraints0);
    docGridPane2.getRowConstraints().add(rowConstraints1);
    docGridPane2.getRowConstraints().add(rowConstraints2);
    docGridPane2.getRowConstraints().add(rowConstraints3);
    
    docCodeHBox2.getChildren().add(tenLabel);
    docCodeHBox2.getChildren().add(overNetworkImageView2);
    docCodeHBox2.getChildren().add(urgencyImageView2);
    docCodeHBox2.getChildren().add(confidentialImageView2);
    
    docGridPane2.getChildren().add(docCodeHBox2);
    
    docGridPane2.getChildren().add(docFromHBox2);
    docGridPane2.getChildren().add(ngayGioLabel);
    
    hBox.getChildren().add(docContentLabel2);
    hBox.getChildren().add(soKyHieuGocLabel);
    
    docGridPane2.getChildren().add(hBox);
    
    connectorHBox2.getChildren().add(contentLabel);
    
    docGridPane2.getChildren().add(connectorHBox2);
    

    fileGridPane2.getColumnConstraints().add(columnConstraints0);
    fileGridPane2.getColumnConstraints().add(columnConstraints1);
    fileGridPane2.getColumnConstraints().add(columnConstraints2);
    fileGridPane2.getRowConstraints().add(rowConstraints4);
    fileGridPane2.getChildren().add(imageView);
    
    docGridPane2.getChildren().add(fileGridPane2);
    
    getChildren().add(docGridPane2);
    
    // A tiny preferred width leaves the real width to the parent. Wrapped labels then break at
    // whatever width the cell is given instead of widening it to the text's full length.
    setPrefWidth(10.0);
  }
}
