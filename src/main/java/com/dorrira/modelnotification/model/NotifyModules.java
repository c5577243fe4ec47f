/*
 * Serves both as the model of a module reply (code, data, message) and as the client that fetches
 * or updates modules through a NotificationCoreService. Each request returns an empty
 * ObservableList at once; a listener on the service's GluonObservableObject fills it with one
 * parsed NotifyModules when the value first changes, then detaches. Replies that fail
 * ConvertNotification.checkStringJson are replaced by an empty instance.
 */
package com.dorrira.modelnotification.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.notification.core.impl.NotifacationCoreServiceGluonConnectImpl;
import com.dorrira.notification.core.service.NotificationCoreService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class NotifyModules {
    private int code;
    private NotifyModuleStatus data;
    private String message;

    private NotificationCoreService notificationCoreService;
    
    private ChangeListener<String> changeListenerGetNotifyModules;
    private ChangeListener<String> changeListenerUpdateNotifyModules;

    /**
     * Every instance builds its own Gluon Connect service, including the empty fallbacks the
     * listeners add to their lists.
     */
    public NotifyModules(){
        notificationCoreService = new NotifacationCoreServiceGluonConnectImpl();
        changeListenerGetNotifyModules = null;
        changeListenerUpdateNotifyModules = null;
    }

    /**
     * Callers must observe the returned list rather than read it right away: it stays empty until
     * the server value arrives.
     */
    public ObservableList<NotifyModules> getNotifyModules(String urlNotificationServer, String logonUser, String authKey,
            String sessionId, String appId){
         GluonObservableObject<String> gluonObservableObject = notificationCoreService.getNotifyModules(urlNotificationServer, logonUser, authKey, sessionId, appId);
        
        ObservableList<NotifyModules> observableList = FXCollections.observableArrayList();
        // Kept in a field; the listener removes itself through its own reference, so each call
        // detaches only the listener it added.
        changeListenerGetNotifyModules = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (ConvertNotification.checkStringJson(newValue)) {
                observableList.addAll(ConvertNotification.convertNotifyModules(newValue));
            } else {
                // The fallback has code 0 and null data and message, since nothing is set on it.
                observableList.addAll(new NotifyModules());
            }
            // Removing the listener after the first change means the list gets exactly one element
            // even if the value changes again.
            gluonObservableObject.removeListener(this);
            }
        };

        gluonObservableObject.addListener(changeListenerGetNotifyModules);

        return observableList;
    }
    
    /**
     * Follows the same pattern as getNotifyModules, sending the module id lists to activate and to
     * deactivate; the reply is parsed with the same converter.
     */
    public ObservableList<NotifyModules> updateNotifyModules(String urlNotificationServer, String logonUser, String authKey,
            String sessionId, List<Long> activate, List<Long> deactivate){
        
        GluonObservableObject<String> gluonObservableObject = notificationCoreService.updateNotifyModules(urlNotificationServer, logonUser, authKey, sessionId, activate, deactivate);
        
        ObservableList<NotifyModules> observableList = FXCollections.observableArrayList();
        // A second call overwrites this field, but each listener detaches itself through this, so
        // an earlier pending request still cleans up.
        changeListenerUpdateNotifyModules = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (ConvertNotification.checkStringJson(newValue)) {
                observableList.addAll(ConvertNotification.convertNotifyModules(newValue));
            } else {
                observableList.addAll(new NotifyModules());
            }
            gluonObservableObject.removeListener(this);
            }
        };

        gluonObservableObject.addListener(changeListenerUpdateNotifyModules);

        return observableList;
    }
    
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NotificationCoreService getNotificationCoreService() {
        return notificationCoreService;
    }

    /**
     * Both request methods read this field when called, so a replacement service affects only
     * later requests.
     */
    public void setNotificationCoreService(NotificationCoreService notificationCoreService) {
        this.notificationCoreService = notificationCoreService;
    }

    public NotifyModuleStatus getData() {
        return data;
    }

    public void setData(NotifyModuleStatus data) {
        this.data = data;
    }

}
