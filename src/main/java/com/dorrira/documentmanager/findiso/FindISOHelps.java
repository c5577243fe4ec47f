/*
 * Wraps four asynchronous queries of the service: fields, procedures, profile lists and one
 * profile's details. Each returns an observable list that is empty at return and is filled once
 * the service's observable string receives a response. Every method follows the same path. It
 * starts the request and attaches a one-shot listener. On firing, the listener either parses JSON
 * through DocumentUtils or adds a single blank placeholder, then detaches. For the profile search,
 * the department list is turned into a JSONArray before the request is sent. Callers must observe
 * the returned list rather than read it right away.
 */
package com.dorrira.documentmanager.findiso;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.findiso.FieldData;
import com.dorrira.documentmanager.model.findiso.ProcedureData;
import com.dorrira.documentmanager.services.DocumentManagerService;
import com.dorrira.job.model.JobData;
import com.dorrira.job.model.JobDetail;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;

public class FindISOHelps {

    private DocumentManagerService documentManagerService = new DocumentManagerService();
    /**
     * The latest listener of each request type is held in a field. Each listener removes itself
     * after firing.
     */
    private ChangeListener<String> changeListenerField = null;
    private ChangeListener<String> changeListenerProcedure = null;
    private ChangeListener<String> changeListenerProfileISODetails = null;
    private ChangeListener<String> changeListenerProfileISO = null;

    public ObservableList<FieldData> stnmtFindField(String url, String userName, String passWord, String sessionId, int page, int delta,
                                                    String sortByCol, boolean sortByType) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.stnmtFindField(url, userName, passWord, sessionId,
                page, delta, sortByCol, sortByType);
        final ObservableList<FieldData> observableList = FXCollections.observableArrayList();
        // An anonymous class is used rather than a lambda, so removeListener(this) detaches
        // exactly this listener, whatever the field holds later.
        changeListenerField = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (DocumentUtils.checkStringJson(newValue)) {
                    // The converted wrapper's getData yields a collection, and all its items are
                    // appended in one call.
                    observableList.addAll(DocumentUtils.convertFields(newValue).getData());
                } else {
                    // addAll with a single argument uses the varargs form, so this adds one blank
                    // FieldData as a placeholder for a non-JSON response.
                    observableList.addAll(new FieldData());
                }
                gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerField);
        // The list is returned empty; its contents appear only after the listener fires on the
        // response.
        return observableList;
    }

    public ObservableList<ProcedureData> stnmtFindProcedureISO(String url, String userName, String passWord, String sessionId,
                                                         String fieldId, int page, int delta, String sortByCol, boolean sortByType) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.stnmtFindProcedureISO(url, userName, passWord,
                sessionId, fieldId, page, delta, sortByCol, sortByType);
        final ObservableList<ProcedureData> observableList = FXCollections.observableArrayList();
        changeListenerProcedure = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.addAll(DocumentUtils.convertProcedures(newValue).getData());
            } else {
                observableList.add(new ProcedureData());
            }
            // Detaching after the first value means a later change of the same observable cannot
            // append a second batch to this list.
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerProcedure);
        return observableList;
    }

    public ObservableList<JobData> stnmtFindProfileISO(String url, String userName, String passWord,
                                                       String sessionId, String keywords, int byStatus, int byStatusType,
                                                       String fieldId, String recordTypeId, long fromReceiveTime, long toReceiveTime,
                                                       long fromApointTime, long toApointTime, String code, int page,
                                                       int delta, String sortByCol, boolean sortByType, int source,
                                                       int procStatus, List<String> departments) {
        // departments is converted before the service call is made. A null list therefore throws a
        // NullPointerException inside getJsonDepartmentsWithoutKey, and no request is sent.
        GluonObservableObject<String> gluonObservableObject = documentManagerService.stnmtFindProfileISO(url, userName, passWord,
                sessionId, keywords, byStatus, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime, fromApointTime,
                toApointTime, code, page, delta, sortByCol, sortByType, source, procStatus, getJsonDepartmentsWithoutKey(departments));
        final ObservableList<JobData> observableList = FXCollections.observableArrayList();
        changeListenerProfileISO = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                // Unlike fields and procedures, getData is added here as one element with add, so
                // a successful response yields a one-element list.
                observableList.add(DocumentUtils.convertProfileISOs(newValue).getData());
            } else {
                observableList.add(new JobData());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerProfileISO);
        return observableList;
    }

    public ObservableList<JobDetail> stnmtGetProfileISODetail(String url, String userName, String passWord,
                                                              String sessionId, String code) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.stnmtGetProfileISODetail(url, userName,
                passWord, sessionId, code);
        final ObservableList<JobDetail> observableList = FXCollections.observableArrayList();
        changeListenerProfileISODetails = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (DocumentUtils.checkStringJson(newValue)) {
                // The detail query behaves like the profile search: a successful parse adds the
                // single getData result, and any other response adds one blank JobDetail.
                observableList.add(DocumentUtils.convertProfileISODetails(newValue).getData());
            } else {
                observableList.add(new JobDetail());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerProfileISODetails);
        return observableList;
    }

    /**
     * Copies the strings into a JSONArray in list order as bare values, with no wrapping object or
     * key; an empty list gives an empty array.
     */
    private JSONArray getJsonDepartmentsWithoutKey(List<String> departments) {
        JSONArray jsonAttachFile = new JSONArray();
        for (int i = 0; i < departments.size(); i++) {
            jsonAttachFile.put(departments.get(i));
        }
        return jsonAttachFile;
    }
}
