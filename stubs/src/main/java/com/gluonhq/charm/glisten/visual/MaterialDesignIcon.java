// Stand-in for Gluon Glisten's MaterialDesignIcon: the named icons the app uses. Without the icon
// font, each icon is drawn as a plain Unicode symbol: text is that symbol, graphic() gives a node
// showing it, button(handler) a flat button with it.
package com.gluonhq.charm.glisten.visual;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public enum MaterialDesignIcon {
    ACCOUNT_CIRCLE("\u263A"),
    ADD("+"),
    ARROW_BACK("\u2190"),
    ASSIGNMENT_RETURN("\u21B5"),
    CALL("\u260E"),
    CHANGE_HISTORY("\u25B3"),
    CHEVRON_LEFT("\u2039"),
    CHEVRON_RIGHT("\u203A"),
    CLOSE("\u2715"),
    CONTACTS("\u263B"),
    DASHBOARD("\u25A6"),
    DELETE("\u2716"),
    DRIVE_ETA("\u26DF"),
    EDIT("\u270E"),
    EXIT_TO_APP("\u21E5"),
    HELP("?"),
    HOME("\u2302"),
    INFO("\u2139"),
    MENU("\u2630"),
    MESSAGE("\u2709"),
    NOTIFICATIONS("\u266A"),
    ROOM("\u25C9"),
    SAVE("\u2714"),
    SEARCH("\u2315"),
    SEND("\u27A4"),
    SETTINGS("\u2699"),
    STAR("\u2605");

    /** The symbol that stands for the icon. */
    public final String text;

    MaterialDesignIcon(String text) {
        this.text = text;
    }

    public Node graphic() {
        Label label = new Label(text);
        label.getStyleClass().addAll("icon-text", "material-design-icon");
        return label;
    }

    public Button button() {
        Button button = new Button();
        button.setGraphic(graphic());
        button.getStyleClass().add("icon-button");
        return button;
    }

    public Button button(EventHandler<ActionEvent> handler) {
        Button button = button();
        button.setOnAction(handler);
        return button;
    }
}
