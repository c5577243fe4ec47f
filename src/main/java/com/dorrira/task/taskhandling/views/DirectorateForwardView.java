/*
 * An empty afterburner FXMLView subclass whose class name the base class uses to locate its FXML.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class DirectorateForwardView extends FXMLView {
}
