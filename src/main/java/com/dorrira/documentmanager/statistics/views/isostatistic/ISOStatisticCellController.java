/*
 * Renders one ISO field report row in a Glisten list: each cell loads its layout from
 * isostatisticcell.fxml once and keeps the two labels found by id. Each updateItem call fills in
 * the field name and processing count and rebinds a release handler. For a nonzero count, that
 * handler stores the field name and id in ServiceCache, then asks HelpSwitchView to go to
 * isostatisticprocedure.
 */
package com.dorrira.documentmanager.statistics.views.isostatistic;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.model.statistics.IsoFieldReportChild;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ISOStatisticCellController extends CharmListCell<IsoFieldReportChild> {

    private VBox isoStatisticCellVBox = getView();

    /**
     * Must stay declared after isoStatisticCellVBox, since field initializers run in order and the
     * lookup needs the loaded layout.
     */
    private Label fieldNameLabel = ((Label) isoStatisticCellVBox.lookup("#fieldNameLabel"));
    private Label processingLabel = ((Label) isoStatisticCellVBox.lookup("#processingLabel"));

    public VBox getView() {
        VBox vBox;
        try {
            vBox = FXMLLoader.load(ISOStatisticCellController.class.getResource("isostatisticcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }

    @Override
    public void updateItem(IsoFieldReportChild item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {

            fieldNameLabel.setText(item.getFieldName());
            processingLabel.setText(String.valueOf(item.getStatistics().getProcessing()));

            // Opens the procedure view for this field when it has processing entries
            processingLabel.setOnMouseReleased(event -> {
                // Keeps the release from also reaching the list cell.
                event.consume();
                // A count of zero has no procedures to show, so nothing happens.
                if (!processingLabel.getText().equals("0")) {
                    ServiceCache.setKeyValue("isonameview", String.valueOf(item.getFieldName()));
                    ServiceCache.setKeyValue("fieldId", String.valueOf(item.getFieldId()));
                    HelpSwitchView.prepareEventGoToNext("isostatisticprocedure");
                }
            });
            setGraphic(isoStatisticCellVBox);
        } else {
            // Clears recycled cells so they show no stale row.
            setText(null);
            setGraphic(null);
        }


    }
}
