// Stand-in for Gluon Glisten's Icon: a node showing one MaterialDesignIcon.
package com.gluonhq.charm.glisten.control;

import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.StackPane;

public class Icon extends StackPane {

    private final ObjectProperty<MaterialDesignIcon> content = new SimpleObjectProperty<MaterialDesignIcon>(this, "content") {
        @Override
        protected void invalidated() {
            if (get() == null) {
                getChildren().clear();
            } else {
                getChildren().setAll(get().graphic());
            }
        }
    };

    public Icon() {
        getStyleClass().add("icon");
    }

    public Icon(MaterialDesignIcon icon) {
        this();
        setContent(icon);
    }

    public final ObjectProperty<MaterialDesignIcon> contentProperty() {
        return content;
    }

    public final MaterialDesignIcon getContent() {
        return content.get();
    }

    public final void setContent(MaterialDesignIcon icon) {
        content.set(icon);
    }
}
