/*
 * Extends afterburner's FXMLView without adding fields or behavior of its own.
 */
package com.dorrira.dashboard.views;

import com.airhacks.afterburner.views.FXMLView;

public class DashboardView extends FXMLView{

	public DashboardView(){
		
	}
	
}
