package com.dorrira.calendar.model;

/**
 * One action button of a calendar entry (approve, move, delay, delete...). type selects the action
 * and its icon; sendEmail and sendSMS are the notice defaults offered by the approve action.
 */
public class CalendarButton {
    private String name;
    private int type;
    private boolean sendEmail;
    private boolean sendSMS;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
