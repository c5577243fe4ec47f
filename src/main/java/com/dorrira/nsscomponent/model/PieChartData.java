/*
 * Mutable holder for one pie-chart slice, made up of a name, an integer count, a color string and
 * a code. All of these are set by the constructor and can be changed through the setters.
 */
package com.dorrira.nsscomponent.model;

public class PieChartData {

    private String name;
    private int dataNumber;
    private String color;
    private String code;

    /**
     * The number argument is stored as dataNumber. No argument is checked, so null or negative
     * values are kept exactly as given.
     */
    public PieChartData(String name, int number, String color, String code) {
        this.name = name;
        this.dataNumber = number;
        this.color = color;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDataNumber() {
        return dataNumber;
    }

    public void setDataNumber(int dataNumber) {
        this.dataNumber = dataNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
