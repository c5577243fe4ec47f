package com.dorrira.dashboard.model;

/**
 * Response envelope of the hotline list request; data holds the hotline rows.
 */
public class HotlineLists {
    private int code;
    private HotlineList data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public HotlineList getData() {
        return data;
    }

    public void setData(HotlineList data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
