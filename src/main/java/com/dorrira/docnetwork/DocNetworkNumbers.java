package com.dorrira.docnetwork;

/**
 * Reply of the document number request (code, message, data), read by JsonConverter through its
 * setters; data stays null when the reply holds none.
 */
public class DocNetworkNumbers {

    private int code;
    private String message;
    private DocNetworkNumber data;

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

    public DocNetworkNumber getData() {
        return data;
    }

    public void setData(DocNetworkNumber data) {
        this.data = data;
    }
}
