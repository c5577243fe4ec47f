/*
 * Loads statisticdocinternal_precious.fxml beside this class and returns it as a View; on an
 * IOException it prints the stack trace and returns an empty View.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocInternalPreciousView {
    public View getView(){
        View statisticDocInternalPreciousView;
        try {
            statisticDocInternalPreciousView = FXMLLoader.load(StatisticDocInternalPreciousView.class.getResource("statisticdocinternal_precious.fxml"));
            return statisticDocInternalPreciousView;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }

}
