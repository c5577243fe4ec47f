/*
 * Empty afterburner FXMLView subclass; the library finds its FXML and controller from this class's
 * name.
 */
package com.dorrira.digitalsignature.views.setting;

import com.airhacks.afterburner.views.FXMLView;

public class DigitalSignatureSettingView extends FXMLView {

}
