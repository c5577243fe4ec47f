package com.dorrira.nsscomponent.model;

/**
 * One choice of an NSSComboBox: the text shown, the value it stands for and whether it is the
 * chosen one. check is false until set.
 */
public class ComboBoxData {

    private String name;
    private String value;
    private boolean check;

    public ComboBoxData(String name, String value) {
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
