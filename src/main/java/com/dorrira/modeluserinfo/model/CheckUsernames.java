/*
 * Starts a username and email check through UserInforService and returns an observable list that
 * is filled asynchronously once the service's response string arrives. The list is empty on
 * return. A one-shot change listener converts the response with UserInfoUtils, adds the result,
 * then detaches itself. checkUsername neither reads nor writes the code, message and data fields,
 * which are plain bean state.
 */
package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.CheckUsername;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CheckUsernames {

    private int code;
    private CheckUsername data;
    private String message;
    private UserInforService userInforService = new UserInforService();
    /**
     * Holds the listener attached by the most recent checkUsername call.
     */
    private ChangeListener<String> changeListener = null;

    public ObservableList<CheckUsername> checkUsername(String exterEnd, String userName, String emailAddress) {
        // Inside this method, data names the service's response object and shadows the data field
        // of the same name.
        GluonObservableObject<String> data = userInforService.checkUsername(exterEnd, userName, emailAddress);
        ObservableList<CheckUsername> messages = FXCollections.observableArrayList();
        this.changeListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // The raw response goes to the converter with no JSON check. If the value never
                // changes, this never runs and the list stays empty.
                messages.addAll(UserInfoUtils.convertCheckUsernames(newValue).getData());
                data.removeListener(this);
            }
        };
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

    public CheckUsername getData() {
        return data;
    }

    public void setData(CheckUsername data) {
        this.data = data;
    }

}
