/*
 * Loads layouts from this class's package: the list screen as a View and the list cell as a VBox.
 * Each call parses the file again, so every cell gets its own nodes. When an IOException occurs,
 * the stack trace is printed and an empty node is returned.
 */
package com.dorrira.briefcase.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class BriefCaseListView {

  public View getView() {
    View view;
    try {
      view = (View) FXMLLoader.load(BriefCaseListView.class.getResource("briefcaselist.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      view = new View();
    }
    return view;
  }
  
  public VBox getVBovItemCell() {
    VBox vBox;
    try {
      vBox = (VBox) FXMLLoader
          .load(BriefCaseListView.class.getResource("briefcaselistcell.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      vBox = new VBox();
    }
    return vBox;
  }
}
