/*
 * Loads dutystatuslist.fxml from this class's package into a Glisten View for the afterburner
 * FXMLView base, printing the stack trace and returning an empty View if loading fails.
 */
package com.dorrira.duty.views.dutystatuslist;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyStatusListView extends FXMLView {

    @Override
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DutyStatusListView.class.getResource("dutystatuslist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
}
