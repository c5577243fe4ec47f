/*
 * Models a response whose data is a list of strings, and also performs two requests that return
 * such a response. Both methods call different CalendarService endpoints, return an empty
 * observable list at once, and fill it on the first change of the service's string value. Both
 * parse that value with CalendarUtils.convertTypeCalendars. requestTypeCalendar wraps each string
 * in a TypeCalendar, while getTypeCalendarDisplay hands the strings over as they are. Each
 * listener then removes itself.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.TypeCalendar;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TypeCalendars {

	private CalendarService calendarService = new CalendarService();
	private String message;
	private int code;
	private List<String> data;

	private ChangeListener<String> changeListenerRequestTypeCalendar = null;

	/**
	 * Returns a list that is later filled with one TypeCalendar per string in the response data.
	 */
	public ObservableList<TypeCalendar> requestTypeCalendar(String url, String userName, String passWord,
			String module, String type, String sessionKey) {
		GluonObservableObject<String> result = calendarService.getTypeCalendar(url, userName, passWord, module, type,
				sessionKey);
		ObservableList<TypeCalendar> resultWithObserList = FXCollections.observableArrayList();
		changeListenerRequestTypeCalendar = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

			if (CalendarUtils.checkStringJson(newValue)) {
				TypeCalendars tempData = CalendarUtils.convertTypeCalendars(newValue);
				// A response that converts but has no data list leaves the result empty rather
				// than adding anything.
				if (tempData.getData() != null) {
					// Keeps the response order: data ["a", "b"] yields two TypeCalendar objects
					// built from "a" and then "b".
					for (int i = 0; i < tempData.getData().size(); i++) {
						resultWithObserList.add(new TypeCalendar(tempData.getData().get(i)));
					}
				}
			}
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerRequestTypeCalendar);

		return resultWithObserList;
	}

	private ChangeListener<String> changeListenerGetTypeCalendarDisplay = null;

	/**
	 * Same flow as requestTypeCalendar, but against the display endpoint, and the strings are
	 * added without wrapping.
	 */
	public ObservableList<String> getTypeCalendarDisplay(String url, String userName, String passWord, String module,
			String type, String sessionKey) {
		GluonObservableObject<String> result = calendarService.getTypeCalendarDisplay(url, userName, passWord, module,
				type, sessionKey);
		ObservableList<String> resultWithObserList = FXCollections.observableArrayList();
		changeListenerGetTypeCalendarDisplay = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (CalendarUtils.checkStringJson(newValue)) {
				TypeCalendars tempData = CalendarUtils.convertTypeCalendars(newValue);
				if (tempData.getData() != null) {
					resultWithObserList.addAll(tempData.getData());
				}
			}
			// Detaches after the first change even when nothing was added, so later values of
			// result are ignored.
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerGetTypeCalendarDisplay);

		return resultWithObserList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}
}
