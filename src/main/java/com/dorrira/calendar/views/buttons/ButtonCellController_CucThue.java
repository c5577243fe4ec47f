/*
 * Builds one action button for a calendar entry and chooses its icon and click behaviour from the
 * entry's numeric type. Either constructor creates a ButtonCellBase, adds it to the given HBox and
 * calls updateItem. The constructor used decides whether a week cell or a date-detail controller
 * is set, and updateUI later branches on which one is non-null. Move, delay and edit store values
 * in ServiceCache and navigate through HelpSwitchView. Delete and inspect ask for confirmation,
 * check connectivity, call the server and listen once on the returned ObservableList for a result
 * code, where 0 means success.
 */
package com.dorrira.calendar.views.buttons;

import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.views.main.CalendarDateDetailController_CucThue;
import com.dorrira.calendar.views.main.CalendarHelpController;
import com.dorrira.calendar.views.main.CalendarWeekCell_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Holds one of two contexts: the week-cell constructor sets calendarWeekCellCucThue, calendar and
 * dayOfWeekCellVBox, and the date-detail constructor sets calendarDateDetailController. Neither
 * constructor sets both, so each null check below picks exactly one screen's behaviour.
 */
public class ButtonCellController_CucThue extends ButtonCellController {
    /**
     * Non-null only when built by the date-detail constructor. updateUI and the delete listener
     * test it to decide whether to drive a progress bar and navigate back.
     */
    private CalendarDateDetailController_CucThue calendarDateDetailController;
    /**
     * Non-null only when built by the week-cell constructor. updateUI searches its seven weekday
     * VBoxes to take this entry off the screen.
     */
    private CalendarWeekCell_CucThue calendarWeekCellCucThue;
    private Calendar calendar;
    /**
     * The entry's container inside the week cell, which updateUI removes from whichever weekday
     * column holds it.
     */
    private VBox dayOfWeekCellVBox;

    /**
     * Takes the bundle from the week cell and stores calendarMain as both calendar and
     * itemCalendarMain. It creates the ButtonCellBase and copies its icon and title nodes into the
     * inherited fields before calling updateItem. updateItem writes to titleLabel and
     * iconImageView, so they must be assigned first or it would fail on null fields.
     */
    public ButtonCellController_CucThue(HBox buttonsCellHBox, CalendarWeekCell_CucThue calendarWeekCell, Calendar calendarMain, CalendarButton item, VBox dayOfWeekCellVBox){
        this.calendarWeekCellCucThue = calendarWeekCell;
        this.calendar = calendarMain;
        this.dayOfWeekCellVBox = dayOfWeekCellVBox;

        // Read through calendarWeekCellCucThue, so it must come after that field is assigned.
        this.calendarBundle = this.calendarWeekCellCucThue.getCalendarBundle();
        this.itemCalendarMain = calendarMain;

        // Each controller creates its own ButtonCellBase, so it owns exactly one on-screen button,
        // and every handler set later attaches to that button.
        this.buttonCellBase = new ButtonCellBase();
        iconImageView = this.buttonCellBase.getIconImageView();
        titleLabel = this.buttonCellBase.getTitleLabel();

        buttonsCellHBox.getChildren().add(buttonCellBase);
        updateItem(item);
    }

    /**
     * Does the same setup as the week-cell constructor, but takes the bundle from the date-detail
     * controller. calendarWeekCellCucThue, calendar and dayOfWeekCellVBox stay null, so updateUI
     * skips the weekday removal.
     */
    public ButtonCellController_CucThue(HBox buttonsCellHBox, CalendarDateDetailController_CucThue calendarDateDetailController, Calendar calendarMain, CalendarButton item){
        this.calendarDateDetailController = calendarDateDetailController;

        this.calendarBundle = this.calendarDateDetailController.getCalendarBundle();
        this.itemCalendarMain = calendarMain;

        this.buttonCellBase = new ButtonCellBase();
        iconImageView = this.buttonCellBase.getIconImageView();
        titleLabel = this.buttonCellBase.getTitleLabel();

        buttonsCellHBox.getChildren().add(buttonCellBase);
        updateItem(item);
    }

    @Override
    public void updateItem(final CalendarButton item){

        titleLabel.setText(item.getName());

        switch (item.getType()){
            case 1: // inspect
                // The icon is fetched through ServiceCache, with DocumentManager.class as the
                // anchor for the resource path.
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_duyet.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased((MouseEvent event) -> {
                                                                            event.consume();
                                                                            // Copies the item's email and SMS flags into
                                                                            // inherited fields before the inspection dialog is
                                                                            // built.
                                                                            sendEmail = item.isSendEmail();
                                                                            sendSMS = item.isSendSMS();
                                                                            createDialogInspection();
                                                                      });
                break;
            case 2: // move
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_doi.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased((MouseEvent event) -> {
                                                                            // Stores the id and old start date as strings,
                                                                            // writing them before the prepareEventBack call that
                                                                            // switches to the calendar_move view.
                                                                            ServiceCache.setKeyValue("calendarId", String.valueOf(itemCalendarMain.getNssCalendarId()));
                                                                            ServiceCache.setKeyValue("dateOldCalendar", String.valueOf(itemCalendarMain.getStartDate()));
                                                                            HelpSwitchView.prepareEventBack("calendar_move");
                                                                            event.consume();
                                                                     });
                break;
            case 3: // delay
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_hoan.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased((MouseEvent event) -> {
                                                                            // Delay passes only the calendar id; no date is
                                                                            // stored, unlike move.
                                                                            ServiceCache.setKeyValue("calendarId", String.valueOf(itemCalendarMain.getNssCalendarId()));
                                                                            HelpSwitchView.prepareEventBack("calendar_delay");
                                                                            event.consume();
                                                                      });
                break;
            case 4: // delete
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_trash.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased((MouseEvent event) -> {
                                                                            // Delete reuses the inherited alertInfo for a Yes/No
                                                                            // confirmation. Its title, text, graphic and
                                                                            // auto-hide are set again on every click.
                                                                            event.consume();
                                                                            alertInfo.setTitleText(calendarBundle.getString("buttons_delete_title"));
                                                                            alertInfo.setContentText(calendarBundle.getString("buttons_delete"));
                                                                            alertInfo.setGraphic(null);
                                                                            alertInfo.setAutoHide(true);
                                                                            updateUI("create_dialog");
                                                                            // alertInfo is shared across clicks, so its buttons
                                                                            // are cleared first. Without this, each click would
                                                                            // add another Yes/No pair.
                                                                            alertInfo.getButtons().clear();

                                                                            Button myNoButton = new Button(calendarBundle.getString("no"));
                                                                            myNoButton.setOnAction(actionEvent -> {
                                                                                                                    // Each button sets the result that showAndWait
                                                                                                                    // returns and then closes the alert. No maps to
                                                                                                                    // CANCEL and Yes maps to OK.
                                                                                                                    alertInfo.setResult(ButtonType.CANCEL);
                                                                                                                    alertInfo.hide();
                                                                                                                  });

                                                                            Button myYesButton = new Button(calendarBundle.getString("yes"));
                                                                            myYesButton.setOnAction(actionEvent -> {
                                                                                                                    alertInfo.setResult(ButtonType.OK);
                                                                                                                    alertInfo.hide();
                                                                                                                  });

                                                                            alertInfo.getButtons().add(myNoButton);
                                                                            alertInfo.getButtons().add(myYesButton);
                                                                            // Presetting CANCEL before showing means an OK left
                                                                            // from an earlier confirmation is not carried into
                                                                            // this one.
                                                                            alertInfo.setResult(ButtonType.CANCEL);

                                                                            // showAndWait is deferred with Platform.runLater, so
                                                                            // it runs after this mouse handler has returned and
                                                                            // blocks only the runnable until a button hides the
                                                                            // alert.
                                                                            Platform.runLater(() -> {
                                                                                                    Optional<ButtonType> option = alertInfo.showAndWait();

                                                                                                    // On OK, the server is called only when
                                                                                                    // checkInternet reports a connection. With no
                                                                                                    // connection, nothing further happens in this
                                                                                                    // branch.
                                                                                                    if (option.get() == ButtonType.OK) {
                                                                                                        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                                                                                                            if(internet){
                                                                                                            /*-----------------------------------------------------------------Get response from the server.-----------------------------------------------------------------*/
                                                                                                                ObservableList<Integer> observableListGluonConnect = calendars.deleteCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                                                                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                                                                                        "03", "030104", itemCalendarMain.getNssCalendarId(), false, itemCalendarMain.getStartDate(),
                                                                                                                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                                                                                                                    );
                                                                                                                // in_progress shows a progress bar only in the
                                                                                                                // date-detail context; a week cell gets no
                                                                                                                // indicator.
                                                                                                                updateUI("in_progress");
                                                                                                                // The listener is stored in an inherited field so it
                                                                                                                // can remove itself, and it reads the result code at
                                                                                                                // index 0. Trace: a list of [0] runs on_response and
                                                                                                                // shows the success toast, while [5] shows the
                                                                                                                // failure toast only. An empty list shows no toast.
                                                                                                                this.changeListenerUpdateItem = change -> {
                                                                                                                    if(!observableListGluonConnect.isEmpty()){
                                                                                                                        if(observableListGluonConnect.get(0) == 0){
                                                                                                                            updateUI("on_response");
                                                                                                                            Toast toast = new Toast(calendarBundle.getString("buttons_success"));
                                                                                                                            toast.show();
                                                                                                                        } else {
                                                                                                                            Toast toast = new Toast( calendarBundle.getString("buttons_fail"));
                                                                                                                            toast.show();
                                                                                                                        }
                                                                                                                    }

                                                                                                                    // On success, updateUI("on_response") already
                                                                                                                    // dismisses the date-detail progress bar. Here it is
                                                                                                                    // dismissed only for an empty list or a non-zero
                                                                                                                    // code, so every outcome ends with the bar hidden.
                                                                                                                    if(calendarDateDetailController != null && (observableListGluonConnect.isEmpty() || observableListGluonConnect.get(0) != 0)){
                                                                                                                        calendarDateDetailController.dismissProgressBar();
                                                                                                                    }

                                                                                                                    // The listener handles only the first change, and
                                                                                                                    // later changes to the same list are ignored.
                                                                                                                    observableListGluonConnect.removeListener(changeListenerUpdateItem);
                                                                                                                };
                                                                                                                // It is attached after updateUI("in_progress"), so
                                                                                                                // the progress bar is already showing before any
                                                                                                                // result is handled.
                                                                                                                observableListGluonConnect.addListener(changeListenerUpdateItem);
                                                                                                            }
                                                                                                          });
                                                                                                    } else if (option.get() == ButtonType.CANCEL) {
                                                                                                        // cancel_dialog is a no-op in updateUI here. hide is
                                                                                                        // then called on the inherited dialog field, not on
                                                                                                        // alertInfo.
                                                                                                        updateUI("cancel_dialog");
                                                                                                        dialog.hide();
                                                                                                    }
                                                                                                   });
                                                                      });
                break;
            case 5: // edit
                iconImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_cal_edit.png", DocumentManager.class));
                buttonCellBase.setOnMouseReleased((MouseEvent event) -> {
                                                                            // Edit stores the id under CALENDAR_ID_EDIT, sets
                                                                            // the global IS_REGISTER_CALENDAR flag and stores
                                                                            // cre_title. It then moves forward to
                                                                            // calendar_create with prepareEventGoToNext, whereas
                                                                            // move and delay use prepareEventBack.
                                                                            ServiceCache.setKeyValue("CALENDAR_ID_EDIT", String.valueOf(itemCalendarMain.getNssCalendarId()));
                                                                            DocumentManager.IS_REGISTER_CALENDAR = true;
                                                                            ServiceCache.setKeyValue("cre_title", "cre_edit");
                                                                            HelpSwitchView.prepareEventGoToNext("calendar_create");
                                                                            event.consume();
                                                                     });
                break;
        }
    }

    @Override
    public void createDialogInspection(){
        FXMLLoader fxmlLoader = calendarDialogConrtoller.getFXMLLoader();
        try{
            View viewHandle = fxmlLoader.load();
            // Replaced with the controller of the view just loaded, so the getters below return
            // controls that are actually inside viewHandle.
            calendarDialogConrtoller = fxmlLoader.getController();

            dialog.setAutoHide(true);
            dialog.setContent(viewHandle);
            // initialize is called explicitly, after the content is set on the dialog.
            calendarDialogConrtoller.initialize();

            updateUI("create_dialog");

            // The email and SMS switch states are read when the inspect button is released, so the
            // request uses whatever the user set in the dialog.
            calendarDialogConrtoller.getInspectionCalendarButton().setOnMouseReleased((MouseEvent event) -> {
                                                                                        event.consume();
                                                                                        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                                                                                            if(internet) {
                                                                                                /*-----------------------------------------------------------------Get response from the server.-----------------------------------------------------------------*/
                                                                                                ObservableList<Integer> observableListGluonConnect = calendars.inspectionCalendar(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                                                                                    DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                                                                    "03", "030101", itemCalendarMain.getNssCalendarId(), calendarDialogConrtoller.getEmailSw().isState(),
                                                                                                    calendarDialogConrtoller.getSmsSw().isState(), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                                                                                                );
                                                                                                // The dialog closes right after the request call,
                                                                                                // before any result arrives. If there is no
                                                                                                // internet, it stays open and the user can retry.
                                                                                                dialog.hide();

                                                                                                updateUI("in_progress");
                                                                                                // Unlike delete, on_response runs for any non-empty
                                                                                                // result, and the code at index 0 then picks the
                                                                                                // toast. Trace: [0] reloads, removes the entry and
                                                                                                // shows success, while [1] also reloads and removes
                                                                                                // it and shows failure.
                                                                                                this.changeListenerCreateDialogInspection = change -> {
                                                                                                    if(!observableListGluonConnect.isEmpty()){
                                                                                                        updateUI("on_response");
                                                                                                        if(observableListGluonConnect.get(0) == 0){
                                                                                                            Toast toast = new Toast(calendarBundle.getString("buttons_success"));
                                                                                                            toast.show();
                                                                                                        } else {
                                                                                                            Toast toast = new Toast(calendarBundle.getString("buttons_fail"));
                                                                                                            toast.show();
                                                                                                        }
                                                                                                    }

                                                                                                    // The listener removes itself after the first
                                                                                                    // change, so each inspect click handles at most one
                                                                                                    // result.
                                                                                                    observableListGluonConnect.removeListener(changeListenerCreateDialogInspection);
                                                                                                };
                                                                                                observableListGluonConnect.addListener(changeListenerCreateDialogInspection);
                                                                                            }
                                                                                        });
                                                                                   });

            // The exit image cancels: cancel_dialog does nothing here, then the dialog is hidden
            // and the event consumed.
            calendarDialogConrtoller.getExitImagView().setOnMouseReleased((MouseEvent event) -> {updateUI("cancel_dialog");dialog.hide();event.consume();});

            // Showing is deferred until createDialogInspection has returned, after every handler
            // above is attached. showAndWait then blocks only that runnable.
            Platform.runLater(() -> dialog.showAndWait());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUI(final String stringText){
        switch (stringText){
            case "on_response":
                // Toggles the shared reload property. Its new value carries no meaning, but the
                // flip always produces a change event for any listener, whatever the old value.
                CalendarHelpController.simpleBooleanProperty_ReloadCalendar.set(!CalendarHelpController.simpleBooleanProperty_ReloadCalendar.getValue());

                /*remove the current calendar in the screen - infoCalendarWeekCell*/
                if(calendarWeekCellCucThue != null) {
                // The entry sits in one weekday column. Removing it from all seven works without
                // knowing which one, since remove leaves a column unchanged when the node is
                // absent.
                calendarWeekCellCucThue.getWeekMondayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekTuesdayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekWednesdayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekThursdayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekFridayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekSaturdayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                calendarWeekCellCucThue.getWeekSundayDataVBox().getChildren().remove(dayOfWeekCellVBox);
                }

                /*remove the current calendar in the screen - infoCalendarDayCell*/
                if(calendarDateDetailController != null) {
                    // The shared day list ends up holding exactly one element, "on_response".
                    DrawerManager.OBSERVABLELIST_CALENDAR_DAY.clear();
                    DrawerManager.OBSERVABLELIST_CALENDAR_DAY.add(stringText);//stringText = "on_response"

                    calendarDateDetailController.dismissProgressBar();

                    // Sets the global flag before switching back to the view whose name is read
                    // from ServiceCache under navigation_choice_treeitem.
                    DocumentManager.swithOtherViewNotLoadData = true;
                    System.out.println("prepareEventBack SCREEN----------->" + ServiceCache.getValue("navigation_choice_treeitem"));
                    HelpSwitchView.prepareEventBack(ServiceCache.getValue("navigation_choice_treeitem"));//View previously
                }
                break;
            // in_progress acts only in the date-detail context. In the week-cell context it has no
            // effect.
            case "in_progress":
                if(calendarDateDetailController != null) {
                    calendarDateDetailController.showProgressBar();
                }
                break;
            case "cancel_dialog":
                break;
            case "create_dialog":
                break;
        }
    }
}
