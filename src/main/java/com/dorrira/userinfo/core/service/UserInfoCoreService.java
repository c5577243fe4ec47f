/*
 * Declares thirty user-related operations with no state of their own. Many take identifying
 * strings such as userName, sessionId, clientId and deviceToken. All but three return
 * GluonObservableObject<String>, a Gluon Connect holder whose String value a caller reads or
 * listens to. The other three are init, which returns a boolean, and the two-argument signin and
 * one-argument signout, which return a String. Six names are overloaded (signin, signout,
 * updateUserInfor, loginOtp and others), so callers choose a variant by the arguments they pass.
 */
package com.dorrira.userinfo.core.service;

import com.gluonhq.connect.GluonObservableObject;

public interface UserInfoCoreService {
    /**
     * Takes the server URL and app credentials as three strings and reports its outcome as a
     * boolean.
     */
    public boolean init(String serverUrl, String appId, String appKey);
    /**
     * This overload returns a String directly. The five-argument signin adds clientId, deviceToken
     * and language and returns an observable instead.
     */
    public String signin(String userName, String password);
    /**
     * Takes only a session id. The four-argument signout also carries userName, clientId and
     * deviceToken.
     */
    public String signout(String sessionId);
    public GluonObservableObject<String> signin(String userName, String password, String clientId, String deviceToken, String language);
    public GluonObservableObject<String> signout(String userName, String sessionId, String clientId, String deviceToken);
    /**
     * Both old and new passwords are passed as plain String arguments, together with the session,
     * client and device identifiers.
     */
    public GluonObservableObject<String> changePassword( String userName, String sessionId, String oldPassword, String newPassword, String clientId, String deviceToken);
    /**
     * Eighteen parameters in this order: identity and session, name parts, email and phone, avatar
     * URL, job title, birthday as year/month/day ints, the male flag, screen name, organization,
     * then client and device.
     */
    public GluonObservableObject<String> updateUserInfor(String userName, String sessionId, String fullName, String firstName, String middleName, String lastName, String emailAddress, String phoneNumber, String avatarUrl, String jobTitle, int birthdayYear, int birthdayMonth, int birthdayDay, boolean male, String screenName, String organizationName, String clientId, String deviceToken);
    public GluonObservableObject<String> retrieveForgotPasswordConfig(String clientId);
    /**
     * authenType is an int that is also passed to submitForgotPasswordRequest and
     * stnmt_ForgotPassword. This interface gives its values no meaning.
     */
    public GluonObservableObject<String> retrieveSecretQuestion(String userName, String clientId, int authenType);
    /**
     * Takes the same userName, clientId and authenType as retrieveSecretQuestion, plus an answer
     * string.
     */
    public GluonObservableObject<String> submitForgotPasswordRequest(String userName, String clientId, int authenType, String answer);
    /**
     * Thirteen parameters. It includes an int roleType and omits middle name, avatar, job title,
     * organization, clientId and deviceToken. The birthday ints come before email and phone here,
     * unlike the eighteen-parameter overload.
     */
    public GluonObservableObject<String> updateUserInfor(String userName, String sessionId, String fullName, int roleType, String firstName, String lastName, int birthdayYear, int birthdayMonth, int birthdayDay, String emailAddress, String phoneNumber, boolean male, String screenName);
    public GluonObservableObject<String> getNotifyModule(String userName, String sessionId, String clientId, String deviceToken);
    /**
     * moduleEnum and active have the same names and types as the fields of NotifyModule.
     */
    public GluonObservableObject<String> updateNotifyModule(String userName, String sessionId, String clientId, String deviceToken, int moduleEnum,boolean active);
    public GluonObservableObject<String> stnmt_changePassword(String userName, String sessionId, String oldPassword, String newPassword, int authenType, String clientId);
    /**
     * Takes the same three strings that CheckUsername holds, with no session or client id.
     */
    public GluonObservableObject<String> checkUsername(String userName, String emailAddress, String phoneNumber);
    public GluonObservableObject<String> stnmt_ForgotPassword(String userName, String clientId, String emailAddress, int authenType);
    /**
     * Registers a pushToken together with a platform string. deletePushNotifyDevice takes the same
     * identifiers but no platform.
     */
    public GluonObservableObject<String> addPushNotifyDevice(String userName, String sessionId, String clientId, String deviceToken, String pushToken, String platform);
    public GluonObservableObject<String> deletePushNotifyDevice(String userName, String sessionId, String clientId, String deviceToken, String pushToken);
    public GluonObservableObject<String> getUserDelegate(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion);
    /**
     * Seven-argument variant carrying otpCode and appVersion. It overloads the five-argument
     * loginOtp declared at the end.
     */
    public GluonObservableObject<String> loginOtp(String userName, String password, String otpCode, String clientId, String deviceToken, String language, String appVersion);
    public GluonObservableObject<String> checkChangePWWord(String userName, String sessionId, String password, String clientId);
    /**
     * Unlike the other methods, the caller passes a serverUrl directly.
     */
    public GluonObservableObject<String> getUrlCreateAccount(String serverUrl, String clientId, String language, String appVersion);
    public GluonObservableObject<String> checkScreenNameExists(String userName, String screenName, String clientId, String deviceToken, String language);
    public GluonObservableObject<String> createAccount(String userName, String password, String firstName, String middleName, String lastName, String emailAddress, String phoneNumber, String screenName, String clientId, String deviceToken, boolean male, String language );
    public GluonObservableObject<String> feedBack(String userName, String sessionId, String title, String content, String clientId, String deviceToken, String language, String appVersion);
    public GluonObservableObject<String> getUserInfor(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion);
    /**
     * Takes a long time, int start and int size, plus a free-form _param string.
     */
    public GluonObservableObject<String> getUsers(String userName, String sessionId, String clientId, String deviceToken, String language, String appVersion, long time, int start, int size, String _param);
    public GluonObservableObject<String> login(String userName, String password, String clientId, String deviceToken, String language);
    /**
     * Five-argument loginOtp with no otpCode. confirmOtp is the method that takes an otpCode
     * together with a sessionId.
     */
    public GluonObservableObject<String> loginOtp(String userName, String password, String clientId, String deviceToken, String language);
    public GluonObservableObject<String> confirmOtp(String userName, String otpCode, String sessionId, String clientId, String deviceToken, String language);
}
