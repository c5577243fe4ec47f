/*
 * Builds a pie chart widget from an FXML layout. The view is loaded, its named nodes are found by
 * lookup, and each PieChartData becomes a colored slice. Each data item also adds a colored dot
 * and its name to a custom legend row, because the built-in legend is hidden. One constructor
 * makes a plain chart and hides the total labels. The other takes an ItemDashboardPieChart, shows
 * the sum of the data numbers as the total, and wires clicks on the total area and on each slice
 * to navigation on that item. addData uses the looked-up nodes, so it must run after the view is
 * loaded.
 */
package com.dorrira.dashboard.widget;

import com.dorrira.nsscomponent.model.PieChartData;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PieChartCustomController extends VBox{
    
    private ItemDashboardPieChart itemDashboardPieChart = null;
    private VBox piechartCustomVBox;
    private PieChart dataPieChart;
    private HBox dataNameHBox;
    private VBox totalVBox;
    private Label totalLabel;
    private Label totalNameLabel;
    
    public PieChartCustomController(PieChartData... datas){
        piechartCustomVBox = getView();
        dataPieChart = (PieChart) piechartCustomVBox.lookup("#dataPieChart");
        dataNameHBox = (HBox) piechartCustomVBox.lookup("#dataNameHBox");
        totalVBox = (VBox) piechartCustomVBox.lookup("#totalVBox");
        totalLabel = (Label) piechartCustomVBox.lookup("#totalLabel");
        totalNameLabel = (Label) piechartCustomVBox.lookup("#totalNameLabel");
        // Slices start at the top, at 90 degrees, and follow one another counterclockwise in the
        // order they are added.
        dataPieChart.setStartAngle(90);
        dataPieChart.setClockwise(false);
        dataPieChart.setLegendVisible(false);
        
        for (int i = 0; i < datas.length; i++) {
            addData(datas[i]);
        }
        
        // Making the total labels unmanaged as well as invisible keeps them from taking space in
        // the layout.
        totalLabel.setManaged(false);
        totalLabel.setVisible(false);
        totalNameLabel.setManaged(false);
        totalNameLabel.setVisible(false);
        
        this.getChildren().add(piechartCustomVBox);
    }
    
    public PieChartCustomController(ItemDashboardPieChart itemDashboardPieChart, PieChartData... datas){
        // This is set before the addData loop, because addData checks it to decide whether to
        // attach click handlers.
        this.itemDashboardPieChart = itemDashboardPieChart;
        piechartCustomVBox = getView();
        dataPieChart = (PieChart) piechartCustomVBox.lookup("#dataPieChart");
        dataNameHBox = (HBox) piechartCustomVBox.lookup("#dataNameHBox");
        totalVBox = (VBox) piechartCustomVBox.lookup("#totalVBox");
        totalLabel = (Label) piechartCustomVBox.lookup("#totalLabel");
        dataPieChart.setStartAngle(90);
        dataPieChart.setClockwise(false);
        dataPieChart.setLegendVisible(false);
        
        // The total is an int sum of the data numbers. For example, 3, 5 and 2 show as "10".
        int total = 0;
        for (int i = 0; i < datas.length; i++) {
                addData(datas[i]);
                total+=datas[i].getDataNumber();
            
        }
        
        setTotal(String.valueOf(total));
        this.getChildren().add(piechartCustomVBox);
    }
    
    private void applyCustomColorSequence(PieChart.Data data, String pieColors) {
            data.getNode().setStyle("-fx-pie-color: " + pieColors + ";");
    }
    
    public void setTotal(String total) {
        totalLabel.setText(total);
    }
    
    public void addData(final PieChartData data) {
        // The slice's label is its number as text. The color is applied after the slice is added,
        // since the chart gives the slice its node when it is added.
        PieChart.Data slice = new PieChart.Data(String.valueOf(data.getDataNumber()), data.getDataNumber());
        dataPieChart.getData().add(slice);
        applyCustomColorSequence(slice, data.getColor());
        
        VBox dataVBox = new VBox();
        dataVBox.setMaxHeight(12);
        dataVBox.setPrefWidth(12);
        // A radius of 20 on a box at most 12 high and 12 wide rounds it into a dot of the slice's
        // color.
        String style = "-fx-background-color: " + data.getColor() +"; -fx-background-radius: 20;";
        dataVBox.setStyle(style);
        Label dataLabel = new Label(data.getName());
        dataLabel.setStyle("-fx-padding: 0 10px 0 0;");
        
        dataNameHBox.getChildren().add(dataVBox);
        dataNameHBox.getChildren().add(dataLabel);
        // Each call sets the total box's handler again and replaces the previous one; every call
        // installs the same action.
        if(this.itemDashboardPieChart != null){
            totalVBox.setOnMouseReleased(event->{
                this.itemDashboardPieChart.goToDashboardList();
                event.consume();
            });
            slice.getNode().setOnMouseReleased(event->{
                // The clicked slice's code is stored under "statistic_code" before the evaluates
                // list is opened.
                ServiceCache.setKeyValue("statistic_code", data.getCode());
                this.itemDashboardPieChart.goToEvaluatesList();
                event.consume();
            });
        }
    }
    
    /**
     * Loads piechartcustom.fxml from this class's package. If loading fails, the stack trace is
     * printed and an empty VBox is returned.
     */
    public VBox getView() {
        VBox vBox;
        try {
            vBox = FXMLLoader.load(PieChartCustomController.class.getResource("piechartcustom.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }
}
