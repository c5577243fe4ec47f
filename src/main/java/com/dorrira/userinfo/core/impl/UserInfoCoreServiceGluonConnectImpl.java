/*
 * Each request method builds a JSONObject body, turns it into text and hands it, with a url, an
 * account name, a password and a session id, to the shared NSSGluonConnect. That connector posts
 * the request off the FX thread and returns at once a GluonObservableObject in state RUNNING. An
 * empty name adds no Authorization header and an empty session id adds no JSESSIONID cookie, so
 * the forgot-password, check-username and config calls go out anonymous and the login calls go out
 * without a session. Calls routed through getData nest their payload under "data" beside module
 * and type; the rest send their fields at the top level.
 */
package com.dorrira.userinfo.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.userinfo.core.service.UserInfoCoreService;

import org.json.JSONObject;

/**
 * Implements UserInfoCoreService by building a JSON body for each call and sending it, with the
 * caller's credentials and session id, through NSSGluonConnect. Callers (LoginService,
 * UserInforService) pass the full url first, then the account name and password, so the
 * parameters below are named after what the callers pass, not after the interface.
 */
public class UserInfoCoreServiceGluonConnectImpl implements UserInfoCoreService {

    /**
     * One connector serves all calls and keeps no per-request state: each call gets its own result
     * object and its own task on the connector's shared thread pool.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    /**
     * The plain-value calls belong to the old blocking service and are not offered here.
     */
    @Override
    public boolean init(String serverUrl, String appId, String appKey) {
        return false;
    }

    @Override
    public String signin(String userName, String password) {
        throw new UnsupportedOperationException("Use login.");
    }

    @Override
    public String signout(String sessionId) {
        throw new UnsupportedOperationException("Use signout with the url.");
    }

    @Override
    public GluonObservableObject<String> signin(String url, String userName, String passWord, String deviceToken, String platform) {
        // Delegates to login with the same arguments, so both forms send the same request.
        return login(url, userName, passWord, deviceToken, platform);
    }

    /**
     * Body: {"deviceToken", "platform"}. The session cookie, if any, is the one the server set.
     */
    @Override
    public GluonObservableObject<String> signout(String url, String userName, String passWord, String deviceToken) {
        JSONObject param = new JSONObject();
        param.put("deviceToken", deviceToken);
        // The body carries only deviceToken, and a null token drops the key because org.json
        // removes keys put with null, leaving "{}". The empty session id leaves the Cookie header
        // out.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> changePassword(String url, String userName, String oldPassword, String newPassword, String confirmPassword, String sessionId) {
        // All three password fields go into the body as given; this method does not compare
        // newPassword with confirmPassword.
        JSONObject param = new JSONObject();
        param.put("oldPassword", oldPassword);
        param.put("newPassword", newPassword);
        param.put("confirmPassword", confirmPassword);
        // The account's current password is the old one.
        return nssGluonConnect.getGluonObservableObject(url, userName, oldPassword, param.toString(), sessionId);
    }

    /**
     * The eighteen-argument form: a get-data call carrying the profile in "data".
     */
    @Override
    public GluonObservableObject<String> updateUserInfor(String url, String userName, String passWord, String module, String type, String firstName, String middleName, String lastName, String jobTitle, String emailAddress, int birthdayMonth, int birthdayDay, int birthdayYear, boolean male, String avatarBase64, String phoneNumber, String screenName, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("firstName", firstName);
        data.put("middleName", middleName);
        data.put("lastName", lastName);
        data.put("jobTitle", jobTitle);
        data.put("emailAddress", emailAddress);
        data.put("birthdayMonth", birthdayMonth);
        data.put("birthdayDay", birthdayDay);
        data.put("birthdayYear", birthdayYear);
        data.put("male", male);
        // The avatar goes under "avatar" as the Base64 text passed in; nothing is encoded here.
        // Birthday parts go as separate ints and male goes as a JSON boolean.
        data.put("avatar", avatarBase64);
        data.put("phoneNumber", phoneNumber);
        data.put("screenName", screenName);
        // Resulting body: {"module":..,"type":..,"data":{"firstName":..,...}}. sessionId becomes
        // the JSESSIONID cookie only when it is not empty.
        return getData(url, userName, passWord, module, type, data, sessionId);
    }

    /**
     * No clientId is passed by the callers: the request goes out without credentials.
     */
    @Override
    public GluonObservableObject<String> retrieveForgotPasswordConfig(String url) {
        // new JSONObject().toString() sends "{}", so the POST still has a JSON body. The empty
        // name and session id mean no Authorization header and no cookie.
        return nssGluonConnect.getGluonObservableObject(url, "", "", new JSONObject().toString(), "");
    }

    @Override
    public GluonObservableObject<String> retrieveSecretQuestion(String url, String authenType, int receiveByType) {
        // authenType goes as a string and receiveByType as a JSON number, with no credentials and
        // no session, like the other forgot-password steps.
        JSONObject param = new JSONObject();
        param.put("authenType", authenType);
        param.put("receiveByType", receiveByType);
        return nssGluonConnect.getGluonObservableObject(url, "", "", param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> submitForgotPasswordRequest(String url, String authenType, int receiveByType, String answer) {
        // No session id ties this request to retrieveSecretQuestion, so the body itself carries
        // authenType and receiveByType again together with the answer.
        JSONObject param = new JSONObject();
        param.put("authenType", authenType);
        param.put("receiveByType", receiveByType);
        param.put("answer", answer);
        return nssGluonConnect.getGluonObservableObject(url, "", "", param.toString(), "");
    }

    /**
     * The thirteen-argument form, sent to the url as is.
     */
    @Override
    public GluonObservableObject<String> updateUserInfor(String url, String userName, String passWord, int roleType, String fullName, String avatar, int birthdayDay, int birthdayMonth, int birthdayYear, String emailAddress, String phoneNumber, boolean male, String sessionId) {
        // Fields sit at the top level rather than under "data", and the name is a single fullName.
        // roleType and the birthday parts go as JSON numbers.
        JSONObject param = new JSONObject();
        param.put("roleType", roleType);
        param.put("fullName", fullName);
        param.put("avatar", avatar);
        param.put("birthdayDay", birthdayDay);
        param.put("birthdayMonth", birthdayMonth);
        param.put("birthdayYear", birthdayYear);
        param.put("emailAddress", emailAddress);
        param.put("phoneNumber", phoneNumber);
        param.put("male", male);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getNotifyModule(String url, String userName, String passWord, String sessionId) {
        // Sends an empty object, so only the url, the credentials and the session id set this
        // request apart.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, new JSONObject().toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> updateNotifyModule(String url, String userName, String passWord, String sessionId, int moduleEnum, boolean active) {
        // sessionId comes before moduleEnum in this parameter list, not last as in most methods.
        // moduleEnum goes as the int passed and active as a JSON boolean.
        JSONObject param = new JSONObject();
        param.put("moduleEnum", moduleEnum);
        param.put("active", active);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> stnmt_changePassword(String url, String userName, String oldPassword, String newPassword, int notifyByType, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("oldPassword", oldPassword);
        param.put("newPassword", newPassword);
        // No separate confirmation is taken: confirmPassword repeats newPassword, so a newPassword
        // of "abc" fills both fields with "abc".
        param.put("confirmPassword", newPassword);
        param.put("notifyByType", notifyByType);
        // oldPassword is the basic-auth password here, as in changePassword, and notifyByType goes
        // as a number.
        return nssGluonConnect.getGluonObservableObject(url, userName, oldPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> checkUsername(String url, String userName, String emailAddress) {
        // userName here is the name being checked and goes only in the body. The request itself
        // passes "" as the account name, so no Authorization header is added.
        JSONObject param = new JSONObject();
        param.put("userName", userName);
        param.put("emailAddress", emailAddress);
        return nssGluonConnect.getGluonObservableObject(url, "", "", param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> stnmt_ForgotPassword(String url, String userName, String emailAddress, int receiveByType) {
        // Also anonymous: the name and email go in the body, receiveByType goes as a number, and
        // no cookie is sent.
        JSONObject param = new JSONObject();
        param.put("userName", userName);
        param.put("emailAddress", emailAddress);
        param.put("receiveByType", receiveByType);
        return nssGluonConnect.getGluonObservableObject(url, "", "", param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> addPushNotifyDevice(String url, String userName, String passWord, String sessionId, String platform, String deviceToken) {
        // The parameter order here is sessionId, platform, deviceToken; swapping the last two at a
        // call site would send each value under the other's key without any error.
        JSONObject param = new JSONObject();
        param.put("platform", platform);
        param.put("deviceToken", deviceToken);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> deletePushNotifyDevice(String url, String userName, String passWord, String sessionId, String deviceToken) {
        JSONObject param = new JSONObject();
        // Only the token goes in the body; platform is not sent for removal.
        param.put("deviceToken", deviceToken);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getUserDelegate(String url, String userName, String passWord, String module, String type, String sessionId) {
        // An empty data object is still sent, so the body is {"module":..,"type":..,"data":{}}.
        return getData(url, userName, passWord, module, type, new JSONObject(), sessionId);
    }

    /**
     * The login form the login screen uses: the account name and password go as basic
     * authentication, the device in the body.
     */
    @Override
    public GluonObservableObject<String> loginOtp(String url, String userName, String passWord, String appId, String deviceToken, String platform, String deviceName) {
        JSONObject param = new JSONObject();
        param.put("appId", appId);
        param.put("deviceToken", deviceToken);
        param.put("platform", platform);
        param.put("deviceName", deviceName);
        // With an empty session id no cookie is sent. When the reply sets JSESSIONID,
        // NSSGluonConnect appends "#%%#" and that id to the returned text.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> checkChangePWWord(String url, String userName, String passWord, String sessionId) {
        // Same request shape as getUrlCreateAccount below: an empty body, so only the url the
        // caller passes differs between the two.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, new JSONObject().toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getUrlCreateAccount(String url, String userName, String passWord, String sessionId) {
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, new JSONObject().toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> checkScreenNameExists(String url, String userName, String passWord, String screenName, String sessionId) {
        // screenName is the name being tested; userName and passWord authenticate the asking
        // account.
        JSONObject param = new JSONObject();
        param.put("screenName", screenName);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> createAccount(String url, String userName, String passWord, String lastName, String middleName, String firstName, String emailAddress, String screenName, String newPassword, String confirmPassword, boolean male, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("lastName", lastName);
        param.put("middleName", middleName);
        param.put("firstName", firstName);
        param.put("emailAddress", emailAddress);
        param.put("screenName", screenName);
        // newPassword is sent under the key "password", not "newPassword". The userName and
        // passWord parameters authenticate the request and do not describe the new account.
        param.put("password", newPassword);
        param.put("confirmPassword", confirmPassword);
        param.put("male", male);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> feedBack(String url, String userName, String passWord, String module, String type, String title, String content, String sessionId) {
        // Title and content go inside data; a null one drops its key, since org.json removes keys
        // put with null.
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        return getData(url, userName, passWord, module, type, data, sessionId);
    }

    @Override
    public GluonObservableObject<String> getUserInfor(String url, String userName, String passWord, String module, String type, String sessionId) {
        // Same request shape as getUserDelegate; only the url, module and type the caller passes
        // tell the two apart.
        return getData(url, userName, passWord, module, type, new JSONObject(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getUsers(String url, String userName, String passWord, String module, String type, String keywords, long organizationId, int start, int end, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("keywords", keywords);
        // organizationId goes as a JSON number; start and end are passed unchanged, with no check
        // here that start lies below end.
        data.put("organizationId", organizationId);
        data.put("start", start);
        data.put("end", end);
        return getData(url, userName, passWord, module, type, data, sessionId);
    }

    @Override
    public GluonObservableObject<String> login(String url, String userName, String passWord, String deviceToken, String platform) {
        JSONObject param = new JSONObject();
        param.put("deviceToken", deviceToken);
        param.put("platform", platform);
        // With an empty session id no cookie goes with the login. The session the server sets
        // comes back after "#%%#" in the text, the form ConvertLogin reads. On a network or status
        // failure the object ends FAILED with a JSON value whose code is 200 or 201.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), "");
    }

    /**
     * Asks the server to send a new OTP (the refresh-otp url).
     */
    @Override
    public GluonObservableObject<String> loginOtp(String url, String userName, String passWord, String appId, String deviceToken) {
        // Like the seven-argument loginOtp but without platform and deviceName; the two overloads
        // differ only in argument count.
        JSONObject param = new JSONObject();
        param.put("appId", appId);
        param.put("deviceToken", deviceToken);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), "");
    }

    @Override
    public GluonObservableObject<String> confirmOtp(String url, String userName, String passWord, String appId, String deviceToken, String otpCode) {
        JSONObject param = new JSONObject();
        param.put("appId", appId);
        param.put("deviceToken", deviceToken);
        // otpCode goes as the string passed, beside appId and deviceToken. No session id is sent,
        // so a session cookie the server sets here comes back appended to the text.
        param.put("otpCode", otpCode);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), "");
    }

    /**
     * A get-data request: {"module", "type", "data"}.
     */
    private GluonObservableObject<String> getData(String url, String userName, String passWord, String module, String type, JSONObject data, String sessionId) {
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);
        // data is put as a nested JSONObject, so it serializes as an object rather than a quoted
        // string; a null module or type drops that key.
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }
}
