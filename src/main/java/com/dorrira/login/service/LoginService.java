/*
 * Thin facade for the login screens that passes credential, session, OTP, forgot-password and
 * push-device requests to two user-info core services. The deprecated signin and signout use the
 * blocking service: each call first runs init with the URL and credentials, and only when that
 * succeeds sends the request and returns its string. All other methods pass their arguments
 * unchanged to the Gluon Connect service and return its GluonObservableObject, so callers read the
 * result from that object rather than from a plain return value.
 */
package com.dorrira.login.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.userinfo.core.impl.UserInfoCoreServiceGluonConnectImpl;
import com.dorrira.userinfo.core.impl.UserInfoCoreServiceImpl;
import com.dorrira.userinfo.core.service.UserInfoCoreService;

public class LoginService {
	
	/**
	 * Used only by the deprecated methods, which call init on it with the URL and credentials
	 * before every request.
	 */
	private UserInfoCoreService userInfoCoreService = new UserInfoCoreServiceImpl();
	/**
	 * Takes the URL and credentials on every call, so it needs no separate init step; every
	 * non-deprecated method delegates here.
	 */
	private UserInfoCoreService userInfoCoreServiceGluonConnect = new UserInfoCoreServiceGluonConnectImpl();

	// dang nhap 
	@Deprecated
	public String signin(String url, String userName, String passWord, String token, String platform ) {

		// A false result short-circuits the request below, so no signin is sent after a failed
		// init.
		boolean initSuccess = userInfoCoreService.init(url, userName, passWord); 
		
		// Null means init failed, not an empty response, so callers must check for it.
		return initSuccess ? userInfoCoreService.signin(token, platform) : null;

	}

	/**
	 * @param url
	 * @param userName
	 * @param passWord
	 * @param token
	 * @param platform
	 * @return GluonObservableObject<String>
	 */
	public GluonObservableObject<String> login(String url, String userName, String passWord, String token, String platform) {
		// Returns at once; the string value arrives later in the observable object, so callers
		// listen to it instead of reading it here.
		return userInfoCoreServiceGluonConnect.login(url, userName, passWord, token, platform);
	}

	// thoat phien dang nhap
	@Deprecated
	public String signout(String url, String userName, String passWord, String token ) {

		boolean initSuccess = userInfoCoreService.init(url, userName, passWord); 

		// Same contract as signin: null whenever init returns false.
		return initSuccess ? userInfoCoreService.signout(token) : null;

	}
	
	public GluonObservableObject<String> signinGluonConnect(String url, String userName, String passWord, String token, String platform ) {
		return userInfoCoreServiceGluonConnect.signin(url, userName, passWord, token, platform);
	}
	
	public GluonObservableObject<String> signoutGluonConnect(String url, String userName, String passWord, String token ){
		return userInfoCoreServiceGluonConnect.signout(url, userName, passWord, token);
	}
	
	public GluonObservableObject<String> loginOtp(String url, String userName, String passWord, String appId,  String token) {
		
		return userInfoCoreServiceGluonConnect.loginOtp(url, userName, passWord, appId, token);
		
	}
	public GluonObservableObject<String> logoutOtp(String url, String userName, String passWord, String appId,  String token) {
		
		return userInfoCoreServiceGluonConnect.loginOtp(url, userName, passWord, appId, token);
		
	}
	
	public GluonObservableObject<String> confirmOtp(String url, String userName, String passWord, String appId, String token, String otpCode){
		
		return userInfoCoreServiceGluonConnect.confirmOtp(url, userName, passWord, appId, token, otpCode);
		
	}

	public GluonObservableObject<String> reNewOtp(String url, String userName, String passWord, String appId,  String token) {
		
		return userInfoCoreServiceGluonConnect.loginOtp(url, userName, passWord, appId, token);
		
	}
	public GluonObservableObject<String> retrieveForgotPasswordConfig(String url){
		
		return userInfoCoreServiceGluonConnect.retrieveForgotPasswordConfig(url);
		
	}
	
	public GluonObservableObject<String> retrieveSecretQuestion(String url, String authenType, int receiveByType){
		
		return userInfoCoreServiceGluonConnect.retrieveSecretQuestion(url, authenType, receiveByType);
		
	}
	
	/**
	 * authenType and receiveByType are forwarded as given; this layer does no checking of them.
	 */
	public GluonObservableObject<String> submitForgotPasswordRequest(String url, String authenType, int receiveByType, String answer){
		
		return userInfoCoreServiceGluonConnect.submitForgotPasswordRequest(url, authenType, receiveByType, answer);
		
	}

	public GluonObservableObject<String> addPushNotifyDevice(String url, String userName, String passWord, String sessionId, String platform, String token) {
		return userInfoCoreServiceGluonConnect.addPushNotifyDevice(url, userName, passWord, sessionId, platform, token);
	}

	public GluonObservableObject<String> deletePushNotifyDevice(String url, String userName, String passWord, String sessionId, String token) {
		return userInfoCoreServiceGluonConnect.deletePushNotifyDevice(url, userName, passWord, sessionId, token);
	}

	/**
	 * Overload of the five-argument loginOtp that also sends a device token, platform and device
	 * name; Java picks between the two by argument count.
	 */
	public GluonObservableObject<String> loginOtp(String url, String userName, String passWord, String appId, String deviceToken, String platform, String deviceName) {
		return userInfoCoreServiceGluonConnect.loginOtp(url, userName, passWord, appId, deviceToken, platform, deviceName);
	}

	public GluonObservableObject<String> checkChangePWWord(String url, String userName, String passWord, String sessionId) {
		return userInfoCoreServiceGluonConnect.checkChangePWWord(url, userName, passWord, sessionId);
	}
}
