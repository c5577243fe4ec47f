/*
 * Adds nothing of its own: all view loading comes from afterburner's FXMLView.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticDocAssignView extends FXMLView {
}
