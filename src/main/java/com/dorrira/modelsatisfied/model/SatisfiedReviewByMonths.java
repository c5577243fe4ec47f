/*
 * Holds a status, a message and one SatisfiedReviewByMonth payload, and serves as the type that
 * SatisfiedUtils.convertSatisfiedReviewByMonths yields from response JSON.
 * dbSatisfiedReviewsByMonth requests data through satisfiedService.satisfiedReviewList and returns
 * an empty observable list immediately. When the returned GluonObservableObject's string changes,
 * a listener validates it with checkStringJson, converts it, adds the converted object's data, and
 * then detaches itself.
 */
package com.dorrira.modelsatisfied.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelsatisfied.convert.SatisfiedUtils;
import com.dorrira.modelsatisfied.service.SatisfiedService;
import com.dorrira.satisfied.model.SatisfiedReviewByMonth;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SatisfiedReviewByMonths {

    /**
     * Envelope fields filled on converted instances; only data is read by the listener below.
     */
    private SatisfiedReviewByMonth data;
    private String message;
    private int status;

    private SatisfiedService satisfiedService = new SatisfiedService();
    /**
     * Reassigned on every call; each listener removes itself through its own listenerRef, not
     * through this field.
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

    public SatisfiedReviewByMonth getData() {
        return data;
    }

    public void setData(SatisfiedReviewByMonth data) {
        this.data = data;
    }

    public ObservableList<SatisfiedReviewByMonth> dbSatisfiedReviewsByMonth(String url, String userName, String passWord, long fromDate, long toDate, int start, int end, String sessionId) {
        final GluonObservableObject<String> gluonObservableObject = satisfiedService.satisfiedReviewList(url, userName, passWord, fromDate, toDate, start, end, sessionId);
        ObservableList<SatisfiedReviewByMonth> observableList = FXCollections.observableArrayList();

        // Lets the lambda refer to itself, which a lambda cannot do through its own declaration.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // One-shot listener: fills the list with the first response, then detaches itself
        changeListenerSatisfiedReviewList = (observable, oldValue, newValue) -> {
            if (SatisfiedUtils.checkStringJson(newValue)) {
                SatisfiedReviewByMonths lst = SatisfiedUtils.convertSatisfiedReviewByMonths(newValue);
                // One-element array wrapping the payload for addAll; the list receives exactly one
                // entry, which may be null if the converted data is null.
                SatisfiedReviewByMonth[] satisfiedReviewByMonth = new SatisfiedReviewByMonth[1];
                satisfiedReviewByMonth[0] = lst.getData();
                observableList.addAll(satisfiedReviewByMonth);
            } else {
                // Invalid JSON yields a blank default-constructed element instead of leaving the
                // list empty.
                observableList.add(new SatisfiedReviewByMonth());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        // Must precede addListener so removal inside the listener finds a non-null reference.
        listenerRef.set(changeListenerSatisfiedReviewList);
        gluonObservableObject.addListener(changeListenerSatisfiedReviewList);

        // State changes are ignored
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        // Empty when returned; its single element arrives asynchronously, after the value change.
        return observableList;
    }

}
