/*
 * Loads the precious-tab FXML into a View; an IOException is printed and replaced by an empty
 * View, so getView never returns null.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignPreciousView {

    public View getView() {
        FXMLLoader loader = new FXMLLoader(StatisticDocAssignPreciousView.class.getResource("statisticdocassign_precious.fxml"));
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
