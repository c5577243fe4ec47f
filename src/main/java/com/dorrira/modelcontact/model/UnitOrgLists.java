/*
 * Fetches organisation units through ContactService and exposes them as an ObservableList of
 * UnitOrgList. The list starts empty and gains one entry when the response string arrives. An
 * anonymous ChangeListener on the returned GluonObservableObject adds the converted data, or a
 * blank UnitOrgList if the string fails the JSON check, and then removes itself. The code, data
 * and message fields are simple holders outside that flow.
 */
package com.dorrira.modelcontact.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.model.UnitOrgList;
import com.dorrira.modelcontact.convert.ContactUtils;
import com.dorrira.modelcontact.service.ContactService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class UnitOrgLists {
    private int code;
    private UnitOrgList data;
    private String message;

    private ContactService contactService = new ContactService();
    /**
     * A field; each listener removes itself from its own request. It holds the listener from the
     * latest call.
     */
    private ChangeListener<String> changeListenerContactUnitOrg = null;

    public UnitOrgLists() {}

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

    public UnitOrgList getData() {
        return data;
    }

    public void setData(UnitOrgList data) {
        this.data = data;
    }

    /**
     * Returns at once; orgName, unitCode and the paging values are passed unchanged to the
     * service.
     */
    public ObservableList<UnitOrgList> contactUnitOrg(String url, String userName, String passWord, String orgName, long unitCode, int pageIndex, int pageSize, String sessionId) {
        GluonObservableObject<String> g = contactService.contactUnitOrg(url, userName, passWord, orgName, unitCode, pageIndex, pageSize, sessionId);
        ObservableList<UnitOrgList> o = FXCollections.observableArrayList();
        // Adds the parsed response (or an empty entry) once, then detaches itself
        changeListenerContactUnitOrg = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String ov, String nv) {
            // A failed check still adds one blank UnitOrgList, so the caller sees an entry either
            // way.
            if(ContactUtils.checkStringJson(nv)){
                UnitOrgList[] n = new UnitOrgList[1];
                n[0] = ContactUtils.convertUnitOrgLists(nv).getData();
                o.addAll(n);
            }else {
                o.add(new UnitOrgList());
            }
            g.removeListener(this);
            }
        };
        g.addListener(changeListenerContactUnitOrg);
        g.stateProperty().addListener((obs, ov, nv) -> {});
        return o;
    }

}
