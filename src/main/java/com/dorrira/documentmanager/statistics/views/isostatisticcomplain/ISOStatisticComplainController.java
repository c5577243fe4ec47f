/*
 * Drives a screen of monthly complaint-handling statistics. It keeps a selected month and year,
 * turns them into a from/to date range, and asks StatisticIsoHelps for a report over that range.
 * Showing the view resets the month to the current one and fetches. The arrow images step the
 * month back or forward and fetch again, and a drawer navigation flag can also start a fetch. Each
 * fetch shows a wait indicator, then a one-shot list listener fills three labels from the first
 * IsoReport and hides the indicator.
 */
package com.dorrira.documentmanager.statistics.views.isostatisticcomplain;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.IsoFieldReportChild;
import com.dorrira.documentmanager.model.statistics.IsoReport;
import com.dorrira.documentmanager.statisticiso.StatisticIsoHelps;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class ISOStatisticComplainController {

    @FXML
    private View statisticView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private Label commandReportLabel;

    //UI report control
    @FXML
    private Label receivedTitleLabel;
    @FXML
    private VBox receivedVBox;
    @FXML
    Label receivedLabel;

    @FXML
    private Label inDueTimeTitleLabel;
    @FXML
    private VBox inDueTimeVBox;
    @FXML
    Label inDueTimeLabel;

    @FXML
    private Label inDueTimePercentTitleLabel;
    @FXML
    private VBox inDueTimePercentVBox;
    @FXML
    Label inDueTimePercentLabel;

    @FXML
    private VBox processingVBox;
    @FXML
    private ImageView nextImageView;
    @FXML
    private ImageView previousImageView;

    private ResourceBundle statisticBundle;

    /**
     * Selected month and year; only the shown handler, nextMonth and previousMonth change them,
     * and each keeps month within 1 to 12.
     */
    private int month;
    private int year;
    /**
     * Bounds of the selected month, set by createFromToDate and read as epoch milliseconds by
     * initDataIsoReport; they stay null until the view is first shown, so createFromToDate must
     * run before any fetch.
     */
    private Date fromDate;
    private Date toDate;
    
    public ObservableList<IsoFieldReportChild> obsList = FXCollections.observableArrayList();
    protected LoadDataWaitController loadDataWaitController;
    
    /**
     * Must match the strings built in createFromToDate: a yyyy-MM-dd date, a space, then an HH:mm
     * time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Holds the listener of the latest fetch; each new fetch replaces it, and older listeners then
     * stop updating the labels.
     */
    ListChangeListener<IsoReport> listChangeListenerIsoReport = null;
     
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(ISOStatisticComplainController.class.getResource("isostatisticcomplain.fxml"));
        } catch (IOException ex) {
            view = new View();
        }
        return view;
    }
    public void initialize() {
        statisticBundle = ResourceBundle.getBundle("com.dorrira.documentmanager.statistics.views.statisticlist.statistics", DocumentManager.VI_LOCALE);
        // Runs on every showing, so returning to the screen resets to the current month rather
        // than the last one browsed.
        statisticView.setOnShown(event->{
        year = LocalDate.now().getYear();
        month = LocalDate.now().getMonthValue();
        LocalDate localDate = LocalDate.of(year,month,1);
        commandReportLabel.setText("GIẢI QUYẾT ĐƠN KHIẾU NẠI - "+month+"/"+year);
        ServiceCache.setKeyValue("isodatetitle",month+"/"+year);
        createFromToDate(localDate);
        initDataIsoReport();  
        });
        
        // The single-argument lambda makes this an invalidation listener. Calling get()
        // revalidates the property so later changes fire again. A fetch runs only when the flag
        // reads true, and it uses whichever month is selected at that moment.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO_COMPLAIN.addListener((observable) -> {
                       if(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_ISO_COMPLAIN.get())
                       {
                           initDataIsoReport();
                       }
                   });
        
        statisticView.showingProperty().addListener((ov, oldValue, newValue) -> {
                   if(newValue) {
                       ComponentUtils.setVisibleAppBar();
                       nssAppBar.clear();
                       String name = DocumentManager.MAIN_BUNDLE.getString("statistic") +" "+ DocumentManager.MAIN_BUNDLE.getString("isostatisticcomplain"); 
                       // Capitalizes only the first character and lowers the rest, e.g. "STATISTIC
                       // ISO" becomes "Statistic iso".
                       String cap = name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();
                       nssAppBar.setTitleText(cap);
                       nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                       // The app bar is cleared above, so each showing adds the notification icon
                       // once instead of piling up copies.
                       nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("isostatisticcomplain"));
                   }
                });
        initImage();
        initAction();
        ComponentUtils.addNavGesture(statisticView);
    }
    
    public void initImage(){
        nextImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_white.png", DocumentManager.class));
        previousImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/left_arrow_white.png", DocumentManager.class));
    }
    
    public void initAction() {
        
       // The three value labels only consume the release event and have no other action.
       receivedLabel.setOnMouseReleased(event -> {
            
            event.consume();
        });
      
       inDueTimeLabel.setOnMouseReleased(event -> {
            
            event.consume();
        });
       
       inDueTimePercentLabel.setOnMouseReleased(event -> {
            
            event.consume();
        });
       
       // Each arrow steps one month and refetches.
       nextImageView.setOnMouseReleased(event -> {
            
            event.consume();
            nextMonth(); 
        });
       
       previousImageView.setOnMouseReleased(event -> {
            
            event.consume();
            previousMonth();  
        });
    }
    
    public void nextMonth()
    {

       // Wraps at the end of the year: month 12 of year Y becomes month 1 of year Y+1.
       if(month ==12){
           month = 1;
           year++;
        }else
        {
            month ++;
        }
       // Rebuilds the same title text, cache key and range as on showing, so the label, the cached
       // title and the query stay in step.
       LocalDate localDate = LocalDate.of(year,month,1);
       commandReportLabel.setText("GIẢI QUYẾT ĐƠN KHIẾU NẠI - "+month+"/"+year);
         ServiceCache.setKeyValue("isodatetitle",month+"/"+year);
       createFromToDate(localDate);
       initDataIsoReport();
    }
    
    public void previousMonth()
    {
       // Wraps at the start of the year: month 1 of year Y becomes month 12 of year Y-1.
       if(month ==1){
           month = 12;
           year--;
        }else
        {
            month --;
        }
      LocalDate localDate = LocalDate.of(year,month,1);
      commandReportLabel.setText("GIẢI QUYẾT ĐƠN KHIẾU NẠI - "+month+"/"+year);
         ServiceCache.setKeyValue("isodatetitle",month+"/"+year);
      createFromToDate(localDate);
      initDataIsoReport();
    }
    
    public void createFromToDate(LocalDate date){
       try {
            // The returned value must print as yyyy-MM-dd for the parse to succeed; the range runs
            // from 00:00 on the first day to 23:59 on the last.
            fromDate = dateFormat.parse(DateUtils.getFirstDayOfMonth(date).toString()+" 00:00");
            toDate = dateFormat.parse(DateUtils.getLastDayOfMonth(date).toString()+" 23:59");
          
        } catch (ParseException ex) {
           
            // On a parse failure the stack trace is printed and fromDate and toDate keep their
            // earlier values.
            ex.printStackTrace();
        }

    }
    public void initDataIsoReport () {
       
        // When the callback reports no internet, nothing happens, not even the wait indicator.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
            if (internet) {
                // Created once on the first fetch and reused for later fetches.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(statisticView);
                }
                loadDataWaitController.setPositionBottomProgressIndicator(true);
                
                 loadDataWaitController.show();
               
                StatisticIsoHelps statisticIsoHelps = new StatisticIsoHelps();
                // The first account entry is prefixed to the endpoint path, and entries 1 to 3 are
                // passed through unchanged. The range follows as epoch milliseconds.
                ObservableList<IsoReport> observableListGluonConnect =  statisticIsoHelps.stnmtGetIsoReport(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/find-complain-report",
                                                                                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                                                                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                                                                                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                                                                                                            fromDate.getTime(),toDate.getTime());
                // Kept in a field so a reply can tell whether it belongs to the latest fetch.
                listChangeListenerIsoReport = new ListChangeListener<IsoReport>() {
                    @Override
                    public void onChanged(Change<? extends IsoReport> c) {
                        // A listener from an earlier fetch no longer matches the field, so a slow
                        // reply cannot overwrite newer figures; an empty list also skips the
                        // update.
                        if (listChangeListenerIsoReport == this && !c.getList().isEmpty()) {
                          IsoReport isoReport = c.getList().get(0);
                         if(isoReport!= null)
                         {

                             // The labels take total, received and processed, in that order.
                             receivedLabel.setText(String.valueOf(isoReport.getTotal()));
                              inDueTimeLabel.setText(String.valueOf(isoReport.getReceived()));
                              inDueTimePercentLabel.setText(String.valueOf(isoReport.getProcessed()));

                         }

                        }
                          
                             // Runs for stale and empty replies too, so the indicator is hidden
                             // after the first change of any kind. The listener then detaches
                             // itself, so it handles only one change per fetch.
                             loadDataWaitController.hidden();
                         
                            observableListGluonConnect.removeListener(this);
                    }
                };
                
                observableListGluonConnect.addListener(listChangeListenerIsoReport);
            }
        });
    }
}
