/*
 * Declares an afterburner FXMLView for the splash package, adding no members.
 */
package com.dorrira.splash.views;

import com.airhacks.afterburner.views.FXMLView;

public class SplashView extends FXMLView {
    
}
