/*
 * Supplies the feedback screen by loading feedback.fxml instead of using the inherited FXMLView
 * loading.
 */
package com.dorrira.userinfo.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class FeedbackView extends FXMLView {
    /**
     * Loads the view from feedback.fxml; returns an empty View if loading fails.
     */
    @Override
    @Deprecated
    public com.gluonhq.charm.glisten.mvc.View getView() {
        View view;
        try {
            // The lookup is relative to FeedbackController, so the file must sit in that class's
            // package.
            view = FXMLLoader.load(FeedbackController.class.getResource("feedback.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }

        return view;
    }
}
