/*
 * Builds a fixed list-row layout for a reflect entry and exposes each node through a getter so
 * another class can fill and restyle it. A VBox holds a two-column GridPane: the left column holds
 * a 70×80 AnchorPane with an image and an id label, and the right column holds a VBox that stacks
 * a description, a hidden category, an address and a bottom bar with time and status. Every node
 * is created and wired in the constructor, so a caller only sets text, images and visibility on
 * the returned nodes.
 */
package com.dorrira.doclist.views;

import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * The fields are final and assigned once in the constructor, so each getter always returns the
 * same node for the life of the cell.
 */
public class ReflectCellBase extends VBox {

    protected final GridPane gridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final RowConstraints rowConstraints;
    protected final AnchorPane anchorPane;
    protected final ImageView reflectImageView;
    protected final Label idReflectLabel;
    protected final VBox vBox;
    protected final TextFlow textFlow;
    protected final Text descriptionReflectText;
    protected final TextFlow textFlow0;
    protected final Text categoryLabel;
    protected final Label addressLabel;
    protected final AnchorPane anchorPane0;
    protected final Label timeLabel;
    protected final Label statusLabel;

    public ReflectCellBase() {
        gridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        anchorPane = new AnchorPane();
        reflectImageView = new ImageView();
        idReflectLabel = new Label();
        vBox = new VBox();
        textFlow = new TextFlow();
        descriptionReflectText = new Text();
        textFlow0 = new TextFlow();
        categoryLabel = new Text();
        addressLabel = new Label();
        anchorPane0 = new AnchorPane();
        timeLabel = new Label();
        statusLabel = new Label();

        // Style class names in this constructor only take effect if the loaded stylesheet defines
        // them.
        getStyleClass().add("wrp-taskCellStackPane");

        gridPane.setHgap(10.0);

        // The 70 max and preferred width match the image pane's fixed 70 width, so the left column
        // neither grows nor crowds the picture.
        columnConstraints.setMaxWidth(70.0);
        columnConstraints.setPrefWidth(70.0);

        columnConstraints0.setHgrow(Priority.SOMETIMES);

        // A row height beyond a column's content aligns that content to the top instead of
        // centring it.
        rowConstraints.setValignment(VPos.TOP);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        // Equal min and max sizes pin the image pane at 70 wide and 80 high whatever the image
        // size.
        anchorPane.setMaxHeight(80.0);
        anchorPane.setMinHeight(80.0);
        anchorPane.setMaxWidth(70.0);
        anchorPane.setMinWidth(70.0);
        anchorPane.getStyleClass().add("reflectImage");

        // ImageView is not resizable, so these anchors only place it; preserveRatio matters only
        // once a fit width or height is set.
        AnchorPane.setBottomAnchor(reflectImageView, 0.0);
        AnchorPane.setLeftAnchor(reflectImageView, 0.0);
        AnchorPane.setRightAnchor(reflectImageView, 0.0);
        AnchorPane.setTopAnchor(reflectImageView, 0.0);
        // Picking on bounds makes clicks on transparent parts of the image still hit the view.
        reflectImageView.setPickOnBounds(true);
        reflectImageView.setPreserveRatio(true);



        // Anchored bottom and right with no other side, the id label keeps its own size in the
        // pane's bottom-right corner.
        AnchorPane.setBottomAnchor(idReflectLabel, 0.0);
        AnchorPane.setRightAnchor(idReflectLabel, 0.0);

        idReflectLabel.getStyleClass().add("idReflectLabel");

        // The image pane gets no column index and defaults to column 0, so only the text stack
        // needs column 1.
        GridPane.setColumnIndex(vBox, 1);
        vBox.setAlignment(Pos.TOP_LEFT);
        vBox.setSpacing(3.0);

        textFlow.getStyleClass().add("text-larger-bold");
        textFlow.setTextAlignment(TextAlignment.JUSTIFY);

        // Both flags are cleared so the category takes no layout space and is not drawn; a caller
        // must set both back to true to show it.
        textFlow0.setManaged(false);
        textFlow0.setVisible(false);

        addressLabel.getStyleClass().add("addressLabel");

        // Time is held to the left edge and status to the right, so both share the bar's full
        // height at opposite ends.
        AnchorPane.setBottomAnchor(timeLabel, 0.0);
        AnchorPane.setLeftAnchor(timeLabel, 0.0);
        AnchorPane.setTopAnchor(timeLabel, 0.0);

        timeLabel.getStyleClass().add("timeLabel");

        AnchorPane.setBottomAnchor(statusLabel, 0.0);
        AnchorPane.setRightAnchor(statusLabel, 0.0);
        AnchorPane.setTopAnchor(statusLabel, 0.0);

        statusLabel.getStyleClass().add("status-tb-1");

        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(columnConstraints0);
        gridPane.getRowConstraints().add(rowConstraints);
        // The id label is added after the image so it is drawn on top of it.
        anchorPane.getChildren().add(reflectImageView);
        anchorPane.getChildren().add(idReflectLabel);
        gridPane.getChildren().add(anchorPane);
        textFlow.getChildren().add(descriptionReflectText);
        // Adding order fixes the stack from top to bottom: description, category, address, then
        // the time and status bar.
        vBox.getChildren().add(textFlow);
        textFlow0.getChildren().add(categoryLabel);
        vBox.getChildren().add(textFlow0);
        vBox.getChildren().add(addressLabel);
        anchorPane0.getChildren().add(timeLabel);
        anchorPane0.getChildren().add(statusLabel);
        vBox.getChildren().add(anchorPane0);
        gridPane.getChildren().add(vBox);
        // The grid is this VBox's only child, so callers reach every node through it or the
        // getters below.
        getChildren().add(gridPane);

    }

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


    public AnchorPane getAnchorPane() {
        return anchorPane;
    }

    public ImageView getReflectImageView() {
        return reflectImageView;
    }

    public Label getIdReflectLabel() {
        return idReflectLabel;
    }

    public VBox getvBox() {
        return vBox;
    }

    public TextFlow getTextFlow() {
        return textFlow;
    }

    public Text getDescriptionReflectText() {
        return descriptionReflectText;
    }

    public TextFlow getTextFlow0() {
        return textFlow0;
    }

    public Text getCategoryLabel() {
        return categoryLabel;
    }

    public Label getAddressLabel() {
        return addressLabel;
    }

    public AnchorPane getAnchorPane0() {
        return anchorPane0;
    }

    public Label getTimeLabel() {
        return timeLabel;
    }

    public Label getStatusLabel() {
        return statusLabel;
    }

}
