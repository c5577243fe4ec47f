/*
 * Empty afterburner FXMLView. The library locates this view's FXML and presenter by naming
 * convention.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.airhacks.afterburner.views.FXMLView;

@SuppressWarnings("unused")
public class StatisticDocFromView extends FXMLView {

}
