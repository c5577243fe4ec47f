/*
 * Forwards user-account requests to one core service delegate and returns its
 * GluonObservableObject results untouched. Each public method is a single pass-through call that
 * keeps its arguments in the order received, so no validation, conversion or state is added here.
 * The delegate is created once per instance of this class and shared by every method.
 */
package com.dorrira.modeluserinfo.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.userinfo.core.impl.UserInfoCoreServiceGluonConnectImpl;
import com.dorrira.userinfo.core.service.UserInfoCoreService;

public class UserInforService {

    /**
     * Built with the instance; no method here reassigns it, so all calls from one UserInforService
     * go through the same delegate.
     */
    private UserInfoCoreService userInfoCoreServiceGluonConnect = new UserInfoCoreServiceGluonConnectImpl();

    public GluonObservableObject<String> signinGluonConnect(String uri, String uNName, String passWord, String token, String platform) {
        return userInfoCoreServiceGluonConnect.signin(uri, uNName, passWord, token, platform);
    }
    
    public GluonObservableObject<String> signoutGluonConnect(String uri, String uNName, String passWord, String token) {
        return userInfoCoreServiceGluonConnect.signout(uri, uNName, passWord, token);
    }
    
    public GluonObservableObject<String> getUserInfor(String urls, String uNName, String passWord, String module,
                                                      String type, String sessionId) {
        return userInfoCoreServiceGluonConnect.getUserInfor(urls, uNName, passWord, module, type, sessionId);
    }

    /**
     * This overload takes separate first, middle and last names and orders the birthday ints as
     * month, day, year. Because all three are int, a call site that swaps them still compiles and
     * reaches the delegate swapped.
     */
    public GluonObservableObject<String> updateUserInfor(String url, String uNName, String passWord, String module,
                                                         String type, String firstName,
                                                         String middleName, String lastName,
                                                         String jobTitle,
                                                         String emailAddress, int birthdayMonth, int birthdayDay,
                                                         int birthdayYear, boolean male,
                                                         String avatarBase64, String phoneNumber,
                                                         String screenName, String sessionId) {
        return userInfoCoreServiceGluonConnect.updateUserInfor(url, uNName, passWord, module, type, firstName,
                middleName, lastName, jobTitle, emailAddress, birthdayMonth, birthdayDay, birthdayYear, male,
                avatarBase64, phoneNumber, screenName, sessionId);
    }

    public GluonObservableObject<String> feedBackGluonConnect(String uri, String uNName, String passWord, String module, String type, String title, String content, String sessionId) {
        return userInfoCoreServiceGluonConnect.feedBack(uri, uNName, passWord, module, type, title, content, sessionId);
    }

    /**
     * Both the new password and its confirmation are forwarded; nothing here compares them, so any
     * match check happens in the delegate.
     */
    public GluonObservableObject<String> changePassword(String uri, String uNName, String oldPassword, String newPassword, String newPasswordConfirm, String sessionId) {
        return userInfoCoreServiceGluonConnect.changePassword(uri, uNName, oldPassword, newPassword, newPasswordConfirm, sessionId);
    }

    /**
     * Unlike the overload above, this one takes a roleType and a single fullName and orders the
     * birthday ints as day, month, year. Java picks between the two overloads by parameter types,
     * so a wrong order is not caught at compile time.
     */
    public GluonObservableObject<String> updateUserInfor(String url, String uNName, String passWord, int roleType, String fullName, String avatar, int birthdayDay,
                                                         int birthdayMonth, int birthdayYear, String emailAddress, String phoneNumber, boolean male, String sessionId) {
        return userInfoCoreServiceGluonConnect.updateUserInfor(url, uNName, passWord, roleType, fullName, avatar, birthdayDay, birthdayMonth, birthdayYear,
                emailAddress, phoneNumber, male, sessionId);
    }
    
    public GluonObservableObject<String> getNotifyModule(String uri, String uNName, String passWord, String sessionId) {
        return userInfoCoreServiceGluonConnect.getNotifyModule(uri, uNName, passWord, sessionId);
    }
    
    public GluonObservableObject<String> updateNotifyModule(String uri, String uNName, String passWord, String sessionId, int moduleEnum, boolean active) {
        return userInfoCoreServiceGluonConnect.updateNotifyModule(uri, uNName, passWord, sessionId, moduleEnum, active);
    }

    /**
     * Differs from changePassword by taking no confirmation value and adding notifyByType, an int
     * forwarded without a range check.
     */
    public GluonObservableObject<String> stnmt_changePassword(String uri, String uNName, String oldPassword, String newPassword, int notifyByType, String sessionId) {
        return userInfoCoreServiceGluonConnect.stnmt_changePassword(uri, uNName, oldPassword, newPassword, notifyByType, sessionId);
    }

    /**
     * Unlike most calls here, this one sends no password or session id, only the username and
     * email address.
     */
    public GluonObservableObject<String> checkUsername(String uri, String uNName, String emailAddress) {
        return userInfoCoreServiceGluonConnect.checkUsername(uri, uNName, emailAddress);
    }

    /**
     * Like checkUsername, this call carries no password or session id; receiveByType is forwarded
     * unchecked.
     */
    public GluonObservableObject<String> stnmt_ForgotPassword(String url, String uNName, String emailAddress, int receiveByType) {
        return userInfoCoreServiceGluonConnect.stnmt_ForgotPassword(url, uNName, emailAddress, receiveByType);
    }

    public GluonObservableObject<String> getUserDelegate(String urls, String uNName, String passWord, String module, String type, String sessionId) {
        return userInfoCoreServiceGluonConnect.getUserDelegate(urls, uNName, passWord, module, type, sessionId);
    }
    public GluonObservableObject<String> getUrlCreateAccount(String uri, String uNName, String passWord, String sessionId) {
        return userInfoCoreServiceGluonConnect.getUrlCreateAccount(uri, uNName, passWord , sessionId);
    }

    public GluonObservableObject<String> checkScreenNameExists(String uri, String uNName, String passWord, String screenName, String sessionId) {
        return userInfoCoreServiceGluonConnect.checkScreenNameExists(uri, uNName, passWord, screenName, sessionId);
    }

    /**
     * Two credential pairs travel together: uNName with passWord as for the other calls, and
     * pWWord with confirmPWWord for the new account. All are Strings, so keep their positions when
     * editing.
     */
    public GluonObservableObject<String> createAccount(String uri, String uNName, String passWord, String lastName, String middleName, String firstName, String email, String screenName, String pWWord, String confirmPWWord, boolean male, String sessionId) {
        return userInfoCoreServiceGluonConnect.createAccount(uri, uNName, passWord, lastName, middleName, firstName, email, screenName, pWWord, confirmPWWord, male, sessionId);
    }

    /**
     * organizationId, start and end reach the delegate unchanged; nothing here checks that start
     * is below end or that either is non-negative.
     */
    public GluonObservableObject<String> getUsers(String uri, String uNName, String passWord, String module, String type, String keywords, long organizationId, int start, int end, String sessionId) {
        return userInfoCoreServiceGluonConnect.getUsers(uri, uNName, passWord, module, type, keywords, organizationId, start, end, sessionId);
    }

}
