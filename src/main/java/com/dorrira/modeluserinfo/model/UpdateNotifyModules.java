/*
 * Sends a notification-module update through UserInforService, passing constNotifyModules and
 * valueBool through unchanged, and reports the outcome as a status code in an observable list. The
 * list is empty on return and gets one entry when the response string first changes: the parsed
 * code for JSON, otherwise -1. A self-removing lambda listener, reachable through an
 * AtomicReference, makes the update report only once. The update does not use the code and message
 * bean fields.
 */
package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class UpdateNotifyModules {

    private int code;
    private String message;
    private UserInforService userInforService = new UserInforService();
    private ChangeListener<String> changeListener = null;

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

    public ObservableList<Integer> updateNotifyModule(String exterEnd, String userName, String passWord, String sessionId, int constNotifyModules, boolean valueBool) {
        GluonObservableObject<String> data = userInforService.updateNotifyModule(exterEnd, userName, passWord, sessionId, constNotifyModules, valueBool);
        ObservableList<Integer> messages = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        this.changeListener = (ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                messages.addAll(UserInfoUtils.convertUpdateNotifyModules(newValue).getCode());
            } else {
                messages.add(-1);
            }
            // listenerRef was set before addListener, so get returns this same lambda. Removing it
            // stops any later response change from adding a second code.
            data.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListener);
        data.addListener(changeListener);
        data.stateProperty().addListener((ObservableValue<? extends ConnectState> observable, ConnectState oldValue, ConnectState newValue) -> {
        });
        return messages;
    }

}
