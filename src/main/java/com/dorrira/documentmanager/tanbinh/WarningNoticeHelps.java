/*
 * Requests either a warning-notice list or the detail of one notice by id, and hands each reply
 * back through an observable list. Both methods create an empty list and attach a listener that,
 * on the first value change, adds one parsed object. If the JSON check fails, it adds an empty
 * default object instead, then detaches. The returned list is empty on return and gains at most
 * one element.
 */
package com.dorrira.documentmanager.tanbinh;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.services.DocumentManagerService;
import com.dorrira.tanbinh.WarningNoticeDetails;
import com.dorrira.tanbinh.WarningNotices;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class WarningNoticeHelps {

    private DocumentManagerService documentManagerService = new DocumentManagerService();
    /**
     * Each call to the matching method overwrites this field and the detail field below it.
     */
    private ChangeListener<String> changeListenerWarningNotice = null;

    private ChangeListener<String> changeListenerWarningNoticeDetail = null;

    public ObservableList<WarningNotices> tanBinhWarningNotice(String url, String userName, String passWord, String sessionId,
                                                               String module, String type, int dataType) {

        GluonObservableObject<String> gluonObservableObject = documentManagerService.tanBinhWarningNotice(url, userName, passWord, sessionId,
                module, type, dataType);

        ObservableList<WarningNotices> observableList = FXCollections.observableArrayList();

        // Kept in a field; the listener removes itself through its own reference.
        changeListenerWarningNotice = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // Prints the raw reply text to standard output before it is checked.
            System.out.println(newValue);
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.add(DocumentUtils.convertWarningNotices(newValue));
            } else {
                // A default-constructed object stands in for a reply that is not JSON.
                observableList.add(new WarningNotices());
            }
            // Self-removal limits each call to one added element.
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerWarningNotice);
        // The state listener does nothing, so only value changes fill the list.
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });

        return observableList;
    }

    /**
     * The id picks which notice's detail is requested, and the token and os are passed along
     * unchanged.
     */
    public ObservableList<WarningNoticeDetails> tanBinhWarningNoticeDetail(String url, String userName, String passWord, String sessionId,
                                                                    String module, String type, long id, String token, String os) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService
                .tanBinhWarningNoticeDetail(url, userName, passWord, sessionId, module, type, id, token, os);
        ObservableList<WarningNoticeDetails> observableList = FXCollections.observableArrayList();

        changeListenerWarningNoticeDetail = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.add(DocumentUtils.convertWarningNoticeDetails(newValue));
            } else {
                // An empty detail object is added when the JSON check fails.
                observableList.add(new WarningNoticeDetails());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerWarningNoticeDetail);
        gluonObservableObject.stateProperty().addListener((observable, oldState, newState) -> {
        });
        // The list is still empty when returned and is filled later by the listener.
        return observableList;
    }

}
