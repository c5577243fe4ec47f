/*
 * Plain holder; code starts at 0 and message and data at null, so a reply without data leaves
 * getData null and callers check it before reading the page.
 */
package com.dorrira.job.model;

/**
 * Reply of get-iso-doc: a code, a message and one ISODocData page.
 */
public class ISODocs {

    private int code;
    private String message;
    private ISODocData data;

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

    public ISODocData getData() {
        return data;
    }

    public void setData(ISODocData data) {
        this.data = data;
    }

}
