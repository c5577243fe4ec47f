/*
 * Hosts the statistics screen's four tabs (month, "precious", year and any time) and owns the
 * static state they share. That state is four body controller and VBox pairs, filled by initBody,
 * and the wait overlay LOADDATAWAITCONTROLLER. initialize creates the overlay, sets tab labels and
 * registers listeners, then fills the tabs. The tab contents are rebuilt each time the drawer's
 * statistic navigation flag turns true, and the app bar is rebuilt each time the view shows.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocfrom;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modeldoctype.model.DocTypes;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

/** Controller của màn hình thống kê theo tháng, quý, năm và khoảng thời gian */
public class StatisticDocFromController {
    
    @FXML
    public View statisticView;
    @FXML
    public TabPane statisticTabPane;
    @FXML
    public Tab monthTab;
    @FXML
    public Tab preciousTab;
    @FXML
    public Tab yearTab;
    @FXML
    public Tab anyTimeTab;
    
    /**
     * Only the getView results of these per-tab controllers are used here.
     */
    public StatisticDocFromMonthController statisticDocFromMonthController = new StatisticDocFromMonthController();
    public StatisticDocFromPreciousController statisticDocFromPreciousController = new StatisticDocFromPreciousController();
    public StatisticDocFromYearController statisticDocFromYearController = new StatisticDocFromYearController();
    public StatisticDocFromAnyTimeController statisticDocFromAnyTimeController = new StatisticDocFromAnyTimeController();

    /**
     * Each initial instance serves only to supply an FXMLLoader; initBody replaces it with the
     * controller the FXML creates.
     */
    public static StatisticBodyController bodyController = new StatisticBodyController();
    public static StatisticBodyController bodyControllerPrecious = new StatisticBodyController();
    public static StatisticBodyController bodyControllerYear = new StatisticBodyController();
    public static StatisticBodyController bodyControllerAnyTime = new StatisticBodyController();

    public static VBox statisticBodyVBox;
    public static VBox statisticBodyVBoxPrecious;
    public static VBox statisticBodyVBoxYear;
    public static VBox statisticBodyVBoxAnyTime;

    @FXML
    public AppBar nssAppBar;

    /**
     * Static so the tab controllers can reach it; it stays null until initialize runs.
     */
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    
    public DocTypes docTypes = new DocTypes();

    public String docTypeName = "";

    /** Tải giao diện thống kê từ FXML
     * @return View */
    @SuppressWarnings("Duplicates")
    @Deprecated
    public View getView() {
        // Same fallback as the other loaders: an IOException yields an empty View.
        View view;
        try {
            view = FXMLLoader.load(StatisticDocFromController.class.getResource("statisticdocfrom.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }
    
    public void initialize() {
        
        initParam();

        // Bound to statisticView and hidden at once, so it appears only when a tab shows it.
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(statisticView);
        LOADDATAWAITCONTROLLER.hidden();

        TransitionUtils.setTransitionView(statisticView);

        initialI18N();

        initialOnShowing();

        initialShowingProperty();
        
        setContentTab();

    }
    
    public void initialI18N() {
        
        monthTab.setText(StatisticBodyController.statisticsBundle.getString("month"));
        
        preciousTab.setText(StatisticBodyController.statisticsBundle.getString("precious"));
        
        yearTab.setText(StatisticBodyController.statisticsBundle.getString("year"));
        
        anyTimeTab.setText(StatisticBodyController.statisticsBundle.getString("anytime"));
        
    }

    /**
     * Reloads the tabs when navigated to and records the current navigation item on showing.
     */
    public void initialOnShowing() {
        
        // Reacts only when the flag reads true: it reloads params, rebuilds every tab's content
        // and selects the month tab.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCFROM.addListener(observable -> {
            
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCFROM.get()) {
                
                initParam();
                
                setContentTab();
                
                statisticTabPane.getSelectionModel().select(monthTab);
            }
        });

        // Stores "statisticdocfrom" under the navigation choice key in ServiceCache each time the
        // view starts showing.
        statisticView.setOnShowing(event ->
                ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocfrom"));
    }

    /**
     * hàm dùng để xử lý sự kiện showing thuộc tính của statisticView.
     */
    public void initialShowingProperty() {
        
        // Acts only on becoming shown; the bar is cleared first so repeated showings do not stack
        // nav icons or action items.
        statisticView.showingProperty().addListener((observableValue, oldValue, newValue) -> {
            
            if (newValue) {
                
                ComponentUtils.setVisibleAppBar();
                
                nssAppBar.clear();
                
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticfrom"));

                nssAppBar.getActionItems().add(
                        new NotificationHelp().createIconNotify(
                                "bakcnotify_sratisticdocfrom"));
            }
        });
    }
    
    public void setContentTab() {
        
        // Deferred to the FX thread; each call asks every tab controller for a new view and
        // replaces the tab's content with it.
        Platform.runLater(() -> {
            
            monthTab.setContent(statisticDocFromMonthController.getView());
            
            preciousTab.setContent(statisticDocFromPreciousController.getView());
            
            yearTab.setContent(statisticDocFromYearController.getView());
            
            anyTimeTab.setContent(statisticDocFromAnyTimeController.getView());
        });
    }

    /** Initialization StatisticBodyController */   
    public static void initBody() {
        
        // Each loader comes from the current controller, then that controller is swapped for the
        // one the FXML created, so later calls reach the instance bound to the loaded nodes.
        try {
            FXMLLoader fxmlLoader = bodyController.getFXMLLoader();
            
            statisticBodyVBox = fxmlLoader.load();
            
            bodyController = fxmlLoader.getController();
            
            fxmlLoader = bodyControllerPrecious.getFXMLLoader();
            
            statisticBodyVBoxPrecious = fxmlLoader.load();
            
            bodyControllerPrecious = fxmlLoader.getController();

            fxmlLoader = bodyControllerYear.getFXMLLoader();

            statisticBodyVBoxYear = fxmlLoader.load();

            bodyControllerYear = fxmlLoader.getController();

            fxmlLoader = bodyControllerAnyTime.getFXMLLoader();

            statisticBodyVBoxAnyTime = fxmlLoader.load();

            bodyControllerAnyTime = fxmlLoader.getController();
            
        } catch (IOException e) {
            
            // Only statisticBodyVBox receives a fallback; any VBox not yet loaded keeps its
            // previous value.
            statisticBodyVBox = new VBox();
            
            e.printStackTrace();
        }
    }
    
    public void initParam() {
    }
}
