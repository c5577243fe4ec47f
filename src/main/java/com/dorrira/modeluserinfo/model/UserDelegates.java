package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.UserInfoTemp;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Serves both as the response model (code, message, a list of UserInfoTemp) and as the loader that
 * requests it.
 */
public class UserDelegates {
    private int code;

    private String message;

    private List<UserInfoTemp> data;

    private UserInforService userInforService = new UserInforService();
    /**
     * Holds the most recently registered listener.
     */
    private ChangeListener<String> changeListenerGetUserDelegate = null;

    /**
     * Lấy {@link UserDelegates} từ đường link {@code exterEnd} và truyền các tham số {@code userName},
     * {@code passWord}, {@code module}, {@code type}, {@code sessionId}
     *
     * @param exterEnd  String
     * @param userName  String
     * @param passWord  String
     * @param module    String
     * @param type      String
     * @param sessionId String
     * @return {@code userDelegates} ObservableList<UserDelegates>
     */
    public ObservableList<UserDelegates> getUserDelegate(String exterEnd, String userName, String passWord, String module, String type, String sessionId) {
        GluonObservableObject<String> dataUserDelegates = userInforService.getUserDelegate(exterEnd, userName, passWord, module, type, sessionId);
        ObservableList<UserDelegates> userDelegates = FXCollections.observableArrayList();
        // The list is empty on return and receives exactly one UserDelegates per call, so callers
        // can observe a single add either way.
        this.changeListenerGetUserDelegate = new ChangeListener<String>() {
          @Override
          public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            if (UserInfoUtils.checkStringJson(newValue)) {
                userDelegates.add(UserInfoUtils.convertUserDelegatess(newValue));
            } else {
                // On a non-JSON response this adds a default instance: code 0, message and data
                // null. Callers must check data for null. It also builds its own UserInforService
                // through the field initializer.
                userDelegates.add(new UserDelegates());
            }
            // Only the first value change is handled.
            dataUserDelegates.removeListener(this);
          }
        };
        dataUserDelegates.addListener(changeListenerGetUserDelegate);
        return userDelegates;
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

    public List<UserInfoTemp> getData() {
        return data;
    }

    public void setData(List<UserInfoTemp> data) {
        this.data = data;
    }
}
