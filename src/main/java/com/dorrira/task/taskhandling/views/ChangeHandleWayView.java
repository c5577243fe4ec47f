/*
 * View class with no members; FXML loading comes from afterburner's FXMLView.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class ChangeHandleWayView extends FXMLView {

}
