/*
 * Declares the calendar operations the rest of the program calls, with no implementation here.
 * Many operations come in pairs. One form returns a GluonObservableObject<String>, a Gluon Connect
 * observable holder whose value may be filled after the method returns, and it also takes caller
 * identity such as appId and deviceId. The String form of each pair leaves out appId and deviceId.
 * init takes the app, token, device and organization values up front. Five methods are marked
 * deprecated, including both approvedCalendar overloads.
 */
package com.dorrira.calendar.core.service;

import com.gluonhq.connect.GluonObservableObject;

import org.json.JSONArray;

/**
 * Implementers must supply every overload. Callers pick an overload by argument count and type, so
 * the compiler cannot catch same-typed arguments given in the wrong order, such as long fromDate
 * and long toDate.
 */
public interface CalendarCoreService {
    /**
     * Returns only a boolean and declares no checked exception, so callers learn of failure from
     * the result alone.
     */
    boolean init(String appId, String accessToken, String deviceId, String organizationId);
    String getOrganizationCalendars(String accessToken, String organizationId, long fromDate, long toDate, boolean isAll, String lang) ;
    /**
     * Adds userName, appId, deviceId and keyword to the String overload above, in a different
     * order: organizationId comes after userName rather than right after accessToken.
     */
    GluonObservableObject<String> getOrganizationCalendars(String accessToken, String userName, String organizationId, String appId, String deviceId, long fromDate, long toDate, boolean isAll, String keyword, String lang);
    @Deprecated
    String getMyCalendars(String accessToken, String organizationId, long fromDate, long toDate, boolean isAll, String lang);
    @Deprecated
    GluonObservableObject<String> approvedCalendar(String accessToken, String userName, String appId, String deviceId, String calendarId, long organizationId, boolean isInspected, boolean isSendMail, String title);
    @Deprecated
    String approvedCalendar(String accessToken, String organizationId, long calendarId, boolean isDelayed, boolean isInspected, String title);
    /**
     * Only this observable form receives a userId. Both delete overloads take organizationId as a
     * String and calendarId as a long.
     */
    GluonObservableObject<String> deleteCalendar(String accessToken, String userName, String appId, String deviceId, String organizationId, long calendarId, boolean isAdmin, long userId, String title);
    String deleteCalendar(String accessToken, String organizationId, long calendarId, boolean isAdmin, String title);
    /**
     * Uses the same type swap as approvedCalendar: String calendarId with long organizationId
     * here, against String organizationId with long calendarId in the String overload below.
     */
    GluonObservableObject<String> moveCalendar(String accessToken, String userName, String appId, String deviceId, String calendarId, long organizationId, long fromDate, long toDate, int ResourceAvaliableId, int typeId, int addressId, String invitationNumber, boolean isSendMail, boolean isSendSms, String title);
    String moveCalendar(String accessToken, String organizationId, long calendarId, long fromDate, long toDate, int ResourceAvaliableId, int typeId, int addressId, String invitationNumber, boolean isSendMail, boolean isSendSms, String title);
    /**
     * Takes two user names. userName follows accessToken as in the other observable methods, and
     * userName2 sits near the end, where the String overload places its single userName.
     */
    GluonObservableObject<String> delayCalendar(String accessToken, String userName, String appId, String deviceId, String organizationId, long calendarId, String title, String address, boolean isChairManInvitation, boolean isSendSms, long fromDate, long toDate, String userName2, String invitaionNumber);
    String delayCalendar(String accessToken, String organizationId, long calendarId, String title, String address, boolean isChairManInvitation, boolean isSendSms, long fromDate, long toDate, String userName, String invitaionNumber);
    /**
     * The two overloads take different flags: this one takes isInspected then isSendMail, the
     * String form isDelayed then isInspected. The second boolean therefore means isSendMail here
     * but isInspected there.
     */
    GluonObservableObject<String> inspectionCalendar(String accessToken, String userName, String appId, String deviceId, String organizationId, long calendarId, boolean isInspected, boolean isSendMail, String title);
    String inspectionCalendar(String accessToken, String organizationId, long calendarId, boolean isDelayed, boolean isInspected, String title);

    GluonObservableObject<String> getTypeCalendarDisplay(String accessToken, String userName, String appId, String deviceId, String organizationId, String pagecode);
    GluonObservableObject<String> getTypeCalendars(String accessToken, String userName, String organizationId, String appId, String deviceId, String typeId);

    /**
     * Unlike getOrganizationCalendars, this takes an int type before lang, and its keyword
     * parameter is named keyward and comes last.
     */
    GluonObservableObject<String> getDaysHaveCalendar(String accessToken, String userName, String organizationId, String appId, String deviceId, long fromDate, long toDate, boolean isAll, int type, String lang, String keyward);
    @Deprecated
    String getDepartmentCalendars(String accessToken, String organizationId, long departmentId, long timeId, String lang);

    GluonObservableObject<String> getChaiMain(String accessToken, String userName, String organizationId, String appId, String deviceId, String pageCode, int type, int take, String keyword);
    GluonObservableObject<String> getLocationMeeting(String accessToken, String userName, String organizationId, String appId, String deviceId, String pageCode, int type, int take, String keyword);
    /**
     * Its parameter list matches getChaiMain and getLocationMeeting except for an added skip
     * offset before take and a groupType after type.
     */
    GluonObservableObject<String> getParticipants(String accessToken, String userName, String organizationId, String appId, String deviceId, int skip, int take, String pageCode, int type, int groupType, String keyword);
    /**
     * This observable method takes no userName but an extra apiToken, plus a dateStart and dateEnd
     * range after calendarID.
     */
    GluonObservableObject<String> getOrganizationCalendarDetail(String accessToken, String organizationID, String appID, String deviceID, String apiToken, long calendarID,long dateStart, long dateEnd, String lang);

    @Deprecated
    String getOrganizationCalendarDetail(String accessToken, String organizationId, long calendarId, String lang);
    GluonObservableObject<String> getNumberGenerate(String accessToken, String userName, String organizationId, String appId, String deviceId, String title);

    String getNumberGenerate(String accessToken, String organizationId, String title);

    /**
     * Passes participants and attachments as org.json JSONArray values and takes no userName.
     * fromDate and toDate are separated by other arguments, and the adjacent ints addressId and
     * durationhour can be swapped without the compiler noticing.
     */
    GluonObservableObject<String> requestRegisterCalendar(String accessToken, String organizationId, String appId, String deviceId, String title, long fromDate, int ResourceAvaliableId, String invitationNumber, int typeId, long toDate, int addressId, int durationhour, long remindTime, String working, long approvalTime, boolean isChairManInvitation, boolean isSendSms, JSONArray listParticipantId, JSONArray listAttachFile, String lang);
    GluonObservableObject<String> requestPermissionRegisterCalendars(String accessToken, String userName, String appId, String deviceId, String organizationId, String pageCode);
}
