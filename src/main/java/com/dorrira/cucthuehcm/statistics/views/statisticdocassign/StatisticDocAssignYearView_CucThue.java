/*
 * Loads the same year FXML that StatisticDocAssignYearController_CucThue.getView loads, resolved
 * relative to that class.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignYearView_CucThue {


    public View getView() {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocAssignYearController_CucThue.class.getResource("statisticdocassign-cucthue_year.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            // An IOException yields an empty View after the trace is printed.
            view = new View();
        }
        return view;
    }
}
