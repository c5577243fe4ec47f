/*
 * Loads statisticdocinternal_year.fxml relative to this class and returns its root as a Gluon
 * View, printing the stack trace and returning an empty View if loading fails.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocInternalYearView {

    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocInternalYearView.class.getResource("statisticdocinternal_year.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
