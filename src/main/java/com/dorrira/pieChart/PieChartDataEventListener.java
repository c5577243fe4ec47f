/*
 * Callback contract whose two handlers each receive a PieChartDataEvent carrying chart data.
 */
package com.dorrira.pieChart;

public interface PieChartDataEventListener {
	void onClick(PieChartDataEvent chartEvent);
	void onChartDataEvent(PieChartDataEvent chartEvent);

}
