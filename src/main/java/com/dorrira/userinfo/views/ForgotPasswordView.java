/*
 * Empty afterburner FXMLView subclass; afterburner finds the matching FXML through this class
 * name.
 */
package com.dorrira.userinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class ForgotPasswordView extends FXMLView {

}
