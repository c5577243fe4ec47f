/*
 * Sends an active-flag change through ContactService.contactActive and reports the outcome as an
 * observable list of result codes. The method returns the list empty. A listener on the service's
 * GluonObservableObject adds exactly one code when that object's value first changes, so callers
 * must observe the list instead of reading it at once. The code and message properties are plain
 * holders that the request path never touches.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactActives {

    private int code;
    private String message;
    private ContactService contactService;

    public ContactActives() {
        super();
        contactService = new ContactService();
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

    public ObservableList<Integer> contactActive(String url, String userName, String passWord, long primarys, boolean active, String sessionId) {
        GluonObservableObject<String> comItemObservableObject = contactService.contactActive(url, userName, passWord, primarys, active, sessionId);
        ObservableList<Integer> dataResults = FXCollections.observableArrayList();
        // The listener refers to itself so it can detach after the first value.
        changeListenerContactActive = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String comItemRs) {
            // A reply that passes the JSON check contributes the code parsed from it, so a parsed
            // code of 0 gives [0]. Any other reply gives [-1].
            if (ContactUtils.checkStringJson(comItemRs)) {
                dataResults.addAll(new Integer[]{ContactUtils.convertContactActives(comItemRs).getCode()});
            } else {
                dataResults.add(-1);
            }
            // Removal goes through this, not the field, so a later call that overwrites the field
            // does not stop earlier listeners from detaching from their own request objects.
            comItemObservableObject.removeListener(this);
            }
        };
        comItemObservableObject.addListener(changeListenerContactActive);
        comItemObservableObject.stateProperty().addListener((obv, ov, nv) -> {
        });
        return dataResults;
    }

    private ChangeListener<String> changeListenerContactActive = null;
}
