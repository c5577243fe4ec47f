/*
 * Loads the internal-document any-time statistics view from statisticdocinternal_anytime.fxml
 * beside this class, returning an empty View after printing the trace on IOException.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

public class StatisticDocInternalAnyTimeView
{
    public View getView() {

        View view = null;
        try {
            view = FXMLLoader.load(StatisticDocInternalAnyTimeView.class.getResource("statisticdocinternal_anytime.fxml"));
        } catch(IOException e) {
            e.printStackTrace();
            return new View();
        }
        return view;
    }
}
