/*
 * List cell that loads its own FXML layout, shows each non-empty string in numberLabel, and asks
 * to move to the procedure field when that label is released.
 */
package com.dorrira.procedure.views.procedure;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ProcedureCellController extends CharmListCell<String>{

	private VBox procedureCellVBox;
	private Label numberLabel;

	public ProcedureCellController() {
		this.procedureCellVBox = getView();
		this.numberLabel = (Label) procedureCellVBox.lookup("#numberLabel");

		numberLabel.setOnMouseReleased(e -> {
			// Consuming the release stops it from bubbling further up the scene graph past the
			// label.
			e.consume();
			goToProcedureField();
		});
		this.setText(null);
	}

	public void goToProcedureField() {
		HelpSwitchView.prepareEventGoToNext("procedurefield");
	}

	public VBox getView() {
		VBox vBox = null;

		try {
			vBox = FXMLLoader.load(ProcedureCellController.class.getResource("procedurecell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			vBox = new VBox();
		}
		return vBox;
	}

	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		// Null or empty rows drop the graphic, so a reused cell stops showing an earlier item.
		if (item == null || empty) {
			this.setGraphic(null);
		} else {
			numberLabel.setText(item);
			this.setGraphic(procedureCellVBox);
		}
	}
}
