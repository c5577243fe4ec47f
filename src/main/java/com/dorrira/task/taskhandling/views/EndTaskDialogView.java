/*
 * Returns a new FXMLLoader pointed at endtaskdialog.fxml, resolved from this class's package.
 */
package com.dorrira.task.taskhandling.views;

import javafx.fxml.FXMLLoader;

public class EndTaskDialogView {
    public FXMLLoader getFXMLLoader() {
        FXMLLoader rslt = new FXMLLoader();
        rslt.setLocation(EndTaskDialogView.class.getResource("endtaskdialog.fxml"));
        return rslt;
    }
}
