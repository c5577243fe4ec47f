/*
 * Requests a NumberGenerateInfo from CalendarService and delivers it through a list that fills
 * when the reply arrives. requestGetNumber returns an empty list at once and registers a listener.
 * On the first change of the service's value, the listener adds the parsed info if there is one
 * and then removes itself. The message, code and data fields with accessors give the class the
 * shape of a parsed reply.
 */
package com.dorrira.modelcalendar.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.model.NumberGenerateInfo;
import com.dorrira.modelcalendar.convert.CalendarUtils;
import com.dorrira.modelcalendar.service.CalendarService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class NumberGenerateInfos {

    private String message;

    private int code;

    private NumberGenerateInfo data;

    private CalendarService calendarService;

    /**
     * Each requestGetNumber call overwrites this field. Each listener removes itself through this
     * reference, so earlier listeners still detach on their own.
     */
    private ChangeListener<String> changeListenerRequestGetNumber;

    public NumberGenerateInfos() {
        calendarService = new CalendarService();
        changeListenerRequestGetNumber = null;
    }

    /**
     * The returned list ends with at most one element. It stays empty on a reply that fails
     * checkStringJson or whose data is null, with no failure marker like the ones CreateCalendars
     * and DayHaveCalendars use.
     */
    public ObservableList<NumberGenerateInfo> requestGetNumber(String baseUrl, String userName, String passWord, String apiNameString, String apiNameInt, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = calendarService.getNumberGenerate(baseUrl, userName, passWord, apiNameString, apiNameInt, sessionId);
        ObservableList<NumberGenerateInfo> observableList = FXCollections.observableArrayList();
        changeListenerRequestGetNumber = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (CalendarUtils.checkStringJson(newValue)) {

                NumberGenerateInfos generateInfos = CalendarUtils.convertNumberGenerateInfos(newValue);
                if (generateInfos.getData() != null) {
                    // The one-element array goes to addAll, so the list gets a single element in
                    // one change.
                    NumberGenerateInfo[] numberGenerateInfos = new NumberGenerateInfo[1];
                    numberGenerateInfos[0] = generateInfos.getData();
                    observableList.addAll(numberGenerateInfos);
                }
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerRequestGetNumber);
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

    public NumberGenerateInfo getData() {
        return data;
    }

    public void setData(NumberGenerateInfo data) {
        this.data = data;
    }
}
