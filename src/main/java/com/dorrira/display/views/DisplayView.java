/*
 * Loads the display screen from display.fxml beside this class, either as a ready View or as a
 * loader the caller loads itself.
 */
package com.dorrira.display.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DisplayView {

    public View getView() {

        View view;
        try {
            view = FXMLLoader.load(DisplayView.class.getResource("display.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public FXMLLoader getFXMLLoader() {
        // Nothing is loaded yet; calling load on this loader yields the root and makes its
        // controller available.
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("display.fxml"));
        return fxmlLoader;
    }

}
