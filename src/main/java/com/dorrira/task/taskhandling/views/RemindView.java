/*
 * An empty afterburner view; FXMLView locates its FXML and presenter by class name.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class RemindView extends FXMLView {
}
