/*
 * List cell for string items that shows one FXML-loaded View whenever it holds a non-empty item,
 * and no graphic otherwise. The View is loaded once per cell while fields are initialized, so
 * every item reuses the same node and the string is not written into it.
 */
package com.dorrira.docdetail.views.brief;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;

public class BriefRelatedDocumentCellController extends CharmListCell<String> {

  /**
   * Field initializers run before the constructor body, so the FXML load happens as each cell is
   * created.
   */
  private View relatedDocumentCellView = getView();

  public BriefRelatedDocumentCellController(ResourceBundle relatedDocBundle) {
    setText(null);
  }

  public View getView() {
    View view;
    try {
      view = (View) FXMLLoader.load(BriefRelatedDocumentCellController.class
          .getResource("briefrelateddocumentcell.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      // An empty View keeps the cell showing something when loading fails.
      view = new View();
    }
    return view;
  }

  @Override
  public void updateItem(String item, boolean empty) {
    super.updateItem(item, empty);

    if (item != null && !empty) {

      setGraphic(relatedDocumentCellView);
    } else
      setGraphic(null);
  }

}
