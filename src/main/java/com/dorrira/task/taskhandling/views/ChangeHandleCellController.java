/*
 * Shows each ChangeHandleRow in a list as a radio button from an FXML layout, and all cells share
 * one ToggleGroup. The group's user data holds the chosen row, and a mouse release stores the row
 * there and passes it to the forward-handle controller.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.task.model.task.ChangeHandleRow;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;

public class ChangeHandleCellController extends CharmListCell<ChangeHandleRow> {

	Label departmentNameLabel;
	HBox changeHandleHbox;

	RadioButton changeHandleRadioButton;

	DirectorateAndDepartmentForwardHandleController controller;
	ToggleGroup group;

	public ChangeHandleCellController(DirectorateAndDepartmentForwardHandleController controller,
			ToggleGroup group) {
		this.changeHandleHbox = getView();

		this.changeHandleRadioButton = (RadioButton) changeHandleHbox.lookup("#changeHandleRadioButton");

		this.controller = controller;
		this.group = group;

	}

	private HBox getView() {
		try {
			return (HBox) FXMLLoader.load(TaskHandlingListController.class.getResource("changehandlelistcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			return new HBox();
		}
	}

	@Override
	public void updateItem(ChangeHandleRow item, boolean empty) {
		super.updateItem(item, empty);
		if (item != null && !empty) {

			changeHandleRadioButton.setText(item.getName());

			changeHandleRadioButton.setToggleGroup(group);
			// Selection is read from the group's user data, not the button's old state, because
			// cells are reused for other rows.
			changeHandleRadioButton.setSelected(item.equals(group.getUserData()));

			changeHandleRadioButton.setOnMouseReleased(e -> {
				e.consume();
				// Storing the row on the group lets other cells show it as selected when they next
				// update.
				group.setUserData(item);
				this.controller.setChangeHandleRow(item);
			});

			setGraphic(changeHandleHbox);
		} else {
			setGraphic(null);
		}
	}

}
