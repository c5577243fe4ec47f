/*
 * Builds the revenue-estimate marquee panel on the home screen. After FXML injection, initialize
 * loads the Vietnamese home bundle and checks connectivity. Only when the device is online does it
 * fill the title row and start a daemon thread that fetches the estimates. A one-shot listener on
 * the returned list writes the first estimate's update date and overall percent, appends one
 * striped row per unit to the data box, and then hands the frame and data boxes to NSSMarqueeVBox.
 * The cell helper's title must be added before the listener runs, because that step creates the
 * percent-plan label the listener writes to.
 */
package com.dorrira.home.views;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.ProgessRevenueEstimates;
import com.dorrira.documentmanager.model.electronictax.ProgessRevenueEstimate;
import com.dorrira.documentmanager.model.electronictax.UnitTax;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSMarqueeVBox;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ProgessRevenueEstimate_Marquee 
{
	@FXML
	VBox cellMarqueeFrameVBox;
	@FXML
	VBox cellMarqueeDataVBox;
	@FXML
	private VBox titleForCellMarquee;
	@FXML
	Label caculateDateLabel;
	@FXML
	private HBox sourceHBox;
	@FXML
	private Label sourceLabel;
	@FXML
	private VBox progressExcuteVBox;
	@FXML
	private Label progressExcuteTitleLabel;
	@FXML
	private Label progressExcuteDateLabel;
	@FXML
	private VBox bodyMarqueeVBox;
	ResourceBundle homeBundle;
	@FXML
	private TabPane marqueeTabPane;
	
	/**
	 * Fetch helper whose result replaces obsListProgerssRevenuEstimate inside the background task.
	 */
	private ProgessRevenueEstimates progessRevenueEstimates = new ProgessRevenueEstimates();
	ObservableList<ProgessRevenueEstimate> obsListProgerssRevenuEstimate = FXCollections.observableArrayList();
	/**
	 * One helper builds every unit row, so after the loop its per-row fields refer to the last row
	 * built, while its title labels serve the whole panel.
	 */
	ProgessRevenueEstimate_MarqueeCell progessRevenueEstimate_MarqueeCell = new ProgessRevenueEstimate_MarqueeCell();
	/**
	 * Kept in a field so the listener can pass itself to removeListener.
	 */
	ListChangeListener<ProgessRevenueEstimate> listChangeListenerProgessRevenueEstimate = null;
		
	public VBox getView()
	{
		VBox bodyMarqueeVBox;
		try 
		{
		// Loads a new node from the FXML beside BodyMarqueeUtil and returns it; the local shadows
		// the injected field, which stays unchanged. On IOException the trace is printed and an
		// empty VBox is returned instead.
		bodyMarqueeVBox = FXMLLoader.load(BodyMarqueeUtil.class.getResource("body-marquee1.fxml"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			bodyMarqueeVBox = new VBox();
		}
		return bodyMarqueeVBox;
	}
	
	public void initialize()
	{
		// The bundle must be set here, before the connectivity consumer reads strings from it.
		homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
		initCellMarquee1();
	}
	
	public void initCellMarquee1()
	{
		final ConnectivityServiceWifiAndCellPhoneData.Consumer internet = new ConnectivityServiceWifiAndCellPhoneData.Consumer()
		{
			
			@Override
			public void accept(Boolean isConnected) {
				// When offline, nothing is filled and no fetch is started.
				if(isConnected)
				{
					progressExcuteTitleLabel.setText(homeBundle.getString("revenue_estimates"));
					sourceHBox.setVisible(false);
					// Unmanaging the hidden source row releases its layout space as well as hiding
					// it.
					sourceHBox.setManaged(false);
					// Must come before the listener runs, because this creates the percent-plan
					// label that is written below.
					progessRevenueEstimate_MarqueeCell.addTitleToVBox(titleForCellMarquee);
					Runnable task = new Runnable()
					{
						
						@Override
						public void run() {
							// Account element 0 is joined with the service path, and elements 1 to
							// 3 are forwarded unchanged. The field is reassigned before
							// addListener, so the listener attaches to the returned list.
							obsListProgerssRevenuEstimate = progessRevenueEstimates.getProgressRevenueEstimates(
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
									"02",
									"020502",
									DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
							// Fills the marquee once the data arrives, then detaches itself.
							listChangeListenerProgessRevenueEstimate = new ListChangeListener<ProgessRevenueEstimate>() {
								@Override
								public void onChanged(
										ListChangeListener.Change<? extends ProgessRevenueEstimate> change) 
								{
									// Only the first estimate is shown. An empty list skips
									// rendering, but the listener still detaches.
									if(!change.getList().isEmpty())
									{
									ProgessRevenueEstimate progessRevenueEstimate = change.getList().get(0);
									caculateDateLabel.setText(
											DateUtils.getDateDMYStringFromMilliseconds(
													progessRevenueEstimate.getUpdatedTime()));

									progessRevenueEstimate_MarqueeCell.getPercentPlanLabel().
											setText(String.valueOf(progessRevenueEstimate.getTotalInProcessPercent())+"%");
									List<UnitTax> unitTaxs =  progessRevenueEstimate.getUnits();
									// Null units count as empty, which means no rows are added and
									// the wait flag below is not set.
									if(unitTaxs == null)
									{
										unitTaxs = new ArrayList<>();
									}
									//Đơn vị
									for(int i = 0; i < unitTaxs.size(); i++)
									{
										progessRevenueEstimate_MarqueeCell.createCellMarquee1(
												unitTaxs.get(i), cellMarqueeDataVBox, i, homeBundle);
										// The flag is set once, after the last row; with 3 units
										// that happens at i = 2.
										if(i == unitTaxs.size() - 1)
										{
											HomeController_CucThue_Common.SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT.set(true);
										}
									}
									// Wrapping happens after all rows are in the data box.
									new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
									}
									obsListProgerssRevenuEstimate.removeListener(listChangeListenerProgessRevenueEstimate);
								}
							};
							obsListProgerssRevenuEstimate.addListener(listChangeListenerProgessRevenueEstimate);
						}
						
					};
					Thread thread = new Thread(task);
					// As a daemon, the fetch thread does not keep the JVM running at exit.
					thread.setDaemon(true);
					thread.start();
				}
			}
		};
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet);
	}
}
