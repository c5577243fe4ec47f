/*
 * Empty afterburner FXMLView; its FXML is found by class-name convention.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class UserForwardView extends FXMLView {
}
