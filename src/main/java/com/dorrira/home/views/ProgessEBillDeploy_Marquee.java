/*
 * Builds a home-screen marquee panel that shows e-bill deployment progress fetched from a remote
 * service. It runs only when there is a connection. A daemon thread calls the service, then
 * attaches a one-shot listener to the list it returns. On the first change to that list, the
 * listener fills the title and time labels, the header row and one row per unit, signals that
 * loading is done, and starts the scrolling. Rows and the header are built by a shared
 * ProgessEBillDeploy_MarqueeCell.
 */
package com.dorrira.home.views;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.ProgessEBillDeployments;
import com.dorrira.documentmanager.model.electronictax.ProgessEBillDeployment;
import com.dorrira.documentmanager.model.electronictax.UnitTax;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSMarqueeVBox;

import java.io.IOException;
import java.net.URL;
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

public class ProgessEBillDeploy_Marquee {
	
	@FXML
	Label progressExcuteTitleLabel, caculateDateLabel;
	
	@FXML
	VBox cellMarqueeDataVBox, cellMarqueeFrameVBox, titleForCellMarquee;
	
	@FXML
	private TabPane marqueeTabPane;

    @FXML
    private Label progressExcuteDateLabel;
	
	@FXML
	private Label sourceLabel;
	
	@FXML
	private HBox sourceHBox;
	
	@FXML
	private VBox progressExcuteVBox, bodyMarqueeVBox;

	private ProgessEBillDeployments progessEBillDeployments = new ProgessEBillDeployments();
	/**
	 * The background task replaces this reference with the list the service returns, so the
	 * listener is attached to that returned list and not to this initial empty one.
	 */
	ObservableList<ProgessEBillDeployment> obsListProgessEBillDeloyment = FXCollections.observableArrayList();
	ProgessEBillDeploy_MarqueeCell progessEBillDeploy_MarqueeCell = new ProgessEBillDeploy_MarqueeCell();
	ListChangeListener<ProgessEBillDeployment> listChangeListenerProgessEBillDeploy = null;
	
	public VBox getView() {
		VBox marqueeVBox = new VBox();
		
		try {
			// The path is resolved against the package of BodyMarqueeUtil. On IOException the
			// stack trace is printed and the new empty VBox is returned instead.
			URL path = BodyMarqueeUtil.class.getResource("body-marquee4.fxml");
			marqueeVBox = FXMLLoader.load(path);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return marqueeVBox;
	}

	private ResourceBundle homeBundle;
	public void initialize() {
		// The bundle is read with the DocumentApplication.VI_LOCALE locale before the data load is
		// started.
		homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
		initCellMarquee4();
	}
	
	public void initCellMarquee4() {
		// Nothing is done when the check reports no connection, so sourceHBox stays visible and in
		// the layout.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if(internet) {
				// setVisible(false) alone would leave an empty gap; setManaged(false) also takes
				// the box out of layout.
				sourceHBox.setVisible(false);
				sourceHBox.setManaged(false);
				
				Runnable task = () -> {
	            // Account entries 0 to 3 are read in order: entry 0 is the prefix of the service
	            // path, and entries 1, 2 and 3 are passed with the two fixed codes.
	            obsListProgessEBillDeloyment = progessEBillDeployments.getProgessEBillDeployment(
	                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", 
	                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
	                		DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020506", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
	            
	            listChangeListenerProgessEBillDeploy = new ListChangeListener<ProgessEBillDeployment>() {
	    			@Override
	    			public void onChanged(Change<? extends ProgessEBillDeployment> c) {
	    				// Only the first element is shown. An empty list skips straight to
	    				// removing the listener.
	    				if(!c.getList().isEmpty()) {
	    					ProgessEBillDeployment progessEBillDeployment = c.getList().get(0);
	    					progressExcuteTitleLabel.setText(progessEBillDeployment.getTitle());
	    					caculateDateLabel.setText(progessEBillDeployment.getUpdatedTime());
	    					
	    					// khởi tạo title cho VBox danh sách các ngành
	    					progessEBillDeploy_MarqueeCell.addTitleToVBox(titleForCellMarquee, progessEBillDeployment.getTitleColumn());
	    					
	    					List<UnitTax> unitTaxs = progessEBillDeployment.getUnits();
	    					if(unitTaxs!=null && !unitTaxs.isEmpty()) {
	    						for (int i = 0; i < unitTaxs.size(); i++) {
	    							progessEBillDeploy_MarqueeCell.createCellMarquee(unitTaxs.get(i), cellMarqueeDataVBox, i);
	    							// The event is set once, after the last row is added. With 3
	    							// units it fires after the row for index 2. The marquee
	    							// scroller is created only when at least one unit exists.
	    							if(i==unitTaxs.size()-1) {
	    								// Event báo hoàn thành Data
	    								HomeController_CucThue_Common.SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT.set(true);
	    							}
	    						}
	    						// Marquee tự cuộn
	    						new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
	    						
	    					}
	    				}
	    				// chỉ tải 1 lần
	    				obsListProgessEBillDeloyment.removeListener(listChangeListenerProgessEBillDeploy);
	    			}
	            };
	            // The listener removes itself after its first call, so the panel is filled at most
	            // once even if the list changes again.
	            obsListProgessEBillDeloyment.addListener(listChangeListenerProgessEBillDeploy);
	        };
	        Thread thread = new Thread(task);
	        // As a daemon, the fetch thread does not keep the JVM alive on exit.
	        thread.setDaemon(true);
	        thread.start();
			}
		});
	}

}
