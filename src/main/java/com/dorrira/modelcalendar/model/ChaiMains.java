/*
 * Carries a list of ChaiMain entries with a code and message, and requests such a list from the
 * calendar service by search key and index range. The service returns an observable string. A
 * listener waits for its first change, parses the JSON, and adds the parsed entries to the list
 * given back to the caller, then detaches. The returned list therefore starts empty and fills
 * asynchronously.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.ChaiMain;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ChaiMains {

	private String message;
	private List<ChaiMain> data;
	private int code;
	private CalendarService calendarService = new CalendarService();
	/**
	 * Keeps just the listener of the most recent request; each call replaces it.
	 */
	private ChangeListener<String> changeListenerRequestChaiMain = null;

	/**
	 * requestChaiMain: hàm lấy ra danh sách các ChaiMains thỏa điều kiên gửi lên
	 * 
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param module
	 * @param typeCalendar
	 * @param searchKey
	 * @param fromIndex
	 * @param toIndex
	 * @param sessionId
	 * @return
	 */
	public ObservableList<ChaiMain> requestChaiMain(String url, String userName, String passWord, String module,
			String typeCalendar, String searchKey, int fromIndex, int toIndex, String sessionId) {

		// The index range and search key pass through unchanged; how they select entries is
		// decided by the service.
		GluonObservableObject<String> gluonObservableObj = calendarService.getChaiMain(url, userName, passWord, module,
				typeCalendar, searchKey, fromIndex, toIndex, sessionId);
		ObservableList<ChaiMain> observableChaiMains = FXCollections.observableArrayList();

		changeListenerRequestChaiMain = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String ov, String nv) {

			if (CalendarUtils.checkStringJson(nv)) {
				// Only the parsed wrapper's data list is copied; its code and message are dropped.
				observableChaiMains.addAll(CalendarUtils.convertChaiMains(nv).getData());
			}
			// Detaches even when the JSON check fails, so an invalid first value leaves the list
			// empty for good.
			gluonObservableObj.removeListener(this);
			}
		};

		gluonObservableObj.addListener(changeListenerRequestChaiMain);

		return observableChaiMains;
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

	public List<ChaiMain> getData() {
		return data;
	}

	public void setData(List<ChaiMain> data) {
		this.data = data;
	}

	public CalendarService getCalendarService() {
		return calendarService;
	}

	/**
	 * A replaced service affects only later requests; earlier ones keep the observable they
	 * already obtained.
	 */
	public void setCalendarService(CalendarService calendarService) {
		this.calendarService = calendarService;
	}

}
