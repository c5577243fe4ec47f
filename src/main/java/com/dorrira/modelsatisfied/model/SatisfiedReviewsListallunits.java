/*
 * Holds a server response envelope (a status code, an error message and one
 * SatisfiedReviewTopList) and fetches the satisfaction-review list for all units asynchronously.
 * The fetch asks SatisfiedService for an observable string and returns an empty ObservableList at
 * once. A one-shot listener fills that list when the string arrives, so callers must observe the
 * returned list rather than read it right away.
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

public class SatisfiedReviewsListallunits {

    private int code;
    public int getCode() { return code; };
    public void setCode(int code) { this.code = code; }

    /**
     * mô tả lỗi
     */
    private String message;
    public String getMessage() { return message; };
    public void setMessage(String message) { this.message = message; }

    /**
     * Danh sách 
     */
    private SatisfiedReviewTopList data;

    public SatisfiedReviewTopList getData() {
        return data;
    }

    public void setData(SatisfiedReviewTopList data) {
        this.data = data;
    }

    private SatisfiedService satisfiedService = new SatisfiedService();
    /**
     * Overwritten on every fetch, so it refers only to the latest request's listener; earlier
     * listeners still run and remove themselves on their own.
     */
    private ChangeListener<String> changeListenerSatisfiedReviewList = null;

    /**
     * Lấy danh sách 
     */
    public ObservableList<SatisfiedReviewTopList> dbSatisfiedReviewsListallunit(String urlServer
            , String usernameServer, String passwordServer, long fromTime, long toTime, int start, int end
            , boolean isSatisfied, boolean isSortHighest, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = this.satisfiedService.dbSatisfiedReviewsListallunit(urlServer, usernameServer, passwordServer, fromTime, toTime, start, end, isSatisfied, isSortHighest, sessionId);
        // Returned before the response arrives; it stays empty until the listener below fires
        // once.
        ObservableList<SatisfiedReviewTopList> observableList = FXCollections.observableArrayList();

        // An anonymous class is used so the listener can remove itself through this, because a
        // lambda cannot refer to itself by name.
        this.changeListenerSatisfiedReviewList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // Exactly one element is added on either path, so a list size of one means the
            // response has been handled. A response that fails this check yields an empty
            // SatisfiedReviewTopList instead of an error.
            if (SatisfiedUtils.checkStringJson(newValue)) {
                // The one-slot array only wraps the converted item so addAll appends that single
                // element.
                SatisfiedReviewTopList[] list = new SatisfiedReviewTopList[1];
                list[0] = SatisfiedUtils.convertSatisfiedReviewsListallunits(newValue).getData();
                observableList.addAll(list);
            } else {
                observableList.add(new SatisfiedReviewTopList());
            }

            // be sure to remove the listener now that we got our value.
            gluonObservableObject.removeListener(this);
            }
        };

        // Only the first value change is handled, because the listener detaches itself after
        // filling the list.
        gluonObservableObject.addListener(this.changeListenerSatisfiedReviewList);

        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        return observableList;
    }
}
