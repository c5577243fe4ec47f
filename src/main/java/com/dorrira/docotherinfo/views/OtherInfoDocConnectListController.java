/*
 * Drives a mobile screen listing one of three kinds of connected documents for the first entry in
 * OtherInfoCell.otherInforList, chosen by the cached "otherInfoNameType" value. Each time the view
 * starts showing, the three backing lists are cleared and refilled, and only the matching list
 * view is made visible; the total label shows its size. When the cached "temp_view" is
 * "detailtask", a server check decides whether the add button appears. The app bar title and back
 * button are set once the view is showing, and DocumentManager.DETAIL_TASK_VIEW is toggled between
 * 0 and 1 across showing and going back.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelotherinfor.model.DocConnectShows;
import com.dorrira.modelotherinfor.model.OtherInfors;
import com.dorrira.otherinfor.model.DocFromConnectDetail;
import com.dorrira.otherinfor.model.DocInternalConnectDetail;
import com.dorrira.otherinfor.model.DocToConnectDetail;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class OtherInfoDocConnectListController {

    public static final Logger LOGGER = Logger.getLogger(OtherInfoDocConnectListController.class.getName());
    
    public String partitionValue;
     
    public AppBar appBar;
    
    public ResourceBundle otherInfoBundle;
    
    /**
     * Instance not read by any method here.
     */
    public OtherInfors otherInfors = new OtherInfors();
    public DocConnectShows docConnectShows = new DocConnectShows();
    
    public String docConnectType;
    public String checkViewString;
    
    @FXML
    public Label doccurrentTitleLabel;
    
    @FXML
    public Label numberDocLabel;
    
    /**
     * The three backing lists are kept as fields so each reload clears and refills the same list
     * instead of replacing what the list views already hold.
     */
    private ObservableList<DocFromConnectDetail> docFromConnects = FXCollections.observableArrayList();
    private ObservableList<DocToConnectDetail> docToConnects = FXCollections.observableArrayList();
    private ObservableList<DocInternalConnectDetail> docLocalConnects = FXCollections.observableArrayList();
    
    @FXML
    public HBox addDocHBox;
    @FXML
    public ImageView addDocImageView;
    @FXML
    public Label addDocLabel;
    
    @FXML
    public View docConnectsView;
    
    @FXML
    public CharmListView<DocFromConnectDetail,String> docFromConnectsListView;
    
    @FXML
    public CharmListView<DocToConnectDetail,String> docToConnectsListView;
    
    @FXML
    public CharmListView<DocInternalConnectDetail,String> docInternalConnectsListView;
    
    public LoadDataWaitController loadDataWaitController;
    
    /**
     * Loads the layout directly; if the FXML cannot be read, the error is logged at FINE and an
     * empty View is returned instead of null.
     */
    @Deprecated
    public View getView() {
        View p = null;
        try {
            p = (View) FXMLLoader.load(OtherInfoDocConnectListController.class.getResource("otherinfodoclist.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file otherinfodocfromlist.fxml");
            p = new View();
        }
        return p;
    }
    
    public void initialize() {
        initOnShowAndShowing();
    }
    
    /**
     * Held in a field because a lambda cannot refer to itself, and the listener must remove itself
     * from the observed list.
     */
    ListChangeListener<Boolean> listChangeListenerCheckFunctionAddDoc = null;
    
    /**
     * Does nothing when there is no connection; otherwise asks the server, with the first four
     * account entries and two fixed codes, whether adding a connected document is allowed.
     */
    private void checkFunctionAddDoc() {
        final ConnectivityServiceWifiAndCellPhoneData.Consumer DoSomething;
        DoSomething = internet -> {
            if(internet){
                // Account entry 0 is the base address that the service path is appended to;
                // entries 1 to 3 are passed through unchanged.
                ObservableList<Boolean> result = docConnectShows.haveFunctionAddDocConnect(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", 
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02",
                        "020024",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                // One-shot listener: shows the add button if the first result is true, then detaches itself
                listChangeListenerCheckFunctionAddDoc = (ListChangeListener.Change<? extends Boolean> c) -> {
                    // Only element 0 matters, and the first change event decides, even if the list
                    // is still empty then.
                    if(!c.getList().isEmpty()){
                        if(Boolean.TRUE.equals(c.getList().get(0))){
                            addDocHBox.setVisible(true);
                            setI18NAndEventAddButton();
                        } else {
                            addDocHBox.setVisible(false);
                        }
                    }
                    result.removeListener(listChangeListenerCheckFunctionAddDoc);
                };
                result.addListener(listChangeListenerCheckFunctionAddDoc);
            }
        };
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, DoSomething);
    }
    
    /**
     * Clearing before filling keeps an earlier visit's items from being shown twice; the fill runs
     * between showing and hiding the progress indicator.
     */
    public void initDataDocConect() {
        final ConnectivityServiceWifiAndCellPhoneData.Consumer DoSomething;
            DoSomething = internet -> {
                if(internet){
                    docFromConnects.clear();
                    docToConnects.clear();
                    docLocalConnects.clear();
                    showProgressIndicator();
                    OtherInfor otherInfor = OtherInfoCell.otherInforList.get(0);
                    checkDataDocConnect(otherInfor);
                    hiddenProgressIndicator();
                }
            };
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, DoSomething);
    }
    
    public void initOnShowAndShowing() {
        otherInfoBundle = ResourceBundle.getBundle(
            "com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);
        
        
        TransitionUtils.setTransitionView(docConnectsView);
        docConnectsView.setOnShowing((e) -> {
            // Re-read on every showing, so the add check and the back navigation follow the screen
            // the user came from.
            checkViewString = ServiceCache.getValue("temp_view");
            initDataDocConect();
            if("detailtask".equals(checkViewString)){
                checkFunctionAddDoc();
        }
        // Undoes the 0-to-1 change the back button makes, so the flag is 0 again while this view
        // is shown.
        if(DocumentManager.DETAIL_TASK_VIEW == 1){
               DocumentManager.DETAIL_TASK_VIEW = 0;
            }  
        });
        
        // Only the change to true acts, so hiding the view leaves the app bar alone.
        docConnectsView.showingProperty().addListener((ChangeListener<Boolean>) (value, oldValue, newValue) -> {
            if(newValue){
                appBar = MobileApplication.getInstance().getAppBar();
                
                initAppBarName();
                appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e ->{
                    // Marks the flag as 1 before leaving, so the next showing of this view resets
                    // it to 0.
                    if (DocumentManager.DETAIL_TASK_VIEW == 0){
                        DocumentManager.DETAIL_TASK_VIEW = 1;
                    }
                    HelpSwitchView.prepareEventBack(checkViewString);
                }));
            }
        }); 
    }
    /**
     * Only run when the server allows adding, so the label, icon and handler stay unset otherwise.
     */
    public void setI18NAndEventAddButton(){
        addDocLabel.setText(otherInfoBundle.getString("addDoc"));
        addDocImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/add_plus_x1.png",
                DocumentManager.class));
        addDocHBox.setOnMouseReleased((event) -> {
            // Consumed so the release does not reach parent nodes after the navigation starts.
            event.consume();
            HelpSwitchView.prepareEventGoToNext("addDocConnect");
            
        });
    }
    /**
     * Flags map in order to the from, to and internal list views.
     */
    public void visiableComponent(boolean one, boolean two, boolean three){
        docFromConnectsListView.setVisible(one);
        docToConnectsListView.setVisible(two);
        docInternalConnectsListView.setVisible(three);     
    }
    /**
     * The value read here also picks the list in checkDataDocConnect; a switch on a null String
     * throws NullPointerException, so the cached value must be present.
     */
    public void initAppBarName(){
        docConnectType = ServiceCache.getValue("otherInfoNameType");
        switch (docConnectType) {
            case "docReceiptConnects":
                appBar.setTitleText(otherInfoBundle.getString("docFromConnectList"));
                break;
            case "docSendConnects":
                appBar.setTitleText(otherInfoBundle.getString("docToConnectList"));
                break;
            case "docInternalConnects":
                appBar.setTitleText(otherInfoBundle.getString("docLocalConnectList"));
                break;
            // Any other value keeps the current title.
            default:
                break;
        }
        
    }
    
    /**
     * The first call only builds the wait controller on this view; later calls reuse it and call
     * show.
     */
    public void showProgressIndicator() {
        if(loadDataWaitController == null){
            loadDataWaitController = new LoadDataWaitController(docConnectsView);
        } else {
            loadDataWaitController.show();
        }
    }
    
    public void hiddenProgressIndicator() {
        if(loadDataWaitController != null){
            loadDataWaitController.hidden();
        }
    }
    /**
     * For example, if getDocReceiptConnects returns three items under "docReceiptConnects", the
     * from list holds 3 and the number label reads "3"; an unknown type fills no list and shows 0.
     */
    public void checkDataDocConnect(OtherInfor otherInfor){
        int attCount = 0;
        switch (docConnectType) {
            case "docReceiptConnects":
                visiableComponent(true, false, false);
                // Binding managed to visible lets the hidden list views take no layout space.
                docFromConnectsListView.managedProperty().bind(docFromConnectsListView.visibleProperty());
                
                if(otherInfor.getDocReceiptConnects() != null){
                    docFromConnects.addAll(otherInfor.getDocReceiptConnects());
                } else {
                    // A null source adds nothing, leaving the list empty from the earlier clear,
                    // so the count becomes 0.
                    docFromConnects.addAll(new ArrayList());
                }
                
                attCount = docFromConnects.size();
        
                docFromConnectsListView.setItems(docFromConnects);
                // Each cell gets the bundle and this controller.
                docFromConnectsListView.setCellFactory(e -> new OtherInfoDocFromConnectCellController(otherInfoBundle,this));
                
                break;
            case "docSendConnects":
                {
                visiableComponent(false, true, false);
                docToConnectsListView.managedProperty().bind(docToConnectsListView.visibleProperty());
                
                if(otherInfor.getDocSendConnects() != null){
                    docToConnects.addAll(otherInfor.getDocSendConnects());
                } else {
                    docToConnects.addAll(new ArrayList());
                }
                
                attCount = docToConnects.size();
                docToConnectsListView.setItems(docToConnects);
                docToConnectsListView.setCellFactory(e -> new OtherInfoDocToConnectCellController(otherInfoBundle,this));
                
                break;
                }
            case "docInternalConnects":
                {
                visiableComponent(false, false, true);
                docInternalConnectsListView.managedProperty().bind(docInternalConnectsListView.visibleProperty());
                
                if(otherInfor.getDocLocalConnects() != null){
                    docLocalConnects.addAll(otherInfor.getDocLocalConnects());
                } else {
                    docLocalConnects.addAll(new ArrayList());
                }
                
                attCount = docLocalConnects.size();
                docInternalConnectsListView.setItems(docLocalConnects);
                docInternalConnectsListView.setCellFactory(e -> new OtherInfoDocInternalConnectCellController(otherInfoBundle,this));
                
                break;
                }
            default:
                break;
        }
        // Set after the switch so the label is updated for every type, including unknown ones.
        doccurrentTitleLabel.setText(otherInfoBundle.getString("countall"));
        numberDocLabel.setText(String.valueOf(attCount));
    }
}
