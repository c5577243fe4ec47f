/*
 * Describes one calendar entry in full detail as a mutable bean. It holds times, title and
 * content, chair and participant names, place and registry place, durations, approval data, flags
 * such as confidential, repeat, importance and duplicate, action buttons, attached files and a
 * nested status object. Nothing is computed: every getter returns its stored field and every
 * setter replaces it. StatusNameBean pairs a status text with a style class and holds a
 * StatusHourBean with the same two strings, so reading the hour status takes two nested calls,
 * each of which may return null.
 */
package com.dorrira.calendar.model;

import com.dorrira.file.model.AttachFile;

import java.util.List;

/**
 * Unlike Calendar, this type keeps nssCalendarId and personalCalendarId as int, and its buttons
 * start null rather than as an empty list. Code copying data between the two types must convert
 * ids and guard against a null button list.
 */
public class MonthCell {
    private String userApproved;
    private String vehicle;
    private String placeName;
    private boolean duplicate;
    private String title;
    /**
     * Duration is split across durationHour and durationMinute. Nothing here keeps the minute part
     * below 60 or ties the durations to startDate and endDate, so 1 hour and 90 minutes is stored
     * exactly as given.
     */
    private int durationHour;
    private String invitation;
    private boolean confidential;
    private String noteContent;
    private int durationMinute;
    private int totalParticipants;
    private String preparation;
    private boolean newspapersAllow;
    private String registryPlace;
    /**
     * A long like startDate and endDate, reading 0 until it is set.
     */
    private long approvedDate;
    private String participantsNameOther;
    private String content;
    private String register;
    private String participantsName;
    private long startDate;
    /**
     * Null until set, so getStatusName().getStatus() throws NullPointerException on a cell built
     * with the empty constructor.
     */
    private StatusNameBean statusName;
    private boolean importance;
    private int personalCalendarId;
    private String chairManName;
    private long endDate;
    private String timeTypeName;
    private int nssCalendarId;
    private String chairManNameOther;
    private boolean repeat;
    /**
     * Both lists stay null unless passed in, and are stored by reference without copying.
     */
    private List<CalendarButton> buttons;
    private List<AttachFile> attachFile;

    public List<AttachFile> getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(List<AttachFile> attachFile) {
        this.attachFile = attachFile;
    }

    /**
     * Leaves every object field null and every number and flag at 0 or false, so filling the cell
     * depends on the setters.
     */
    public MonthCell() {
    }

    /**
     * Takes 31 arguments in an order that differs from the field declarations: it starts with
     * startDate and statusName, and endDate comes fifth. Many neighbouring parameters share a
     * type, so a misplaced argument compiles and lands in the wrong field. Swapping the adjacent
     * ints durationMinute and totalParticipants, for example passing 12 and 30 instead of 30 and
     * 12, stores 12 minutes and 30 participants.
     */
    public MonthCell(long startDate, StatusNameBean statusName, String userApproved, String vehicle, long endDate, String placeName, boolean repeat, String timeTypeName, int nssCalendarId, String title, String chairManName, int durationHour, String invitation, boolean confidential, String noteContent, int durationMinute, int totalParticipants, String preparation, boolean duplicate, boolean newspapersAllow, String registryPlace, long approvedDate, String participantsNameOther, String content, String register, String participantsName, boolean importance, int personalCalendarId, String chairManNameOther, List<CalendarButton> buttons,List<AttachFile>attachFile) {
        this.startDate = startDate;
        this.statusName = statusName;
        this.userApproved = userApproved;
        this.vehicle = vehicle;
        this.endDate = endDate;
        this.placeName = placeName;
        this.repeat = repeat;
        this.timeTypeName = timeTypeName;
        this.nssCalendarId = nssCalendarId;
        this.title = title;
        this.chairManName = chairManName;
        this.durationHour = durationHour;
        this.invitation = invitation;
        this.confidential = confidential;
        this.noteContent = noteContent;
        this.durationMinute = durationMinute;
        this.totalParticipants = totalParticipants;
        this.preparation = preparation;
        // duplicate and newspapersAllow are adjacent booleans in the argument list, so swapping
        // them compiles without any warning.
        this.duplicate = duplicate;
        this.newspapersAllow = newspapersAllow;
        this.registryPlace = registryPlace;
        this.approvedDate = approvedDate;
        this.participantsNameOther = participantsNameOther;
        this.content = content;
        this.register = register;
        this.participantsName = participantsName;
        this.importance = importance;
        this.personalCalendarId = personalCalendarId;
        this.chairManNameOther = chairManNameOther;
        // Keeps the caller's list objects, so later changes the caller makes to them show in this
        // cell.
        this.buttons = buttons;
        this.attachFile=attachFile;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public StatusNameBean getStatusName() {
        return statusName;
    }

    public void setStatusName(StatusNameBean statusName) {
        this.statusName = statusName;
    }

    public String getUserApproved() {
        return userApproved;
    }

    public void setUserApproved(String userApproved) {
        this.userApproved = userApproved;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public String getTimeTypeName() {
        return timeTypeName;
    }

    public void setTimeTypeName(String timeTypeName) {
        this.timeTypeName = timeTypeName;
    }

    public int getNssCalendarId() {
        return nssCalendarId;
    }

    /**
     * Accepts only an int, so a long id taken from Calendar.getNssCalendarId must be cast. Values
     * above Integer.MAX_VALUE wrap silently.
     */
    public void setNssCalendarId(int nssCalendarId) {
        this.nssCalendarId = nssCalendarId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChairManName() {
        return chairManName;
    }

    public void setChairManName(String chairManName) {
        this.chairManName = chairManName;
    }

    public int getDurationHour() {
        return durationHour;
    }

    public void setDurationHour(int durationHour) {
        this.durationHour = durationHour;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public boolean isConfidential() {
        return confidential;
    }

    public void setConfidential(boolean confidential) {
        this.confidential = confidential;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getDurationMinute() {
        return durationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }

    public int getTotalParticipants() {
        return totalParticipants;
    }

    public void setTotalParticipants(int totalParticipants) {
        this.totalParticipants = totalParticipants;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public boolean isNewspapersAllow() {
        return newspapersAllow;
    }

    public void setNewspapersAllow(boolean newspapersAllow) {
        this.newspapersAllow = newspapersAllow;
    }

    public String getRegistryPlace() {
        return registryPlace;
    }

    public void setRegistryPlace(String registryPlace) {
        this.registryPlace = registryPlace;
    }

    public long getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(long approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getParticipantsNameOther() {
        return participantsNameOther;
    }

    public void setParticipantsNameOther(String participantsNameOther) {
        this.participantsNameOther = participantsNameOther;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getParticipantsName() {
        return participantsName;
    }

    public void setParticipantsName(String participantsName) {
        this.participantsName = participantsName;
    }

    public boolean isImportance() {
        return importance;
    }

    public void setImportance(boolean importance) {
        this.importance = importance;
    }

    public int getPersonalCalendarId() {
        return personalCalendarId;
    }

    public void setPersonalCalendarId(int personalCalendarId) {
        this.personalCalendarId = personalCalendarId;
    }

    public String getChairManNameOther() {
        return chairManNameOther;
    }

    public void setChairManNameOther(String chairManNameOther) {
        this.chairManNameOther = chairManNameOther;
    }

    /**
     * Returns the stored list or null. Callers iterating it should check for null on cells made
     * with the empty constructor or given a null list.
     */
    public List<CalendarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<CalendarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * Static nested, so instances exist apart from any MonthCell and can be built on their own.
     * Its status and styleClass are plain strings with no link to the outer cell's fields.
     */
    public static class StatusNameBean {
        /**
         * status : string
         * styleClass : string
         * statusHour : {"status":"string","styleClass":"string"}
         */

        private String status;
        private String styleClass;
        /**
         * Null until setStatusHour is called, so callers must check it before reading
         * StatusHourBean values.
         */
        private StatusHourBean statusHour;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStyleClass() {
            return styleClass;
        }

        public void setStyleClass(String styleClass) {
            this.styleClass = styleClass;
        }

        public StatusHourBean getStatusHour() {
            return statusHour;
        }

        public void setStatusHour(StatusHourBean statusHour) {
            this.statusHour = statusHour;
        }

        /**
         * Repeats the status and styleClass pair one level down and holds no further bean, so the
         * nesting ends here.
         */
        public static class StatusHourBean {
            /**
             * status : string
             * styleClass : string
             */

            private String status;
            private String styleClass;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStyleClass() {
                return styleClass;
            }

            public void setStyleClass(String styleClass) {
                this.styleClass = styleClass;
            }
        }
    }
}
