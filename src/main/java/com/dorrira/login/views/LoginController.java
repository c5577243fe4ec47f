/*
 * Runs the login screen. It fills and wires the FXML controls, checks the host, user name and
 * password, and sends a login request whose answer arrives later through a listener on an
 * ObservableList. signin validates the input, checks connectivity, builds a platform name and
 * device token, and calls requesLogin. requesLogin adds a protocol prefix and reacts to the
 * response code: it caches the user and navigates, opens an OTP dialog, or retries with the other
 * scheme or a fallback URL. signout calls the logout service, then removes the push registration
 * and clears cached data. Methods share the listener fields, the press counter, the fallback flag,
 * the token and the lazily created progress controller.
 */
package com.dorrira.login.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DeviceService;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.core.util.Contants;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.login.model.UserLogins;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.UserInfoTemp;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.DBUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.SyncUtil;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TimerCountDownUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.SplitPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class LoginController {

	public static final Logger LOGGER = Logger.getLogger(LoginController.class.getName());

	@FXML
	public ImageView logoLoginImageView, loginUserNameImageView, loginPasswordImageView, loginHostAddressImageView;

	@FXML
	public ImageView warningImage, imgLogoLogin;
	@FXML
	public Pane logoLoginPane;
	@FXML
	public AnchorPane logoLoginAnchorPane;
	@FXML
	public HBox logoLoginHBox;
	@FXML
	public Label supportLabel;
	@FXML
	public VBox loginFormVbox;
	@FXML
	public HBox loginUserNameHBox, loginPasswordHBox, loginHostAddressHBox;
	@FXML
	public TextFieldVni loginTextField, loginUserNameTextField, loginHostAddressTexField;
	@FXML
	public PasswordField loginPasswordTextField;
	@FXML
	public SplitPane mainSplitPane;

	@FXML
	public Pane loginPane;
	@FXML
	public CheckBox loginPasswordCheckBox;
	@FXML
	public Button loginButton;
	@FXML
	public Pane loginErrorPane, loginVPNConfigPane;
	@FXML
	public Label loginErrorLabel, loginVPNConfigLabel, versionLabel;
	@FXML
	public View loginView;

	/**
	 * Created by the first showProcessBar(true); later true calls reuse it through show().
	 * showProcessBar(false) calls hidden() on it, so a true call has to come first.
	 */
	public LoadDataWaitController loadDataWaitController;
	public UserLogins userLogins = new UserLogins();
	public String urlHttp;
	public String urlHttps;
	/**
	 * Set to true after the first successful checkLoginHttp, so later successful HTTP answers do
	 * not run checkLoginSuccess a second time.
	 */
	public boolean siginHttpOrHttps = false;
	/**
	 * Static, so it outlives this controller instance; configVPNLabel sets it to ConnectUtil.url
	 * just before switching to the forgot password view.
	 */
	public static String urlHost = "";
	/**
	 * Push notification token from getToken. It is refreshed on each signin and signout, and
	 * passed to addPushNotifyDevice or deletePushNotifyDevice.
	 */
	public String token = "";
	double loginViewH = 0.0, loginViewW = 0.0;

	/**
	 * Each listener field holds the listener for the request in flight. A new request of the same
	 * kind replaces it, and the listener removes itself from its list after the first change, so
	 * each response is handled once.
	 */
	ListChangeListener<Integer> listChangeListenerSignOut = null;

	private ListChangeListener<UserLogins> listChangeListenerHttps = null;

	private ListChangeListener<UserLogins> listChangeListenerHttp = null;

	private ListChangeListener<UserLogins> listChangeListenerOPT = null;

	public ResourceBundle loginBundle;

	/**
	 * Login path added to the server base URL in requesLogin. It stays empty until setTargetURL
	 * runs from initialize, so a request sent earlier would go to the bare host.
	 */
	private String targetURL = "";

	public void setTargetURL() {
		this.targetURL = "/sh-portlet/service-hub/login";
	}

	private ListChangeListener<Integer> listChangeListenerAddDeviceToken = null;

	private ListChangeListener<Integer> listChangeListenerDeleteDeviceToken = null;

	public Dialog<View> dialogOtp;
	/**
	 * Counts login presses made while online. Presses one to five call signin. On the sixth, 6 > 5
	 * holds, so the login is skipped, a countdown timer takes over the error label, button and
	 * warning image, and the counter returns to 0. checkLoginSuccess also resets it.
	 */
	private int countPressLoginButton = 0;

	private String deviceName = "";

	/**
	 * Either 0 or 1. It lets a code -2 answer retry with the cached url_create_account only once;
	 * every other outcome sets it back to 0.
	 */
	private int urlCreateAccoutFlag = 0;

	@Deprecated
	public View getView() {// fxml file
		View view;
		try {
			// Loads login.fxml from this class's package. On IOException it logs and returns an
			// empty View, so callers still get a View.
			view = (View) FXMLLoader.load(LoginController.class.getResource("login.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Connection failed layout login.xml");
			view = new View();
		}
		return view;
	}

	/**
	 * This class is fxml controller. Called initialize method
	 */
	public void initialize() {// initialize when create object

		// The showing and shown listeners only fire later, when the view appears, so by then the
		// bundle and components below are ready.
		initializeShowingProperty();
		initializeOnShow();
		setTargetURL();
		// Must run before initializeComponent, which reads every label text from loginBundle.
		initializeResourceBundle();
		initializeComponent();

	}

	public void initializeShowingProperty() {
		// Each time the login view becomes visible, the application's app bar is hidden. Setting
		// managed to false means it also takes no layout space.
		loginView.showingProperty().addListener((obs, ov, nv) -> {
			if (nv) {
				AppBar appBar = MobileApplication.getInstance().getAppBar();
				updateAppBar(appBar);
			}
		});
	}

	public void initializeResourceBundle() {
		// The bundle is always loaded with DocumentManager.VI_LOCALE, whatever the device locale
		// is.
		loginBundle = ResourceBundle.getBundle("com.dorrira.login.views.login", DocumentManager.VI_LOCALE);
	}

	public void initializeComponent() {

		TransitionUtils.setTransitionView(loginView);

		loginErrorLabel.setText(loginBundle.getString("login.error"));
		loginButton.setText(loginBundle.getString("login").toUpperCase());
		loginVPNConfigLabel.setText(loginBundle.getString("login.vpn.config"));
		supportLabel.setText(loginBundle.getString("login.support"));
		versionLabel.setText("NSS eGov " + DocumentManager.MAIN_BUNDLE.getString("version"));

		logoLoginImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/logo_app_nssegov.png",
				DocumentManager.class));
		warningImage.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/warning_x1.png",
				DocumentManager.class));

		supportLabel.setOnMouseReleased(e -> {
			e.consume();
			HelpSwitchView.prepareEventGoToNext("support");
		});

		loginPasswordCheckBox.setOnAction((e) -> {
			this.toggleVisiblePassword();
		});
		
		// The login press first checks connectivity. When offline the callback does nothing, so
		// the press neither counts nor signs in. ServiceCache.initDB runs before each sign in
		// attempt.
		loginButton.setOnMouseReleased(event -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isInternet -> {
				if(isInternet) {
					event.consume();
					countPressLoginButton++;
					if (countPressLoginButton > 5) {
						Timer timer = new Timer();
						timer.scheduleAtFixedRate(new TimerCountDownUtils(2, timer, loginErrorLabel, loginButton, warningImage), 0, 1000);
						countPressLoginButton = 0;
					} else {
						ServiceCache.initDB();
						signin(loginHostAddressTexField.getText());
					}
				}
			});
		});

		String appID = DocumentManager.APP_ID;
		// Picks what the VPN or forgot password label does, based on the application id.
		this.configVPNLabel(appID);

		// Tapping outside the fields hides the soft keyboard.
		mainSplitPane.setOnMouseReleased(event -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(mainSplitPane);
		});

		logoLoginImageView.setOnMouseReleased(event -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(versionLabel);
		});
		
		ComponentUtils.registryKeyboard(loginPasswordTextField);
		
		initCustomIOS();
	}

	protected void updateAppBar(AppBar appBar) {
		appBar.setManaged(false);
		appBar.setVisible(false);
	}

	public void signin(String url) {
		// process bar
		this.showProcessBar(true);

		String uNName = loginUserNameTextField.getText();
		String pWWord = loginPasswordTextField.getText();

		// Any empty field stops the attempt here with a generic error message, before any network
		// call. The progress bar shown above is hidden again.
		if (url.isEmpty() || uNName.isEmpty() || pWWord.isEmpty()) {
			warningImage.visibleProperty().set(true);
			// login fail
			loginErrorLabel.setText(loginBundle.getString("error"));
			showProcessBar(false);
			return;
		}

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, isInternet -> {
			
			if (isInternet) {
				// Token and device token are read here, not when the screen loads, so a token
				// stored since the last attempt is used.
				token = getToken();
				String deviceTokenOTP = getDeviceTokenOTP(DocumentManager.APP_ID, uNName); 
				
				// Enum names in lower case, so the server receives "desktop", "android" or "ios";
				// any platform that is neither desktop nor Android counts as iOS.
				String platform;
				if (Platform.isDesktop())
					platform = Platform.DESKTOP.name().toLowerCase();
				else if (Platform.isAndroid())
					platform = Platform.ANDROID.name().toLowerCase();
				else
					platform = Platform.IOS.name().toLowerCase();

				if (!url.contains("http://") && !url.contains("https://")) {
					requesLogin("http://", url, uNName, pWWord, deviceTokenOTP, platform);
				} else {
					requesLogin("", url, uNName, pWWord, deviceTokenOTP, platform);
				}
			}
		});	
	}

	/**
	 * Acts only when the navigation choice cached under navigation_choice_treeitem is "signout".
	 */
	public void signout() {
		String labelCode = ServiceCache.getValue("navigation_choice_treeitem");
		loginBundle = ResourceBundle.getBundle("com.dorrira.login.views.login", DocumentManager.VI_LOCALE);

		// OBSERVABLELIST_ACCOUNT is read by position: 0 url, 1 user name, 2 password, 3 session
		// id. Index 2 is read before the signout check, so the list needs at least three entries
		// even when no signout happens.
		String pWWord = DocumentManager.OBSERVABLELIST_ACCOUNT.get(2);

		if ("signout".equals(labelCode)) {
			if (!pWWord.isEmpty()) {
				String url = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0);
				String uNName = DocumentManager.OBSERVABLELIST_ACCOUNT.get(1);
				String sesionId = DocumentManager.OBSERVABLELIST_ACCOUNT.get(3);
				token = getToken();
				// Saving the user name lets the next checkLoginSuccess tell whether the same user
				// signs in again, and keep that user's notifications.
				ServiceCache.setKeyValue("usernameold", uNName);
				ObservableList<Integer> sigoutSuncessList = userLogins
						.signoutGluonConnect(url + "/sh-portlet/service-hub/logout", uNName, pWWord, token);
				// Removing the push device waits for the logout response. The listener removes
				// itself, so it fires once. The values are captured as locals, so clearing the
				// cache below does not affect them.
				listChangeListenerSignOut = new ListChangeListener<Integer>() {
					@Override
					public void onChanged(ListChangeListener.Change<? extends Integer> c) {				
						deletePushNotifyDevice(userLogins, url, uNName, pWWord, sesionId, token);
						sigoutSuncessList.removeListener(this);
					}
				};
				sigoutSuncessList.addListener(listChangeListenerSignOut);
			} else {
				LOGGER.log(Level.FINE, "Not save url, user name,pass after login");
			}
			// Runs at once, without waiting for the logout response, and also when no password was
			// stored.
			clearDataCache();
		}
	}

	/**
	 * Deletes the cached navigation and notification rows and empties the parameter, attribute and
	 * image caches. It resets the DrawerManager update flags so that navigation is built again
	 * after the next login, and marks the session as not logged in.
	 */
	public void clearDataCache() {
		DBUtils.insertOrUpdateOrDeleteData("DELETE FROM nss_office_navigation");
		DBUtils.insertOrUpdateOrDeleteData("DELETE FROM nss_office_notify");
		ServiceCache.CACHE_PARAM.removeAll();
		ServiceCache.CACHE_EXPANDO_ATTRIBUTES.removeAll();
		ServiceCache.CACHE_IMAGE.removeAll();
		DrawerManager.updateNavigation = false;
		DrawerManager.updateNavigationDuty = false;
		DrawerManager.updateNavigationJob = false;
		DrawerManager.updateNavigationReflect = false;
		DocumentManager.noLogin = "true";
		if (DrawerManager.jobsMenuItem != null) {
			DrawerManager.jobsMenuItem.getChildren().clear();
		}

		ServiceCache.setKeyValueBase64("userfullname", "");
		// Blank the stored password too, so the next start does not log the signed-out user back in.
		ServiceCache.setKeyValue("password", "");
		DocumentManager.OBSERVABLELIST_NOTIFICATION.clear();
	}

	public void checkLoginHttps(UserLogins user, String url, String uNName, String pWWord, String deviceToken,
			String platform) {

		// A code or status above 0 means success. -1 shows the failed sign in message and -2 shows
		// the wrong URL message. Any other value, such as 0 or -3, leaves the message unchanged,
		// and the progress bar is hidden in every case.
		int code = user.getCode();
		int status = user.getStatus();

		if (code > 0 || status > 0) {
			checkLoginSuccess(user, url, uNName, pWWord);
		} else if (code == -1 || status == -1) {
			warningImage.visibleProperty().set(true);
			loginErrorLabel.setText(loginBundle.getString("siginunsuccess"));

		} else if (code == -2 || status == -2) {
			warningImage.visibleProperty().set(true);
			loginErrorLabel.setText(loginBundle.getString("login.fail.url"));
		}

		this.showProcessBar(false);
	}

	public void checkLoginHttp(UserLogins user, String url, String uNName, String pWWord, String deviceToken,
			String platform) {
		int code = user.getCode();
		int status = user.getStatus();

		// Same mapping as checkLoginHttps, except success is handled only once, guarded by
		// siginHttpOrHttps.
		if (code > 0 || status > 0) {
			if (siginHttpOrHttps == false) {
				this.checkLoginSuccess(user, url, uNName, pWWord);
				siginHttpOrHttps = true;
			}
		} else if (code == -1 || status == -1) {
			warningImage.visibleProperty().set(true);
			loginErrorLabel.setText(loginBundle.getString("siginunsuccess"));
		} else if (code == -2 || status == -2) {
			warningImage.visibleProperty().set(true);
			loginErrorLabel.setText(loginBundle.getString("login.fail.url"));

		}
		showProcessBar(false);
	}

	public void showProcessBar(boolean isCheck) {
		if (isCheck) {
			if (loadDataWaitController == null) {
				loadDataWaitController = new LoadDataWaitController(loginView);
			} else {
				loadDataWaitController.show();
			}
		} else {
			loadDataWaitController.hidden();
		}
	}

	/**
	 * Starts with the password hidden. The plain text field is visible and managed only while the
	 * checkbox is selected, and the password field only while it is not. The bidirectional binding
	 * keeps both texts equal.
	 */
	public void bindVisiblePassword() {
		loginPasswordCheckBox.selectedProperty().set(false);
		loginTextField.managedProperty().bind(loginPasswordCheckBox.selectedProperty());
		loginTextField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty());
		loginPasswordTextField.managedProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		loginPasswordTextField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		loginTextField.textProperty().bindBidirectional(loginPasswordTextField.textProperty());

	}

	/**
	 * toggleVisiblePassword when select checkbox
	 */

	public void toggleVisiblePassword() {

		if (loginPasswordCheckBox.isSelected()) {
			loginTextField.setText(loginPasswordTextField.getText());
		} else {
			loginPasswordTextField.setText(loginTextField.getText());
		}
	}

	/**
	 * Runs on every showing of the view. Cached user name and password win over the ConnectUtil
	 * defaults, and an empty cached value counts as missing. The error state is cleared and the
	 * visibility bindings are set again.
	 */
	public void initLogin() {
		// reset value
		loginHostAddressTexField.setText(ConnectUtil.url);
		String uNName = ServiceCache.getValue("username");
		if (uNName == null || uNName.isEmpty()) {
			loginUserNameTextField.setText(ConnectUtil.useName);
		} else {
			loginUserNameTextField.setText(uNName);
		}

		String passWord = ServiceCache.getValue("password");
		if (passWord == null || passWord.isEmpty()) {
			loginPasswordTextField.setText(ConnectUtil.passWord);
		} else {
			loginPasswordTextField.setText(passWord);
		}

		loginErrorLabel.setText("");
		warningImage.visibleProperty().set(false);
		bindVisiblePassword();
	}

	public void checkLoginSuccess(UserLogins userLogins, String url, String uNName, String pWWord) {
		String sessionId = userLogins.getSessionId();
		UserInfoTemp userInfoTemp = userLogins.getData();

		// The account list is filled in the order signout later reads it by index: url, user name,
		// password, session id.
		DocumentManager.cacheInfoUser(url, uNName, pWWord, sessionId);

		// Cache
		ServiceCache.setKeyValue("url", url);
		ServiceCache.setKeyValue("username", uNName);
		ServiceCache.setKeyValue("password", pWWord);
		// Profile fields are cached only when the response carries user data. The full name and
		// job title are stored in Base64 form.
		if(userInfoTemp != null){
			ServiceCache.setKeyValue("userurlavatar", userInfoTemp.getAvatarURL());
			ServiceCache.setKeyValueBase64("userfullname", userInfoTemp.getFullName());
			ServiceCache.setKeyValueBase64("userjobtitle", userInfoTemp.getJobTitle());
			ServiceCache.setKeyValue("userRoleType", String.valueOf(userInfoTemp.getRoleType()));
			ServiceCache.setKeyValue("emailAddress", userInfoTemp.getEmailAddress());
			ServiceCache.setKeyValue("phoneNumber", userInfoTemp.getPhoneNumber());
			ServiceCache.setKeyValue("birthdayDay", String.valueOf(userInfoTemp.getBirthdayDay()));
			ServiceCache.setKeyValue("birthdayMonth", String.valueOf(userInfoTemp.getBirthdayMonth()));
			ServiceCache.setKeyValue("birthdayYear", String.valueOf(userInfoTemp.getBirthdayYear()));
			ServiceCache.setKeyValue("male", String.valueOf(userInfoTemp.isMale()));
			if(userInfoTemp.getDepartments() != null){
				ServiceCache.setKeyValue("departments_list", userInfoTemp.getDepartments().toString());
			}
		}
		ServiceCache.setKeyValue("usersessionid", sessionId);
		warningImage.visibleProperty().set(false);
		loginErrorLabel.setText("");
		
		// reset notifications when a different user logs in
		String uNNameOld = ServiceCache.getValue("usernameold") != null ? ServiceCache.getValue("usernameold") : "";
		if (uNName.trim().equals(uNNameOld.trim()) == false) {
			DBUtils.insertOrUpdateOrDeleteData("DELETE FROM nss_office_notify");
			DocumentManager.OBSERVABLELIST_NOTIFICATION.clear();
			DocumentManager.NOTIFICATION_COUNT = 0;
			ServiceCache.setKeyValue("usernameold", uNName);
		}
		// Navigation is synced before the flags change and the view switches.
		SyncUtil.initNavigation ();
		
		DocumentManager.noLogin = "false";
		DocumentManager.firstLogin = true;
		countPressLoginButton = 0;

		// start Transtion

		if(ConnectUtil.uNNameTempLogin.equals(uNName) && ConnectUtil.pWWordTempLogin.equals(pWWord)){
			// Reached when the credentials match the ConnectUtil temporary login pair. The session
			// is marked as not logged in again, and the signout view opens instead of home.
			DocumentManager.noLogin = "true";	
			HelpSwitchView.prepareEventGoToNext("signout");
		}else{
			HelpSwitchView.prepareEventGoToNext(Contants.HOME);
		}
	}

	public void checkHttpOrHttps(String url) {
		urlHttp = url;
		urlHttps = url;
		int indexHttp = url.indexOf("http://", 0);
		int indexHttps = url.indexOf("https://", 0);

		if (indexHttp < 0) {
			urlHttp = "http://" + url;
		}
		if (indexHttps < 0) {
			urlHttps = "https://" + url;
		}

	}

	public void callLoginHttps(final String url, final String uNName, final String pWWord, final String deviceToken,
			final String platform) {
		// Posts to the fixed login path and handles only the first change of the result list.
		// get(0) assumes that change left at least one element.
		final ObservableList<UserLogins> resLoginHttps = userLogins.login(url + "/sh-portlet/service-hub/login", uNName,
				pWWord, deviceToken, platform);
		listChangeListenerHttps = new ListChangeListener<UserLogins>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends UserLogins> c) {
				checkLoginHttps(c.getList().get(0), url, uNName, pWWord, deviceToken, platform);
				// relase ListChangeListener
				resLoginHttps.removeListener(listChangeListenerHttps);
			}
		};
		resLoginHttps.addListener(listChangeListenerHttps);
	}

	public void callLoginHttp(final String url, final String uNName, final String pWWord, final String deviceToken,
			final String platform) {
		// HTTP counterpart of callLoginHttps. The first response goes to checkLoginHttp, and the
		// listener then detaches.
		final ObservableList<UserLogins> resLoginHttp = userLogins.login(url + "/sh-portlet/service-hub/login", uNName,
				pWWord, deviceToken, platform);
		listChangeListenerHttp = new ListChangeListener<UserLogins>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends UserLogins> c) {
				checkLoginHttp(resLoginHttp.get(0), url, uNName, pWWord, deviceToken, platform);
				// relase ListChangeListener
				resLoginHttp.removeListener(listChangeListenerHttp);
			}
		};
		resLoginHttp.addListener(listChangeListenerHttp);
	}

	public boolean checkConnectDomain(final String domain) {
		boolean reachable = false;
		try {
			// Blocks for up to 30000 ms. An unknown host or an I/O error gives false, the same as
			// an unreachable host.
			reachable = InetAddress.getByName(domain).isReachable(30000);
		} catch (UnknownHostException e) {
		} catch (IOException e) {
		}
		return reachable;
	}

	public void requesLogin(String typeProtocol, String url, String uNName, String pWWord, String deviceTokenOTP, String platform) {

		// The device model is filled only when DeviceService is available; otherwise the previous
		// value, first "", is sent.
		Services.get(DeviceService.class).ifPresent(s -> deviceName = s.getModel());

		this.showProcessBar(true);
		boolean isNull = false;
		String urlLogin = "";
		switch (typeProtocol) {
		case "http://":
			urlLogin = "http://" + url;
			break;
		case "https://":
			urlLogin = "https://" + url;
			break;
		case "":
			isNull = true;
			urlLogin = url;
			break;

		default:
			break;
		}
		// Effectively final copies, so the anonymous listener can capture them.
		boolean isNullFail = isNull;
		String urlLoginFinal = urlLogin;

		final ObservableList<UserLogins> requestLogin = userLogins.loginOtp(urlLoginFinal + targetURL, uNName, pWWord, DocumentManager.APP_ID , deviceTokenOTP, platform, deviceName);
		listChangeListenerOPT = new ListChangeListener<UserLogins>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends UserLogins> c) {

				// A change that leaves the list empty is ignored.
				if (!c.getList().isEmpty()) {
					UserLogins logins = c.getList().get(0);

					int code = logins.getCode();
					int status = logins.getStatus();

					// Only code 0 or 1 counts as success here; status is not checked on this
					// branch.
					if (code == 0 || code == 1) {
						// When the server asks for OTP, the progress bar is hidden and the dialog
						// gets the server time value; checkLoginSuccess then runs from the OTP
						// flow, not here.
						if(logins.getData() != null && logins.getData().isOtpAuth()){
							showProcessBar(false);
							initDiaLogOtp(LoginController.this, logins.getData().getTime(), urlLoginFinal, uNName, pWWord, DocumentManager.APP_ID , deviceTokenOTP);
						} else {
							checkLoginSuccess(logins, urlLoginFinal, uNName, pWWord);
							showProcessBar(false);
						}
						
						urlCreateAccoutFlag = 0;
						
						// Push registration is sent on both success paths, including before the
						// OTP is entered, using the token read in signin.
						addPushNotifyDevice(logins, urlLoginFinal, uNName, pWWord, token);
					} else {
						if (code == -1 || status == -1) {
							warningImage.visibleProperty().set(true);
							loginErrorLabel.setText(loginBundle.getString("siginunsuccess"));
							urlCreateAccoutFlag = 0;

						} else if (code == -2) {
							String urlCreateAccout = ServiceCache.getValue("url_create_account");
							if (urlCreateAccout != null && !urlCreateAccout.isEmpty() && urlCreateAccoutFlag == 0) {
								urlCreateAccoutFlag = 1;
								signin(urlCreateAccout);
							} else {
								warningImage.visibleProperty().set(true);
								loginErrorLabel.setText(loginBundle.getString("siginunsuccess"));
								urlCreateAccoutFlag = 0;
							}
						} else if (code == 100) {
							urlCreateAccoutFlag = 0;
							if (urlLoginFinal.contains("http://") && isNullFail) {
								String urlNew = url.replace("http://", "");
								requesLogin("https://", urlNew, uNName, pWWord, deviceTokenOTP, platform);
							} else if (urlLoginFinal.contains("https://") && isNullFail) {
								String urlNew = url.replace("https://", "");
								requesLogin("http://", urlNew, uNName, pWWord, deviceTokenOTP, platform);
							} else if (!urlLoginFinal.contains("https://")){
								requesLogin("https://", url, uNName, pWWord, deviceTokenOTP, platform);
							}

						} else {
							
							urlCreateAccoutFlag = 0;
							
							// Any other failure code retries over HTTP only when the user typed an
							// https URL; otherwise the wrong URL message is shown.
							if (urlLoginFinal.contains("https://") && isNullFail) {
								String urlNew = url.replace("https://", "");
								requesLogin("http://", urlNew, uNName, pWWord, deviceTokenOTP, platform);
							} else {
								warningImage.visibleProperty().set(true);
								loginErrorLabel.setText(loginBundle.getString("login.fail.url"));
							}
						}
						showProcessBar(false);
					}
				}
			}
		};
		requestLogin.addListener(listChangeListenerOPT);
	}

	void initDiaLogOtp(LoginController loginController, int timeOut, String url, String uNName, String pWWord, String appid, String deviceTokenOTP) {

		// The dialog is built once and reused. Each call gives it a new OTPController, so the
		// timeout and credentials always belong to the current attempt.
		if (dialogOtp == null) {
			dialogOtp = new Dialog<View>(true);
			dialogOtp.setTitleText("Xác thực OTP");
			dialogOtp.setContent(new OTPController(loginController, timeOut, url, uNName, pWWord, appid, deviceTokenOTP));
		} else {
			dialogOtp.setContent(new OTPController(loginController, timeOut, url, uNName, pWWord, appid, deviceTokenOTP));
		}

		// showAndWait is queued with runLater, so this method returns at once instead of blocking
		// the response listener.
		javafx.application.Platform.runLater(() -> dialogOtp.showAndWait());
	}

	public void createButtonCancelDialogOTP(final Dialog<View> dialog) {
		// Each call adds another cancel button to the given dialog, which only hides it.
		Button cancelButton = new Button("Hủy");
		cancelButton.setOnAction(e -> {
			dialog.hide();
		});
		dialog.getButtons().add(cancelButton);
	}

	public void initializeOnShow() {
		// Runs on every showing: it refills the form and records the first view as the current
		// screen and the app as not exiting.
		loginView.setOnShown(e -> {
			loginButton.setDefaultButton(true);
			this.initLogin();
			// check flag show or hidden view login
			ServiceCache.setKeyValue("screenCurent", DocumentManager.FIRST_VIEW);
			ServiceCache.setKeyValue("IS_EXIT_APP", "FALSE");

		});
	}

	public void configVPNLabel(String AppID) {
		// The two listed application ids turn the label into a forgot password link. Every other
		// id keeps the VPN text, which opens the native VPN settings on mobile and does nothing on
		// desktop.
		switch (AppID) {
		case "com.dorrira.isostnmthcm":
		case "com.dorrira.vpdkddhcm":
			loginVPNConfigLabel.setText(loginBundle.getString("forgot_password"));
			loginVPNConfigLabel.setOnMouseReleased(e -> {
				e.consume();
				urlHost = ConnectUtil.url;
				HelpSwitchView.prepareEventGoToNext("forgotpassword");
			});
			break;
		default:
			if (!Platform.isDesktop()) {
				loginVPNConfigLabel.setOnMouseReleased(e -> {
					e.consume();
					Services.get(NativePlugin.class).ifPresent(s -> s.intentVPNSetting());
				});
			}
			break;
		}

	}
	
	public void addPushNotifyDevice(UserLogins userLogins, String url, String uNName, String pWWord, String deviceToken) {
		String sessionId = userLogins.getSessionId();

		String platform = "";
		// The server receives "android", "apple", or "" on desktop.
		if (Platform.isAndroid()) {
			platform = "android";
		} else if (Platform.isIOS()) {
			platform = "apple";
		}
		
		final ObservableList<Integer> result = userLogins
				.addPushNotifyDevice(url + "/sh-portlet/service-hub/add-push-notify-device", uNName, pWWord, sessionId, platform, deviceToken);

		
		listChangeListenerAddDeviceToken = new ListChangeListener<Integer>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends Integer> c) {

				// A first element of 1 means the server registered the token; any other value is
				// logged as a failure. The listener detaches after the first change, empty or not.
				if (!c.getList().isEmpty()) {
					if (c.getList().get(0) == 1) {
						System.out.println("com.dorrira: Add success with token = " + deviceToken);
					} else { // 0
						System.out.println("com.dorrira: Add failure with token = " + deviceToken);
					}
				}
				result.removeListener(this);
				
			}
		};
		result.addListener(listChangeListenerAddDeviceToken);
	}

	public void deletePushNotifyDevice(UserLogins userLogins, String url, String uNName, String pWWord, String sessionId, String deviceToken) {

		final ObservableList<Integer> result = userLogins
				.deletePushNotifyDevice(url + "/sh-portlet/service-hub/delete-push-notify-device", uNName, pWWord, sessionId, deviceToken);
		
		listChangeListenerDeleteDeviceToken = new ListChangeListener<Integer>() {
			@Override
			public void onChanged(ListChangeListener.Change<? extends Integer> c) {
				
				// Same result handling as the add call: 1 means the token was deleted, and the
				// listener detaches after one change.
				if (!c.getList().isEmpty()) {
					if (c.getList().get(0) == 1) {
						System.out.println("com.dorrira: delete success with token = " + deviceToken);
					} else { // 0
						System.out.println("com.dorrira: delete failure with token = " + deviceToken);
					}
				}
				result.removeListener(this);
			}
		};
		result.addListener(listChangeListenerDeleteDeviceToken);
	}

	public Dialog<View> getDialogOtp() {
		return dialogOtp;
	}

	public void setDialogOtp(Dialog<View> dialogOtp) {
		this.dialogOtp = dialogOtp;
	}

	// Custom Textfield Login IOS

	public void initCustomIOS() {
		// The login text field mode and input control removal apply only on iOS, while the
		// no-focus setting applies to the three fields on every platform.
		if (Platform.isIOS()) {
			TextFieldDetector.Lookup(loginFormVbox).settingTextField(ModeTextField.LOGIN);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(loginHostAddressTexField);
		ComponentCustomIOS.nofocusInputControl(loginUserNameTextField);
		ComponentCustomIOS.nofocusInputControl(loginPasswordTextField);
	}

	private String getToken() {
		// The token stored in the database wins; the cached devicToken value is the fallback, and
		// the result can still be null or empty.
		String tokenRes = DocumentManager.getTokenFromDB();
		if (tokenRes == null || tokenRes.isEmpty()) {
			tokenRes = ServiceCache.getValue("devicToken");
		}
		return tokenRes;
	}

	private String getDeviceTokenOTP(String AppId, String userName) {
		String randomDeviceTokenOTP;
		// The UUID is made on the first attempt and stored, so the device keeps the same suffix
		// across logins. For example, app id "a" and user "bob" give "a_bob_" followed by that
		// stored UUID.
		String deviceTokenOTP = ServiceCache.getValue("deviceTokenOTP");
		if(deviceTokenOTP != null && !deviceTokenOTP.isEmpty()){
			randomDeviceTokenOTP = deviceTokenOTP;
		} else {
			randomDeviceTokenOTP = UUID.randomUUID().toString();
			ServiceCache.setKeyValue("deviceTokenOTP", randomDeviceTokenOTP);
		}
		return AppId + "_" + userName + "_" + randomDeviceTokenOTP;
	}
}
