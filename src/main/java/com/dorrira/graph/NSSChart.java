/*
 * Base StackPane for charts that holds a replaceable ChartEventHandler, a shared tooltip style and
 * GroupData, an id/name pair naming series and data points. The default handler prints clicks to
 * standard output and builds labels and tooltips by plain string concatenation.
 * addChartEventHandler replaces the handler rather than adding another. Subclasses supply the
 * chart and both addData variants.
 */
package com.dorrira.graph;

import javafx.scene.chart.Chart;
import javafx.scene.layout.StackPane;

abstract public class NSSChart extends StackPane {
       
    public final static class GroupData {
        private String id;
        private String name;
        
        public GroupData(String id, String name) {
            this.id = id;
            this.name = name;
        }
        
        public String getId() {
            return id;
        }
        
        public String getName() {
            return name;
        }
    }
    
    protected ChartEventHandler handler = new ChartEventHandler() {
        @Override
        public void handle(String dataId, String seriesId, Number value) {
            System.out.println(dataId + ":" + seriesId + ": value:" + value);
        }
        
        @Override
        public String formatValueLabel(Number value) {
            return ("" + value);
        }
        
        @Override
        public String formatToolTip(String dataId, String seriesId, Number value) {
            return seriesId + ":" + value ;
        }
    };
    
    public void addChartEventHandler(ChartEventHandler handler){
        this.handler = handler;
    }

    /**
     * CSS applied to each tooltip a subclass creates.
     */
    protected String  style = "-fx-background-color: #9098ff; -fx-text-fill: White; -fx-font-size: 12pt;";
    
    /**
     * The base version only builds the pair; a subclass may override it to register a series as
     * well.
     */
    public GroupData createSerie(String id, String name) {
        return new GroupData(id, name);
    }
    
    public GroupData createData(String id, String name) {
        return new GroupData(id, name);
    }
    
    public abstract void addData(GroupData serie, GroupData data, Number value);
    
    public abstract void addData(GroupData data, Number value);
    
    public abstract Chart getChart();
}
