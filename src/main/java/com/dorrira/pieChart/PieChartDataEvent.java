/*
 * Wraps a single PieChartData value, set at construction, so it can be handed to listeners.
 */
package com.dorrira.pieChart;

import com.dorrira.nsscomponent.model.PieChartData;

public class PieChartDataEvent {
	private PieChartData chartData;
	
	public PieChartDataEvent(PieChartData CHART_DATA) {
		this.chartData = CHART_DATA;
	}
	
	public PieChartData getChartData() {
		return chartData;
	}

}
