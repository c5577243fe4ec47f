package com.dorrira.filepicker.service;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.filepicker.convert.FilePickerUtils;
import com.dorrira.filepicker.model.AttachFile;
import com.dorrira.filepicker.model.AttachFileResponse;
import com.dorrira.filepicker.model.AttachFileResponses;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.gluonhq.connect.GluonObservableObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads picked files to the service hub through NSSGluonConnect. The files are read and sent,
 * in one request, off the FX thread; the reply {"code":..,"message":..,"list":[..]} is parsed by
 * FilePickerUtils and every callback that was set is called on the FX thread.
 *
 * Request body: {"files":[{"name":..,"extension":..,"size":..,"base64":..}, ..]}, posted to
 * serverURL + UPLOAD_PATH with the account's name and password and, when the account list holds
 * one, the session id.
 */
public class UploadFileTask extends AsyncTask<AttachFile, Void, String> {

    private static final Logger LOG = Logger.getLogger(UploadFileTask.class.getName());

    public static final String UPLOAD_PATH = "/sh-portlet/service-hub/upload-file";

    /**
     * Longest wait for the reply; past it the upload counts as failed.
     */
    private static final long REPLY_TIMEOUT_SECONDS = 120;

    /**
     * Callback with the uploaded files on success and the reply's message on failure.
     */
    public interface CallbackUploadFileTask {
        void onSuccess(List<AttachFileResponse> list);

        void onFailure(String message);
    }

    /**
     * Callback with a call on every outcome (callBack), then complete or error.
     */
    public interface CallBackUploadTask {
        void callBack();

        void error(String msg);

        void complete(List<AttachFileResponse> responses);
    }

    /**
     * Called once per uploaded file on success, and once with null on failure; getIsUploadSuccess
     * tells the two apart.
     */
    public interface CallBackUploadFileResponse {
        void onResponse(AttachFileResponse response);
    }

    private final String serverURL;
    private final String userName;
    private final String passWord;
    private final NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    private CallbackUploadFileTask callbackUploadFileTask;
    private CallBackUploadTask callBackUploadTask;
    private UploadTaskCallBack uploadTaskCallBack;
    private CallBackUploadFileResponse callBackUploadFileResponse;

    private volatile boolean isUploadSuccess = false;
    private boolean noFile = false;

    public UploadFileTask(String serverURL, String userName, String passWord) {
        this.serverURL = serverURL;
        this.userName = userName;
        this.passWord = passWord;
    }

    public void setCallBackUploadTask(CallbackUploadFileTask callback) {
        this.callbackUploadFileTask = callback;
    }

    public void setCallBackUploadTask(CallBackUploadTask callback) {
        this.callBackUploadTask = callback;
    }

    public void setCallBackUploadTask(UploadTaskCallBack callback) {
        this.uploadTaskCallBack = callback;
    }

    public void setCallBackUploadTask(CallBackUploadFileResponse callback) {
        this.callBackUploadFileResponse = callback;
    }

    /**
     * True once the last upload's reply has been read with a success code and at least one file.
     */
    public boolean getIsUploadSuccess() {
        return isUploadSuccess;
    }

    @Override
    public void onPreExecute() {
        isUploadSuccess = false;
        noFile = false;
    }

    /**
     * Returns the reply text, or null when no file could be read or no reply came.
     */
    @Override
    public String doInBackground(AttachFile... files) {
        JSONArray fileArray = new JSONArray();
        if (files != null) {
            for (AttachFile file : files) {
                if (file == null || file.getFile() == null) {
                    continue;
                }
                try {
                    byte[] bytes = Files.readAllBytes(file.getFile().toPath());
                    JSONObject item = new JSONObject();
                    item.put("name", file.getName());
                    item.put("extension", file.getFileExtension());
                    item.put("size", bytes.length);
                    item.put("base64", Base64.getEncoder().encodeToString(bytes));
                    fileArray.put(item);
                } catch (IOException e) {
                    LOG.log(Level.WARNING, "Can't read file to upload: " + file.getFile(), e);
                }
            }
        }
        if (fileArray.length() == 0) {
            noFile = true;
            return null;
        }
        JSONObject body = new JSONObject();
        body.put("files", fileArray);

        String sessionId = DocumentManager.OBSERVABLELIST_ACCOUNT.size() > 3
                ? DocumentManager.OBSERVABLELIST_ACCOUNT.get(3) : null;
        // The reply is set on the FX thread; this background thread waits for it.
        CountDownLatch latch = new CountDownLatch(1);
        String[] reply = new String[1];
        GluonObservableObject<String> result = nssGluonConnect.getGluonObservableObject(
                serverURL + UPLOAD_PATH, userName, passWord, body.toString(), sessionId);
        result.addListener((obs, oldValue, newValue) -> {
            reply[0] = newValue;
            latch.countDown();
        });
        // The reply may have been set before the listener was added.
        if (result.get() != null) {
            reply[0] = result.get();
            latch.countDown();
        }
        try {
            if (!latch.await(REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                LOG.log(Level.WARNING, "No upload reply from " + serverURL + UPLOAD_PATH);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return reply[0];
    }

    @Override
    public void onPostExecute(String reply) {
        List<AttachFileResponse> list = new ArrayList<>();
        String message;
        if (noFile) {
            message = "No file to upload";
        } else if (FilePickerUtils.checkStringJson(reply)) {
            AttachFileResponses responses = FilePickerUtils.convertFileAttachRespones(reply);
            if (responses.getList() != null) {
                list.addAll(responses.getList());
            }
            message = list.isEmpty() ? "Upload reply holds no file" : "";
        } else {
            message = reply == null ? "No upload reply" : reply;
        }
        isUploadSuccess = !list.isEmpty();

        if (callbackUploadFileTask != null) {
            if (isUploadSuccess) {
                callbackUploadFileTask.onSuccess(list);
            } else {
                callbackUploadFileTask.onFailure(message);
            }
        }
        if (callBackUploadTask != null) {
            callBackUploadTask.callBack();
            if (isUploadSuccess) {
                callBackUploadTask.complete(list);
            } else {
                callBackUploadTask.error(message);
            }
        }
        if (uploadTaskCallBack != null) {
            uploadTaskCallBack.uploadResult(this, list, isUploadSuccess
                    ? UploadTaskCallBack.RESPONSE_CODE_OK : UploadTaskCallBack.RESPONSE_CODE_FAIL);
            if (noFile) {
                uploadTaskCallBack.cancelled();
            } else if (isUploadSuccess) {
                uploadTaskCallBack.successful(list);
            } else {
                uploadTaskCallBack.failed(message);
            }
        }
        if (callBackUploadFileResponse != null) {
            if (isUploadSuccess) {
                for (AttachFileResponse response : list) {
                    callBackUploadFileResponse.onResponse(response);
                }
            } else {
                callBackUploadFileResponse.onResponse(null);
            }
        }
    }

    @Override
    public void progressCallback(Void... params) {
    }
}
