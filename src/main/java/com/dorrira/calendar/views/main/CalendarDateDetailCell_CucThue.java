/*
 * Renders one calendar entry as a list cell. The constructor takes every control from a single
 * CalendarDateDetailCellBase into the inherited fields, hides the controls this layout does not
 * use and fills the fixed title texts from the resource bundle. Each time the list reuses the
 * cell, updateItem calls initData, which writes the entry's values into those same controls and
 * shows the base node as the graphic; an empty row clears the graphic. The action buttons are
 * rebuilt later on the JavaFX thread, each with the detail controller and a Calendar holding only
 * the entry's id and start date.
 */
package com.dorrira.calendar.views.main;

import com.dorrira.calendar.model.Calendar;
import com.dorrira.calendar.model.CalendarButton;
import com.dorrira.calendar.model.MonthCell;
import com.dorrira.calendar.views.buttons.ButtonCellController_CucThue;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;

public class CalendarDateDetailCell_CucThue extends CalendarDateDetailCell {

    /**
     * Not used by the cell itself; it is passed unchanged to every button controller built in
     * initData.
     */
    private CalendarDateDetailController_CucThue calendarDateDetailController;

    public CalendarDateDetailCell_CucThue(CalendarDateDetailController_CucThue calendarDateDetailController, ResourceBundle calendarBundle) {
        this.calendarDateDetailController = calendarDateDetailController;
        this.calendarBundle = calendarBundle;
        // One base node is created per cell and reused for every item the cell shows. The
        // assignments below only keep references to its controls in the fields declared by the
        // superclass, so initData and initialI18N write straight into this node.
        calendarDateDetailCellBase = new CalendarDateDetailCellBase();
        contentLabel = calendarDateDetailCellBase.getContentLabel();
        startDateLabel = calendarDateDetailCellBase.getStartDateLabel();

        placeNameLabel = calendarDateDetailCellBase.getPlaceNameLabel();
        chairManNameLabel = calendarDateDetailCellBase.getChairManNameLabel();
        participantsNameLabel = calendarDateDetailCellBase.getParticipantsNameLabel();
        participantsNameOtherLabel = calendarDateDetailCellBase.getParticipantsNameOtherLabel();
        totalParticipantsLabel = calendarDateDetailCellBase.getTotalParticipantsLabel();
        statusHourLabel = calendarDateDetailCellBase.getStatusHourLabel();
        registerLabel = calendarDateDetailCellBase.getRegisterLabel();
        registryPlaceLabel = calendarDateDetailCellBase.getRegistryPlaceLabel();
        userApprovedLabel = calendarDateDetailCellBase.getUserApprovedLabel();
        vehicleLabel = calendarDateDetailCellBase.getVehicleLabel();
        preparationLabel = calendarDateDetailCellBase.getPreparationLabel();
        importanceCheckBox = calendarDateDetailCellBase.getImportanceCheckBox();

        placeNameTitleLabel = calendarDateDetailCellBase.getPlaceNameTitleLabel();
        chairManNameTitleLabel = calendarDateDetailCellBase.getChairManNameTitleLabel();
        participantsNameTitleLabel = calendarDateDetailCellBase.getParticipantsNameTitleLabel();
        participantsNameOtherTitleLabel = calendarDateDetailCellBase.getParticipantsNameOtherTitleLabel();
        totalParticipantsTitleLabel = calendarDateDetailCellBase.getTotalParticipantsTitleLabel();
        statusHourTitleLabel = calendarDateDetailCellBase.getStatusHourTitleLabel();
        registerTitleLabel = calendarDateDetailCellBase.getRegisterTitleLabel();
        registryPlaceTitleLabel = calendarDateDetailCellBase.getRegistryPlaceTitleLabel();
        userApprovedTitleLabel = calendarDateDetailCellBase.getUserApprovedTitleLabel();
        vehicleTitleLabel = calendarDateDetailCellBase.getVehicleTitleLabel();
        preparationTitleLabel = calendarDateDetailCellBase.getPreparationTitleLabel();
        noteContentTitleLabel = calendarDateDetailCellBase.getNoteContentTitleLabel();
        chairmanManOtherTitleLabel = calendarDateDetailCellBase.getChairmanManOtherTitleLabel();
        chairmanManOtherLabel = calendarDateDetailCellBase.getChairmanManOtherLabel();
        durationLabel = calendarDateDetailCellBase.getDurationLabel();
        attachFileListView = calendarDateDetailCellBase.getAttachFileListView();
        calendarButtonHBox = calendarDateDetailCellBase.getCalendarButtonHBox();
        attachFileVBox = calendarDateDetailCellBase.getAttachFileVBox();
        importanceTextFlow = calendarDateDetailCellBase.getImportanceTextFlow();
        registryPlaceTextFlow = calendarDateDetailCellBase.getRegistryPlaceTextFlow();
        noteContentTextFlow = calendarDateDetailCellBase.getNoteContentTextFlow();


        chairmanManOtherTextFlow = calendarDateDetailCellBase.getChairmanManOtherTextFlow();
        // Fields not used in this layout are hidden
        ComponentUtils.setVisibility(durationLabel, false);
        ComponentUtils.setVisibility(chairmanManOtherTextFlow, false);
        ComponentUtils.setVisibility(noteContentTextFlow, false);

        ComponentUtils.setVisibility(registryPlaceTextFlow, false);
        ComponentUtils.setVisibility(importanceCheckBox, false);
        ComponentUtils.setVisibility(importanceTextFlow, false);
        // Clearing the text leaves only the graphic, so the cell draws nothing besides the base
        // node set in updateItem.
        setText(null);
        // Titles are set once here and initData never touches them, so they stay the same across
        // all items this cell shows.
        initialI18N();
    }

    @Override
    public void updateItem(MonthCell item, boolean empty) {
        // The superclass update runs first, then the graphic is set or cleared for the item,
        // because the same cell object is recycled for different rows.
        super.updateItem(item, empty);
        if (item != null && !empty) {
            initData(item);
            setGraphic(calendarDateDetailCellBase);
        } else {
            // Null items and empty rows show no graphic, so a recycled cell does not display the
            // previous entry.
            setGraphic(null);
        }
    }

    @Override
    public void initialI18N() {
        // Only the checkbox and these title labels get text here; the total participants, registry
        // place and note title labels are not set by this method.
        importanceCheckBox.setText(calendarBundle.getString("detail_importance"));

        placeNameTitleLabel.setText(calendarBundle.getString("detail_placeName"));
        chairManNameTitleLabel.setText(calendarBundle.getString("detail_chairManName"));
        participantsNameTitleLabel.setText(calendarBundle.getString("detail_participantsName"));
        participantsNameOtherTitleLabel.setText(calendarBundle.getString("detail_participantsNameOther"));
        statusHourTitleLabel.setText(calendarBundle.getString("detail_statusHour"));
        registerTitleLabel.setText(calendarBundle.getString("detail_register"));
        userApprovedTitleLabel.setText(calendarBundle.getString("detail_userApproved"));
        vehicleTitleLabel.setText(calendarBundle.getString("detail_vehicle"));
        preparationTitleLabel.setText(calendarBundle.getString("detail_preparation"));
        chairmanManOtherTitleLabel.setText(calendarBundle.getString("detail_chairManNameOther"));
    }

    @Override
    public void initData(MonthCell detailCalendarModel) {
        // Attachments are handed to the shared helper, which fills the list view and the
        // attachment box from the entry's files.
        DocDetailHelpController.viewFiles(detailCalendarModel.getAttachFile(), attachFileListView, calendarBundle, attachFileVBox);
        // Deferred to a later pulse of the JavaFX thread, so the button row is rebuilt after the
        // rest of initData has already filled the labels.
        Platform.runLater(() -> {
            // A null or empty button list hides the box and makes it unmanaged, so it takes no
            // space in the layout.
            if (detailCalendarModel.getButtons() != null && !detailCalendarModel.getButtons().isEmpty()) {
                calendarButtonHBox.setVisible(true);
                calendarButtonHBox.setManaged(true);
                // All buttons of the entry share this one Calendar, which carries only the id and
                // start date.
                Calendar calendar = new Calendar();
                calendar.setNssCalendarId(detailCalendarModel.getNssCalendarId());
                calendar.setStartDate(detailCalendarModel.getStartDate());
                List<CalendarButton> buttons = detailCalendarModel.getButtons();
                // The clear step is needed because the cell is reused: without it, buttons from
                // the previous entry would stay next to the new ones.
                calendarButtonHBox.getChildren().clear();
                for (int i = 0; i < buttons.size(); i++) {
                    // The controller is not stored here; it receives the box together with the
                    // detail controller, the shared Calendar and one button.
                    new ButtonCellController_CucThue(calendarButtonHBox, calendarDateDetailController, calendar, buttons.get(i));
                }
            } else {
                calendarButtonHBox.setVisible(false);
                calendarButtonHBox.setManaged(false);
            }
        });
        // 4 or 24 hour entries without a clock time in the type name show the date only
        if ((detailCalendarModel.getDurationHour() == 4 || detailCalendarModel.getDurationHour() == 24)
                && detailCalendarModel.getDurationMinute() == 0
                && !detailCalendarModel.getTimeTypeName().contains(":")) {
            // For example, a 24 hour, 0 minute entry whose time type name has no colon shows only
            // day/month/year, while a 4 hour 30 minute entry, or one whose type name contains a
            // colon, takes the else branch.
            startDateLabel.setText(DateUtils.parse(detailCalendarModel.getStartDate(), "dd/MM/yyyy"));

        } else {
            // Every other duration is shown in the long form produced by
            // DateUtils.covertDateLongString.
            startDateLabel.setText(DateUtils.covertDateLongString(detailCalendarModel.getStartDate()));
        }
        contentLabel.setText(detailCalendarModel.getContent());
        chairManNameLabel.setText(detailCalendarModel.getChairManName());
        MonthCell.StatusNameBean statusNameBean = detailCalendarModel.getStatusName();
        // When the status bean is null the label is not written, so it keeps whatever text it
        // already had.
        if (statusNameBean != null) {
            statusHourLabel.setText(detailCalendarModel.getStatusName().getStatus());
        }
        placeNameLabel.setText(detailCalendarModel.getPlaceName());
        preparationLabel.setText(detailCalendarModel.getPreparation());
        participantsNameOtherLabel.setText(detailCalendarModel.getParticipantsNameOther());
        participantsNameLabel.setText(detailCalendarModel.getParticipantsName());
        registerLabel.setText(detailCalendarModel.getRegister());
        userApprovedLabel.setText(detailCalendarModel.getUserApproved());
        vehicleLabel.setText(detailCalendarModel.getVehicle());
        chairmanManOtherLabel.setText(detailCalendarModel.getChairManNameOther());

    }
}
