package com.dorrira.docnetwork;

/**
 * Reply of the original incoming document request (code, message, data), read by JsonConverter
 * through its setters; data stays null when the reply holds none.
 */
public class DocNetworks {

    private int code;
    private String message;
    private DocNetwork data;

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

    public DocNetwork getData() {
        return data;
    }

    public void setData(DocNetwork data) {
        this.data = data;
    }
}
