/*
 * Declares an afterburner FXMLView for the drive screen, with no added behavior.
 */
package com.dorrira.drive.views;

import com.airhacks.afterburner.views.FXMLView;

public class DriveView extends FXMLView {}
