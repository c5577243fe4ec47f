/*
 * Sends dashboard queries by packing each method's query arguments into a JSON object and handing
 * its text to a single shared NSSGluonConnect instance. Every method follows the same path: build
 * a new JSONObject, put the arguments under fixed key names, serialize it, and return whatever
 * GluonObservableObject<String> the connector gives back for that URL, credentials and
 * fingerprint. Nothing is cached or validated here, so each call is independent of any earlier
 * call. Argument ranges, nulls and the meaning of each key are left to the caller and the server.
 */
package com.dorrira.dashboard.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.dashboard.core.service.DashboardCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class DashboardCoreServiceGluonConnectImpl implements DashboardCoreService{
    /**
     * Created once in the constructor and reused by every request method; it is the only state the
     * class holds.
     */
    private NSSGluonConnect nssGluonConnect;

    public DashboardCoreServiceGluonConnectImpl() {
        nssGluonConnect = new NSSGluonConnect();
    }

    /**
     * For example, from=1000 and to=2000 serialize to {"fromTime":1000,"toTime":2000}. org.json
     * keeps keys in a hash map, so the key order in the text is not fixed; the server must read
     * the keys by name.
     */
    @Override
    public GluonObservableObject<String> getDataFromToTime(String urlDomain, String userName, String passWord, String fingerPrint, long from, long to) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fromTime", from);
        jsonParam.put("toTime", to);
        // The fingerprint is the fourth parameter of this method but the last argument here, and
        // the JSON text takes its place. Every method in the class keeps this same reordering.
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * start and end go into the JSON unchecked, so a range such as start=20, end=10 reaches the
     * server as given.
     */
    @Override
    public GluonObservableObject<String> getDataFromToStartEndTime(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * The signature puts start and end before fromTime and toTime, unlike getListMissionPage.
     * Callers pass them by position, so swapping the order would silently mix time values with
     * paging values.
     */
    @Override
    public GluonObservableObject<String> getStatisticList(String urlDomain, String userName, String passWord, String fingerPrint, long orgCode, String statisticCode, int start, int end, String orderByCol, boolean orderByType, long fromTime, long toTime) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("orgCode", orgCode);
        jsonParam.put("statisticCode", statisticCode);
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        // If orderByCol or statisticCode is null, org.json's put removes the key, so the field is
        // left out of the payload rather than sent as null.
        jsonParam.put("orderByCol", orderByCol);
        // A boolean serializes as a JSON literal, for example "orderByType":true, not as a string.
        jsonParam.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * Builds the same one-key payload as getDetailBrief, for example {"primary":7}. Only the
     * urlDomain the caller passes tells the two requests apart.
     */
    @Override
    public GluonObservableObject<String> getDutyRemindList(String urlDomain, String userName, String passWord, String fingerPrint, long primary) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("primary", primary);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    @Override
    public GluonObservableObject<String> requestDutyRemind(String urlDomain, String userName, String passWord, String fingerPrint, long primary, String content) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("primary", primary);
        // org.json escapes quotes and control characters in content when it serializes, so free
        // text cannot break the JSON structure.
        jsonParam.put("content", content);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    @Override
    public GluonObservableObject<String> getListMissionPage(String urlDomain, String userName, String passWord, String fingerPrint, long orgCode, String statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("orgCode", orgCode);
        jsonParam.put("statisticCode", statisticCode);
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("orderByCol", orderByCol);
        jsonParam.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * Combines a single record key with a start and end paging range in one payload.
     */
    @Override
    public GluonObservableObject<String> getDetailMission(String urlDomain, String userName, String passWord, String fingerPrint, long primary, int start, int end) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("primary", primary);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * statisticCode is a String here, so "5" is sent as "statisticCode":"5". The evaluate methods
     * take it as a long and send "statisticCode":5.
     */
    @Override
    public GluonObservableObject<String> getListIsoBrief(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, String statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fieldCode", fieldCode);
        jsonParam.put("officalsCode", officalsCode);
        jsonParam.put("statisticCode", statisticCode);
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("orderByCol", orderByCol);
        jsonParam.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    @Override
    public GluonObservableObject<String> getDetailBrief(String urlDomain, String userName, String passWord, String fingerPrint, long primary) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("primary", primary);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * type is sent as a string, and the key is dropped if it is null.
     */
    @Override
    public GluonObservableObject<String> hotlinesDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end, String type) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("type", type);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    @Override
    public GluonObservableObject<String> hotlinesByFieldDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end, String type, String fieldCode) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("type", type);
        // fieldCode is a String in this method but a long in getListIsoBrief and the evaluate
        // methods, so the server receives a JSON string here and a number there.
        jsonParam.put("fieldCode", fieldCode);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * Sends nine keys, including a numeric statisticCode. Its payload is the same key for key as
     * getEvaluatesPagingDashboard's.
     */
    @Override
    public GluonObservableObject<String> getEvaluatesDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fieldCode", fieldCode);
        jsonParam.put("officalsCode", officalsCode);
        jsonParam.put("statisticCode", statisticCode);
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("orderByCol", orderByCol);
        jsonParam.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * Same keys and value types as getEvaluatesDashboard. Any difference in the result comes from
     * the urlDomain the caller supplies.
     */
    @Override
    public GluonObservableObject<String> getEvaluatesPagingDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fieldCode", fieldCode);
        jsonParam.put("officalsCode", officalsCode);
        jsonParam.put("statisticCode", statisticCode);
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        jsonParam.put("orderByCol", orderByCol);
        jsonParam.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

    /**
     * Produces the same four-key payload as getDataFromToStartEndTime.
     */
    @Override
    public GluonObservableObject<String> getEvaluateOfficalsDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("fromTime", fromTime);
        jsonParam.put("toTime", toTime);
        jsonParam.put("start", start);
        jsonParam.put("end", end);
        return nssGluonConnect.getGluonObservableObject(urlDomain, userName, passWord, jsonParam.toString(), fingerPrint);
    }

}
