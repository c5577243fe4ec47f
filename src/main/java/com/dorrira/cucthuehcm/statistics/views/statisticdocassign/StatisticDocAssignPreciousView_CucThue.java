/*
 * Loads the precious-statistics FXML, resolved next to
 * StatisticDocAssignPreciousController_CucThue, as a Gluon View.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignPreciousView_CucThue {

    public View getView() {
        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocAssignPreciousController_CucThue.class.getResource("statisticdocassign-cucthue_precious.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            // A failed load is printed and replaced by an empty View instead of being thrown to
            // the caller.
            view = new View();
        }
        return view;
    }
}
