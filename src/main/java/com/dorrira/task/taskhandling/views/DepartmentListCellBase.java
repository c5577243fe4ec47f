/*
 * Builds, in code, the layout for one department row: an AnchorPane whose only child is a VBox
 * stretched to all four edges. That VBox stacks a styled header group above an initially empty
 * `personVBox`. The header holds a one-row, three-column grid with the selection checkbox (inside
 * an HBox) in column 0, the wrapping department name in column 1 and an 18-pixel add-person icon
 * in column 2. The constructor fixes the structure, and the getters hand the nodes to callers so
 * they can fill in text, images, handlers and person rows.
 */
package com.dorrira.task.taskhandling.views;

import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class DepartmentListCellBase extends AnchorPane{

    /**
     * Root content node; the four zero anchors make it track the AnchorPane's size in both
     * directions.
     */
    protected final VBox vBox = new VBox();
    protected final VBox vBox0 = new VBox();
    protected final GridPane departmentListGridPane = new GridPane();
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints1 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final Label departmentNameLabel = new Label();
    protected final HBox departmentListHbox = new HBox();
    protected final CheckBox chooseDepartmentCheckBox = new CheckBox();
    protected final ImageView addPersonImage = new ImageView();
    protected final VBox personVBox = new VBox();

    public DepartmentListCellBase() {

        AnchorPane.setBottomAnchor(vBox, 0.0);
        AnchorPane.setLeftAnchor(vBox, 0.0);
        AnchorPane.setRightAnchor(vBox, 0.0);
        AnchorPane.setTopAnchor(vBox, 0.0);

        vBox0.getStyleClass().add("grp-departmentList");

        columnConstraints.setHgrow(Priority.SOMETIMES);

        // Column 1 is the only column that grows ALWAYS, so it takes the spare width and pushes
        // the icon column to the right edge; the preferred width of 10 keeps its starting size
        // small.
        columnConstraints0.setHgrow(Priority.ALWAYS);
        columnConstraints0.setPrefWidth(10.0);

        columnConstraints1.setHalignment(HPos.CENTER);
        columnConstraints1.setHgrow(Priority.SOMETIMES);

        // The single row is top-aligned, so the checkbox and icon stay at the top when the wrapped
        // name label makes the row taller.
        rowConstraints.setValignment(VPos.TOP);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        GridPane.setColumnIndex(departmentNameLabel, 1);
        departmentNameLabel.getStyleClass().add("text-personNameLabel");
        departmentNameLabel.setWrapText(true);

        departmentListHbox.setAlignment(javafx.geometry.Pos.TOP_LEFT);

        // With mnemonic parsing off, any underscore in the checkbox text is shown as written
        // rather than marking a shortcut key.
        chooseDepartmentCheckBox.setMnemonicParsing(false);

        GridPane.setColumnIndex(addPersonImage, 2);
        addPersonImage.setFitHeight(18.0);
        addPersonImage.setFitWidth(18.0);
        // Picking on bounds lets a click anywhere in the icon's box hit it, including transparent
        // pixels.
        addPersonImage.setPickOnBounds(true);
        // With both fit sizes at 18 and the ratio preserved, the image scales to fit inside an
        // 18x18 box.
        addPersonImage.setPreserveRatio(true);

        personVBox.getStyleClass().add("grp-personVBox");

        // The order of these adds matters, because the position in the constraints list is the
        // column index they apply to.
        departmentListGridPane.getColumnConstraints().add(columnConstraints);
        departmentListGridPane.getColumnConstraints().add(columnConstraints0);
        departmentListGridPane.getColumnConstraints().add(columnConstraints1);
        departmentListGridPane.getRowConstraints().add(rowConstraints);
        departmentListGridPane.getChildren().add(departmentNameLabel);

        departmentListHbox.getChildren().add(chooseDepartmentCheckBox);

        // The HBox gets no column index, so GridPane places it in column 0, row 0.
        departmentListGridPane.getChildren().add(departmentListHbox);
        departmentListGridPane.getChildren().add(addPersonImage);
        vBox0.getChildren().add(departmentListGridPane);
        vBox.getChildren().add(vBox0);
        vBox.getChildren().add(personVBox);
        getChildren().add(vBox);

    }

    public VBox getvBox() {
        return vBox;
    }

    public VBox getvBox0() {
        return vBox0;
    }

    public GridPane getDepartmentListGridPane() {
        return departmentListGridPane;
    }

    public Label getDepartmentNameLabel() {
        return departmentNameLabel;
    }

    public HBox getDepartmentListHbox() {
        return departmentListHbox;
    }

    public CheckBox getChooseDepartmentCheckBox() {
        return chooseDepartmentCheckBox;
    }

    public ImageView getAddPersonImage() {
        return addPersonImage;
    }

    public VBox getPersonVBox() {
        return personVBox;
    }

}
