/*
 * Implements UserInfoCoreService by giving a body to each of the interface's thirty methods. Most
 * methods return a Gluon Connect GluonObservableObject<String>. Three methods return plain values:
 * init returns a boolean, and the two-argument signin and the one-argument signout return a
 * String. Several names are overloaded with different parameter lists, so the argument count and
 * types at the call site decide which body runs.
 */
package com.dorrira.userinfo.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.userinfo.core.service.UserInfoCoreService;

public class UserInfoCoreServiceImpl implements UserInfoCoreService {

    /**
     * This is the five-argument signin, which adds client, device and language strings. It is
     * separate from the two-argument signin further down, which returns a String.
     */
    @Override
    public GluonObservableObject<String> signin(String userName, String password, String clientId, String deviceToken, String language) {
        return null;
    }

    /**
     * This is the four-argument signout, which takes userName, clientId and deviceToken besides
     * sessionId. The one-argument signout below takes only a sessionId and returns a String.
     */
    @Override
    public GluonObservableObject<String> signout(String userName, String sessionId, String clientId, String deviceToken) {
        return null;
    }

    /**
     * This is the eighteen-parameter updateUserInfor. Unlike the thirteen-parameter overload
     * further down, it carries middleName, avatarUrl, jobTitle, organizationName, clientId and
     * deviceToken, and it has no roleType. The birthday arrives as three separate ints.
     */
    @Override
    public GluonObservableObject<String> updateUserInfor(String userName, String sessionId, String fullName, String firstName, String middleName, String lastName, String emailAddress, String phoneNumber, String avatarUrl, String jobTitle, int birthdayYear, int birthdayMonth, int birthdayDay, boolean male, String screenName, String organizationName, String clientId, String deviceToken) {
        return null;
    }

    @Override
    public GluonObservableObject<String> feedBack(String userName, String sessionId, String title, String content, String clientId, String deviceToken, String language, String appVersion) {
        return null;
    }

    @Override
    public GluonObservableObject<String> getUserInfor(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion) {
        return null;
    }

    @Override
    public GluonObservableObject<String> login(String userName, String password, String clientId, String deviceToken, String language) {
        return null;
    }

    /**
     * This is the five-argument loginOtp, which has no otpCode. The seven-argument overload below
     * adds otpCode and appVersion.
     */
    @Override
    public GluonObservableObject<String> loginOtp(String userName, String password, String clientId, String deviceToken, String language) {
        return null;
    }

    /**
     * Takes both an otpCode and a sessionId. It is the only method here whose parameters include
     * both of them.
     */
    @Override
    public GluonObservableObject<String> confirmOtp(String userName, String otpCode, String sessionId, String clientId, String deviceToken, String language) {
        return null;
    }

    /**
     * The only method whose signature returns a primitive boolean. It takes a server URL, an app
     * id and an app key as strings.
     */
    @Override
    public boolean init(String serverUrl, String appId, String appKey) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String signin(String userName, String password) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String signout(String sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> changePassword(String userName, String sessionId, String oldPassword, String newPassword, String clientId, String deviceToken) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> retrieveForgotPasswordConfig(String clientId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> retrieveSecretQuestion(String userName, String clientId, int authenType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> submitForgotPasswordRequest(String userName, String clientId, int authenType, String answer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> updateUserInfor(String userName, String sessionId, String fullName, int roleType, String firstName, String lastName, int birthdayYear, int birthdayMonth, int birthdayDay, String emailAddress, String phoneNumber, boolean male, String screenName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getNotifyModule(String userName, String sessionId, String clientId, String deviceToken) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> updateNotifyModule(String userName, String sessionId, String clientId, String deviceToken, int moduleEnum, boolean active) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Differs from changePassword in taking an int authenType and no deviceToken. The parameter
     * order also differs, with authenType placed before clientId.
     */
    @Override
    public GluonObservableObject<String> stnmt_changePassword(String userName, String sessionId, String oldPassword, String newPassword, int authenType, String clientId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> checkUsername(String userName, String emailAddress, String phoneNumber) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> stnmt_ForgotPassword(String userName, String clientId, String emailAddress, int authenType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> addPushNotifyDevice(String userName, String sessionId, String clientId, String deviceToken, String pushToken, String platform) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> deletePushNotifyDevice(String userName, String sessionId, String clientId, String deviceToken, String pushToken) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getUserDelegate(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This is the seven-argument loginOtp, which includes otpCode and appVersion. The
     * five-argument overload above omits both.
     */
    @Override
    public GluonObservableObject<String> loginOtp(String userName, String password, String otpCode, String clientId, String deviceToken, String language, String appVersion) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> checkChangePWWord(String userName, String sessionId, String password, String clientId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> getUrlCreateAccount(String serverUrl, String clientId, String language, String appVersion) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> checkScreenNameExists(String userName, String screenName, String clientId, String deviceToken, String language) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GluonObservableObject<String> createAccount(String userName, String password, String firstName, String middleName, String lastName, String emailAddress, String phoneNumber, String screenName, String clientId, String deviceToken, boolean male, String language) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The parameters are named timestamp, pageIndex and pageSize here but time, start and size in
     * the interface. Overriding depends only on parameter types, so the names can differ without
     * effect.
     */
    @Override
    public GluonObservableObject<String> getUsers(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion, long timestamp, int pageIndex, int pageSize, String _param) {
        return null;
    }

	
}
