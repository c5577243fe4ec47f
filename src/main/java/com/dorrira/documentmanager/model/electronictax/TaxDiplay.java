package com.dorrira.documentmanager.model.electronictax;

/**
 * One tab entry of the electronic tax home screen: the tab code and its
 * priority, the tabs being sorted by ascending priority.
 */
public class TaxDiplay {

    private int code;
    private int priority;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
