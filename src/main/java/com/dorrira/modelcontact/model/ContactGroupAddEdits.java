/*
 * Creates or edits a contact group through ContactService.contactGroupAddEdit, passing the group
 * name and the contacts string. The outcome comes back as an observable list of codes. The list is
 * returned empty and receives one entry when the service's GluonObservableObject first changes
 * value. After that the listener detaches. The code and message accessors are unrelated to this
 * request flow.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactGroupAddEdits {

    private int code;
    private String message;
    private ContactService contactService;

    public ContactGroupAddEdits() {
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
     * The contacts argument is forwarded as a single string with no parsing or validation here.
     */
    public ObservableList<Integer> contactGroupAddEdit(String url, String userName, String passWord, long primary, String name, String contacts, String sessionId) {
        GluonObservableObject<String> comItemObservableObject = contactService.contactGroupAddEdit(url, userName, passWord, primary, name, contacts, sessionId);
        ObservableList<Integer> dataResults = FXCollections.observableArrayList();
        // The listener is held in a field and removes itself through its own reference.
        changeListenerContactGroupAddEdit = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String comItemRs) {
                if (ContactUtils.checkStringJson(comItemRs)) {
                    // A reply accepted by the JSON check yields its converted code, for example
                    // [0] for a parsed code of 0. A rejected reply yields [-1].
                    dataResults.addAll(new Integer[]{ContactUtils.convertContactGroupAddEdits(comItemRs).getCode()});
                } else {
                    dataResults.add(-1);
                }
                comItemObservableObject.removeListener(this);
            }
        };
        comItemObservableObject.addListener(changeListenerContactGroupAddEdit);
        comItemObservableObject.stateProperty().addListener((obv, ov, nv) -> {
        });
        return dataResults;
    }

    /**
     * The field holds only the latest call's listener, and earlier listeners stay attached until
     * their own first value arrives.
     */
    private ChangeListener<String> changeListenerContactGroupAddEdit = null;
}
