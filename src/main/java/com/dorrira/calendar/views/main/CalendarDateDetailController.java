/*
 * Drives the calendar date detail screen. initialize registers a transition, loads the bundle for
 * DocumentManager.VI_LOCALE and hooks the view's shown event and showing property. When the view
 * is shown, initialDataCalendar checks connectivity, shows a progress indicator on the list and
 * fetches entries on a daemon thread. A one-shot change listener then copies the fetched list into
 * the CharmListView on the JavaFX thread. Navigation state passes through ServiceCache keys: the
 * back button reads NOTIFY_VIEW and checkActivity, and the view sets or resets BackCalendarButton.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.calendar.model.MonthCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class CalendarDateDetailController {

    @FXML
    public View calendardatedetail;
    @FXML
    public AppBar nssAppBar;
    @FXML
    public CharmListView<MonthCell, String> calendarDetailCharmListView;
    public ResourceBundle calendarBundle;
    public Calendars calendarServies = new Calendars();
    /**
     * Replaced on every load by the list the service returns. The back button clears it, and the
     * change listener compares against it to ignore older loads.
     */
    public ObservableList<MonthCell> obsList = FXCollections.observableArrayList();

    public LoadDataWaitController loadDataWaitController;

    /**
     * Holds the listener of the latest load; each listener removes itself after its first change.
     */
    public ListChangeListener<MonthCell> changeListener = null;

    public void initialize() {
        TransitionUtils.setTransitionView(calendardatedetail);
        // The bundle is loaded before the listeners are registered because the showing listener
        // and the cell factory both read calendarBundle.
        initialBundle();
        initialOnShown();
        initialShowingProperty();

    }

    public void initialBundle() {
        this.calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
    }

    public void initialOnShown() {

        calendardatedetail.setOnShown((LifecycleEvent event) -> {
            initialDataCalendar();
            // The back button later resets this key to an empty string.
            ServiceCache.setKeyValue("BackCalendarButton", "calendar_detail");
        });
    }

    public void initialShowingProperty() {
        calendardatedetail.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Clearing first removes any items already on the app bar before the nav icon and
                // title are set.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // When NOTIFY_VIEW holds a non-empty value, back goes to notificationview and
                    // the key is set to null, so the next back press follows checkActivity
                    // instead.
                    if (ServiceCache.getValue("NOTIFY_VIEW") != null && !ServiceCache.getValue("NOTIFY_VIEW").isEmpty()) {
                        HelpSwitchView.prepareEventBack("notificationview");
                        ServiceCache.setKeyValue("NOTIFY_VIEW", null);
                    } else {
                        obsList.clear();
                        HelpSwitchView.prepareEventBack(ServiceCache.getValue("checkActivity"));
                    }
                    ServiceCache.setKeyValue("BackCalendarButton", "");
                }));
                nssAppBar.setTitleText(calendarBundle.getString("detail_calendardate"));

            }
        });
    }

    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(CalendarDateDetailController.class.getResource("calendardatedetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // On a load failure the stack trace is printed and an empty View is returned, so
            // callers never receive null.
            view = new View();
        }
        return view;
    }

    public ObservableList<MonthCell> getDataDetailCalendarController() {
        String calendarIdString = ServiceCache.getValue("nssCalendarId");
        // An empty cached value becomes 0 and any other value is parsed, e.g. "" gives 0 and
        // "12345" gives 12345; the start and end dates follow the same rule.
        long calendarId = calendarIdString.isEmpty() ? 0l : Long.parseLong(calendarIdString);
        String startdateString = ServiceCache.getValue("calendar_startdate");
        String enddateString = ServiceCache.getValue("calendar_enddate");
        long startdate = startdateString.isEmpty() ? 0 : Long.parseLong(startdateString);
        long enddate = enddateString.isEmpty() ? 0 : Long.parseLong(enddateString);

        // Index 0 of the account list is joined with the service path to form the request URL, and
        // indices 1, 2 and 3 are passed as further arguments, so the list must hold at least four
        // entries.
        return calendarServies.getDetailOrganizationCalendars(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                "03", "030008", calendarId, startdate, enddate,
                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
    }

    public void showProgressBar() {
        // The first call only constructs the wait controller for this view; later calls show the
        // existing one again.
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(calendardatedetail);
        } else {
            loadDataWaitController.show();
        }
    }

    public void dismissProgressBar() {
        // Does nothing when showProgressBar was never called.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    public void initialDataCalendar() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                LoadDataWaitController.showProcessBar(calendarDetailCharmListView);
                // The fetch runs off the JavaFX thread, and the returned list is displayed only
                // once it reports a change.
                Runnable taskR = () -> {
                    obsList = getDataDetailCalendarController();
                    changeListener = new ListChangeListener<MonthCell>() {
                        @Override
                        public void onChanged(Change<? extends MonthCell> c) {
                            // Copying the items and calling setItems are posted to the JavaFX
                            // thread, where controls must be changed.
                            Platform.runLater(() -> {
                                ObservableList<MonthCell> monthCells = FXCollections.observableArrayList();
                                monthCells.addAll(c.getList());
                                // A result for a list that is no longer the current load is not shown.
                                if (c.getList() == obsList) calendarDetailCharmListView.setItems(monthCells);
                                // Removing itself means the listener reacts only to the first
                                // change of that list.
                                c.getList().removeListener(this);
                            });

                        }
                    };
                    obsList.addListener(changeListener);
                };
                Thread thread = new Thread(taskR);
                // Marked daemon so a pending fetch does not keep the JVM running on exit.
                thread.setDaemon(true);
                thread.start();

                // The factory is set without waiting for the fetch, and every cell it creates gets
                // this controller and the bundle.
                calendarDetailCharmListView.setCellFactory(view -> {
                    return (CharmListCell<MonthCell>) new CalendarDateDetailCell(CalendarDateDetailController.this, calendarBundle);
                });

            }
        });
    }

    public ResourceBundle getCalendarBundle() {
        return calendarBundle;
    }
}
