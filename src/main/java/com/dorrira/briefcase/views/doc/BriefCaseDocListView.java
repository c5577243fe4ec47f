/*
 * Loads the briefcase document list screen from briefcasedoclist.fxml, found next to this class.
 * If the file cannot be read, it returns an empty View, so callers never get null.
 */
package com.dorrira.briefcase.views.doc;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class BriefCaseDocListView {

    public View getView() {
        View locView;
        try {
            locView = FXMLLoader.load(BriefCaseDocListView.class.getResource("briefcasedoclist.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            locView = new View();
        }

        return locView;
    }
}
