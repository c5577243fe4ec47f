package com.dorrira.documentmanager.model.statistics;

/**
 * One choice of the month, quarter or year pickers: the label name (month,
 * quarter or year) and the value, such as "3" or "2020".
 */
public class MonthPreciousYear {

    private String name;
    private String value;

    public MonthPreciousYear() {
    }

    public MonthPreciousYear(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
