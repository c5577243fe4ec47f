/*
 * Serves both as the JSON envelope that CommandUtils maps a detail response onto and as the entry
 * point that requests that detail through CommandService. getCommandDetail hands back an empty
 * observable list at once and fills it later, when the service's observable value first changes.
 * Callers must therefore watch the list rather than read it on return.
 */
package com.dorrira.modelcommand.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.model.CommandDetail;
import com.dorrira.modelcommand.convert.CommandUtils;
import com.dorrira.modelcommand.service.CommandService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CommandDetails {

    /**
     * Filled from the response's code, message and data keys through the setters when CommandUtils
     * converts a response.
     */
    private int code;
    private String message;
    private CommandDetail data;

    /**
     * Every instance builds its own service. That includes instances JsonConverter creates while
     * converting and the fallback instance in CommandUtils.
     */
    private CommandService commandService = new CommandService();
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

    public CommandDetail getData() {
        return data;
    }

    public void setData(CommandDetail data) {
        this.data = data;
    }

    public ObservableList<CommandDetail> getCommandDetail(String url,
            String userName,
            String passWord,
            long objectId,
            int type,
            String sessionId) {

        GluonObservableObject<String> gluonObservableObject = commandService.getCommandDetail(
                url,
                userName,
                passWord,
                objectId,
                type,
                sessionId);

        ObservableList<CommandDetail> observableList = FXCollections.observableArrayList();

        // Removes itself (not the field, which a later call overwrites), so it handles only the first
        // value.
        changeListenerCommandList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                    // A body without "code":0 or "code":1, or a null value, adds one default
                    // CommandDetail instead. Once a value arrives, the list is never left empty.
                    if (CommandUtils.checkStringJson(newValue)) {
                        observableList.addAll(CommandUtils.convertCommandDetails(newValue).getData());
                    } else {
                        observableList.add(new CommandDetail());
                    }
                    gluonObservableObject.removeListener(this);
                }
                };

        gluonObservableObject.addListener(changeListenerCommandList);

        gluonObservableObject.stateProperty().addListener((ObservableValue<? extends ConnectState> ov, ConnectState oldState, ConnectState newState) -> {
        });

        return observableList;
    }

}
