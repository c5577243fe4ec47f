/*
 * ForgotPasswords serves both as the parsed forgot-password response (code, status, message,
 * config data) and as the client that requests it through LoginService. Each request method gets a
 * GluonObservableObject<String> from the service and returns an empty ObservableList at once. It
 * then attaches a listener that, on the first change of that string, builds one ForgotPasswords
 * from it, adds it to the list and removes itself. Callers watch the returned list for that single
 * element.
 */
package com.dorrira.login.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.login.convert.ConvertLogin;
import com.dorrira.login.service.LoginService;
import com.dorrira.userinfo.model.ForgotPasswordConfig;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ForgotPasswords {
	private int code;
	private int status;
	private String message;
	private ForgotPasswordConfig data;

	public ForgotPasswordConfig getData() {
		return data;
	}

	public void setData(ForgotPasswordConfig data) {
		this.data = data;
	}

	/**
	 * Each request method reads this field when it is called, so a service set through
	 * setLoginService applies only to later calls.
	 */
	private LoginService loginService = new LoginService();
	
	/**
	 * Holds the most recent listener; each call overwrites it, so the lambda detaches through a
	 * reference local to its own call.
	 */
	private ChangeListener<String> changeListenerRetrieveForgotPassword = null;
	/**
	 * The returned list is empty on return and gains exactly one element when the response value
	 * first changes.
	 */
	public ObservableList<ForgotPasswords> retrieveForgotPasswordConfig(String url) {
		GluonObservableObject<String> result = loginService.retrieveForgotPasswordConfig(url);
		ObservableList<ForgotPasswords> observableList = FXCollections.observableArrayList();
		// A lambda cannot refer to itself, so this one-slot array carries the listener into its
		// own body; it is filled before addListener, so it is set by the time the lambda runs.
		@SuppressWarnings("unchecked")
		final ChangeListener<String>[] self = new ChangeListener[1];
		// one-shot listener: publishes the parsed response, then detaches itself
		changeListenerRetrieveForgotPassword = (obs, oldString, newString) -> {
			ForgotPasswords vvv = new ForgotPasswords();
			// Switching on a null String throws NullPointerException, so null maps to the default
			// branch and yields a ForgotPasswords with code and status still 0.
			switch (newString == null ? "" : newString) {
			// This exact response string is not parsed; it yields an object whose code and status
			// are both -123.
			case "FAIL_URL":
				vvv.setCode(-123);
				vvv.setStatus(-123);
				break;
			default:
				if (newString != null) {
					vvv = ConvertLogin.convertForgotPasswords(newString);
				}
				break;
			}
			observableList.add(vvv);
			result.removeListener(self[0]);
		};
		self[0] = changeListenerRetrieveForgotPassword;
		result.addListener(self[0]);
		return observableList;
	}
	
	private ChangeListener<String> changeListenerRetrieveSecretQuestion = null;
	public ObservableList<ForgotPasswords> retrieveSecretQuestion(String url,String authenType,int receiveByType) {
		GluonObservableObject<String> result = loginService.retrieveSecretQuestion(url,authenType,receiveByType);
		ObservableList<ForgotPasswords> observableList = FXCollections.observableArrayList();
		changeListenerRetrieveSecretQuestion = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String oldString, String newString) {
			ForgotPasswords vvv = ConvertLogin.convertForgotPasswords(newString);
			// addAll with one argument adds a single element, the same as add.
			observableList.addAll(vvv);
			// Inside the anonymous class, this is the listener itself, so only this instance is
			// detached.
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerRetrieveSecretQuestion);
		return observableList;
	}
	
	private ChangeListener<String> changeListenerSubmitForgotPassword = null;
	public ObservableList<ForgotPasswords> submitForgotPasswordRequest(String url,String authenType,int receiveByType,String answer) {
		GluonObservableObject<String> result = loginService.submitForgotPasswordRequest(url,authenType,receiveByType,answer);
		ObservableList<ForgotPasswords> observableList = FXCollections.observableArrayList();
		changeListenerSubmitForgotPassword = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String oldString, String newString) {
			ForgotPasswords vvv = ConvertLogin.convertForgotPasswords(newString);
			observableList.addAll(vvv);
			result.removeListener(this);
			}
		};
		result.addListener(changeListenerSubmitForgotPassword);
		return observableList;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getMessage() {
		return message;
	}

	
	public void setMessage(String newMessage) {
		this.message = newMessage;
	}

	public LoginService getLoginService() {
		return loginService;
	}
	public void setLoginService(LoginService loginService) {
		this.loginService = loginService;
	}
	
}
