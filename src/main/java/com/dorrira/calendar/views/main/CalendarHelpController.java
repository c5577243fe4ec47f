/*
 * Drives a calendar screen with day, week and month tabs, filling each tab's content from its
 * sub-controller only the first time that tab is selected, and recording that in the three
 * viewContent flags. The flags are cleared when the view hides, when the shared reload property
 * fires, or when the drawer's calendar property turns true, so content is rebuilt on the next
 * selection. Each time the view starts showing, the app bar is rebuilt with a menu icon, a title
 * taken from the first entry of checkCalendarType's list, and a notification icon. Once shown,
 * checkRegisterCalendarses queries a remote service on a background thread and adds a floating add
 * button when the first result reports data.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.PermissionRegisterCalendars;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

/**
 * Controller for the calendar view.
 */
public class CalendarHelpController {
    //<editor-fold defaultstate="collapsed" desc="Field">
    public static final int GET_TREE_MENU_CALENDAR = 0;

    /**
     * These are indexes into the list built by checkCalendarType: 0 is the menu key, 1 the type
     * code, 2 the main flag as text, and 4 the display type. Index 3 has no constant here.
     */
    public static final int GET_TYPE_CALENDAR = 1;

    public static final int GET_IS_MAIN_CALENDAR = 2;

    public static final int GET_TYPE_CALENDAR_DISPLAY = 4;

    /**
     * Each sub-controller's getView supplies the content of the matching tab, and it is called
     * again whenever that tab's viewContent flag has been cleared.
     */
    public CalendarDayController calendarDayController = new CalendarDayController();

    public CalendarWeekController calendarWeekController = new CalendarWeekController();

    public CalendarMonthController calendarMonthController = new CalendarMonthController();

    /**
     * The property is static, so it is shared by every instance. Its listener in initialize only
     * clears the viewContent flags and does not reload any tab itself.
     */
    public static SimpleBooleanProperty simpleBooleanProperty_ReloadCalendar = new SimpleBooleanProperty(false);

    @FXML
    public Tab dayTab;

    @FXML
    public Tab weekTab;

    @FXML
    public Tab monthTab;

    public AppBar appBar;

    @FXML
    public AppBar nssAppBar;

    @FXML
    public View calendarView;

    @FXML
    public TabPane calendarTabPane;

    /**
     * This stays null until checkRegisterCalendarses creates it on the FX thread, which is why the
     * hidden handler checks for null before hiding it.
     */
    public FloatingActionButton registerCalendarFAB;

    public PermissionRegisterCalendars permissionRegisterCalendars = new PermissionRegisterCalendars();

    /**
     * Each call to checkRegisterCalendarses replaces this with the list from its own request.
     */
    public ObservableList<PermissionRegisterCalendars> permissionRegisterCalendarses;

    public boolean isNewWeek = true;

    public boolean isNewMonth = true;

    public ResourceBundle calendarBundle;

    public String isCalendarType = "";

    public List<String> listActivity;

    /**
     * Each flag becomes true once its tab's content has been set since the last reset. This stops
     * the sub-controller's view from being rebuilt on every selection.
     */
    public boolean viewContentDay = false;

    public boolean viewContentWeek = false;

    public boolean viewContentMonth = false;

    /**
     * Holds the listener from the most recent request. Listeners from older requests compare
     * themselves with it and skip creating the button.
     */
    public ListChangeListener<PermissionRegisterCalendars> listChangeListener = null;

//</editor-fold>

    public CalendarHelpController() {
        // The list starts empty so it is never null before the first show fills it from
        // checkCalendarType.
        listActivity = new ArrayList<>();
    }


    public void initialize() {

        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        TransitionUtils.setTransitionView(calendarView);

        // When the flag is true, all content flags are cleared and the day tab is selected.
        // Because the day tab is then selected, the first branch runs and loads the day content
        // straight away.
        DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR.addListener(observable -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR.get()) {// Cờ bật lên, là true
                viewContentDay = false;

                viewContentWeek = false;

                viewContentMonth = false;

                calendarTabPane.getSelectionModel().select(dayTab);

                if (dayTab.isSelected())
                {
                    dayTab.setContent(calendarDayController.getView());

                    viewContentDay = true;
                }
                else if (weekTab.isSelected())
                {
                    weekTab.setContent(calendarWeekController.getView());

                    viewContentWeek = true;
                }
                else if (monthTab.isSelected())
                {
                    monthTab.setContent(calendarMonthController.getView());

                    viewContentMonth = true;
                }
                else
                    calendarTabPane.getSelectionModel().select(dayTab);
            }
        });

        // The bar is cleared on every show because checkCalendarTypeForAppBar appends a
        // notification icon each time; without the clear, icons would pile up.
        calendarView.showingProperty().addListener((obs, oldValue, newValue) -> {
            if (newValue) {

                ComponentUtils.setVisibleAppBar();

                nssAppBar.clear();

                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));

                // The list is rebuilt on every show, so a new navigation choice cached since the
                // last show changes the title. For example, "calendar_person" yields the title key
                // "calendar_person".
                listActivity = checkCalendarType();

                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString(listActivity.get(GET_TREE_MENU_CALENDAR)));

                checkCalendarTypeForAppBar();
            }
        });

        // This must run after injection because it passes calendarTabPane to ComponentUtils.
        initConfigView();

        dayTab.setText(calendarBundle.getString("day"));

        weekTab.setText(calendarBundle.getString("week"));

        monthTab.setText(calendarBundle.getString("month"));

        // Only the currently selected tab is loaded, and only if its flag is false. The permission
        // request then runs on every shown event.
        calendarView.setOnShown(event -> {

            if (dayTab.isSelected() && !viewContentDay) {
                dayTab.setContent(calendarDayController.getView());
                viewContentDay = true;
            }

            if (weekTab.isSelected() && !viewContentWeek) {
                weekTab.setContent(calendarWeekController.getView());
                viewContentWeek = true;
            }

            if (monthTab.isSelected() && !viewContentMonth) {
                monthTab.setContent(calendarMonthController.getView());
                viewContentMonth = true;
            }

            checkRegisterCalendarses();
        });

        // The selection handlers load a tab lazily when the user switches to it. They do nothing
        // on deselection or when the content is already loaded.
        dayTab.setOnSelectionChanged(event -> {

            if (dayTab.isSelected() && !viewContentDay) {
                dayTab.setContent(calendarDayController.getView());
                viewContentDay = true;
            }
        });

        weekTab.setOnSelectionChanged(event -> {

            if (weekTab.isSelected() && !viewContentWeek) {
                weekTab.setContent(calendarWeekController.getView());
                viewContentWeek = true;
            }
        });

        monthTab.setOnSelectionChanged(event -> {

            if (monthTab.isSelected() && !viewContentMonth) {
                monthTab.setContent(calendarMonthController.getView());
                viewContentMonth = true;
            }
        });

        // Clearing the flags here forces every tab to fetch fresh content the next time the view
        // is shown.
        calendarView.setOnHidden(event -> {

            viewContentDay = false;

            viewContentWeek = false;

            viewContentMonth = false;

            if (registerCalendarFAB != null)
                registerCalendarFAB.hide();
        });

        simpleBooleanProperty_ReloadCalendar.addListener(observable -> {
            viewContentDay = false;

            viewContentWeek = false;

            viewContentMonth = false;
        });

        // Any tab change clears this shared DocumentManager flag, whatever tab was selected
        // before.
        calendarTabPane.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Tab>() {
            @Override
            public void changed(ObservableValue<? extends Tab> ov, Tab oldValue, Tab newValue) {
                DocumentManager.swithOtherViewNotLoadData = false;
            }
        });

    }

    /**
     * If loading calendar_help.fxml throws IOException, the stack trace is printed and an empty
     * View is returned, so callers never receive null.
     */
    @Deprecated
    public View getView() {
        View rootView;
        try {
            rootView = FXMLLoader.load(CalendarHelpController.class.getResource("calendar_help.fxml"));

        } catch (IOException e) {
            e.printStackTrace();
            rootView = new View();
        }
        return rootView;
    }

    /**
     * The cached navigation choice is copied under "checkActivity", then mapped to a five-entry
     * list. For example, "calendar_department" gives ["calendar_department", "030007", "true",
     * "2", then "2" or ""]. Any value not listed falls into the default branch and gets the same
     * entries as "calendar_main".
     */
    public static List<String> checkCalendarType() {
        String calendarActivity = ServiceCache.getValue("navigation_choice_treeitem");

        ServiceCache.setKeyValue("checkActivity", calendarActivity);

        List<String> listResult = new ArrayList<>();

        switch (calendarActivity) {
            case "calendar_main":
                listResult.add("calendar_main");
                listResult.add("030006");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
            case "calendar_prepare":
                listResult.add("calendar_prepare");
                listResult.add("030006");
                listResult.add(Boolean.FALSE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
            case "calendar_person":
                listResult.add("calendar_person");
                listResult.add("030005");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("1");
                setTypeCalendarDisplayForAPPThue(listResult, "4");
                break;
            case "calendar_department":
                listResult.add("calendar_department");
                listResult.add("030007");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("2");
                setTypeCalendarDisplayForAPPThue(listResult, "2");
                break;
            case "calendar_organization":
                listResult.add("calendar_organization");
                listResult.add("030006");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
            case "calendar_department_main":

                // For one specific APP_ID, the menu key switches to the ward variant; the
                // remaining entries match the other department cases.
                if (DocumentManager.APP_ID.equals("com.example.districtoffice"))
                    listResult.add("calendar_department_ward_main");
                else
                    listResult.add("calendar_department_main");

                listResult.add("030007");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("2");
                setTypeCalendarDisplayForAPPThue(listResult, "2");
                break;
            case "calendar_organization_main":
                listResult.add("calendar_organization_main");
                listResult.add("030006");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
            case "calendar_department_prepare":
                if (DocumentManager.APP_ID.equals("com.example.districtoffice"))
                    listResult.add("calendar_department_ward_prepare");
                else
                    listResult.add("calendar_department_prepare");

                listResult.add("030007");
                listResult.add(Boolean.FALSE.toString());
                listResult.add("2");
                setTypeCalendarDisplayForAPPThue(listResult, "2");
                break;
            case "calendar_organization_prepare":
                listResult.add("calendar_organization_prepare");
                listResult.add("030006");
                listResult.add(Boolean.FALSE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
            case "calendar_external_organization_main":
                listResult.add("calendar_external_organization_main");
                listResult.add("030006");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "3");
                break;
            default:
                listResult.add("calendar_main");
                listResult.add("030006");
                listResult.add(Boolean.TRUE.toString());
                listResult.add("3");
                setTypeCalendarDisplayForAPPThue(listResult, "1");
                break;
        }

        return listResult;
    }

    /**
     * The icon is appended to the existing action items, so this relies on the showing listener
     * clearing the bar first.
     */
    public void checkCalendarTypeForAppBar() {
        String calendarNavigation = ServiceCache.getValue("navigation_choice_treeitem");
        nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify(calendarNavigation));
    }

    public void initConfigView() {
        disableNavDrawerGesture();
    }

    public void disableNavDrawerGesture() {
        ComponentUtils.disableNavDrawerGesture(calendarTabPane);
    }

    public TabPane getCalendarTabPane() {
        return calendarTabPane;
    }

    public Tab getDayTab() {
        return dayTab;
    }

    public Tab getWeekTab() {
        return weekTab;
    }

    public Tab getMonthTab() {
        return monthTab;
    }

    public View getCalendarView() {
        return calendarView;
    }

    /**
     * The request runs only when the connectivity check reports internet. OBSERVABLELIST_ACCOUNT
     * must hold at least four entries; entry 0 is used as the base of the service URL.
     */
    public void checkRegisterCalendarses() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // The request runs off the FX thread so the UI is not blocked while it waits.
                Thread mThread = new Thread(() -> {
                    ObservableList<PermissionRegisterCalendars> requestedList = permissionRegisterCalendars.requestPermissionRegisterCalendars(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030112", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    permissionRegisterCalendarses = requestedList;

                    // Nothing is done with the returned list right away. Only its first later
                    // change decides whether the button appears.
                    ListChangeListener<PermissionRegisterCalendars> requestListener = new ListChangeListener<PermissionRegisterCalendars>() {
                        @Override
                        public void onChanged(Change<? extends PermissionRegisterCalendars> c) {
                            // The change may arrive on a non-FX thread, so the button creation and
                            // the listener removal are moved onto the FX thread.
                            Platform.runLater(() -> {

                                // Expects at least one element once the list has changed. The FAB
                                // is created only for the latest request, when the first element
                                // reports data.
                                if (listChangeListener == this && c.getList().get(0).isData()) {
                                    // The button closes the drawer if it is open, stores
                                    // "cre_create" under "cre_title", navigates to
                                    // "calendar_create" and then hides itself.
                                    registerCalendarFAB = new FloatingActionButton(MaterialDesignIcon.ADD.text, e -> {

                                        if (MobileApplication.getInstance().getDrawer().isOpen())
                                            MobileApplication.getInstance().getDrawer().close();
                                        ServiceCache.setKeyValue("cre_title", "cre_create");
                                        HelpSwitchView.prepareEventGoToNext("calendar_create");
                                        registerCalendarFAB.hide();
                                    });
                                    registerCalendarFAB.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_RIGHT);
                                    registerCalendarFAB.getStyleClass().add("fab-cal-registry");
                                    registerCalendarFAB.show();
                                }

                                // The listener removes itself after its first change whether or
                                // not the button was created, so it acts only once.
                                requestedList.removeListener(this);
                            });
                        }
                    };
                    // The field is set before addListener so the identity check inside onChanged
                    // matches this request. A later call overwrites the field, and stale listeners
                    // then skip creating the button.
                    listChangeListener = requestListener;

                    requestedList.addListener(requestListener);
                });

                // As a daemon thread, the request does not keep the JVM alive on exit.
                mThread.setDaemon(true);
                mThread.start();
            }

        });
    }

    /**
     * Keeps the list at a fixed length. The given display type is appended only for the
     * tax program's app id (com.dorrira.cucthuehcm); other apps get a blank entry in the same position.
     */
    public static void setTypeCalendarDisplayForAPPThue(List<String> listResult, String valueType) {
        // For example, "calendar_person" passes "4": the matching app gets "4" as entry 4, and
        // every other app gets "".
        if (DocumentManager.APP_ID.equals("com.dorrira.cucthuehcm"))
            listResult.add(valueType);
        else
            listResult.add("");
    }
}
