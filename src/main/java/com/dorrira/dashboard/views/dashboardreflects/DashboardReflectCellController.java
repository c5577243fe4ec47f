/*
 * Shows one ProfileISO per list row, using a layout loaded from FXML when the cell is built, whose
 * three text nodes are found by id and refilled on each update.
 */
package com.dorrira.dashboard.views.dashboardreflects;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.ProfileISO;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DashboardReflectCellController extends CharmListCell<ProfileISO> {

	/**
	 * Runs during construction, so each cell loads its own copy of the layout; if loading fails
	 * the VBox is empty and the lookups below find nothing.
	 */
	private VBox dashboardReflectCellVBox = getView();
	private Text receiptNumberLabel = (Text) dashboardReflectCellVBox.lookup("#receiptNumberLabel");
	private Label receiveDateLabel = (Label) dashboardReflectCellVBox.lookup("#receiveDateLabel");
	private Label contentLabel = (Label) dashboardReflectCellVBox.lookup("#contentLabel");

	public VBox getView() {
		VBox node;
		try {
			node = (VBox) FXMLLoader.load(DashboardReflectCellController.class.getResource("dashboard_reflect_cell.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			node = new VBox();
		}
		return node;
	}

	@Override
	public void updateItem(ProfileISO t, boolean empty) {
		super.updateItem(t, empty);
		// Cells are reused, so an empty or null slot must drop its graphic or it would keep
		// showing an earlier row.
		if (t == null || empty) {
			setGraphic(null);
		} else {
			receiptNumberLabel.setText(t.getReceiptNumber());
			contentLabel.setText(t.getProcedureName());
			// The receive date is passed to DateUtils with the dd/MM/yyyy pattern before display.
			receiveDateLabel.setText(DateUtils.parse(t.getReceiveDate(), "dd/MM/yyyy"));
			setGraphic(dashboardReflectCellVBox);
		}
	}
}
