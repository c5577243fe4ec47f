/*
 * Overrides the afterburner getView to load dutytotal.fxml directly with FXMLLoader; on
 * IOException it prints the trace and returns an empty View.
 */
package com.dorrira.duty.views.dutytotal;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public  class DutyTotalView extends FXMLView {
    
    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(DutyTotalView.class.getResource("dutytotal.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }    
        return  view;    
    }
}
