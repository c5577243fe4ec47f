/*
 * Plain bean for one day with a String id, a day name and a day number within the week. The
 * three-argument constructor sets all three, while the empty one leaves id and name null and the
 * number 0.
 */
package com.dorrira.calendar.model;

public class DayCell {
    private String id;
    private String dayNameOfWeek;
    private int dayNumberOfWeek;

    public DayCell() {
    }

    public DayCell(String id, String dayNameOfWeek, int dayNumberOfWeek) {
        this.id = id;
        this.dayNameOfWeek = dayNameOfWeek;
        this.dayNumberOfWeek = dayNumberOfWeek;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDayNameOfWeek() {
        return dayNameOfWeek;
    }

    public void setDayNameOfWeek(String dayNameOfWeek) {
        this.dayNameOfWeek = dayNameOfWeek;
    }

    public int getDayNumberOfWeek() {
        return dayNumberOfWeek;
    }

    public void setDayNumberOfWeek(int dayNumberOfWeek) {
        this.dayNumberOfWeek = dayNumberOfWeek;
    }
}
