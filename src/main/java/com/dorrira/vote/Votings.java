package com.dorrira.vote;

/**
 * Response envelope of the vote and agree/disagree requests. Only the code of the reply is read
 * (and its message kept).
 */
public class Votings {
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
