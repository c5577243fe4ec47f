/*
 * Holds a coded response made of a code, a message and a data object, and fetches
 * register-calendar detail asynchronously. The service hands back an observable string. A one-shot
 * listener parses that string when it changes and adds the results to the list returned to the
 * caller.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CalendarResponses {

	private int code;
	private String message;
	private CalendarResponse data;

	private CalendarService calendarService = new CalendarService();
	/**
	 * Holds only the listener from the latest call and is overwritten on each call; earlier
	 * listeners still detach, since each removes itself.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<CalendarResponses> getInfoRegisterCalendarDetail(String url, String userName, String passWord,
			String module, String type, long nssCalendaId, long startTime, long endTime, String sessionId) {

		GluonObservableObject<String> gluonObservableObj = calendarService.getInfoRegisterCalendarDetail(url, userName,
				passWord, module, type, nssCalendaId, startTime, endTime, sessionId);
		// Returned empty and filled later, so callers must observe it; it stays empty if the JSON
		// check fails.
		ObservableList<CalendarResponses> observableCalendars = FXCollections.observableArrayList();

		// The listener is kept in a field and refers to itself so it can detach after its
		// first change.
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				observableCalendars.addAll(CalendarUtils.convertCalendarResponses(nv));
			}
			// Runs whether or not parsing succeeded, so only the first value change is ever
			// handled.
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListener);

		return observableCalendars;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public CalendarResponse getData() {
		return data;
	}

	public void setData(CalendarResponse data) {
		this.data = data;
	}
}
