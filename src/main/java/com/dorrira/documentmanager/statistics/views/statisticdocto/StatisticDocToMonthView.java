package com.dorrira.documentmanager.statistics.views.statisticdocto;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

/**
 * To view a statistic document type and same as organization and department.
 */
public class StatisticDocToMonthView{

    /**
     * Load Fxml View
     * @return View
     */
    public View getView() {
        View view;
        try {
            // Resolves the FXML next to this class; on IOException an empty View is returned
            // instead of null.
            view = (View) FXMLLoader.load(StatisticDocToMonthView.class.getResource("statisticdocto_month.fxml"));
        }
        catch(IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }
}
