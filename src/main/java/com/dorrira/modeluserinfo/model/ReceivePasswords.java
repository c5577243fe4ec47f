/*
 * Asks UserInforService to run a forgotten-password request and returns an observable list that
 * later receives the response's status code. The listener is a one-shot lambda that converts the
 * response string and detaches after its first run. It finds itself through an AtomicReference,
 * because a lambda cannot refer to itself. The request does not touch the code and message bean
 * fields.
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

public class ReceivePasswords {


    private int code;
    private String message;
    private UserInforService userInforService = new UserInforService();
    private ChangeListener<String> changeListener = null;

    public ObservableList<Integer> stnmt_ForgotPassword(String exterEnd, String userName, String emailAddress, int receiveByType) {
        GluonObservableObject<String> data = userInforService.stnmt_ForgotPassword(exterEnd, userName, emailAddress, receiveByType);
        ObservableList<Integer> messages = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        this.changeListener = (ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
            // addAll is called with one boxed code through its varargs form, so exactly one
            // element is added. Unlike the feedback and update paths, a non-JSON response is
            // passed straight to the converter.
            messages.addAll(UserInfoUtils.convertReceivePasswords(newValue).getCode());
            data.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListener);
        data.addListener(changeListener);
        data.stateProperty().addListener((ObservableValue<? extends ConnectState> observable, ConnectState oldValue, ConnectState newValue) -> {
        });
        return messages;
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

}
