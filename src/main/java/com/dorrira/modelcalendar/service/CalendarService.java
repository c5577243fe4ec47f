/*
 * Forwards calendar operations from the app model to a CalendarCoreService, here always the Gluon
 * Connect implementation built in the constructor. Each public method takes a url, a user name and
 * password, a typeOfRequest, a languageCode and a requestId plus operation-specific values, and
 * hands all of them unchanged, in the same order, to one core call. Nothing is checked, converted
 * or cached here, and no call depends on another, so the methods can be used in any order once the
 * object is built. Every result is the GluonObservableObject<String> that the core call returns.
 */
package com.dorrira.modelcalendar.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.calendar.core.impl.CalendarCoreServiceGluonConnectImpl;
import com.dorrira.calendar.core.service.CalendarCoreService;

import org.json.JSONArray;

public class CalendarService {

    /**
     * Set once in the constructor and never reassigned, so each CalendarService works through its
     * own core instance.
     */
    private CalendarCoreService calendarCoreService;

    /**
     * Building the core implementation is the only setup; no credentials or url are stored, since
     * every call carries its own.
     */
    public CalendarService() {
        calendarCoreService = new CalendarCoreServiceGluonConnectImpl();
    }

    /**
     * startDate and endDate pass straight through as longs; this layer does not check that
     * startDate precedes endDate, and calendarTypeIds stays a single String rather than being
     * split.
     */
    public GluonObservableObject<String> getOrganizationCalendars(final String url, final String userName,
            final String passWord, final String typeOfRequest, final String languageCode, final long startDate,
            final long endDate, final boolean isCalendarMeetingOnly, final String calendarTypeIds,
            final String requestId) {
        return calendarCoreService.getOrganizationCalendars(url, userName, passWord, typeOfRequest,
                languageCode,  startDate, endDate, isCalendarMeetingOnly, calendarTypeIds, requestId);
    }

    /**
     * calendarId selects one calendar, with startTime and endTime as long bounds, forwarded
     * argument for argument in the core signature's order.
     */
    public GluonObservableObject<String> getOrganizationCalendarDetail(final String url, final String userName,
            final String passWord, final String typeOfRequest, final String languageCode, final long calendarId,
            final long startTime, final long endTime, final String requestId) {
        return calendarCoreService.getOrganizationCalendarDetail(url, userName, passWord, typeOfRequest, languageCode,
                calendarId, startTime, endTime, requestId);
    }

    public GluonObservableObject<String> getInfoRegisterCalendarDetail(final String url, final String userName,
            final String passWord, final String typeOfRequest, final String languageCode, final long calendarId,
            final long startTime, final long endTime,final String requestId) {
        return calendarCoreService.getOrganizationCalendarDetail(url, userName, passWord, typeOfRequest, languageCode,
                calendarId, startTime, endTime,requestId);
    }
    
    /**
     * eventId and both notification flags are forwarded exactly as given, with no check of their
     * combination.
     */
    public GluonObservableObject<String> inspectionCalendar(final String url, final String userName, final String passWord, final String typeOfRequest, 
            final String languageCode, final long eventId,final boolean isSendMail,final boolean isSendMessage,final String requestId){
        return this.calendarCoreService.inspectionCalendar(url, userName, passWord, typeOfRequest, languageCode, eventId, isSendMail, isSendMessage, requestId);
    }
    
    /**
     * The new slot arrives twice, as startTime and endTime longs and as separate startTimeHour,
     * startTimeMinute and startTimeType ints; nothing here checks that the two agree, so any
     * consistency between them rests with the caller and the core service.
     */
    public GluonObservableObject<String> moveCalendar(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final long eventId, final long startTime, final long endTime,
            final int startTimeHour, final int startTimeMinute, final int startTimeType, final String reason,
            final boolean sendMail, final boolean sendMessage, final String requestId){
    
        return this.calendarCoreService.moveCalendar(url, userName, passWord, typeOfRequest, languageCode, eventId, startTime, endTime,
                startTimeHour, startTimeMinute, startTimeType, reason, sendMail, sendMessage, requestId);
    }
    
    /**
     * numberDelay, contentDelay and value are Strings and none is parsed here, so a non-numeric
     * numberDelay reaches the core service as is.
     */
    public GluonObservableObject<String> delayCalendar(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final long eventId, final String numberDelay,
            final String contentDelay, final boolean sendMail, final boolean sendMessage, 
            final long patternId, final long counterId, final String value,
            final String requestId){
    
        return this.calendarCoreService.delayCalendar(url, userName, passWord , typeOfRequest, languageCode, eventId, numberDelay, contentDelay,
                sendMail, sendMessage, patternId, counterId, value, requestId);
    }
    
    /**
     * isDeleteSeries and occurrenceAt are always forwarded together; the facade does not drop
     * occurrenceAt when a whole series is deleted.
     */
    public GluonObservableObject<String> deleteCalendar(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final long eventId,final boolean isDeleteSeries,final long occurrenceAt,
            final String requestId){
        return this.calendarCoreService.deleteCalendar(url, userName, passWord, typeOfRequest, languageCode, eventId, isDeleteSeries, occurrenceAt, requestId);
    }
    
    public GluonObservableObject<String> getNumberGenerate(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final String requestId){
        return this.calendarCoreService.getNumberGenerate(url, userName, passWord, typeOfRequest, languageCode, requestId);
    }
    
    public GluonObservableObject<String> getTypeCalendar(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final String requestId){
        // The public name is singular while the core method is getTypeCalendars; the same six
        // arguments are passed.
        return this.calendarCoreService.getTypeCalendars(url, userName, passWord, typeOfRequest, languageCode, requestId);
    }
    
    /**
     * start and end are int bounds sent along with keyWord; an empty or null keyWord gets no
     * special handling here.
     */
    public GluonObservableObject<String> getLocationMeeting(final String url, final String userName, final String passWord, final String typeOfRequest, 
            final String languageCode, final String keyWord, final int start, final int end,
            final String requestId){
        return this.calendarCoreService.getLocationMeeting(url, userName, passWord, typeOfRequest, languageCode, keyWord, start, end, requestId);
    }
    
    /**
     * Unlike its neighbours these parameters are not final, which changes nothing since each is
     * only read and forwarded.
     */
    public GluonObservableObject<String> getChaiMain(String url, String userName, String passWord, String typeOfRequest, 
            String languageCode, String keyWord, int start, int end,
            String requestId){
        return this.calendarCoreService.getChaiMain(url, userName, passWord, typeOfRequest, languageCode, keyWord, start, end, requestId);
    }
    
    /**
     * orgGroupId and calendarType are ints although ids elsewhere in this class are longs; they go
     * to the core service unconverted.
     */
    public GluonObservableObject<String> getParticipants(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final int orgGroupId, final int calendarType,
            final String keyWord, final int start, final int end, 
            final String requestId) {
        return this.calendarCoreService.getParticipants(url, userName, passWord, typeOfRequest, languageCode, orgGroupId, calendarType, keyWord, start, end, requestId);
    }
    
    /**
     * participantAccounts and participantGuests are the caller's own JSONArray objects, handed on
     * without validation, together with the schedule given as dayScheduleLong plus hourDuration
     * and minuteDuration.
     */
    public GluonObservableObject<String> requestRegisterCalendar(final String url, final String userName, final String passWord,
            final String typeOfRequest, final String languageCode, final long nssCalendarId, final int calendarType, 
            final String calendarName, final int calendarTimeType, final long dayScheduleLong, final int hourDuration,
            final int minuteDuration, final long meetingLocationId, final String meetingLocationOrther,
            final long chairManId, final boolean isSendMailEnable, final boolean isPushNotify, final JSONArray participantAccounts,
            final JSONArray participantGuests, final String requestId){
        return this.calendarCoreService.requestRegisterCalendar(url, userName, passWord, typeOfRequest, languageCode, nssCalendarId, calendarType, calendarName, calendarTimeType, dayScheduleLong, hourDuration, minuteDuration, meetingLocationId, meetingLocationOrther, chairManId, isSendMailEnable, isPushNotify, participantAccounts, participantGuests, requestId);
    }

    /**
     * Takes only the common request arguments and no calendar-specific values.
     */
    public GluonObservableObject<String> requestPermissionRegisterCalendars(final String url,
            final String userName, final String passWord, final String typeOfRequest, final String languageCode,
            final String requestId) {
        return calendarCoreService.requestPermissionRegisterCalendars(url, userName, passWord, typeOfRequest,
                languageCode, requestId);
    }

    /**
     * Filters by a single int calendarType plus a calendarTypeDisplay String, whereas
     * getOrganizationCalendars takes a String of type ids instead.
     */
    public GluonObservableObject<String> getDaysHaveCalendar(final String url, final String userName,
            final String passWord, final String typeOfRequest, final String languageCode, final long startDate,
            final long endDate, final boolean isCalendarMeetingOnly, int calendarType, String calendarTypeDisplay,
            String requestId) {
        return calendarCoreService.getDaysHaveCalendar(url, userName, passWord, typeOfRequest,
                languageCode, startDate, endDate, isCalendarMeetingOnly, calendarType, calendarTypeDisplay, requestId);
    }

    /**
     * Carries only the common arguments; the result is whatever string the core call publishes.
     */
    public GluonObservableObject<String> getTypeCalendarDisplay(final String url, final String userName,
            final String passWord, final String typeOfRequest, final String languageCode, final String requestId) {
        return calendarCoreService.getTypeCalendarDisplay(url, userName, passWord, typeOfRequest, languageCode,
                requestId);
    }

}
