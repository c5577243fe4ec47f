/*
 * Wraps ContactService requests so callers get an ObservableList of ContactList that fills in when
 * the server answers. Each request method starts a call, returns an empty list at once, and hangs
 * a one-shot listener on the returned GluonObservableObject. When the String value changes, the
 * listener checks it with ContactUtils, adds either the converted data or a blank ContactList, and
 * then removes itself. Callers must therefore observe the list instead of reading it right after
 * the call. The code, data and message fields are plain holders that the request methods neither
 * read nor write.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.model.ContactList;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ContactLists {
    private int code;
    private ContactList data;
    private String message;

    /**
     * One ContactService per instance, shared by both request methods.
     */
    private ContactService contactService = new ContactService();
    /**
     * Kept in a field rather than a local. It
     * holds the listener from the most recent call.
     */
    private ChangeListener<String> changeListenerContactList = null;

    public ContactLists() {}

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

    public ContactList getData() {
        return data;
    }

    public void setData(ContactList data) {
        this.data = data;
    }

    public ObservableList<ContactList> contactList(String url, String userName, String passWord, int code, long org, String name,
                                                   int orderType, int pageIndex, int pageSize, String orderName,
                                                   boolean isAsc, String sessionId) {
        // Only starts the request; the response arrives later as the String value of g.
        GluonObservableObject<String> g = contactService.contactList(url, userName, passWord, code, org, name, orderType, pageIndex,
                pageSize, orderName, isAsc, sessionId);
        // Returned while still empty; entries appear only once the listener runs.
        ObservableList<ContactList> o = FXCollections.observableArrayList();
        // Adds the parsed response (or an empty entry) once, then detaches itself
        @SuppressWarnings("unchecked") ChangeListener<String>[] self = new ChangeListener[1];
        // A lambda cannot refer to itself, so the one-element self array is filled here and read
        // inside the body to remove this same listener.
        changeListenerContactList = self[0] = (obs, ov, nv) -> {
            // Either branch adds exactly one element, so a fired listener leaves one entry: the
            // parsed data or a blank ContactList.
            if(ContactUtils.checkStringJson(nv)){
                ContactList[] n = new ContactList[1];
                n[0] = ContactUtils.convertContactLists(nv).getData();
                o.addAll(n);
            }else {
                o.add(new ContactList());
            }
            g.removeListener(self[0]);
        };
        // Added only after self[0] is set, so the body never finds an empty slot when it removes
        // itself.
        g.addListener(changeListenerContactList);
        g.stateProperty().addListener((obs, ov, nv) -> {});
        return o;
    }

    public ObservableList<ContactList> stnmtContactList(String url, String userName, String passWord,
                                                        String searchText, String orgCode, int pageIndex, int pageSize,
                                                        String sortCol, boolean isAsc, String sessionId) {
        GluonObservableObject<String> g = contactService.stnmtContactList(url, userName, passWord, searchText, orgCode,
                pageIndex, pageSize, sortCol, isAsc, sessionId);
        ObservableList<ContactList> o = FXCollections.observableArrayList();
        @SuppressWarnings("unchecked") ChangeListener<String>[] self = new ChangeListener[1];
        changeListenerContactList = self[0] = (obs, ov, nv) -> {
            if(ContactUtils.checkStringJson(nv)){
                ContactList[] n = new ContactList[1];
                n[0] = ContactUtils.convertContactLists(nv).getData();
                o.addAll(n);
            }else {
                o.add(new ContactList());
            }
            g.removeListener(self[0]);
        };
        g.addListener(changeListenerContactList);
        g.stateProperty().addListener((obs, ov, nv) -> {});
        return o;
    }

}
