/*
 * Loads dutydetail.fxml from this class's package as a Glisten View; if loading fails, it prints
 * the error and returns an empty View instead.
 */
package com.dorrira.duty.views.dutydetail;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyDetailView extends FXMLView{
    @Override
    public View getView() {
        View view = null;
        try {
            view = (View) FXMLLoader.load(DutyDetailView.class.getResource("dutydetail.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
