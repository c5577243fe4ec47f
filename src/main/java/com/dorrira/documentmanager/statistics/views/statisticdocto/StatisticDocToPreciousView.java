/*
 * Loads statisticdocto_precious.fxml, resolved beside this class, into a Glisten View, or prints
 * the trace and returns an empty View on IOException.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocto;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocToPreciousView {

    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(StatisticDocToPreciousView.class.getResource("statisticdocto_precious.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }
}
