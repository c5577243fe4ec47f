/*
 * Combines status, message and a SatisfiedReviewListSuggestionList payload, and is also the result
 * type of SatisfiedUtils.convertSatisfiedReviewListSuggestionLists.
 * dbSatisfiedReviewListSuggestionList forwards all its arguments to
 * satisfiedService.satisfiedReviewList and returns an observable list that starts empty. On the
 * first value change of the resulting GluonObservableObject, a listener parses the string when
 * checkStringJson accepts it, adds the parsed data, and removes itself. Later value changes
 * therefore do not touch the list.
 */
package com.dorrira.modelsatisfied.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelsatisfied.convert.SatisfiedUtils;
import com.dorrira.modelsatisfied.service.SatisfiedService;
import com.dorrira.satisfied.model.SatisfiedReviewListSuggestionList;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SatisfiedReviewListSuggestionLists {

    /**
     * Envelope fields of a parsed response; the listener takes only data from the parsed instance.
     */
    private SatisfiedReviewListSuggestionList data;
    private String message;
    private int status;

    private SatisfiedService satisfiedService = new SatisfiedService();
    /**
     * Points to the listener of the most recent call; removal uses the per-call listenerRef, so
     * overlapping calls each remove their own listener.
     */
    private ChangeListener<String> changeListenerSatisfiedReviewList = null;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SatisfiedReviewListSuggestionList getData() {
        return data;
    }

    public void setData(SatisfiedReviewListSuggestionList data) {
        this.data = data;
    }

    /**
     * The two long dates, the start and end ints and the session id pass through unchanged to the
     * service.
     */
    public ObservableList<SatisfiedReviewListSuggestionList> dbSatisfiedReviewListSuggestionList(String url, String userName, String passWord, long fromDate, long toDate, int start, int end, String sessionId) {
        final GluonObservableObject<String> gluonObservableObject = satisfiedService.satisfiedReviewList(url, userName, passWord, fromDate, toDate, start, end, sessionId);
        ObservableList<SatisfiedReviewListSuggestionList> observableList = FXCollections.observableArrayList();

        // Holds this call's listener so the lambda body can pass itself to removeListener.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // One-shot listener: fills the list with the first response, then detaches itself
        changeListenerSatisfiedReviewList = (observable, oldValue, newValue) -> {
            if (SatisfiedUtils.checkStringJson(newValue)) {
                SatisfiedReviewListSuggestionLists lst = SatisfiedUtils.convertSatisfiedReviewListSuggestionLists(newValue);
                SatisfiedReviewListSuggestionList[] satisfiedReviewListSuggestionList = new SatisfiedReviewListSuggestionList[1];
                satisfiedReviewListSuggestionList[0] = lst.getData();
                // Adds exactly one entry, namely the parsed instance's data, whatever that value
                // is.
                observableList.addAll(satisfiedReviewListSuggestionList);
            } else {
                // A string rejected by checkStringJson still produces one entry, a
                // default-constructed placeholder.
                observableList.add(new SatisfiedReviewListSuggestionList());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        // Filled before registration; the listener reads it only when it runs.
        listenerRef.set(changeListenerSatisfiedReviewList);
        gluonObservableObject.addListener(changeListenerSatisfiedReviewList);

        // State changes are ignored
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        // Callers get the list before any response arrives and should listen for its change rather
        // than read it now.
        return observableList;
    }

}
