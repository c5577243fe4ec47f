/*
 * An empty FXMLView subclass whose behavior all comes from the afterburner FXMLView base.
 */
package com.dorrira.calendar.views.create;

import com.airhacks.afterburner.views.FXMLView;

public class CalendarCreateView extends FXMLView {
}
