/*
 * Builds in code the node tree for one contact row, used as the graphic of
 * ContactTabCellController. The row is a one-row grid with a fixed 50-pixel avatar column and a
 * growing text column. The text column stacks the name with the role overlaid at the right, then
 * the organisation, then email and phone number in a flowing line. All nodes are final fields
 * created with the object, so the getters always hand back the same nodes the controller fills.
 */
package com.dorrira.contact.views.contactlist;

import com.gluonhq.charm.glisten.control.Avatar;

import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextFlow;

public class ContactTabCellBase extends VBox {

    protected final GridPane gridPane = new GridPane();
    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final ColumnConstraints columnConstraints0 = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final Avatar avataImageView = new Avatar();
    protected final VBox vBox = new VBox();
    protected final StackPane stackPane = new StackPane();
    protected final Label nameLabel = new Label();
    protected final Label roleNameLabel = new Label();

    protected final Label orgNameLabel = new Label();

    protected final TextFlow textFlow = new TextFlow();
    protected final Label emailLabel = new Label();
    protected final Label phoneNumberLabel = new Label();

    public ContactTabCellBase() {

        // A tiny preferred width keeps the row from sizing itself to its text, so the wrapping
        // labels break lines to fit the width the list gives.
        setPrefWidth(10);
        getStyleClass().add("contactTabCellVBox");
        gridPane.setAlignment(Pos.TOP_LEFT);
        // Equal min and max pin the avatar column at exactly 50 pixels.
        columnConstraints.setMaxWidth(50);
        columnConstraints.setMinWidth(50);
        // SOMETIMES lets the text column absorb the width left after the 50-pixel avatar column.
        columnConstraints0.setHgrow(Priority.SOMETIMES);
        rowConstraints.setValignment(VPos.TOP);
        rowConstraints.setVgrow(Priority.SOMETIMES);
        // Puts the text box in the second column; the avatar has no index set and so sits in
        // column 0.
        GridPane.setColumnIndex(vBox, 1);
        vBox.setAlignment(Pos.TOP_LEFT);
        vBox.setPrefWidth(10);
        stackPane.setAlignment(Pos.CENTER_LEFT);
        nameLabel.getStyleClass().add("text-larger-bold");
        nameLabel.setWrapText(true);
        // Name and role share one StackPane. The pane's CENTER_LEFT places the name at the left,
        // and this override pushes the role to the right, so a long name can run under the role.
        StackPane.setAlignment(roleNameLabel, Pos.CENTER_RIGHT);
        roleNameLabel.getStyleClass().add("grp-taskTypeLabel");
        orgNameLabel.setWrapText(true);
        emailLabel.getStyleClass().add("emailLabel");
        emailLabel.setWrapText(true);
        phoneNumberLabel.getStyleClass().add("phoneNumberLabel");
        phoneNumberLabel.setWrapText(true);
        // Column constraints apply by position, so the 50-pixel one must be added first to govern
        // column 0.
        gridPane.getColumnConstraints().add(columnConstraints);
        gridPane.getColumnConstraints().add(columnConstraints0);
        gridPane.getRowConstraints().add(rowConstraints);
        gridPane.getChildren().add(avataImageView);
        stackPane.getChildren().add(nameLabel);
        stackPane.getChildren().add(roleNameLabel);
        vBox.getChildren().add(stackPane);
        vBox.getChildren().add(orgNameLabel);
        // Inside a TextFlow, email and phone sit on the same line and wrap onto the next one when
        // they do not fit.
        textFlow.getChildren().add(emailLabel);
        textFlow.getChildren().add(phoneNumberLabel);
        vBox.getChildren().add(textFlow);
        gridPane.getChildren().add(vBox);
        getChildren().add(gridPane);

    }

    /**
     * The getters expose the shared nodes so the cell controller can fill them and attach
     * handlers.
     */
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

    public Avatar getAvataImageView() {
        return avataImageView;
    }

    public VBox getvBox() {
        return vBox;
    }

    public StackPane getStackPane() {
        return stackPane;
    }

    public Label getNameLabel() {
        return nameLabel;
    }

    public Label getRoleNameLabel() {
        return roleNameLabel;
    }

    public Label getOrgNameLabel() {
        return orgNameLabel;
    }

    public TextFlow getTextFlow() {
        return textFlow;
    }

    public Label getEmailLabel() {
        return emailLabel;
    }

    public Label getPhoneNumberLabel() {
        return phoneNumberLabel;
    }

}
