/*
 * Loads the year-tab FXML into a View; on IOException it prints the stack trace and returns an
 * empty View, so callers never get null.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignYearView {

    public View getView() {
        FXMLLoader loader = new FXMLLoader(StatisticDocAssignYearView.class.getResource("statisticdocassign_year.fxml"));
        View root;
        try {
            root = loader.load();
        } catch (IOException e) {
            e.printStackTrace();
            root = new View();
        }
        return root;
    }
}
