/*
 * Builds a dashboard block that loads an FXML layout, asks DashboardHelps for organization status
 * statistics covering the current calendar year, and draws them as a vertical bar chart. The
 * request goes to the service-hub enterprise-dashboard path joined to the first account entry,
 * with entries one to three passed along beside it. The returned observable list is only read
 * inside its change listener, so the chart is built when that list changes, not when the
 * constructor returns. Each status category becomes one bar group, and the chart is added to the
 * loaded content box, which this component holds as its child.
 */
package com.dorrira.dashboard.views;

import com.dorrira.dashboard.model.StatisticOrganization;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.graph.NSSChart;
import com.dorrira.graph.NSSVerticalBarChart;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class DashboardVerticalBarChart extends VBox{
	/**
	 * Created once in the constructor and used only for the single statistics request.
	 */
	private DashboardHelps dashboardHelps ;
    private VBox contentVBox;

    /**
     * chartHeight is captured by the listener and sizes the chart area only when data arrives.
     */
    public DashboardVerticalBarChart(double chartHeight) {
    	dashboardHelps = new DashboardHelps();
		contentVBox = getView();
		initParam();
        // The range runs from 1 January to 31 December of the current year, in epoch millis.
        // The first bound is the start of 1 January and the last bound is the end of 31 December.
        int year = LocalDate.now().getYear();
        Calendar cal = Calendar.getInstance();
        cal.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long firstLong = cal.getTimeInMillis();
        cal.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        cal.set(Calendar.MILLISECOND, 999);
        long lastLong = cal.getTimeInMillis();
        // Account entries are read by position: index 0 is joined with the endpoint path, and
        // indexes 1 to 3 go through unchanged along with the millisecond range.
        ObservableList<StatisticOrganizations> dutyOrganizations = dashboardHelps.getDutyOrganization(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/enterprise-dashboard",DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), firstLong, lastLong);
        dutyOrganizations.addListener((ListChangeListener.Change<? extends StatisticOrganizations> change) -> {
            // Only the first element of the list is read; if its data is null, no chart is added.
            if (dutyOrganizations != null && dutyOrganizations.get(0).getData()!= null) {
            	StatisticOrganization statisticOrganization = dutyOrganizations.get(0).getData();
                NSSVerticalBarChart dvbc = new NSSVerticalBarChart("", "", "");
                // Active and suspension groups are added when their name is non-null, while the
                // four later categories are added when their code is non-null; a category failing
                // its check is left out of the chart.
                if(statisticOrganization.getActiveName() != null){
                	NSSChart.GroupData activeData = dvbc.createData(statisticOrganization.getActiveCode(),statisticOrganization.getActiveName());
                    dvbc.addData(activeData, statisticOrganization.getActive());
                }
                if(statisticOrganization.getSuspensionName() != null){
                	NSSChart.GroupData suspensionData = dvbc.createData(statisticOrganization.getSuspensionCode(),statisticOrganization.getSuspensionName());
                    dvbc.addData(suspensionData, statisticOrganization.getSuspension());
                }
                if(statisticOrganization.getRelocationCode() != null){
                	NSSChart.GroupData relocationData = dvbc.createData(statisticOrganization.getRelocationCode(),statisticOrganization.getRelocationName());
                    dvbc.addData(relocationData, statisticOrganization.getRelocation());
                }
                if(statisticOrganization.getSuspendBusinessCode() != null){
                	NSSChart.GroupData suspendBusinessData = dvbc.createData(statisticOrganization.getSuspendBusinessCode(),statisticOrganization.getSuspendBusinessName());
                    dvbc.addData(suspendBusinessData, statisticOrganization.getSuspendBusiness());
                }
                if(statisticOrganization.getNewBusinessCode() != null){
                	NSSChart.GroupData newBusinessData = dvbc.createData(statisticOrganization.getNewBusinessCode(),statisticOrganization.getNewBusinessName());
                    dvbc.addData(newBusinessData, statisticOrganization.getNewBusiness());
                }
                if(statisticOrganization.getUndefinedCode() != null){
                	NSSChart.GroupData undefinedData = dvbc.createData(statisticOrganization.getUndefinedCode(),statisticOrganization.getUndefinedName());
                    dvbc.addData(undefinedData, statisticOrganization.getUndefined());
                }
                // The chart is wrapped in a pane whose preferred height is 100 more than
                // chartHeight, so with chartHeight 300 the pane asks for 400.
                StackPane horizontalAxis = new StackPane(dvbc);
                horizontalAxis.setPrefHeight(chartHeight+100);
                horizontalAxis.getStyleClass().add("content-Statistic");
                // The content box minimum matches that pane height so the box does not shrink
                // below the chart.
                contentVBox.setMinHeight(chartHeight+100);
                contentVBox.getChildren().add(horizontalAxis);
            }
        });
        // The content box is attached right away, so the chart added later by the listener appears
        // inside this component.
        getChildren().add(contentVBox);
    }
    /**
     * Loads dashboard_component4.fxml next to this class; on IOException it prints the trace and
     * returns an empty VBox, so the constructor always gets a non-null box.
     */
    public VBox getView(){
    	VBox mainPanel =  null;
        try {
        	mainPanel =  (VBox) FXMLLoader.load(DashboardVerticalBarChart.class.getResource("dashboard_component4.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            mainPanel =  new VBox();
        }
        return mainPanel;
    }

    private void initParam() {
    	
    }
}
