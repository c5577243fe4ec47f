// Stand-in for Gluon Glisten's AppBar: the bar at the top of a screen with a navigation icon on
// the left, a title and action items on the right. clear() empties all three.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;

/**
 * Lays out the navigation holder, a growing title label and the action box in one row. Callers set
 * only the navIcon property and the action list, and a listener copies each into its holder.
 */
public class AppBar extends HBox {

    private final StackPane navHolder = new StackPane();
    private final Label title = new Label();
    private final HBox actionBox = new HBox();
    private final ObservableList<Node> actionItems = FXCollections.observableArrayList();
    private final ObjectProperty<Node> navIcon = new SimpleObjectProperty<Node>(this, "navIcon") {
        @Override
        protected void invalidated() {
            Node icon = get();
            if (icon == null) {
                navHolder.getChildren().clear();
            } else {
                navHolder.getChildren().setAll(icon);
            }
        }
    };

    public AppBar() {
        getStyleClass().add("app-bar");
        setAlignment(Pos.CENTER_LEFT);
        title.getStyleClass().add("title");
        title.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(title, Priority.ALWAYS);
        actionBox.setAlignment(Pos.CENTER_RIGHT);
        actionItems.addListener((ListChangeListener<Node>) c -> actionBox.getChildren().setAll(actionItems));
        getChildren().addAll(navHolder, title, actionBox);
    }

    public final ObjectProperty<Node> navIconProperty() {
        return navIcon;
    }

    public final Node getNavIcon() {
        return navIcon.get();
    }

    public final void setNavIcon(Node icon) {
        navIcon.set(icon);
    }

    public final StringProperty titleTextProperty() {
        return title.textProperty();
    }

    public final String getTitleText() {
        return title.getText();
    }

    public final void setTitleText(String text) {
        title.setText(text);
    }

    public final ObservableList<Node> getActionItems() {
        return actionItems;
    }

    /** Removes the navigation icon, the title text and every action item. */
    public void clear() {
        setNavIcon(null);
        setTitleText(null);
        actionItems.clear();
    }
}
