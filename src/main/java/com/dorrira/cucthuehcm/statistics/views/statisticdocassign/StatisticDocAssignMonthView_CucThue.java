package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignMonthView_CucThue {
    /**
     * Loads the same FXML as the month controller's getView. On failure it returns an empty View.
     */
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignMonthController_CucThue.class.getResource("statisticdocassign-cucthue_month.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
