/*
 * Loads calendar_week.fxml beside this class into a View, returning an empty View if loading
 * throws IOException.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class CalendarWeekView {
	public View getView() {
		View view = null;
		try {
			view = (View) FXMLLoader.load(CalendarWeekView.class.getResource("calendar_week.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

}
