/*
 * Afterburner FXMLView for the home screen, which the library locates by class name.
 */
package com.dorrira.home.views;

import com.airhacks.afterburner.views.FXMLView;

public class HomeView extends FXMLView {

}
