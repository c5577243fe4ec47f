/*
 * Builds the node tree for one unit-group row: a TextFlow with the group name followed by its
 * contact count in a fixed fill color. Like the contact row, it uses a tiny preferred width so the
 * text wraps to the width it is given.
 */
package com.dorrira.contact.views.contactlist;

import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class UnitGroupTabCellBase extends VBox {

    protected final TextFlow textFlow = new TextFlow();
    protected final Text nameLabel = new Text();
    protected final Text countContactLabel = new Text();

    public UnitGroupTabCellBase() {

        setPrefWidth(10);
        getStyleClass().add("groupTabCellVBox");
        textFlow.getStyleClass().add("textValue");
        countContactLabel.setFill(Color.valueOf("#03a9f4"));
        textFlow.getChildren().add(nameLabel);
        textFlow.getChildren().add(countContactLabel);
        getChildren().add(textFlow);

    }

    public TextFlow getTextFlow() {
        return textFlow;
    }

    public Text getNameLabel() {
        return nameLabel;
    }

    public Text getCountContactLabel() {
        return countContactLabel;
    }
    
}
