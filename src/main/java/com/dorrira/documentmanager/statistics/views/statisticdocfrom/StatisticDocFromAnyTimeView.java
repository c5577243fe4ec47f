/*
 * Loads statisticdocfrom_anytime.fxml from this class's package and returns its root View; on
 * IOException it prints the trace and returns an empty View instead.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocFromAnyTimeView {
    /**
     * @return View
     */
    public View getView() {
        
        View view;
        
        try {
            
            view = FXMLLoader.load(StatisticDocFromAnyTimeView.class.getResource("statisticdocfrom_anytime.fxml"));
            
        } catch (IOException e) {
            
            e.printStackTrace();
            
            view = new View();
        }
        
        return view;
    }
    
    
}
