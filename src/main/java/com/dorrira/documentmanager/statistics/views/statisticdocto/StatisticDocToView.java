/*
 * Empty afterburner FXMLView subclass; the library finds its FXML by class-name convention.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocto;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticDocToView extends FXMLView {
}
