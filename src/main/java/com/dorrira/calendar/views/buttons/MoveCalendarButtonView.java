/*
 * Empty afterburner FXMLView subclass, so all of its loading behaviour comes from FXMLView.
 */
package com.dorrira.calendar.views.buttons;

import com.airhacks.afterburner.views.FXMLView;

public class MoveCalendarButtonView extends FXMLView {

}
