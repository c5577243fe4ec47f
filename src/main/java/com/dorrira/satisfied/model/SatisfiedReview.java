/*
 * Holds one satisfaction row for a month and year. The satisfied and unsatisfied values are kept
 * as strings, not numbers. The getters and setters apply no checks or conversion.
 */
package com.dorrira.satisfied.model;

public class SatisfiedReview {
    private String month;
    private String unsatisfied;
    private String satisfied;
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getUnsatisfied() {
        return unsatisfied;
    }

    public void setUnsatisfied(String unsatisfied) {
        this.unsatisfied = unsatisfied;
    }

    public String getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(String satisfied) {
        this.satisfied = satisfied;
    }
}
