/*
 * Holds a code, a message and a SatisfiedReviewTopList payload, and is also what
 * SatisfiedUtils.convertSatisfiedReviewTopLists returns for response JSON. satisfiedReviewTopList
 * calls the service's top-list request, passing a sortHighest flag as well as the date range,
 * start, end and session. It returns an empty observable list at once; a listener on the returned
 * GluonObservableObject adds one element on the first value change and then removes itself. Unlike
 * the sibling classes, it uses an anonymous class, whose this refers to the listener itself.
 */
package com.dorrira.modelsatisfied.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelsatisfied.convert.SatisfiedUtils;
import com.dorrira.modelsatisfied.service.SatisfiedService;
import com.dorrira.satisfied.model.SatisfiedReviewTopList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SatisfiedReviewTopLists {

    /**
     * Response code, message and payload of a converted response; the listener reads only data.
     */
    private int code;
    private String message;
    private SatisfiedReviewTopList data;

    private SatisfiedService satisfiedService = new SatisfiedService();
    /**
     * Holds the most recent one-shot listener; each listener removes itself. A second call on the same
     * instance replaces the stored listener.
     */
    private ChangeListener<String> changeListenerSatisfiedReviewList = null;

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

    public SatisfiedReviewTopList getData() {
        return data;
    }

    public void setData(SatisfiedReviewTopList data) {
        this.data = data;
    }



    /**
     * sortHighest is forwarded unchanged to the service; all other arguments match the sibling
     * request methods.
     */
    public ObservableList<SatisfiedReviewTopList> satisfiedReviewTopList(String url, String userName, String passWord,
                                                                                              long fromDate, long toDate, int start, int end, boolean sortHighest, String sessionId) {
        final GluonObservableObject<String> gluonObservableObject = satisfiedService.satisfiedReviewTopList(url,
                userName, passWord, fromDate, toDate, start, end, sortHighest, sessionId);
        ObservableList<SatisfiedReviewTopList> observableList = FXCollections.observableArrayList();

        // One-shot listener: fills the list with the first response, then detaches itself
        changeListenerSatisfiedReviewList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (SatisfiedUtils.checkStringJson(newValue)) {
                SatisfiedReviewTopLists lst = SatisfiedUtils.convertSatisfiedReviewTopLists(newValue);
                SatisfiedReviewTopList[] satisfiedReviewTopList = new SatisfiedReviewTopList[1];
                satisfiedReviewTopList[0] = lst.getData();
                // Adds the converted instance's data as the one entry for this call.
                observableList.addAll(satisfiedReviewTopList);
            } else {
                // A string rejected by checkStringJson adds a default-constructed
                // SatisfiedReviewTopList instead.
                observableList.add(new SatisfiedReviewTopList());
            }
            // Removes through the observable passed to changed, so it detaches from the object it
            // was registered on, independent of the field.
            observable.removeListener(this);
            }
        };

        // Registered after the list exists, so the listener always has a target to fill.
        gluonObservableObject.addListener(changeListenerSatisfiedReviewList);

        // State changes are ignored
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        // Returned empty; its one element appears only after the object's value changes.
        return observableList;
    }

}
