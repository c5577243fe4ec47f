/*
 * Asks CalendarService for the days that have calendar entries between two times and exposes them
 * as a list filled when the response arrives. getDaysHaveCalendar returns an empty list at once
 * and registers a listener. On the first change of the service's value, the listener copies the
 * date strings into the list and then detaches. The code, message and data fields with their
 * accessors let the class also hold a parsed response.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DayHaveCalendars {

    private int code;

    private String message;

    private List<String> data;

    private CalendarService calendarService;

    private ChangeListener<String> changeListenerGetDaysHaveCalendar;

    public DayHaveCalendars() {
        // data starts as an empty list rather than null, so getData().isEmpty() on a fresh
        // instance does not throw.
        data = new ArrayList<>();
        calendarService = new CalendarService();
        changeListenerGetDaysHaveCalendar = null;
    }

    public ObservableList<String> getDaysHaveCalendar(String baseUrl, String userName, String passWord, String apiNameString, String apiNameInt, long fromTime, long toTime, boolean isLeader, int isPersonalUseOfDepartment, String calendarTypeDisplay, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = calendarService.getDaysHaveCalendar(baseUrl, userName, passWord, apiNameString, apiNameInt, fromTime, toTime, isLeader, isPersonalUseOfDepartment, calendarTypeDisplay, sessionId);

        ObservableList<String> observableList = FXCollections.observableArrayList();
        changeListenerGetDaysHaveCalendar = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

            // Once the listener runs, the list gets at least one entry. It receives either the
            // parsed dates or the marker "0000-00-00" when the response fails checkStringJson or
            // carries no dates, so callers can tell an answered empty request from one still
            // pending.
            if (CalendarUtils.checkStringJson(newValue)) {
                if (!CalendarUtils.convertDayHaveCalendars(newValue).getData().isEmpty()) {
                    // The response is converted a second time here, separately from the emptiness
                    // check above.
                    observableList.addAll(CalendarUtils.convertDayHaveCalendars(newValue).getData());
                } else {
                    observableList.add("0000-00-00");
                }
            } else {
                observableList.add("0000-00-00");
            }
            gluonObservableObject.removeListener(this);
            }
        };

        gluonObservableObject.addListener(changeListenerGetDaysHaveCalendar);
        return observableList;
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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
