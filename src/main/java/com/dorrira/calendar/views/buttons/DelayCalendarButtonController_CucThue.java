/*
 * Controller for a variant of the delay-calendar form. It reuses the fields and the listener slot
 * it inherits from DelayCalendarButtonController and overrides its setup steps and its submit
 * action. initialize runs the steps in a fixed order, and initialComponent must come before
 * initialI18N because only it assigns calendarBundle. initAction checks connectivity and sends the
 * typed delay content with the cached calendar id to the service hub. It then waits for the first
 * result pushed into the returned observable list and answers with a toast, and on success also
 * with a calendar reload and a back navigation.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.views.main.CalendarHelpController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.input.MouseEvent;

/**
 *
 * Trì hoãn lịch đặc thù cho cục thuế
 */
public class DelayCalendarButtonController_CucThue extends DelayCalendarButtonController {

    @Override
    public void initialize() {

        // Lần lượt khởi tạo các thành phần...
        initialComponent();
        // initialOnShowing, initialShowingProperty and initalFabButton are not overridden here, so
        // they run the inherited behaviour.
        initialOnShowing();
        initialEvent();
        initialShowingProperty();
        initalFabButton();
        initialI18N();
    }

    /**
     * Assigns calendarBundle, which initialI18N and the result listener in initAction read, so
     * this step must run first.
     */
    @Override
    public void initialComponent() {

        // ASSIGN BUNDLE:
        calendarBundle = ResourceBundle.getBundle("com.dorrira.calendar.views.main.calendar", DocumentManager.VI_LOCALE);

        // SET TRANSITION FOR VIEW:
        TransitionUtils.setTransitionView(delayCalendarView);
    }

    @Override
    public void initialEvent() {

        // CLOSE KEYBOARD BY CLICK ON ANY POSITION:
        delayCalendarView.setOnMouseReleased((MouseEvent event) -> {
            // Consuming the release keeps it from reaching parent handlers before the keyboard is
            // hidden through delayContentLabel.
            event.consume();
            ComponentUtils.hiddenKeyboard(delayContentLabel);
        });
    }

    @Override
    public void initialI18N() {
        // A key missing from the VI_LOCALE bundle makes getString throw MissingResourceException.
        delayContentLabel.setText(calendarBundle.getString("delay_contentdelay"));  //  Nội dung trì hoãn
        attachFileLabel.setText(calendarBundle.getString("delay_attachfile"));      //  Đính kèm tệp
    }

    @Override
    public void initAction() {
        // All work happens inside the connectivity callback, and when it reports no internet
        // nothing is sent and no toast is shown.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                // GET NSS CALENDAR ID:
                String nssCalendarIDString = ServiceCache.getValue("calendarId");
                // A missing cached id falls back to 0, so the request is still sent; a cached
                // "1234" becomes 1234L, and a non-numeric value throws NumberFormatException.
                Long nssCalendarID = nssCalendarIDString != null ? Long.parseLong(nssCalendarIDString) : 0L;

                // CALL Calendar SERVICE
                ObservableList<Integer> observableListGluonConnect = calenesServices.delayCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "03", "030106", nssCalendarID, "", String.valueOf(delayContentTextArea.getText()), false, false, 0L, 0L, "", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // GET RESULT:
                listChangeListenerAction = (ListChangeListener.Change<? extends Integer> c) -> {
                    // Only the first element is read. An empty list skips the toast, but the
                    // listener still removes itself afterwards, so it reacts to one change at
                    // most.
                    if (!c.getList().isEmpty()) { 
                        Toast toast;
                        // Only a result of 0 counts as success; any other value, such as 1, takes
                        // the failure branch without reloading or navigating.
                        if (c.getList().get(0) == 0) {
                            // INITIAL SUCCESS TOAST
                            toast = new Toast(calendarBundle.getString("buttons_success"));

                            // RELOAD CALENDAR DATA
                            CalendarHelpController.simpleBooleanProperty_ReloadCalendar.set(!CalendarHelpController.simpleBooleanProperty_ReloadCalendar.getValue());

                            // ISSWITCHVIEW:
                            DocumentManager.swithOtherViewNotLoadData = false;

                            // SWITCH VIEW
                            HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
                        } else {
                            toast = new Toast(calendarBundle.getString("buttons_fail"));
                            // INITIAL FAIL MESSAGE
                        }
                        // Both branches assign toast, so show is always reached when the list was
                        // non-empty.
                        toast.show();
                    }

                    // REMOVE LISTENER AFTER GET DATA
                    observableListGluonConnect.removeListener(listChangeListenerAction);
                };

                // ATTACH LISTENER TO OBSERVABLELIST
                observableListGluonConnect.addListener(listChangeListenerAction);
            }
        });
    }

    @Override
    public void resetParam() {
        // Only the text area is cleared; labels and other inherited state are left as they are.
        delayContentTextArea.clear();
    }

    @Override
    @Deprecated
    public FXMLLoader getFXMLLoader() {
        // Returns the loader without loading it, so the caller must call load; the FXML name
        // resolves relative to this class's package.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(DelayCalendarButtonController_CucThue.class.getResource("delaycalendar-cucthue.fxml"));
        return fxmlLoader;
    }

    @Override
    @Deprecated
    public View getView() {
        View view;
        try {
            // On an IOException the stack trace is printed and an empty View is returned, so
            // callers never get null.
            view = (View) FXMLLoader.load(DelayCalendarButtonController_CucThue.class.getResource("delaycalendar-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();

            view = new View();
        }

        return view;
    }
}
