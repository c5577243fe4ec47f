/*
 * Loads the year statistics view from statisticdocfrom_year.fxml beside this class, printing the
 * trace and returning an empty View on IOException.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocFromYearView
{
    public View getView() {

        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocFromYearView.class.getResource("statisticdocfrom_year.fxml"));
        } catch(IOException e) {
            e.printStackTrace();
            return new View();
        }

        return view;
    }
}
