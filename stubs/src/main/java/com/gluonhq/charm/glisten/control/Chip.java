// Stand-in for Gluon Glisten's Chip: a small rounded label, with a delete mark when deletable that
// runs the delete action.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * Holds a label and, only when built deletable, a delete button. The button looks up the
 * onDeleteAction handler at press time, so the handler can be set or changed after construction.
 */
public class Chip extends HBox {

    private final Label label = new Label();
    private final Button deleteButton = new Button("\u2715");
    private final ObjectProperty<EventHandler<ActionEvent>> onDeleteAction = new SimpleObjectProperty<>(this, "onDeleteAction");

    public Chip() {
        this("", false);
    }

    public Chip(String text, boolean deletable) {
        getStyleClass().add("chip");
        setAlignment(Pos.CENTER_LEFT);
        setMaxWidth(USE_PREF_SIZE);
        label.setText(text);
        deleteButton.getStyleClass().add("chip-delete");
        deleteButton.setOnAction(e -> {
            EventHandler<ActionEvent> handler = getOnDeleteAction();
            if (handler != null) {
                handler.handle(e);
            }
        });
        getChildren().add(label);
        if (deletable) {
            getChildren().add(deleteButton);
        }
    }

    public final ObjectProperty<EventHandler<ActionEvent>> onDeleteActionProperty() {
        return onDeleteAction;
    }

    public final EventHandler<ActionEvent> getOnDeleteAction() {
        return onDeleteAction.get();
    }

    public final void setOnDeleteAction(EventHandler<ActionEvent> handler) {
        onDeleteAction.set(handler);
    }
}
