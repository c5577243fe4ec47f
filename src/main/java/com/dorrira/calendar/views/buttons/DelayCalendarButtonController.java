/*
 * Controller for a view where the user enters a delay number and content text, picks email or SMS
 * notification, and sends a delay request for the calendar whose id is in ServiceCache under
 * "calendarId". Each time the view is shown, the fields are cleared, the app bar gets a back
 * button and title, and a default number is fetched from the service and put in the number field.
 * The floating button sends the request; a result of 0 toasts success, toggles the shared calendar
 * reload flag and navigates back, and any other result toasts failure. Both service calls return
 * observable lists whose one-shot listeners handle the first change and then detach.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.calendar.model.NumberGenerateInfo;
import com.dorrira.calendar.views.main.CalendarHelpController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.NumberGenerateInfos;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * Controller for 'delaycalendar.fxml'.
 */
public class DelayCalendarButtonController {


	@FXML // fx:id="numberDelayTitleLabel"
	public Label numberDelayTitleLabel;

	@FXML // fx:id="attachFileLabel"
	public Label attachFileLabel;

	@FXML // fx:id="delayContentLabel"
	public Label delayContentLabel;

	@FXML // fx:id="notifyHBox"
	public HBox notifyHBox;

	public ResourceBundle calendarBundle;

	@FXML // fx:id="numberDelayTitleRequiedLabel"
	public Label numberDelayTitleRequiedLabel;

	@FXML // fx:id="nssAppBar"
	public AppBar nssAppBar;

	@FXML // fx:id="delayCalendarView"
	public View delayCalendarView;

	@FXML // fx:id="numberDelayTextField"
	public TextFieldVni numberDelayTextField;

	@FXML // fx:id="delayContentTextArea"
	public TextAreaVni delayContentTextArea;

	public SwitchLabelButton emailSw = ComponentUtils.createSwitch();

	public SwitchLabelButton smsSw = ComponentUtils.createSwitch();

	public NumberGenerateInfos generateInfos = new NumberGenerateInfos();

	public ObservableList<NumberGenerateInfo> generateInfoList;

	public Calendars calenesServices = new Calendars();

	public FloatingActionButton fab =  null;

	public ListChangeListener<NumberGenerateInfo> listChangeListenergenerateInfo = null;
	
	public ListChangeListener<Integer> listChangeListenerAction = null;
	
	/**
	 * Set only when the default-number request returns a non-empty list; initAction uses its
	 * value, pattern id and counter id when present.
	 */
	public NumberGenerateInfo generateInfo;
	
	/**
	 * Target passed to HelpSwitchView.prepareEventBack by the app bar back button; recomputed each
	 * time the view becomes visible.
	 */
	private String idBack = "";

	// Initialize your logic here: all @FXML variables will have been
	// injected
	public void initialize() {
		// initialComponent must run first because it loads calendarBundle, which the showing
		// listener, the fab, the labels and the switch captions all read.
		initialComponent();
		initialOnShowing();
		initialOnShown();
		initialEvent();
		initialShowingProperty();
		initalFabButton();
		initialI18N();
		initialSendNotifySMSAndEmail();
	
	}

	public void initialComponent() {
		calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar",
				DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(delayCalendarView);
		
		initCustomIOS();
		
		// Releasing the mouse anywhere on the view hides the on-screen keyboard; the event is
		// consumed so it goes no further.
		delayCalendarView.setOnMouseReleased(event -> {
			event.consume();
			ComponentUtils.hiddenKeyboard(delayCalendarView);
		});

	}

	public void initialOnShowing() {
		delayCalendarView.setOnShowing(event -> {
			// Runs before onShown, so the fields are emptied before initConfig may fill the number
			// field again.
			resetParam();
		});
	}

	public void initialOnShown() {
		delayCalendarView.setOnShown(event -> {
			initConfig();

		});
	}

	public void initialEvent() {
	}

	public void initialShowingProperty() {
		delayCalendarView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				
				// The default back target comes from the "checkActivity" cache entry.
				idBack = ServiceCache.getValue("checkActivity");
				
				// When the view was opened from "calendar_detail", that entry wins and is cleared
				// so it applies to this showing only.
				if (ServiceCache.getValue("BackCalendarButton") != null &&
						ServiceCache.getValue("BackCalendarButton").equals("calendar_detail")) {
					idBack = ServiceCache.getValue("BackCalendarButton");

					ServiceCache.setKeyValue("BackCalendarButton", "");

				}
				
				ComponentUtils.setVisibleAppBar();

				// organizar o AppBar
				nssAppBar.clear();

				// navigation icon
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					HelpSwitchView.prepareEventBack(idBack);
				}));

				// title
				nssAppBar.setTitleText(calendarBundle.getString("delay_title"));

			} 
		});
	}

	/**
	 * fab button
	 */
	public void initalFabButton() {
		fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
			initAction();
		});

		fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);

		fab.setText(calendarBundle.getString("save-and-notify"));
		fab.getStyleClass().add("fab-handle");

		// Attaches the button to this view so it appears only while the view is displayed.
		fab.showOn(delayCalendarView);
	}
	
	public void initialI18N(){
		numberDelayTitleLabel.setText(calendarBundle.getString("delay_numberdelayTitle"));
		delayContentLabel.setText(calendarBundle.getString("delay_contentdelay"));
		attachFileLabel.setText(calendarBundle.getString("delay_attachfile"));
	}
	
	public void initialSendNotifySMSAndEmail(){
		ComponentUtils.addSwitch(notifyHBox, emailSw, calendarBundle.getString("inspection_email"));
		ComponentUtils.addSwitch(notifyHBox, smsSw, calendarBundle.getString("inspection_sms"));
	}
	
	/**
	 * get default number
	 */
	public void initConfig() {

		// Nothing happens when there is no connection; the field keeps whatever the user typed or
		// stays empty.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, connected -> {

			if (connected) {
				generateInfoList = generateInfos.requestGetNumber(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
						+ "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030105",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

				listChangeListenergenerateInfo = new ListChangeListener<NumberGenerateInfo>() {

					@Override
					public void onChanged(Change<? extends NumberGenerateInfo> change) {

						// An empty reply leaves the field and generateInfo untouched.
						if (!generateInfoList.isEmpty()) {
							
							numberDelayTextField.setText(generateInfoList.get(0).getValue());
							generateInfo = generateInfoList.get(0);
							
						}
						// The listener detaches after the first change, so later updates to the
						// list do not overwrite user edits.
						generateInfoList.removeListener(listChangeListenergenerateInfo);
					}
				};
				generateInfoList.addListener(listChangeListenergenerateInfo);
			}
		});

	}

	/**
	 * call service
	 */
	public void initAction() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, connected -> {

			if (connected) {

				String value = numberDelayTextField.getText();
				
				// A null or empty number stops the send and shows the "calnumisempty" toast
				// instead.
				if(value != null && !value.equals("")){

					String nssCalendarIDString = ServiceCache.getValue("calendarId");

					// A missing calendar id is sent as 0.
					Long nssCalendarID = nssCalendarIDString != null?Long.parseLong(nssCalendarIDString):0L;
					ObservableList<Integer> observableListGluonConnect = calenesServices
							.delayCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
									+ "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030106", nssCalendarID,
									generateInfo != null ? generateInfo.getValue() : value,
									String.valueOf(delayContentTextArea.getText()),
									emailSw.isState(), smsSw.isState(), generateInfo != null ? generateInfo.getPatternId() : 0L,
									generateInfo != null ? generateInfo.getCounterId() : 0L, generateInfo != null ? generateInfo.getValue() : "",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

					listChangeListenerAction = new ListChangeListener<Integer>() {

						@Override
						public void onChanged(Change<? extends Integer> change) {

							if (!change.getList().isEmpty()) {
								Toast toast;
								// 0 in the first element is the only result treated as success.
								if (change.getList().get(0) == 0) {
									toast = new Toast(calendarBundle.getString("buttons_success"));
									// Flipping the flag rather than setting true guarantees a
									// change event on every success, so listeners reload even
									// after an earlier success.
									CalendarHelpController.simpleBooleanProperty_ReloadCalendar.set(!CalendarHelpController.simpleBooleanProperty_ReloadCalendar.getValue());
									HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
								} else {
									toast = new Toast(calendarBundle.getString("buttons_fail"));
								}
								toast.show();
							}
							// Removed whether or not the list had content, so each send gets
							// exactly one handled change.
							observableListGluonConnect.removeListener(listChangeListenerAction);
						}

					};
					observableListGluonConnect.addListener(listChangeListenerAction);
				
				}else {
					new Toast(calendarBundle.getString("calnumisempty")).show();
				}
					
			}
		});
	}

	@Deprecated
	public FXMLLoader getFXMLLoader() {
		final FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(DelayCalendarButtonController.class.getResource("delaycalendar.fxml"));
		return fxmlLoader;
	}

	@Deprecated
	public View getView() {
		View view;
		try {
			// If the FXML cannot be loaded, the stack trace is printed and an empty View is
			// returned instead of throwing.
			view = FXMLLoader.load(DelayCalendarButtonController.class.getResource("delaycalendar.fxml"));
		} catch (final IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	public void resetParam() {
		// The switches are reset too, so each showing starts with both notifications off.
		numberDelayTextField.clear();
		delayContentTextArea.clear();
		smsSw.setState(false);
		emailSw.setState(false);
	}
	
	public void initCustomIOS() {
		if(Platform.isIOS()){
			// Text detector setup and input-control removal happen on iOS only; the no-focus setup
			// below applies on every platform.
			TextAreaDetector.Lookup(delayCalendarView).settingTextArea(ModeTextField.TEXT_AREA);
			TextFieldDetector.Lookup(delayCalendarView).settingTextField(ModeTextField.LIGHT);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(numberDelayTextField);
		ComponentCustomIOS.nofocusInputControl(delayContentTextArea);
		
	}
}
