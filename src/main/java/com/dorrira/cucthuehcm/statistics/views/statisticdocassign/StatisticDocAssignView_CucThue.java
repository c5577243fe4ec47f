/*
 * Loads the help FXML, resolved relative to StatisticDocAssignController_CucThue's package, into a
 * Gluon View.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

/**
 * Load file FXML
 */
public class StatisticDocAssignView_CucThue {

    public View getView() {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocAssignController_CucThue.class.getResource("statisticdocassign-cucthue_help.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            // On IOException the trace is printed and an empty View is returned, so callers still
            // get a View.
            view = new View();
        }
        return view;
    }
}
