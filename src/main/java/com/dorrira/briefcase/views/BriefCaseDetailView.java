/*
 * Loads the detail screen from briefcasedetail.fxml next to this class, and returns an empty View
 * when loading fails.
 */
package com.dorrira.briefcase.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class BriefCaseDetailView {
  
  public View getView() {
    View view;
    try {
      view = (View) FXMLLoader.load(BriefCaseDetailView.class.getResource("briefcasedetail.fxml"));
    } catch (IOException e) {
      e.printStackTrace();
      view = new View();
    }
    return view;
  }
}
