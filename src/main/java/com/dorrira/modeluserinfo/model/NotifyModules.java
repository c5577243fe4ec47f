/*
 * Fetches notification-module data through UserInforService and delivers the parsed NotifyModules
 * objects into an observable list once the response string arrives. The list comes back empty and
 * is filled by a listener that runs once and then detaches. The fetch does not use the count and
 * list bean fields.
 */
package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.NotifyModule;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class NotifyModules {

    private int count;

    private List<NotifyModule> list;

    private UserInforService userInforService = new UserInforService();
    private ChangeListener<String> changeListener = null;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NotifyModule> getList() {
        return list;
    }

    public void setList(List<NotifyModule> list) {
        this.list = list;
    }

    public ObservableList<NotifyModules> getNotifyModule(String exterEnd, String userName, String passWord, String sessionId) {
        GluonObservableObject<String> data = userInforService.getNotifyModule(exterEnd, userName, passWord, sessionId);
        ObservableList<NotifyModules> messages = FXCollections.observableArrayList();
        // A lambda cannot reach itself through this, so the listener is stored here after it is
        // created and read back inside its own body to remove it. The set must come before
        // addListener so that get never returns null when the value changes.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        this.changeListener = (ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
            messages.addAll(UserInfoUtils.convertNotifyModules(newValue));
            data.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListener);
        data.addListener(changeListener);
        data.stateProperty().addListener((ObservableValue<? extends ConnectState> observable, ConnectState oldValue, ConnectState newValue) -> {
        });
        return messages;
    }

}
