/*
 * Renders one meeting as a list cell and opens its detail view on tap. Each updateItem call fills
 * the labels of a DayCellBase from the Calendar. It works out a status text and style from
 * approval, the current time and the status code, rebuilds the action buttons on a later FX pulse,
 * and rebinds the tap handlers to the new item. goToDetail passes the meeting's id, start, end and
 * the chosen-day index through ServiceCache before asking HelpSwitchView for the calendar_detail
 * view. Either a CalendarDayController or a CalendarDateListController supplies the resource
 * bundle.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.views.buttons.ButtonCellController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;

import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class DayCellController extends CharmListCell<Calendar> {

    /**
     * Built once per cell and reused for every item the cell shows. The label fields below point
     * into it, so setting their text changes what this graphic displays.
     */
    private final DayCellBase dayCellBase;
    private final Label timeTypeNameLabel;
    private final Label statusHourLabel;
    private final Label contentLabel;
    private final Text chairManNameLabel, placeNameLabel;
    private final HBox buttonHBox;
    private final Text chairManNameTitleLabel, placeNameTitleLabel;
    private ResourceBundle calendarBundle;
    private CalendarDateListController calendarDateListController;
    private CalendarDayController calendarController;
    /**
     * Written to ServiceCache by goToDetail. It stays null when the cell is built with the
     * CalendarDateListController constructor, and so does calendarController.
     */
    private String indexChoiseDay;

    public DayCellController(CalendarDayController controller, String choiseDay) {
        this.calendarController = controller;
        this.indexChoiseDay = choiseDay;
        dayCellBase = new DayCellBase();
        this.timeTypeNameLabel = dayCellBase.getTimeTypeNameLabel();
        this.statusHourLabel = dayCellBase.getStatusHourLabel();
        this.contentLabel = dayCellBase.getContentLabel();
        this.chairManNameLabel = dayCellBase.getChairManNameLabel();
        this.placeNameLabel = dayCellBase.getPlaceNameLabel();
        this.buttonHBox = dayCellBase.getButtonHBox();
        this.chairManNameTitleLabel = dayCellBase.getChairManNameTitleLabel();
        this.placeNameTitleLabel = dayCellBase.getPlaceNameTitleLabel();
        this.calendarBundle = this.calendarController.getCalendarBundle();
    }

    /**
     * Leaves calendarController and indexChoiseDay unset, so for cells built this way only
     * getCalendarDateListController returns a controller.
     */
    public DayCellController(CalendarDateListController controller) {
        dayCellBase = new DayCellBase();
        this.timeTypeNameLabel = dayCellBase.getTimeTypeNameLabel();
        this.statusHourLabel = dayCellBase.getStatusHourLabel();
        this.contentLabel = dayCellBase.getContentLabel();
        this.chairManNameLabel = dayCellBase.getChairManNameLabel();
        this.placeNameLabel = dayCellBase.getPlaceNameLabel();
        this.buttonHBox = dayCellBase.getButtonHBox();
        this.chairManNameTitleLabel = dayCellBase.getChairManNameTitleLabel();
        this.placeNameTitleLabel = dayCellBase.getPlaceNameTitleLabel();
        this.calendarBundle = controller.getCalendarBundle();
        this.calendarDateListController = controller;
    }

    @Override
    public void updateItem(Calendar item, boolean empty) {
        // Runs first so the cell's item and empty state are updated before the graphic is chosen.
        // A null or empty item clears the graphic in the else branch.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            chairManNameTitleLabel.setText(calendarBundle.getString("detail_chairManName"));
            placeNameTitleLabel.setText(calendarBundle.getString("detail_placeName"));
            timeTypeNameLabel.setText(item.getTimeTypeName());
            chairManNameLabel.setText(item.getChairNanName());
            contentLabel.setText(item.getContent());
            placeNameLabel.setText(item.getPlaceName());
            // Fallback text: if none of the time ranges in setStyleCSSForStatusCalendar matches,
            // the label ends up with this empty string.
            String statusHour = "";
            // Read once so that both status methods compare the same instant against the item's
            // start and end.
            long longCur = java.util.Calendar.getInstance().getTimeInMillis();
            if (!item.isApproved()) {
                statusHour = calendarBundle.getString("unapproved");
                ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-default");
                statusHourLabel.setText(statusHour);
            } else {
                setStyleCSSForStatusCalendar(item, statusHourLabel, longCur, statusHour);
            }
            // A non-zero status code is applied after the approval and time check and overwrites
            // its text. So a meeting with status 5 shows the cancel text even while its time range
            // is current. Codes outside 1 to 5 leave the earlier result in place.
            if (item.getStatus() != 0) {
                setStatusForCalendar(item, statusHourLabel, longCur);
            }
            // Buttons are built on a later FX pulse using the captured item. The box is cleared
            // first, so a reused cell keeps no buttons of the meeting it showed before.
            Platform.runLater(() -> {
                List<CalendarButton> buttons = item.getButtons();
                buttonHBox.getChildren().clear();
                if (!buttons.isEmpty()) {
                    for (int i = 0; i < buttons.size(); i++) {
                        // One ButtonCellController is created per button, each handed the box,
                        // this cell and the meeting.
                        new ButtonCellController(buttonHBox, this, item, buttons.get(i));
                    }
                }
            });
            // These handlers are reassigned on every update and replace the previous ones, so each
            // tap area acts on the item now shown. Consuming the event keeps the release from
            // bubbling up to parent nodes.
            dayCellBase.pane.setOnMouseReleased((event) -> {
                goToDetail(item);
                event.consume();
            });
            dayCellBase.timeHBox.setOnMouseReleased((event) -> {
                goToDetail(item);
                event.consume();
            });
            dayCellBase.contentVBox.setOnMouseReleased((event) -> {
                goToDetail(item);
                event.consume();
            });
            dayCellBase.chairManNameTextFlow.setOnMouseReleased((event) -> {
                goToDetail(item);
                event.consume();
            });
            dayCellBase.buttonTextFlow.setOnMouseReleased((event) -> {
                goToDetail(item);
                event.consume();
            });
            setGraphic(dayCellBase);
        } else {
            setGraphic(null);
        }
    }

    public void goToDetail(Calendar item) {
        // Ids and dates are stored as strings. All keys are written before the view switch is
        // prepared, so they are in place when it happens.
        ServiceCache.setKeyValue("nssCalendarId", String.valueOf(item.getNssCalendarId()));
        ServiceCache.setKeyValue("calendar_startdate", String.valueOf(item.getStartDate()));
        ServiceCache.setKeyValue("calendar_enddate", String.valueOf(item.getEndDate()));
        ServiceCache.setKeyValue("INDEX_CHOISE_DAY", indexChoiseDay);
        DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
        HelpSwitchView.prepareEventGoToNext("calendar_detail");
    }

    public CalendarDayController getCalendarController() {
        return calendarController;
    }

    public CalendarDateListController getCalendarDateListController() {
        return calendarDateListController;
    }

    public ResourceBundle getCalendarBundle() {
        return calendarBundle;
    }

    /**
     * Hàm thiết lập gán trạng thái cho lịch cuộc họp
     *
     * @param item
     * @param statusHourLabel
     * @param longCur
     */
    public void setStatusForCalendar(Calendar item, Label statusHourLabel, long longCur) {
        // Status codes: 1 shows unapproved, 2 shows the time-based status with the item's own
        // status hour as fallback text, 3 shows delay, 4 shows move and 5 shows cancel. Any other
        // value changes nothing.
        switch (item.getStatus()) {
            case 1:
                statusHourLabel.setText(calendarBundle.getString("unapproved"));
                ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-unapproved");
                break;
            case 2:
                setStyleCSSForStatusCalendar(item, statusHourLabel, longCur, item.getStatusHour());
                break;
            case 3:
                statusHourLabel.setText(calendarBundle.getString("delay_calendar"));
                ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-delay");
                break;
            case 4:
                statusHourLabel.setText(calendarBundle.getString("move_calendar"));
                ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-move");
                break;
            case 5:
                statusHourLabel.setText(calendarBundle.getString("cancel_calendar"));
                ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-cancel");
                break;
        }
    }

    /**
     * Hàm thiết lập gán trạng thái cho lịch cuộc họp
     *
     * @param item
     * @param statusHourLabel
     * @param longCur
     * @param statusHour
     */
    public void setStyleCSSForStatusCalendar(Calendar item, Label statusHourLabel, long longCur, String statusHour) {
        // Both bounds are inclusive. With start 1000 and end 2000, a current time of 1000, 1500 or
        // 2000 gives meeting, 500 gives notMeet and 2500 gives meeted.
        if (longCur >= item.getStartDate() && longCur <= item.getEndDate()) {
            statusHour = calendarBundle.getString("meeting");
            ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-meeting");
        } else if (longCur < item.getStartDate() && longCur < item.getEndDate()) {
            statusHour = calendarBundle.getString("notMeet");
            ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-default");
        } else if (longCur > item.getEndDate() && longCur > item.getStartDate()) {
            statusHour = calendarBundle.getString("meeted");
            ComponentUtils.addStyleForComponent(statusHourLabel, "calendar-met");
        }
        // Reassigning the statusHour parameter changes only this local copy and leaves the
        // caller's variable untouched. Only the label carries the result.
        statusHourLabel.setText(statusHour);
    }
}
