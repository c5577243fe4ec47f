/*
 * Empty subclass of afterburner's FXMLView; it adds no members or behaviour.
 */
package com.dorrira.login.views;

import com.airhacks.afterburner.views.FXMLView;

public class LoginView extends FXMLView {
}
