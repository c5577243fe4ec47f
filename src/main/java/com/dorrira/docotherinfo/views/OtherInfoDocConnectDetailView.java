/*
 * Empty afterburner FXMLView; the framework finds its FXML and presenter by class-name convention.
 */
package com.dorrira.docotherinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class OtherInfoDocConnectDetailView extends FXMLView{

}
