/*
 * Holds a reference date and derives one date per weekday getter from it through DateUtils,
 * alongside message, code and data accessors. The weekday getters compute on every call from the
 * current localDate, so nothing is cached and setLocalDate changes what all of them return.
 */
package com.dorrira.modelcalendar.model;

import com.dorrira.calendar.model.MonthCell;
import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;

public class MonthCells {
    private String message;

    private int code;

    private MonthCell data;

    /**
     * This field is public and mutable, so it can be changed directly as well as through
     * setLocalDate. Each weekday getter reads it at call time.
     */
    public LocalDate localDate;

    public MonthCells() {
        // LocalDate.now() uses the system clock in the default time zone, so two instances made
        // either side of midnight hold different dates.
        localDate = LocalDate.now();
    }

    public LocalDate getMonDayOfWeek() {
        return DateUtils.getMonDayOfWeek(localDate);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MonthCell getData() {
        return data;
    }

    public void setData(MonthCell data) {
        this.data = data;
    }

    public LocalDate getTuesDayOfWeek() {
        return DateUtils.getTuesDayOfWeek(localDate);
    }

    public LocalDate getWednesDayOfWeek() {
        return DateUtils.getWednesDayOfWeek(localDate);
    }

    public LocalDate getThursDayOfWeek() {
        return DateUtils.getThursDayOfWeek(localDate);
    }

    public LocalDate getFriDayOfWeek() {
        return DateUtils.getFriDayOfWeek(localDate);
    }

    public LocalDate getSaturDayOfWeek() {
        return DateUtils.getSaturDayOfWeek(localDate);
    }

    public LocalDate getSunDayOfWeek() {
        return DateUtils.getSunDayOfWeek(localDate);
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
