/*
 * Callback contract a chart uses to report a clicked value and to format value labels and
 * tooltips.
 */
package com.dorrira.graph;

public interface ChartEventHandler {
    void handle(String dataId, String seriesId, Number value);
    String formatValueLabel(Number value);
    String formatToolTip(String dataId, String seriesId, Number value);
}
