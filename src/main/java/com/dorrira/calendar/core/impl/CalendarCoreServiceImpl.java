/*
 * Builds the same module/type/data JSON envelopes for calendar operations and hands them to a
 * ServiceUtil helper, returning its reply as a String. In the methods that send a request, the
 * serialised envelope is the only argument given to ServiceUtil.getRespone, so server address and
 * session handling rest with that helper, not with this class. The data objects match those the
 * observable requests in CalendarCoreServiceGluonConnectImpl send, except that the organization
 * list, detail and delete bodies here carry fewer fields. The helper field is the only state.
 */
package com.dorrira.calendar.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.core.service.CalendarCoreService;
import com.dorrira.core.util.ServiceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarCoreServiceImpl implements CalendarCoreService {

    /**
     * Single helper created with the service object and reused by each String request here; every
     * call passes it one serialised envelope.
     */
    private ServiceUtil serviceUtil = new ServiceUtil();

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

    /**
     * Sends the window and viewHaveBG as "approved". Unlike the observable list request in the
     * other class, no calendar type is added to data.
     */
    @Override
    public String getOrganizationCalendars(String model, String method,
            long startTime, long endTime, boolean viewHaveBG, String sessionId) {

        JSONObject data = new JSONObject();
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("approved", viewHaveBG);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        // The payload string is the helper's only input, so the caller's model and method strings
        // are what identify the operation.
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> getOrganizationCalendars(String serverURL, String userName, String password,
            String model, String method, long startTime, long endTime, boolean viewHaveBG,
            String calendarTypeID, String sessionId) {
        return null;
    }

    /**
     * Only the calendar id goes into data; no start or end time is sent, unlike the observable
     * detail request.
     */
    @Override
    public String getOrganizationCalendarDetail(
            String model, String method,
            long nssCalendarID, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> getOrganizationCalendarDetail(String serverURL, String userName, String password,
            String model, String method, long nssCalendarID, long startTime, long endTime, String sessionId) {
        return null;
    }

    /**
     * Same three data keys as the observable inspection request: the calendar id and the two
     * notification flags.
     */
    @Override
    public String inspectionCalendar(
            String model, String method,
            long nssCalendarID, boolean sendMailTrue, boolean sendSMSTrue, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("sendEmail", sendMailTrue);
        data.put("sendSMS", sendSMSTrue);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> inspectionCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, boolean sendMailTrue, boolean sendSMSTrue, String sessionId) {
        return null;
    }
    
    /**
     * Flat data object with nine keys. The duration travels as separate hour and minute numbers,
     * for example 2 and 15 for 2 h 15 min. timeDay0 goes under "timeType", and a null txtReason
     * leaves out "reasonMove".
     */
    @Override
    public String moveCalendar(
            String model, String method,
            long nssCalendarID, long timeStart, long timeEnd, int timeHour0,
            int timeMin0, int timeDay0, String txtReason, boolean sendMailTrue,
            boolean sendSMSTrue, String sessionId) {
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
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> moveCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, long timeStart, long timeEnd, int timeHour0, int timeMin0, int timeDay0, String txtReason, boolean sendMailTrue, boolean sendSMSTrue, String sessionId) {
        return null;
    }

    /**
     * Delay request with the delay number and content as text, the two notification flags, and a
     * nested numbering object.
     */
    @Override
    public String delayCalendar(
            String model, String method,
            long nssCalendarID, String txtDalayNum, String txtDalayContent,
            boolean sendMailTrue, boolean sendSMSTrue, long delayNumberPattern,
            long delayNumberCounter, String strPatternValue, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("numberDelay", txtDalayNum);
        data.put("contentDelay", txtDalayContent);
        data.put("sendEmail", sendMailTrue);
        data.put("sendSMS", sendSMSTrue);

        // Pattern id, counter id and pattern value are grouped under "numberGenerateInfo" inside
        // data, not placed beside the delay fields.
        JSONObject numberGenerateInfo = new JSONObject();
        numberGenerateInfo.put("patternId", delayNumberPattern);
        numberGenerateInfo.put("counterId", delayNumberCounter);
        numberGenerateInfo.put("value", strPatternValue);
        data.put("numberGenerateInfo", numberGenerateInfo);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return serviceUtil.getRespone(param.toString());
    }
    
    @Override
    public GluonObservableObject<String> delayCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, String txtDalayNum, String txtDalayContent, boolean sendMailTrue, boolean sendSMSTrue, long delayNumberPattern, long delayNumberCounter, String strPatternValue, String sessionId) {
        return null;
    }

    /**
     * Sends only the id and the removeCalRelated flag. No time value is included, unlike the
     * observable delete, which adds a "startTime".
     */
    @Override
    public String deleteCalendar(
            String model, String method,
            long nssCalendarID, boolean isRemoveCal, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("calendarId", nssCalendarID);
        data.put("removeCalRelated", isRemoveCal);
        
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        param.put("data", data);
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> deleteCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, boolean isRemoveCal, long timeServer, String sessionId) {
        return null;
    }

    /**
     * The envelope holds only module and type; without a data object the helper receives just the
     * routing pair.
     */
    @Override
    public String getNumberGenerate(String model, String method, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", model);
        param.put("type", method);
        return serviceUtil.getRespone(param.toString());
    }

    @Override
    public GluonObservableObject<String> getNumberGenerate(String serverURL, String userName, String password, String model, String method, String sessionId) {
        return null;
    }

    @Override
    public String approvedCalendar(String serverURL, String userName, long nssCalendarID, boolean isApproved, boolean sendEmail, String sessionID) {
        return null;
    }

    @Override
    public GluonObservableObject<String> approvedCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, boolean isApproved, boolean sendEmail, String sessionId) {
        return null;
    }

    @Override
    public GluonObservableObject<String> getTypeCalendars(String serverURL, String userName, String password, String model, String method, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getLocationMeeting(String serverURL, String userName, String password, String model, String method, String data, int startLoad, int endLoad, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getChaiMain(String serverURL, String userName, String password, String model, String method, String data, int startLoad, int endLoad, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getParticipants(String serverURL, String userName, String password, String model, String method, int typeLoad, int calendarType, String data, int startLoad, int endLoad, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> requestRegisterCalendar(String serverURL, String userName, String password, String model, String method, long nssCalendarID, int nssCalendarType, String title, int timeType, long timeServer, int timeHour0, int timeMin0, long placeID, String placeOrthers, long houseName, boolean sendMailTrue, boolean sendSMSTrue, JSONArray aryParticipants, JSONArray arrOrthers, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> requestPermissionRegisterCalendars(String serverURL, String userName, String password, String model, String method, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getDaysHaveCalendar(String serverURL, String userName, String password, String model, String method, long timeStart, long timeEnd, boolean isApproved, int isImport, String calendarType, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getTypeCalendarDisplay(String serverURL, String userName, String password, String model, String method, String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
