/*
 * Lays out the drawer pane as a one-column grid. The top row is a 100px header holding the avatar
 * beside the name and role labels, the middle row holds the navigation tree, and the bottom row is
 * a 45px footer label. DrawerManager_CucThue constructs it and pulls the controls out through the
 * getters to fill them.
 */
package com.dorrira.navigation.views;

import com.gluonhq.charm.glisten.control.Avatar;
import com.dorrira.navigation.model.LabelMenu;

import javafx.scene.control.Label;
import javafx.scene.control.TreeView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class DrawermanagerBase extends GridPane {

    protected final ColumnConstraints columnConstraints = new ColumnConstraints();
    protected final RowConstraints rowConstraints = new RowConstraints();
    protected final RowConstraints rowConstraints0 = new RowConstraints();
    protected final RowConstraints rowConstraints1 = new RowConstraints();
    protected final HBox navigationHeaderHBox = new HBox();
    protected final Avatar improfileAvatar = new Avatar();
    protected final VBox navigationHeaderVBox = new VBox();
    protected final Label fullNameLabel = new Label();
    protected final Label roleLabel = new Label();
    protected final TreeView<LabelMenu> navigationTreeView = new TreeView<LabelMenu>();
    protected final Label navigationFooter = new Label();

    public DrawermanagerBase() {

        // The style class names here tie the pane and its parts to rules in the app's stylesheet.
        getStyleClass().add("wrp-navBar");

        columnConstraints.setHgrow(Priority.SOMETIMES);

        // Min and max are both 100, so Vgrow cannot stretch the header; only the middle row, which
        // has no maximum, takes extra height.
        rowConstraints.setMinHeight(100.0);
        rowConstraints.setMaxHeight(100.0);
        rowConstraints.setVgrow(Priority.SOMETIMES);

        rowConstraints0.setVgrow(Priority.SOMETIMES);

        // The footer is fixed at 45 the same way.
        rowConstraints1.setMinHeight(45.0);
        rowConstraints1.setMaxHeight(45.0);
        rowConstraints1.setVgrow(Priority.SOMETIMES);

        navigationHeaderHBox.getStyleClass().add("group-navHeader");

        improfileAvatar.getStyleClass().add("im-avatar");
        // A radius of 23 gives a 46px avatar, which fits inside the 100px header row.
        improfileAvatar.setRadius(23.0);

        navigationHeaderVBox.getStyleClass().add("group-labelUser");

        fullNameLabel.getStyleClass().add("text-userName");

        roleLabel.getStyleClass().add("text-userRole");

        // The header stays in the default row 0; the tree goes to row 1 and the footer to row 2,
        // matching the order of the row constraints added below.
        GridPane.setRowIndex(navigationTreeView, 1);
        navigationTreeView.getStyleClass().add("wrp-treeView");

        GridPane.setRowIndex(navigationFooter, 2);
        navigationFooter.getStyleClass().add("grp-labelFooter");
        // This is placeholder text; navigationFooter in DrawerManager_CucThue replaces it.
        navigationFooter.setText("NSS eGov v1.0.1-beta");

        getColumnConstraints().add(columnConstraints);

        // The list index is the row index, so these must stay in header, tree, footer order.
        getRowConstraints().add(rowConstraints);
        getRowConstraints().add(rowConstraints0);
        getRowConstraints().add(rowConstraints1);

        navigationHeaderHBox.getChildren().add(improfileAvatar);

        navigationHeaderVBox.getChildren().add(fullNameLabel);
        navigationHeaderVBox.getChildren().add(roleLabel);

        // Added after the avatar, so the name and role sit to its right.
        navigationHeaderHBox.getChildren().add(navigationHeaderVBox);

        getChildren().add(navigationHeaderHBox);
        getChildren().add(navigationTreeView);
        getChildren().add(navigationFooter);

    }

    /**
     * Each getter returns the same final control that the grid holds, so changes made by callers
     * show in the displayed pane.
     */
    public HBox getNavigationHeaderHBox() {
        return navigationHeaderHBox;
    }

    public Avatar getImprofileAvatar() {
        return improfileAvatar;
    }

    public VBox getNavigationHeaderVBox() {
        return navigationHeaderVBox;
    }

    public Label getFullNameLabel() {
        return fullNameLabel;
    }

    public Label getRoleLabel() {
        return roleLabel;
    }

    public TreeView<LabelMenu> getNavigationTreeView() {
        return navigationTreeView;
    }

    public Label getNavigationFooter() {
        return navigationFooter;
    }
    
}
