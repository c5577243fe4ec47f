/*
 * Loads statisticinstruction.fxml into a Gluon View, printing the stack trace and returning an
 * empty View if loading throws IOException.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class InstructionView {
    
    public View getView() {
        View view;
        
        try {
            
            view = FXMLLoader.load(InstructionView.class.getResource("statisticinstruction.fxml"));
            
        } catch (IOException e) {
            
            e.printStackTrace();
            view = new View();
        }
        
        return view;
    }
    
}
