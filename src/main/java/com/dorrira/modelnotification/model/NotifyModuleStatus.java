/*
 * Bean that groups two NotifyModuleCount values, activate and deactivate, and serves as the data
 * part of a NotifyModules reply. Its getter and setter pairs let the JSON converter fill it.
 */
package com.dorrira.modelnotification.model;

public class NotifyModuleStatus {

    NotifyModuleCount activate;
    NotifyModuleCount deactivate;

    public NotifyModuleCount getActivate() {
        return activate;
    }

    public void setActivate(NotifyModuleCount activate) {
        this.activate = activate;
    }

    public NotifyModuleCount getDeactivate() {
        return deactivate;
    }

    public void setDeactivate(NotifyModuleCount deactivate) {
        this.deactivate = deactivate;
    }

}
