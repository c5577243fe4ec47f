/*
 * Displays a year entry in a list as one padded label of its name and value, with the value set as
 * the label's id; null or empty rows show nothing.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.model.statistics.MonthPreciousYear;

import javafx.geometry.Insets;
import javafx.scene.control.Label;

public class StatisticDocYearCell extends CharmListCell<MonthPreciousYear> {

    /**
     * This single label is reused each time the cell is updated.
     */
    private Label statisticLabel = new Label();

    public StatisticDocYearCell() {
        setText(null);
    }

    @Override
    public void updateItem(MonthPreciousYear item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) { // <== test for null item and empty parameter
            statisticLabel.setId(item.getValue());
            // A name "X" with value "5" reads "X 5".
            statisticLabel.setText(item.getName() + " " + item.getValue());
            statisticLabel.setPadding(new Insets(10));
            statisticLabel.setOnMouseReleased(e -> {

            });
            setGraphic(statisticLabel);
        } else {
            // Resetting text and graphic keeps a recycled cell from showing stale content.
            setText(null);
            setGraphic(null);
        }
    }
}
