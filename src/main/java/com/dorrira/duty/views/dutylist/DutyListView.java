/*
 * Afterburner view whose getView loads dutylist.fxml into a Gluon View, returning an empty View
 * after printing the trace if loading fails.
 */
package com.dorrira.duty.views.dutylist;

import com.airhacks.afterburner.views.FXMLView;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DutyListView extends FXMLView {

    @Override
    public com.gluonhq.charm.glisten.mvc.View getView() {
        com.gluonhq.charm.glisten.mvc.View view;
        try {
            view = FXMLLoader.load(DutyListView.class.getResource("dutylist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new com.gluonhq.charm.glisten.mvc.View();
        }
        return view;
    }

}
