/*
 * Empty FXMLView subclass; afterburner locates its FXML from this class name.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class ConfirmationCompletedView extends FXMLView {
}
