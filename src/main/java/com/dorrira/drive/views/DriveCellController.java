package com.dorrira.drive.views;

import com.gluonhq.charm.glisten.control.CharmListCell;

import javafx.scene.layout.VBox;

/**
 * Chứa các cell hiển thị folder và file của Drive.
 */
public class DriveCellController extends CharmListCell<VBox> {

    /**
     * Chứa VBox hiển thị dữ liệu folder and dữ liệu file.
     */
    private VBox contentVBox = new VBox();

    @Override
    public void updateItem(VBox data, boolean isEmpty) {
        // The super call must run first so the cell's own empty and item state is updated.
        super.updateItem(data, isEmpty);
        // Cells are reused, so null or empty rows must clear the graphic left by an earlier row.
        if (data != null && !isEmpty) { // <== test for null item and empty parameter
            contentVBox = data;
            setGraphic(contentVBox);
        } else {
            setGraphic(null);
        }
    }
}
