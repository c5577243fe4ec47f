/*
 * Makes afterburner load the dashboard_reflects files instead of a class-derived name.
 */
package com.dorrira.dashboard.views.dashboardreflects;

import com.airhacks.afterburner.views.FXMLView;

public class DashboardReflectsView extends FXMLView {

	@Override
	protected String getConventionalName(boolean lowercase) {
		return "dashboard_reflects";
	}
}
