/*
 * Renders one meeting in the week view as a WeekCellBase row of time and content. On tap it stores
 * the meeting's id, start and end in ServiceCache, then asks HelpSwitchView for the
 * calendar_detail view.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.calendar.model.Calendar;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.scene.control.Label;

public class WeekCellController extends CharmListCell<Calendar> {

    private final WeekCellBase weekCellBase;
    private final Label timeTypeNameLabel, contentLabel;
    /**
     * The last item shown. The tap handler reads this field rather than a captured value, so the
     * one handler set in the constructor serves every item.
     */
    private Calendar item;

    public WeekCellController() {
        weekCellBase = new WeekCellBase();
        timeTypeNameLabel = weekCellBase.getTimeTypeNameLabel();
        contentLabel = weekCellBase.getContentLabel();
        setText(null);
        weekCellBase.setOnMouseReleased((e) -> {
            // Unlike DayCellController.goToDetail, this handler writes no INDEX_CHOISE_DAY key.
            ServiceCache.setKeyValue("nssCalendarId", String.valueOf(item.getNssCalendarId()));
            ServiceCache.setKeyValue("calendar_startdate", String.valueOf(item.getStartDate()));
            ServiceCache.setKeyValue("calendar_enddate", String.valueOf(item.getEndDate()));
            DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
            HelpSwitchView.prepareEventGoToNext("calendar_detail");
        });
    }

    @Override
    public void updateItem(Calendar item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            // Updated only for non-empty items. An emptied cell keeps its last item but has no
            // graphic, so there is nothing to tap.
            this.item = item;
            timeTypeNameLabel.setText(item.getTimeTypeName());
            contentLabel.setText(item.getContent());
            setGraphic(weekCellBase);
        } else {
            setGraphic(null);
        }

    }

}
