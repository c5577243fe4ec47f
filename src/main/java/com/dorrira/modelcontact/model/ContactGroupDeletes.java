/*
 * Deletes a contact group through ContactService.contactGroupDelete and reports the outcome as an
 * observable list holding one result code. The method returns before that code exists. A listener
 * on the service's GluonObservableObject adds it on the first value change and then removes
 * itself, so consumers must observe the list. The code and message fields are simple properties
 * outside this flow.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactGroupDeletes {

    private int code;
    private String message;
    private ContactService contactService;

    public ContactGroupDeletes() {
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

    /**
     * The id primarys is passed to the service as a single long, so each call targets one value.
     */
    public ObservableList<Integer> contactGroupDelete(String url, String userName, String passWord, long primarys, String sessionId) {
        GluonObservableObject<String> comItemObservableObject = contactService.contactGroupDelete(url, userName, passWord, primarys, sessionId);
        ObservableList<Integer> dataResults = FXCollections.observableArrayList();
        // The listener is kept in a field; it detaches itself from this request's object once it has run.
        changeListenerContactGroupDelete = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String comItemRs) {
            // A reply that passes the JSON check contributes its converted code. Anything else
            // contributes -1.
            if (ContactUtils.checkStringJson(comItemRs)) {
                dataResults.addAll(new Integer[]{ContactUtils.convertContactGroupDeletes(comItemRs).getCode()});
            } else {
                dataResults.add(-1);
            }
            comItemObservableObject.removeListener(this);
            }
        };
        comItemObservableObject.addListener(changeListenerContactGroupDelete);
        comItemObservableObject.stateProperty().addListener((obv, ov, nv) -> {
        });
        return dataResults;
    }

    /**
     * Later calls replace this reference, and each listener detaches through this rather than
     * through the field.
     */
    private ChangeListener<String> changeListenerContactGroupDelete = null;
}
