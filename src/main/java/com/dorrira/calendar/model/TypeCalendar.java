/*
 * Pairs a type string with a selection flag. The one-argument constructor sets the flag to false
 * explicitly, the same default the empty constructor leaves.
 */
package com.dorrira.calendar.model;

public class TypeCalendar {
    private String type;
    private boolean isSelect;

    public TypeCalendar() {
    }

    public TypeCalendar(String type) {
        this.type = type;
        this.isSelect = false;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
