/*
 * Afterburner FXMLView subclass that adds nothing; all loading is inherited.
 */
package com.dorrira.userinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class ToggleNotifyView extends FXMLView {
}
