/*
 * Drives the screen for moving a calendar entry to a new time. Each time the view is shown, it
 * reads the old start time from ServiceCache and shows it as a Vietnamese weekday sentence. It
 * then resets the hour, minute and reason inputs and rebuilds the time-type combo and a date
 * picker. Picking a time type sets timeType (0 detailed, 1 morning, 2 afternoon, 3 all day), and
 * getStartTimeMilisec and getEndTimeMilisec read timeType, the picker date and the button texts to
 * compute epoch milliseconds. The send button checks connectivity, rejects a start before the
 * current minute or an empty reason, then calls Calendars.moveCalendar and reacts to the first
 * change of the list it returns.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Controller của giao diện dời lịch
 */
public class MoveCalendarButtonController {

    /**
     * Loaded in initialize with the Vietnamese locale. Labels, toasts and the time-type option
     * texts all come from it, and the time-type listener identifies the choice by comparing button
     * text with these same strings.
     */
    ResourceBundle calendarBundle;
    /**
     * Replaced on every initConfig call. getStartTimeMilisec and getEndTimeMilisec read the chosen
     * date from it, so they depend on initConfig having run.
     */
    private NSSDatePicker dateDatePicker;
    @FXML
    private View moveCalendarView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private Label timeLabel;
    @FXML
    private Label hoursLabel;
    @FXML
    private Button minuteButton;
    @FXML
    private Button hoursButton;
    @FXML
    private Label minuteLabel;
    @FXML
    private TextAreaVni reasonTextArea;
    @FXML
    private Label reasonLabel;
    @FXML
    private HBox hbox;

    @FXML
    private Label timeCalendarOldLabel;

    @FXML
    private Label timeCalendarOldResultLabel;

    @FXML
    private Label newDateLabel;
    @FXML
    private Button timeChoiceBox;
    /**
     * Set only by the time-type listener, by matching text rather than the combo values "1".."4".
     * Read by both time computations and passed to moveCalendar.
     */
    private int timeType = 0;
    Calendars calendars = new Calendars();


    private FloatingActionButton fab = null;

    /**
     * Copied from the switches only at the moment a request is sent.
     */
    private boolean sendEmail = false;
    private boolean sendSMS = false;

    /**
     * Both switches are re-added to hbox each time the view starts showing.
     */
    private SwitchLabelButton emailSw = ComponentUtils.createSwitch();
    private SwitchLabelButton smsSw = ComponentUtils.createSwitch();
    /**
     * Time-type combo, rebuilt in initConfig and closed when the view is hidden.
     */
    private NSSComboBox nssComboBox = new NSSComboBox();
    /**
     * Duration combos: getEndTimeMilisec adds their hours and minutes to the start time.
     */
    private NSSComboBox hoursComboBox = new NSSComboBox();
    private NSSComboBox minuteComboBox = new NSSComboBox();
    /**
     * New start hour and minute combos, read by getStartTimeMilisec in detailed mode.
     */
    private NSSComboBox newHoursDateComboBox = new NSSComboBox();
    private NSSComboBox newMinuteDateComboBox = new NSSComboBox();
    /**
     * Target for the back arrow, chosen each time the view starts showing.
     */
    private String idBack = "";
    /**
     * Assigned per send; the listener removes itself after its first change.
     */
    ListChangeListener<Integer> listChangeListener=null;
    /**
     * Kept so that initConfig, which runs on every show, attaches the text listener only once.
     */
    private ChangeListener<String> timeTypeListener = null;

    /**
     * Init hours Combobox
     */
    public void initHoursComboBox() {

        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();


        // Builds 24 entries, "0" to "23", with label and value equal. The same list feeds both the
        // duration-hours combo and the new-start-hour combo.
        for (int i = 0; i < 24; i++) {
            values.add(new ComboBoxData(String.valueOf(i), String.valueOf(i)));
        }

        hoursComboBox.initComboBox(hoursButton, values);
        newHoursDateComboBox.initComboBox(newHoursDateButton, values);

        // Duration starts at 0 hours, while the new start hour starts at the current hour; for
        // example, at 14:37 it shows "14".
        hoursButton.setText("0");
        newHoursDateButton.setText(String.valueOf(LocalTime.now().getHour()));

    }

    /**
     * Init minute Combobox
     */
    public void initMinuteComboBox() {

        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

        // Steps of 5 give 12 entries, 0 to 55, so only minutes that are multiples of 5 can be
        // picked.
        for (int i = 0; i < 60; i = i + 5) {
            values.add(new ComboBoxData(String.valueOf(i), String.valueOf(i)));
        }


        minuteComboBox.initComboBox(minuteButton, values);
        newMinuteDateComboBox.initComboBox(newMinuteDateButton, values);
        // With the defaults, the new start is the top of the current hour. At 14:37 that is 14:00,
        // which the send check treats as earlier than now.
        minuteButton.setText("0");
        newMinuteDateButton.setText("0");


    }

    public void initialize() {
        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(moveCalendarView);

        /**
         * Ẩn TextArea IOS
         */
        if (Platform.isIOS()) {
            // On iOS only, switches the view's text areas and fields to the given input modes
            // before removing the platform input control.
            TextAreaDetector.Lookup(moveCalendarView).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(moveCalendarView).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }

        moveCalendarView.setOnShown(event -> {
            /**lấy thời gian lịch cũ*/
            String dateOldLongString = ServiceCache.getValue("dateOldCalendar");
            // The cached value is the old start in epoch milliseconds as a string. An empty string
            // becomes 0, and non-numeric text throws NumberFormatException.
            Long dateOldLong = Long.parseLong(dateOldLongString.isEmpty() ? "0" : dateOldLongString);

            LocalDateTime localDateTime = DateUtils.convertLocalDateTimeLong(dateOldLong);

            // The old time is shown first; reset and initConfig then restore the default inputs
            // for the new time.
            dateOldCalendar(localDateTime);
            reset();
            initConfig();

        });

        moveCalendarView.setOnMouseReleased(event -> {
            // Consuming the release and hiding the keyboard lets a tap anywhere on the view
            // dismiss the keyboard.
            event.consume();
            ComponentUtils.hiddenKeyboard(moveCalendarView);
        });

        moveCalendarView.setOnHidden(event -> nssComboBox.hiddenCombobox());

        moveCalendarView.showingProperty().addListener((value, oldValue, newValue) -> {

            if (newValue) {

                // Defaults to the "checkActivity" entry. It is overridden only when
                // "BackCalendarButton" holds "calendar_detail", and that key is then cleared so
                // the override applies to a single showing.
                idBack = ServiceCache.getValue("checkActivity");


                if (ServiceCache.getValue("BackCalendarButton") != null) {

                    if (ServiceCache.getValue("BackCalendarButton").equals("calendar_detail")) {
                        idBack = ServiceCache.getValue("BackCalendarButton");
                        ServiceCache.setKeyValue("BackCalendarButton", "");
                    }
                }

                ComponentUtils.setVisibleAppBar();
                // The app bar is shared, so it is cleared and given this screen's back icon and
                // title on every showing.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(actionEvent -> HelpSwitchView.prepareEventBack(idBack)));
                nssAppBar.setTitleText(calendarBundle.getString("move_title"));

                //check box
                hbox.getChildren().clear();
                // The hbox clear just before this keeps repeated showings from adding the two
                // switches twice.
                ComponentUtils.addSwitch(hbox, emailSw, calendarBundle.getString("move_email"));
                ComponentUtils.addSwitch(hbox, smsSw, calendarBundle.getString("move_sms"));

            }
        });

        fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
            // Every timeType value reaches requestMoveCalender; the switch has only the shared
            // default path.
            switch (timeType) {
                /*timeDetail 0*/
                case 0:
                default:
                    requestMoveCalender();
                    break;
            }

        });

        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);

        fab.setText(calendarBundle.getString("save-and-notify"));

        fab.getStyleClass().add("fab-handle");
        fab.showOn(moveCalendarView);


        // Fixed label texts are set once here rather than on every showing.
        timeCalendarOldLabel.setText(calendarBundle.getString("move_timeold"));
        timeLabel.setText(calendarBundle.getString("move_time"));
        hoursLabel.setText(calendarBundle.getString("move_hours"));
        minuteLabel.setText(calendarBundle.getString("move_minute"));
        reasonLabel.setText(calendarBundle.getString("move_reason"));

        initCustomIOS();


    }

    /**
     * Runs on each showing. It rebuilds the time-type options with "detailed time" pre-checked,
     * plus a fresh date picker starting today.
     */
    public void initConfig() {
        //reset combobox ban đầu

        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();

        ComboBoxData comboBoxData = new ComboBoxData(calendarBundle.getString("move_timedetail"), "1");
        comboBoxData.setCheck(true);

        values.add(comboBoxData);
        values.add(new ComboBoxData(calendarBundle.getString("move_morning"), "2"));
        values.add(new ComboBoxData(calendarBundle.getString("move_afternoon"), "3"));
        values.add(new ComboBoxData(calendarBundle.getString("move_alldate"), "4"));

        nssComboBox.initComboBox(timeChoiceBox, values);

        // The listener matches the new button text against bundle strings. Text that matches none
        // leaves timeType unchanged.
        if (timeTypeListener == null) timeChoiceBox.textProperty().addListener(timeTypeListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {

                if (newValue.equals(calendarBundle.getString("move_timedetail"))) {
                    // Detailed mode shows the hour and minute inputs. The other modes hide them
                    // because their start and end come from fixed clock times.
                    timeChoiceBoxConfig(true);
                    timeType = 0;
                } else if (newValue.equals(calendarBundle.getString("move_morning"))) {
                    timeChoiceBoxConfig(false);
                    timeType = 1;
                } else if (newValue.equals(calendarBundle.getString("move_afternoon"))) {
                    timeChoiceBoxConfig(false);

                    timeType = 2;
                } else if (newValue.equals(calendarBundle.getString("move_alldate"))) {
                    timeChoiceBoxConfig(false);
                    timeType = 3;
                }
            }
        });

        /**
         * tạo date picker
         */
        datePickerVBox.getChildren().clear();
        // A new picker each time; the clear just before removes the previous one from the box.
        dateDatePicker = new NSSDatePicker(LocalDate.now());
        dateDatePicker.showNSSDatePicker();

        dateDatePicker.getDatePicker().setOnShowing(event -> {
            // The send button is hidden while the picker popup is open and shown again in the
            // listener below when it closes.
            fab.hide();
        });

        // Set listener for DatePickerSkin
        dateDatePicker.getDatePicker().showingProperty().addListener(observable -> {
            if (!dateDatePicker.getDatePicker().showingProperty().get()) {
                fab.show();
            }
        });


        dateDatePicker.getDatePicker().dateProperty().addListener(observable -> {
            // Any date earlier than today snaps back to today, so the picker never holds a past
            // date.
            if (DateUtils.convertLongLocalDate(dateDatePicker.getDatePicker().getDate()) < (DateUtils.convertLongLocalDate(LocalDate.now()))) {
                dateDatePicker.getDatePicker().setDate(LocalDate.now());
            }
        });

        datePickerVBox.getChildren().add(dateDatePicker);

    }

    /**
     * Hàm set Time & Server
     */
    private void requestMoveCalender() {


        // The callback receives whether a connection exists; nothing in this method runs when it
        // is false.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {

                // Compares the new start with now truncated to the minute, so a start equal to the
                // current minute passes. For example, 14:40 passes at 14:37:50.
                if ((getStartTimeMilisec() < convertNowMiliseconds())){

                    new Toast(calendarBundle.getString("newdatelessolddate")).show();
                }else {
                    sendEmail = emailSw.isState();
                    sendSMS = smsSw.isState();

                    String reasonContent = reasonTextArea.getText();

                    // Only the exact empty string is rejected; a reason made of spaces is sent.
                    if (!reasonContent.equals("")) {

                        // Empty button text counts as 0 for the duration parts passed separately
                        // to moveCalendar.
                        int minute = Integer.parseInt(minuteButton.getText().equals("") ? "0" : minuteButton.getText());
                        int hours = Integer.parseInt(hoursButton.getText().equals("") ? "0" : hoursButton.getText());
                        String calendarIdString = ServiceCache.getValue("calendarId");
                        // An empty cached calendar id becomes 0.
                        long calendarId = calendarIdString.isEmpty() ? 0 : Long.parseLong(calendarIdString);

                        // Account entry 0 is a base address that gets the service path appended;
                        // entries 1 to 3 pass through as they are. The returned list is filled
                        // later, and the result is handled in the listener below.
                        ObservableList<Integer> observableListGluonConnect = calendars.moveCalendar(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "03",
                                "030102",
                                calendarId,
                                getStartTimeMilisec(),
                                getEndTimeMilisec(),
                                hours,
                                minute,
                                timeType,
                                reasonContent,
                                sendEmail,
                                sendSMS, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));


                        listChangeListener = new ListChangeListener<Integer>() {
                            @Override
                            public void onChanged(Change<? extends Integer> c) {
                                if (!c.getList().isEmpty()) {
                                    // A first element of 0 means success: a toast, the calendar
                                    // flag set to true, and navigation to the cached
                                    // "navigation_choice_treeitem". Any other value shows the
                                    // failure toast; an empty list shows nothing.
                                    if (c.getList().get(0) == 0) {
                                        Toast toas = new Toast(calendarBundle.getString("buttons_success"));
                                        toas.show();
                                        DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR.set(true);
                                        HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
                                    } else {
                                        Toast toas = new Toast(calendarBundle.getString("buttons_fail"));
                                        toas.show();
                                    }
                                }
                                // Removing itself means each send handles exactly one change of
                                // its list.
                                observableListGluonConnect.removeListener(this);
                            }
                        };

                        observableListGluonConnect.addListener(listChangeListener);
                    }else {
                        new Toast(calendarBundle.getString("reasonisempty")).show();
                    }
                }

            }
        });



    }

    /**
     * Trả về Time Milisec begin
     */
    public long getStartTimeMilisec() {
        String date = "";

        // The date and time text is assembled to match the "HH:mm dd/MM/yyyy" pattern used in the
        // parse below.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDateString = dateDatePicker.getDatePicker().getDate().format(formatter);

        switch (timeType) {
            case 0:
                // Detailed mode joins the raw button texts. Morning and all day start at 08:00,
                // and afternoon starts at 13:00.
                date = newHoursDateButton.getText() + ":" +
                        newMinuteDateButton.getText() +
                        " " + formattedDateString;
                break;
            case 1:
                date = "08:00" + " " + formattedDateString;
                break;
            case 2:
                date = "13:00" + " " + formattedDateString;
                break;
            case 3:
                date = "08:00" + " " + formattedDateString;
                break;
        }

        // A timeType outside 0 to 3 leaves the string empty before parsing.
        return DateUtils.parseLongFromString(date, "HH:mm dd/MM/yyyy");
    }

    /**
     * Trả về time Milisec End
     */
    public long getEndTimeMilisec() {
        long endTime = 0;
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String formattedDateString = dateDatePicker.getDatePicker().getDate().format(formatter);

        switch (timeType) {
            case 0:
                int hours = Integer.parseInt(hoursButton.getText());
                int minute = Integer.parseInt(minuteButton.getText());
                // The detailed end is the start plus the duration. For example, 1 h 30 min adds
                // (60 + 30) × 60000 = 5,400,000 ms. The largest choice, 23 h 55 min, gives
                // 86,100,000, which fits in an int.
                return endTime = getStartTimeMilisec() + ((hours * 60 + minute) * 60000);
            case 1:

                // Morning ends at 12:00.
                endTime = DateUtils.parseLongFromString("12:00" + " " + formattedDateString, "HH:mm dd/MM/yyyy");
                break;
            case 2:
            case 3:

                // Afternoon and all day both end at 17:00, so all day covers 08:00 to 17:00.
                endTime = DateUtils.parseLongFromString("17:00" + " " + formattedDateString, "HH:mm dd/MM/yyyy");
                break;
        }

        return endTime;
    }


    public FXMLLoader getFXMLLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();

        // Only the location is set; the caller loads the file. The resource is resolved relative
        // to DelayCalendarButtonController's package.
        fxmlLoader.setLocation(DelayCalendarButtonController.class.getResource("movecalendar.fxml"));

        return fxmlLoader;
    }

    /**
     * Tải view từ file FXML
     */
    @Deprecated
    public View getView() {
        View view = null;

        try {
            // On an IOException, the stack trace is printed and an empty View is returned instead
            // of null.
            view = (View) FXMLLoader.load(DelayCalendarButtonController.class.getResource("movecalendar.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }


    /**
     * Shows or hides the new-start inputs and the duration inputs together. Only visibility
     * changes, so hidden nodes keep their layout space.
     */
    private void timeChoiceBoxConfig(boolean config) {
        newHoursDateTitleLabel.setVisible(config);
        newHoursDateButton.setVisible(config);

        newMinuteDateTitleLabel.setVisible(config);
        newMinuteDateButton.setVisible(config);

        hoursLabel.setVisible(config);
        hoursButton.setVisible(config);
        minuteLabel.setVisible(config);
        minuteButton.setVisible(config);

    }

    /**
     * Set data và time cho label
     */
    private void dateOldCalendar(LocalDateTime time) {

        DayOfWeek dayOfWeek = time.getDayOfWeek();

        // Day and month are not zero-padded; day 5 of month 3 gives "5/3/" followed by the year.
        String dateString = time.getDayOfMonth() + "/" + time.getMonthValue() + "/" + time.getYear();

        // Hour and minute are also unpadded, so 9:05 appears as 9 and 5.
        String dayText = ", " + time.getHour() + " giờ " + time.getMinute() + " phút ngày ";

        // Maps the weekday enum name to its Vietnamese label: Monday to Saturday become "Thứ 2" to
        // "Thứ 7", and Sunday has its own text.
        switch (dayOfWeek.toString()) {
            case "MONDAY":
                timeCalendarOldResultLabel.setText("Thứ 2" + dayText + dateString);
                break;
            case "TUESDAY":
                timeCalendarOldResultLabel.setText("Thứ 3" + dayText + dateString);
                break;
            case "WEDNESDAY":
                timeCalendarOldResultLabel.setText("Thứ 4" + dayText + dateString);
                break;
            case "THURSDAY":
                timeCalendarOldResultLabel.setText("Thứ 5" + dayText + dateString);
                break;
            case "FRIDAY":
                timeCalendarOldResultLabel.setText("Thứ 6" + dayText + dateString);
                break;
            case "SATURDAY":
                timeCalendarOldResultLabel.setText("Thứ 7" + dayText + dateString);
                break;
            case "SUNDAY":
                timeCalendarOldResultLabel.setText("Chủ nhật" + dayText + dateString);
                break;
        }
    }

    public long convertNowMiliseconds() {
        // Midnight today in milliseconds comes from DateUtils. The current hour and minute are
        // added and seconds are dropped, so 14:37:50 adds 50,400,000 + 2,220,000 = 52,620,000.
        long date = DateUtils.convertLongLocalDate(LocalDate.now());
        long hour = LocalTime.now().getHour() * 3600000;
        long minute = LocalTime.now().getMinute() * 60000;
        return date + hour + minute;
    }

    /**
     * Set giá trị mặt định của lịch
     */
    public void reset() {

        // Restores the combo defaults and clears the reason. It does not touch timeType or the
        // time-type combo, which initConfig rebuilds right after.
        initHoursComboBox();
        initMinuteComboBox();

        reasonTextArea.clear();
    }

    public void initCustomIOS() {

        // Applied once from initialize to the reason text area.
        ComponentCustomIOS.nofocusInputControl(reasonTextArea);
    }

    /**
     * Declared at the end of the class but injected from FXML like the fields above.
     */
    @FXML
    private VBox datePickerVBox;
    @FXML
    private Button newMinuteDateButton;
    @FXML
    private Label newMinuteDateTitleLabel;
    @FXML
    private Button newHoursDateButton;
    @FXML
    private Label newHoursDateTitleLabel;

}
