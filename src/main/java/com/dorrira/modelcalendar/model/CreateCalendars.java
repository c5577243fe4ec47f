/*
 * Sends a calendar registration request and hands back its result as a list that fills in later.
 * requestRegisterCalendar turns the two participant lists into JSON arrays and passes them with
 * the scalar fields to CalendarService. It then attaches a one-shot listener to the returned
 * GluonObservableObject. When that object's string changes, the listener appends either the parsed
 * CreateCalendars or a placeholder with code -1. The message, code and data fields with their
 * accessors let the same class serve as the result holder.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.ParticipantOrthrer;
import com.dorrira.calendar.model.ParticipantTemp;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCalendars {

    private String message;

    private int code;

    private long data;

    private CalendarService calendarService;

    private ChangeListener<String> changeListenerRequestRegisterCalendar;

    public CreateCalendars() {

        // Every instance builds its own CalendarService, including the code -1 placeholder made
        // inside the listener.
        calendarService = new CalendarService();
        changeListenerRequestRegisterCalendar = null;
    }

    /**
     * Returns at once with an empty list that callers must watch. It gets exactly one element when
     * the service's value first changes and stays empty if it never does.
     */
    public ObservableList<CreateCalendars> requestRegisterCalendar(String baseUrl, String userName, String passWord, String apiNamel, String apiNameString, long id, int type, String title
            , int periodTime, long calendarTime, int hour, int minute, long placeId, String placeDetail, long picUserId
            , boolean sendEmail, boolean sendSMS, ObservableList<ParticipantTemp> participantTemps, ObservableList<ParticipantOrthrer> participantOrtherTemps
            , String sessionId) {
        // Both arrays are built before the call because the service takes JSONArray values. An
        // empty participant list gives an empty array, and a null one throws NullPointerException
        // in the for-each.
        JSONArray arrayOther = convertParticipantOrtherTemp(participantOrtherTemps);
        JSONArray array = convertParticipantTemp(participantTemps);
        GluonObservableObject<String> gluonObservableObject = calendarService.requestRegisterCalendar(baseUrl, userName, passWord, apiNamel, apiNameString, id, type, title,
                periodTime, calendarTime, hour, minute, placeId, placeDetail, picUserId, sendEmail, sendSMS, array, arrayOther, sessionId);

        ObservableList<CreateCalendars> observableList = FXCollections.observableArrayList();
        // Kept in a field; the listener removes itself after the first
        // change.
        changeListenerRequestRegisterCalendar = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // A response that passes checkStringJson is converted. Anything else becomes a
            // placeholder whose code of -1 lets callers tell failure from a parsed result.
            if (CalendarUtils.checkStringJson(newValue)) {
                CreateCalendars[] createCalendars = new CreateCalendars[1];
                createCalendars[0] = CalendarUtils.convertCreateCalendars(newValue);
                observableList.addAll(createCalendars);
            } else {
                CreateCalendars createCalendars = new CreateCalendars();
                createCalendars.setCode(-1);
                observableList.add(createCalendars);
            }
            gluonObservableObject.removeListener(this);
            }
        };

        // A ChangeListener hears only later changes, so a value already set before this line is
        // not delivered.
        gluonObservableObject.addListener(changeListenerRequestRegisterCalendar);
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

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }

    private JSONArray convertParticipantTemp(ObservableList<ParticipantTemp> participantTemps) {
        JSONArray array = new JSONArray();
        // Each participant becomes an object holding only its id and type, in list order. For
        // example, two participants give a two-element array.
        for (ParticipantTemp participantTemp : participantTemps) {
            JSONObject object = new JSONObject();
            object.put("id", participantTemp.getId());
            object.put("type", participantTemp.getType());
            array.put(object);
        }
        return array;
    }

    private JSONArray convertParticipantOrtherTemp(ObservableList<ParticipantOrthrer> participantOrtherTemps) {
        JSONArray array = new JSONArray();
        // Other participants are sent by name, email address and phone number instead of an id and
        // type.
        for (ParticipantOrthrer participantOrthrer : participantOrtherTemps) {
            JSONObject object = new JSONObject();
            object.put("name", participantOrthrer.getName());
            object.put("emailAddress", participantOrthrer.getEmailAddress());
            object.put("phoneNumber", participantOrthrer.getPhoneNumber());
            array.put(object);
        }
        return array;
    }
}
