package com.dorrira.modeluserinfo.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modeluserinfo.convert.UserInfoUtils;
import com.dorrira.modeluserinfo.service.UserInforService;
import com.dorrira.userinfo.model.UserInfoTemp;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one server response (code, message, data) and also sends the user requests whose replies
 * are turned into more of these objects. Every request method returns an empty list at once and
 * fills it later, so callers must watch the list, not read it right away.
 */
public class UserInfos {

    private int code;
    private String message;
    private UserInfoTemp data;
    
    /**
     * Each instance, including every default one added as a fallback result, creates its own
     * service.
     */
    private UserInforService userInforService = new UserInforService();
    /**
     * Each listener lives in a field or a local reference so the lambda can pass itself to removeListener; a lambda
     * cannot name itself through a local it is being assigned to.
     */
    private ChangeListener<String> changeListenerGetUserInfor = null;
    private ChangeListener<String> changeListenerUpdateUserInfor = null;
    private ChangeListener<String> changeListenerChangePassword = null;
    private ChangeListener<String> changeListenerGetURLCreateAccount = null;
    private ChangeListener<String> changeListenerCheckScreeNameExists = null;
    private ChangeListener<String> changeListenerCreateAccount = null;


    /**
     * The getUserInfor function is used to get the user information from the server.
     *
     * @param username String Pass the username to the server
     * @param password String Pass the password to the server
     * @return An observablelist of userinfos objects
     * 
     */
    public ObservableList<UserInfos> getUserInfor(String url,String username, String password, String module, String type, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = userInforService.getUserInfor(url, username, password, module, type, sessionId);

        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();
        // Runs once. It adds one element and then unregisters itself, so later changes to the same
        // response are ignored.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        changeListenerGetUserInfor = (observable, oldValue, newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                // addAll with a single converted object adds just one element, the same as add in
                // the other methods.
                observableList.addAll(UserInfoUtils.convertUserInfo(newValue));
            }
            else {
                // A default instance keeps the one-element promise when the reply is not JSON:
                // code 0, null message, null data. Callers tell failure apart by checking those
                // fields.
                observableList.add(new UserInfos());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListenerGetUserInfor);
        // Only changes made after this call reach the list.
        gluonObservableObject.addListener(changeListenerGetUserInfor);

        // The list is empty here. It gets exactly one element on the first change of the response
        // value and is never touched again. If the value never changes, it stays empty.
        return observableList;
    }

    /**
     * The updateUserInfor function is used to update the user information.
     *
     * @param firstName String Get the first name of the user
     * @param middleName String Get the middle name of the user
     * @param lastName String Get the last name of the user
     * @param jobTitle String Get the job title of the user
     * @param emailAddress String Get the email address of the user
     * @param birthdayMonth int Get the month value of user's birthday
     * @param birthdayDay int Get the day of birth
     * @param birthdayYear int Get the year value of user's birthday
     * @param male boolean Indicate whether the user is male or female
     * @param avatarBase64 String Get the avatarbase64 string from the user
     * @param phoneNumber String Get the phone number of the user
     * @param screenName String Get the screen name of the user
     * @param sessionId String The session id
     * @return An observablelist holding the result code, or -1 if the response is not valid JSON
     * 
     */
    public ObservableList<Integer> updateUserInfor(String url,String username, String password, String module, String type,
                                                          String firstName, String middleName, String lastName, String jobTitle, String emailAddress,
                                                          int birthdayMonth, int birthdayDay, int birthdayYear, boolean male, String avatarBase64,
                                                          String phoneNumber, String screenName, String sessionId) {

        GluonObservableObject<String> gluonObservableObject = userInforService.updateUserInfor(url, username, password, module, type,
                                                                                               firstName, middleName, lastName, jobTitle, emailAddress,
                                                                                               birthdayMonth, birthdayDay, birthdayYear, male, avatarBase64,
                                                                                               phoneNumber, screenName, sessionId);

        final ObservableList<Integer> observableList = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();

        changeListenerUpdateUserInfor = (observable, oldValue, newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                // Only the response code is kept. The message and data of the converted reply are
                // dropped.
                observableList.add(UserInfoUtils.convertUserInfo(newValue).getCode());
            }
            else {
                // -1 marks a reply that is not JSON, so callers can tell it from a code the server
                // sent.
                observableList.add(-1);
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        listenerRef.set(changeListenerUpdateUserInfor);
        gluonObservableObject.addListener(changeListenerUpdateUserInfor);
        return observableList;
    }

    /**
     * The changePassword function is used to change the password of a user.
     *
     * @param username String Get the username of the user who wants to change their password
     * @param oldPassword String Get the old password from the user
     * @param newPassword String Get the new password from the user
     * @param confirmPassword String Confirm the new password
     * @param sessionId String The session id
     * @return An observablelist of userinfos objects
     * 
     */
    public ObservableList<UserInfos> changePassword(String url,String username, String oldPassword, String newPassword, String confirmPassword, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = userInforService.changePassword(url, username, oldPassword, newPassword, confirmPassword, sessionId);

        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();

        changeListenerChangePassword = (observable, oldValue, newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                // The converted reply is added whole, so callers read its code and message for the
                // outcome.
                observableList.add(UserInfoUtils.convertUserInfo(newValue));
            }
            else {
                observableList.add(new UserInfos());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        listenerRef.set(changeListenerChangePassword);
        gluonObservableObject.addListener(changeListenerChangePassword);
        return observableList;
    }

    /**
     * The updateUserInfor function is used to update the user information.
     *   
     * @param userName String Get the username of the user to be updated
     * @param password String Get the password of the user to be updated
     * @param roleType int Get the role type of the user
     * @param fullName String Get the full name of the user
     * @param avatar String Get the avatar of the user
     * @param birthdayDay int Get the day of birth
     * @param birthdayMonth int Get the month value of user's birthday
     * @param birthdayYear int Get the year value of user's birthday
     * @param email String Get the email address of the user
     * @param phoneNumber String Get the phone number of the user
     * @param sex boolean Get the gender of the user
     * @param sesionID String The session id
     * @return An observablelist holding the result code, or -1 if the response is not valid JSON
     * 
     */
    public ObservableList<Integer> updateUserInfor(String url,String userName,
                                                          String password,
                                                          int roleType,
                                                          String fullName,
                                                          String avatar,
                                                          int birthdayDay,
                                                          int birthdayMonth,
                                                          int birthdayYear,
                                                          String email,
                                                          String phoneNumber,
                                                          boolean sex,
                                                          String sesionID) {
        // This overload takes the birthday as day, month, year, while the other overload takes
        // month, day, year. Keep that order when passing values on.
        GluonObservableObject<String> gluonObservableObject = userInforService.updateUserInfor(url, userName,
                                                                                               password,
                                                                                               roleType,
                                                                                               fullName,
                                                                                               avatar,
                                                                                               birthdayDay,
                                                                                               birthdayMonth,
                                                                                               birthdayYear,
                                                                                               email,
                                                                                               phoneNumber,
                                                                                               sex,
                                                                                               sesionID);

        final ObservableList<Integer> observableList = FXCollections.observableArrayList();

        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // Shares changeListenerUpdateUserInfor with the other updateUserInfor overload. The field
        // holds whichever of the two was assigned last.
        changeListenerUpdateUserInfor = (observable, oldValue, newValue) -> {
            System.out.println(newValue);
            if (UserInfoUtils.checkStringJson(newValue)) {
                System.out.println(newValue);
                observableList.add(UserInfoUtils.convertUserInfo(newValue).getCode());
            }
            else {
                observableList.add(-1);
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        listenerRef.set(changeListenerUpdateUserInfor);
        gluonObservableObject.addListener(changeListenerUpdateUserInfor);
        return observableList;
    }

    //STNMT
    public ObservableList<UserInfos> stnmt_changePassword(String url,
            String userName,
            String oldPassWord,
            String newPassWord,
            int notifyByType,
            String sesionID){
        // notifyByType is passed through to the service unchanged.
        GluonObservableObject<String> gluonObservableObject = userInforService.stnmt_changePassword(url, 
                                                                                                    userName, 
                                                                                                    oldPassWord, 
                                                                                                    newPassWord, 
                                                                                                    notifyByType, 
                                                                                                    sesionID);

        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();

        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // Shares changeListenerChangePassword with changePassword. The field holds whichever of
        // the two was assigned last.
        changeListenerChangePassword = (observable, oldValue, newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                observableList.add(UserInfoUtils.convertUserInfo(newValue));
            }
            else {
                observableList.add(new UserInfos());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };

        listenerRef.set(changeListenerChangePassword);
        gluonObservableObject.addListener(changeListenerChangePassword);
        return observableList;
    }
    
    public ObservableList<UserInfos> getUrlCreateAccount(String url, 
    String userName,
    String pWWord,
    String sessionId ){
        GluonObservableObject<String> gluonObservableObject = userInforService.getUrlCreateAccount(url, userName, pWWord, sessionId);
        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();
        // Same one-shot pattern: one element, then the listener unregisters.
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        changeListenerGetURLCreateAccount = (observable, oldValue, newValue) -> {
            if (UserInfoUtils.checkStringJson(newValue)) {
                observableList.add(UserInfoUtils.convertUserInfo(newValue));
            }
            else {
                observableList.add(new UserInfos());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListenerGetURLCreateAccount);
        gluonObservableObject.addListener(changeListenerGetURLCreateAccount);
        return observableList;
    }
    
    public ObservableList<UserInfos> checkScreenNameExists(String url, 
                                                           String userName,
                                                           String pWWord,
                                                           String screenName,
                                                           String sessionId){
        GluonObservableObject<String> gluonObservableObject = userInforService.checkScreenNameExists(url, userName, pWWord, screenName, sessionId);
        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        changeListenerCheckScreeNameExists = (observable, oldValue, newValue) -> {
            // Every value, with no JSON check, goes straight to convertUserInfo. The list
            // therefore gets whatever that conversion returns.
            observableList.add(UserInfoUtils.convertUserInfo(newValue));
            gluonObservableObject.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListenerCheckScreeNameExists);
        gluonObservableObject.addListener(changeListenerCheckScreeNameExists);
        return observableList;
    }
    
    public ObservableList<UserInfos> createAccount(String url, 
                                                   String userName,
                                                   String pWWord,
                                                   String lastName,
                                                   String midleName,
                                                   String firstName,
                                                   String email,
                                                   String screenName,
                                                   String passWord,
                                                   String conFirmPassword,
                                                   boolean male,
                                                   String sessionId){
        GluonObservableObject<String> gluonObservableObject = userInforService.createAccount(url, 
                                                                                             userName, 
                                                                                             pWWord, 
                                                                                             lastName, 
                                                                                             midleName, 
                                                                                             firstName, 
                                                                                             email, 
                                                                                             screenName, 
                                                                                             passWord, 
                                                                                             conFirmPassword, 
                                                                                             male, sessionId);
        final ObservableList<UserInfos> observableList = FXCollections.observableArrayList();
        final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        changeListenerCreateAccount = (observable, oldValue, newValue) -> {
            // Only null and empty replies fall back to a default instance. Any other text, JSON or
            // not, is handed to convertUserInfo.
            if (newValue != null && !newValue.isEmpty()) {
                observableList.add(UserInfoUtils.convertUserInfo(newValue));
            }
            else {
                observableList.add(new UserInfos());
            }
            gluonObservableObject.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListenerCreateAccount);
        gluonObservableObject.addListener(changeListenerCreateAccount);
        return observableList;
    }

    /**
     * The getCode function returns the response code.
     *
     * @return The response code
     * 
     */
    public int getCode() {
        // Stays 0 on a default instance built after a non-JSON reply.
        return code;
    }

    /**
     * The setCode function sets the response code.
     *
     * @param code int Set the response code
     * 
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The getMessage function returns the response message.
     *
     * @return A string
     * 
     */
    public String getMessage() {
        return message;
    }

    /**
     * The setMessage function sets the response message.
     *
     * @param message String Set the response message
     * 
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The getData function returns the user data.
     *
     * @return The user data
     * 
     */
    public UserInfoTemp getData() {
        // Null on a default instance built after a non-JSON reply.
        return data;
    }

    /**
     * The setData function sets the user data.
     *
     * @param data UserInfoTemp The user data
     * 
     */
    public void setData(UserInfoTemp data) {
        this.data = data;
    }
    
}
