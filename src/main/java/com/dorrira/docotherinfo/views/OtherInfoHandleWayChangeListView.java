/*
 * Afterburner view whose fixed conventional name resolves the handlewaychangeloglist resources,
 * ignoring the lowercase flag.
 */
package com.dorrira.docotherinfo.views;

import com.airhacks.afterburner.views.FXMLView;

public class OtherInfoHandleWayChangeListView extends FXMLView {

	public OtherInfoHandleWayChangeListView() {

	}

	@Override
	protected String getConventionalName(boolean lowercase) {
		return "handlewaychangeloglist";
	}
}
