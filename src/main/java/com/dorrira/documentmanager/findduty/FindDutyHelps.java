/*
 * Runs a duty search through the service and returns an observable list that is still empty at
 * return. The list is filled later, when the service's observable string receives its response.
 */
package com.dorrira.documentmanager.findduty;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.findduty.DutyLists;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FindDutyHelps {

    private DocumentManagerService documentManagerService = new DocumentManagerService();
    private ChangeListener<String> changeListenerList = null;

    public ObservableList<DutyLists> ubndtpSearchDuty(String url, String userName, String passWord, String sessionId, String module,
                                                      String type, String docNumber) {
        GluonObservableObject<String> gluonObservableObject = documentManagerService.ubndtpSearchDuty(url, userName, passWord, sessionId,
                module, type, docNumber);
        final ObservableList<DutyLists> observableList = FXCollections.observableArrayList();
        // A lambda cannot name itself, because this inside it is the enclosing object, so it is
        // stored in a field for the removal call in its body.
        changeListenerList = (observable, oldValue, newValue) -> {
            if (DocumentUtils.checkStringJson(newValue)) {
                observableList.addAll(DocumentUtils.convertDutyLists(newValue));
            } else {
                // A response that fails the JSON check still adds one blank DutyLists, so the list
                // grows by one element instead of staying empty.
                observableList.add(new DutyLists());
            }
            gluonObservableObject.removeListener(changeListenerList);
        };
        gluonObservableObject.addListener(changeListenerList);
        return observableList;
    }
}
