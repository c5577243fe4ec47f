/*
 * Drives the screen for creating or editing a calendar meeting. It loads calendar types, places,
 * chairmen and participants from the service hub, keeps the user's choices in shared fields such
 * as calendarType, startTime, placeId, placeOther, chaiMainId and the participant lists, and posts
 * them as one register request. Remote lists come back as observable lists, so the follow-up work
 * for each request runs in a change listener on that list. initialize must run first because it
 * loads the bundle, the time controls and the type list. The floating save button calls
 * sendSubmit, and in edit mode initDataCalendarReponse first fills every field from a stored
 * calendar.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.Chip;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.layout.layer.SidePopupView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.calendar.model.ChaiMain;
import com.dorrira.calendar.model.LocationMeeting;
import com.dorrira.calendar.model.Participant;
import com.dorrira.calendar.model.ParticipantOrthrer;
import com.dorrira.calendar.model.ParticipantTemp;
import com.dorrira.calendar.model.TypeCalendar;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.CalendarResponse;
import com.dorrira.modelcalendar.model.CalendarResponses;
import com.dorrira.modelcalendar.model.ChaiMains;
import com.dorrira.modelcalendar.model.CreateCalendars;
import com.dorrira.modelcalendar.model.LocationMeetings;
import com.dorrira.modelcalendar.model.Participants;
import com.dorrira.modelcalendar.model.TypeCalendars;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Holds the FXML-injected nodes, the request helper objects and the form state that sendSubmit
 * finally reads; most fields are public so HelpDialogController and the cell controllers can read
 * and write them directly.
 */
public class CalendarCreateController {
	@FXML
	public GridPane attachFileGridPane;
	/**
	 * Loaded by initialBundle with DocumentManager.VI_LOCALE; every label, toast and time-type
	 * comparison reads from it, so it must be set before anything else in initialize.
	 */
	public ResourceBundle calendarBundle;
	@FXML
	public View calendarCreateView;
	@FXML
	public ScrollPane calendarScrollpane;
	@FXML
	public GridPane chaiMainGridPane;
	@FXML
	public Label chaiMainLabel;
	// Meeting date picker
	public NSSDatePicker dateDatePicker;
	@FXML
	public GridPane dateMettingGridPane;
	@FXML
	public VBox datePickerVBox;
	@FXML
	public VBox groupcreateCalendar;

	/**
	 * Built in initialize with this controller and the bundle; it creates the dialog contents and
	 * calls back into setTextLocationMeeting, setTextChaiMain and the participant lists.
	 */
	public HelpDialogController helpDialogController;
	/**
	 * Duration hours, read into durationHour by sendSubmit; configTimeChoose enables it only for
	 * time type 0.
	 */
	@FXML
	public Button hoursButton;
	/**
	 * Start hour of the meeting; changes to its text recompute startTime through the listener
	 * added in initChooseTimeGridPane.
	 */
	@FXML
	public Button hoursButton1;
	@FXML
	public Label hoursLabel;
	/**
	 * Created lazily by the first showProcessBar call and reused afterwards.
	 */
	public LoadDataWaitController loadDataWaitController;
	@FXML
	public GridPane locationMeetingGridPane;
	@FXML
	public Label locationMeetingLabel;
	/**
	 * Duration minutes, read into durationMinute by sendSubmit and enabled only for time type 0.
	 */
	@FXML
	public Button minuteButton;
	/**
	 * Start minute of the meeting; like hoursButton1, its text feeds startTime.
	 */
	@FXML
	public Button minuteButton1;
	@FXML
	public Label minuteLabel;
	@FXML
	public AppBar nssAppBar;
	/**
	 * Replaced on each autoCompleteChaiMain call, so it always holds the latest chairman search
	 * result.
	 */
	public ObservableList<ChaiMain> obsChaiMain;
	public ObservableList<CreateCalendars> obsCreateCalendars;
	// Data
	public ObservableList<LocationMeeting> obsLocationCalendar;
	/**
	 * Filled for department lookups (type 1); autoCompleteParticipantsDepartmentGroup assigns its
	 * result here for any type, including 3.
	 */
	public ObservableList<Participant> obsParticipantsDepartment;
	public ObservableList<Participant> obsParticipantsGroup;

	/**
	 * Person lookups come back as ChaiMain entries from requestParticipantsType2, hence the
	 * element type.
	 */
	public ObservableList<ChaiMain> obsParticipantsPerson;
	public ObservableList<TypeCalendar> obsTypeCalendar;

	@FXML
	public VBox otherLocationMeetingVBox;
	@FXML
	public GridPane participantsGridPane;
	@FXML
	public GridPane participantsOrtherGridPane;
	@FXML
	public FlowPane participantsOtherVBox;
	@FXML
	public VBox participantsVBox;
	/**
	 * Stays null until the view is first shown (createFabResigter); the dialog openers call hide()
	 * on it and their close handlers call show().
	 */
	public FloatingActionButton registerCalendarFAB;
	@FXML
	public HBox sendNotifyHBox;
	@FXML
	public Button timeChoiceBox;
	@FXML
	public VBox timeChoiceVBox;
	@FXML
	public Label timeDetailMettingLabel;
	public SidePopupView timeMeetPopup;
	@FXML
	public TextFieldVni titleCalendarTextField;
	@FXML
	public VBox titleCalendarVBox;
	@FXML
	public ListView<TypeCalendar> typeCalendarListView;
	/**
	 * Each duration and start-time button has its own popup combobox; the "1" suffix marks the
	 * start-time pair.
	 */
	private NSSComboBox hoursComboBox = new NSSComboBox();
	private NSSComboBox minuteComboBox = new NSSComboBox();
	private NSSComboBox hoursComboBox1 = new NSSComboBox();
	private NSSComboBox minuteComboBox1 = new NSSComboBox();
	/**
	 * Label of the time type being prefilled in edit mode; setting it on timeChoiceBox drives the
	 * time-type listener.
	 */
	String typeTime = "";

	// Request
	public TypeCalendars typeCalendars = new TypeCalendars();
	/**
	 * Request helper objects; each returns an observable list that changes once its response
	 * arrives.
	 */
	public LocationMeetings locationMeetings = new LocationMeetings();
	public ChaiMains chaiMains = new ChaiMains();
	public Participants participants = new Participants();
	public CreateCalendars createCalendars = new CreateCalendars();
	// data for submit
	// Participant Choice
	public ObservableList<ParticipantTemp> obsParticipantsSelectTemp = FXCollections.observableArrayList();
	/**
	 * Free-form participants; the listener from initParticipantsOrtherFlowPane rebuilds the names
	 * and chips on every change.
	 */
	public ObservableList<ParticipantOrthrer> obsParticipantsOrther = FXCollections.observableArrayList();
	// Participant names shown as chips
	public ObservableList<String> obsParticipant = FXCollections.observableArrayList();
	/**
	 * Names of the free-form participants, kept index for index with obsParticipantsOrther so a
	 * chip index deletes the right entry in both.
	 */
	public ObservableList<String> obsParticipantOther = FXCollections.observableArrayList();
	/**
	 * Time type sent to the server: 0 detail, 1 morning, 2 afternoon, 3 all day, as mapped in the
	 * timeChoiceBox listener.
	 */
	public int timeTypeTemp = 0;
	// Dialog
	public Dialog<View> timeMettingDiaLog = new Dialog<>();
	/**
	 * Each dialog is built on its first opening and reused later; these flags record whether that
	 * build has happened.
	 */
	public boolean isTimeMettingDiaLog = false;
	public Dialog<View> locationMettingDiaLog = new Dialog<>(true);
	public boolean isLocationMettingDiaLog = false;
	public Dialog<View> chaiMainDiaLog = new Dialog<>(true);
	public boolean isChaiMainDiaLog = false;
	public Dialog<View> participantsDiaLog = new Dialog<>(true);
	public boolean isParticipantsDiaLog = false;
	public Dialog<View> participantsOrhterDiaLog = new Dialog<>(true);
	public boolean isParticipantsOrhterDiaLog = false;
	// Button save select in participant other
	public Button saveInParticipantsOtherButton = new Button();
	// Data for submit server
	public CalendarResponses calendarResponses = new CalendarResponses();
	/**
	 * An empty string means no type is chosen; otherwise it must parse as an integer, since
	 * participant requests and sendSubmit parse it.
	 */
	public String calendarType = "";
	public String title = "";
	/**
	 * Start of the meeting in epoch milliseconds; 0 makes isSubmit reject the form.
	 */
	public long startTime = 0;
	/**
	 * 0 means no listed place; a non-empty placeOther then stands in for it.
	 */
	public long placeId = 0;
	public long chaiMainId = 0;
	public int durationHour = 0;
	public int durationMinute = 0;
	public boolean sendEmail = false;
	public boolean sendSMS = false;
	/**
	 * 0 for a new calendar; set to the edited calendar's id by initDataCalendarReponse and passed
	 * to the register request.
	 */
	public long calendarId = 0;
	public String placeOther = "";
	public SwitchLabelButton emailSw = ComponentUtils.createSwitch();
	public SwitchLabelButton smsSw = ComponentUtils.createSwitch();
	/**
	 * Lets initDataCalendarReponse apply the server's answer only once, even if its list changes
	 * again.
	 */
	boolean isProcessing = true;
	/**
	 * Popup combobox behind timeChoiceBox; initialOnHidden closes its popup when the view is
	 * hidden.
	 */
	public NSSComboBox nssComboBox = new NSSComboBox();
	/**
	 * Copied from DocumentManager.IS_REGISTER_CALENDAR just before that flag is cleared, so it
	 * remembers that this session is an edit.
	 */
	public boolean isEdit = false;

	/**
	 * Order matters: the bundle and HelpDialogController come first, initComboboxTimeChoose
	 * creates the date picker and the start-time listeners before initHoursComboBox sets the start
	 * hour, so that setText already recomputes startTime.
	 */
	public void initialize() {
		initialBundle();
		this.helpDialogController = new HelpDialogController(this, calendarBundle);

		// The save button and the grid click handlers are attached only when the view is shown,
		// not here.
		initialOnShown();
		initialShowingProperty();
		// combobox choose time
		initComboboxTimeChoose();
		// Type Calendar
		requestTypeCalendar();
		// Listeners that turn the participant lists into chips must exist before an edit prefill
		// adds participants.
		initParticipantsFlowPane();
		initParticipantsOrtherFlowPane();
		initialComponent();
		initialOnHidden();
		initHoursComboBox();
		initMinuteComboBox();
	}

	public void initialBundle() {
		// The bundle is looked up under the main calendar package, so this view shares its keys
		// with the main calendar screen.
		this.calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
	}

	public void initialOnShown() {
		// Runs on every show: the FAB is created once and shown again later, and initAction
		// replaces the same mouse handlers each time.
		this.calendarCreateView.setOnShown((event) -> {
			createFabResigter();
			initAction();
		});
	}

	public void initialShowingProperty() {
		// Rebuilds the app bar each time the view starts showing, because the app bar is shared
		// with other views.
		this.calendarCreateView.showingProperty().addListener((value, Oldvalue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				this.nssAppBar.clear();
				this.nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button((action) -> {
					// Back navigation goes to the tree item stored under
					// "navigation_choice_treeitem" in the service cache.
					HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
				}));
				// The cache holds a bundle key, not the title text; the same screen can show a
				// create or an edit title this way.
				String cre_title = ServiceCache.getValue("cre_title");
				this.nssAppBar.setTitleText(this.calendarBundle.getString(cre_title));
				// Clearing first stops each showing from adding another pair of email and SMS
				// switches; the switch objects themselves are kept, so their state survives.
				this.sendNotifyHBox.getChildren().clear();
				ComponentUtils.addSwitch(sendNotifyHBox, emailSw, this.calendarBundle.getString("delay_email"));
				ComponentUtils.addSwitch(sendNotifyHBox, smsSw, this.calendarBundle.getString("delay_sms"));
			}
		});
	}

	public void initialComponent() {
		TransitionUtils.setTransitionView(this.calendarCreateView);
		new ScrollListener(this.calendarCreateView);
		// The custom skin replaces the default ScrollPane skin before initCustomIOS looks up the
		// text fields in the view.
		this.calendarScrollpane.setSkin(new NSSScrollPaneSkin(this.calendarScrollpane));
		initCustomIOS();
		ComponentUtils.addNavGesture(calendarCreateView);
	}

	public void initialOnHidden() {
		// Closes the time-type popup and hides the save button so neither stays over the next
		// view.
		this.calendarCreateView.setOnHidden((event) -> {
			this.nssComboBox.hiddenCombobox();
			// The FAB may still be null if the view is hidden before it was ever shown.
			if (this.registerCalendarFAB != null) {
				this.registerCalendarFAB.hide();
			}
		});
	}

	/**
	 * Loads calendar_create.fxml on its own; an IOException yields an empty View instead of an
	 * exception.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(CalendarCreateController.class.getResource("calendar_create.fxml"));
		} catch (IOException e) {
			view = new View();
		}
		return view;
	}

	/**
	 * Fills both hour pickers with 0 to 23; the duration hour starts at "0" and the start hour at
	 * the current hour of the day.
	 */
	public void initHoursComboBox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		for (int i = 0; i < 24; i++) {
			values.add(new ComboBoxData(String.valueOf(i), String.valueOf(i)));
		}
		this.hoursComboBox.initComboBox(this.hoursButton, values);
		// The same values list backs both comboboxes.
		this.hoursComboBox1.initComboBox(this.hoursButton1, values);
		this.hoursButton.setText("0");
		// Setting this text fires the start-time listener, so startTime is recomputed with the
		// current hour.
		this.hoursButton1.setText(String.valueOf(LocalTime.now().getHour()));
	}

	public void initMinuteComboBox() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		// Steps of 5 give 12 choices, 0 through 55; an edit prefill may still set a minute that is
		// not in this list.
		for (int i = 0; i < 60; i += 5) {
			values.add(new ComboBoxData(String.valueOf(i), String.valueOf(i)));
		}
		this.minuteComboBox.initComboBox(this.minuteButton, values);
		this.minuteComboBox1.initComboBox(this.minuteButton1, values);
		// The duration minute and the start minute both start at 0.
		this.minuteButton.setText("0");
		this.minuteButton1.setText("0");
	}

	// request calendar list view
	public void requestTypeCalendar() {
		// Request
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			// Without a connection nothing is requested and the type list stays empty.
			if (internet) {
				// Index 0 of the account list is the base URL the service path is appended to;
				// indexes 1 to 3 are passed on to the request unchanged.
				this.obsTypeCalendar = this.typeCalendars.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030107", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				// Runs when the response fills the list; it assumes at least one type, because
				// get(0) is read at once.
				this.obsTypeCalendar.addListener((ListChangeListener.Change<? extends TypeCalendar> c) -> {
					// Set item the first for list view
					this.obsTypeCalendar.get(0).setIsSelect(true);
					// The first type is preselected and calendarType is set to the literal "1",
					// not read from that item.
					calendarType = "1";
					this.typeCalendarListView.setItems(obsTypeCalendar);
					// Setting the cell factory makes the ListView build new cells, so the
					// selection flags are drawn again.
					this.typeCalendarListView.setCellFactory((view) -> {
						return new CellTypeCalendarController(this, this.calendarBundle);
					});
					// init edit
					if (DocumentManager.IS_REGISTER_CALENDAR) {
						// An empty CALENDAR_ID_EDIT entry gives id 0; a non-numeric one would
						// throw NumberFormatException from parseLong.
						long calendarIdLocal = ServiceCache.getValue("CALENDAR_ID_EDIT").isEmpty() ? 0 : Long.parseLong(ServiceCache.getValue("CALENDAR_ID_EDIT"));
						initDataCalendarReponse(calendarIdLocal);
						// Hides a wait bar that is already showing; initDataCalendarReponse shows
						// it again when its own request starts.
						dismissProcessBar();
					} else {
						// In create mode the save button appears once the types are loaded; in
						// edit mode it appears after the prefill.
						if (this.registerCalendarFAB != null) {
							this.registerCalendarFAB.show();
						}
					}
				});
			}
		});
	}

	// Click on item cell type calendar
	public void onClickItemTypeCalendar(boolean isboolean, String type) {
		// Handles a tap on a type cell: every type is first unselected, then isboolean decides
		// whether the tapped type is selected or the choice is cleared.
		int i;
		for (i = 0; i < this.obsTypeCalendar.size(); i++) {
			this.obsTypeCalendar.get(i).setIsSelect(false);
		}
		if (isboolean == false) {
			this.typeCalendarListView.setCellFactory((view) -> {
				return new CellTypeCalendarController(this, this.calendarBundle);
			});
			// Clearing the choice empties calendarType, which makes isSubmit and the participant
			// dialog refuse to go on until a type is chosen again.
			calendarType = "";
		} else {
			// Set boolean selected
			for (i = 0; i < this.obsTypeCalendar.size(); i++) {
				// Every item whose type matches is marked; if several match, calendarType ends
				// with the last one.
				if (type.equals(this.obsTypeCalendar.get(i).getType())) {
					this.obsTypeCalendar.get(i).setIsSelect(true);
					calendarType = this.obsTypeCalendar.get(i).getType();
				}
			}
			// The cells are rebuilt so the new selection flags show.
			this.typeCalendarListView.setCellFactory((view) -> {
				return new CellTypeCalendarController(this, this.calendarBundle);
			});
		}
	}

	public void initComboboxTimeChoose() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		// Combobox values "1" to "4" belong to the entries; the first (detail time) starts
		// checked.
		ComboBoxData comboBoxData = new ComboBoxData(this.calendarBundle.getString("move_timedetail"), "1");
		comboBoxData.setCheck(true);
		values.add(comboBoxData);
		values.add(new ComboBoxData(this.calendarBundle.getString("move_morning"), "2"));
		values.add(new ComboBoxData(this.calendarBundle.getString("move_afternoon"), "3"));
		values.add(new ComboBoxData(this.calendarBundle.getString("move_alldate"), "4"));
		this.timeChoiceBox.prefWidthProperty().bind(this.timeChoiceVBox.widthProperty());
		this.nssComboBox.initComboBox(this.timeChoiceBox, values);
		// The listener maps the shown label back to timeTypeTemp by comparing it with the bundle
		// strings, because the button only holds text.
		this.timeChoiceBox.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> o, String oldValue, String newValue) {
				// Example: picking the morning label sets timeTypeTemp to 1, and
				// configTimeChoose(1) then disables both duration buttons.
				if (newValue.equals(CalendarCreateController.this.calendarBundle.getString("move_timedetail"))) {
					CalendarCreateController.this.timeTypeTemp = 0;
				} else if (newValue.equals(CalendarCreateController.this.calendarBundle.getString("move_morning"))) {
					CalendarCreateController.this.timeTypeTemp = 1;
				} else if (newValue.equals(CalendarCreateController.this.calendarBundle.getString("move_afternoon"))) {
					CalendarCreateController.this.timeTypeTemp = 2;
				} else if (newValue.equals(CalendarCreateController.this.calendarBundle.getString("move_alldate"))) {
					CalendarCreateController.this.timeTypeTemp = 3;
				}
				// A label that matches none of the four keeps the previous timeTypeTemp.
				CalendarCreateController.this.configTimeChoose(CalendarCreateController.this.timeTypeTemp);
			}
		});
		// The date picker and the start-time listeners are built here, after the time-type
		// combobox.
		initChooseTimeGridPane();
	}

	// Cấu hình time type
	public void configTimeChoose(int type) {
		// Only type 0 (detail time) enables the duration hour and minute; the other types disable
		// them but keep their text, which sendSubmit still reads.
		if (type == 0) {
			this.hoursButton.setDisable(false);
			this.minuteButton.setDisable(false);
		} else {
			this.hoursButton.setDisable(true);
			this.minuteButton.setDisable(true);
		}
	}

	// add action to all gridpane
	public void initAction() {
		// The date row only consumes the release, since the date picker inside it handles its own
		// clicks.
		this.dateMettingGridPane.setOnMouseReleased((MouseEvent e) -> {
			e.consume();
		});
		this.locationMeetingGridPane.setOnMouseReleased((MouseEvent e) -> {
			createLocationMettingDiaLog();
			e.consume();
		});
		this.chaiMainGridPane.setOnMouseReleased((MouseEvent e) -> {
			createChaiMainDiaLog();
			e.consume();
		});
		this.participantsGridPane.setOnMouseReleased((MouseEvent e) -> {
			createParticipantsDepartmentDiaLog();
			e.consume();
		});
		this.participantsOrtherGridPane.setOnMouseReleased((MouseEvent e) -> {
			createParticipantsOrtherDiaLog();
			e.consume();
		});
		this.attachFileGridPane.setOnMouseReleased((MouseEvent e) -> {
			// Asks the native plugin to open a file picker when one is present; the picked file is
			// not handled in this method.
			Services.get(NativePlugin.class).ifPresent(service -> {
				service.pickFile();
			});
			e.consume();
		});
	}

	/**
	 * Hides the save button and disables the view, then opens the time dialog, building its
	 * content on the first call only.
	 */
	public void createTimeMettingDiaLog() {
		this.registerCalendarFAB.hide();
		calendarCreateView.setDisable(true);
		// If by first click
		if (this.isTimeMettingDiaLog == false) {
			GridPane chooseDateMettingView = helpDialogController.createChooseTimeDialog();
			this.timeMettingDiaLog.setContent(chooseDateMettingView);
			this.isTimeMettingDiaLog = true;
			this.timeMettingDiaLog.setAutoHide(false);
			this.timeMettingDiaLog.setOnCloseRequest(
					(LifecycleEvent event) -> {
						this.registerCalendarFAB.show();
					}
			);
			// showAndWait runs after the current event handler returns.
			Platform.runLater(() -> this.timeMettingDiaLog.showAndWait());
		} else {
			Platform.runLater(() -> this.timeMettingDiaLog.showAndWait());
		}
	}

	// Computes the meeting start time from the date and the chosen hour and minute
	public void subitTimeMettingDiaLog(long longTimeStartMetting, String hours, String minute) {
		// An empty hour or minute text counts as 0; non-numeric text would throw
		// NumberFormatException.
		int hr = Integer.valueOf(hours.equals("") ? "0" : hours);
		int min = Integer.valueOf(minute.equals("") ? "0" : minute);
		// Adds the start time of day to the date value; example: hours "9" and minute "30" add
		// 9*3600000 + 30*60000 = 34200000 ms. With hours at most 23 the int products stay within
		// range.
		this.startTime = longTimeStartMetting + hr * 3600000 + min * 60000;
	}

	/**
	 * The first call loads all places (empty keyword) and builds the dialog when the list arrives;
	 * later calls reopen the same dialog.
	 */
	public void createLocationMettingDiaLog() {
		this.registerCalendarFAB.hide();
		// If by first click
		if (this.isLocationMettingDiaLog == false) {
			showProcessBar();
			// An empty keyword with -1, -1 is the same request autoCompleteLocalMeeting sends with
			// a search word.
			this.obsLocationCalendar = this.locationMeetings.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030108", "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
			this.obsLocationCalendar.addListener((ListChangeListener.Change<? extends LocationMeeting> c) -> {
				// If no place comes back, no dialog is built and the flag stays false, so the next
				// tap requests again.
				if (!this.obsLocationCalendar.isEmpty()) {
					View locationMeetingView = this.helpDialogController.createLocationMeeting(this.obsLocationCalendar);
					this.locationMettingDiaLog.setContent(locationMeetingView);
					this.locationMettingDiaLog.setTitleText(this.calendarBundle.getString("cre_place"));
					this.locationMettingDiaLog.setOnCloseRequest((LifecycleEvent event) -> this.registerCalendarFAB.show());
					this.isLocationMettingDiaLog = true;
					// The finish button is created only while the dialog is first built, so the
					// dialog holds one of it.
					Button saveOtherLocationButton = new Button(this.calendarBundle.getString("cre_finish"));
					saveOtherLocationButton.setOnMouseReleased((MouseEvent e) -> {
						// text area in location
						if (!this.helpDialogController.getTextAreaVniOtherLocation().getText().isEmpty()) {
							this.placeOther = this.helpDialogController.getTextAreaVniOtherLocation().getText();
							setTextLocationMeeting(this.placeOther, 0);
						}
						// The dialog is closed even when nothing was typed, which keeps the
						// earlier place.
						this.locationMettingDiaLog.hide();
						e.consume();
					});
					this.locationMettingDiaLog.getButtons().add(saveOtherLocationButton);
					Platform.runLater(() -> this.locationMettingDiaLog.showAndWait());
				}

			});

		} else {
			Platform.runLater(() -> this.locationMettingDiaLog.showAndWait());
		}

	}

	/**
	 * Returns a new list for each keyword; it does not replace obsLocationCalendar.
	 */
	public ObservableList<LocationMeeting> autoCompleteLocalMeeting(String keyWord) {
		ObservableList<LocationMeeting> listTemp;
		listTemp = this.locationMeetings.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030108", keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		return listTemp;
	}

	/**
	 * Stores the place id (0 for a free-text place), shows the name in the form and closes the
	 * place dialog; it is also used during edit prefill.
	 */
	public void setTextLocationMeeting(String text,long placeId) {
		this.placeId=placeId;
		this.locationMeetingLabel.setVisible(true);
		this.locationMeetingLabel.setText(text);
		// close dialog
		this.locationMettingDiaLog.hide();
	}

	/**
	 * Same lazy pattern as the place dialog, but only after a connection check: the first call
	 * requests all chairmen and later calls reopen the built dialog.
	 */
	public void createChaiMainDiaLog() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				this.registerCalendarFAB.hide();
				if (this.isChaiMainDiaLog == false) {
					// Closing the dialog by any means brings the save button back.
					this.chaiMainDiaLog.setOnCloseRequest((LifecycleEvent event) -> this.registerCalendarFAB.show());
					this.obsChaiMain = this.chaiMains.requestChaiMain(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030109", "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					this.obsChaiMain.addListener((ListChangeListener.Change<? extends ChaiMain> c) -> {
						if (!this.obsChaiMain.isEmpty()) {
							VBox chaiMainVBox = this.helpDialogController.createChaiMainVBox(this.obsChaiMain);
							this.chaiMainDiaLog.setContent(chaiMainVBox);
							this.chaiMainDiaLog.setTitleText(this.calendarBundle.getString("cre_chaiain"));
							this.isChaiMainDiaLog = true;
							Platform.runLater(() -> this.chaiMainDiaLog.showAndWait());
						} else {
							// An empty answer only shows a toast; the flag stays false, so the
							// next tap requests again.
							new Toast(this.calendarBundle.getString("cre_nodata")).show();
						}

					});
				} else {
					Platform.runLater(() -> this.chaiMainDiaLog.showAndWait());
				}
			}
		});
	}

	public ObservableList<ChaiMain> autoCompleteChaiMain(String keyWord) {
		ObservableList<ChaiMain> list;
		ObservableList<ChaiMain> listTemp;
		list = this.chaiMains.requestChaiMain(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030109", keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		// The search result replaces obsChaiMain, so later readers of obsChaiMain see the filtered
		// list.
		this.obsChaiMain = list;
		listTemp = list;
		return listTemp;
	}

	/**
	 * Stores the chosen chairman's id for the register request, shows the name and closes the
	 * chairman dialog.
	 */
	public void setTextChaiMain(String text,long chaiMainId) {
		this.chaiMainId=chaiMainId;
		this.chaiMainLabel.setVisible(true);
		this.chaiMainLabel.setText(text);
		// close dialog
		this.chaiMainDiaLog.hide();
	}

	public void createParticipantsDepartmentDiaLog() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				// A type is required because the participant requests pass
				// Integer.valueOf(calendarType), which would throw on an empty string.
				if (this.calendarType.isEmpty()) {
					new Toast(this.calendarBundle.getString("cre_errortypecalendar")).show();
					return;
				}
				this.registerCalendarFAB.hide();
				// If by first click
				if (this.isParticipantsDiaLog == false) {
					this.participantsDiaLog.setOnCloseRequest((LifecycleEvent event) -> this.registerCalendarFAB.show());
					showProcessBar();
					// Type 1 with an empty keyword loads all departments for the chosen calendar
					// type.
					setObsParticipantsDepartment(this.participants.requestParticipantsType13(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030110", 1, Integer.valueOf(this.calendarType), "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)));
					// The wait bar is dismissed once the department list changes, before the
					// dialog is built.
					getObsParticipantsDepartment().addListener(new ListChangeListener<Participant>() {
						@Override
						public void onChanged(final ListChangeListener.Change<? extends Participant> c) {
							// hidden processbar
							dismissProcessBar();
							new CalendarCreateController$2(CalendarCreateController.this).onChanged(c);
						}
					});
				} else {
					// On reopening, every list is loaded again with the current calendar type,
					// which may have changed since the first opening.
					loadDataHelpDialogController();
					Platform.runLater(() -> this.participantsDiaLog.showAndWait());
				}
			}
		});
	}

	/**
	 * Copies the current selection into the dialog's own temp list, then reloads departments,
	 * persons and groups with empty keywords and puts them into the dialog's list views.
	 */
	public void loadDataHelpDialogController() {
		// clear first
		this.helpDialogController.getObsParticipantsSelectTempDiaLog().clear();
		// Add out select temp
		this.helpDialogController.getObsParticipantsSelectTempDiaLog().addAll(this.getObsParticipantsSelectTemp());
		// department
		this.obsParticipantsDepartment.clear();
		// The old list is cleared before the field points at the new request result.
		this.obsParticipantsDepartment = autoCompleteParticipantsDepartmentGroup(1, "");
		this.helpDialogController.departmentListView.setItems(getObsParticipantsDepartment());
		// person
		this.obsParticipantsPerson.clear();
		// Person lookups use type 2 and come back through requestParticipantsType2.
		this.obsParticipantsPerson = autoCompleteParticipantsPerson(2, "");
		this.helpDialogController.personListView.setItems(getObsParticipantsPerson());
		// Group
		this.obsParticipantsGroup.clear();
		// Group lookups use type 3 through the same method as departments.
		this.obsParticipantsGroup = autoCompleteParticipantsDepartmentGroup(3, "");
		this.helpDialogController.groupListView.setItems(getObsParticipantsGroup());

	}

	/**
	 * Serves both department (type 1) and group (type 3) searches; the result is also stored in
	 * obsParticipantsDepartment before being returned.
	 */
	public ObservableList<Participant> autoCompleteParticipantsDepartmentGroup(int type, String keyWord) {
		this.obsParticipantsDepartment = this.participants.requestParticipantsType13(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030110", type, Integer.valueOf(this.calendarType), keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		return this.obsParticipantsDepartment;
	}

	public ObservableList<ChaiMain> autoCompleteParticipantsPerson(int type, String keyWord) {
		ObservableList<ChaiMain> list;
		// calendarType must be numeric here, as in the department lookup.
		list = this.participants.requestParticipantsType2(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030110", type, Integer.valueOf(this.calendarType), keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
		this.obsParticipantsPerson = list;
		return this.obsParticipantsPerson;
	}


	

	// Checks whether a participant with the given id is already selected
	public boolean equalsListSelected(ObservableList<ParticipantTemp> list, long id) {
		// Linear scan by id; an empty list gives false.
		for (int i = 0; i < list.size(); i++) {
			if (id == list.get(i).getId()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Removes only the first entry with this id; if none matches, the list is unchanged.
	 */
	public void removeIndexListSelected(ObservableList<ParticipantTemp> list, long id) {
		for (int i = 0; i < list.size(); i++) {
			if (id == list.get(i).getId()) {
				list.remove(i);
				return;
			}

		}
	}

	/**
	 * Matching is by name, so with two selected participants of the same name only the first is
	 * removed.
	 */
	public void removeIndexListSelectedByName(String name) {
		for (int i = 0; i < getObsParticipantsSelectTemp().size(); i++) {
			if (name.equals(getObsParticipantsSelectTemp().get(i).getName())) {
				getObsParticipantsSelectTemp().remove(i);
				return;
			}

		}
	}
	
	// Action when submit data to server
	public boolean isSubmit() {
		// Checks in a fixed order (type, title, start time, place) and shows only the first
		// failing message; the chairman and the participants are not checked.
		Toast toast = new Toast();
		boolean valid = true;
		if (!this.calendarType.isEmpty()) {
			if (!this.titleCalendarTextField.getText().isEmpty()) {
				if (this.startTime != 0) {
					// A place counts as given if either a listed place id or free text is present.
					if (this.placeId == 0 && this.placeOther.isEmpty() ) {
						toast.setMessage(this.calendarBundle.getString("cre_errorplace"));
						toast.show();
						valid = false;
					}
				} else {
					toast.setMessage(this.calendarBundle.getString("cre_errortimemeeting"));
					toast.show();
					valid = false;
				}
			} else {
				toast.setMessage(this.calendarBundle.getString("cre_errortitle"));
				toast.show();
				valid = false;
			}
		} else {
			toast.setMessage(this.calendarBundle.getString("cre_errortypecalendar"));
			toast.show();
			valid = false;
		}
		// false means a toast was already shown.
		return valid;
	}

	/**
	 * Reads the form into the request fields, recomputes startTime from the date picker and the
	 * start hour and minute, then validates and sends once a connection is confirmed.
	 */
	public void sendSubmit() {
		// register Schedule
		this.title = this.titleCalendarTextField.getText();
		this.sendEmail = this.emailSw.isState();
		this.sendSMS = this.smsSw.isState();
		// getTime
		String durationHourStr = this.hoursButton.getText();
		String durationMinuteStr = this.minuteButton.getText();
		// Empty duration text counts as 0 hours or minutes.
		this.durationHour = Integer.valueOf(durationHourStr.equals("") ? "0" : durationHourStr);
		this.durationMinute = Integer.valueOf(durationMinuteStr.equals("") ? "0" : durationMinuteStr);

		// Recomputing here picks up a date change, because changing only the date does not fire
		// the start-time listeners.
		subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(this.dateDatePicker.getDatePickerValue()), this.hoursButton1.getText(), this.minuteButton1.getText());
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				if (isSubmit()) {
					// Sends both selected participant lists as they are; calendarType has passed
					// isSubmit, so parseInt has a non-empty value.
					this.obsCreateCalendars = this.createCalendars.requestRegisterCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030111", this.calendarId, Integer.parseInt(this.calendarType), this.title, this.timeTypeTemp, this.startTime, this.durationHour, this.durationMinute, this.placeId, this.placeOther, this.chaiMainId, this.sendEmail, this.sendSMS, this.obsParticipantsSelectTemp, getObsParticipantsOrther(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					// show load data
					showProcessBar();
					// request
					this.obsCreateCalendars.addListener((ListChangeListener.Change<? extends CreateCalendars> c) -> {
						// hidden processbar
						dismissProcessBar();
						// Code 0 in the first response entry means success and navigates back; any
						// other code shows the failure toast and keeps the form.
						if (this.obsCreateCalendars.get(0).getCode() == 0) {
							new Toast(this.calendarBundle.getString("cre_success")).show();
							// navigate back
							HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
						} else {
							new Toast(this.calendarBundle.getString("cre_fail")).show();
						}
					});
				}
			}
		});
	}

	/**
	 * Built on the first call; the finish button is added to the dialog only then, and later calls
	 * reopen the same dialog.
	 */
	public void createParticipantsOrtherDiaLog() {
		this.registerCalendarFAB.hide();
		// If by first click
		if (this.isParticipantsOrhterDiaLog == false) {
			VBox chooseDateMettingView = this.helpDialogController.createParticipantsOrtherDialog();
			this.participantsOrhterDiaLog.setTitleText(this.calendarBundle.getString("cre_participants_other"));
			this.saveInParticipantsOtherButton.setText(this.calendarBundle.getString("cre_finish"));
			this.participantsOrhterDiaLog.getButtons().add(this.saveInParticipantsOtherButton);
			this.participantsOrhterDiaLog.setContent(chooseDateMettingView);
			this.isParticipantsOrhterDiaLog = true;
			Platform.runLater(() -> this.participantsOrhterDiaLog.showAndWait());
		} else {
			Platform.runLater(() -> this.participantsOrhterDiaLog.showAndWait());
		}
	}

	public void hiddenParticipantsOrhterDiaLog() {
		// Hides the layer registered as "OTHER_PARS_BOTTOM_POPUP", not the
		// participantsOrhterDiaLog dialog.
		ComponentUtils.hideLayer("OTHER_PARS_BOTTOM_POPUP");
	}

	/**
	 * @return the obsParticipantsDepartment
	 */
	public ObservableList<Participant> getObsParticipantsDepartment() {
		return this.obsParticipantsDepartment;
	}

	/**
	 * @param obsParticipantsDepartment the obsParticipantsDepartment to set
	 */
	public void setObsParticipantsDepartment(ObservableList<Participant> obsParticipantsDepartment) {
		this.obsParticipantsDepartment = obsParticipantsDepartment;
	}

	/**
	 * @return the obsTypeCalendar
	 */
	public ObservableList<TypeCalendar> getObsTypeCalendar() {
		return this.obsTypeCalendar;
	}

	/**
	 * @param obsTypeCalendar the obsTypeCalendar to set
	 */
	public void setObsTypeCalendar(ObservableList<TypeCalendar> obsTypeCalendar) {
		this.obsTypeCalendar = obsTypeCalendar;
	}

	/**
	 * @return the obsLocationCalendar
	 */
	public ObservableList<LocationMeeting> getObsLocationCalendar() {
		return this.obsLocationCalendar;
	}

	/**
	 * @param obsLocationCalendar the obsLocationCalendar to set
	 */
	public void setObsLocationCalendar(ObservableList<LocationMeeting> obsLocationCalendar) {
		this.obsLocationCalendar = obsLocationCalendar;
	}

	/**
	 * @return the obsParticipantsPerson
	 */
	public ObservableList<ChaiMain> getObsParticipantsPerson() {
		return this.obsParticipantsPerson;
	}

	/**
	 * @param obsParticipantsPerson the obsParticipantsPerson to set
	 */
	public void setObsParticipantsPerson(ObservableList<ChaiMain> obsParticipantsPerson) {
		this.obsParticipantsPerson = obsParticipantsPerson;
	}

	/**
	 * @return the obsParticipantsGroup
	 */
	public ObservableList<Participant> getObsParticipantsGroup() {
		return this.obsParticipantsGroup;
	}

	/**
	 * @param obsParticipantsGroup the obsParticipantsGroup to set
	 */
	public void setObsParticipantsGroup(ObservableList<Participant> obsParticipantsGroup) {
		this.obsParticipantsGroup = obsParticipantsGroup;
	}

	/**
	 * @return the obsParticipantsSelectTemp
	 */
	public ObservableList<ParticipantTemp> getObsParticipantsSelectTemp() {
		return this.obsParticipantsSelectTemp;
	}

	/**
	 * @param obsParticipantsSelectTemp the obsParticipantsSelectTemp to set
	 */
	public void setObsParticipantsSelectTemp(ObservableList<ParticipantTemp> obsParticipantsSelectTemp) {
		this.obsParticipantsSelectTemp = obsParticipantsSelectTemp;
	}

	/**
	 * @return the obsParticipantsOrther
	 */
	public ObservableList<ParticipantOrthrer> getObsParticipantsOrther() {
		return this.obsParticipantsOrther;
	}

	/**
	 * @param obsParticipantsOrther the obsParticipantsOrther to set
	 */
	public void setObsParticipantsOrther(ObservableList<ParticipantOrthrer> obsParticipantsOrther) {
		this.obsParticipantsOrther = obsParticipantsOrther;
	}

	public void initParticipantsFlowPane() {
		// Any change to the selected participants rebuilds the name list from scratch and then the
		// chips, so names and chips keep the order of obsParticipantsSelectTemp.
		this.obsParticipantsSelectTemp.addListener((ListChangeListener.Change<? extends ParticipantTemp> c) -> {
			
			// Rebuilding instead of patching keeps obsParticipant index for index with
			// obsParticipantsSelectTemp.
			this.obsParticipant.clear();
			for (ParticipantTemp model : this.obsParticipantsSelectTemp) {
				this.obsParticipant.add(model.getName());
			}
			initParticipantsVBox();
		});
	}

	/**
	 * index comes from the chip; the name is removed first, then the participant, whose removal
	 * fires the listener that rebuilds the names and chips.
	 */
	public void deleteParticipants(int index) {
		// Delete it from obsParticipantsSelectTemp
		this.obsParticipant.remove(index);
		this.obsParticipantsSelectTemp.remove(index);
		initParticipantsVBox();
	}

	/**
	 * Recreates every chip from obsParticipant; each chip's delete action carries the index it had
	 * when it was built.
	 */
	public void initParticipantsVBox() {
		this.participantsVBox.getChildren().clear();
		// Add a chip for each participant
		for (int i = 0; i < this.obsParticipant.size(); i++) {
			// A copy of i is needed because the lambda can only capture an effectively final
			// variable; the chips are rebuilt after each change, so the captured indexes stay
			// valid.
			int index = i;
			// Long names are shortened for the chip by substring40Char.
			Chip chip = new Chip(substring40Char(this.obsParticipant.get(i)), true);
			// Handle delete
			chip.setOnDeleteAction((event) -> {
				deleteParticipants(index);
			});
			this.participantsVBox.getChildren().add(chip);
		}
	}

	/**
	 * Khởi tạo chip for other participants
	 */
	public void initParticipantsOrtherFlowPane() {
		// Same rebuild pattern as the selected participants, for the free-form list.
		this.obsParticipantsOrther.addListener((ListChangeListener.Change<? extends ParticipantOrthrer> c) -> {
			this.obsParticipantOther.clear();
			for (ParticipantOrthrer model : this.obsParticipantsOrther) {
				this.obsParticipantOther.add(model.getName());
			}
			initParticipantsOtherVBox();
		});
	}

	/**
	 * Removes the same index from the name list and the model list; removing from
	 * obsParticipantsOrther fires the listener that rebuilds its chips.
	 */
	public void deleteParticipantsOther(int index) {
		// remove item select in obs and obs model participants
		this.obsParticipantOther.remove(index);
		this.obsParticipantsOrther.remove(index);
		initParticipantsVBox();
	}

	/**
	 * Khởi tạo part for other participants
	 */
	public void initParticipantsOtherVBox() {
		// Builds one deletable chip per free-form name into the flow pane.
		this.participantsOtherVBox.getChildren().clear();
		// Add a chip for each other participant
		for (int i = 0; i < this.obsParticipantOther.size(); i++) {
			// As in initParticipantsVBox, the chip keeps a copy of its index.
			int index = i;
			Chip chip = new Chip(substring40Char(this.obsParticipantOther.get(i)), true);
			// Handle delete
			chip.setOnDeleteAction((event) -> {
				deleteParticipantsOther(index);
			});
			this.participantsOtherVBox.getChildren().add(chip);
		}
	}

	/**
	 * null gives "", a name shorter than 40 characters is kept, and anything longer is cut.
	 */
	public String substring40Char(String content) {
		if (content != null) {
			// A length of exactly 40 also gets the ellipsis: a 45-character name becomes its first
			// 40 characters plus "...", 43 in all.
			if (content.length() >= 40) {
				return content.substring(0, 40) + "...";
			}
		} else {
			return "";
		}
		return content;
	}

	// Show processBar
	public void showProcessBar() {
		// The first call creates the wait controller and disables the view; later calls only show
		// it and leave the view's disabled state as it is.
		if (loadDataWaitController == null) {
			this.loadDataWaitController = new LoadDataWaitController(calendarCreateView);
			calendarCreateView.setDisable(true);
		} else {
			this.loadDataWaitController.show();
		}
	}

	public void dismissProcessBar() {
		// Re-enables the view even if another step disabled it, for example
		// createTimeMettingDiaLog.
		if (this.loadDataWaitController != null) {
			this.loadDataWaitController.hidden();
			calendarCreateView.setDisable(false);
		}
	}

	// Logic Edit Calendar
	// khoi tao thong tin calendar Id & calendarIdType
	public void initDataCalendarReponse(long calendarId) {
		// Edit-mode prefill: after a connection check it requests the stored calendar and fills
		// every form field from the first response entry.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
			if (internet) {
				String dateLongString = ServiceCache.getValue("dateLong");
				// An empty "dateLong" cache entry gives 0; the same value is sent as both bounds
				// of the request.
				long dateLong = dateLongString.isEmpty() ? 0 : Long.parseLong(dateLongString);
				showProcessBar();
				ObservableList<CalendarResponses> calendarResponseses = this.calendarResponses.getInfoRegisterCalendarDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030113", calendarId, dateLong, dateLong, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				calendarResponseses.addListener((ListChangeListener.Change<? extends CalendarResponses> c) -> {
					// isProcessing makes the prefill run only for the first non-empty change of
					// the response list.
					if (calendarResponseses != null && !calendarResponseses.isEmpty() && this.isProcessing) {
						this.isProcessing = false;
						CalendarResponse calendarResponse = calendarResponseses.get(0).getData();
						this.calendarId = calendarId;
						this.startTime = calendarResponse.getStartTime();
						this.placeId = calendarResponse.getPlace().getId();
						this.placeOther = calendarResponse.getPlaceOther();
						this.chaiMainId = calendarResponse.getChairMan().getId();
						this.durationHour = calendarResponse.getDurationHour();
						this.durationMinute = calendarResponse.getDurationMinute();
						this.timeTypeTemp=calendarResponse.getTimeType();
						// init data calendar type
						this.calendarType = String.valueOf(calendarResponse.getCalendarType());
						//reset type calendar checkbox
						for (TypeCalendar typeCalendar : this.obsTypeCalendar) {
							// Exactly the stored type is selected and every other type is
							// unselected, comparing as strings.
							if(typeCalendar.getType().equals(String.valueOf(calendarResponse.getCalendarType()))){
								typeCalendar.setIsSelect(true);
							}else{
								typeCalendar.setIsSelect(false);
							}
						}
						// The list is set again together with a new cell factory so the new
						// selection shows.
						this.typeCalendarListView.setItems(obsTypeCalendar);
						this.typeCalendarListView.setCellFactory((view) -> {
							return new CellTypeCalendarController(this, this.calendarBundle);
						});
						//set title
						this.titleCalendarTextField.setText(calendarResponse.getTitle());
						//set hours duration
						this.hoursButton.setText(String.valueOf(calendarResponse.getDurationHour()));
						//set minutes duration
						this.minuteButton.setText(String.valueOf(calendarResponse.getDurationMinute()));
						//set time type choice box
						if (calendarResponse.getTimeType() == 0) {
							this.typeTime = this.calendarBundle.getString("move_timedetail");
						} else if (calendarResponse.getTimeType() == 1) {
							this.typeTime = this.calendarBundle.getString("move_morning");
						} else if (calendarResponse.getTimeType() == 2) {
							this.typeTime = this.calendarBundle.getString("move_afternoon");
						} else if (calendarResponse.getTimeType() == 3) {
							this.typeTime = this.calendarBundle.getString("move_alldate");
						}
						// Setting this text fires the timeChoiceBox listener, which sets
						// timeTypeTemp again and enables or disables the duration buttons.
						this.timeChoiceBox.setText(this.typeTime);
						// set text Location
						setTextLocationMeeting(calendarResponse.getPlace().getName(),calendarResponse.getPlace().getId());
						//set support place
						if(!this.placeOther.isEmpty()){
							setTextLocationMeeting(this.placeOther,0);
						}
						//set text Chairman
						setTextChaiMain(calendarResponse.getChairMan().getName(),calendarResponse.getChairMan().getId());
						// The addAll calls below fire the list listeners, which rebuild the chips
						// again with the loaded participants.
						initParticipantsVBox();
						// send email and smsSwitch
						this.emailSw.setState(calendarResponse.isSendEmail());
						this.smsSw.setState(calendarResponse.isSendSMS());
						// Init Data for obsParticipantsSelect
						this.obsParticipantsSelectTemp.addAll(calendarResponse.getParticipants());
						// init Data for obSparticipantsOrther
						this.obsParticipantsOrther.addAll(calendarResponse.getParticipantOthers());
						// The global flag is cleared right after being copied, so a later opening
						// of this screen starts in create mode.
						this.isEdit = DocumentManager.IS_REGISTER_CALENDAR;
						// refresh boolean isEdit
						DocumentManager.IS_REGISTER_CALENDAR = false;
						// init date
						Calendar dateDetail = Calendar.getInstance();
						// The stored start time is turned into a date in the system time zone for
						// the date picker.
						dateDetail.setTimeInMillis(calendarResponse.getStartTime());
						LocalDate date=Instant.ofEpochMilli(dateDetail.getTimeInMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
						this.dateDatePicker.setDateLocal(date);
						// set time hours and minutes
						this.hoursButton1.setText(String.valueOf(dateDetail.get(Calendar.HOUR_OF_DAY)));
						// Setting the start hour and minute texts fires their listeners, which
						// recompute startTime from the date picker, hour and minute.
						this.minuteButton1.setText(String.valueOf(dateDetail.get(Calendar.MINUTE)));
						dismissProcessBar();
						// The save button appears only after the form is filled.
						if (this.registerCalendarFAB != null) {
							this.registerCalendarFAB.show();
						}
					}

				});
			}
		});
	}

	//Tao dialog
	public void createTimeMettingPopup() {
		// The layer factory is removed and registered again so each call shows a popup with
		// freshly built time content.
		MobileApplication.getInstance().removeLayerFactory("TIME_MEET_BOTTOM_POPUP");
		GridPane chooseDateMettingView = helpDialogController.createChooseTimeDialog();
		View view = new View();
		view.setCenter(chooseDateMettingView);
		// The factory stores the popup in timeMeetPopup when the layer is created, which showLayer
		// below does.
		MobileApplication.getInstance().addLayerFactory("TIME_MEET_BOTTOM_POPUP", () -> {
			timeMeetPopup = new SidePopupView(view, Side.BOTTOM, true);
			return timeMeetPopup;
		});
		MobileApplication.getInstance().showLayer("TIME_MEET_BOTTOM_POPUP");
	}

	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return this.startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	//tao fab khi nhan vao tao 

	public void createFabResigter() {
		// Created and attached to the view on the first show; later calls only show it again.
		if (this.registerCalendarFAB == null) {
			this.registerCalendarFAB = new FloatingActionButton();
			this.registerCalendarFAB.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
			this.registerCalendarFAB.setText(this.calendarBundle.getString("cre_save"));
			// Saving always goes through sendSubmit, which validates before anything is sent.
			this.registerCalendarFAB.setOnAction((event) -> {
				sendSubmit();
			});
			registerCalendarFAB.getStyleClass().add("fab-handle");
			// Attaches the button to this view.
			this.registerCalendarFAB.showOn(calendarCreateView);
			this.registerCalendarFAB.show();
		} else {
			this.registerCalendarFAB.show();
		}
	}

	/**
	 * @return the locationMettingDiaLog
	 */
	public Dialog<View> getLocationMettingDiaLog() {
		return this.locationMettingDiaLog;
	}

	public Dialog<View> getTimeMettingDiaLog() {
		return this.timeMettingDiaLog;
	}

	public View getCalendarCreateView() {
		return this.calendarCreateView;
	}

	/**
	 * Replaces the date box content with a new date picker set to today and wires the start-time
	 * listeners; it runs once from initComboboxTimeChoose.
	 */
	public void initChooseTimeGridPane() {
		this.datePickerVBox.getChildren().clear();
		this.dateDatePicker = new NSSDatePicker(LocalDate.now());
		this.dateDatePicker.showNSSDatePicker();
		// The save button hides while the date popup is open and returns when it closes.
		this.dateDatePicker.getDatePicker().setOnShowing((event)->this.registerCalendarFAB.hide());
		this.dateDatePicker.getDatePicker().showingProperty().addListener((Observable observable)-> {
			// Listens for any change of the showing flag and acts only when it becomes false.
			if(!this.dateDatePicker.getDatePicker().showingProperty().get()) this.registerCalendarFAB.show();
		});
		this.datePickerVBox.getChildren().add(this.dateDatePicker);

		// Hour and minute changes recompute startTime; a change of date alone does not, so
		// sendSubmit recomputes it again.
		this.hoursButton1.textProperty().addListener((value, oldValue, newValue) -> {
			subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(this.dateDatePicker.getDatePickerValue()), this.hoursButton1.getText(), this.minuteButton1.getText());
		});
		this.minuteButton1.textProperty().addListener((value, oldValue, newValue) -> {
			subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(this.dateDatePicker.getDatePickerValue()), this.hoursButton1.getText(), this.minuteButton1.getText());
		});

		// Computes an initial startTime from whatever hour and minute text the buttons hold; empty
		// text counts as 0.
		subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(this.dateDatePicker.getDatePickerValue()), this.hoursButton1.getText(), this.minuteButton1.getText());
	}

	/**
	 * @param locationMettingDiaLog the locationMettingDiaLog to set
	 */
	public void setLocationMettingDiaLog(Dialog<View> locationMettingDiaLog) {
		
		this.locationMettingDiaLog = locationMettingDiaLog;
	}

	/**
	 * @return the saveInParticipantsOtherButton
	 */
	public Button getSaveInParticipantsOtherButton() {
		return this.saveInParticipantsOtherButton;
	}

	/**
	 * @param saveInParticipantsOtherButton the saveInParticipantsOtherButton to set
	 */
	public void setSaveInParticipantsOtherButton(Button saveInParticipantsOtherButton) {
		this.saveInParticipantsOtherButton = saveInParticipantsOtherButton;
	}

	/**
	 * @return the participantsOrhterDiaLog
	 */
	public Dialog<View> getParticipantsOrhterDiaLog() {
		return this.participantsOrhterDiaLog;
	}

	/**
	 * @param participantsOrhterDiaLog the participantsOrhterDiaLog to set
	 */
	public void setParticipantsOrhterDiaLog(Dialog<View> participantsOrhterDiaLog) {
		this.participantsOrhterDiaLog = participantsOrhterDiaLog;
	}

	/**
	 * Clears the title, participants and chips and resets the date to today; initHoursComboBox and
	 * initMinuteComboBox set the duration back to 0 and the start hour to the current hour.
	 */
	public void resetView() {
		this.titleCalendarTextField.clear();
		// This resets the start hour to now, which fires the start-time listener.
		initHoursComboBox();
		initMinuteComboBox();
		this.obsParticipantsSelectTemp.clear();
		this.obsParticipantsOrther.clear();
		this.obsParticipant.clear();
		this.obsParticipantOther.clear();
		// Both participant lists are already empty by this point, so their chips were rebuilt
		// empty.
		this.dateDatePicker.setDateLocal(LocalDate.now());
	}
	
	/**
	 * Init custom ios for all view component
	 */
	public void initCustomIOS(){
		//only custom ios controller in here
		if(com.gluonhq.charm.down.Platform.isIOS()){
			// Only on iOS are the text fields and text areas adjusted; the last step after this
			// block runs on every platform.
			TextFieldDetector.Lookup(this.groupcreateCalendar).settingTextField(ModeTextField.NOT_PADDING);
			TextFieldDetector.Lookup(this.titleCalendarVBox).settingTextField(ModeTextField.LIGHT);
			TextAreaDetector.Lookup(this.calendarCreateView).settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();
		}
		//initial event click outside inputcontrol to disabled popup text field/combobox
		ComponentCustomIOS.nofocusInputControl(this.titleCalendarTextField);
	}
	
}
