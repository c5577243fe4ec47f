/*
 * Afterburner view whose FXML and resources resolve under the fixed name nhacnho.
 */
package com.dorrira.dashboard.views;

import com.airhacks.afterburner.views.FXMLView;

public class RemindView extends FXMLView {

  @Override
  protected String getConventionalName(boolean lowercase) {
    return "nhacnho";
  }

}
