/*
 * Drives a day screen: a list of day cells built from today's date picks a date, and a second list
 * shows the calendar entries fetched for it. initialize fills the day list on the FX thread,
 * selects today or an index restored from ServiceCache, then calls onSelectChangeDayTab. That
 * method checks connectivity, turns the selected day into a start and end timestamp, reads the
 * calendar type settings and starts a daemon thread that requests entries and attaches a one-shot
 * listener to the returned list. A request counter lets listeners from superseded requests detach
 * without touching the shown list.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.DayCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.DayCells;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.ScrollListener;
import com.dorrira.util.ThreadUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ListView;
import javafx.scene.input.SwipeEvent;

public class CalendarDayController {

    @FXML
    private ListView<DayCell> daySelectListView;

    /**
     * Loaded in initialize with DocumentManager.VI_LOCALE and handed to the day cell factory; also
     * exposed through getCalendarBundle.
     */
    private ResourceBundle calendarBundle;
    @FXML
    CharmListView<Calendar, String> dayListView;
    LoadDataWaitController dataWaitController;
    @FXML
    private View dayView;

    private Calendars calendars = new Calendars();
    /**
     * The selected cell's id must match the yyyy-MM-dd part of this pattern, or parsing fails and
     * no request starts.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String choiseDay;
    private boolean isMainCalendar = true;

    private String calendarType = "";

    /**
     * Selected index as a string, kept current by the selection listener and passed to each
     * DayCellController.
     */
    String indexChoiseDay;

    ObservableList<DayCell> dayCells = DayCells.createDayList(LocalDate.now());

    /**
     * Overwritten by every request; each listener keeps its own reference to the list it was
     * attached to, so it can detach from the right one.
     */
    ObservableList<Calendars> observableListGluonConnect;

    ListChangeListener<Calendars> listChangeListener = null;
    /**
     * The one list shown as dayListView's items; it is cleared at the start of every request and
     * refilled by that request's listener.
     */
    ObservableList<Calendar> calendarsTemp = FXCollections.observableArrayList();

    private String typeCalendarDisplay = "";

    /**
     * Guards against stacking a new selection listener on each call of onSelectChangeDayTab.
     */
    private boolean indexListenerAdded;
    /**
     * Incremented once per request; a listener whose captured id no longer matches belongs to an
     * outdated request.
     */
    private int requestSeq;

    public void initialize() {
        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        // The list setup is queued on the FX application thread and runs after initialize returns.
        Platform.runLater(() -> {
            daySelectListView.setItems(dayCells);
            daySelectListView.setCellFactory(view -> new DayCellSelectController(this, calendarBundle));

            int dayOfMonth = DateUtils.getDayOfMonth(LocalDate.now());
            // Index 0 is taken as day 1: on the 15th of a month, dayOfMonth 15 selects index 14.
            int dayOfMonthSelectted = dayOfMonth - 1;
            // When returning from another view, the index cached under INDEX_CHOISE_DAY is
            // restored instead of today.
            if(!DocumentManager.swithOtherViewNotLoadData){
                daySelectListView.getSelectionModel().select(dayCells.get(dayOfMonthSelectted));
                daySelectListView.scrollTo(dayOfMonthSelectted);
                onSelectChangeDayTab();
            }else {
                indexChoiseDay = ServiceCache.getValue("INDEX_CHOISE_DAY");
                // With nothing cached, falls back to today's index; a cached value must be a
                // decimal index or parseInt throws.
                if(indexChoiseDay ==null) indexChoiseDay = String.valueOf(dayOfMonthSelectted);

                daySelectListView.getSelectionModel().select(Integer.parseInt(indexChoiseDay));
                daySelectListView.scrollTo(Integer.parseInt(indexChoiseDay));
                onSelectChangeDayTab();
            }

            new ScrollListener(daySelectListView);

            // Swipes are consumed in the filter phase, so neither the list nor its handlers
            // receive them.
            daySelectListView.addEventFilter(SwipeEvent.ANY, new EventHandler<SwipeEvent>() {
                @Override
                public void handle(SwipeEvent event) {
                    event.consume();
                }
            });
        });
    }

    /**
     * On IOException the stack trace is printed and an empty View is returned, so callers always
     * get a non-null view.
     */
    @Deprecated
    public View getView() {
        View dayView;
        try {
            dayView = FXMLLoader.load(CalendarDayController.class.getResource("calendar_day.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            dayView = new View();
        }
        return dayView;
    }

    public void onSelectChangeDayTab() {
        // Without a connection nothing happens: items, progress bar and selection state stay as
        // they were.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                calendarsTemp.clear();
                showProgressBar();
                int index = daySelectListView.getSelectionModel().getSelectedIndex();
                indexChoiseDay = String.valueOf(index);
                // Captured per request so the listener created below can tell whether a newer
                // selection has replaced it.
                final int requestId = ++requestSeq;
                // The first call registers a listener that keeps indexChoiseDay in step with
                // later selection changes.
                if (!indexListenerAdded) {
                    indexListenerAdded = true;
                    daySelectListView.getSelectionModel().selectedIndexProperty().addListener(new ChangeListener<Number>() {
                        @Override
                        public void changed(ObservableValue<? extends Number> observableValue, Number oldValue, Number newValue) {
                            indexChoiseDay = String.valueOf(newValue);
                        }
                    });
                }
                // Needs a selected item; its id is the date text used for both timestamps.
                choiseDay = daySelectListView.getSelectionModel().getSelectedItem().getId();
                try {
                    // The day's id plus " 00:00" and " 23:59" gives the day's first minute and the
                    // start of its last minute as epoch milliseconds in the JVM's default time
                    // zone.
                    long startTime = dateFormat.parse(choiseDay + " 00:00").getTime();

                    long endTime = dateFormat.parse(choiseDay + " " + "23:59").getTime();

                    // Stores the day start so it can be read elsewhere through ServiceCache.
                    ServiceCache.setKeyValue("dateLong", String.valueOf(startTime));

                    // The returned list is read by index through CalendarHelpController's
                    // constants.
                    List<String> checkActivityList = CalendarHelpController.checkCalendarType();
                    isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));
                    calendarType = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR);
                    typeCalendarDisplay = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR_DISPLAY);
                    Runnable task = () -> {

                        ThreadUtils.delay(200);
                        // Account entry 0 is the base address with the service path appended;
                        // entries 1 to 3 are passed through as they stand.
                        ObservableList<Calendars> requestList = observableListGluonConnect = calendars.getOrganizationCalendars(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "03", calendarType,
                                startTime,
                                endTime,
                                isMainCalendar,
                                typeCalendarDisplay,
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                        listChangeListener = new ListChangeListener<Calendars>() {
                            @Override
                            public void onChanged(Change<? extends Calendars> c) {
                                // A stale request detaches itself and leaves the shown list
                                // untouched.
                                if (requestId != requestSeq) {
                                    requestList.removeListener(this);
                                    return;
                                }
                                // Only the first element's data is used; an empty change list
                                // skips the update but still hides the progress bar.
                                if (!c.getList().isEmpty()) {
                                    List<Calendar> calendarsGC = c.getList().get(0).getData();
                                    if (calendarsGC != null && !calendarsGC.isEmpty()) {
                                        // Appends to the list cleared at request start, so results
                                        // from this request alone are shown.
                                        calendarsTemp.addAll(calendarsGC);
                                        dayListView.setItems(calendarsTemp);
                                    } else {
                                        calendarsTemp.clear();
                                        dayListView.setItems(calendarsTemp);
                                        dayListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView("Không có lịch!"));
                                    }
                                }

                                // dataWaitController was set by showProgressBar earlier in this
                                // same callback.
                                dataWaitController.hidden();
                                // Removed after the first change, so each request updates the view
                                // at most once.
                                requestList.removeListener(this);

                            }
                        };

                        observableListGluonConnect.addListener(listChangeListener);
                    };

                    // Daemon, so a pending request does not keep the JVM alive.
                    Thread thread = new Thread(task);
                    thread.setDaemon(true);
                    thread.start();

                    // Reset on each selection so new cells receive the current index string.
                    dayListView.setCellFactory(view -> new DayCellController(this, indexChoiseDay));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public ListView<DayCell> getDaySelectListView() {
        return daySelectListView;
    }

    /**
     * Requests today's entries and stores the list, but attaches no listener, so nothing from this
     * call reaches dayListView.
     */
    @Deprecated
    public void requestTabDay() {
        List<String> checkActivityList = CalendarHelpController.checkCalendarType();
        isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));
        calendarType = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR);
        observableListGluonConnect = calendars.getOrganizationCalendars(
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03", calendarType,
                DateUtils.convertLongLocalDate(LocalDate.now()),
                DateUtils.convertLongLocalDate(LocalDate.now()),
                isMainCalendar,
                typeCalendarDisplay,
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
    }

    /**
     * The first call only constructs the wait controller on dayView; later calls reuse it through
     * show().
     */
    public void showProgressBar() {
        if(dataWaitController ==null){
            dataWaitController = new LoadDataWaitController(dayView);
        }else {
            dataWaitController.show();
        }
    }

    /**
     * Safe before any request: does nothing until showProgressBar has created the controller.
     */
    public void dismissProgressBar() {
        if(dataWaitController !=null){
            dataWaitController.hidden();
        }
    }

    public CharmListView<Calendar, String> getDayListView() {
        return dayListView;
    }

    public ResourceBundle getCalendarBundle() {
        return calendarBundle;
    }
}
