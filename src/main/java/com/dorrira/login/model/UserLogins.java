/*
 * UserLogins is both the record that ConvertLogin builds from a server reply (session, status,
 * message, profile and a result code) and the entry point that sends login-related requests
 * through a LoginService. Most request methods take the GluonObservableObject the service returns,
 * attach a listener and return an empty ObservableList at once, so callers must watch that list
 * for the single element the listener adds when the reply arrives. signin and signout instead get
 * a reply string straight from the service and convert it on the spot. Each listener field is
 * overwritten by its method on every call, and both loginOtp overloads write the same field.
 */
package com.dorrira.login.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.login.convert.ConvertLogin;
import com.dorrira.login.service.LoginService;
import com.dorrira.userinfo.model.UserInfoTemp;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class UserLogins {
	
	/**
	 * Reply fields set through the setters below; the request methods read only getCode from
	 * converted instances.
	 */
	private String sessionId;
	private int status;
	private String message;
	private UserInfoTemp data;
	
    /**
     * Created per instance; every request method sends its call through this object, so replacing
     * it with setLoginService redirects all later requests.
     */
    private LoginService loginService = new LoginService();
    
    private int result;
    private String fullName;
    private String firstName;
	private String middleName;
	private String lastName;
	private String phoneNumber;
	private String emailAddress;
	private int birthdayYear;
	private int birthdayMonth;
	private int birthdayDay;
	private boolean male;
	private String jobTitle;
	private String avatarURL;
	/**
	 * Read by signout, addPushNotifyDevice and deletePushNotifyDevice, which pass only this value
	 * back to their callers.
	 */
	private int code;
    
   
	/**
	 * Leaves every field at its default except loginService, which the field initializer has
	 * already created.
	 */
	public UserLogins() {
		
	}
	
	
    @Deprecated
    public UserLogins signin(String url, String userName, String passWord, String deviceToken, String platform) {
    	// The service hands back the reply text directly, so the conversion below runs on the
    	// calling thread as soon as it returns.
    	String jsonString = loginService.signin(url, userName, passWord, deviceToken, platform);
    	UserLogins logins = ConvertLogin.convertUserLogins(jsonString, null);
    	return logins;
    }
    
  

    /**
     * The latest listener is kept in a field; each listener detaches itself after the first
     * value. Every call to login replaces this field.
     */
    private ChangeListener<String> changeListenerLogin = null;
    /**
     * The returned list starts empty and gets one converted UserLogins when the service first sets
     * a value on the observable.
     */
    public ObservableList<UserLogins> login(String url, String userName, String passWord, String deviceToken, String platform) {
    	
    	final GluonObservableObject<String> gluonObservableObject = loginService.login(url, userName, passWord, deviceToken, platform);
    	// Captured by the anonymous listener, so each call fills only its own list even when calls
    	// overlap.
    	final ObservableList<UserLogins> res = FXCollections.observableArrayList();
    	changeListenerLogin = new ChangeListener<String>() {
    		@Override
    		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
    			res.add(ConvertLogin.convertLogin(newValue));
    			// Removes this listener rather than the field, so it still detaches after a later
    			// call has put a different listener in the field.
    			gluonObservableObject.removeListener(this);
    		}
    	};
    	gluonObservableObject.addListener(changeListenerLogin);
    	
    	return res;
    }
    
   
    private ChangeListener<String> changeListenerLoginOtp = null;
    
    /**
     * Same flow as login, but the request takes an app id and token instead of device token and
     * platform.
     */
    public ObservableList<UserLogins> loginOtp(String url, String userName, String passWord, String appId, String token) {
    	
    	final GluonObservableObject<String> gluonObservableObject = loginService.loginOtp(url, userName, passWord, appId, token);
    	 
    	final ObservableList<UserLogins> res = FXCollections.observableArrayList();
    	// Shared with the other loginOtp overload; after calls to both, the field holds only the
    	// listener from whichever ran last.
    	changeListenerLoginOtp = new ChangeListener<String>() {
    		@Override
    		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
    			res.add(ConvertLogin.convertLogin(newValue));
    			gluonObservableObject.removeListener(this);
    		}
    	};
    	gluonObservableObject.addListener(changeListenerLoginOtp);
    	
    	return res;
    }
    
    /**
     * Overload that also sends device token, platform and device name; the reply is converted the
     * same way.
     */
    public ObservableList<UserLogins> loginOtp(String url, String userName, String passWord, String appId, String deviceToken
    		, String platform, String deviceName) {
    	
    	final GluonObservableObject<String> gluonObservableObject = loginService.loginOtp(url, userName, passWord, appId, deviceToken, platform, deviceName);
    	 
    	final ObservableList<UserLogins> res = FXCollections.observableArrayList();
    	changeListenerLoginOtp = new ChangeListener<String>() {
    		@Override
    		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
    			res.add(ConvertLogin.convertLogin(newValue));
    			gluonObservableObject.removeListener(this);
    		}
    	};
    	gluonObservableObject.addListener(changeListenerLoginOtp);
    	
    	return res;
    }
    
    
    private ChangeListener<String> changeListenerComfirmOtp = null;
    
    /**
     * Sends the OTP code together with the credentials; the list later holds the converted reply,
     * the same as after login.
     */
    public ObservableList<UserLogins> confirmOtp(String url, String userName, String passWord, String appId, String token, String codeOtp) {
    	
    	final GluonObservableObject<String> gluonObservableObject = loginService.confirmOtp(url, userName, passWord, appId, token, codeOtp);
    			
    	final ObservableList<UserLogins> res = FXCollections.observableArrayList();
    	changeListenerComfirmOtp = new ChangeListener<String>() {
    		@Override
    		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
    			res.add(ConvertLogin.convertLogin(newValue));
    			gluonObservableObject.removeListener(this);
    		}
    	};
    	gluonObservableObject.addListener(changeListenerComfirmOtp);
    	
    	return res;
    }

    /**
     * Returns the code of the converted reply directly instead of a list.
     */
    public int signout(String hostAddressText, String userNameText, String passWordText, String token) {
    	String jsonString = loginService.signout(hostAddressText, userNameText, passWordText, token);
    	
    	return (ConvertLogin.convertUserLogins(jsonString, null).getCode());
    }
    
    
    private ChangeListener<ConnectState> changeListenerSignoutGluonConnect = null;
    /**
     * Listens to the request state rather than the value, so failure can be reported: the list
     * receives the reply code, 1 if the reply text fails the JSON check, or 2 for any state other
     * than SUCCEEDED or RUNNING.
     */
    public ObservableList<Integer> signoutGluonConnect(String hostAddressText, String userNameText, String passWordText, String token) {
    	final GluonObservableObject<String> gluonObservableObject = loginService.signoutGluonConnect(hostAddressText, userNameText, passWordText, token);
    	final ObservableList<Integer> observableList = FXCollections.observableArrayList();
    	
        changeListenerSignoutGluonConnect = new ChangeListener<ConnectState>(){

			@Override
			public void changed(ObservableValue<? extends ConnectState> observable, ConnectState oldValue,
					ConnectState newValue) {
				// For example, RUNNING then SUCCEEDED adds nothing on the first change, then reads
				// the reply and adds one value on the second.
				if(newValue.equals(ConnectState.SUCCEEDED)){
					
					// The reply is read only once the state is SUCCEEDED, when the observable has
					// its value.
					final String jsonString = gluonObservableObject.get();
					
                    boolean checkStringJson = ConvertLogin.checkStringJson(jsonString);
                    
                    if(checkStringJson) {
                    	observableList.add(ConvertLogin.convertUserLogins(jsonString, null).getCode());
                    }else {
                    	//logout fail
                    	observableList.add(1);
                    }
                    
                    // The listener is removed only in the two branches that add a value, so
                    // RUNNING changes keep it attached until one of them fires.
                    gluonObservableObject.stateProperty().removeListener(this);
        			
				}else if(newValue.equals(ConnectState.RUNNING)){
					
				}else{
					//logout fail
					observableList.add(2);

                    // Any state other than SUCCEEDED or RUNNING reaching the listener ends up
                    // here.
                    gluonObservableObject.stateProperty().removeListener(this);
				}
			}
        };
        gluonObservableObject.stateProperty().addListener(changeListenerSignoutGluonConnect);
        
        
        return observableList;
    }
  
    
    private ChangeListener<String> changeListenerAddPushNotifyDevice = null;
    /**
     * The list receives only the code of the converted reply, not the whole UserLogins.
     */
    public ObservableList<Integer> addPushNotifyDevice(String url, String userName, String passWord, 
			String sessionId, String platform, String token) {
    	final GluonObservableObject<String> gluonObservableObject = loginService.addPushNotifyDevice(url, userName, passWord, sessionId, platform, token);
        final ObservableList<Integer> res = FXCollections.observableArrayList();
        
        changeListenerAddPushNotifyDevice = new ChangeListener<String>() {
        	@Override
        	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        		// Conversion and code lookup run on the first value the service sets.
        		res.add(ConvertLogin.convertLogin(newValue).getCode());
        		gluonObservableObject.removeListener(this);
        	}
        };
        gluonObservableObject.addListener(changeListenerAddPushNotifyDevice);
        
        return res;
    }

    private ChangeListener<String> changeListenerDeletePushNotifyDevice = null;
    /**
     * Same flow as addPushNotifyDevice without a platform argument; the list receives the reply
     * code.
     */
    public ObservableList<Integer> deletePushNotifyDevice(String url, String userName, String passWord, 
			String sessionId, String token) {
    	final GluonObservableObject<String> gluonObservableObject = loginService.deletePushNotifyDevice(url, userName, passWord, sessionId, token);
        final ObservableList<Integer> res = FXCollections.observableArrayList();
        
        changeListenerDeletePushNotifyDevice = new ChangeListener<String>() {
        	@Override
        	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        		res.add(ConvertLogin.convertLogin(newValue).getCode());
        		gluonObservableObject.removeListener(this);
        	}
        };
        gluonObservableObject.addListener(changeListenerDeletePushNotifyDevice);
    	return res;
    }
    
    private ChangeListener<String> changeListenerCheckChangePWWord = null;
    /**
     * Maps the reply to one of three values instead of converting it to a UserLogins.
     */
    public ObservableList<Integer> checkChangePWWord(String url, String userName, String passWord, 
			String sessionId) {
    	final GluonObservableObject<String> gluonObservableObject = loginService.checkChangePWWord(url, userName, passWord, sessionId);
        final ObservableList<Integer> res = FXCollections.observableArrayList();
        
        changeListenerCheckChangePWWord = new ChangeListener<String>() {
        	@Override
        	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
        	 // The success check runs first, so a reply that passes both checks counts as success.
        	 if(ConvertLogin.checkStringJson(newValue)) {
        		 res.add(1); //change password success
        	 }else if(ConvertLogin.checkStringJsonFail(newValue)) {
        		 res.add(-1); //change password fail
        	 }else {
        		 // Integer.MIN_VALUE + 1 is -2147483647, which keeps the server-error value apart
        		 // from 1 and -1.
        		 res.add(Integer.MIN_VALUE+1); //error server
        	 }
        	 // Removal follows whichever branch ran, so exactly one value is added for the first
        	 // reply.
        	 gluonObservableObject.removeListener(this);
        	}
        };
        gluonObservableObject.addListener(changeListenerCheckChangePWWord);
    	return res;
    }
    
    
    //Getter-setter

	public int getCode() {
		return code;
	}


	public void setCode(int code) {
		this.code = code;
	}


	public String getSessionId() {
		return sessionId;
	}


	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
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


	public void setMessage(String message) {
		this.message = message;
	}


	public UserInfoTemp getData() {
		return data;
	}


	public void setData(UserInfoTemp data) {
		this.data = data;
	}


	public int getResult() {
		return result;
	}


	public void setResult(int result) {
		this.result = result;
	}


	public String getFullName() {
		return fullName;
	}


	public void setFullName(String fullName) {
		this.fullName = fullName;
	}


	public String getFirstName() {
		return firstName;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public String getMiddleName() {
		return middleName;
	}


	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}


	public String getLastName() {
		return lastName;
	}


	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	public String getPhoneNumber() {
		return phoneNumber;
	}


	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}


	public String getEmailAddress() {
		return emailAddress;
	}


	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}


	public int getBirthdayYear() {
		return birthdayYear;
	}


	public void setBirthdayYear(int birthdayYear) {
		this.birthdayYear = birthdayYear;
	}


	public int getBirthdayMonth() {
		return birthdayMonth;
	}


	public void setBirthdayMonth(int birthdayMonth) {
		this.birthdayMonth = birthdayMonth;
	}


	public int getBirthdayDay() {
		return birthdayDay;
	}


	public void setBirthdayDay(int birthdayDay) {
		this.birthdayDay = birthdayDay;
	}


	public boolean isMale() {
		return male;
	}


	public void setMale(boolean male) {
		this.male = male;
	}


	public String getJobTitle() {
		return jobTitle;
	}


	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}


	public String getAvatarURL() {
		return avatarURL;
	}


	public void setAvatarURL(String avatarURL) {
		this.avatarURL = avatarURL;
	}


	public LoginService getLoginService() {
		return loginService;
	}


	/**
	 * Affects only requests started after this call; listeners already attached keep the
	 * observables they were given.
	 */
	public void setLoginService(LoginService loginService) {
		this.loginService = loginService;
	}

	
    
}
