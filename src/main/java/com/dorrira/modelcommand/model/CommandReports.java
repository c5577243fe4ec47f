/*
 * Doubles as the envelope CommandUtils maps a report response onto and as the fetcher that asks
 * CommandService for a report over a time range. The list returned by getCommandReport starts
 * empty and gains its single entry only when the service's value first changes, after which the
 * listener detaches.
 */
package com.dorrira.modelcommand.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.model.CommandReport;
import com.dorrira.modelcommand.convert.CommandUtils;
import com.dorrira.modelcommand.service.CommandService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CommandReports {

    /**
     * Set from the response's code, message and data keys during conversion.
     */
    private int code;
    private String message;
    private CommandReport data;

    /**
     * A new service per instance, including instances JsonConverter builds during conversion.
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

    public CommandReport getData() {
        return data;
    }

    public void setData(CommandReport data) {
        this.data = data;
    }

    public ObservableList<CommandReport> getCommandReport(String url,
            String userName,
            String passWord,
            long fromTime,
            long toTime,
            String sessionId) {

        GluonObservableObject<String> gluonObservableObject = commandService.getCommandReport(
                url,
                userName,
                passWord,
                fromTime,
                toTime,
                sessionId);

        // If the service value never changes, this list stays empty.
        ObservableList<CommandReport> observableList = FXCollections.observableArrayList();

        // Removes itself (not the field, which a later call overwrites) after the first value.
        changeListenerCommandList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                    // Conversion goes through convertContactActives, the CommandUtils method whose
                    // target is CommandReports. A body that fails the code check yields one
                    // default CommandReport.
                    if (CommandUtils.checkStringJson(newValue)) {
                        observableList.addAll(CommandUtils.convertContactActives(newValue).getData());
                    } else {
                        observableList.add(new CommandReport());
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
