/*
 * Loads the Vietnamese-locale calendar screen from its own FXML and fills the week tab from a
 * dedicated week controller, while the day and month tabs use the inherited controllers. The three
 * viewContent flags record whether each tab's content has been built since the last reset. Drawer
 * selection, showing, hiding and the reload property all clear those flags, so the next selection
 * builds the content again. DocumentManager.swithOtherViewNotLoadData decides whether opening the
 * screen forces the week tab. Any tab change clears that flag.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.input.SwipeEvent;

public class CalendarHelpController_CucThue extends CalendarHelpController {
    /**
     * Every path in this class that builds week-tab content uses this instance.
     */
    public CalendarWeekController_CucThue calendarWeekController_CucThue = new CalendarWeekController_CucThue();

    @Override
    public void initConfigView() {
        // Consuming swipes in the capture phase keeps every swipe from reaching anything inside
        // the tab pane.
        getCalendarTabPane().addEventFilter(SwipeEvent.ANY, swipeEvent -> {
            swipeEvent.consume();
        });
        // A right swipe on the calendar view opens the navigation drawer and is consumed, so
        // nothing below it acts on that swipe.
        getCalendarView().addEventFilter(SwipeEvent.SWIPE_RIGHT, swipeEvent -> {
            swipeEvent.consume();
            MobileApplication.getInstance().getDrawer().open();
        });
    }

    @Override
    public View getView() {
        View view = null;
        try {
            // A load failure is logged and an empty View returned, so callers never get null.
            view = FXMLLoader.load(CalendarHelpController_CucThue.class.getResource("calendar-help-cucthue.fxml"));
        } catch (IOException e) {
            // The resource is resolved relative to this class's package.
            Logger.getLogger(CalendarHelpController_CucThue.class.getName()).log(Level.SEVERE, "Could not load calendar-help-cucthue.fxml", e);
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        // Tab labels come from this bundle and are always read with the Vietnamese locale,
        // whatever the device locale is.
        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(calendarView);
        // This invalidation listener fires on any change and acts only when the property reads
        // true.
        DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR.addListener(observable -> {
            if(DrawerManager.SIMPLEBOOLEANPROPERTY_CALENDAR.get()){
                // Clearing the flags first forces the selected tab's content to be rebuilt below,
                // even if it was already built.
                viewContentDay = false;
                viewContentWeek = false;
                viewContentMonth = false;
                // This check is skipped while the flag is true, which keeps whatever tab was
                // selected before.
                if(!DocumentManager.swithOtherViewNotLoadData) {
                    calendarTabPane.getSelectionModel().select(weekTab);
                }

                if (dayTab.isSelected()) {
                    /** Khi được lựa chọn từ Drawer
                     * Thì sẽ hiển thị view của tab đang chọn **/
                    dayTab.setContent(calendarDayController.getView());
                    viewContentDay = true;
                } else if(weekTab.isSelected()) {
                    weekTab.setContent(calendarWeekController_CucThue.getView());
                    viewContentWeek = true;
                } else if (monthTab.isSelected()) {
                    monthTab.setContent(calendarMonthController.getView());
                    viewContentMonth = true;
                } else {
                    // Selecting the day tab here lets its selection handler build the content
                    // lazily.
                    calendarTabPane.getSelectionModel().select(dayTab);
                }
            }
        });
        calendarView.showingProperty().addListener((obs, oldValue, newValue) ->{
            if(newValue) {
                /** Hiển thị AppBar ở chế độ visible **/
                ComponentUtils.setVisibleAppBar();

                /** XÓA sạch các nút của AppBar trước khi chuyển sang view khác **/
                nssAppBar.clear();

                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                // The title key is picked from the list returned by checkCalendarType at index
                // GET_TREE_MENU_CALENDAR and then resolved through the main bundle.
                listActivity = checkCalendarType();
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString(listActivity.get(GET_TREE_MENU_CALENDAR)));

                checkCalendarTypeForAppBar();
            }
        });
        initConfigView();
        dayTab.setText(calendarBundle.getString("day"));
        weekTab.setText(calendarBundle.getString("week"));
        monthTab.setText(calendarBundle.getString("month"));
        // The onShown handler repeats the drawer logic with independent checks, so it builds
        // content only for the tab that is currently selected.
        calendarView.setOnShown(eventHandler -> {
            viewContentDay = false;
            viewContentWeek = false;
            viewContentMonth = false;
            if(!DocumentManager.swithOtherViewNotLoadData) {
                calendarTabPane.getSelectionModel().select(weekTab);
            }
            if(dayTab.isSelected() && !viewContentDay) {
                dayTab.setContent(calendarDayController.getView());
                viewContentDay = true;
            }
            if(weekTab.isSelected() && !viewContentWeek) {
                weekTab.setContent(calendarWeekController_CucThue.getView());
                viewContentWeek = true;
            }
            if(monthTab.isSelected() && !viewContentMonth) {
                monthTab.setContent(calendarMonthController.getView());
                viewContentMonth = true;
            }

            checkRegisterCalendarses();
        });
        // Content is built lazily the first time a tab is selected after a reset, and each later
        // selection reuses it until the flags are cleared again.
        dayTab.setOnSelectionChanged(event -> {
            if(dayTab.isSelected() && !viewContentDay) {
                dayTab.setContent(calendarDayController.getView());
                viewContentDay = true;
            }
        });
        weekTab.setOnSelectionChanged(event -> {
            if(weekTab.isSelected() && !viewContentWeek) {
                weekTab.setContent(calendarWeekController_CucThue.getView());
                viewContentWeek = true;
            }
        });
        monthTab.setOnSelectionChanged(event -> {
            if(monthTab.isSelected() && !viewContentMonth) {
                monthTab.setContent(calendarMonthController.getView());
                viewContentMonth = true;
            }
        });

        // Resetting the flags on hide means the next show rebuilds the visible tab with fresh
        // data.
        calendarView.setOnHidden(eventHandler -> {
            if(registerCalendarFAB != null) {
                registerCalendarFAB.hide();
            }
            viewContentDay = false;
            viewContentWeek = false;
            viewContentMonth = false;
        });
        // Any change to the reload property only marks every tab as stale, and content is rebuilt
        // on the next show or tab selection.
        CalendarHelpController.simpleBooleanProperty_ReloadCalendar.addListener(observable -> {
            viewContentDay = false;
            viewContentWeek = false;
            viewContentMonth = false;
        });
        // Any tab switch clears the flag, so the next show or drawer selection returns to the week
        // tab.
        calendarTabPane.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<Tab>() {
            @Override
            public void changed(ObservableValue<? extends Tab> ov, Tab previousTab, Tab currentTab) {
                DocumentManager.swithOtherViewNotLoadData = false;
            }
        });
    }
}
