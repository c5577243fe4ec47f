/*
 * Pairs an integer code and a message with a list of Command entries in data. Nothing links code
 * to data, so an unset list reads as null and an unset code reads as 0.
 */
package com.dorrira.documentmanager.model.findcommand;

import java.util.List;

public class CommandLists {

    private int code ;
    private String message ;

    private List<Command> data ;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Command> getData() {
        return data;
    }

    public void setData(List<Command> value) {
        this.data = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }
}
