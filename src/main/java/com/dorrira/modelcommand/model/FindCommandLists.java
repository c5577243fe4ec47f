/*
 * Holds the code, data and message of a find-command response and also starts that search.
 * findCommand hands every filter to CommandService, which returns an observable holding the
 * response text. A listener then parses the first value that arrives and adds one FindCommandList
 * to a list the method has already returned. The list therefore starts empty and fills later, so
 * callers must watch it rather than read it at once.
 */
package com.dorrira.modelcommand.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.model.FindCommandList;
import com.dorrira.modelcommand.convert.CommandUtils;
import com.dorrira.modelcommand.service.CommandService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * JavaFX POJO mô tả json response FindCommandLists
 */
public class FindCommandLists {


    private int code;

    private FindCommandList data;
    
    private String message;


    /**
     * No args constructor for use in serialization
     * 
     */
    public FindCommandLists() {
    }
    
    /**
     * Each instance creates its own service, and through it its own Gluon Connect core service.
     */
    private CommandService commandService = new CommandService();
    
    /**
     * Holds only the listener of the latest findCommand call; a later call replaces it here, but
     * the earlier listener stays attached to its own observable until it fires.
     */
    private ChangeListener<String> changeListenerCommandList = null;
    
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

    public FindCommandList getData() {
        return data;
    }

    public void setData(FindCommandList data) {
        this.data = data;
    }
    
    
    /**
     * Returns at once; the argument order must match CommandService.findCommand exactly, since
     * many neighbouring parameters share a type and a swap would still compile.
     */
    public ObservableList<FindCommandList> findCommand(String url,
            String userName,
            String passWord,
            String keywords,
            String orgId,
            int byType,
            int byStatus,
            int byStatusType,
            long fromDueTime,
            long toDueTime,
            long fromTime,
            long toTime,
            String code,
            int page,
            int delta,
            String sortByCol,
            boolean sortByType,
            String sessionId) {

        GluonObservableObject<String> gluonObservableObject = commandService.findCommand(url,
                userName,
                passWord,
                keywords,
                orgId,
                byType,
                byStatus,
                byStatusType,
                fromDueTime,
                toDueTime,
                fromTime,
                toTime,
                code,
                page,
                delta,
                sortByCol,
                sortByType,
                sessionId);

        ObservableList<FindCommandList> list = FXCollections.observableArrayList();
        // Kept in a field; the listener removes itself (by its own reference) after the first
        // value.
        changeListenerCommandList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String oldValue, String newValue) {
            // Either branch adds exactly one element, so a failed or unrecognised response yields
            // a single empty FindCommandList instead of an empty list.
            if (CommandUtils.checkStringJson(newValue)) {
                FindCommandList[] commandLists = {CommandUtils.convertFindCommandLists(newValue).getData()};
                list.addAll(commandLists);
            } else {
                list.add(new FindCommandList());
            }

            // one-shot: stop listening after the first response
            gluonObservableObject.removeListener(this);
            }
        };
        // A ChangeListener sees only changes made after it is added, so a value set on the
        // observable before this line would not reach the list.
        gluonObservableObject.addListener(changeListenerCommandList);
        ChangeListener<ConnectState> chanageListener = (ObservableValue<? extends ConnectState> observable, ConnectState oldValue, ConnectState newValue) -> {
        };
        gluonObservableObject.stateProperty().addListener(chanageListener);
        return list;
    }
    
    
}
