/*
 * Drives a JavaFX account-creation screen, loading an iOS or default FXML layout and wiring the
 * app bar, a save button and show/hide password toggles. Each time the view is shown it clears the
 * form and fetches a registration base URL, which it caches in ServiceCache under
 * "url_create_account". On save, the input is validated, the screen name is checked against the
 * cached URL, and if the server answers code -1, createAccount sends the registration. Each remote
 * call returns an ObservableList whose first element is the response, read by a one-shot
 * ListChangeListener that then removes itself. Validated values live in instance fields shared
 * between validation and createAccount, and a progress overlay disables the form while a request
 * is pending.
 */
package com.dorrira.userinfo.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeluserinfo.model.UserInfos;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.userinfo.model.UserInfoTemp;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.EmailUtil;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ScreenNameUtils;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class CreateAccountController {

	/**
	 * Used only to log a failed FXML load in getView.
	 */
	public static final Logger LOGGER = Logger.getLogger(CreateAccountController.class.getName());
	@FXML
	private VBox createAccountVBox;
	@FXML
	private View createAccountView;
	/**
	 * Stays null until initFab runs inside initialize; the hidden handler calls fabSave.hide(), so
	 * initComponent must run before the view can be hidden.
	 */
	public FloatingActionButton fabSave = null;
	@FXML
	public CheckBox loginPasswordCheckBox;
	@FXML
	private TextFieldVni firstNameTextField;
	@FXML
	private TextFieldVni pWWordTextField;
	@FXML
	private PasswordField pWWordPasswordField;
	@FXML
	private HBox pWWordComfirmHBox;
	@FXML
	private TextFieldVni pWWordComfirmTextField;
	@FXML
	private PasswordField pWWordComfirmPasswordField;
	@FXML
	private HBox pWWordHBox;
	@FXML
	private TextFieldVni emailTextField;
	@FXML
	private TextFieldVni screenNameTextField;
	/**
	 * One Toast is reused throughout: checkValidateInfoAccount only sets its message, and the
	 * caller decides when to show it.
	 */
	Toast toast = new Toast();
	ResourceBundle userInfoBundle = ResourceBundle.getBundle("com.dorrira.userinfo.views.userinfo",
			DocumentManager.VI_LOCALE);
	/**
	 * Service object whose methods return lists that the listeners expect to change after the call
	 * has returned.
	 */
	public UserInfos userInfos = new UserInfos();
	ListChangeListener<UserInfos> listChangeListenerCheckScreenNameExists;
	/**
	 * Values copied from the form by checkValidateInfoAccount and read later by createAccount,
	 * which also overwrites firstName when it splits the full name.
	 */
	private String firstName;
	private String lastName;
	private String middleName;
	private String email;
	private String screenName;
	private String pWWord;
	private String pWWordComfirm;
	@FXML
	private AppBar nssAppBar;
	private ListChangeListener<UserInfos> listChangeListenerCreateAccount;
	ListChangeListener<UserInfos> listChangeListenerGetURLCreateAccount;

	/**
	 * Tải giao diện ra màn hình Load các thành phần để tương tác với giao diện.
	 * 
	 */
	public View getView() {
		// If loading fails, an empty View is returned instead of null, so the caller always gets a
		// node.
		View view = null;
		try {
			if (Platform.isIOS()) {
				view = FXMLLoader.load(CreateAccountController.class.getResource("create_account_ios.fxml"));
			} else {
				view = FXMLLoader.load(CreateAccountController.class.getResource("create_account.fxml"));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			LOGGER.log(Level.FINE, "Connection failed layout create_account.xml");
			view = new View();
		}
		return view;
	}

	/**
	 * The order matters because initComponent creates fabSave before the hidden handler can use
	 * it, and the showing and shown handlers must be registered before the view is first
	 * displayed.
	 */
	public void initialize() {
		initializeShowTransition();
		initI18N();
		initShowingProperty();
		initializeOnShown();
		initComponent();
		initEvent();
		initialOnHidden();
	}

	public void initializeShowTransition() {
		TransitionUtils.setTransitionView(createAccountView);
	}

	public void initI18N() {

	}

	public void initShowingProperty() {
		// The app bar is shared, so it is cleared and rebuilt on every show, with the back arrow
		// sending navigation to LOGIN_VIEW_MAIN.
		createAccountView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventGoToNext("LOGIN_VIEW_MAIN");
				}));
				nssAppBar.setTitleText(userInfoBundle.getString("create_account"));
			}
		});
	}

	public void initializeOnShown() {
		// The URL is fetched again on every show, so the cached value is refreshed each time the
		// screen opens.
		createAccountView.setOnShown(event -> {
			resetView();
			initGetUrlCreateAccount();
		});
	}

	public void initComponent() {
		initFab();
		initBindValueScreenName();
		initBindVisiblePassword();
		initCustomIOS();
	}

	public void initialOnHidden() {
		createAccountView.setOnHidden(event -> {
			resetView();
			fabSave.hide();
		});
	}

	public void initCustomIOS() {
		if (Platform.isIOS()) {
			// Only the text-field styling lookup is limited to iOS; the nofocus calls below run on
			// every platform.
			TextFieldDetector.Lookup(createAccountView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(firstNameTextField);
		ComponentCustomIOS.nofocusInputControl(emailTextField);
		ComponentCustomIOS.nofocusInputControl(screenNameTextField);
		ComponentCustomIOS.nofocusInputControl(pWWordTextField);
		ComponentCustomIOS.nofocusInputControl(pWWordPasswordField);
		ComponentCustomIOS.nofocusInputControl(pWWordComfirmTextField);
		ComponentCustomIOS.nofocusInputControl(pWWordComfirmPasswordField);
	}

	private void resetView() {
		firstNameTextField.clear();
		emailTextField.clear();
		screenNameTextField.clear();
		pWWordTextField.clear();
		pWWordPasswordField.clear();
		pWWordComfirmTextField.clear();
		pWWordComfirmPasswordField.clear();
		// Unchecking the box switches the display back to the masked password fields through the
		// bindings made in initBindVisiblePassword.
		loginPasswordCheckBox.selectedProperty().set(false);
		// Also re-enables the form box in case the view changes while a request is still pending.
		dismissProgressBar();
	}

	private void initFab() {
		// Saving first validates and may start network calls, then hides the on-screen keyboard.
		fabSave = new FloatingActionButton(MaterialDesignIcon.SAVE.text, event -> {
			CheckScreenNameAndCreateAccount();
			ComponentUtils.hiddenKeyboard(createAccountVBox);
		});
		fabSave.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabSave.setText(userInfoBundle.getString("create_account"));
		fabSave.getStyleClass().add("fab-handle");
		fabSave.showOn(createAccountView);
	}

	private void initEvent() {
		// A tap released on the view background is consumed and closes the keyboard.
		createAccountView.setOnMouseReleased(e -> {
			e.consume();
			ComponentUtils.hiddenKeyboard(createAccountView);
		});
	}

	public void initBindVisiblePassword() {
		loginPasswordCheckBox.selectedProperty().set(false);
		// While the box is selected, the plain text fields are visible and managed; the password
		// fields below are bound to the negation, so only one field of each pair is shown and
		// takes layout space.
		pWWordTextField.managedProperty().bind(loginPasswordCheckBox.selectedProperty());
		pWWordTextField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty());
		pWWordComfirmTextField.managedProperty().bind(loginPasswordCheckBox.selectedProperty());
		pWWordComfirmTextField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty());
		pWWordPasswordField.managedProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		pWWordPasswordField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		pWWordComfirmPasswordField.managedProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		pWWordComfirmPasswordField.visibleProperty().bind(loginPasswordCheckBox.selectedProperty().not());
		// Bidirectional text binding keeps each pair in sync, so validation can read the
		// PasswordField whichever field the user typed into.
		pWWordTextField.textProperty().bindBidirectional(pWWordPasswordField.textProperty());
		pWWordComfirmTextField.textProperty().bindBidirectional(pWWordComfirmPasswordField.textProperty());
	}

	public void initBindValueScreenName() {

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, leaving that failure's message in
	 * the toast. For example, a non-empty name with an empty email sets empty_email_not_allow and
	 * returns false. Fields are assigned only as far as the checks get, so later fields may still
	 * hold earlier values.
	 */
	private boolean checkValidateInfoAccount() {
		boolean success = false;
		firstName = firstNameTextField.getText();
		if (firstName == null || firstName.isEmpty()) {
			toast.setMessage(userInfoBundle.getString("empty_fullname_not_allow"));
		} else {
			email = emailTextField.getText();
			if (email == null || email.isEmpty()) {
				toast.setMessage(userInfoBundle.getString("empty_email_not_allow"));
			} else {
				if (!EmailUtil.isValidEmail(email)) {
					toast.setMessage(userInfoBundle.getString("isvalidemail"));
				} else {
					screenName = screenNameTextField.getText();
					if (screenName == null || screenName.isEmpty()) {
						toast.setMessage(userInfoBundle.getString("empty_screen_name_not_allow"));
					} else {
						if (!ScreenNameUtils.isValidScreenName(screenName)) {
							toast.setMessage(userInfoBundle.getString("isvalid_screenname"));
						} else {
							pWWord = pWWordPasswordField.getText();
							if (pWWord == null || pWWord.isEmpty()) {
								toast.setMessage(userInfoBundle.getString("pass_empty"));
							} else {
								pWWordComfirm = pWWordComfirmPasswordField.getText();
								if (pWWordComfirm == null || pWWordComfirm.isEmpty()) {
									toast.setMessage(userInfoBundle.getString("confirm_pass_empty"));
								} else {
									// The comparison is exact and case-sensitive.
									if (!pWWord.equals(pWWordComfirm)) {
										toast.setMessage(userInfoBundle.getString("confirm_pass_incorrect"));
									} else {
										success = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return success;
	}

	public void initGetUrlCreateAccount() {
		// call api get url create account
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			// Without internet nothing is requested, and any previously cached URL is kept.
			if (internet) {
				ObservableList<UserInfos> observableList = userInfos.getUrlCreateAccount(
						ConnectUtil.url + "/sh-portlet/service-hub/get-url-register-user", ConnectUtil.uNNameDefault,
						ConnectUtil.pWWordDefault, "");
				listChangeListenerGetURLCreateAccount = new ListChangeListener<UserInfos>() {
					@Override
					public void onChanged(Change<? extends UserInfos> change) {
						// Only the first element is used, and a null data payload leaves the
						// cached URL unchanged.
						if (change.getList() != null && !change.getList().isEmpty()) {
							UserInfos userInfosTemp = change.getList().get(0);
							UserInfoTemp userInfoTemp = userInfosTemp.getData();
							if (userInfoTemp != null) {
								ServiceCache.setKeyValue("url_create_account", userInfoTemp.getUrl());
							}
						}
						// The listener removes itself after the first change, so only one response
						// is handled per request. It is removed even when the list is empty.
						observableList.removeListener(this);
					}
				};
				observableList.addListener(listChangeListenerGetURLCreateAccount);
			}
		});
	}

	/**
	 * A failed validation only shows the toast; otherwise, with internet available, the progress
	 * overlay is shown before the screen-name check begins.
	 */
	private void CheckScreenNameAndCreateAccount() {
		if (!checkValidateInfoAccount()) {
			toast.show();
		} else {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if (internet) {
					showProgressBar();
					// The value is written by initGetUrlCreateAccount; if that fetch has not
					// stored a URL yet, the user sees url_no_exists instead.
					String urlCreateAccout = ServiceCache.getValue("url_create_account");
					if (urlCreateAccout != null && !urlCreateAccout.isEmpty()) {
						ObservableList<UserInfos> observableList = userInfos.checkScreenNameExists(
								urlCreateAccout + "/sh-portlet/service-hub/check-user-exists",
								ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault, screenName, "");
						listChangeListenerCheckScreenNameExists = new ListChangeListener<UserInfos>() {
							@Override
							public void onChanged(Change<? extends UserInfos> change) {
								if (change.getList() != null && !change.getList().isEmpty()) {
									UserInfos userInfosTemp = change.getList().get(0);
									if (userInfosTemp != null) {
										int code = userInfosTemp.getCode();
										// A result of 1 means the screen name is taken, so the
										// overlay is dismissed here; on code -1, createAccount
										// dismisses it once registration answers.
										if (code == -1) {
											// du lieu co the them moi
											createAccount();
										} else if (code == 1) {
											toast.setMessage(userInfoBundle.getString("screename_exists"));
											toast.show();
											dismissProgressBar();
										}
									}
								}
								observableList.removeListener(this);
							}
						};
						observableList.addListener(listChangeListenerCheckScreenNameExists);
					} else {
						toast.setMessage(userInfoBundle.getString("url_no_exists"));
						toast.show();
						dismissProgressBar();
					}
				}
			});
		}
	}

	/**
	 * Tạo tài khoản
	 */
	final void createAccount() {
		// The full name is split on single spaces into last, middle and first parts. For example,
		// "A B C" gives last "A", middle "B" and first "C", and "A B" gives last "A" and first
		// "B".
		String[] arrName = firstName.split(" ");
		if (arrName.length == 1) {
			lastName = "";
			middleName = "";
			// đã lấy được firstName = giá trị rồi
		} else if (arrName.length == 2) {
			lastName = arrName[0];
			middleName = "";
			firstName = arrName[1];
		} else if (arrName.length == 3) {
			lastName = arrName[0];
			middleName = arrName[1];
			firstName = arrName[2];
		} else {
			// With four or more words, the first two become last and middle, and firstName is what
			// remains after removing those substrings. For example, "Ab Cd Ef Gh" becomes "  Ef
			// Gh", keeping the leading spaces.
			lastName = arrName[0];
			middleName = arrName[1];
			firstName = firstName.replace(lastName, "");
			firstName = firstName.replace(middleName, "");
		}
		// call api
		String urlCreateAccout = ServiceCache.getValue("url_create_account");
		// The URL is read from the cache again rather than passed in from the screen-name check.
		if (urlCreateAccout != null && !urlCreateAccout.isEmpty()) {
			ObservableList<UserInfos> observableList = userInfos.createAccount(
					urlCreateAccout + "/sh-portlet/service-hub/register-user", ConnectUtil.uNNameDefault,
					ConnectUtil.pWWordDefault, lastName, middleName, firstName, email, screenName, pWWord,
					pWWordComfirm, false, "");
			listChangeListenerCreateAccount = new ListChangeListener<UserInfos>() {
				@Override
				public void onChanged(Change<? extends UserInfos> change) {
					if (change.getList() != null && !change.getList().isEmpty()) {
						UserInfos userInfosTemp = change.getList().get(0);
						if (userInfosTemp != null) {
							int code = userInfosTemp.getCode();
							// Code 1 sets the success message and requests navigation to the login
							// view; any other code shows the server's message if it is non-empty,
							// or else the generic failure text.
							if (code == 1) {
								// make toast tao tai khon thanh cong
								toast.setMessage(userInfoBundle.getString("create_account_success"));
								// chuyen qua man hinh dang nhap
								HelpSwitchView.prepareEventGoToNext("LOGIN_VIEW_MAIN");
							} else {
								if (userInfosTemp.getMessage() != null && !userInfosTemp.getMessage().isEmpty()) {
									toast.setMessage(userInfosTemp.getMessage());
								} else {
									toast.setMessage(userInfoBundle.getString("create_account_fail"));
								}
							}
							toast.show();
							dismissProgressBar();
						}
					}
					observableList.removeListener(this);
				}
			};
			observableList.addListener(listChangeListenerCreateAccount);
		} else {
			toast.setMessage(userInfoBundle.getString("url_no_exists"));
			toast.show();
			dismissProgressBar();
		}
	}

	/**
	 * Quan tri du lieu Loading
	 */
	public LoadDataWaitController loadDataWaitController;

	/**
	 * Hien thi Progress Bar
	 */
	public void showProgressBar() {
		showProgressIndicator();
		createAccountVBox.setDisable(true);
	}

	/**
	 * Hien thi ProgressIndicator
	 */
	public void showProgressIndicator() {
		// The first call only constructs the controller with the view, while later calls call
		// show() on the existing one.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(createAccountView);
		} else {
			loadDataWaitController.show();
		}
	}

	/**
	 * Can run before any request has started, as resetView does, because hiddenProgressIndicator
	 * skips a null controller.
	 */
	public void dismissProgressBar() {
		hiddenProgressIndicator();
		createAccountVBox.setDisable(false);
	}

	public void hiddenProgressIndicator() {
		if (loadDataWaitController != null) {
			loadDataWaitController.hidden();
		}
	}

}
