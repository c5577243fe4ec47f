/*
 * Serves both as a model of a participants response (message, code and a list of Participant) and
 * as the caller that fetches one. Each request method passes its arguments to
 * CalendarService.getParticipants and at once returns an empty observable list. It fills that list
 * later, when the returned GluonObservableObject's string value changes. Its listener checks the
 * string with CalendarUtils.checkStringJson, converts it, appends the entries and then detaches,
 * so only the first change is handled. Callers must observe the list rather than read it right
 * after the call.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.calendar.model.ChaiMain;
import com.dorrira.calendar.model.Participant;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.io.StringReader;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonReader;

public class Participants {

	private CalendarService calendarService;
	private String message;
	private int code;
	private List<Participant> data;

	public Participants(String message, int code, List<Participant> data) {
		calendarService = new CalendarService();
		this.message = message;
		this.code = code;
		this.data = data;
	}

	/**
	 * Leaves message, code and data at their Java defaults (null, 0, null) but still creates a
	 * service, so the request methods work on an instance made this way.
	 */
	public Participants() {
		calendarService = new CalendarService();
	}

	/**
	 * Holds the latest listener; each listener removes itself, not the field, which a later call
	 * overwrites.
	 */
	private ChangeListener<String> changeListenerRequestParticipantsType13 = null;

	/**
	 * Returns an empty list that gains the converted Participant entries only after the service's
	 * value changes; if that value fails the JSON check, the list stays empty.
	 */
	public ObservableList<Participant> requestParticipantsType13(String url, String userName, String passWord,
			String module, String type, int typeGroup, int calendarType, String keyWord, int start, int end,
			String sessionKey) {
		GluonObservableObject<String> result = calendarService.getParticipants(url, userName, passWord, module, type,
				typeGroup, calendarType, keyWord, start, end, sessionKey);

		ObservableList<Participant> resultWithObserList = FXCollections.observableArrayList();
		changeListenerRequestParticipantsType13 = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (CalendarUtils.checkStringJson(newValue)) {
				resultWithObserList.addAll(CalendarUtils.convertParticipants(newValue).getData());
			}
			// Runs whether or not the value passed the check, so a first response that is not JSON
			// leaves the list empty for good.
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerRequestParticipantsType13);

		return resultWithObserList;
	}

	private ChangeListener<String> changeListenerRequestParticipantsType2 = null;

	/**
	 * Same flow as requestParticipantsType13, but the response is parsed as ChaiMains and yields
	 * ChaiMain entries instead of Participant ones.
	 */
	public ObservableList<ChaiMain> requestParticipantsType2(String url, String userName, String passWord,
			String module, String type, int typeGroup, int calendarType, String keyWord, int start, int end,
			String sessionKey) {

		GluonObservableObject<String> result = calendarService.getParticipants(url, userName, passWord, module, type,
				typeGroup, calendarType, keyWord, start, end, sessionKey);

		ObservableList<ChaiMain> resultWithObserList = FXCollections.observableArrayList();
		changeListenerRequestParticipantsType2 = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (CalendarUtils.checkStringJson(newValue)) {
				// Parses the raw string with javax.json into one JSON object, then lets Gluon's
				// JsonConverter map that object onto the ChaiMains class.
				JsonReader jsonReader = Json.createReader(new StringReader(newValue));
				ChaiMains tempData = new JsonConverter<ChaiMains>(ChaiMains.class).readFromJson(jsonReader.readObject());
				// The reader is closed once its single object has been read; the converted data no
				// longer depends on it.
				jsonReader.close();
				resultWithObserList.addAll(tempData.getData());
			}
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerRequestParticipantsType2);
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

	public List<Participant> getData() {
		return data;
	}

	public void setData(List<Participant> data) {
		this.data = data;
	}
}
