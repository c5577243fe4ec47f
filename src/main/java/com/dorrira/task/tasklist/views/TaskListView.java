/*
 * Empty afterburner FXMLView subclass, so all its behaviour comes from FXMLView.
 */
package com.dorrira.task.tasklist.views;

import com.airhacks.afterburner.views.FXMLView;

public class TaskListView extends FXMLView {

}
