/*
 * Bean with a pattern id, a counter id and a String value, set only through setters, so a new
 * instance holds 0, 0 and null.
 */
package com.dorrira.calendar.model;

public class NumberGenerateInfo {
    private long patternId;
    private long counterId;
    private String value;

    public long getPatternId() {
        return patternId;
    }

    public void setPatternId(long patternId) {
        this.patternId = patternId;
    }

    public long getCounterId() {
        return counterId;
    }

    public void setCounterId(long counterId) {
        this.counterId = counterId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
