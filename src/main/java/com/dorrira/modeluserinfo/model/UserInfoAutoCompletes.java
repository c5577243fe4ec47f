/*
 * Asks UserInforService for users matching a keyword and organization, and returns an
 * ObservableList that the caller binds to. The list starts empty and is filled only when the
 * service's GluonObservableObject changes value. At that point, valid JSON is converted and its
 * entries are added; otherwise a single blank entry is added. The same class also carries code,
 * message and data fields with plain accessors.
 */
package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.UserInfoAutoComplete;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class UserInfoAutoCompletes {

    private int code;
    private String message;
    private List<UserInfoAutoComplete> data;

    /**
     * Each instance builds its own service, so separate instances share no request state.
     */
    private UserInforService userInforService = new UserInforService();
    /**
     * Holds the most recently attached listener; each listener removes itself through its own
     * reference, so a later call cannot make it detach another one.
     */
    private ChangeListener<String> changeListenerGetUsers = null;

    public ObservableList<UserInfoAutoComplete> getUsers(String url,
                                                         String userName, String passWord,
                                                         String module, String type,
                                                         String keywords, long organizationId,
                                                         int start, int end, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = userInforService.getUsers(url,
                userName, passWord, module,
                type, keywords, organizationId,
                start, end, sessionId);
        // Returned before any response arrives, so callers must watch it for changes rather than
        // read it at once.
        ObservableList<UserInfoAutoComplete> observableList = FXCollections.observableArrayList();
        // One-shot listener: fills the list with the first response, then detaches itself
        changeListenerGetUsers = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> o, String oldValue, String newValue) {
            // Invalid or non-JSON responses skip conversion, avoiding a parse of malformed text.
            if (UserInfoUtils.checkStringJson(newValue)) {
                observableList.addAll(UserInfoUtils.convertUserInfoAutoCompletes(newValue).getData());
            } else {
                // One empty UserInfoAutoComplete marks a failed response, so the list still
                // changes and observers are notified.
                observableList.add(new UserInfoAutoComplete());
            }
            gluonObservableObject.removeListener(this);
            }
        };
        // Attached after the request is issued, so only value changes made after this line fill
        // the list.
        gluonObservableObject.addListener(changeListenerGetUsers);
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

    public List<UserInfoAutoComplete> getData() {
        return data;
    }

    public void setData(List<UserInfoAutoComplete> data) {
        this.data = data;
    }
}
