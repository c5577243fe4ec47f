/*
 * Afterburner view that gives its conventional name as dashboard_list and loads
 * dashboard_list.fxml relative to DashboardController's package, falling back to an empty View on
 * IOException.
 */
package com.dorrira.dashboard.views;

import com.airhacks.afterburner.views.FXMLView;
import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class DashboardListView extends FXMLView {

    @Override
    protected String getConventionalName(boolean lowercase) {
        return "dashboard_list";
    }

    @Override
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DashboardController.class.getResource("dashboard_list.fxml"));
        } catch (IOException ex) {
            view = new View();
        }
        return view;
    }
}
