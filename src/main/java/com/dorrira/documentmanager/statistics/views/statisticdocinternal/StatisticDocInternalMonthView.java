/*
 * Loads statisticdocinternal_month.fxml beside this class and returns it as a View; on an
 * IOException it prints the stack trace and returns an empty View.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocInternalMonthView {
    public View getView(){
        View statisticDocInternalMonthView;
        try {
            statisticDocInternalMonthView = FXMLLoader.load(StatisticDocInternalMonthView.class.getResource("statisticdocinternal_month.fxml"));
            return statisticDocInternalMonthView;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }
}
