package com.dorrira.service.gluonconnect;

/**
 * Result codes of a request. Codes below 100 come from the server in the reply's "code" field;
 * codes from 200 up are set by NSSGluonConnect itself when no usable reply came back, and their
 * detail is the bundle key of the message shown to the user. They start with neither 0 nor 1, so
 * callers that look for "code":0 or "code":1 in the reply don't take them for a success.
 */
public enum NSSGluonConnectErrorCode {

    SUCCESS(1, "success"),
    CONNECT_FAIL(200, "error.connect"),
    SERVER_ERROR(201, "error.server"),
    UNKNOWN(299, "error.unknown");

    private final int code;
    private final String detail;

    NSSGluonConnectErrorCode(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * The error with the given code, or UNKNOWN when no error has it.
     */
    public static NSSGluonConnectErrorCode getEror(int code) {
        for (NSSGluonConnectErrorCode error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
