/*
 * Afterburner view class whose FXML loading comes entirely from FXMLView.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class DirectorateAndDepartmentForwardHandleView extends FXMLView {

}
