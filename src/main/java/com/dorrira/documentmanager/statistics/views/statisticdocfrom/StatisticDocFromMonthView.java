/*
 * Loads the month tab's FXML into a Glisten View and falls back to an empty View, after printing
 * the trace, when loading fails.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.mvc.View;

import java.io.IOException;

import javafx.fxml.FXMLLoader;

@SuppressWarnings({ "Duplicates", "unused" })
public class StatisticDocFromMonthView {
	public View getView() {
		View view;

		try {
			view = (View) FXMLLoader
					.load(StatisticDocFromMonthView.class.getResource("statisticdocfrom_month.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}

		return view;
	}
}
