// Stand-in for Gluon Glisten's ToggleButtonGroup: a row of toggle buttons of which one at a time
// is selected.
package com.gluonhq.charm.glisten.control;

import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;

public class ToggleButtonGroup extends HBox {

    private final ToggleGroup group = new ToggleGroup();

    public ToggleButtonGroup() {
        getStyleClass().add("toggle-button-group");
        getChildren().addListener((ListChangeListener<Node>) c -> {
            while (c.next()) {
                for (Node n : c.getAddedSubList()) {
                    if (n instanceof ToggleButton) {
                        ((ToggleButton) n).setToggleGroup(group);
                    }
                }
            }
        });
    }
}
