/*
 * Afterburner view that loads its layout and resources under the fixed base name
 * "otherinfodoclist" instead of a name derived from the class.
 */
package com.dorrira.docotherinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class OtherInfoDocConnectListView extends FXMLView {

    @Override
    protected String getConventionalName(boolean lowercase) {
        return "otherinfodoclist";
    }
}
