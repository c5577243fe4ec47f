/*
 * Empty subclass of the afterburner FXMLView, so every loading behavior comes from that base
 * class.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.airhacks.afterburner.views.FXMLView;

public class StatisticDocInternalView extends FXMLView {
}
