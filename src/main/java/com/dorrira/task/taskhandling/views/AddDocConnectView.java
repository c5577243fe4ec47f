/*
 * Empty FXMLView subclass paired with AddDocConnectController.
 */
package com.dorrira.task.taskhandling.views;

import com.airhacks.afterburner.views.FXMLView;

public class AddDocConnectView extends FXMLView {
}
