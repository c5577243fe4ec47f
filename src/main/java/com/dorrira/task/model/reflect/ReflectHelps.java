package com.dorrira.task.model.reflect;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.reflect.model.DecisionKinds;
import com.dorrira.reflect.model.DetailReflects;
import com.dorrira.reflect.model.FieldReflects;
import com.dorrira.reflect.model.ListReflects;
import com.dorrira.reflect.model.OrganizationOfReflects;
import com.dorrira.reflect.model.ReflectHandles;
import com.dorrira.reflect.model.WardReflects;
import com.dorrira.tanbinh.StatisticReflectDistricts;
import com.dorrira.tanbinh.StatisticReflectUnits;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.service.TaskService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps TaskService calls so each returns an ObservableList instead of the raw
 * GluonObservableObject. Every public method follows the same pattern: start the request, attach a
 * one-shot listener, and return a list that is still empty. The list gains one element when the
 * response string arrives.
 */
public class ReflectHelps {

    /**
     * One TaskService per helper instance, and every request made by this helper goes through it.
     */
    private TaskService taskService = new TaskService();
    /**
     * Holds the listener of the most recently started request. Each public method overwrites it,
     * and a listener reads this field when it fires, not when it is created, so removeListener
     * acts on whatever listener was stored last.
     */
    private ChangeListener<String> changeListenerReflect = null;

    /**
     * ham lay danh sach linh vuc phan anh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param parentId
     * @param typeField
     * @param sessionId
     * @return
     */
    public ObservableList<FieldReflects> getFieldsOfReflect(String url, String userName, String passWord, String module, String type,
            long parentId, int typeField, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getFieldsOfReflect(url, userName, passWord, module, type,
                parentId, typeField, sessionId);
        ObservableList<FieldReflects> observableList = FXCollections.observableArrayList();
        // Only the new value, valueTo, is used; the old value is ignored.
        this.changeListenerReflect = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> changeValue, String valueForm, String valueTo) {
            // When TaskUtils.checkStringJson rejects the response text, nothing is parsed.
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertFieldReflects(valueTo));
            } else {
                // A blank FieldReflects is added so the caller still gets one element for this
                // change. To tell a rejected response from a real one, callers must look at the
                // element's fields, not at the list size.
                observableList.add(new FieldReflects());
            }
            // Detaches after the first change, so a later update of the same GluonObservableObject
            // does not append a second element.
            gluonObservableObject.removeListener(this);
            }
        };
        // The listener is attached only after the request has been started. If the value were
        // already set before this line, no change event would follow and the list would stay
        // empty.
        gluonObservableObject.addListener(changeListenerReflect);
        // Returned empty. Callers must observe the list, for example with a ListChangeListener, to
        // receive the result.
        return observableList;
    }

    /**
     * ham lay danh sach phuong xa
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param districId
     * @param sessionId
     * @return
     */
    public ObservableList<WardReflects> getWardOfReflect(String url, String userName, String passWord, String module, String type,
            long districId, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getWardOfReflect(url, userName, passWord, module, type,
                districId, sessionId);
        ObservableList<WardReflects> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank WardReflects stands for a response that checkStringJson
        // rejects.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertWardReflects(valueTo));
            } else {
                observableList.add(new WardReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham lay danh sach loai quyet dinh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param sessionId
     * @return
     */
    public ObservableList<DecisionKinds> getKindDecisionOfReflect(String url, String userName, String passWord, String module,
            String type, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getKindDecisionOfReflect(url, userName, passWord, module, type,
                sessionId);
        ObservableList<DecisionKinds> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank DecisionKinds stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertDecisionKinds(valueTo));
            } else {
                observableList.add(new DecisionKinds());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham lay danh sach phan anh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param start
     * @param end
     * @param categoryId
     * @param wardId
     * @param status
     * @param keyword
     * @param createDateFrom
     * @param createDateTo
     * @param labelId
     * @param markedInterest
     * @param sortField
     * @param isAscending
     * @param sessionId
     * @return
     */
    public ObservableList<ListReflects> getListReflects(String url, String userName, String passWord, String module, String type,
            int start, int end, long categoryId, long wardId, int status, String keyword, long createDateFrom, long createDateTo,
            long labelId, int markedInterest, String sortField, boolean isAscending, String sessionId) {
        // The paging bounds, filters and sort options are passed through unchanged; no range or
        // ordering check is made here.
        GluonObservableObject<String> gluonObservableObject = taskService.getListReflects(url, userName, passWord, module, type,
                start, end, categoryId, wardId, status, keyword, createDateFrom, createDateTo, labelId, markedInterest, sortField,
                isAscending, sessionId);
        ObservableList<ListReflects> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; the whole response becomes a single ListReflects element, or a
        // blank one when rejected.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertListReflects(valueTo));
            } else {
                observableList.add(new ListReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham lay chi tiet phan anh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param reflectId
     * @param sessionId
     * @return
     */
    public ObservableList<DetailReflects> getDetailReflect(String url, String userName, String passWord, String module, String type,
            long reflectId, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getDetailReflect(url, userName, passWord, module, type,
                reflectId, sessionId);
        ObservableList<DetailReflects> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank DetailReflects stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertDetailReflects(valueTo));
            } else {
                observableList.add(new DetailReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * Overload of getDetailReflect that also sends reflectType to TaskService; the response is
     * handled the same way as in the other overload.
     */
    public ObservableList<DetailReflects> getDetailReflect(String url, String userName, String passWord, String module, String type,
            long reflectId, int reflectType, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getDetailReflect(url, userName, passWord, module, type,
                reflectId, reflectType, sessionId);
        ObservableList<DetailReflects> observableList = FXCollections.observableArrayList();
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertDetailReflects(valueTo));
            } else {
                observableList.add(new DetailReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham xu ly phan anh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param reflectId
     * @param reflectType
     * @param departmentArrived
     * @param contentResolve
     * @param decisionNumber
     * @param decisionKindType
     * @param decisionIssuedDate
     * @param contentDecision
     * @param resultDecision
     * @param resultContact
     * @param reportContent
     * @param recordCaseNumber
     * @param recordCaseContent
     * @param personArrived
     * @param fileAttachsName
     * @param sessionId
     * @return
     */
    public ObservableList<ReflectHandles> handlingReflect(String url, String userName, String passWord, String module, String type,
            long reflectId, int reflectType, long departmentArrived, String contentResolve, String decisionNumber,
            int decisionKindType, long decisionIssuedDate, String contentDecision, String resultDecision, String resultContact,
            String reportContent, String recordCaseNumber, String recordCaseContent, String personArrived, List<Integer> fileAttachsName,
            String sessionId) {
        // Attachment ids are turned into a JSONArray before the request is built. A null
        // fileAttachsName therefore throws here, before any request is sent.
        GluonObservableObject<String> gluonObservableObject = taskService.handlingReflect(url, userName, passWord, module, type,
                reflectId, reflectType, departmentArrived, contentResolve, decisionNumber, decisionKindType, decisionIssuedDate,
                contentDecision, resultDecision, resultContact, reportContent, recordCaseNumber, recordCaseContent,
                personArrived, getAttachFilesWithoutKey(fileAttachsName), sessionId);
        ObservableList<ReflectHandles> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank ReflectHandles stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertReflectHandles(valueTo));
            } else {
                observableList.add(new ReflectHandles());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham chuyen xu ly phan anh
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param reflectId
     * @param contentChange
     * @param sessionId
     * @return
     */
    public ObservableList<ReflectHandles> exchangeOfReflect(String url, String userName, String passWord, String module, String type,
            long reflectId, String contentChange, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.exchangeOfReflect(url, userName, passWord, module, type,
                reflectId, contentChange, sessionId);
        ObservableList<ReflectHandles> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern and the same result type as handlingReflect, so callers read both
        // through ReflectHandles.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertReflectHandles(valueTo));
            } else {
                observableList.add(new ReflectHandles());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham dung danh dau qua tam quan tam
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param reflectId
     * @param markedInterest
     * @param sessionId
     * @return
     */
    public ObservableList<ReflectHandles> makeMarkInterestOfReflect(String url, String userName, String passWord, String module,
            String type, long reflectId, boolean markedInterest, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.makeMarkInterestOfReflect(url, userName, passWord, module,
                type, reflectId, markedInterest, sessionId);
        ObservableList<ReflectHandles> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; markedInterest is passed as a boolean here, while getListReflects
        // takes it as an int filter.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertReflectHandles(valueTo));
            } else {
                observableList.add(new ReflectHandles());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham lay danh sach don vi csv
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param sessionId
     * @return
     */
    public ObservableList<OrganizationOfReflects> getOrganizationOfReflect(String url, String userName, String passWord, String module,
            String type, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getOrganizationOfReflect(url, userName, passWord, module,
                type, sessionId);
        ObservableList<OrganizationOfReflects> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank OrganizationOfReflects stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertOrganizationOfReflects(valueTo));
            } else {
                observableList.add(new OrganizationOfReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham thong ke danh sach phan anh theo quan
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param fromDate
     * @param toDate
     * @param sessionId
     * @return
     */
    public ObservableList<StatisticReflectDistricts> statisticReflectDistrict(String url, String userName, String passWord, String module,
            String type, long fromDate, long toDate, String sessionId) {
        // fromDate and toDate are passed through as given; their order is not checked here.
        GluonObservableObject<String> gluonObservableObject = taskService.statisticReflectDistrict(url, userName, passWord, module,
                type, fromDate, toDate, sessionId);
        ObservableList<StatisticReflectDistricts> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank StatisticReflectDistricts stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertStatisticReflectDistricts(valueTo));
            } else {
                observableList.add(new StatisticReflectDistricts());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham thong ke danh sach phan anh theo don vi csv
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param fromDate
     * @param toDate
     * @param start
     * @param end
     * @param sessionId
     * @return
     */
    public ObservableList<StatisticReflectUnits> statisticReflectUnit(String url, String userName, String passWord, String module,
            String type, long fromDate, long toDate, int start, int end, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.statisticReflectUnit(url, userName, passWord, module,
                type, fromDate, toDate, start, end, sessionId);
        ObservableList<StatisticReflectUnits> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank StatisticReflectUnits stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertStatisticReflectUnits(valueTo));
            } else {
                observableList.add(new StatisticReflectUnits());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham get ds phan anh theo don vi csv hoac quan (trong check)
     *
     * @param url
     * @param userName
     * @param passWord
     * @param module
     * @param type
     * @param fromDate
     * @param toDate
     * @param start
     * @param end
     * @param organizationId
     * @param statisticCode
     * @param sortField
     * @param isAcending
     * @param sessionId
     * @return
     */
    public ObservableList<ListReflects> getListStatisticReflect(String url, String userName, String passWord, String module,
            String type, long fromDate, long toDate, int start, int end, long organizationId, int statisticCode,
            String sortField, boolean isAcending, String sessionId) {
        // Shares ListReflects and TaskUtils.convertListReflects with getListReflects, so both
        // results are read the same way.
        GluonObservableObject<String> gluonObservableObject = taskService.getListStatisticReflect(url, userName, passWord, module,
                type, fromDate, toDate, start, end, organizationId, statisticCode, sortField, isAcending, sessionId);
        ObservableList<ListReflects> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern; a blank ListReflects stands for a rejected response.
        this.changeListenerReflect = (changeValue, valueForm, valueTo) -> {
            if (TaskUtils.checkStringJson(valueTo)) {
                observableList.add(TaskUtils.convertListReflects(valueTo));
            } else {
                observableList.add(new ListReflects());
            }
            gluonObservableObject.removeListener(changeListenerReflect);
        };
        gluonObservableObject.addListener(changeListenerReflect);
        return observableList;
    }

    /**
     * ham lay danh sach file dinh kem
     *
     * @param fileAttachsName
     * @return
     */
    private JSONArray getAttachFilesWithoutKey(List<Integer> fileAttachsName) {
        // Builds one object per id under the key "id". For example, [3, 7] becomes
        // [{"id":3},{"id":7}]. An empty list yields an empty array, and the order follows the
        // list.
        JSONArray jsonAttachFile = new JSONArray();
        for (int i = 0; i < fileAttachsName.size(); i++) {
            JSONObject jsObject = new JSONObject();
            jsObject.put("id", fileAttachsName.get(i));
            jsonAttachFile.put(jsObject);
        }
        return jsonAttachFile;
    }
}
