/*
 * Wraps a status, a message and one SatisfiedReviewAll payload, and is also the type that
 * SatisfiedUtils.convertSatisfiedReviewAlls builds from response JSON. dbSatisfiedReviewsAll gets
 * a GluonObservableObject of String from SatisfiedService and returns an empty observable list at
 * once. A listener fills that list when the object's value changes: it checks the text with
 * SatisfiedUtils.checkStringJson, converts it to a new instance of this class, and adds that
 * instance's data.
 */
package com.dorrira.modelsatisfied.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelsatisfied.convert.SatisfiedUtils;
import com.dorrira.modelsatisfied.service.SatisfiedService;
import com.dorrira.satisfied.model.SatisfiedReviewAll;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SatisfiedReviewAlls {

    /**
     * Envelope fields of a converted response; the listener reads only data from the converted
     * instance.
     */
    private SatisfiedReviewAll data;
    private String message;
    private int status;

    private SatisfiedService satisfiedService = new SatisfiedService();
    /**
     * Holds the latest call's listener; self-removal goes through listenerRef, so reassigning this
     * field on a later call leaves earlier listeners intact.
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

    public SatisfiedReviewAll getData() {
        return data;
    }

    public void setData(SatisfiedReviewAll data) {
        this.data = data;
    }

    public ObservableList<SatisfiedReviewAll> dbSatisfiedReviewsAll(String url, String userName, String passWord, long fromDate, long toDate, int start, int end, String sessionId) {
        final GluonObservableObject<String> gluonObservableObject = satisfiedService.satisfiedReviewList(url, userName, passWord, fromDate, toDate, start, end, sessionId);
        ObservableList<SatisfiedReviewAll> observableList = FXCollections.observableArrayList();

        // Captures this call's own listener so the lambda can remove exactly itself.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // One-shot listener: fills the list with the first response, then detaches itself
        changeListenerSatisfiedReviewList = (observable, oldValue, newValue) -> {
            if (SatisfiedUtils.checkStringJson(newValue)) {
                SatisfiedReviewAlls lst = SatisfiedUtils.convertSatisfiedReviewAlls(newValue);
                SatisfiedReviewAll[] satisfiedReviewAll = new SatisfiedReviewAll[1];
                satisfiedReviewAll[0] = lst.getData();
                observableList.addAll(satisfiedReviewAll);
            } else {
                // A non-JSON value still adds one default-constructed element, so observers see
                // one entry after the first change either way.
                observableList.add(new SatisfiedReviewAll());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        // Set before addListener so the reference is non-null by the time the listener can run.
        listenerRef.set(changeListenerSatisfiedReviewList);
        gluonObservableObject.addListener(changeListenerSatisfiedReviewList);

        // State changes are ignored
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        // Returned while still empty; callers must observe it, because it gains its single element
        // only after the value changes.
        return observableList;
    }

}
