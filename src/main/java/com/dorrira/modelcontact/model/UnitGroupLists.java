/*
 * Turns unit-group requests made through ContactService into observable lists of UnitGroupList
 * that are populated asynchronously. unitGroupList filters by group name and stnmtUnitGroupList by
 * search text, but both follow the same path. Each starts the request, creates an empty list,
 * attaches a listener to the returned GluonObservableObject, and returns the list before any data
 * exists. On the first change of the response string, the listener adds the converted data, or a
 * blank UnitGroupList when ContactUtils rejects the string as JSON, and then unregisters itself.
 * The code, data and message properties stand apart from this flow.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.model.UnitGroupList;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class UnitGroupLists {
    private int code;
    private UnitGroupList data;
    private String message;

    private ContactService contactService = new ContactService();
    /**
     * Holds the listener set by the latest call. Each lambda detaches itself through its own local
     * reference.
     */
    private ChangeListener<String> changeListenerUnitGroupList = null;

    public UnitGroupLists() {}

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

    public UnitGroupList getData() {
        return data;
    }

    public void setData(UnitGroupList data) {
        this.data = data;
    }

    public ObservableList<UnitGroupList> unitGroupList(String url, String userName, String passWord, String unitGroupName, int pageIndex, int pageSize,
                                                       String orderName, boolean isAsc, String sessionId) {
        GluonObservableObject<String> g = contactService.unitGroupList(url, userName, passWord, unitGroupName, pageIndex,
                pageSize, orderName, isAsc, sessionId);
        // Empty on return; the UnitGroupList is added later when the listener fires.
        ObservableList<UnitGroupList> o = FXCollections.observableArrayList();
        // Adds the parsed response (or an empty entry) once, then detaches itself
        @SuppressWarnings("unchecked")
        ChangeListener<String>[] self = new ChangeListener[1];
        // The self array lets the lambda reach its own reference, which a lambda body cannot do
        // through this.
        changeListenerUnitGroupList = self[0] = (obs, ov, nv) -> {
            if(ContactUtils.checkStringJson(nv)){
                UnitGroupList[] n = new UnitGroupList[1];
                // Keeps only getData() from the converted response; any code or message it carries
                // is not used here.
                n[0] = ContactUtils.convertUnitGroupLists(nv).getData();
                o.addAll(n);
            }else {
                o.add(new UnitGroupList());
            }
            // Detaching on the first call means a second value change on g cannot add a second
            // entry.
            g.removeListener(self[0]);
        };
        g.addListener(changeListenerUnitGroupList);
        g.stateProperty().addListener((obs, ov, nv) -> {});
        return o;
    }

    public ObservableList<UnitGroupList> stnmtUnitGroupList(String url, String userName, String passWord,
                                                            String searchText, int pageIndex, int pageSize,
                                                            String sortCol, boolean isAsc, String sessionId) {
        GluonObservableObject<String> g = contactService.stnmtUnitGroupList(url, userName, passWord, searchText,
                pageIndex, pageSize, sortCol, isAsc, sessionId);
        ObservableList<UnitGroupList> o = FXCollections.observableArrayList();
        @SuppressWarnings("unchecked")
        ChangeListener<String>[] self = new ChangeListener[1];
        // Same one-shot listener as in unitGroupList; it overwrites the field with this call's
        // listener.
        changeListenerUnitGroupList = self[0] = (obs, ov, nv) -> {
            if(ContactUtils.checkStringJson(nv)){
                UnitGroupList[] n = new UnitGroupList[1];
                n[0] = ContactUtils.convertUnitGroupLists(nv).getData();
                o.addAll(n);
            }else {
                o.add(new UnitGroupList());
            }
            g.removeListener(self[0]);
        };
        g.addListener(changeListenerUnitGroupList);
        g.stateProperty().addListener((obs, ov, nv) -> {});
        return o;
    }

}
