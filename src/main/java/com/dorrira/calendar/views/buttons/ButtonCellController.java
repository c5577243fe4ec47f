/*
 * Builds the tappable cell for one calendar action and wires what happens when it is released,
 * chosen by the button's numeric type. Types 2, 3 and 5 store the calendar id (and, for type 2,
 * the start date) in ServiceCache and navigate. Types 1 and 4 open a dialog or confirmation, check
 * connectivity, and call the server through Calendars. That call returns an observable list that a
 * self-removing listener watches for its first result. updateUI then drives progress, re-enabling
 * and reloading on whichever host controller the constructor received, while alertInfo, dialog and
 * itemCalendarMain are shared by every click on the same cell.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.views.main.CalendarDateDetailController;
import com.dorrira.calendar.views.main.CalendarHelpController;
import com.dorrira.calendar.views.main.DayCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * The visible node is buttonCellBase, which the constructors add to the caller's hbox; this object
 * keeps the handlers and the references to its host controller.
 */
public class ButtonCellController extends HBox {

    /**
     * Leaves titleLabel, iconImageView and buttonCellBase null, so updateItem and updateUI's host
     * branches cannot be used on an instance made this way.
     */
    public ButtonCellController() {
    }

    /**
     * These four strings are the states passed to updateUI, and its switch compares against them.
     */
    public static final String CANCEL_DIALOG = "cancel_dialog";
    public static final String CREATE_DIALOG = "create_dialog";
    public static final String ON_RESPONSE = "on_response";
    public static final String IN_PROGRESS = "in_progress";

    /**
     * Host is a day cell, so cellController is set and calendarDateDetailController stays null,
     * which limits updateUI to the day-list and calendar controllers. Every field read by
     * updateItem must be assigned before the final call.
     */
    public ButtonCellController(HBox hbox, DayCellController controller, Calendar calendar, CalendarButton calendarButton) {
        cellController = controller;
        calendarBundle = cellController.getCalendarBundle();
        buttonCellBase = new ButtonCellBase();
        iconImageView = buttonCellBase.getIconImageView();
        titleLabel = buttonCellBase.getTitleLabel();
        itemCalendarMain = calendar;
        hbox.getChildren().add(buttonCellBase);
        updateItem(calendarButton);
    }

    /**
     * Host is the date-detail view; cellController stays null, so updateUI only drives that detail
     * controller and the drawer list.
     */
    public ButtonCellController(HBox hbox, CalendarDateDetailController controller, Calendar calendar, CalendarButton calendarButton) {
        calendarDateDetailController = controller;
        calendarBundle = calendarDateDetailController.getCalendarBundle();
        itemCalendarMain = calendar;
        buttonCellBase = new ButtonCellBase();
        iconImageView = buttonCellBase.getIconImageView();
        titleLabel = buttonCellBase.getTitleLabel();
        hbox.getChildren().add(buttonCellBase);
        updateItem(calendarButton);
    }

    public CalendarDateDetailController calendarDateDetailController;
    /**
     * Kept in fields so each lambda can remove itself from the result list after its first change.
     */
    public ListChangeListener<Integer> changeListenerUpdateItem = null;
    public ListChangeListener<Integer> changeListenerCreateDialogInspection = null;
    public ImageView iconImageView;
    public Label titleLabel;
    public ButtonCellBase buttonCellBase;
    public ResourceBundle calendarBundle;
    public Calendar itemCalendarMain;
    /**
     * One alert per cell, reused on every delete click; its buttons are cleared and rebuilt each
     * time, so repeated clicks do not stack them.
     */
    public Alert alertInfo = new Alert(AlertType.CONFIRMATION);
    public DayCellController cellController;
    /**
     * This first instance only supplies the FXML loader; createDialogInspection replaces it with
     * the controller the loader creates.
     */
    public InspectionCalendarDialogButtonController calendarDialogConrtoller = new InspectionCalendarDialogButtonController();
    /**
     * Reused across clicks; its content is replaced with a freshly loaded view each time the
     * inspection dialog opens.
     */
    public Dialog<View> dialog = new Dialog<>();
    public Calendars calendars = new Calendars();
    public static boolean sendEmail = false;
    public static boolean sendSMS = false;

    /**
     * Maps type codes 1 to 5 to an icon and a release handler. Any other code leaves the icon
     * unset and adds no handler. For example, type 3 shows the hoan icon, and a release stores
     * calendarId, then navigates back with "calendar_delay".
     */
    public void updateItem(CalendarButton calendarButton) {
        titleLabel.setText(calendarButton.getName());
        switch (calendarButton.getType()) {
            case 1:
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_duyet.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased(event -> {
                    event.consume();
                    // The button's email and SMS flags are copied into the static fields before
                    // the dialog is built.
                    sendEmail = calendarButton.isSendEmail();
                    sendSMS = calendarButton.isSendSMS();
                    createDialogInspection();
                });
                break;
            case 2:
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_doi.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased(event -> {

                    // Both values are stored as strings, and the date goes through String.valueOf,
                    // before navigating back with "calendar_move".
                    ServiceCache.setKeyValue("calendarId", String.valueOf(itemCalendarMain.getNssCalendarId()));
                    ServiceCache.setKeyValue("dateOldCalendar", String.valueOf(itemCalendarMain.getStartDate()));
                    HelpSwitchView.prepareEventBack("calendar_move");
                });
                break;
            case 3:
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_hoan.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased(event -> {
                    ServiceCache.setKeyValue("calendarId", String.valueOf(itemCalendarMain.getNssCalendarId()));
                    HelpSwitchView.prepareEventBack("calendar_delay");
                    event.consume();
                });
                break;
            case 4:
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_trash.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased(event -> {


                    // The alert is configured on every release, with no icon and type NONE, so
                    // only the localized No and Yes buttons built below are offered.
                    alertInfo.setTitleText(calendarBundle.getString("buttons_delete_title"));
                    alertInfo.setContentText(calendarBundle.getString("buttons_delete"));
                    alertInfo.setGraphic(null);
                    alertInfo.setAutoHide(true);
                    alertInfo.setAlertType(AlertType.NONE);
                    updateUI(CREATE_DIALOG);
                    alertInfo.getButtons().clear();
                    Button myNoButton = new Button(calendarBundle.getString("no"));
                    // Each button sets the result before hiding, so showAndWait returns the choice
                    // that was clicked.
                    myNoButton.setOnAction(noEvent -> {
                        alertInfo.setResult(ButtonType.CANCEL);
                        alertInfo.hide();
                    });
                    Button myYesButton = new Button(calendarBundle.getString("yes"));
                    myYesButton.setOnAction(yesEvent -> {
                        alertInfo.setResult(ButtonType.OK);
                        alertInfo.hide();
                    });
                    alertInfo.getButtons().add(myNoButton);
                    alertInfo.getButtons().add(myYesButton);
                    // A CANCEL default means an auto-hide, such as a tap outside the alert, is
                    // read as a cancel.
                    alertInfo.setResult(ButtonType.CANCEL);

                    // Deferred with runLater so the blocking showAndWait runs after the mouse
                    // handler has returned.
                    Platform.runLater(() -> {
                        Optional<ButtonType> option = alertInfo.showAndWait();
                        if (option.get() == ButtonType.OK) {
                            // The callback acts only when a connection is reported; otherwise
                            // nothing further happens, so no progress state is shown.
                            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,(Boolean internet) -> {
                                if (internet) {
                                    // Passes the account list's entry 0 joined with the service
                                    // path as the URL, entries 1, 2 and 3 as the remaining account
                                    // arguments, and fixed codes with the calendar id and start
                                    // date. The returned list is filled when the server answers.
                                    ObservableList<Integer> results = calendars.deleteCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.
                                            get(0) + "/sh-portlet/service-hub/get-data",
                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                            "03", "030104", itemCalendarMain.getNssCalendarId(),
                                            false, itemCalendarMain.getStartDate(),
                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                                    // Shows the host's progress indicator before the listener is
                                    // attached, so it stays up until ON_RESPONSE or CANCEL_DIALOG
                                    // clears it.
                                    updateUI(IN_PROGRESS);
                                    // handles the first server response, then detaches itself
                                    changeListenerUpdateItem = change -> {
                                        if (!results.isEmpty()) {
                                            Toast toast = new Toast(calendarBundle.getString("buttons_success"));
                                            // A first element of 0 means success. ON_RESPONSE is
                                            // applied either way, and any other value also shows
                                            // the fail toast.
                                            if (results.get(0) == 0) {
                                                updateUI(ON_RESPONSE);
                                            } else {
                                                updateUI(ON_RESPONSE);
                                                toast.setMessage(calendarBundle.getString("buttons_fail"));

                                            }
                                            toast.show();
                                        }

                                        results.removeListener(changeListenerUpdateItem);
                                    };
                                    // Registration happens after deleteCalendar returns, so only
                                    // changes made after this point reach the listener.
                                    results.addListener(changeListenerUpdateItem);
                                }

                            });

                        } else if (option.get() == ButtonType.CANCEL) {
                            // Re-enables the host lists and clears progress without reloading.
                            updateUI(CANCEL_DIALOG);
                            dialog.hide();
                        }
                    });
                    event.consume();
                });
                break;
            case 5:
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_edit.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased(event -> {
                    ServiceCache.setKeyValue("CALENDAR_ID_EDIT", String.valueOf(itemCalendarMain.getNssCalendarId()));
                    DocumentManager.IS_REGISTER_CALENDAR = true;
                    ServiceCache.setKeyValue("cre_title", "cre_edit");
                    HelpSwitchView.prepareEventGoToNext("calendar_create");
                    event.consume();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Each call loads the FXML again, takes the controller from the loader, initializes it and
     * wires its buttons before showing. getController is valid only after load, and initialize
     * runs before its switches are read. On IOException the trace is printed and no dialog is
     * shown.
     */
    public void createDialogInspection() {
        FXMLLoader fxmlLoader = calendarDialogConrtoller.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            calendarDialogConrtoller = fxmlLoader.getController();
            dialog.setAutoHide(true);
            dialog.setContent(viewHandle);
            calendarDialogConrtoller.initialize();
            updateUI(CREATE_DIALOG);
            // The email and SMS arguments come from the dialog's switch states at the moment the
            // inspection button is released.
            calendarDialogConrtoller.getInspectionCalendarButton().setOnMouseReleased(event -> {
                event.consume();
                ConnectivityServiceWifiAndCellPhoneData.checkInternet(true,(Boolean internet) -> {
                    if (internet) {
                        // Same account arguments as the delete call, with a different fixed code
                        // pair and no start date.
                        ObservableList<Integer> results = calendars.inspectionCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.
                                        get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "03", "030101",
                                itemCalendarMain.getNssCalendarId(),
                                calendarDialogConrtoller.getEmailSw().isState(),
                                calendarDialogConrtoller.getSmsSw().isState(),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                        // The dialog closes as soon as the request is sent, and the host shows
                        // progress until the result arrives.
                        dialog.hide();
                        updateUI(IN_PROGRESS);
                        // Reacts to the first change only and then detaches, like the delete
                        // listener.
                        changeListenerCreateDialogInspection = change -> {
                            if (!results.isEmpty()) {
                                updateUI(ON_RESPONSE);
                                // As in the delete path, ON_RESPONSE is applied here for both
                                // success and failure before the toast.
                                if (results.get(0) == 0) {
                                    Toast toast_success = new Toast(calendarBundle.getString("buttons_success"));
                                    toast_success.show();
                                } else {
                                    Toast toast_success = new Toast(calendarBundle.getString("buttons_fail"));
                                    toast_success.show();
                                }
                            }
                            results.removeListener(changeListenerCreateDialogInspection);
                        };
                        results.addListener(changeListenerCreateDialogInspection);
                    }

                });
            });
            // The exit icon acts as a cancel: the host lists are re-enabled and the dialog is
            // hidden.
            calendarDialogConrtoller.getExitImagView().setOnMouseReleased(event -> {
                updateUI(CANCEL_DIALOG);
                dialog.hide();
                event.consume();
            });
            // Deferred so the blocking showAndWait does not run inside the current call.
            Platform.runLater(()-> {
                dialog.showAndWait();
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works on both host kinds independently, and each null check skips the host this instance was
     * not built with. For a day cell, the date-list controller is used when present; otherwise the
     * calendar controller is used.
     */
    public void updateUI(String type) {
        switch (type) {
            case ON_RESPONSE:
                // Inverts the property rather than setting it to true, so its listeners see a
                // change every time. For example, false becomes true, and the next response turns
                // it back to false.
                CalendarHelpController.simpleBooleanProperty_ReloadCalendar.set(!CalendarHelpController.simpleBooleanProperty_ReloadCalendar.getValue());
                if (cellController != null) {
                    if (cellController.getCalendarDateListController() != null) {
                        cellController.getCalendarDateListController().initData();
                        cellController.getCalendarDateListController().getDayListView().setDisable(false);
                    } else {
                        if (cellController.getCalendarController() != null) {
                            cellController.getCalendarController().onSelectChangeDayTab();
                            cellController.getCalendarController().dismissProgressBar();
                            cellController.getCalendarController().getDayListView().setDisable(false);
                            cellController.getCalendarController().getDaySelectListView().setDisable(false);
                        }
                    }
                }
                if (calendarDateDetailController != null) {
                    // Leaves exactly one element, the ON_RESPONSE string, in the drawer's list. It
                    // then navigates back to the view key stored under
                    // "navigation_choice_treeitem".
                    DrawerManager.OBSERVABLELIST_CALENDAR_DAY.clear();
                    DrawerManager.OBSERVABLELIST_CALENDAR_DAY.add(type);
                    calendarDateDetailController.dismissProgressBar();
                    HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));
                }
                break;
            // Re-enables the host lists and clears progress, but does not reload data or toggle
            // the reload property.
            case CANCEL_DIALOG:
                if (cellController != null) {
                    if (cellController.getCalendarDateListController() != null) {
                        cellController.getCalendarDateListController().getDayListView().setDisable(false);
                    } else {
                        if (cellController.getCalendarController() != null) {
                            cellController.getCalendarController().getDayListView().setDisable(false);
                            cellController.getCalendarController().getDaySelectListView().setDisable(false);
                        }
                    }
                }
                if (calendarDateDetailController != null) {
                    calendarDateDetailController.dismissProgressBar();
                }
                break;
            // The date-list controller uses showProcessBar, while the calendar and detail
            // controllers use showProgressBar.
            case IN_PROGRESS:
                if (cellController != null) {
                    if (cellController.getCalendarDateListController() != null) {
                        cellController.getCalendarDateListController().showProcessBar();
                    } else {
                        if (cellController.getCalendarController() != null) {
                            cellController.getCalendarController().showProgressBar();
                        }
                    }
                }
                if (calendarDateDetailController != null) {
                    calendarDateDetailController.showProgressBar();
                }
                break;
            case CREATE_DIALOG:
                break;
            default:
                break;
        }
    }
}
