/*
 * FXML controller for a related-documents view whose @FXML fields are filled by FXMLLoader, with
 * an initialize method that does no setup. getView separately loads a View, resolving the FXML
 * name relative to DutyDetailController's package rather than this class's.
 */
package com.dorrira.docdetail.views.brief;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.duty.views.dutydetail.DutyDetailController;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class BriefRelatedDocumentsController {

  @FXML
  private VBox relatedDocumentsVBox;

  @FXML
  private CharmListView<String, String> relatedDocumentsListView;

  @FXML
  private View relatedDocumentsView;

  @Deprecated
  public View getView() {
    View view;
    try {
      // Class.getResource resolves the relative name against DutyDetailController's package.
      view = (View) FXMLLoader.load(
          DutyDetailController.class.getResource("briefrelateddocuments.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      // On a load failure an empty View is returned.
      view = new View();
    }
    return view;
  }

  public void initialize() {}
}
