package com.dorrira.documentmanager.model.announce;

/**
 * Reply of the announce list request: code and message. Nothing reads
 * more of it than the converter in DocumentUtils.
 */
public class AnnounceLists {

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
