/*
 * Builds one dashboard card as a JavaFX node tree: a coloured title bar with an icon, above a
 * bordered grid of labelled statistic cells. The constructor creates every node, styles and
 * positions it, and then nests the nodes. A `type` switch at the end chooses the layout. It
 * decides whether the right-hand cell is added, and whether a collapsible `ExpansionPanel` with a
 * header row is placed under the cells. The layout is fixed once construction returns.
 */
package com.dorrira.dashboard.widget;

import com.gluonhq.charm.glisten.control.ExpansionPanel;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

/**
 * A `VBox` whose only child is `mainPreVBox`; all visible structure hangs beneath that inner box.
 */
public class ItemDashboardBase extends VBox {

    /**
     * Layout selectors for the constructor's `type` argument. Any other value matches no switch
     * case and builds the same card as `TYPE_TWO_COLUMN_NO_CONTENT`.
     */
    public static final int TYPE_THREE_COLUMN_CONTENT = 1;
    public static final int TYPE_THREE_COLUMN_NO_CONTENT = 2;
    public static final int TYPE_TWO_COLUMN_CONTENT = 3;
    public static final int TYPE_TWO_COLUMN_NO_CONTENT = 4;


    /**
     * Every node is created in the constructor and is protected final, so subclasses can restyle
     * it or fill it but cannot replace it.
     */
    protected final VBox mainPreVBox;
    protected final AnchorPane titleAnchorPane;
    protected final HBox titleHBox;
    protected final Label titleLabel;
    protected final ImageView titleImageView;
    protected final GridPane contentGridPane;
    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final ColumnConstraints columnConstraints1;
    protected final RowConstraints rowConstraints;
    protected final RowConstraints rowConstraints0;
    protected final RowConstraints rowConstraints1;
    protected final VBox oneVBox;
    protected final Label oneNumberLabel;
    protected final Label oneTitleLabel;
    protected final HBox twoHBox;
    protected final Label twoNumberLabel;
    protected final Label twoTitleLabel;
    protected final HBox threeHBox;
    protected final Label threeNumberLabel;
    protected final Label threeTitleLabel;
    protected final VBox fourVBox;
    protected final Label fourNumberLabel;
    protected final Label fourTitleLabel;
    protected final VBox contentMoreVBox;
    protected final ExpansionPanel contentMoreExpansionPanel;
    protected final Label contentTitleLabel;

    /**
     * Header row shown when the expansion panel is opened; it is only populated for the two
     * content layouts.
     */
    protected final GridPane contentMoreGridPane;
    protected final Label oneContentGrLabel;
    protected final Label twoContentGrLabel;
    protected final Label threeOneContentGrLabel;
    protected final Label threeTwoContentGrLabel;
    protected final VBox threeContentGrVBox;

    /**
     * Maps text arguments onto labels. `content` becomes the title-bar text, `title` becomes the
     * collapsed panel's text, and `fourNumber` fills `fourNumberLabel`. `titleBackgroundColor` is
     * spliced verbatim into a CSS rule, so it must be a colour value JavaFX CSS accepts.
     */
    public ItemDashboardBase(int type, Image titleImageUrl, String titleBackgroundColor, Image titleImage, String content,
                             String oneTitle, String twoTitle, String threeTitle, String fourTitle, String fourNumber, String title) {

        mainPreVBox = new VBox();
        titleAnchorPane = new AnchorPane();
        titleHBox = new HBox();
        titleLabel = new Label();
        titleImageView = new ImageView();
        contentGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        columnConstraints1 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        rowConstraints0 = new RowConstraints();
        rowConstraints1 = new RowConstraints();
        oneVBox = new VBox();
        oneNumberLabel = new Label();
        oneTitleLabel = new Label();
        twoHBox = new HBox();
        twoNumberLabel = new Label();
        twoTitleLabel = new Label();
        threeHBox = new HBox();
        threeNumberLabel = new Label();
        threeTitleLabel = new Label();
        fourVBox = new VBox();
        fourNumberLabel = new Label();
        fourTitleLabel = new Label();
        contentMoreVBox = new VBox();
        contentMoreExpansionPanel = new ExpansionPanel();
        contentTitleLabel = new Label();

        contentMoreGridPane = new GridPane();
        // The header labels carry fixed text; the two stacked ones use a smaller 10pt font so they
        // fit as two lines in one column.
        oneContentGrLabel = new Label("Tên phòng");
        twoContentGrLabel = new Label("Quá hạn");
        twoContentGrLabel.setWrapText(true);
        threeOneContentGrLabel = new Label("Xác nhận");
        threeOneContentGrLabel.setStyle("-fx-font-size : 10pt ");
        threeTwoContentGrLabel = new Label("hoàn thành");
        threeTwoContentGrLabel.setStyle("-fx-font-size : 10pt ");
        // Stacks the two header labels vertically and centres them, so they occupy a single grid
        // cell in the four-column layout.
        threeContentGrVBox = new VBox(threeOneContentGrLabel, threeTwoContentGrLabel);
        threeContentGrVBox.setAlignment(Pos.CENTER);


        // Anchoring the `HBox` at 0 on all sides makes the coloured bar fill the anchor pane. The
        // image view, added after it, is drawn on top at the right edge.
        AnchorPane.setBottomAnchor(titleHBox, 0.0);
        AnchorPane.setLeftAnchor(titleHBox, 0.0);
        AnchorPane.setRightAnchor(titleHBox, 0.0);
        AnchorPane.setTopAnchor(titleHBox, 0.0);
        titleHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        titleHBox.setStyle("-fx-background-color: " + titleBackgroundColor + "; -fx-padding: 2.5 2.5 2.5 5;" );
        titleLabel.setAlignment(javafx.geometry.Pos.CENTER);
        titleLabel.setStyle("-fx-font-size : 12pt;-fx-text-fill: #ffffff; -fx-font-weight: bold;");
        titleLabel.setText(content);
        // The icon is pinned 5px from the top, right and bottom. Fitting to 20x20 with the ratio
        // preserved scales a 40x20 image to 20x10.
        AnchorPane.setBottomAnchor(titleImageView, 5.0);
        AnchorPane.setRightAnchor(titleImageView, 5.0);
        AnchorPane.setTopAnchor(titleImageView, 5.0);
        titleImageView.setFitHeight(20.0);
        titleImageView.setFitWidth(20.0);
        titleImageView.setPickOnBounds(true);
        titleImageView.setPreserveRatio(true);

        titleImageView.setImage(titleImage);

        contentGridPane.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        // There is no top border, so the grid joins the title bar directly above it.
        contentGridPane.setStyle("-fx-border-width: 0 1 1 1; -fx-border-color: #c4c0c0;");

        columnConstraints.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints0.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        columnConstraints1.setHgrow(javafx.scene.layout.Priority.SOMETIMES);
        rowConstraints.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
        rowConstraints0.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
        rowConstraints1.setVgrow(javafx.scene.layout.Priority.SOMETIMES);
        // With no column or row index set, `oneVBox` sits at column 0, row 0. Spanning two rows
        // puts it beside `twoHBox` (row 0) and `threeHBox` (row 1), which are stacked in column 1.
        GridPane.setRowSpan(oneVBox, 2);
        oneVBox.setAlignment(javafx.geometry.Pos.CENTER);
        oneVBox.setStyle("-fx-border-width: 0 0 1 0; -fx-border-color: #c4c0c0;-fx-padding: 5;");
        oneTitleLabel.setText(oneTitle);
        GridPane.setColumnIndex(twoHBox, 1);
        twoHBox.setAlignment(javafx.geometry.Pos.CENTER);
        // Left, right and bottom borders on the middle cells draw the dividers between column 1
        // and its neighbours.
        twoHBox.setStyle("-fx-border-width: 0 1 1 1; -fx-border-color: #c4c0c0; -fx-padding: 10;");
        twoTitleLabel.setLayoutX(10.0);
        twoTitleLabel.setLayoutY(10.0);
        twoTitleLabel.setText(twoTitle);
        GridPane.setColumnIndex(threeHBox, 1);
        GridPane.setRowIndex(threeHBox, 1);
        threeHBox.setAlignment(javafx.geometry.Pos.CENTER);
        threeHBox.setLayoutX(117.0);
        threeHBox.setLayoutY(10.0);
        threeHBox.setStyle("-fx-border-width: 0 1 1 1; -fx-border-color: #c4c0c0; -fx-padding: 10;");
        threeNumberLabel.setStyle("-fx-font-size : 14pt;-fx-text-fill: #2e4aec; -fx-font-weight: bold;-fx-font-family: segoe_ui;");
        threeTitleLabel.setLayoutX(10.0);
        threeTitleLabel.setLayoutY(10.0);
        threeTitleLabel.setText(threeTitle);
        // `fourVBox` mirrors `oneVBox` in column 2, but is only attached to the grid by the
        // three-column cases of the switch.
        GridPane.setColumnIndex(fourVBox, 2);
        GridPane.setRowSpan(fourVBox, 2);
        fourVBox.setAlignment(javafx.geometry.Pos.CENTER);
        fourVBox.setStyle("-fx-border-width: 0 0 1 0; -fx-border-color: #c4c0c0;-fx-padding: 5;");
        // `fourNumberLabel` is the only number label given text by this constructor; the other
        // number labels start empty.
        fourNumberLabel.setStyle("-fx-font-size : 14pt;-fx-text-fill: #009e3d; -fx-font-weight: bold;-fx-font-family: segoe_ui;");
        fourNumberLabel.setText(fourNumber);
        fourTitleLabel.setLayoutX(10.0);
        fourTitleLabel.setLayoutY(10.0);
        fourTitleLabel.setStyle("-fx-background-insets: 0 1 0 1;");
        fourTitleLabel.setText(fourTitle);
        fourTitleLabel.setWrapText(true);
        // Row 2 spanning all three columns places the expansion panel beneath the statistic cells;
        // it is attached only for the content layouts.
        GridPane.setColumnSpan(contentMoreVBox, 3);
        GridPane.setRowIndex(contentMoreVBox, 2);
        contentMoreVBox.setStyle("-fx-padding: 5 10 5 10;");
        contentTitleLabel.setText(title);

        // Nesting happens after styling, so each node is fully configured before it enters the
        // tree.
        titleHBox.getChildren().add(titleLabel);
        titleAnchorPane.getChildren().add(titleHBox);
        titleAnchorPane.getChildren().add(titleImageView);
        mainPreVBox.getChildren().add(titleAnchorPane);


        // Three column and three row constraints, all set to grow SOMETIMES, give the grid its
        // default three-column shape. The two-column case removes the last column constraint.
        contentGridPane.getColumnConstraints().add(columnConstraints);
        contentGridPane.getColumnConstraints().add(columnConstraints0);
        contentGridPane.getColumnConstraints().add(columnConstraints1);
        contentGridPane.getRowConstraints().add(rowConstraints);
        contentGridPane.getRowConstraints().add(rowConstraints0);
        contentGridPane.getRowConstraints().add(rowConstraints1);
        oneVBox.getChildren().add(oneNumberLabel);
        oneVBox.getChildren().add(oneTitleLabel);
        contentGridPane.getChildren().add(oneVBox);
        twoHBox.getChildren().add(twoNumberLabel);
        twoHBox.getChildren().add(twoTitleLabel);
        contentGridPane.getChildren().add(twoHBox);
        threeHBox.getChildren().add(threeNumberLabel);
        threeHBox.getChildren().add(threeTitleLabel);
        contentGridPane.getChildren().add(threeHBox);
        fourVBox.getChildren().add(fourNumberLabel);
        fourVBox.getChildren().add(fourTitleLabel);
        contentMoreVBox.getChildren().add(contentMoreExpansionPanel);
        mainPreVBox.getChildren().add(contentGridPane);

        // Chooses which optional parts join the grid. `TYPE_THREE_COLUMN_CONTENT` adds the panel
        // and `fourVBox`. `TYPE_THREE_COLUMN_NO_CONTENT` adds only `fourVBox`.
        // `TYPE_TWO_COLUMN_CONTENT` adds only the panel and drops column 2.
        // `TYPE_TWO_COLUMN_NO_CONTENT` adds neither.
        switch (type) {
            case TYPE_THREE_COLUMN_CONTENT:
                ColumnConstraints col1 = new ColumnConstraints();
                col1.setPercentWidth(10);
                ColumnConstraints col2 = new ColumnConstraints();
                col2.setPercentWidth(60);
                ColumnConstraints col3 = new ColumnConstraints();
                col3.setPercentWidth(15);
                ColumnConstraints col4 = new ColumnConstraints();
                col4.setPercentWidth(15);
                // Widths 10+60+15+15 sum to 100 percent. Column 0 is left empty, so the headers
                // start at column 1 behind a 10 percent indent.
                contentMoreGridPane.getColumnConstraints().addAll(col1, col2, col3, col4);
                contentMoreGridPane.add(oneContentGrLabel, 1, 0);
                contentMoreGridPane.add(twoContentGrLabel, 2, 0);
                contentMoreGridPane.add(threeContentGrVBox, 3, 0);
                contentMoreGridPane.setVgap(8);
                contentMoreGridPane.setHgap(8);
                // The collapsed panel shows `contentTitleLabel`; expanding it swaps in the header
                // grid.
                contentMoreExpansionPanel.setCollapsedContent(contentTitleLabel);
                contentMoreExpansionPanel.setExpandedContent(contentMoreGridPane);
                contentGridPane.getChildren().add(contentMoreVBox);
                contentGridPane.getChildren().add(fourVBox);
                break;
            case TYPE_THREE_COLUMN_NO_CONTENT:
                contentGridPane.getChildren().add(fourVBox);
                break;
            case TYPE_TWO_COLUMN_CONTENT:
                // Same scheme with three columns, 10+65+25 = 100 percent, and only two headers,
                // because there is no stacked third header in this layout.
                ColumnConstraints col11 = new ColumnConstraints();
                col11.setPercentWidth(10);
                ColumnConstraints col12 = new ColumnConstraints();
                col12.setPercentWidth(65);
                ColumnConstraints col13 = new ColumnConstraints();
                col13.setPercentWidth(25);
                contentMoreGridPane.getColumnConstraints().addAll(col11, col12, col13);
                contentMoreGridPane.add(oneContentGrLabel, 1, 0);
                contentMoreGridPane.add(twoContentGrLabel, 2, 0);
                contentMoreGridPane.setVgap(8);
                contentMoreGridPane.setHgap(8);
                contentMoreExpansionPanel.setCollapsedContent(contentTitleLabel);
                contentMoreExpansionPanel.setExpandedContent(contentMoreGridPane);
                contentGridPane.getChildren().add(contentMoreVBox);
                // two-column layout: drop the third column of the main grid
                contentGridPane.getColumnConstraints().remove(2);
                break;
            // Neither `fourVBox` nor the panel is attached, yet all three column constraints
            // remain, so column 2 stays empty.
            case TYPE_TWO_COLUMN_NO_CONTENT:

                break;
        }

        // Attaching the assembled tree last makes the card appear only in its finished layout.
        getChildren().add(mainPreVBox);


    }
}
