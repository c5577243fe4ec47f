/*
 * Controller for the list of calendar entries on the date cached under "dateLong". Each showing of
 * the view rebuilds the app bar with a dated title and a back button. Unless
 * DocumentManager.swithOtherViewNotLoadData is set, showing also clears calendarsTemp and the
 * shown event calls initData. initData checks connectivity, shows a progress bar and requests
 * organization calendars for that single date. A one-shot listener copies the first result into
 * calendarsTemp, which backs dayListView, and then hides the progress bar.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;

/**
 * <p>Class for controller of the calendar date list {@link View}</p>
 *
 */
public class CalendarDateListController {
    /**
     * Loaded in initialize with DocumentManager.VI_LOCALE and exposed to cells through
     * getCalendarBundle.
     */
    public ResourceBundle calendarBundle;

    @FXML
    private View calendarDateListView;
    @FXML
    private AnchorPane dayAnchorPane;
    @FXML
    CharmListView<Calendar, String> dayListView;
    @FXML
    private AppBar nssAppBar;


    private Calendars calendars;
    /*
     * check main calendar or other calendar
     */
    public boolean isMainCalendar;
    /**
     * List returned by the latest request. The listener ignores changes from any other list.
     */
    ObservableList<Calendars> observableListGluonConnect;
    ListChangeListener<Calendars> listChangeListener =null;
    /**
     * Backing list for dayListView. It is cleared before each load and filled only from the first
     * result.
     */
    ObservableList<Calendar> calendarsTemp=FXCollections.observableArrayList();
    /**
     * Set by initData from checkCalendarType and passed along with the request.
     */
    private String typeCalendarDisplay;



    /**
     * Null until the first showProcessBar call.
     */
    private LoadDataWaitController loadDataWaitController;

    public CalendarDateListController() {
        typeCalendarDisplay="";
        calendars= new Calendars();
        // This is only an initial value, true when the cached navigation choice is
        // "calendar_main". initData overwrites it from checkCalendarType.
        isMainCalendar = ServiceCache.getValue("navigation_choice_treeitem").equals("calendar_main");
    }


    public void initialize() {

        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(calendarDateListView);

        calendarDateListView.setOnShowing(event->{
            // When the flag is set, the earlier entries are kept and the shown handler skips
            // reloading.
            if(!DocumentManager.swithOtherViewNotLoadData){
                calendarsTemp.clear();
            }
        });

        calendarDateListView.setOnShown(event -> {
            if(!DocumentManager.swithOtherViewNotLoadData){
                initData();
            }
            // Recorded on every shown event, even when loading is skipped.
            ServiceCache.setKeyValue("checkActivity", "calendar_list");
        });


        calendarDateListView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();

                // Clearing first stops the title and navigation icon from piling up across
                // repeated showings.
                nssAppBar.clear();

                String dateLongString = ServiceCache.getValue("dateLong");

                // An empty cached value becomes 0. A non-empty value must parse as a long, or
                // Long.parseLong throws.
                long dateLong = dateLongString.isEmpty() ? 0 : Long.parseLong(dateLongString);

                nssAppBar.setTitleText(calendarBundle.getString("datelist_title")
                        + DateUtils.covertDateLongString2(dateLong));

                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {


                    HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));

                }));

            }
        });

    }


    /**
     * Loads calendardatelist.fxml directly. If loading fails, it falls back to an empty View.
     */
    @Deprecated
    public View getView() {
        View view;
        try {

            view = (View) FXMLLoader.load(CalendarDateListController.class.getResource("calendardatelist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
    /*
     *set data for dayListView
     */
    public void initData() {
        // When offline, the list and progress bar are left untouched.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,internet -> {
            if (internet) {
                showProcessBar();
                // Cleared here as well, so a direct call does not mix the previous entries with
                // the new ones.
                calendarsTemp.clear();

                String dateLongString = ServiceCache.getValue("dateLong");

                long dateLong = dateLongString.isEmpty() ? 0 : Long.parseLong(dateLongString);

                // The returned list is read by index using the CalendarHelpController GET_
                // constants.
                List<String> checkActivityList = CalendarHelpController.checkCalendarType();
                isMainCalendar = Boolean.parseBoolean(checkActivityList.get(CalendarHelpController.GET_IS_MAIN_CALENDAR));
                String calendarType = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR);
                typeCalendarDisplay = checkActivityList.get(CalendarHelpController.GET_TYPE_CALENDAR_DISPLAY);

                // The same dateLong is passed as both start and end, so the request covers one
                // date. Account entry 0 is used as the base URL for the service path.
                observableListGluonConnect = calendars.getOrganizationCalendars(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "03", calendarType, dateLong, dateLong,
                        isMainCalendar,typeCalendarDisplay,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                        );


                // handles the first result only, then detaches itself
                listChangeListener = new ListChangeListener<Calendars>() {
                  @Override
                  public void onChanged(ListChangeListener.Change <? extends Calendars> c) {
                    // A result for a list that is no longer the current load is ignored.
                    if (c.getList() != observableListGluonConnect) {
                        // A stale list only detaches this listener. It neither touches the view
                        // nor hides the progress bar.
                        c.getList().removeListener(this);
                        return;
                    }
                    if (!c.getList().isEmpty()) {
                        // Only the data of the first Calendars element is used.
                        List<Calendar> calendarsGC = c.getList().get(0).getData();
                        if (calendarsGC != null && !calendarsGC.isEmpty()) {
                            calendarsTemp.addAll(calendarsGC);
                            dayListView.setItems(calendarsTemp);
                        }else{
                            // For null or empty data, the empty calendarsTemp is shown with a
                            // placeholder message.
                            dayListView.setItems(calendarsTemp);
                            dayListView.setPlaceholder(ComponentUtils.setPlaceholderForCharmListView("Kh\u00f4ng c\u00f3 l\u1ecbch!"));
                        }
                    }

                    // Runs even when the changed list is empty, so the progress bar is hidden
                    // whether or not entries arrived.
                    dismissProcessBar();
                    c.getList().removeListener(this);
                  }
                };
                observableListGluonConnect.addListener(listChangeListener);

                // Each DayCellController receives this controller, for example to reach
                // getDayListView or getCalendarBundle.
                dayListView.setCellFactory(view -> {
                    return new DayCellController(this);
                });
            }

        });

    }

    public void showProcessBar() {
        // The first call only constructs the LoadDataWaitController. Later calls reuse it and call
        // show.
        if (loadDataWaitController == null)
            loadDataWaitController = new LoadDataWaitController(calendarDateListView);
        else {
            loadDataWaitController.show();
        }
    }

    public void dismissProcessBar() {
        // Does nothing before the first showProcessBar call.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
    }

    public CharmListView<Calendar, String> getDayListView() {
        return dayListView;
    }


    public ResourceBundle getCalendarBundle() {
        return calendarBundle;
    }
}
