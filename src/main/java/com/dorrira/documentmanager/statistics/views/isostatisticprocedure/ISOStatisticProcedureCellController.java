/*
 * A list cell that shows a record type name and its processing count. Tapping the count opens a
 * filtered report, but only when the count is not zero. updateItem fills both labels and replaces
 * the count label's mouse handler each time, so the handler holds the item currently bound to this
 * reused cell. Navigation stores recordTypeId in ServiceCache before asking HelpSwitchView to go
 * to "isostatisticlistreport".
 */
package com.dorrira.documentmanager.statistics.views.isostatisticprocedure;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.model.statistics.IsoProcedureReportChild;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ISOStatisticProcedureCellController extends CharmListCell<IsoProcedureReportChild> {
  /**
   * This initializer runs before the lookups below, which depend on the loaded layout.
   */
  private VBox isoStatisticCellVBox = getView();

  private Label recordTypeNameLabel = (Label) isoStatisticCellVBox.lookup("#recordTypeNameLabel");
  private Label processingLabel = (Label) isoStatisticCellVBox.lookup("#processingLabel");

  public VBox getView() {
    VBox vBox;

    try {
      vBox = FXMLLoader.load(ISOStatisticProcedureCellController.class.getResource("isostatisticprocedurecell.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      vBox = new VBox();
    }

    return vBox;
  }

  @Override
  public void updateItem(IsoProcedureReportChild item, boolean empty) {
    super.updateItem(item, empty);

    if (item != null && !empty) {
      recordTypeNameLabel.setText(item.getRecordTypeName());
      processingLabel.setText(String.valueOf(item.getStatistics().getProcessing()));
      // Setting the handler here replaces the previous one, so the captured item always matches
      // the displayed row.
      processingLabel.setOnMouseReleased(e -> {
        e.consume();
        // The check uses the displayed text: a processing count of 0 is shown as "0", and tapping
        // it does not navigate.
        if (!processingLabel.getText().equals("0")) {
          ServiceCache.setKeyValue("recordTypeId", String.valueOf(item.getRecordTypeId()));
          HelpSwitchView.prepareEventGoToNext("isostatisticlistreport");
        }
      });
      setGraphic(isoStatisticCellVBox);
    } else {
      // Removing the graphic clears stale content from recycled cells.
      setGraphic(null);
    }
  }
}
