/*
 * Makes afterburner's FXMLView load the infofeedbacklist files instead of its default name.
 */
package com.dorrira.docotherinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class OtherInfoFeedbackListView extends FXMLView{
	 @Override
	protected String getConventionalName(boolean lowercase) {
		return "infofeedbacklist";
	}
}
