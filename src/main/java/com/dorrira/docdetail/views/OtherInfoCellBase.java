/*
 * Defines one row of the other-information list as a left-aligned horizontal box. It holds a 22 by
 * 22 icon followed by a wrapping title label, both styled through CSS classes. Getters expose both
 * so OtherInfoCell can fill them in.
 */
package com.dorrira.docdetail.views;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class OtherInfoCellBase extends HBox {

    protected final ImageView iconMoreInforImageView;
    protected final Label moreInforLabel;

    public OtherInfoCellBase() {

        iconMoreInforImageView = new ImageView();
        moreInforLabel = new Label();

        setAlignment(javafx.geometry.Pos.CENTER_LEFT);
        getStyleClass().add("grp-moreInforHBox");

        iconMoreInforImageView.setFitHeight(22.0);
        iconMoreInforImageView.setFitWidth(22.0);

        moreInforLabel.setWrapText(true);
        moreInforLabel.getStyleClass().add("text-titleLabel");
        // This placeholder text stays visible if the caller never sets its own.
        moreInforLabel.setText("Label");

        getChildren().add(iconMoreInforImageView);
        getChildren().add(moreInforLabel);

    }

    public ImageView getIconMoreInforImageView() {
        return iconMoreInforImageView;
    }

    public Label getMoreInforLabel() {
        return moreInforLabel;
    }

}
