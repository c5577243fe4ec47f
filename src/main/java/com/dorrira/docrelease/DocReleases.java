package com.dorrira.docrelease;

/**
 * Reply of the released document request (code, message, data), read by JsonConverter through
 * its setters; data stays null when the reply holds none.
 */
public class DocReleases {

    private int code;
    private String message;
    private DocRelease data;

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

    public DocRelease getData() {
        return data;
    }

    public void setData(DocRelease data) {
        this.data = data;
    }
}
