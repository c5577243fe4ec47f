// Stand-in for Gluon Glisten's ListTile: a list row with a primary graphic on the left and lines
// of text (textProperty) in the middle; its regions can also be set as in a BorderPane.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class ListTile extends BorderPane {

    private final ObservableList<String> text = FXCollections.observableArrayList();
    private final VBox textBox = new VBox();
    private final ObjectProperty<Node> primaryGraphic = new SimpleObjectProperty<Node>(this, "primaryGraphic") {
        @Override
        protected void invalidated() {
            setLeft(get());
            if (get() != null) {
                BorderPane.setAlignment(get(), Pos.CENTER);
            }
        }
    };

    public ListTile() {
        getStyleClass().add("list-tile");
        textBox.getStyleClass().add("text-box");
        textBox.setAlignment(Pos.CENTER_LEFT);
        text.addListener((ListChangeListener<String>) c -> {
            textBox.getChildren().clear();
            for (int i = 0; i < text.size(); i++) {
                Label line = new Label(text.get(i));
                line.getStyleClass().add(i == 0 ? "primary-text" : "secondary-text");
                textBox.getChildren().add(line);
            }
        });
        setCenter(textBox);
    }

    /** The lines of text, first line first. */
    public final ObservableList<String> textProperty() {
        return text;
    }

    public final ObjectProperty<Node> primaryGraphicProperty() {
        return primaryGraphic;
    }

    public final Node getPrimaryGraphic() {
        return primaryGraphic.get();
    }

    public final void setPrimaryGraphic(Node graphic) {
        primaryGraphic.set(graphic);
    }
}
