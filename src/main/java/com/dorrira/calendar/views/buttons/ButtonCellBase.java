/*
 * An HBox that shows a 16-pixel icon beside a styled title label; subclasses and callers reach
 * both parts through the protected fields or the getters to set the image and text.
 */
package com.dorrira.calendar.views.buttons;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * Button cell made of an icon and a title label.
 */
public class ButtonCellBase extends HBox {

	protected final ImageView iconImageView = new ImageView();

	protected final Label titleLabel = new Label();

	public ButtonCellBase(){
		
		this.getStyleClass().add("item-buttonHBox");

		//ImageView
		iconImageView.setFitHeight(16.0);
		iconImageView.setFitWidth(16.0);
		// Picking on bounds makes clicks anywhere in the icon's box hit it, including transparent
		// pixels.
		iconImageView.setPickOnBounds(true);
		iconImageView.setPreserveRatio(true);
		
		//Label
		titleLabel.getStyleClass().add("text-titleLabel");
		 // Placeholder text that stays until a caller replaces it through getTitleLabel.
		 titleLabel.setText("Label");
		
		//add component
		this.getChildren().add(iconImageView);
		this.getChildren().add(titleLabel);
	}

	public ImageView getIconImageView() {
		return iconImageView;
	}
	
	public Label getTitleLabel() {
		return titleLabel;
	}
}
