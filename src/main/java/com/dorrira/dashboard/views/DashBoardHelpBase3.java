/*
 * Shows three yearly counters for administrative violations inside a VBox loaded from
 * dashboard_component3.fxml. The constructor loads the layout, finds each child node by its fx:id
 * and sets the upper-cased title. It then requests the organization statistics for the current
 * calendar year through DashboardHelps. The request returns an observable list at once, and a
 * change listener writes the untransmitted, transmitted and unexecuted totals from its first
 * element into the number labels once data arrives. For this to work, the lookups must run before
 * the request.
 */
package com.dorrira.dashboard.views;

import com.dorrira.dashboard.model.StatisticOrganization;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Calendar;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class DashBoardHelpBase3 extends VBox {
	private DashboardHelps dashboardHelps;
	private VBox contentVBox;
	private Label processByOrgTitleLabel;
	private GridPane contentGridPane;
	private VBox chuaTongDatVBox;
	private Label chuaTongDatNumberLabel;
	private Label chuaTongDatTitleLabel;
	private VBox daTongDatVBox;
	private Label daTongDatNumberLabel;
	private Label daTongDatTitleLabel;
	private VBox chuaThiHanhVBox;
	private Label chuaThiHanhNumberLabel;
	private Label chuaThiHanhTitleLabel;
	public DashBoardHelpBase3(final String title) {
		dashboardHelps= new DashboardHelps();
		// Must come before every lookup, because the nodes exist only in the loaded layout; if
		// loading fails, the fallback empty VBox has none of the ids and each lookup returns null.
		contentVBox = getView();
		processByOrgTitleLabel = (Label) contentVBox.lookup("#processByOrgTitleLabel");
		contentGridPane = (GridPane) contentVBox.lookup("#contentGridPane");
		chuaTongDatVBox = (VBox) contentVBox.lookup("#chuaTongDatVBox");
		chuaTongDatNumberLabel = (Label) contentVBox.lookup("#chuaTongDatNumberLabel");
		chuaTongDatTitleLabel = (Label) contentVBox.lookup("#chuaTongDatTitleLabel");
		daTongDatVBox = (VBox) contentVBox.lookup("#daTongDatVBox");
		daTongDatNumberLabel = (Label) contentVBox.lookup("#daTongDatNumberLabel");
		daTongDatTitleLabel = (Label) contentVBox.lookup("#daTongDatTitleLabel");
		chuaThiHanhVBox = (VBox) contentVBox.lookup("#chuaThiHanhVBox");
		chuaThiHanhNumberLabel = (Label) contentVBox.lookup("#chuaThiHanhNumberLabel");
		chuaThiHanhTitleLabel= (Label) contentVBox.lookup("#chuaThiHanhTitleLabel");
		processByOrgTitleLabel.setText(title.toUpperCase());
		initParam();
		
		initDutyOrganization();
		
		getChildren().add(contentVBox);
	}

	public void initDutyOrganization(){
			Calendar c = Calendar.getInstance();
			// Calendar months are zero-based, so 0 is January and 11 is December. The range covers
			// whole days, from Jan 1 00:00:00.000 to Dec 31 23:59:59.999.
			c.set(LocalDate.now().getYear(), 0, 1, 0, 0, 0);
			// The six-argument set keeps the milliseconds that getInstance took from the current
			// time, so they are cleared here to start exactly on the second.
			c.set(Calendar.MILLISECOND, 0);
			long firstLong=c.getTimeInMillis();
			c.set(LocalDate.now().getYear(), 11, 31, 23, 59, 59);
			c.set(Calendar.MILLISECOND, 999);
			long lastLong=c.getTimeInMillis();			
			// The first account entry is a base URL to which the violation-dashboard path is
			// appended; the next three entries are passed in order, followed by the year's bounds.
			ObservableList<StatisticOrganizations> orgs = dashboardHelps.getDutyOrganization(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/violation-dashboard", 
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), firstLong, lastLong);
			
			// The returned list may still be empty, so values are read only on a later change;
			// only the first element is used, and the labels stay untouched while its data is
			// null.
			orgs.addListener((ListChangeListener<StatisticOrganizations>) change -> {
				if(orgs.get(0).getData()!=null){
					StatisticOrganization temp=orgs.get(0).getData();
					chuaTongDatNumberLabel.setText(String.valueOf(temp.getUnTransmited()));
					daTongDatNumberLabel.setText(String.valueOf(temp.getTransmited()));
					chuaThiHanhNumberLabel.setText(String.valueOf(temp.getUnExecuted()));
				}	
			});
	}
	 
	public VBox getView(){
		VBox box;
		
		try {
			box = FXMLLoader.load(DashBoardHelpBase3.class.getResource("dashboard_component3.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}
		
		return box;
	}
	
	private void initParam(){
	}
}
