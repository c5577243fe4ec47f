/*
 * Loads dutytotal_implementingagencies.fxml as a Glisten View; on IOException it prints the trace
 * and returns an empty View.
 */
package com.dorrira.duty.views.dutytotal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyTotalImplementingAgenciesView {
    
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(DutyTotalImplementingAgenciesView.class.getResource("dutytotal_implementingagencies.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }    
        return  view;    
    }
}
