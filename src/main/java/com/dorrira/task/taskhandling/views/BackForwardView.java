/*
 * Loads the FXML view that BackForwardController drives.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class BackForwardView extends FXMLView {

}
