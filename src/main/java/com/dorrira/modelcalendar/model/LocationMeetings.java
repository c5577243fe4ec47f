/*
 * Fetches LocationMeeting entries matching a keyword and delivers them through a list that fills
 * later. requestTypeCalendar forwards the keyword, start and limit to
 * CalendarService.getLocationMeeting and returns an empty list. A one-shot listener then copies
 * the parsed entries in on the first change of the service's value. message, code and data are
 * plain accessors for a parsed response.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.LocationMeeting;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class LocationMeetings {

    private CalendarService calendarService;

    private ChangeListener<String> changeListenerRequestTypeCalendar;

    private String message;

    private int code;

    /**
     * The constructor does not set this field, so getData() returns null until setData is called.
     */
    private List<LocationMeeting> data;

    public LocationMeetings() {
        calendarService = new CalendarService();
        changeListenerRequestTypeCalendar = null;
    }

    /**
     * start and limit are passed through unchanged, and this method does no range checking of its
     * own.
     */
    public ObservableList<LocationMeeting> requestTypeCalendar(String baseUrl, String userName, String passWord, String apiNameString, String apiNameInt, String keyWord, int start, int limit, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = calendarService.getLocationMeeting(baseUrl, userName, passWord, apiNameString, apiNameInt, keyWord, start, limit, sessionId);

        ObservableList<LocationMeeting> observableList = FXCollections.observableArrayList();
        // Removes itself (not the field, which a later call overwrites) after the first change.
        changeListenerRequestTypeCalendar = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

            // Unlike DayHaveCalendars, a response that fails checkStringJson adds nothing. An
            // empty list here can therefore mean no matches, a rejected response or no reply yet.
            if (CalendarUtils.checkStringJson(newValue)) {
                observableList.addAll(CalendarUtils.convertLocationMeetings(newValue).getData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerRequestTypeCalendar);
        return observableList;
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

    public List<LocationMeeting> getData() {
        return data;
    }

    public void setData(List<LocationMeeting> data) {
        this.data = data;
    }
}
