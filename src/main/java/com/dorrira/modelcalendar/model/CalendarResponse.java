/*
 * Plain holder filled through setters and read back field by field; the nested ChairMan keeps the
 * chairman's id and name. The duration is split into two ints, so a length of 1 hour 30 minutes is
 * stored as durationHour 1 and durationMinute 30. place and placeOther are separate fields and
 * nothing here decides which one a reader uses. Lists, place and chairMan are null until set.
 */
package com.dorrira.modelcalendar.model;

import com.dorrira.calendar.model.LocationMeeting;
import com.dorrira.calendar.model.ParticipantOrthrer;
import com.dorrira.calendar.model.ParticipantTemp;

import java.util.List;

/**
 * The registered calendar entry read back to fill the calendar form for editing. startTime is in
 * epoch milliseconds; placeOther is the free-text place used when no known place was chosen.
 */
public class CalendarResponse {

    /**
     * The chairman of the meeting: user id and display name.
     */
    public static class ChairMan {
        /**
         * User id as a long, 0 until set; name is null until set.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private String title;
    /**
     * Only the instant is stored, with no time zone, so a reader turns it into a local date and
     * time itself.
     */
    private long startTime;
    /**
     * Hours and minutes are separate ints with no range check; nothing here keeps the minutes
     * below 60.
     */
    private int durationHour;
    private int durationMinute;
    /**
     * timeType and calendarType are bare ints; no constants for their values are defined here.
     */
    private int timeType;
    private int calendarType;
    private LocationMeeting place;
    private String placeOther;
    private ChairMan chairMan;
    /**
     * Both notification flags are false until set.
     */
    private boolean sendEmail;
    private boolean sendSMS;
    /**
     * participants and participantOthers are kept in two lists of different element types, each
     * null until set.
     */
    private List<ParticipantTemp> participants;
    private List<ParticipantOrthrer> participantOthers;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public void setDurationHour(int durationHour) {
        this.durationHour = durationHour;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public LocationMeeting getPlace() {
        return place;
    }

    public void setPlace(LocationMeeting place) {
        this.place = place;
    }

    public String getPlaceOther() {
        return placeOther;
    }

    public void setPlaceOther(String placeOther) {
        this.placeOther = placeOther;
    }

    public ChairMan getChairMan() {
        return chairMan;
    }

    public void setChairMan(ChairMan chairMan) {
        this.chairMan = chairMan;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean isSendSMS() {
        return sendSMS;
    }

    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    public List<ParticipantTemp> getParticipants() {
        return participants;
    }

    public void setParticipants(List<ParticipantTemp> participants) {
        this.participants = participants;
    }

    public List<ParticipantOrthrer> getParticipantOthers() {
        return participantOthers;
    }

    public void setParticipantOthers(List<ParticipantOrthrer> participantOthers) {
        this.participantOthers = participantOthers;
    }
}
