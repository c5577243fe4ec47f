/*
 * Builds JSON request bodies for calendar operations and sends them through an NSSGluonConnect
 * client, which returns an observable String result for each call. Each sending method puts its
 * arguments into an inner "data" object (some methods have none) and wraps it in an outer object
 * whose "module" and "type" keys hold the caller's model and method strings. That outer object is
 * turned into text and passed, with the server URL, user name, password and session id, to the
 * single client held in the field. Apart from that client the class holds no state, so each
 * request is built from its arguments alone.
 */
package com.dorrira.calendar.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.core.service.CalendarCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarCoreServiceGluonConnectImpl implements CalendarCoreService {

    /**
     * One client instance per service object, created with it and reused for every request this
     * class sends; no method here assigns a new one.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();
    @Override
    public boolean init(String serverURL, String userName, String password, String subPath) {
        return false;
    }

    @Override
    public String getMyCalendars(String serverURL, String userName, long startTime, long endTime, boolean viewHaveBG, String sessionID) {
        return null;
    }

    @Override
    public String getDepartmentCalendars(String serverURL, String userName, long startTime, long endTime, String sessionID) {
        return null;
    }

    @Override
    public String getOrganizationCalendars(String serverURL, String userName, long startTime, long endTime, boolean viewHaveBG, String sessionID) {
        return null;
    }

    /**
     * Lists organization calendars in a time window: startTime, endTime, viewHaveBG sent as
     * "approved" and calendarTypeID go into "data". org.json drops a key whose value is null, so a
     * null calendarTypeID leaves "calendarType" out. For example, model "cal", method "list",
     * startTime 0, endTime 86400000 and no type give a body with module "cal", type "list" and
     * data holding startTime 0, endTime 86400000 and approved false.
     */
    @Override
    public GluonObservableObject<String> getOrganizationCalendars(String serverURL, String userName, String password, String model, String method,long startTime, long endTime, boolean viewHaveBG, String calendarTypeID, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("approved", viewHaveBG);
        data.put("calendarType", calendarTypeID);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        // The whole envelope goes to the client as one string; module and type reach it only
        // inside that text.
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }
    
    @Override
    public String getOrganizationCalendarDetail(String serverURL, String userName, long nssCalendarID, String sessionID) {
        return null;
    }
    
    /**
     * Fetches one calendar's detail by its id, limited by a start and end time, in the same
     * envelope shape as the list call.
     */
    @Override
    public GluonObservableObject<String> getOrganizationCalendarDetail(String serverURL, String userName, String password, String model, String method,long nssCalendarID, long startTime,long endTime, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    @Override
    public String inspectionCalendar(String serverURL, String userName, long nssCalendarID, boolean sendMailTrue, boolean sendSMSTrue, String sessionID) {
        return null;
    }
    
    /**
     * Sends the inspection action for one calendar id with two notification flags, mapped to
     * "sendEmail" and "sendSMS".
     */
    @Override
    public GluonObservableObject<String> inspectionCalendar(String serverURL, String userName, String password, String model, String method,long nssCalendarID, boolean sendMailTrue, boolean sendSMSTrue, String sessionId){
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("sendEmail", sendMailTrue);
        data.put("sendSMS", sendSMSTrue);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,param.toString(), sessionId);
    }

    @Override
    public String moveCalendar(String serverURL, String userName, long nssCalendarID, long timeStart, long timeEnd, int timeHour0, int timeMin0, int timeDay0, String txtReason, boolean sendMailTrue, boolean sendSMSTrue, String sessionID) {
        return null;
    }
    
    /**
     * Moves a calendar. The new window, a duration split into hour and minute parts, timeDay0
     * under "timeType" and the reason text all sit flat in "data". For a move of 1 h 30 min,
     * timeHour0 is 1 and timeMin0 is 30; the two are sent as separate numbers, not combined into
     * minutes. A null txtReason drops "reasonMove" from the body.
     */
    @Override
    public GluonObservableObject<String> moveCalendar(String serverURL, String userName, String password, String model, String method,long nssCalendarID, long timeStart, long timeEnd, int timeHour0, int timeMin0, int timeDay0, String txtReason, boolean sendMailTrue, boolean sendSMSTrue, String sessionId){
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("sendEmail", sendMailTrue);
        data.put("sendSMS", sendSMSTrue);
        data.put("startTime", timeStart);
        data.put("endTime", timeEnd);
        data.put("durationHour", timeHour0);
        data.put("durationMinute", timeMin0);
        data.put("timeType", timeDay0);
        data.put("reasonMove", txtReason);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password, param.toString(), sessionId);
    }

    @Override
    public String delayCalendar(String serverURL, String userName, long nssCalendarID, String txtDalayNum, String txtDalayContent, boolean sendMailTrue, boolean sendSMSTrue, long delayNumberPattern, long delayNumberCounter, String strPatternValue, String sessionID) {
        return null;
    }

    /**
     * Builds a two-level data object: delay number, delay content and notification flags at the
     * top level, and a nested "numberGenerateInfo" holding the pattern id, counter id and pattern
     * value. The delay number is sent as text, not as a number.
     */
    @Override
    public GluonObservableObject<String> delayCalendar(String serverURL, String userName, String password, String model, String method,long nssCalendarID, String txtDalayNum, String txtDalayContent, boolean sendMailTrue, boolean sendSMSTrue, long delayNumberPattern, long delayNumberCounter, String strPatternValue, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("numberDelay", txtDalayNum);
        data.put("contentDelay", txtDalayContent);
        data.put("sendEmail", sendMailTrue);
        data.put("sendSMS", sendSMSTrue);

        // The three numbering values are grouped in their own object under data rather than
        // flattened beside the delay fields.
        JSONObject numberGenerateInfo = new JSONObject();
        numberGenerateInfo.put("patternId", delayNumberPattern);
        numberGenerateInfo.put("counterId", delayNumberCounter);
        numberGenerateInfo.put("value", strPatternValue);
        data.put("numberGenerateInfo", numberGenerateInfo);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    @Override
    public String deleteCalendar(String serverURL, String userName, long nssCalendarID, boolean isRemoveCal, String sessionID) {
        return null;
    }

    /**
     * Deletes a calendar by id: isRemoveCal is sent as "removeCalRelated", and the timeServer
     * value goes under the "startTime" key.
     */
    @Override
    public GluonObservableObject<String> deleteCalendar(String serverURL, String userName, String password, String model, String method,long nssCalendarID, boolean isRemoveCal, long timeServer, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("removeCalRelated", isRemoveCal);
        data.put("startTime", timeServer);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    @Override
    public String getNumberGenerate(String serverURL, String userName, String sessionID) {
        return null;
    }

    /**
     * The body has no "data" key at all; the request is made of the routing pair alone.
     */
    @Override
    public GluonObservableObject<String> getNumberGenerate(String serverURL, String userName, String password, String model, String method,String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    @Override
    public String approvedCalendar(String serverURL, String userName, long nssCalendarID,boolean isApproved,  boolean sendEmail, String sessionID) {
        return null;
    }

    @Override
    public GluonObservableObject<String> approvedCalendar(String serverURL, String userName, String password, String model, String method,long nssCalendarID,boolean isApproved,  boolean sendEmail, String sessionId) {
        return null;
    }

    /**
     * Routing pair only, with no data object, like the number-generation request.
     */
    @Override
    public GluonObservableObject<String> getTypeCalendars(String serverURL, String userName, String password, String model, String method, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Paged keyword search: the data string goes under "keyWords", and startLoad and endLoad are
     * passed through unchanged as "start" and "end", with no check on their order or range.
     */
    @Override
    public GluonObservableObject<String> getLocationMeeting(String serverURL, String userName, String password, String model, String method, String data, int startLoad, int endLoad, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        JSONObject dataO = new JSONObject();
        dataO.put("keyWords", data);
        dataO.put("start", startLoad);
        dataO.put("end", endLoad);
        param.put("data", dataO);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Same body shape as the meeting-location search; only the module and type supplied by the
     * caller tell the two requests apart.
     */
    @Override
    public GluonObservableObject<String> getChaiMain(String serverURL, String userName, String password, String model, String method, String data, int startLoad, int endLoad, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        JSONObject dataO = new JSONObject();
        dataO.put("keyWords", data);
        dataO.put("start", startLoad);
        dataO.put("end", endLoad);
        param.put("data", dataO);
        
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Adds typeLoad under "type" inside data. That key does not clash with the outer "type", which
     * carries method, because the two sit in different objects.
     */
    @Override
    public GluonObservableObject<String> getParticipants(String serverURL, String userName, String password, String model, String method, int typeLoad, int calendarType, String data, int startLoad, int endLoad, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        
        JSONObject dataO = new JSONObject();
        dataO.put("type", typeLoad);
        dataO.put("keyWords", data);
        dataO.put("calendarType", calendarType);
        dataO.put("start", startLoad);
        dataO.put("end", endLoad);
        param.put("data", dataO);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Sends the full registration form in one flat data object: ids, title, timing, place, the
     * houseName value under "chairManId", notification flags, and two participant lists embedded
     * as JSON arrays. A null title or placeOrthers is dropped from the body rather than sent as
     * null.
     */
    @Override
    public GluonObservableObject<String> requestRegisterCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, int nssCalendarType, String title, int timeType, long timeServer, int timeHour0, int timeMin0, long placeID, String placeOrthers, long houseName, boolean sendMailTrue, boolean sendSMSTrue, JSONArray aryParticipants, JSONArray arrOrthers, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        
        JSONObject dataO = new JSONObject();
        dataO.put("calendarId", nssCalendarID);
        dataO.put("calendarType", nssCalendarType);
        dataO.put("title", title);
        dataO.put("timeType", timeType);
        dataO.put("startTime", timeServer);
        dataO.put("durationHour", timeHour0);
        dataO.put("durationMinute", timeMin0);
        dataO.put("placeId", placeID);
        dataO.put("placeOther", placeOrthers);
        dataO.put("chairManId", houseName);
        dataO.put("sendEmail", sendMailTrue);
        dataO.put("sendSMS", sendSMSTrue);
        dataO.put("participants", aryParticipants);
        dataO.put("participantOthers", arrOrthers);

        param.put("data", dataO);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Routing pair only. Every argument except model and method is passed to the client as
     * connection details, not as payload.
     */
    @Override
    public GluonObservableObject<String> requestPermissionRegisterCalendars(String serverURL, String userName, String password, String model, String method, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Like the organization list call, but the isImport int goes under a "type" key inside data;
     * it stays separate from the outer "type", which holds method.
     */
    @Override
    public GluonObservableObject<String> getDaysHaveCalendar(String serverURL, String userName, String password, String model, String method, long timeStart,long timeEnd, boolean isApproved, int isImport, String calendarType, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("startTime", timeStart);
        data.put("endTime", timeEnd);
        data.put("approved", isApproved);
        data.put("type", isImport);
        data.put("calendarType", calendarType);
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);

        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

    /**
     * Routing pair only, with no data object.
     */
    @Override
    public GluonObservableObject<String> getTypeCalendarDisplay(String serverURL, String userName, String password, String model, String method, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);

        return nssGluonConnect.getGluonObservableObject(serverURL, userName, password,  param.toString(), sessionId);
    }

}
