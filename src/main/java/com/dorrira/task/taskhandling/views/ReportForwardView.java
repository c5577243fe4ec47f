/*
 * An empty afterburner view; all of its loading behaviour comes from FXMLView.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class ReportForwardView extends FXMLView{

}
