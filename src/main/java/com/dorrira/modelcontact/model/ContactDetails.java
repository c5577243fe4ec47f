/*
 * Fetches one contact through ContactService.contactDetail and returns it inside an observable
 * list. The list is empty on return. A listener on the service's GluonObservableObject adds one
 * Contact when that object's value first changes, then detaches, so callers should react to list
 * changes. The code, data and message fields are plain properties set and read only through their
 * accessors.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.model.Contact;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactDetails {

    private int code;
    private Contact data;
    private String message;
    private ContactService contactService;

    public ContactDetails() {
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

    public Contact getData() {
        return data;
    }

    public void setData(Contact data) {
        this.data = data;
    }

    /**
     * Each call creates a new request object and a new list, so repeated calls never share
     * results.
     */
    public ObservableList<Contact> contactDetail(String url, String userName, String passWord, long primary, String sessionId) {
        GluonObservableObject<String> comItemObservableObject = contactService.contactDetail(url, userName, passWord, primary, sessionId);
        ObservableList<Contact> dataResults = FXCollections.observableArrayList();
        // The listener is stored in a field and removes itself from this call's object
        // after one value.
        changeListenerContactDetail = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String comItemRs) {
            if (ContactUtils.checkStringJson(comItemRs)) {
                // The added element comes from getData on the converted reply object, not from
                // this instance's data field.
                dataResults.addAll(new Contact[]{ContactUtils.convertContactDetails(comItemRs).getData()});
            } else {
                // An unreadable reply still produces one element, a new empty Contact. A non-empty
                // list alone does not show that the lookup succeeded.
                dataResults.add(new Contact());
            }
            comItemObservableObject.removeListener(this);
            }
        };
        comItemObservableObject.addListener(changeListenerContactDetail);
        comItemObservableObject.stateProperty().addListener((obv, ov, nv) -> {
        });
        return dataResults;
    }

    /**
     * Each call overwrites this field with the newest listener.
     */
    private ChangeListener<String> changeListenerContactDetail = null;

}
