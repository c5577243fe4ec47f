/*
 * Empty Afterburner view whose FXML and presenter come from FXMLView's naming convention.
 */
package com.dorrira.documentmanager.statistics.statisticdetail.view;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticDetailView extends FXMLView {
}
