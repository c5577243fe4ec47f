/*
 * Sends a file's drawing and text annotations to the file service and also acts as the response
 * model, with status, message, data and code, that DisplayUtils fills through the setters.
 * updateListDisplayGluonConnect turns both note lists into JSON arrays and starts the request. It
 * returns an observable list that stays empty until the response string arrives. A one-shot
 * listener then adds one converted UpdateDisplays, but only if DisplayUtils.checkStringJson
 * accepts the string.
 */
package com.dorrira.modeldisplay.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.core.impl.FileCoreServiceGluonConnectImpl;
import com.dorrira.file.core.service.FileCoreService;
import com.dorrira.modeldisplay.convert.DisplayUtils;
import com.dorrira.pdfviewer.model.DrawingNote;
import com.dorrira.pdfviewer.model.TextNote;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Display.
 *
 */
public class UpdateDisplays {

    private int status;
    private String message;
    private String data;
    /**
     * Any UpdateDisplays added to the result list came from a response string that contained
     * "code":0 or "code":1, because the check runs before conversion.
     */
    private int code;

    private FileCoreService fileCoreService;

    /**
     * Holds only the listener from the latest call; each call replaces it, while earlier listeners
     * stay attached to their own requests until those requests respond.
     */
    private ChangeListener<String> changeListenerUpdateListDisplayGluonConnect = null;

    /**
     * Instantiates a new update displays model.
     */
    public UpdateDisplays() {
        // Every instance creates its own service object, including each one that DisplayUtils
        // builds from a response.
        this.fileCoreService = new FileCoreServiceGluonConnectImpl();
    }

    /**
     * Get update displays
     *
     * @param baseUrl
     * @param userName
     * @param password
     * @param fileEntryId
     * @param entryId
     * @param resourceId
     * @param drawingNotes
     * @param textNotes
     * @param sessionId
     * @return
     */
    public ObservableList<UpdateDisplays> updateListDisplayGluonConnect(String baseUrl,
                                                                        String userName,
                                                                        String password,
                                                                        long fileEntryId,
                                                                        long entryId,
                                                                        long resourceId,
                                                                        List<DrawingNote> drawingNotes,
                                                                        List<TextNote> textNotes,
                                                                        String sessionId
    ) {
        // Both note lists are converted before the request starts, so neither may be null, since
        // the helper loops iterate them directly; empty lists give empty arrays.
        GluonObservableObject<String> gluonObservableObject = fileCoreService.updateListDisplay(
                baseUrl, userName, password, fileEntryId, entryId, resourceId,
                getDrawingNoteJsonArray(drawingNotes), getTextNoteJsonArray(textNotes), sessionId);
        // Returned at once and filled later from the listener, so callers must observe it rather
        // than read it right after the call; it holds at most one element.
        ObservableList<UpdateDisplays> updateDisplays = FXCollections.observableArrayList();
        changeListenerUpdateListDisplayGluonConnect = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {

            // A response that fails the code check, including a null value, leaves the list empty,
            // and no error reaches the caller.
            if (DisplayUtils.checkStringJson(newValue)) {
                updateDisplays.add(DisplayUtils.convertUpdateDisplays(newValue));
            }
            // Removing itself after the first change makes the listener one-shot, so a later
            // update of the same observable adds nothing to the list.
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerUpdateListDisplayGluonConnect);
        return updateDisplays;
    }

    /**
     * Build a JSON array from the drawing notes.
     *
     * @param drawingNotes
     * @return
     */
    private JSONArray getDrawingNoteJsonArray(List<DrawingNote> drawingNotes) {
        JSONArray arrayDrawingNote = new JSONArray();
        // Each note becomes one object in list order; for example, a note on page 2 with opacity
        // 0.5 gives an object with pageNumber 2 and opacity 0.5, along with its line width, colour
        // and points.
        for (DrawingNote d : drawingNotes) {
            JSONObject object = new JSONObject();
            object.put("pageNumber", d.getPageNumber());
            object.put("opacity", d.getOpacity());
            object.put("lineWidth", d.getLineWidth());
            object.put("colorValue", d.getColorIntValue());
            object.put("points", d.getVertices());
            arrayDrawingNote.put(object);
        }
        return arrayDrawingNote;
    }

    /**
     * Build a JSON array from the text notes.
     *
     * @param textNotes
     * @return
     */
    private JSONArray getTextNoteJsonArray(List<TextNote> textNotes) {
        JSONArray arrayTextNote = new JSONArray();
        // Text notes carry position, text and font fields in place of opacity, line width and
        // points, but they use the same pageNumber and colorValue keys as drawing notes.
        for (TextNote d : textNotes) {
            JSONObject object = new JSONObject();
            object.put("pageNumber", d.getPageNumber());
            object.put("locationX", d.getLocationX());
            object.put("locationY", d.getLocationY());
            object.put("colorValue", d.getColorIntValue());
            object.put("text", d.getText());
            object.put("fontIndex", d.getFontIndex());
            object.put("fontSize", d.getFontSize());
            object.put("colorValue", d.getColorIntValue());
            arrayTextNote.put(object);
        }
        return arrayTextNote;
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
    public String getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }
}
