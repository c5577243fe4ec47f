/*
 * Shows a yearly summary card for one kind of statistic. The constructor loads the card from FXML,
 * finds its labels and panels by id, picks the endpoint path from the type key, then calls
 * initStatisticBriefs, which requests the brief for the whole given year. A change listener on the
 * returned list either fills the received, processed and in-due figures or swaps to the no-data
 * panel. The year and urlData fields must be set before initStatisticBriefs runs, since it reads
 * both.
 */
package com.dorrira.dashboard.views;

import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;

import java.io.IOException;
import java.util.Calendar;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ItemDashboardTwo extends VBox{
	private int year;
	private VBox contentVBox;
	private Label processByOrgTitleLabel;
	private Label receivedTitleLabel;
	private Label receivedLabel;
	private Label inDueTitleLabel;
	private Label inDueLabel;
	private Label processedTitleLabel;
	private Label processedLabel;
	private VBox titleAnchorPane;
	private VBox dataVBox;
	private VBox nodataVBox;
	/**
	 * Set by the constructor's switch for the four known type keys; any other key leaves it null.
	 */
	private String urlData;

    public ItemDashboardTwo (String statisticsByMonthType, int year, String title) {
        this.year = year;
        contentVBox = getView();
        // Lookup results are cast without checks, so an id absent from the FXML leaves its field
        // null.
        processByOrgTitleLabel = (Label) contentVBox.lookup("#processByOrgTitleLabel");
        receivedTitleLabel = (Label) contentVBox.lookup("#receivedTitleLabel");
        receivedLabel = (Label) contentVBox.lookup("#receivedLabel");
        inDueTitleLabel = (Label) contentVBox.lookup("#inDueTitleLabel");
        inDueLabel = (Label) contentVBox.lookup("#inDueLabel");
        processedTitleLabel = (Label) contentVBox.lookup("#processedTitleLabel");
        processedLabel = (Label) contentVBox.lookup("#processedLabel");
        titleAnchorPane = (VBox) contentVBox.lookup("#titleAnchorPane");
        dataVBox = (VBox) contentVBox.lookup("#dataVBox");
        nodataVBox = (VBox) contentVBox.lookup("#nodataVBox");
        
        // The heading is the title text followed directly by the year digits, all upper-cased.
        processByOrgTitleLabel.setText((title+year).toUpperCase());
        // The no-data panel starts hidden and unmanaged, taking no layout space until the listener
        // decides which panel to show.
        nodataVBox.setVisible(false);
        nodataVBox.setManaged(false);
        switch (statisticsByMonthType) {
			case "type_iso":
				urlData = "/sh-portlet/service-hub/iso-dashboard";
				break;
			case "type_violation":
				urlData = "/sh-portlet/service-hub/violation-order-dashboard";
				break;
			case "type_complain":
				urlData = "/sh-portlet/service-hub/complain-dashboard";
				break;
			case "type_hotline":
				urlData = "/sh-portlet/service-hub/hotline-dashboard";
				break;
			default:
				break;
		}
        initStatisticBriefs();
        getChildren().add(contentVBox);
    }
    public void initStatisticBriefs() {
    	Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are January and December; the range spans
        // the first to the last millisecond of the given year.
        c.set(year, 0, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long firstLong = c.getTimeInMillis();
        c.set(year, 11, 31, 23, 59, 59);
        c.set(Calendar.MILLISECOND, 999);
        long lastLong = c.getTimeInMillis();
        DashboardHelps dashboardHelps = new DashboardHelps();
        ObservableList<StatisticBriefs> statisticBriefs = dashboardHelps.getStatisticBriefs(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+urlData,DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), firstLong, lastLong);
        statisticBriefs.addListener((ListChangeListener.Change<? extends StatisticBriefs> change) -> {
            if (statisticBriefs != null && statisticBriefs.get(0).getData() != null) {
            	dataVBox.setVisible(true);
            	dataVBox.setManaged(true);
            	nodataVBox.setVisible(false);
            	nodataVBox.setManaged(false);
            	StatisticBrief statisticBrief = statisticBriefs.get(0).getData();
                receivedTitleLabel.setText(statisticBrief.getReceivedName());
                receivedLabel.setText(String.valueOf(statisticBrief.getReceived()));
                processedTitleLabel.setText(statisticBrief.getProcessedName());
                processedLabel.setText(String.valueOf(statisticBrief.getProcessed()));
                inDueTitleLabel.setText(statisticBrief.getInDueDateName());
                // The in-due share is (inDueTime + inDueDate) / (processed + processing); for 3,
                // 5, 6 and 4 this is 8 / 10 = 0.8, shown as 80.0%.
                double percentInDueTime = (Double.valueOf(statisticBrief.getInDueTime()) + Double.valueOf(statisticBrief.getInDueDate())) / (Double.valueOf(statisticBrief.getProcessed()) + Double.valueOf(statisticBrief.getProcessing()));
                percentInDueTime = percentInDueTime * 100;
                // Rounds to two decimals: 66.6666 becomes 6666.66, rounds to 6667 and prints
                // 66.67%; if all four counts are zero the ratio is NaN, Math.round returns 0 and
                // the label reads 0.0%.
                inDueLabel.setText((Math.round(percentInDueTime * 100.0) / 100.0) + "%");
            } else {
            	dataVBox.setVisible(false);
            	dataVBox.setManaged(false);
            	nodataVBox.setVisible(true);
            	nodataVBox.setManaged(true);
            }
        });
    }
 
    /**
     * Loads dashboard_component2.fxml; on IOException it prints the trace and returns an empty
     * VBox.
     */
    public VBox getView(){
    	VBox mainPanel =  null;
        try {
        	mainPanel =  (VBox) FXMLLoader.load(ItemDashboardTwo.class.getResource("dashboard_component2.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            mainPanel =  new VBox();
        }
        return mainPanel;
    }
}
