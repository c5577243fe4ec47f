/*
 * Afterburner view resolving its FXML and resources under statisticsbymonthcell, ignoring the
 * lowercase flag.
 */
package com.dorrira.dashboard.views;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticsByMonthView extends FXMLView {

  @Override
  protected String getConventionalName(boolean lowercase) {
    return "statisticsbymonthcell";
  }

}
