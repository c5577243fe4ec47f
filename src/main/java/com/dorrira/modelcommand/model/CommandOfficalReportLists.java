/*
 * Acts as the envelope that CommandUtils maps a report response onto (code, message, and one
 * CommandOfficalReportList as data) and as the requester that fetches it through CommandService.
 * getCommandOfficalReport forwards its time range, page, delta and sort arguments to the service
 * unchanged. It then returns an empty list that a one-shot listener fills when the service's value
 * first changes.
 */
package com.dorrira.modelcommand.model;

import com.gluonhq.connect.ConnectState;
import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.model.CommandOfficalReportList;
import com.dorrira.modelcommand.convert.CommandUtils;
import com.dorrira.modelcommand.service.CommandService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CommandOfficalReportLists {

    /**
     * code, message and data take the response keys of the same names through the setters during
     * conversion. Only a body whose code is 0 or 1 gets converted at all.
     */
    private int code;
    private String message;
    private CommandOfficalReportList data;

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

    public CommandOfficalReportList getData() {
        return data;
    }

    public void setData(CommandOfficalReportList data) {
        this.data = data;
    }

    public ObservableList<CommandOfficalReportList> getCommandOfficalReport(String url,
            String userName,
            String passWord,
            long fromTime,
            long toTime,
            int page,
            int delta,
            String sortByCol,
            boolean sortByType,
            String sessionId) {

        GluonObservableObject<String> gluonObservableObject = commandService.getCommandOfficalReport(
                url,
                userName,
                passWord,
                fromTime,
                toTime,
                page,
                delta,
                sortByCol,
                sortByType,
                sessionId);

        // Returned before any data exists. Items appear only after the listener below runs, so a
        // caller reading size() right away sees 0.
        ObservableList<CommandOfficalReportList> observableList = FXCollections.observableArrayList();

        // Detaches itself (not the field, which a later call overwrites) after the first value.
        // Later changes to the same service object don't reach the list.
        changeListenerCommandList = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                    if (CommandUtils.checkStringJson(newValue)) {
                        // getData() is a single CommandOfficalReportList, so the varargs addAll
                        // adds exactly one item. A body that fails the code check adds one default
                        // item instead.
                        observableList.addAll(CommandUtils.convertCommandOfficalReportLists(newValue).getData());
                    } else {
                        observableList.add(new CommandOfficalReportList());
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
