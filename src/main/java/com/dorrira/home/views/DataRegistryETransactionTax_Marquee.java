/*
 * Controller for a marquee panel that, once an internet check reports a connection, fetches
 * electronic-transaction registration data and fills a table with one row per unit. initialize
 * loads the resource bundle and then calls initCellMarquee3. That method writes the header,
 * requests an observable list from DataRegistryETransactionTaxs and attaches a one-shot listener
 * to it. On the list's first change, the listener reads only the first record and fills the date
 * and source labels. It then adds rows through the shared DataRegistryETransactionTax_MarqueeCell,
 * raises a shared load flag after the last row and detaches itself.
 */
package com.dorrira.home.views;

import com.dorrira.cucthuehcm.DocumentApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.electronictax.DataRegistryETransactionTaxs;
import com.dorrira.documentmanager.model.electronictax.DataRegistryETransactionTax;
import com.dorrira.documentmanager.model.electronictax.UnitTax;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.NSSMarqueeVBox;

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

public class DataRegistryETransactionTax_Marquee {
	 	@FXML
	    private TabPane marqueeTabPane;
	 	
	 	@FXML
	    private HBox sourceHBox;
	
	    @FXML
	    private VBox titleForCellMarquee;
	    
	    @FXML
	    VBox cellMarqueeDataVBox;
	    
	    @FXML
	    VBox cellMarqueeFrameVBox;
	
	    @FXML
	    private VBox progressExcuteVBox;
	    @FXML
	    Label progressExcuteDateLabel;
	    
	    @FXML
	    Label caculateDateLabel;
	    
	    @FXML
	    Label sourceLabel;
	
	    @FXML
	    private Label progressExcuteTitleLabel;
	
	    @FXML
	    private VBox bodyMarqueeVBox;
	
	    /**
	     * Loaded in initialize and read by initCellMarquee3, so calling initCellMarquee3 first
	     * makes getString fail with a NullPointerException.
	     */
	    private ResourceBundle homeBundle;
	    
	    private DataRegistryETransactionTaxs dataRegistryETransactionTaxs = new DataRegistryETransactionTaxs();
	    
	    /**
	     * Replaced by the list the fetch returns, and the listener goes on that returned list, so
	     * this initial empty list is never observed.
	     */
	    ObservableList<DataRegistryETransactionTax> obsListDataRegistryETransactionTax = FXCollections
				.observableArrayList();
	    
	    /**
	     * One helper is reused for the header and every row, and its fields keep only the last row
	     * it built.
	     */
	    DataRegistryETransactionTax_MarqueeCell dataRegistryETransactionTax_MarqueeCell = new DataRegistryETransactionTax_MarqueeCell();
	    
	    /**
	     * Kept as a field so the listener can remove itself from the list after its first call.
	     */
	    ListChangeListener<DataRegistryETransactionTax> listChangeListenerDataRegistryETransactionTax = null;
	
	    public DataRegistryETransactionTax_Marquee() {
	
	    }
	
	    /**
	     * Loads the layout separately and returns an empty VBox when the FXML cannot be read,
	     * rather than throwing.
	     */
	    public VBox getView() {
	        VBox bodyMainPage = null;
	        try {
	            // The resource path is resolved relative to BodyMarqueeUtil's package, not this
	            // class's package.
	            bodyMainPage = FXMLLoader.load(BodyMarqueeUtil.class.getResource("body-marquee3.fxml"));
	        } catch (IOException e) {
	            e.printStackTrace();
	            bodyMainPage = new VBox();
	        }
	        return bodyMainPage;
	    }
	
	    public void initialize() {
	    	homeBundle = ResourceBundle.getBundle("com.dorrira.home.views.home-cucthue", DocumentApplication.VI_LOCALE);
	        initCellMarquee3();
	    }
	
	    public void initCellMarquee3() {
	        // When the check reports no connection nothing happens, and the labels and rows keep
	        // their initial state.
	        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
	            if (internet) {
	            	progressExcuteTitleLabel.setText(homeBundle.getString("register_electronic_transactions"));
					titleForCellMarquee.getChildren().clear();
					dataRegistryETransactionTax_MarqueeCell.addTitleToVBox(titleForCellMarquee);
					
					// Account entries 0 to 3 supply, in order, the base address (with the service
					// path appended) and three further request arguments, and the two codes are
					// passed through unchanged.
					obsListDataRegistryETransactionTax = dataRegistryETransactionTaxs.getDataRegistryETransactionTax(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data",DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),"02","020504", DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
	                
					Runnable task = () -> {
                        listChangeListenerDataRegistryETransactionTax = new ListChangeListener<DataRegistryETransactionTax>() {
							@Override
							public void onChanged(Change<? extends DataRegistryETransactionTax> c) {
								   // Only the first record is shown, and an empty list shows
								   // nothing but still removes the listener below.
								   if (!c.getList().isEmpty()) {
				                    	DataRegistryETransactionTax dataRegistryETransactionTax = c.getList().get(0);
				                    	
				                    	// The label is also made unmanaged so it gives up its
				                    	// layout space as well as its visibility.
				                    	progressExcuteDateLabel.setVisible(false);
				                    	progressExcuteDateLabel.setManaged(false);	
				                    	
				                    	caculateDateLabel.setText(dataRegistryETransactionTax.getUpdatedDateString());
				                    	sourceLabel.setText(dataRegistryETransactionTax.getSource());
				          
						    			// Serials start at 1 while i starts at 0, so the third
						    			// unit gets serial 3 and index 2.
						    			int countSerial = 1;
				                        List<UnitTax> unitTaxs = dataRegistryETransactionTax.getUnits();
				    					// A null unit list is treated as empty, so no rows are
				    					// added and the load flag is not set.
				    					if (unitTaxs == null) {
				    						unitTaxs = new ArrayList<UnitTax>();
				    					} 
				    					
				    					for (int i = 0; i < unitTaxs.size(); i++) {		
				    						dataRegistryETransactionTax_MarqueeCell.createCellMarquee(
				    								unitTaxs.get(i), cellMarqueeDataVBox,countSerial++, i);
				    						
				    						// The flag is raised once, after the last row is
				    						// added, and with zero units it stays unchanged.
				    						if(i == unitTaxs.size()-1){
				    							HomeController_CucThue_Common.SIMPLEBOOLEANPROPERTY_LOADDATAWAITCONTROLLER_EVENT.set(true);
				    						}
				    					}
				    					
				    					// Built only after all rows exist, pairing the frame box
				    					// with the filled data box.
				    					NSSMarqueeVBox nssMarqueeVBox = new NSSMarqueeVBox(cellMarqueeFrameVBox, cellMarqueeDataVBox);
				                    }
								   // Reached on every first call, so any later changes to the list
								   // are ignored.
								   obsListDataRegistryETransactionTax.removeListener(listChangeListenerDataRegistryETransactionTax);
							}
                        };
                        obsListDataRegistryETransactionTax.addListener(listChangeListenerDataRegistryETransactionTax);
	                 };
	                 // Run on the calling thread, so the listener is in place before the list is filled.
	                 task.run();
	            }
		    });        
	}
}
