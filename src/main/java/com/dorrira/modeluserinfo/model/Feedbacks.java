/*
 * Sends a feedback entry through UserInforService and returns an observable list that receives a
 * single status code when the service's response string changes. Callers must observe the list
 * rather than read it at once, because it is always empty on return. Each call builds a fresh list
 * and listener and overwrites changeListener. Earlier listeners stay attached to their own
 * response objects until they fire and remove themselves. The send method does not touch the code,
 * message and data bean fields.
 */
package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.Feedback;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Feedbacks {

    private int code;
    private String message;
    private Feedback data;
    private UserInforService userInforService = new UserInforService();
    /**
     * Holds the most recently attached response listener.
     */
    private ChangeListener<String> changeListener = null;

    public ObservableList<Integer> sendFeedBackGluonConnect(String exterEnd, String userName, String passWord, String module, String type, String title, String content, String sessionId) {
        GluonObservableObject<String> data = userInforService.feedBackGluonConnect(exterEnd, userName, passWord, module, type, title, content, sessionId);
        ObservableList<Integer> messages = FXCollections.observableArrayList();
        // one-shot listener: publishes the response code, -1 if the response is not JSON
        this.changeListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (UserInfoUtils.checkStringJson(newValue)) {
                    messages.add(UserInfoUtils.convertFeedBack(newValue).getCode());
                } else {
                    messages.add(-1);
                }
                // Removing the listener here means later value changes on the same response object
                // add nothing, so the list holds at most one code.
                data.removeListener(this);
            }
        };
        data.addListener(changeListener);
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

    public Feedback getData() {
        return data;
    }

    public void setData(Feedback data) {
        this.data = data;
    }

}
