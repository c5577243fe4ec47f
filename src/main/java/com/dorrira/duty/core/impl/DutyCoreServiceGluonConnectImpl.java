/*
 * Wraps each duty operation in one JSON request string and passes it to a shared NSSGluonConnect.
 * Each method puts the caller's module and type at the top level and its own arguments under a
 * nested "data" object. It then hands the serialized string, together with url, userName, passWord
 * and sessionId, to getGluonObservableObject and returns that call's GluonObservableObject<String>
 * unchanged. The class never fixes module or type, does not validate arguments and keeps no state
 * besides the connector. The only differences between methods are which keys go into "data".
 */
package com.dorrira.duty.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.core.service.DutyCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONArray;
import org.json.JSONObject;

public class DutyCoreServiceGluonConnectImpl implements DutyCoreService {

    /**
     * Created once per service instance and used by every method, so all requests from one
     * instance share this connector.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    /**
     * The request carries only the date range under "data". For example, module "M", type "T",
     * fromDate 1 and toDate 2 give a payload with module "M", type "T" and data {fromDate:1,
     * toDate:2}.
     */
    @Override
    public GluonObservableObject<String> assignedDutyGlobal(String url, String userName, String passWord, String module, String type, long fromDate, long toDate, String sessionId) {
        // In org.json, put with a null value removes the key instead of storing JSON null. So a
        // null module or type is simply absent from the request, and the same applies to every
        // String or JSONArray argument in this class.
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        // Built separately and then attached under "data", so the operation arguments stay nested
        // and are never mixed with module and type.
        JSONObject data = new JSONObject();
        data.put("fromDate", fromDate);
        data.put("toDate", toDate);
        // Goes in after data is fully filled. Because put stores the object itself, a later change
        // to data would still show up when param is serialized.
        param.put("data", data);

        // Serialization happens here, once. Later changes to param or data have no effect on the
        // string already passed on.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Same request as assignedDutyGlobal, with category and statisticCode added to the date range.
     * The ints are sent as JSON numbers and are not checked against any range.
     */
    @Override
    public GluonObservableObject<String> assignedDutyDetail(String url, String userName, String passWord, String module, String type, int category, int statisticCode, long fromDate, long toDate, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("category", category);
        data.put("statisticCode", statisticCode);
        data.put("fromDate", fromDate);
        data.put("toDate", toDate);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Adds objectId and the paging values rowPerPage and numPage to the assignedDutyDetail keys.
     * No check is made that numPage or rowPerPage is positive.
     */
    @Override
    public GluonObservableObject<String> assignedDutyList(String url, String userName, String passWord, String module, String type, int category, int statisticCode, long objectId, long fromDate, long toDate, int rowPerPage, int numPage, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("category", category);
        data.put("statisticCode", statisticCode);
        data.put("objectId", objectId);
        data.put("fromDate", fromDate);
        data.put("toDate", toDate);
        data.put("rowPerPage", rowPerPage);
        data.put("numPage", numPage);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Sends only taskId under "data".
     */
    @Override
    public GluonObservableObject<String> dutyDetail(String url, String userName, String passWord, String module, String type, long taskId, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Sends taskId, reportTime and content. A null content drops the "content" key rather than
     * sending an empty value.
     */
    @Override
    public GluonObservableObject<String> confirmationCompleted(String url, String userName, String passWord, String module, String type, long taskId, long reportTime, String content, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        data.put("reportTime", reportTime);
        data.put("content", content);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Sends taskId, exchangeTaskId and content. It differs from commentDelete only in carrying
     * taskId and content as well.
     */
    @Override
    public GluonObservableObject<String> comments(String url, String userName, String passWord, String module, String type, long taskId, long exchangeTaskId, String content, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        data.put("exchangeTaskId", exchangeTaskId);
        data.put("content", content);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Identifies the target by exchangeTaskId alone.
     */
    @Override
    public GluonObservableObject<String> commentDelete(String url, String userName, String passWord, String module, String type, long exchangeTaskId, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("exchangeTaskId", exchangeTaskId);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Carries both SMS and email fields on every call, whatever sendSMS and sendEmail are, because
     * the flags are sent as booleans and the text fields are put without condition.
     */
    @Override
    public GluonObservableObject<String> reminds(String url, String userName, String passWord, String module, String type, long taskId, int numberRemind, boolean sendSMS, String contentSMS, boolean sendEmail, String subjectEmail, String contentEmail, JSONArray executionUnit, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        data.put("numberRemind", numberRemind);
        data.put("sendSMS", sendSMS);
        data.put("contentSMS", contentSMS);
        data.put("sendEmail", sendEmail);
        data.put("subjectEmail", subjectEmail);
        data.put("contentEmail", contentEmail);

        // Stored as the JSONArray object itself, so it is serialized as a nested array. A null
        // array removes the key.
        data.put("executionUnit", executionUnit);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Sends taskId and numberRemind, the same pair reminds sends, with none of the message fields.
     */
    @Override
    public GluonObservableObject<String> remindDelete(String url, String userName, String passWord, String module, String type, long taskId, int numberRemind, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("taskId", taskId);
        data.put("numberRemind", numberRemind);

        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    /**
     * Sends filter, range and sort fields, with no page number. That is the only difference from
     * dutyCommandPageList.
     */
    @Override
    public GluonObservableObject<String> dutyCommandList(String url, String userName, String passWord, String module, String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage, String sortField, boolean ascending, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("keywords", keywords);
        data.put("labelCode", labelCode);
        data.put("fromTime", fromTime);
        data.put("toTime", toTime);
        data.put("rowPerPage", rowPerPage);
        data.put("sortField", sortField);
        data.put("ascending", ascending);

        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);

    }

    /**
     * Identical to dutyCommandList except that numPage is added under "data".
     */
    @Override
    public GluonObservableObject<String> dutyCommandPageList(String url, String userName, String passWord, String module, String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage, int numPage, String sortField, boolean ascending, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);

        JSONObject data = new JSONObject();
        data.put("keywords", keywords);
        data.put("labelCode", labelCode);
        data.put("fromTime", fromTime);
        data.put("toTime", toTime);
        data.put("rowPerPage", rowPerPage);
        data.put("numPage", numPage);
        data.put("sortField", sortField);
        data.put("ascending", ascending);

        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

}
