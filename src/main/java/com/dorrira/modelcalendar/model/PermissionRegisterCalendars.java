/*
 * Models a permission response (code, message and a boolean data flag) and also performs that
 * request through CalendarService. requestPermissionRegisterCalendars returns an empty observable
 * list at once. After the first change of the service's string value, that list gains exactly one
 * element. The element is either the converted response or a placeholder whose code is -1, and the
 * listener then detaches itself.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class PermissionRegisterCalendars {

	private CalendarService calendarService = new CalendarService();
	private int code;
	private String message;
	private boolean data;

	private ChangeListener<String> changeListenerRequestPermissionRegisterCalendars = null;

	public ObservableList<PermissionRegisterCalendars> requestPermissionRegisterCalendars(String url, String userName,
			String passWord, String module, String type, String sessionKey) {

		GluonObservableObject<String> result = calendarService.requestPermissionRegisterCalendars(url, userName,
				passWord, module, type, sessionKey);
		ObservableList<PermissionRegisterCalendars> resultWithObserList = FXCollections.observableArrayList();
		changeListenerRequestPermissionRegisterCalendars = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (CalendarUtils.checkStringJson(newValue)) {
				// Wraps the single converted object in a one-element array so addAll can be used;
				// the effect matches add with that one object.
				PermissionRegisterCalendars[] tempData = new PermissionRegisterCalendars[1];
				tempData[0] = CalendarUtils.convertPermissionRegisterCalendars(newValue);
				resultWithObserList.addAll(tempData);
			} else {
				// Values that fail the JSON check still produce an element, so observers always
				// see one entry; code -1 marks the failure, with message null and data false.
				PermissionRegisterCalendars tempData = new PermissionRegisterCalendars();
				tempData.setCode(-1);
				resultWithObserList.add(tempData);
			}
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerRequestPermissionRegisterCalendars);

		return resultWithObserList;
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

	public boolean isData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
