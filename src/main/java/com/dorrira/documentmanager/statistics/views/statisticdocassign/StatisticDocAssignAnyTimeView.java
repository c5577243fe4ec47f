/*
 * Loads the any-time statistics tab layout from statisticdocassign_anytime.fxml next to this
 * class; on an IOException it prints the trace and returns an empty View instead.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocAssignAnyTimeView {

    /**
     * <p>Get StatisticDocAssign any-time View</p>
     *
     * @return View
     */
    public View getView() {
        View mView;

        try {
            mView = FXMLLoader.load(StatisticDocAssignAnyTimeView.class.getResource("statisticdocassign_anytime.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();

            mView = new View();
        }

        return mView;
    }
}
