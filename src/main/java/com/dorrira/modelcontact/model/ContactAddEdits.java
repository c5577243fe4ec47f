/*
 * Submits a contact add or edit through ContactService.contactAddEdit and exposes the result code
 * as an observable list. The returned list starts empty. A one-shot listener on the service's
 * GluonObservableObject fills it with a single element the first time that object's value changes.
 * The code and message getters and setters are independent of this flow.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactAddEdits {

    private int code;
    private String message;
    private ContactService contactService;

    public ContactAddEdits() {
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
     * All twelve arguments pass straight to the service without checks here, so null or empty
     * strings, including avatarBase64, reach it unchanged.
     */
    public ObservableList<Integer> contactAddEdit(String url, String userName, String passWord, long primary, String name, long unitCode, long orgCode, String roleName, String email, String phoneNumber, String avatarBase64, String sessionId) {
        GluonObservableObject<String> comItemObservableObject = contactService.contactAddEdit(url, userName, passWord, primary, name, unitCode, orgCode, roleName, email, phoneNumber, avatarBase64, sessionId);
        ObservableList<Integer> dataResults = FXCollections.observableArrayList();
        // The listener is an anonymous class so that it can reference itself to remove
        // itself.
        changeListenerContactAddEdit = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String comItemRs) {
                // A reply that passes the JSON check yields its converted code. A reply that fails
                // it, such as a non-JSON body, yields -1, so the list always ends up with one
                // entry.
                if (ContactUtils.checkStringJson(comItemRs)) {
                    dataResults.addAll(new Integer[]{ContactUtils.convertContactAddEdits(comItemRs).getCode()});
                } else {
                    dataResults.add(-1);
                }
                comItemObservableObject.removeListener(this);
            }
        };
        comItemObservableObject.addListener(changeListenerContactAddEdit);
        comItemObservableObject.stateProperty().addListener((obv, ov, nv) -> {
        });
        return dataResults;
    }

    /**
     * Only the most recent call's listener is kept here; each listener still removes itself
     * through its own reference.
     */
    private ChangeListener<String> changeListenerContactAddEdit = null;
}
