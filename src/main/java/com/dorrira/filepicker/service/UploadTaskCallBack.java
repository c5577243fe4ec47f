package com.dorrira.filepicker.service;

import com.dorrira.filepicker.model.AttachFileResponse;

import java.util.List;

/**
 * Result callback of UploadFileTask. Every method has an empty default body, so a caller
 * overrides only the ones it needs: uploadResult gets every outcome with its status
 * (RESPONSE_CODE_OK or RESPONSE_CODE_FAIL), successful and failed get the same outcome split in
 * two, and cancelled is called when the task has no file to send.
 */
public interface UploadTaskCallBack {

    int RESPONSE_CODE_OK = 200;
    int RESPONSE_CODE_FAIL = -1;

    /**
     * @param object the task that ran the upload
     * @param list the uploaded files; empty on failure
     * @param status RESPONSE_CODE_OK or RESPONSE_CODE_FAIL
     */
    default <T> void uploadResult(T object, List<AttachFileResponse> list, int status) {
    }

    default void successful(List<AttachFileResponse> attachFileResponses) {
    }

    default void failed(String logMessage) {
    }

    default void cancelled() {
    }
}
