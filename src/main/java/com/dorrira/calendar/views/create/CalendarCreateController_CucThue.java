/*
 * Drives a form for creating or editing a calendar entry: it fills choice lists from server
 * requests, opens dialogs for place, chairman and participants, checks the form and sends it. Each
 * request passes entries 0 to 3 of DocumentManager.OBSERVABLELIST_ACCOUNT and returns an
 * observable list, and the code continues in a ListChangeListener on that list rather than using
 * the return value. The dialogs and the form share inherited fields such as calendarType,
 * startTime, placeId, placeOther and chaiMainId; dialogs set them and isSubmit and sendSubmit read
 * them. Each dialog is built on its first successful open, guarded by a boolean flag, and is shown
 * again on later opens. When DocumentManager.IS_REGISTER_CALENDAR is set, the form loads an
 * existing entry once the calendar types arrive.
 */
package com.dorrira.calendar.views.create;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.Chip;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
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
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

/**
 * Apart from helpDialogController, every field this class uses is declared in
 * CalendarCreateController and inherited. This class overrides the parent's form steps with its
 * own layout, resource bundle and request codes.
 */
public class CalendarCreateController_CucThue extends CalendarCreateController {

    /**
     * Builds the contents of the time, place, chairman and participant dialogs, and holds the
     * dialog's working participant selection. It is created in initialize with a reference back to
     * this controller.
     */
    public HelpDialogController_CucThue helpDialogController;

    @Override
    public void initialize() {
        // The bundle must be loaded first, because the help controller on the next line is given
        // calendarBundle when it is built, and every label lookup reads it.
        initialBundle();
        helpDialogController = new HelpDialogController_CucThue(CalendarCreateController_CucThue.this, calendarBundle);
        initialOnShown();
        // Calls written with super run CalendarCreateController's own versions of these steps, not
        // the overrides further down in this class, so editing those overrides does not change
        // what initialize runs directly.
        super.initialShowingProperty();
        super.initComboboxTimeChoose(); // cấu hình thời gian xuất hiện của calendar
        super.requestTypeCalendar(); // tải loại lịch
        super.initParticipantsFlowPane();
        super.initParticipantsOrtherFlowPane();
        super.initialComponent();
        super.initialOnHidden();
        super.initHoursComboBox();
        super.initMinuteComboBox();
    }

    @Override
    public void initialBundle() {
        // Labels are always looked up for DocumentManager.VI_LOCALE rather than for the device
        // locale.
        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
    }

    @Override
    public void initialOnShown() {
        // Runs on every showing. createFabResigter reuses an existing button, and initAction
        // installs its handlers again; each setOnMouseReleased call replaces the previous handler,
        // so they do not pile up.
        calendarCreateView.setOnShown(event -> {
            createFabResigter();
            initAction();
        });
    }

    @Override
    public void initialShowingProperty() {
        // Rebuilds the shared app bar each time the view becomes visible. Nothing runs when the
        // view is hidden, because newValue is then false.
        calendarCreateView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
                    // The flag is set before the switch so the transition code treats this as a
                    // back move; the target screen name comes from the "screenCurent" cache entry.
                    DocumentManager.simpleBooleanProperty_transiton_EventBack.set(true);
                    HelpSwitchView.prepareEventBack(ServiceCache.getValue("screenCurent"));
                }));
                // The caller stores a bundle key, not the title text, in "cre_title" before
                // switching here. A key that is not in the bundle makes getString throw
                // MissingResourceException.
                String cre_title = ServiceCache.getValue("cre_title");
                nssAppBar.setTitleText(calendarBundle.getString(cre_title));
                // The box is cleared first so repeated showings do not add a second pair of email
                // and SMS switches.
                sendNotifyHBox.getChildren().clear();
                ComponentUtils.addSwitch(sendNotifyHBox, emailSw, calendarBundle.getString("delay_email"));
                ComponentUtils.addSwitch(sendNotifyHBox, smsSw, calendarBundle.getString("delay_sms"));
            }
        });
    }

    @Override
    public void initialComponent() {
        // View-wide setup: transition, scroll tracking, a custom scroll-pane skin and the
        // navigation gesture.
        TransitionUtils.setTransitionView(calendarCreateView);
        new ScrollListener(calendarCreateView);
        calendarScrollpane.setSkin(new NSSScrollPaneSkin(calendarScrollpane));
        ComponentUtils.addNavGesture(calendarCreateView);
    }

    @Override
    public void initialOnHidden() {
        calendarCreateView.setOnHidden(event -> {
            // registerCalendarFAB is only created on the first showing, so it can still be null if
            // the view is hidden before that happens.
            nssComboBox.hiddenCombobox();
            if (registerCalendarFAB != null) {
                registerCalendarFAB.hide();
            }
        });
    }

    @Override
    @Deprecated
    public View getView() {
        View view;
        try {
            // Loads the view from the FXML file that sits next to this class. An IOException
            // yields an empty View instead of propagating.
            view = FXMLLoader.load(CalendarCreateController_CucThue.class.getResource("calendar_create-cucthue.fxml"));
        } catch (IOException e) {
            view = new View();
        }
        return view;
    }

    // tải loại lịch từ server, kết quả về bất đồng bộ
    @Override
    public void requestTypeCalendar() {
        // The list is stored in obsTypeCalendar before the listener is attached, so
        // onClickItemTypeCalendar and initDataCalendarReponse work on this same list object.
        obsTypeCalendar = typeCalendars.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030107",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        obsTypeCalendar.addListener((ListChangeListener<TypeCalendar>) change -> {
            // Each change selects the first item by default and sets calendarType to "1". Setting
            // the cell factory again makes the list view create its cells afresh from the flags.
            obsTypeCalendar.get(0).setIsSelect(true);
            calendarType = "1";
            typeCalendarListView.setItems(obsTypeCalendar);
            typeCalendarListView.setCellFactory((ListView<TypeCalendar> view) -> new CellTypeCalendarController(CalendarCreateController_CucThue.this, calendarBundle));
            if (DocumentManager.IS_REGISTER_CALENDAR) {
                // An empty CALENDAR_ID_EDIT becomes 0, and "125" becomes 125. Any other
                // non-numeric text makes parseLong throw NumberFormatException.
                // initDataCalendarReponse clears IS_REGISTER_CALENDAR, so later changes to this
                // list take the else branch.
                long calendarIdLocal = ServiceCache.getValue("CALENDAR_ID_EDIT").isEmpty() ? 0 : Long.parseLong(ServiceCache.getValue("CALENDAR_ID_EDIT"));
                initDataCalendarReponse(calendarIdLocal);
                dismissProcessBar();
            } else if (registerCalendarFAB != null) {
                // When a new entry is being created, the save button appears only after the types
                // have arrived, provided the button already exists.
                registerCalendarFAB.show();
            }
        });
    }

    @Override
    public void onClickItemTypeCalendar(boolean isboolean, String idString) {
        // First clears every selection flag, so at most the matching items stay selected
        // afterwards.
        int i;
        for (i = 0; i < obsTypeCalendar.size(); i++) {
            obsTypeCalendar.get(i).setIsSelect(false);
        }
        if (!isboolean) {
            typeCalendarListView.setCellFactory((ListView<TypeCalendar> view) -> new CellTypeCalendarController(CalendarCreateController_CucThue.this, calendarBundle));
            // Deselecting leaves calendarType empty. That blocks
            // createParticipantsDepartmentDiaLog and makes isSubmit fail with the type error.
            calendarType = "";
        } else {
            for (i = 0; i < obsTypeCalendar.size(); i++) {
                // Every item whose type equals idString is marked. If none match, calendarType
                // keeps its previous value even though all flags are now cleared.
                if (idString.equals(obsTypeCalendar.get(i).getType())) {
                    obsTypeCalendar.get(i).setIsSelect(true);
                    calendarType = obsTypeCalendar.get(i).getType();
                }
            }
            // Setting the cell factory again forces the cells to be recreated so they show the new
            // flags.
            typeCalendarListView.setCellFactory((ListView<TypeCalendar> view) -> new CellTypeCalendarController(CalendarCreateController_CucThue.this, calendarBundle));
        }
    }

    @Override
    public void initComboboxTimeChoose() { // cấu hình thời gian xuất hiện của calendar
        ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
        // Four options carry the codes "1" to "4", and the first one, detailed time, is checked by
        // default.
        ComboBoxData comboBoxData = new ComboBoxData(calendarBundle.getString("move_timedetail"), "1");
        comboBoxData.setCheck(true);
        values.add(comboBoxData);
        values.add(new ComboBoxData(calendarBundle.getString("move_morning"), "2"));
        values.add(new ComboBoxData(calendarBundle.getString("move_afternoon"), "3"));
        values.add(new ComboBoxData(calendarBundle.getString("move_alldate"), "4"));
        timeChoiceBox.prefWidthProperty().bind(timeChoiceBox.widthProperty());
        nssComboBox.initComboBox(timeChoiceBox, values);
        timeChoiceBox.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // The listener maps the displayed text back to timeTypeTemp by comparing it with
                // the same bundle strings: detailed time becomes 0, morning 1, afternoon 2 and all
                // day 3. Text that matches none of them leaves timeTypeTemp unchanged, but
                // configTimeChoose still runs with that value.
                if (newValue.equals(calendarBundle.getString("move_timedetail"))) {
                    timeTypeTemp = 0;
                } else if (newValue.equals(calendarBundle.getString("move_morning"))) {
                    timeTypeTemp = 1;
                } else if (newValue.equals(calendarBundle.getString("move_afternoon"))) {
                    timeTypeTemp = 2;
                } else if (newValue.equals(calendarBundle.getString("move_alldate"))) {
                    timeTypeTemp = 3;
                }
                configTimeChoose(timeTypeTemp);
            }

        });
        // Built here because the time choice and the start date share the form; this also gives
        // startTime its first value.
        initChooseTimeGridPane();
    }

    // chỉ cho chọn giờ/phút khi chọn thời gian chi tiết
    @Override
    public void configTimeChoose(int type) {
        // Disabling the duration buttons does not clear their text. sendSubmit still reads
        // hoursButton and minuteButton, so a duration typed earlier is sent even when morning
        // (type 1) is chosen.
        if (type == 0) {
            hoursButton.setDisable(false);
            minuteButton.setDisable(false);
        } else {
            hoursButton.setDisable(true);
            minuteButton.setDisable(true);
        }
    }

    @Override
    public void initAction() {
        // The date row only swallows the release; its date picker is placed inline by
        // initChooseTimeGridPane rather than in a dialog.
        dateMettingGridPane.setOnMouseReleased(event -> event.consume());
        locationMeetingGridPane.setOnMouseReleased(event -> {
            // Each row consumes the release so it does not also reach handlers on parent nodes.
            createLocationMettingDiaLog();
            event.consume();
        });
        chaiMainGridPane.setOnMouseReleased(event -> {
            createChaiMainDiaLog();
            event.consume();
        });
        participantsGridPane.setOnMouseReleased(event -> {
            createParticipantsDepartmentDiaLog();
            event.consume();
        });
        participantsOrtherGridPane.setOnMouseReleased(event -> {
            createParticipantsOrtherDiaLog();
            event.consume();
        });
        attachFileGridPane.setOnMouseReleased(event -> {
            // If no NativePlugin service is available, ifPresent skips the call and the tap does
            // nothing.
            Services.get(NativePlugin.class).ifPresent(plugin -> plugin.pickFile());
            event.consume();
        });
    }

    @Override
    public void createTimeMettingDiaLog() {
        // Hides the save button and disables the form while the dialog is up; the close-request
        // handler brings the button back.
        registerCalendarFAB.hide();
        calendarCreateView.setDisable(true);
        if (!isTimeMettingDiaLog) {
            GridPane chooseDateMettingView = helpDialogController.createChooseTimeDialog();
            timeMettingDiaLog.setContent(chooseDateMettingView);
            isTimeMettingDiaLog = true;
            timeMettingDiaLog.setAutoHide(false);
            timeMettingDiaLog.setOnCloseRequest(event -> registerCalendarFAB.show());
            // showAndWait blocks in a nested event loop, so it is deferred with Platform.runLater
            // to start after the current event handler returns.
            Platform.runLater(() -> timeMettingDiaLog.showAndWait());
        } else {
            Platform.runLater(() -> timeMettingDiaLog.showAndWait());
        }
    }

    @Override
    public void subitTimeMettingDiaLog(long longTimeStartMetting, String hours, String minute) { // luu timeMetting
        // Blank hour or minute text counts as 0; other non-numeric text makes valueOf throw
        // NumberFormatException.
        int hr = Integer.valueOf(hours.equals("") ? "0" : hours);
        int min = Integer.valueOf(minute.equals("") ? "0" : minute);
        // The date's millisecond value plus the offsets. For example, hours "9" and minute "30"
        // add 32,400,000 plus 1,800,000, which is 34,200,000 ms. The products are int arithmetic
        // and stay within range for hours below 597.
        startTime = longTimeStartMetting + (hr * 3600000) + (min * 60000);
    }

    @Override
    public void createLocationMettingDiaLog() {
        if (!isLocationMettingDiaLog) {
            // The first open requests every place with an empty keyword and -1, -1. The dialog is
            // built in the listener only when the result is non-empty.
            showProcessBar();
            obsLocationCalendar = locationMeetings.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03",
                    "030108",
                    "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            obsLocationCalendar.addListener((ListChangeListener<LocationMeeting>) change -> {
                if (!obsLocationCalendar.isEmpty()) {
                    View locationMeetingView = helpDialogController.createLocationMeeting(obsLocationCalendar);
                    locationMettingDiaLog.setContent(locationMeetingView);
                    locationMettingDiaLog.setTitleText(calendarBundle.getString("cre_place"));
                    // The flag is set only inside the listener, so if the result is empty the next
                    // tap sends the request again.
                    isLocationMettingDiaLog = true;
                    Button saveOtherLocationButton = new Button(calendarBundle.getString("cre_finish"));
                    saveOtherLocationButton.setOnMouseReleased(event -> {
                        // Free text takes priority: when it is non-empty it is stored in
                        // placeOther and shown with placeId 0. Empty text keeps whatever place was
                        // chosen before.
                        if (!helpDialogController.getTextAreaVniOtherLocation().getText().isEmpty()) {
                            placeOther = helpDialogController.getTextAreaVniOtherLocation().getText();
                            setTextLocationMeeting(placeOther, 0);
                        }
                        locationMettingDiaLog.hide();
                        event.consume();
                    });
                    locationMettingDiaLog.getButtons().add(saveOtherLocationButton);
                    Platform.runLater(() -> locationMettingDiaLog.showAndWait());
                }
            });
        } else {
            Platform.runLater(() -> locationMettingDiaLog.showAndWait());
        }
    }

    @Override
    public ObservableList<LocationMeeting> autoCompleteLocalMeeting(String keyWord) {
        // Same request as the dialog flow but with the typed keyword. The returned list is handed
        // straight to the caller and is not stored in obsLocationCalendar.
        ObservableList<LocationMeeting> listTemp = locationMeetings.requestTypeCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030108",
                keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        return listTemp;
    }

    @Override
    public void setTextLocationMeeting(String text, long placeId) {
        // placeId 0 marks a free-text place. isSubmit accepts 0 only when placeOther is non-empty.
        this.placeId = placeId;
        locationMeetingLabel.setVisible(true);
        locationMeetingLabel.setText(text);
        // Hiding here lets the list pick and the free-text save both close the dialog.
        locationMettingDiaLog.hide();
    }

    @Override
    public void createChaiMainDiaLog() {
        if (!isChaiMainDiaLog) {
            chaiMainDiaLog.onCloseRequestProperty().addListener((observable, oldValue, newValue) -> registerCalendarFAB.show());
            // As with places, the chairman list is requested with an empty keyword on the first
            // open, and the dialog is built only from a non-empty result.
            obsChaiMain = chaiMains.requestChaiMain(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03",
                    "030109",
                    "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            obsChaiMain.addListener((ListChangeListener<ChaiMain>) change -> {
                if (!obsChaiMain.isEmpty()) {
                    VBox chaiMainVBox = helpDialogController.createChaiMainVBox(obsChaiMain);
                    chaiMainDiaLog.setContent(chaiMainVBox);
                    chaiMainDiaLog.setTitleText(calendarBundle.getString("cre_chaiain"));
                    isChaiMainDiaLog = true;
                    Platform.runLater(() -> chaiMainDiaLog.showAndWait());
                } else {
                    // When the result is empty, a no-data toast is shown and the flag stays false,
                    // so the next tap retries the request.
                    new Toast(calendarBundle.getString("cre_nodata")).show();
                }
            });
        } else {
            Platform.runLater(() -> chaiMainDiaLog.showAndWait());
        }
    }

    @Override
    public ObservableList<ChaiMain> autoCompleteChaiMain(String keyWord) {
        // Besides returning the keyword result, this also repoints obsChaiMain at the new list,
        // while the listener added in createChaiMainDiaLog stays on the earlier list.
        ObservableList<ChaiMain> listTemp = obsChaiMain = chaiMains.requestChaiMain(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030109",
                keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        return listTemp;
    }

    @Override
    public void setTextChaiMain(String text, long chaiMainId) {
        // chaiMainId is not checked by isSubmit, so sending without a chairman is accepted.
        this.chaiMainId = chaiMainId;
        chaiMainLabel.setVisible(true);
        chaiMainLabel.setText(text);
        chaiMainDiaLog.hide();
    }

    @Override
    public void createParticipantsDepartmentDiaLog() {
        // Participant lists are requested per calendar type, and Integer.valueOf below needs
        // calendarType to hold digits, so an empty type is stopped here with a toast.
        if (calendarType.isEmpty()) {
            new Toast(calendarBundle.getString("cre_errortypecalendar")).show();
            return;
        }
        if (!isParticipantsDiaLog) {
            showProcessBar();
            // The first open loads type 1 (the list the dialog code shows in departmentListView).
            // It is stored through the setter so the listener below can reach it through the
            // getter.
            setObsParticipantsDepartment(participants.requestParticipantsType13(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "03",
                    "030110",
                    1, Integer.valueOf(calendarType), "", -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)));

            getObsParticipantsDepartment().addListener(new ListChangeListener<Participant>() {
                @Override
                public void onChanged(Change<? extends Participant> changes) {
                    // The dialog is built only once. Setting isParticipantsDiaLog below stops
                    // later changes to this list from adding another finish button or showing the
                    // dialog again.
                    if (!getObsParticipantsDepartment().isEmpty() && !isParticipantsDiaLog) {
                        View chaiMainVBox = helpDialogController.createParticipantsView();
                        participantsDiaLog.setContent(chaiMainVBox);
                        isParticipantsDiaLog = true;
                        participantsDiaLog.setTitleText(calendarBundle.getString("cre_participants"));

                        Button finishParticipantsButton = new Button(calendarBundle.getString("cre_finish"));
                        finishParticipantsButton.setOnMouseReleased(event -> {
                            hiddenParticipantsDiaLog();
                            event.consume();
                        });
                        participantsDiaLog.getButtons().add(finishParticipantsButton);
                        // Clearing isProcessing here also makes initDataCalendarReponse ignore an
                        // entry-detail response that arrives after this point.
                        isProcessing = false;
                        Platform.runLater(() -> participantsDiaLog.showAndWait());
                    }
                }
            });
        } else {
            // On later opens the three participant lists are requested again and the dialog's
            // selection is reset from the form before the dialog shows.
            loadDataHelpDialogController();
            Platform.runLater(() -> participantsDiaLog.showAndWait());
        }
    }

    @Override
    public void loadDataHelpDialogController() {
        // The dialog starts from a copy of the form's current selection; hiddenParticipantsDiaLog
        // copies it back when Finish is pressed.
        helpDialogController.getObsParticipantsSelectTempDiaLog().clear();
        helpDialogController.getObsParticipantsSelectTempDiaLog().addAll(getObsParticipantsSelectTemp());
        // clear() empties the previous list objects, which listeners on them will see, and the
        // fields are then pointed at freshly requested lists. Type 1 goes to departmentListView, 2
        // to personListView and 3 to groupListView.
        obsParticipantsDepartment.clear();
        obsParticipantsDepartment = autoCompleteParticipantsDepartmentGroup(1, "");
        helpDialogController.departmentListView.setItems(getObsParticipantsDepartment());
        obsParticipantsPerson.clear();
        obsParticipantsPerson = autoCompleteParticipantsPerson(2, "");
        helpDialogController.personListView.setItems(getObsParticipantsPerson());
        obsParticipantsGroup.clear();
        obsParticipantsGroup = autoCompleteParticipantsDepartmentGroup(3, "");
        helpDialogController.groupListView.setItems(getObsParticipantsGroup());
    }

    @Override
    public ObservableList<Participant> autoCompleteParticipantsDepartmentGroup(int type, String keyWord) {
        // Whatever the type, including 3 for groups, the result is stored in
        // obsParticipantsDepartment. calendarType must hold digits, or Integer.valueOf throws
        // NumberFormatException.
        obsParticipantsDepartment = participants.requestParticipantsType13(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030110",
                type, Integer.valueOf(calendarType), keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        return obsParticipantsDepartment;
    }

    @Override
    public ObservableList<ChaiMain> autoCompleteParticipantsPerson(int type, String keyWord) {
        // Person results come back as ChaiMain items from a separate request method and are stored
        // in obsParticipantsPerson.
        obsParticipantsPerson = participants.requestParticipantsType2(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03",
                "030110",
                type, Integer.valueOf(calendarType), keyWord, -1, -1, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        return obsParticipantsPerson;
    }

    @Override
    public boolean equalsListSelected(ObservableList<ParticipantTemp> list, long id) {
        // A linear scan that returns true on the first matching id; an empty list gives false.
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeIndexListSelected(ObservableList<ParticipantTemp> list, long id) {
        for (int i = 0; i < list.size(); i++) {

            // Only the first item with the id is removed. The break ends the loop right after the
            // removal, so no index shift is ever walked over.
            if (id == list.get(i).getId()) {
                list.remove(i);
                break;
            }
        }
    }

    @Override
    public void removeIndexListSelectedByName(String name) {
        for (int i = 0; i < getObsParticipantsSelectTemp().size(); i++) {
            // Matches on name within the form's selection and removes only the first match; name
            // must not be null because equals is called on it.
            if (name.equals(getObsParticipantsSelectTemp().get(i).getName())) {
                getObsParticipantsSelectTemp().remove(i);
                break;
            }
        }
    }

    @Override
    public boolean isSubmit() {
        Toast toast = new Toast();
        boolean valid = true;
        // The checks run in order and only the first failure is shown: type, then title, then
        // start time, then place. Chairman and participants are not checked.
        if (calendarType.isEmpty()) {
            toast.setMessage(calendarBundle.getString("cre_errortypecalendar"));
            toast.show();
            valid = false;
        } else if (titleCalendarTextField.getText().isEmpty()) {
            toast.setMessage(calendarBundle.getString("cre_errortitle"));
            toast.show();
            valid = false;
        } else if (startTime == 0) {
            toast.setMessage(calendarBundle.getString("cre_errortimemeeting"));
            toast.show();
            valid = false;
        } else if (placeId == 0 && placeOther.isEmpty()) {
            toast.setMessage(calendarBundle.getString("cre_errorplace"));
            toast.show();
            valid = false;
        }
        return valid;
    }

    @Override
    public void sendSubmit() {
        title = titleCalendarTextField.getText();
        sendEmail = emailSw.isState();
        sendSMS = smsSw.isState();

        // The buttons without a 1 hold the meeting length; hoursButton1 and minuteButton1 hold the
        // start hour and minute. Blank text counts as 0.
        String durationHourStr = hoursButton.getText();
        String durationMinuteStr = minuteButton.getText();

        durationHour = Integer.valueOf(durationHourStr.equals("") ? "0" : durationHourStr);
        durationMinute = Integer.valueOf(durationMinuteStr.equals("") ? "0" : durationMinuteStr);

        // The start time is rebuilt from the picker's current date here, which is where a changed
        // date reaches startTime, because initChooseTimeGridPane only listens to the hour and
        // minute text.
        subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(dateDatePicker.getDatePickerValue()), hoursButton1.getText(), minuteButton1.getText());
        if (isSubmit()) {
            // calendarId holds the id loaded by initDataCalendarReponse when an existing entry is
            // edited. Each tap on the save button sends a new request and attaches a new listener
            // to the list it returns.
            obsCreateCalendars = createCalendars.requestRegisterCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                            + "/sh-portlet/service-hub/get-data",
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                    "03",
                    "030111",
                    calendarId,
                    Integer.parseInt(calendarType),
                    title,
                    timeTypeTemp,
                    startTime,
                    durationHour,
                    durationMinute,
                    placeId,
                    placeOther,
                    chaiMainId,
                    sendEmail,
                    sendSMS,
                    obsParticipantsSelectTemp,
                    getObsParticipantsOrther(),
                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
            showProcessBar();
            obsCreateCalendars.addListener((ListChangeListener) change -> {
                dismissProcessBar();
                // Only the first response element's code is read, and code 0 means success. Type
                // "1" moves on to "calendar_organization_prepare", "2" to
                // "calendar_department_prepare", and any other type to "calendar_prepare".
                if (obsCreateCalendars.get(0).getCode() == 0) {
                    new Toast(calendarBundle.getString("cre_success")).show();
                    switch (Integer.parseInt(calendarType)) {
                        case 1:
                            HelpSwitchView.prepareEventGoToNext("calendar_organization_prepare");
                            break;
                        case 2:
                            HelpSwitchView.prepareEventGoToNext("calendar_department_prepare");
                            break;
                        default:
                            HelpSwitchView.prepareEventGoToNext("calendar_prepare");
                            break;
                    }
                } else {
                    new Toast(calendarBundle.getString("cre_fail")).show();
                }
            });
        }
    }

    @Override
    public void createParticipantsOrtherDiaLog() {
        // saveInParticipantsOtherButton is an inherited button, and the flag ensures it is added
        // to the dialog's buttons only once.
        if (!isParticipantsOrhterDiaLog) {
            VBox chooseDateMettingView = helpDialogController.createParticipantsOrtherDialog();
            participantsOrhterDiaLog.setTitleText(calendarBundle.getString("cre_participants_other"));
            saveInParticipantsOtherButton.setText(calendarBundle.getString("cre_finish"));
            participantsOrhterDiaLog.getButtons().add(saveInParticipantsOtherButton);
            participantsOrhterDiaLog.setContent(chooseDateMettingView);
            isParticipantsOrhterDiaLog = true;
            Platform.runLater(() -> participantsOrhterDiaLog.showAndWait());
        } else {
            Platform.runLater(() -> participantsOrhterDiaLog.showAndWait());
        }
    }

    @Override
    public void hiddenParticipantsOrhterDiaLog() {
        // Closes whatever layer is registered under "OTHER_PARS_BOTTOM_POPUP" rather than calling
        // hide on participantsOrhterDiaLog.
        ComponentUtils.hideLayer("OTHER_PARS_BOTTOM_POPUP");
    }

    // Finish button of the participants dialog: the dialog's working selection replaces the
    // form's selection, then the dialog closes.
    public void hiddenParticipantsDiaLog() {
        // clear and then addAll each fire the listener from initParticipantsFlowPane, so the chips
        // are rebuilt twice, ending with the dialog's selection.
        getObsParticipantsSelectTemp().clear();
        getObsParticipantsSelectTemp().addAll(helpDialogController.getObsParticipantsSelectTempDiaLog());
        participantsDiaLog.hide();
    }

    @Override
    public ObservableList<Participant> getObsParticipantsDepartment() {
        return obsParticipantsDepartment;
    }

    @Override
    public void setObsParticipantsDepartment(ObservableList<Participant> list) {
        // Setters only replace the reference. Listeners attached to the old list object, such as
        // the dialog listener in createParticipantsDepartmentDiaLog, stay on that old object.
        this.obsParticipantsDepartment = list;
    }

    @Override
    public ObservableList<TypeCalendar> getObsTypeCalendar() {
        return obsTypeCalendar;
    }

    @Override
    public void setObsTypeCalendar(ObservableList<TypeCalendar> list) {
        this.obsTypeCalendar = list;
    }

    @Override
    public ObservableList<LocationMeeting> getObsLocationCalendar() {
        return obsLocationCalendar;
    }

    @Override
    public void setObsLocationCalendar(ObservableList<LocationMeeting> list) {
        this.obsLocationCalendar = list;
    }

    @Override
    public ObservableList<ChaiMain> getObsParticipantsPerson() {
        return obsParticipantsPerson;
    }

    @Override
    public void setObsParticipantsPerson(ObservableList<ChaiMain> list) {
        this.obsParticipantsPerson = list;
    }

    @Override
    public ObservableList<Participant> getObsParticipantsGroup() {
        return obsParticipantsGroup;
    }

    @Override
    public void setObsParticipantsGroup(ObservableList<Participant> list) {
        this.obsParticipantsGroup = list;
    }

    @Override
    public ObservableList<ParticipantTemp> getObsParticipantsSelectTemp() {
        return obsParticipantsSelectTemp;
    }

    @Override
    public void setObsParticipantsSelectTemp(ObservableList<ParticipantTemp> list) {
        // The chip listener from initParticipantsFlowPane stays on the previous list, so after
        // this call the chips no longer follow the new one.
        this.obsParticipantsSelectTemp = list;
    }

    @Override
    public ObservableList<ParticipantOrthrer> getObsParticipantsOrther() {
        return obsParticipantsOrther;
    }

    @Override
    public void setObsParticipantsOrther(ObservableList<ParticipantOrthrer> list) {
        this.obsParticipantsOrther = list;
    }

    @Override
    public void initParticipantsFlowPane() {
        // Keeps obsParticipant as a name-by-index mirror of obsParticipantsSelectTemp.
        // deleteParticipants relies on the two lists sharing positions.
        obsParticipantsSelectTemp.addListener((ListChangeListener<ParticipantTemp>) change -> {
            obsParticipant.clear();
            for (ParticipantTemp model : obsParticipantsSelectTemp) {
                obsParticipant.add(model.getName());
            }
            initParticipantsVBox();
        });
    }

    @Override
    public void deleteParticipants(int index) {
        obsParticipant.remove(index);
        // Removing from obsParticipantsSelectTemp fires the mirror listener, which rebuilds
        // obsParticipant from scratch, so the two lists line up again even though both were
        // changed.
        obsParticipantsSelectTemp.remove(index);
        initParticipantsVBox();
    }

    @Override
    public void initParticipantsVBox() {
        // Each chip captures its loop position in index; since the chips are rebuilt after every
        // change, a chip's index always matches its current position. Names are shortened to 40
        // characters.
        participantsVBox.getChildren().clear();
        for (int i = 0; i < obsParticipant.size(); i++) {
            int index = i;
            Chip chip = new Chip(substring40Char(obsParticipant.get(i)), true);
            chip.setOnDeleteAction(event -> deleteParticipants(index));
            participantsVBox.getChildren().add(chip);
        }
    }

    @Override
    public void initParticipantsOrtherFlowPane() {
        // Same mirror for the extra participants: obsParticipantOther holds the names of
        // obsParticipantsOrther by position.
        obsParticipantsOrther.addListener((ListChangeListener<ParticipantOrthrer>) change -> {
            obsParticipantOther.clear();
            for (ParticipantOrthrer model : obsParticipantsOrther) {
                obsParticipantOther.add(model.getName());
            }
            initParticipantsOtherVBox();
        });
    }

    @Override
    public void deleteParticipantsOther(int index) {
        obsParticipantOther.remove(index);
        // This removal fires the listener from initParticipantsOrtherFlowPane, which rebuilds
        // obsParticipantOther and the extra-participant chips; the next line then redraws the main
        // participant chips.
        obsParticipantsOrther.remove(index);
        initParticipantsVBox();
    }

    @Override
    public void initParticipantsOtherVBox() {
        participantsOtherVBox.getChildren().clear();
        // Built the same way as initParticipantsVBox, but from obsParticipantOther and into
        // participantsOtherVBox.
        for (int i = 0; i < obsParticipantOther.size(); i++) {
            int index = i;
            Chip chip = new Chip(substring40Char(obsParticipantOther.get(i)), true);
            chip.setOnDeleteAction(event -> {
                deleteParticipantsOther(index);
            });
            participantsOtherVBox.getChildren().add(chip);
        }
    }

    @Override
    public String substring40Char(String content) {
        // null becomes "". A name of 40 or more characters keeps its first 40 and gains "...", so
        // 45 characters and exactly 40 both become 43, while 39 characters stay as they are.
        if (content != null) {
            if (content.length() >= 40) {
                content = content.substring(0, 40) + "...";
            }
        } else {
            content = "";
        }
        return content;
    }

    @Override
    public void showProcessBar() {
        // Only the first call creates the wait controller and disables the view; later calls just
        // call show and leave the disabled state unchanged.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(calendarCreateView);
            calendarCreateView.setDisable(true);
        } else {
            loadDataWaitController.show();
        }
    }

    @Override
    public void dismissProcessBar() {
        // Does nothing before the first showProcessBar call; otherwise it hides the wait
        // controller and re-enables the form.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
            calendarCreateView.setDisable(false);
        }
    }

    // tải chi tiết lịch từ server
    @Override
    public void initDataCalendarReponse(long calendarId) {
        // An empty "dateLong" becomes 0. The same value is passed as both bounds of the requested
        // range.
        String dateLongString = ServiceCache.getValue("dateLong");
        long dateLong = dateLongString.isEmpty() ? 0 : Long.parseLong(dateLongString);
        showProcessBar();
        ObservableList<CalendarResponses> calendarResponseses = calendarResponses.getInfoRegisterCalendarDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                        + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03",
                "030113",
                calendarId, dateLong, dateLong, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        calendarResponseses.addListener((ListChangeListener<CalendarResponses>) change -> {
            // Applies only while isProcessing is true and then clears it, so the details fill the
            // form at most once even if the list changes again.
            if (calendarResponseses != null && !calendarResponseses.isEmpty() && isProcessing) {
                isProcessing = false;
                CalendarResponse calendarResponse = calendarResponseses.get(0).getData();

                // Stored on the controller so that sendSubmit sends this id with the edited entry.
                this.calendarId = calendarId;
                startTime = calendarResponse.getStartTime();
                placeId = calendarResponse.getPlace().getId();
                placeOther = calendarResponse.getPlaceOther();
                chaiMainId = calendarResponse.getChairMan().getId();
                durationHour = calendarResponse.getDurationHour();
                durationMinute = calendarResponse.getDurationMinute();
                timeTypeTemp = calendarResponse.getTimeType();
                calendarType = String.valueOf(calendarResponse.getCalendarType());

                // Marks only the type that matches the loaded entry and resets the cell factory so
                // the list view shows that selection.
                for (TypeCalendar typeCalendar : obsTypeCalendar) {
                    if (typeCalendar.getType().equals(String.valueOf(calendarResponse.getCalendarType()))) {
                        typeCalendar.setIsSelect(true);
                    } else {
                        typeCalendar.setIsSelect(false);
                    }
                }
                typeCalendarListView.setItems(obsTypeCalendar);
                typeCalendarListView.setCellFactory((ListView<TypeCalendar> view) -> new CellTypeCalendarController(CalendarCreateController_CucThue.this, calendarBundle));

                titleCalendarTextField.setText(calendarResponse.getTitle());

                hoursButton.setText(String.valueOf(calendarResponse.getDurationHour()));
                minuteButton.setText(String.valueOf(calendarResponse.getDurationMinute()));

                // The inverse of the time-choice listener, mapping 0 to 3 back to labels. Setting
                // the text fires that listener, which recomputes timeTypeTemp and enables or
                // disables the duration buttons. A timeType outside 0 to 3 keeps the previous
                // typeTime.
                if (calendarResponse.getTimeType() == 0) {
                    typeTime = calendarBundle.getString("move_timedetail");
                } else if (calendarResponse.getTimeType() == 1) {
                    typeTime = calendarBundle.getString("move_morning");
                } else if (calendarResponse.getTimeType() == 2) {
                    typeTime = calendarBundle.getString("move_afternoon");
                } else if (calendarResponse.getTimeType() == 3) {
                    typeTime = calendarBundle.getString("move_alldate");
                }
                timeChoiceBox.setText(typeTime);

                // These setters also hide the place and chairman dialogs, which has no effect if
                // those dialogs are not showing.
                setTextLocationMeeting(calendarResponse.getPlace().getName(), calendarResponse.getPlace().getId());
                setTextChaiMain(calendarResponse.getChairMan().getName(), calendarResponse.getChairMan().getId());
                initParticipantsVBox();
                emailSw.setState(calendarResponse.isSendEmail());
                smsSw.setState(calendarResponse.isSendSMS());
                // addAll fires the mirror listeners, which rebuild the participant chips from the
                // loaded lists.
                obsParticipantsSelectTemp.addAll(calendarResponse.getParticipants());
                obsParticipantsOrther.addAll(calendarResponse.getParticipantOthers());

                // isEdit keeps the mode, and the global flag is cleared so requestTypeCalendar's
                // listener does not load the entry again on a later change.
                isEdit = DocumentManager.IS_REGISTER_CALENDAR;
                DocumentManager.IS_REGISTER_CALENDAR = false;
                Calendar dateDetail = Calendar.getInstance();
                // The stored start is split in the system time zone: for example, 09:30 on day D
                // puts D in the picker, "9" in hoursButton1 and "30" in minuteButton1.
                dateDetail.setTimeInMillis(calendarResponse.getStartTime());
                LocalDate date = Instant.ofEpochMilli(dateDetail.getTimeInMillis())
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate();
                dateDatePicker.setDateLocal(date);
                // Each setText fires a listener that recomputes startTime. After the hour is set,
                // startTime still uses the old minute text; setting the minute brings it to 09:30.
                hoursButton1.setText(String.valueOf(dateDetail.get(Calendar.HOUR_OF_DAY)));
                minuteButton1.setText(String.valueOf(dateDetail.get(Calendar.MINUTE)));
                // cho load hiện data trước rồi show
                dismissProcessBar();
                if (registerCalendarFAB != null) {
                    registerCalendarFAB.show();
                }
            }
        });
    }

    @Override
    public void createTimeMettingPopup() {
        // The old factory is removed first so the name is registered again with freshly built
        // content each time.
        MobileApplication.getInstance().removeLayerFactory("TIME_MEET_BOTTOM_POPUP");
        GridPane chooseDateMettingView = helpDialogController.createChooseTimeDialog();
        View view = new View();
        view.setCenter(chooseDateMettingView);
        MobileApplication.getInstance().addLayerFactory("TIME_MEET_BOTTOM_POPUP", () -> {
            // The popup is created lazily by the factory when showLayer asks for it, and it is
            // kept in timeMeetPopup.
            timeMeetPopup = new SidePopupView(view, Side.BOTTOM, true);
            return timeMeetPopup;
        });
        MobileApplication.getInstance().showLayer("TIME_MEET_BOTTOM_POPUP");
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void createFabResigter() {
        // Created on the first showing and reused afterwards. It is labelled with the save text,
        // sits at the bottom centre, and sends the form through sendSubmit.
        if ((registerCalendarFAB == null)) {
            registerCalendarFAB = new FloatingActionButton();
            registerCalendarFAB.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
            registerCalendarFAB.setText(calendarBundle.getString("cre_save"));
            registerCalendarFAB.setOnAction(event -> sendSubmit());
            registerCalendarFAB.getStyleClass().add("fab-handle");
            registerCalendarFAB.showOn(calendarCreateView);
            registerCalendarFAB.show();
        } else {
            registerCalendarFAB.show();
        }
    }

    @Override
    public Dialog<View> getLocationMettingDiaLog() {
        return locationMettingDiaLog;
    }

    @Override
    public Dialog<View> getTimeMettingDiaLog() {
        return timeMettingDiaLog;
    }

    @Override
    public View getCalendarCreateView() {
        return calendarCreateView;
    }

    @Override
    public void initChooseTimeGridPane() {
        // Replaces any earlier picker with a new one set to today.
        datePickerVBox.getChildren().clear();

        dateDatePicker = new NSSDatePicker(LocalDate.now()); //config ngay thang nam
        dateDatePicker.showNSSDatePicker();

        dateDatePicker.getDatePicker().setOnShowing(event -> {
            // The save button is hidden while the picker's popup is open and shown again when it
            // closes. Both handlers assume registerCalendarFAB already exists.
            registerCalendarFAB.hide();
        });
        dateDatePicker.getDatePicker().showingProperty().addListener(ob -> {
            if (!dateDatePicker.getDatePicker().showingProperty().get()) {
                registerCalendarFAB.show();
            }
        });
        datePickerVBox.getChildren().add(dateDatePicker);
        // Keeps startTime in step with the start hour and minute fields as they are edited.
        hoursButton1.textProperty().addListener((observable, oldValue, newValue) -> {
            subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(dateDatePicker.getDatePickerValue()),
                    hoursButton1.getText(), minuteButton1.getText());
        });

        minuteButton1.textProperty().addListener((observable, oldValue, newValue) -> {
            subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(dateDatePicker.getDatePickerValue()),
                    hoursButton1.getText(), minuteButton1.getText());
        });
        // Gives startTime its first value, built from today's date and the current field text.
        subitTimeMettingDiaLog(HelpDialogController.convertLongLocalDate(dateDatePicker.getDatePickerValue()),
                hoursButton1.getText(), minuteButton1.getText());
    }

    @Override
    public void setLocationMettingDiaLog(Dialog<View> locationMettingDiaLog) {
        this.locationMettingDiaLog = locationMettingDiaLog;
    }

    @Override
    public Button getSaveInParticipantsOtherButton() {
        return saveInParticipantsOtherButton;
    }

    @Override
    public void setSaveInParticipantsOtherButton(Button saveInParticipantsOtherButton) {
        this.saveInParticipantsOtherButton = saveInParticipantsOtherButton;
    }

    @Override
    public Dialog<View> getParticipantsOrhterDiaLog() {
        return participantsOrhterDiaLog;
    }

    @Override
    public void setParticipantsOrhterDiaLog(Dialog<View> participantsOrhterDiaLog) {
        this.participantsOrhterDiaLog = participantsOrhterDiaLog;
    }

    @Override
    public void resetView() {
        // Clearing both participant lists fires their mirror listeners, which empty the chips.
        // calendarType, placeId, placeOther, chaiMainId and startTime are left as they are.
        titleCalendarTextField.clear();
        obsParticipantsSelectTemp.clear();
        obsParticipantsOrther.clear();
        obsParticipant.clear();
        obsParticipantOther.clear();
        // Resets the picker to today; initHoursComboBox and initMinuteComboBox are not overridden
        // here, so the parent's versions run.
        dateDatePicker.setDateLocal(LocalDate.now());
        initHoursComboBox();
        initMinuteComboBox();
    }
}
