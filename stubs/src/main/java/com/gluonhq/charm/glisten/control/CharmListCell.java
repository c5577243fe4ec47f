// Stand-in for Gluon Glisten's CharmListCell: the cell that CharmListView's cell factory makes;
// subclasses fill it in updateItem as in any JavaFX list cell.
package com.gluonhq.charm.glisten.control;

import javafx.scene.control.ListCell;

public class CharmListCell<T> extends ListCell<T> {

    public CharmListCell() {
        getStyleClass().add("charm-list-cell");
    }
}
