/*
 * Empty subclass of afterburner's FXMLView, which does all view loading itself.
 */
package com.dorrira.documentmanager.statistics.views.statisticlist;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticDocListView extends FXMLView {

    
}
