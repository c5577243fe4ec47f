/*
 * Builds the guide screen by loading guide.fxml, found next to GuideController, and falls back to
 * an empty View if loading throws an IOException.
 */
package com.dorrira.guide.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class GuideView extends FXMLView {

    @Override
    @Deprecated
    public View getView(){
        try {
            return FXMLLoader.load(GuideController.class.getResource("guide.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return new View();
    }

}
