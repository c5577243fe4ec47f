/*
 * Loads procedurefield.fxml from this package as a Glisten View, returning an empty View if
 * loading throws IOException.
 */
package com.dorrira.procedure.views.procedurefield;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class ProcedureFieldView {

    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(ProcedureFieldView.class.getResource("procedurefield.fxml"));
        } catch (IOException ex) {
            view = new View();
        }
        return view;
    }
}
