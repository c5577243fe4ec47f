/*
 * Loads the same any-time FXML as StatisticDocAssignAnyTimeController_CucThue.getView, resolved
 * against that controller class, and returns an empty View when loading throws IOException.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignAnyTimeView_CucThue {

    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignAnyTimeController_CucThue.class.getResource("statisticdocassign-cucthue_anytime.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

}
