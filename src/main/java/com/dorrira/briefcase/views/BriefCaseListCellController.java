/*
 * List cell that shows a Document's full doc number in a label. Its layout is built once per cell
 * from BriefCaseListView. updateItem stores the shown document in item. A release on the label
 * saves that number in ServiceCache under "briefcase_docnumber" and then switches to the
 * "briefcasedetail" view.
 */
package com.dorrira.briefcase.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.model.statistics.Document;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.util.ResourceBundle;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class BriefCaseListCellController extends CharmListCell<Document> {

  public Document item;

  private VBox vBox;

  private Label briefCaseCodeLabel;

  public BriefCaseListCellController(ResourceBundle resourceBundle) {
    vBox = new BriefCaseListView().getVBovItemCell();
    briefCaseCodeLabel = (Label) vBox.lookup("#briefCaseCodeLabel");

    // The cell shows its content only through the graphic.
    setText(null);
    // Set once per cell; it opens the detail view of the item the cell shows.
    briefCaseCodeLabel.setOnMouseReleased(event -> {
      event.consume();
      ServiceCache.setKeyValue("briefcase_docnumber", item.getDocNumberFull());
      HelpSwitchView.prepareEventGoToNext("briefcasedetail");
    });
  }

  @Override
  public void updateItem(Document item, boolean empty) {
    super.updateItem(item, empty);
    // Empty cells and documents of type -1 show no graphic, and item keeps the last document that
    // was shown.
    if (item == null || empty || item.getType() == -1) {
      setGraphic(null);
    } else {
      this.item = item;
      briefCaseCodeLabel.setText(item.getDocNumberFull());
      setGraphic(vBox);
    }
  }
}
