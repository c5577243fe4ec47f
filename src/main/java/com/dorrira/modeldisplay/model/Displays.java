package com.dorrira.modeldisplay.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.display.model.Display;
import com.dorrira.file.core.impl.FileCoreServiceGluonConnectImpl;
import com.dorrira.file.core.service.FileCoreService;
import com.dorrira.modeldisplay.convert.DisplayUtils;
import com.dorrira.modeldisplay.service.FileDowloadService;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Displays.
 *
 */
public class Displays {

    /**
     * JsonConverter fills these three fields through their setters in
     * DisplayUtils.convertDisplays.
     */
    private int status;
    private String message;
    private List<Display> data;

    private FileCoreService fileCoreService;
    /**
     * This field is static, so one FileDowloadService is shared by every Displays instance.
     */
    static FileDowloadService fileDowloadService = new FileDowloadService();

    private ChangeListener<String> changeListenerGetListDisplayGluonConnect = null;
    private ChangeListener<InputStream> changeListenerGetInputStreamBodyObject = null;

    /**
     * Instantiates a new Display model.
     */
    public Displays() {
        // Each Displays, including the empty fallback from DisplayUtils, creates its own
        // FileCoreServiceGluonConnectImpl.
        this.fileCoreService = new FileCoreServiceGluonConnectImpl();
    }

    /**
     * Get list Displays via file entry id, without digital signature
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param module
     * @param type
     * @param fileEntryId
     * @param scale
     * @param sessionId
     * @return
     */
    public ObservableList<Displays> getListDisplayGluonConnect(
            String baseUrl,
            String userName,
            String password,
            String module,
            String type,
            long fileEntryId,
            String scale,
            String sessionId) {
        // This overload defaults digitalSignature to false.
        return getListDisplayGluonConnect(baseUrl, userName, password,
                module, type, fileEntryId, scale, sessionId, false);
    }

    /**
     * Get list Displays via file entry id
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param module
     * @param type
     * @param fileEntryId
     * @param scale
     * @param sessionId
     * @param digitalSignature
     * @return
     */
    public ObservableList<Displays> getListDisplayGluonConnect(
            String baseUrl,
            String userName,
            String password,
            String module,
            String type,
            long fileEntryId,
            String scale,
            String sessionId,
            boolean digitalSignature) {

        GluonObservableObject<String> gluonObservableObject = fileCoreService.getListPagePdfImage(
                baseUrl, userName, password, fileEntryId, scale, sessionId, digitalSignature);
        // The list is returned empty and gains at most one element once the response arrives.
        ObservableList<Displays> displays = FXCollections.observableArrayList();
        // The listener is kept in a field so the lambda can remove itself. It handles only the
        // first value change.
        changeListenerGetListDisplayGluonConnect = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // When the response fails the code check, nothing is added and the caller's list
                // simply stays empty.
                if (DisplayUtils.checkStringJson(newValue)) {
                    displays.add(DisplayUtils.convertDisplays(newValue));
                }
                gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerGetListDisplayGluonConnect);
        return displays;
    }

    /**
     * Get Input Stream.
     *
     * @param urlPath
     * @param userName
     * @param password
     * @return
     */
    public InputStream getInputStream(String urlPath, String userName, String password)
            throws IOException {
        // Goes through the shared static service; IOException propagates to the caller.
        return fileDowloadService.getInputStream(urlPath, userName, password);
    }

    /**
     * Get input stream via fileentry id
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param fileEntryId
     * @param imageVersion
     * @param imagePage
     * @param scale
     * @param sessionId
     * @return
     */
    public ObservableList<InputStream> getInputStreamBodyObject(
            String baseUrl,
            String userName,
            String password,
            long fileEntryId,
            String imageVersion,
            int imagePage,
            String scale,
            String sessionId) {

        GluonObservableObject<InputStream> gluonObservableObject = fileDowloadService.getInputStreamBodyObject(baseUrl,
                userName, password, fileEntryId, imageVersion, imagePage, scale, sessionId);

        // The list gains exactly one element on the first change, and that element may be null.
        ObservableList<InputStream> inputStreams = FXCollections.observableArrayList();
        changeListenerGetInputStreamBodyObject = new ChangeListener<InputStream>() {
            @Override
            public void changed(ObservableValue<? extends InputStream> observable, InputStream oldValue, InputStream newValue) {
                inputStreams.add(newValue);
                // The listener detaches after the first value, so later changes are ignored.
                gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerGetInputStreamBodyObject);
        return inputStreams;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the data
     */
    public List<Display> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<Display> data) {
        this.data = data;
    }
}
