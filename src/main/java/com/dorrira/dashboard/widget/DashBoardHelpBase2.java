/*
 * Builds a dashboard card in code that sums up document processing: a styled header with a title
 * and the given image sits above a three-by-three grid. The grid shows the received, in-time and
 * processed counts passed to the constructor, plus a clickable icon. Clicking the received or
 * processed box writes that count and a key naming the category into ServiceCache, then asks
 * HelpSwitchView to go to the dashboardlist view; the icon goes to dashboardhoso instead. All
 * nodes are created, styled, wired and attached in one constructor pass, and they are kept as
 * protected fields for subclasses.
 */
package com.dorrira.dashboard.widget;

import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class DashBoardHelpBase2 extends VBox {

    protected final VBox rootBox;
    protected final AnchorPane anchorPane;
    protected final Label titleLabel;
    protected final ImageView imageView;
    protected final GridPane gridPane;
    protected final ColumnConstraints firstColumn;
    protected final ColumnConstraints secondColumn;
    protected final ColumnConstraints thirdColumn;
    protected final RowConstraints firstRow;
    protected final RowConstraints secondRow;
    protected final RowConstraints thirdRow;
    protected final VBox receivedBox;
    protected final Label receivedTextLabel;
    protected final Label receivedCountLabel;
    protected final VBox inTimeBox;
    protected final Label inTimeCountLabel;
    protected final Label inTimeTextLabel;
    protected final VBox processedBox;
    protected final Label processedTextLabel;
    protected final Label processedCountLabel;
    protected final ImageView icon;

    /**
     * The three strings are shown as given, with no parsing: tiepnhan in the received box,
     * tronghan2 in the in-time box and tronghan in the processed box. image fills the right end of
     * the header and imageMore the grid icon.
     */
    public DashBoardHelpBase2(Image image,String tiepnhan, String tronghan,String tronghan2, Image imageMore) {

        rootBox = new VBox();
        anchorPane = new AnchorPane();
        titleLabel = new Label();
        imageView = new ImageView();
        gridPane = new GridPane();
        firstColumn = new ColumnConstraints();
        secondColumn = new ColumnConstraints();
        thirdColumn = new ColumnConstraints();
        // Right-aligns whatever sits in column 2, so the icon and the processed box sit against
        // the right edge of the grid.
        thirdColumn.setHalignment(HPos.RIGHT);
        
        firstRow = new RowConstraints();
        secondRow = new RowConstraints();
        thirdRow = new RowConstraints();
        receivedBox = new VBox();
        receivedTextLabel = new Label();
        receivedCountLabel = new Label();
        inTimeBox = new VBox();
        inTimeCountLabel = new Label();
        inTimeTextLabel = new Label();
        processedBox = new VBox();
        processedTextLabel = new Label();
        processedCountLabel = new Label();
        icon = new ImageView();

        setStyle("-fx-border-color: #c4c0c0; -fx-border-width: 1;");

        rootBox.setStyle("-fx-background-color: #07bbf6;");

        // Anchoring the title to the top, bottom and left, and the image to the top, bottom and
        // right, places them at opposite ends of the header bar.
        AnchorPane.setBottomAnchor(titleLabel, 0.0);
        AnchorPane.setLeftAnchor(titleLabel, 0.0);
        AnchorPane.setTopAnchor(titleLabel, 0.0);
        titleLabel.setStyle("-fx-text-fill: #ffffff; -fx-font-size: 12pt; -fx-font-weight: bold;");
        titleLabel.setText("TÌNH HÌNH XỬ LÝ HỒ SƠ NĂM 2020");
        
        icon.setImage(imageMore);
        
        AnchorPane.setBottomAnchor(imageView, 0.0);
        AnchorPane.setRightAnchor(imageView, 0.0);
        AnchorPane.setTopAnchor(imageView, 0.0);
        // The header image is scaled into a 20 by 20 box with its aspect ratio kept, so it stays
        // no taller than 20 pixels.
        imageView.setFitHeight(20.0);
        imageView.setFitWidth(20.0);
        imageView.setPickOnBounds(true);
        imageView.setPreserveRatio(true);
        imageView.setImage(image);
        rootBox.setPadding(new Insets(5.0));
        
        gridPane.setHgap(8.0);
        gridPane.setVgap(8.0);

        firstColumn.setHgrow(Priority.SOMETIMES);
        secondColumn.setHgrow(Priority.SOMETIMES);
        thirdColumn.setHgrow(Priority.SOMETIMES);
        firstRow.setVgrow(Priority.SOMETIMES);
        secondRow.setVgrow(Priority.SOMETIMES);
        thirdRow.setVgrow(Priority.SOMETIMES);
        receivedBox.setAlignment(Pos.CENTER);

        receivedTextLabel.setText("Đã tiếp nhận");

        receivedCountLabel.setLayoutX(10.0);
        receivedCountLabel.setLayoutY(10.0);
        receivedCountLabel.setStyle("-fx-font-size: 16pt; -fx-font-weight: bold; -fx-text-fill: #ffb700;-fx-font-family: segoe_ui;");
        receivedCountLabel.setText(tiepnhan);
        // Insets run top, right, bottom, left: the received box gets 15 above and to the left, the
        // processed box gets 15 above and to the right, and the in-time box gets 5 below.
        GridPane.setMargin(receivedBox, new Insets(15.0, 0.0, 0.0, 15.0));     
        // A node with no explicit index defaults to 0, so received sits at column 0 row 0, in-time
        // at column 1 row 1, processed at column 2 row 0 and the icon at column 2 row 2, which
        // gives a staggered layout.
        GridPane.setColumnIndex(inTimeBox, 1);
        GridPane.setRowIndex(inTimeBox, 1);
        inTimeBox.setAlignment(Pos.CENTER);
        
        inTimeCountLabel.setStyle("-fx-font-size: 16pt; -fx-font-weight: bold; -fx-text-fill: #0051ff;-fx-font-family: segoe_ui;");
        inTimeCountLabel.setText(tronghan2);
        
        inTimeTextLabel.setText("Trong hạn");
        GridPane.setMargin(inTimeBox, new Insets(0.0, 0.0, 5.0, 0.0));       
        GridPane.setColumnIndex(processedBox, 2);
        processedBox.setAlignment(Pos.CENTER);
        processedBox.setLayoutX(10.0);
        processedBox.setLayoutY(10.0);

        processedTextLabel.setText("Đã xử lý");
        VBox.setMargin(processedTextLabel, new Insets(0.0));

        processedCountLabel.setStyle("-fx-font-size: 16pt; -fx-font-weight: bold; -fx-text-fill: #00c244;-fx-font-family: segoe_ui;");
        processedCountLabel.setText(tronghan);
        GridPane.setMargin(processedBox, new Insets(15.0, 15.0, 0.0, 0.0));

        VBox.setMargin(gridPane, new Insets(0.0));
       
        GridPane.setColumnIndex(icon, 2);
        GridPane.setRowIndex(icon, 2);
        
        icon.setStyle("-fx-padding: 2 5 2 5;");
        
        receivedBox.setOnMouseReleased(new EventHandler<MouseEvent>()
                {
                    @Override
                    public void handle(MouseEvent event) {
                   	 /* Consume event to prevent triggering other item which is not we want*/
                  	 event.consume();
                   	 // Both cache keys are written before the navigation request, so the count and
                   	 // the category key hoso_tiepnhan are already stored when the switch is
                   	 // prepared.
                   	 ServiceCache.setKeyValue("dashboard_number", tiepnhan);
                   	 ServiceCache.setKeyValue("dashboard_key", "hoso_tiepnhan");
                       HelpSwitchView.prepareEventGoToNext("dashboardlist");
                    }
                   
                });
        
        processedBox.setOnMouseReleased(new EventHandler<MouseEvent>()
                {
                    @Override
                    public void handle(MouseEvent event) {
                   	 /* Consume event to prevent triggering other item which is not we want*/
                  	 event.consume();
                   	 // Follows the same pattern as the received box, but with the tronghan count
                   	 // and the hoso_daxuly key; the in-time box has no click handler.
                   	 ServiceCache.setKeyValue("dashboard_number", tronghan);
                   	 ServiceCache.setKeyValue("dashboard_key", "hoso_daxuly");
                       HelpSwitchView.prepareEventGoToNext("dashboardlist");
                    }
                   
                });
       
        icon.setOnMouseReleased(new EventHandler<MouseEvent>()
                {
                    @Override
                    public void handle(MouseEvent event) {
                   	
                       // Unlike the two boxes, the icon stores nothing in the cache and does not
                       // consume the event, so the release can still reach handlers on parent
                       // nodes.
                       HelpSwitchView.prepareEventGoToNext("dashboardhoso");
                    }
                   
                });

        receivedBox.getChildren().add(receivedTextLabel);
        receivedBox.getChildren().add(receivedCountLabel);
        gridPane.getChildren().add(receivedBox);
        inTimeBox.getChildren().add(inTimeCountLabel);
        inTimeBox.getChildren().add(inTimeTextLabel);
        gridPane.getChildren().add(inTimeBox);
        processedBox.getChildren().add(processedTextLabel);
        processedBox.getChildren().add(processedCountLabel);
        gridPane.getChildren().add(processedBox);
        
        gridPane.getChildren().add(icon);
        
        anchorPane.getChildren().add(titleLabel);
        anchorPane.getChildren().add(imageView);
        rootBox.getChildren().add(anchorPane);
        // The header is added to this VBox before the grid, so it appears above it.
        this.getChildren().add(rootBox);
       
        
        // Constraints apply by list position: the first one added governs column 0 and row 0, so
        // thirdColumn's right alignment lands on column 2.
        gridPane.getColumnConstraints().add(firstColumn);
        gridPane.getColumnConstraints().add(secondColumn);
        gridPane.getColumnConstraints().add(thirdColumn);
        gridPane.getRowConstraints().add(firstRow);
        gridPane.getRowConstraints().add(secondRow);
        gridPane.getRowConstraints().add(thirdRow);
                   
        getChildren().add(gridPane);
    }
}
