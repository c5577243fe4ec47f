/*
 * Builds one DayCell per day between the first and last days DateUtils gives for the date's month.
 * Each cell holds the ISO date text, its weekday string from DateUtils and the day number.
 */
package com.dorrira.modelcalendar.model;

import com.dorrira.calendar.model.DayCell;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DayCells {
    public static ObservableList<DayCell> createDayList(LocalDate localDate) {
        LocalDate firstDayOfMonth = DateUtils.getFirstDayOfMonth(localDate);
        LocalDate numberOfDayInOfMonth = DateUtils.getLastDayOfMonth(localDate);

        int startDayNumber = firstDayOfMonth.getDayOfMonth();
        int lastDayNumber = numberOfDayInOfMonth.getDayOfMonth();
        LocalDate localDay = firstDayOfMonth;

        ObservableList<DayCell> dayCellObservableList = FXCollections.observableArrayList();

        // i and localDay advance together, so each cell's number matches its date. With bounds of
        // 1 and 31, the loop makes 31 cells.
        for (int i = startDayNumber; i <= lastDayNumber; i++) {
            DayCell dayCell = new DayCell(localDay.toString(), DateUtils.getStringDayOfWeek(localDay), i);
            dayCellObservableList.add(dayCell);
            localDay = localDay.plusDays(1);
        }
        return dayCellObservableList;
    }
}
