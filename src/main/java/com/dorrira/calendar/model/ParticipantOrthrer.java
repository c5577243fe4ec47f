/*
 * Bean for a person given by name, email address and phone number, all kept as Strings with no
 * format check. Unlike Participant and ChaiMain it has no id, and the three-argument constructor
 * sets all three fields at once.
 */
package com.dorrira.calendar.model;

public class ParticipantOrthrer {
    private String name;
    private String emailAddress;
    private String phoneNumber;

    public ParticipantOrthrer() {
    }

    public ParticipantOrthrer(String name, String emailAddress, String phoneNumber) {
        this.name = name;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
