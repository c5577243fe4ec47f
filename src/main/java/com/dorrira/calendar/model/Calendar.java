/*
 * Holds one calendar entry as a plain mutable bean: id, time type, content, chair and place names,
 * status hour text, start and end times, participant names, attached files, action buttons, a
 * numeric status and an approved flag. Nothing is computed. The ten-argument constructor fills
 * every field except buttons, status and approved, which keep their defaults of an empty list, 0
 * and false.
 */
package com.dorrira.calendar.model;

import com.dorrira.file.model.AttachFile;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private long nssCalendarId ;
    private String  timeTypeName;
    private String content;
    private String chairManName;
    private String placeName;
    private String statusHour;
    /**
     * Not initialized, so it stays null unless given to the constructor or to setAttachFile.
     */
    private List<AttachFile> attachFile;
    /**
     * Starts as an empty ArrayList, so getButtons returns a usable list on a new object.
     * setButtons can still replace it, even with null.
     */
    private List<CalendarButton> buttons =new ArrayList<>();
    private long startDate;
    private long endDate;
    private String participantsName;
    private int status;
    private boolean approved;

    /**
     * Stores the given files list reference as is, so later changes the caller makes to that list
     * show through getAttachFile.
     */
    public Calendar(long nssCalendarId, String timeTypeName, String content, String chairManName, String placeName, String statusHour, long startDate,long endDate,List<AttachFile> files,String  participantsName) {
        this.nssCalendarId = nssCalendarId;
        this.timeTypeName = timeTypeName;
        this.content = content;
        this.chairManName = chairManName;
        this.placeName = placeName;
        this.statusHour = statusHour;
        this.startDate = startDate;
        this.endDate =endDate;
        this.attachFile=files;
        this.participantsName = participantsName;
    }

    /**
     * Leaves every reference field null except buttons, and every number and flag at 0 or false.
     */
    public Calendar() {
    }

    public long getNssCalendarId() {
        return nssCalendarId;
    }

    public void setNssCalendarId(long nssCalendarId) {
        this.nssCalendarId = nssCalendarId;
    }

    public String getTimeTypeName() {
        return timeTypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
    public void setTimeTypeName(String timeTypeName) {
        this.timeTypeName = timeTypeName;
    }

    /**
     * Reads the same chairManName field as getChairManName, so this pair and the ChairMan pair are
     * interchangeable.
     */
    public String getChairNanName() {
        return chairManName;
    }

    public void setChairNanName(String chairNanName) {
        this.chairManName = chairNanName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getStatusHour() {
        return statusHour;
    }

    public void setStatusHour(String statushour) {
        this.statusHour = statushour;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<CalendarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<CalendarButton> buttons) {
        this.buttons = buttons;
    }

    public String getChairManName() {
        return chairManName;
    }

    public void setChairManName(String chairManName) {
        this.chairManName = chairManName;
    }

    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParticipantsName() {
        return participantsName;
    }

    public void setParticipantsName(String participantsName) {
        this.participantsName = participantsName;
    }
}
