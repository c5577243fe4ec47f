package com.dorrira.tanbinh;

/**
 * Response envelope of the warning notice list request. No screen reads its data, so only the
 * code and message of the reply are kept.
 */
public class WarningNotices {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
