/*
 * Wraps one Notification as its aps property; it can be built empty and filled later, or given the
 * Notification at construction.
 */
package com.dorrira.notification.model;

public class NotificationIOS {
    //apns

    private Notification aps;

    public NotificationIOS() {
    }

    public NotificationIOS(Notification aps) {
        this.aps = aps;
    }

    public Notification getAps() {
        return aps;
    }

    public void setAps(Notification aps) {
        this.aps = aps;
    }

}
