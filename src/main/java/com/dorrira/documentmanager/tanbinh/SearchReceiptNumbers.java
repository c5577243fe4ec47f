/*
 * Holds a code, message and receipt-number list, and also starts a receipt-number search through
 * DocumentManagerService. The search method returns an empty observable list at once. When the
 * service's string value first changes, a one-shot listener adds one element to that list: the
 * parsed results if the text passes the JSON check, or else an empty list. Callers must listen to
 * the returned list rather than read it straight away.
 */
package com.dorrira.documentmanager.tanbinh;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.services.DocumentManagerService;
import com.dorrira.tanbinh.SearchReceiptNumber;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SearchReceiptNumbers {

    /**
     * Along with data and message, this is plain state reached only through its getter and setter;
     * the search method does not set it.
     */
    private int code;
    private List<SearchReceiptNumber> data;
    private String message;

    private DocumentManagerService documentManagerService = new DocumentManagerService();
    /**
     * Each call overwrites this, so it refers only to the latest search's listener.
     */
    private ChangeListener<String> changeListenerSearchReceiptNumber = null;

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

    public List<SearchReceiptNumber> getData() {
        return data;
    }

    public void setData(List<SearchReceiptNumber> data) {
        this.data = data;
    }

    public ObservableList<List<SearchReceiptNumber>> tanBinhSearchReceiptNumber(String url, String userName, String passWord, String sessionId,
                                                                                String module, String type, String keyword, String token, String os) {

        // The reply arrives later through this object's value; nothing here waits for it.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.tanBinhSearchReceiptNumber(url, userName, passWord, sessionId, module, type, keyword, token, os);

        ObservableList<List<SearchReceiptNumber>> observableList = FXCollections.observableArrayList();

        // Kept in a field; it removes itself through this, since each call has its own
        // listener.
        changeListenerSearchReceiptNumber = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // If the text fails the JSON check, it is never parsed, and an empty list is added
                // in its place.
                if(DocumentUtils.checkStringJson(newValue)) {
                    observableList.add(DocumentUtils.convertSearchReceiptNumbers(newValue).getData());
                }else {
                    // This keeps the one-element shape, so a failed reply and a search with zero
                    // hits both show up as a list of size 0.
                    observableList.add(new ArrayList<SearchReceiptNumber>());
                }
                // Detaching after the first value means any later change adds nothing, so the
                // returned list holds at most one element.
                gluonObservableObject.removeListener(this);
            }
        };

        gluonObservableObject.addListener(changeListenerSearchReceiptNumber);

        // This listener's body is empty, so a state change alone never adds to the list.
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        // The list is returned before the reply arrives, so it is normally still empty here.
        return observableList;
    }
}
