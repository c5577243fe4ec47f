/*
 * Builds a bordered list cell that describes one drive entry from the constructor's arguments, all
 * in one pass with no later updates. A three-column GridPane shows the type icon in column 0.
 * Column 1 holds a title stack with the name, the folder and file counts, and the creator line.
 * Column 2 holds the last update date. Folders and other types differ in the title text and in
 * whether the count views are passed to ComponentUtils with false and empty text.
 */
package com.dorrira.drive.widget;

import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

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

/**
 * <p>Drive information cell</p>
 */
public class DriveCellBase extends VBox {

    protected final GridPane driveCellGridPane;

    protected final ColumnConstraints columnConstraints;
    protected final ColumnConstraints columnConstraints0;
    protected final ColumnConstraints columnConstraints1;
    protected final RowConstraints rowConstraints;
    protected final RowConstraints rowConstraints0;

    protected final VBox fileTypeImageVBox;
    protected final ImageView fileTypeImageView;
    protected final VBox titleVBox;
    protected final Label titleLabel;
    protected final HBox numberDriveHBox;
    protected final ImageView folderImageView;
    protected final Label folderNumberLabel;
    protected final ImageView fileImageView;
    protected final Label fileNumberLabel;
    protected final HBox authorHBox;
    protected final Label authorLabel;
    protected final VBox dateUpdateVBox;
    protected final Label dateUpdateLabel;

    /**
     * Type value that selects the folder layout; any other string takes the file layout.
     */
    public static final String TYPE_FOLDER = "folder";

    /**
     * size appears only for non-folders and is printed as given, followed by " KB", with no unit
     * conversion here; numberFolder and numberFile are printed for every type; both long dates go
     * through DateUtils.covertDateLongString2.
     */
    public DriveCellBase(String type, Image imageType, Image imageFolder, Image imageFile, String title, long size, int numberFolder, int numberFile, String author, long dateCreateMain, long dateUpdateMain) {

        driveCellGridPane = new GridPane();
        columnConstraints = new ColumnConstraints();
        columnConstraints0 = new ColumnConstraints();
        columnConstraints1 = new ColumnConstraints();
        rowConstraints = new RowConstraints();
        rowConstraints0 = new RowConstraints();
        fileTypeImageVBox = new VBox();
        fileTypeImageView = new ImageView();
        titleVBox = new VBox();
        titleLabel = new Label();
        numberDriveHBox = new HBox();
        folderImageView = new ImageView();
        folderNumberLabel = new Label();
        fileImageView = new ImageView();
        fileNumberLabel = new Label();
        authorHBox = new HBox();
        authorLabel = new Label();
        dateUpdateVBox = new VBox();
        dateUpdateLabel = new Label();

        // Draws only a 1-pixel bottom border, so stacked cells are separated by a single line.
        setStyle("-fx-border-width: 0 0 1 0; -fx-border-color: #c4c0c0;");

        driveCellGridPane.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        driveCellGridPane.setHgap(2.0);
        driveCellGridPane.setVgap(2.0);

        // Icon column: at most 40 pixels wide, and fillWidth false keeps its content at preferred
        // width instead of stretching it.
        columnConstraints.setFillWidth(false);
        columnConstraints.setHgrow(Priority.SOMETIMES);
        columnConstraints.setMaxWidth(40.0);

        columnConstraints0.setHgrow(Priority.SOMETIMES);

        columnConstraints1.setHgrow(Priority.SOMETIMES);

        rowConstraints.setVgrow(Priority.SOMETIMES);

        rowConstraints0.setVgrow(Priority.SOMETIMES);

        // The icon box spans both rows; titleVBox and dateUpdateVBox get no row index, so both sit
        // in row 0 and the second row holds only the icon span.
        GridPane.setRowSpan(fileTypeImageVBox, 2);
        fileTypeImageVBox.setAlignment(javafx.geometry.Pos.CENTER);

        fileTypeImageView.setFitHeight(30.0);
        fileTypeImageView.setFitWidth(30.0);
        fileTypeImageView.setPickOnBounds(true);
        fileTypeImageView.setPreserveRatio(true);
        fileTypeImageView.setImage(imageType);
        VBox.setMargin(fileTypeImageView, new Insets(0.0, 5.0, 0.0, 5.0));

        GridPane.setColumnIndex(titleVBox, 1);
        titleVBox.setSpacing(2.0);

        // Size suffix, left empty for folders. Example: title "Report", size 120, type "pdf" gives
        // "- 120" here and the title text "Report- 120 KB" at the end, with no space before the
        // dash.
        String sz = "";
        // type.equals throws NullPointerException for a null type before the null-safe check
        // further down is reached.
        if (!type.equals(TYPE_FOLDER)) {
            sz = "- " + size;
        }

        titleLabel.setStyle("-fx-font: 13px 'Lato Bold';");
        titleLabel.setWrapText(true);

        numberDriveHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        numberDriveHBox.setSpacing(8.0);

        folderImageView.setFitHeight(14.0);
        folderImageView.setFitWidth(14.0);
        folderImageView.setPickOnBounds(true);
        folderImageView.setPreserveRatio(true);
        folderImageView.setImage(imageFolder);

        folderNumberLabel.setStyle("-fx-font: 10px 'Lato Bold';");
        folderNumberLabel.setText(String.valueOf(numberFolder));
        // The right margin adds 16 pixels between the folder count and the file icon, on top of
        // the HBox's 8-pixel spacing.
        HBox.setMargin(folderNumberLabel, new Insets(0.0, 16.0, 0.0, 0.0));

        fileImageView.setFitHeight(14.0);
        fileImageView.setFitWidth(14.0);
        fileImageView.setLayoutX(10.0);
        fileImageView.setLayoutY(12.0);
        fileImageView.setPickOnBounds(true);
        fileImageView.setPreserveRatio(true);
        fileImageView.setImage(imageFile);

        fileNumberLabel.setLayoutX(32.0);
        fileNumberLabel.setLayoutY(10.0);
        fileNumberLabel.setStyle("-fx-font: 10px 'Lato Bold';");
        fileNumberLabel.setText(String.valueOf(numberFile));

        authorHBox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        authorHBox.setLayoutX(10.0);
        authorHBox.setLayoutY(53.0);
        authorHBox.setSpacing(8.0);

        authorLabel.setLayoutX(32.0);
        authorLabel.setLayoutY(10.0);
        authorLabel.setStyle("-fx-font: 9px 'Lato Regular';");
        // The author is concatenated as given, so a null author shows as the text "null"; the date
        // in parentheses comes from dateCreateMain.
        authorLabel.setText("Người tạo: " + author + " (" + DateUtils.covertDateLongString2(dateCreateMain) + ")");

        GridPane.setColumnIndex(dateUpdateVBox, 2);
        dateUpdateVBox.setAlignment(javafx.geometry.Pos.BOTTOM_RIGHT);

        dateUpdateLabel.setAlignment(javafx.geometry.Pos.CENTER_RIGHT);
        dateUpdateLabel.setStyle("-fx-font: 9px 'Lato Regular';");
        // The prefix is followed by an extra " (" string, so the update date appears in
        // parentheses after a space.
        dateUpdateLabel.setText("Cập nhật cuối: " + " (" + DateUtils.covertDateLongString2(dateUpdateMain) + ")");

        // Gives the grid a 4-pixel margin on all sides inside this VBox.
        VBox.setMargin(driveCellGridPane, new Insets(4.0));

        // Constraints and children are attached after every node is configured; constraint order
        // fixes positions, so columnConstraints becomes the 40-pixel icon column.
        driveCellGridPane.getColumnConstraints().add(columnConstraints);
        driveCellGridPane.getColumnConstraints().add(columnConstraints0);
        driveCellGridPane.getColumnConstraints().add(columnConstraints1);
        driveCellGridPane.getRowConstraints().add(rowConstraints);
        driveCellGridPane.getRowConstraints().add(rowConstraints0);
        fileTypeImageVBox.getChildren().add(fileTypeImageView);
        driveCellGridPane.getChildren().add(fileTypeImageVBox);
        titleVBox.getChildren().add(titleLabel);
        numberDriveHBox.getChildren().add(folderImageView);
        numberDriveHBox.getChildren().add(folderNumberLabel);
        numberDriveHBox.getChildren().add(fileImageView);
        numberDriveHBox.getChildren().add(fileNumberLabel);
        titleVBox.getChildren().add(numberDriveHBox);
        authorHBox.getChildren().add(authorLabel);
        titleVBox.getChildren().add(authorHBox);
        driveCellGridPane.getChildren().add(titleVBox);
        dateUpdateVBox.getChildren().add(dateUpdateLabel);
        driveCellGridPane.getChildren().add(dateUpdateVBox);

        // Null-safe form of the earlier check, though a null type never gets here because the
        // earlier type.equals would already have thrown.
        if (!TYPE_FOLDER.equals(type)) {
            titleLabel.setText(title + sz + " KB");

            // For files, the folder and file icons and counts are passed to ComponentUtils with
            // false and empty text; for folders they keep the images and numbers set above.
            ComponentUtils.setVisibilityImageView(folderImageView, false);
            ComponentUtils.setVisibilityImageView(fileImageView, false);

            ComponentUtils.setVisibleDataLabel(folderNumberLabel, "");
            ComponentUtils.setVisibleDataLabel(fileNumberLabel, "");
        } else {
            // For folders sz is empty, so the title is exactly the given name with no KB suffix.
            titleLabel.setText(title + sz);
        }

        // Adding the grid last puts the fully built tree into this cell in one step.
        getChildren().add(driveCellGridPane);
    }

}
