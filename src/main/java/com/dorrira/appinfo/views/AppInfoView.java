/*
 * Afterburner FXML view type for the app information screen, with no added behaviour.
 */
package com.dorrira.appinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class AppInfoView extends FXMLView {
}
