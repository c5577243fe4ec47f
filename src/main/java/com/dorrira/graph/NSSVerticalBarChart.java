/*
 * Wraps a JavaFX BarChart with a category x axis and a numeric y axis, where series and categories
 * are matched by name, ignoring case. addData finds or creates the named series and appends a
 * point; once JavaFX creates that point's bar node, setupData adds a tooltip, a value label and a
 * click handler that reports the GroupData ids to the shared handler. Each value label is a Text
 * placed in the bar's parent Group and repositioned whenever the bar's bounds change, upright
 * above wide bars or rotated for narrow ones. The maxWidth field is shared by all labels and only
 * grows.
 */
package com.dorrira.graph;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Side;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.Chart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

public class NSSVerticalBarChart extends NSSChart {

    /**
     * Series used by the two-argument addData, shared by every such call so those points land in
     * one series.
     */
    final private GroupData defaultSerie = new GroupData("DEFAULT", "");
    
    CategoryAxis xAxis;
    NumberAxis yAxis;
    BarChart<String, Number> barChart;

    /**
     * Holds only the latest tooltip; each displayToolTipForData call replaces it.
     */
    Tooltip toolTip;
    
    public NSSVerticalBarChart(String title, String xLabel, String yLabel) {
        super();
        
        setPrefSize(10, 10);
        
        xAxis = new CategoryAxis();
        xAxis.setLabel(xLabel);
        yAxis = new NumberAxis();
        yAxis.setLabel(yLabel);
    
        barChart = new BarChart<>(xAxis, yAxis);
                       
        barChart.setTitle(title); 
        // With animation on, bars grow into place, so their bounds change over several frames and
        // the bounds listener below repositions labels repeatedly.
        barChart.setAnimated(true);
    
        getChildren().add(barChart);
    }
    
    public void  setLegendVisible(boolean value) {
        barChart.setLegendVisible(value);
    }
    
    public void setXAxisLabelAngle(double angle) {
        xAxis.setTickLabelRotation(angle);
    }

    public void setLegendSide(Side value) {
        barChart.setLegendSide(value);
    }
    
    /**
     * Return Chart created in StackPane
     */
    public Chart getChart() {
        return barChart;
    }
    
    /**
     * Add Serie to the Chart
     */
    @Override
    public GroupData createSerie(String id, String name) {
        // The series is added right away, so a later addData with the same name, ignoring case,
        // reuses it instead of creating another.
        XYChart.Series<String, Number> series = new XYChart.Series<>();
        series.setName(name);
        barChart.getData().add(series);
        return new GroupData(id, name);
    }
   
    /**
     * Finds the point by series name and category name, both ignoring case, refreshes its tooltip
     * and sets the new y value; the series must already exist, and if no category matches nothing
     * changes.
     */
    public void updateData(GroupData serieObj, GroupData dataObj, Number value) {
        XYChart.Series<String, Number> series = null;
        ObservableList<XYChart.Series<String, Number>> seriesList = barChart.getData();
        for (XYChart.Series<String, Number> se : seriesList){
            if (se.getName().equalsIgnoreCase(serieObj.getName())) {
                series = se;
                break;
            }
        }
        
        ObservableList<javafx.scene.chart.XYChart.Data<String, Number>> dataList = series.getData();
        for (javafx.scene.chart.XYChart.Data<String, Number> data : dataList) {
            if (data.getXValue().equalsIgnoreCase(dataObj.getName())) {
                // The tooltip is built before setYValue, so it receives the new value explicitly
                // rather than reading it from the point.
                displayToolTipForData(data, handler.formatToolTip(data.getXValue(), series.getName(), value));
                data.setYValue(value);
                break;
            }
        }
    }

   
    
    /**
     * Add data to the default serie
     */
    @Override
    public void addData(GroupData data, Number value) {
        // Every point added through the default series hides the legend, including one shown for
        // other series.
        addData(defaultSerie, data, value);
        //Disable legend
        this.setLegendVisible(false);
    }

    /**
     * Add data to the selected serie
     */
    @Override
    public void addData(GroupData serie, GroupData data, Number value) {
        XYChart.Series<String, Number> series = null;
        ObservableList<XYChart.Series<String, Number>> seriesList = barChart.getData();
        for (XYChart.Series<String, Number> se : seriesList){
            if (se.getName().equalsIgnoreCase(serie.getName())) {
                series = se;
                break;
            }
        }
        
        // No series matched, so one is created; adding to Sales and then to sales yields a single
        // series.
        if (series == null) { 
            series = new XYChart.Series<>();
            series.setName(serie.getName());
            barChart.getData().add(series);
        }
        
    
        XYChart.Data<String, Number> dataObj = new XYChart.Data<>(data.getName(), value);
        // The listener is attached before the point joins the chart, so it sees the node JavaFX
        // creates when the point is added.
        setupData(series, dataObj, data.getId(), serie.getId());
        series.getData().add(dataObj);
    }

    private void setupData(XYChart.Series<String, Number> series, 
                           XYChart.Data<String, Number> dataObj,
                           String dataId, String serieId) {
        // add a tooltip, a value label and a click handler once the data node exists
        dataObj.nodeProperty().addListener(new ChangeListener<Node>() {

            @Override
            public void changed(
                 ObservableValue<? extends Node> ov, Node oldNode, final Node newNode) {
                // Only a non-null node gets the tooltip, label and click handler.
                if (newNode != null) {
                    displayToolTipForData(dataObj, handler.formatToolTip(dataObj.getXValue(), series.getName(), dataObj.getYValue()));
                    
                    displayLabelForData(dataObj);
                    
                    //Handle click data
                    newNode.setOnMouseClicked(event -> {
                        // The y value is read at click time, so a value changed by updateData is
                        // reported, while the ids stay those captured when the point was added.
                        handler.handle(dataId, serieId, dataObj.getYValue());
                    });
                }
            }
        });
    }
   
    /**
     * Installs a new tooltip with the given text on the data node.
     */
    final void displayToolTipForData(XYChart.Data<String, Number> data, String hintText) {
        toolTip = new Tooltip(hintText);
        toolTip.setStyle(style);
        // Needs an existing node, which setupData ensures by calling this only for a non-null
        // node.
        Tooltip.install(data.getNode(), toolTip);
    }
    
    /**
     * Sets the bar fill of the data node according to value thresholds.
     */
    private void setNodeStyle(XYChart.Data<String, Number> data) {
        Node node = data.getNode();
        // Both tests are strict and use intValue, which truncates: 90000 is exceeded, 6000
        // achieved, and 5000 or 5000.9 not-achieved.
        if (data.getYValue().intValue() > 80000) {
            node.setStyle("-fx-bar-fill: -fx-exceeded;");
        } else if (data.getYValue().intValue() > 5000) {
            node.setStyle("-fx-bar-fill: -fx-achieved;");
        } else {
            node.setStyle("-fx-bar-fill: -fx-not-achieved;");
        }
    }
    
    /**
     * Widest label text seen so far across all bars; since it never shrinks, one wide label can
     * switch labels on narrower bars to the rotated layout.
     */
    private double maxWidth = 0;
    
    final void displayLabelForData(XYChart.Data<String, Number> data) {
        final Node node = data.getNode();
        // The text starts with the value at node creation; updateValueText refreshes it on each
        // bounds change.
        final Text dataText = new Text(handler.formatValueLabel(data.getYValue()));
        if (maxWidth < dataText.prefWidth(-1)) {
            maxWidth =  dataText.prefWidth(-1);
        }
        
        node.parentProperty().addListener(new ChangeListener<Parent>() {
            @Override
            public void changed(ObservableValue<? extends Parent> ov, Parent oldParent, Parent newParent) {
                // The label follows the bar between Groups, so it stays in the same coordinate
                // space as the bar's bounds; the cast below expects the new parent to be a Group.
                if (oldParent instanceof Group) {
                    ((Group) oldParent).getChildren().remove(dataText);
                }
                if (newParent != null) {
                    Group parentGroup = (Group) newParent;
                    parentGroup.getChildren().add(dataText);
                }
            }
        });
        
 
        
        node.boundsInParentProperty().addListener(new ChangeListener<Bounds>() {
            @Override
            public void changed(ObservableValue<? extends Bounds> ov,
                    Bounds oldBounds, Bounds bounds) {
                // The value is looked up by node identity rather than captured, so the label shows
                // whatever the point holds now.
                final Number dataValue = findDataValue(node);
                updateValueText(dataText, bounds, dataValue);
            }
        });
    }
    
    /**
     * The node parameter is the bar's bounds in its parent, not a Node; a null value keeps the
     * previous text.
     */
    private void updateValueText(Text dataText, Bounds node, Number dataValue) {
        if (dataValue!=null) {
            dataText.setText(handler.formatValueLabel(dataValue));
        }
        // The rotation is reset so the upright branch leaves the label unrotated even after an
        // earlier pass rotated it.
        dataText.setRotate(0);
        final double txtWidth = dataText.prefWidth(-1);
        final double txtHeight = dataText.prefHeight(-1);
        
        if (maxWidth < txtWidth) {
            maxWidth = txtWidth;
        }

        // Upright layout when the bar is at least as wide as maxWidth; with a 40-wide bar at minX
        // 100 and text 24 wide, layoutX = round(100 + 20 - 12) = 108.
        if (node.getWidth() >= maxWidth) {
        	
            dataText.setLayoutX(Math.round(
                    node.getMinX() + node.getWidth() / 2d - txtWidth / 2d));

            double y = Math.round(node.getMinY() - txtHeight * 0.5);
            dataText.setLayoutY(y);

            // A label whose y falls below one text height is moved to y = txtHeight; with minY 5
            // and height 16, y = round(5 - 8) = -3, diff = -19, and layoutY becomes 16.
            double diff = y - txtHeight;
            if (diff < 0) {
                dataText.setLayoutY(y - diff);
            }
        } else {

            // The text is turned -90 degrees about its centre, so half its width now extends
            // upward and it is lifted by txtWidth/2 above the bar's top.
            double y = Math.round(node.getMinY() - txtWidth * 0.5);
            dataText.setLayoutX(Math.round(
                    node.getMinX() + node.getWidth() / 2d - txtWidth / 2d));
            dataText.setLayoutY(y);

            // A too-high label is moved to y = txtWidth/2 + 0.7*txtHeight; with width 40, height
            // 16 and minY 10, y = -10, diff = -41.2, and layoutY becomes 31.2.
            double diff = y - txtWidth * 0.5 - txtHeight * 0.7;
            if (diff < 0) {
                dataText.setLayoutY(y - diff);
            }

            // Rotate
            dataText.setRotate(-90);

        }
    }
    
    /**
     * Scans every series and point for the one whose node is this exact object, returning null
     * when none matches.
     */
    private Number findDataValue(Node node) {
        Number _dataValue = null;
        
        ObservableList<XYChart.Series<String, Number>> seriesList = barChart.getData();
        outer:
        for (XYChart.Series<String, Number> series : seriesList){
            ObservableList<javafx.scene.chart.XYChart.Data<String, Number>> dataList = series.getData();
            for (javafx.scene.chart.XYChart.Data<String, Number> data : dataList) {
                Node _node = data.getNode();
                if (_node == node) {
                    _dataValue = data.getYValue();
                    break outer;
                }
            }
        }
        
        return _dataValue;
    
    }
    
   
}
