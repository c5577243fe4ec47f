/*
 * Loads dutytotal_followers.fxml from this package as a Glisten View, printing the stack trace and
 * returning an empty View when loading fails.
 */
package com.dorrira.duty.views.dutytotal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyTotalFollowersView {

    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DutyTotalFollowersView.class.getResource("dutytotal_followers.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
