/*
 * Locates instruction_detail.fxml beside this class and either loads it into a Gluon View or
 * returns an unloaded FXMLLoader aimed at it.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;

public class InstructionDetailView {

    private static final Logger LOGGER = Logger.getLogger(InstructionDetailView.class.getName());

    public View getFromView(){
        View view;
        try {
            view = (View) FXMLLoader
                    .load(InstructionDetailView.class.getResource("instruction_detail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file instruction_detail.fxml");
            // An IOException while reading the FXML gives a blank View instead of an exception.
            view = new View();
        }
        return view;
    }

    /**
     * The caller must call load() on the returned loader before getController() returns anything.
     */
    public FXMLLoader getFXMLLoader(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(InstructionDetailView.class.getResource("instruction_detail.fxml"));
        return fxmlLoader;
    }
}
