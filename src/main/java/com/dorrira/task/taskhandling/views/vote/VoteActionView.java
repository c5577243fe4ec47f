/*
 * Loads the vote action screen from an FXML file next to this class. If loading throws an
 * IOException, it prints the stack trace and returns an empty View instead.
 */
package com.dorrira.task.taskhandling.views.vote;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class VoteActionView {
    public View getView() {
        View view = null;
        try {
            view = (View) FXMLLoader.load(VoteActionView.class.getResource("actionvote.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }
}
