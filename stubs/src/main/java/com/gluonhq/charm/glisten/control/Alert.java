// Stand-in for Gluon Glisten's Alert: a dialog with a message text (and header text), an optional graphic and the
// buttons of its alert type (OK, or OK and Cancel for a confirmation). A button press sets the
// result to its ButtonType, records the press in buttonClickProperty and hides the alert.
package com.gluonhq.charm.glisten.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class Alert extends Dialog<ButtonType> {

    /** Holds the type of the button pressed last; every press notifies listeners. */
    private static final class ClickProperty extends SimpleObjectProperty<ButtonType> {
        ClickProperty(Object bean) {
            super(bean, "buttonClick");
        }

        void click(ButtonType type) {
            if (get() == type) {
                fireValueChangedEvent();
            } else {
                set(type);
            }
            get();
        }
    }

    private final Label headerLabel = new Label();
    private final Label contentLabel = new Label();
    private final HBox contentBox = new HBox(12);
    private final ClickProperty buttonClick = new ClickProperty(this);
    private final ObjectProperty<AlertType> alertType = new SimpleObjectProperty<AlertType>(this, "alertType") {
        @Override
        protected void invalidated() {
            makeButtons();
        }
    };
    private Node graphic;

    public Alert(AlertType type) {
        this(type, null);
    }

    public Alert(AlertType type, String contentText) {
        super(false);
        getStyleClass().add("alert");
        contentLabel.setWrapText(true);
        contentLabel.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(contentLabel, Priority.ALWAYS);
        contentBox.setAlignment(Pos.CENTER_LEFT);
        contentBox.getChildren().add(contentLabel);
        headerLabel.getStyleClass().add("alert-header");
        headerLabel.setWrapText(true);
        headerLabel.setVisible(false);
        headerLabel.setManaged(false);
        setContent(new VBox(8, headerLabel, contentBox));
        setContentText(contentText);
        setAlertType(type);
    }

    private void makeButtons() {
        getButtons().clear();
        AlertType type = getAlertType();
        if (type == null || type == AlertType.NONE) {
            return;
        }
        if (type == AlertType.CONFIRMATION) {
            getButtons().add(button(ButtonType.CANCEL));
        }
        getButtons().add(button(ButtonType.OK));
    }

    private Button button(ButtonType type) {
        Button button = new Button(type.getText());
        button.setOnAction(e -> {
            setResult(type);
            buttonClick.click(type);
            hide();
        });
        return button;
    }

    public final ObjectProperty<AlertType> alertTypeProperty() {
        return alertType;
    }

    public final AlertType getAlertType() {
        return alertType.get();
    }

    public final void setAlertType(AlertType type) {
        alertType.set(type);
    }

    public final String getContentText() {
        return contentLabel.getText();
    }

    public final void setContentText(String text) {
        contentLabel.setText(text);
    }

    public final String getHeaderText() {
        return headerLabel.getText();
    }

    /** Shows the text above the message (nothing when null or empty). */
    public final void setHeaderText(String text) {
        headerLabel.setText(text);
        boolean shown = text != null && !text.isEmpty();
        headerLabel.setVisible(shown);
        headerLabel.setManaged(shown);
    }

    public final Node getGraphic() {
        return graphic;
    }

    public final void setGraphic(Node node) {
        if (graphic != null) {
            contentBox.getChildren().remove(graphic);
        }
        graphic = node;
        if (node != null) {
            contentBox.getChildren().add(0, node);
        }
    }

    /** The type of the alert button pressed last. */
    public final ReadOnlyObjectProperty<ButtonType> buttonClickProperty() {
        return buttonClick;
    }

    /** Shows the alert with the given message. */
    public void show(String contentText) {
        setContentText(contentText);
        show();
    }
}
