/*
 * Wraps an EvaluationOfficalList with an integer code and a message in one envelope, mirroring
 * EvaluationBriefs.
 */
package com.dorrira.dashboard.model;

public class EvaluationOfficals {
    /**
     * Primitive int, so an absent code reads as 0.
     */
    private int code;
    private EvaluationOfficalList data;
    private String message;

    public EvaluationOfficalList getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setData(EvaluationOfficalList data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
