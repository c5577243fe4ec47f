/*
 * Loads its own detail FXML and fills the inherited calendar detail list in the background each
 * time the view is shown. The shown handler checks connectivity, then runs initialDataCalendar. If
 * online, that method shows a progress bar and starts a daemon thread to fetch the list into
 * obsList. A listener on that list copies the first change onto calendarDetailCharmListView on the
 * FX thread, then detaches itself.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.MonthCell;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;

public class CalendarDateDetailController_CucThue extends CalendarDateDetailController {
    @Override
    public void initialize() {
        TransitionUtils.setTransitionView(calendardatedetail);

        initialBundle();

        initialOnShown();

        initialShowingProperty();

    }

    /*
     *  check connectivity and load the calendar data when the view is shown
     */
    @Override
    public void initialOnShown() {
        // The shown event fires on every display, so the data is fetched again each time the view
        // appears.
        calendardatedetail.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();

            initialDataCalendar();

        });
    }

    @Override
    public View getView() {
        View view;
        // If the FXML fails to load, the stack trace is printed and an empty View is returned, so
        // callers never receive null.
        try{
            view= (View) FXMLLoader.load(CalendarDateDetailController_CucThue.class.getResource("calendardatedetail-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view=new View();
        }
        return view;

    }

    /*
     *  set data async
     */
    @Override
    public void initialDataCalendar() {
        // The callback gets a boolean. When offline, nothing is started and no progress bar is
        // shown.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                LoadDataWaitController.showProcessBar(calendarDetailCharmListView);

                Runnable taskR = () -> {
                    // obsList is replaced on the worker thread. The identity check in the listener
                    // compares against this field, so only the latest load can fill the view.
                    obsList = getDataDetailCalendarController();

                    changeListener = new ListChangeListener<MonthCell>() {
                        @Override
                        public void onChanged(Change<? extends MonthCell> c) {
                            // The change can arrive off the FX thread, so the copy and the
                            // setItems call are posted with runLater.
                            Platform.runLater(() -> {
                                ObservableList<MonthCell> monthCells = FXCollections.observableArrayList();
                                monthCells.addAll(c.getList());

                                // A result for a list that is no longer the current load is not shown.
                                if (c.getList() == obsList) calendarDetailCharmListView.setItems(monthCells);

                                // Removing the listener after the first change means later updates
                                // to the same list are not shown.
                                c.getList().removeListener(this);
                            });
                        }
                    };

                    obsList.addListener(changeListener);
                };
                // A daemon thread does not keep the JVM alive if the app exits during a load.
                new Thread(taskR) {
                    {
                        setDaemon(true);
                    }
                }.start();

                calendarDetailCharmListView.setCellFactory(view -> {
                    return new CalendarDateDetailCell_CucThue(this, calendarBundle);
                });
            }
        });

    }

    @Override
    public ResourceBundle getCalendarBundle() {
        return calendarBundle;
    }
}
