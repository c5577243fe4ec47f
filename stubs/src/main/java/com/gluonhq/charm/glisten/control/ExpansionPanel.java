// Stand-in for Gluon Glisten's ExpansionPanel: shows its collapsed content and, after a tap on
// it, its expanded content; another tap collapses it again.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class ExpansionPanel extends VBox {

    private final StackPane header = new StackPane();
    private final StackPane body = new StackPane();
    private final ObjectProperty<Node> collapsedContent = new SimpleObjectProperty<Node>(this, "collapsedContent") {
        @Override
        protected void invalidated() {
            refresh();
        }
    };
    private final ObjectProperty<Node> expandedContent = new SimpleObjectProperty<Node>(this, "expandedContent") {
        @Override
        protected void invalidated() {
            refresh();
        }
    };
    private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded", false) {
        @Override
        protected void invalidated() {
            refresh();
        }
    };

    public ExpansionPanel() {
        getStyleClass().add("expansion-panel");
        header.getStyleClass().add("collapsed-content");
        body.getStyleClass().add("expanded-content");
        header.setOnMouseClicked(e -> setExpanded(!isExpanded()));
        getChildren().addAll(header, body);
        refresh();
    }

    private void refresh() {
        header.getChildren().setAll(getCollapsedContent() == null ? new Node[0] : new Node[]{getCollapsedContent()});
        body.getChildren().setAll(getExpandedContent() == null ? new Node[0] : new Node[]{getExpandedContent()});
        body.setVisible(isExpanded());
        body.setManaged(isExpanded());
    }

    public final ObjectProperty<Node> collapsedContentProperty() {
        return collapsedContent;
    }

    public final Node getCollapsedContent() {
        return collapsedContent.get();
    }

    public final void setCollapsedContent(Node node) {
        collapsedContent.set(node);
    }

    public final ObjectProperty<Node> expandedContentProperty() {
        return expandedContent;
    }

    public final Node getExpandedContent() {
        return expandedContent.get();
    }

    public final void setExpandedContent(Node node) {
        expandedContent.set(node);
    }

    public final BooleanProperty expandedProperty() {
        return expanded;
    }

    public final boolean isExpanded() {
        return expanded.get();
    }

    public final void setExpanded(boolean value) {
        expanded.set(value);
    }
}
