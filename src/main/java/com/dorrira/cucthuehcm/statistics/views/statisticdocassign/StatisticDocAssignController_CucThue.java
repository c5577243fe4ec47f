/*
 * Hosts the month, precious, year and any-time tabs of the statistics screen and owns the static
 * state they share: the loading overlay, the body VBoxes and their StatisticBodyController
 * instances. initialize creates the overlay, registers the showing handler and fills the tabs;
 * each tab controller then calls back into these statics from its apply handler. initBody must be
 * called before any apply handler runs, so that the body fields hold FXML-loaded nodes and
 * controllers instead of the plain placeholder instances.
 */
package com.dorrira.cucthuehcm.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.statistics.views.statisticdocassign.StatisticDocAssignController;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager_CucThue;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.io.IOException;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class StatisticDocAssignController_CucThue extends StatisticDocAssignController {

    /**
     * Static so that the tab controllers can reach it; it stays null until initialize runs.
     */
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    public static VBox statisticBodyVBox;
    public static VBox statisticBodyVBoxPrecious;
    public static VBox statisticBodyVBoxYear;
    public static VBox statisticBodyVBoxAnyTime;
    
    /**
     * Shared static instances; setContentTab uses them only to call getView, which reloads the
     * FXML on each call.
     */
    public static StatisticDocAssignMonthController_CucThue statisticDocAssignMonthController = new StatisticDocAssignMonthController_CucThue();
    public static StatisticDocAssignPreciousController_CucThue statisticDocAssignPreciousController = new StatisticDocAssignPreciousController_CucThue();
    public static StatisticDocAssignYearController_CucThue statisticDocAssignYearController = new StatisticDocAssignYearController_CucThue();
    public static StatisticDocAssignAnyTimeController_CucThue statisticDocAssignAnyTimeController = new StatisticDocAssignAnyTimeController_CucThue();

    /**
     * Each body controller starts as a bare instance that only provides getFXMLLoader; initBody
     * replaces it with the controller that the loader creates, paired with the VBox in the
     * matching field above.
     */
    public static StatisticBodyController bodyController = new StatisticBodyController();
    public static StatisticBodyController bodyControllerPrecious = new StatisticBodyController();
    public static StatisticBodyController bodyControllerYear = new StatisticBodyController();
    public static StatisticBodyController bodyControllerAnyTime = new StatisticBodyController();

    /**
     * Holds the listener from the latest showing, so that the next showing can detach it before
     * attaching a new one.
     */
    private static InvalidationListener navigationListener;
    
   
    
    @Override
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(StatisticDocAssignController_CucThue.class.getResource("statisticdocassign-cucthue.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    @Override
    public void initialize() {
        // Created before anything else because the tab controllers show and hide it, and it starts
        // hidden.
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(statisticView);
        LOADDATAWAITCONTROLLER.hidden();
        
        initialI18N();
        initialOnShowing();
        super.initialShowingProperty();
        setContentTab();
        
    }

    @Override
    public void initialOnShowing() {
        statisticView.setOnShowing((LifecycleEvent event) -> {

            ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();

            // The navigation property is static and outlives this view, so without removal every
            // showing would add one more listener and setContentTab would run once per listener.
            if (navigationListener != null) {
                DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN.removeListener(navigationListener);
            }
            navigationListener = (Observable observable) -> {
                // Calling get() revalidates the property; an InvalidationListener is only notified
                // again once the property has been validated after its last change. Only a change
                // to true reloads the tabs.
                if (DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN.get()) {
                    setContentTab();
                }
            };
            DrawerManager_CucThue.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN.addListener(navigationListener);

            ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocassign");

        });

    }

    @Override
    public void setContentTab() {
        // Each call loads fresh FXML for all four tabs and replaces their previous content.
        monthTab.setContent(statisticDocAssignMonthController.getView());
        preciousTab.setContent(statisticDocAssignPreciousController.getView());
        yearTab.setContent(statisticDocAssignYearController.getView());
        anyTimeTab.setContent(statisticDocAssignAnyTimeController.getView());
    }
    
    /**
     * Each of the four steps takes the loader from the current body controller, loads the root
     * VBox, then swaps in the controller that this load created, so the field and the VBox refer
     * to the same loaded pair.
     */
    public static void initBody(){
        try {
            FXMLLoader fxmlLoader = bodyController.getFXMLLoader();
            statisticBodyVBox =  fxmlLoader.load();
            bodyController = fxmlLoader.getController();
            
            fxmlLoader = bodyControllerPrecious.getFXMLLoader();
            statisticBodyVBoxPrecious =  fxmlLoader.load();
            bodyControllerPrecious = fxmlLoader.getController();
            
            fxmlLoader = bodyControllerYear.getFXMLLoader();
            statisticBodyVBoxYear =  fxmlLoader.load();
            bodyControllerYear = fxmlLoader.getController();
            
            fxmlLoader = bodyControllerAnyTime.getFXMLLoader();
            statisticBodyVBoxAnyTime =  fxmlLoader.load();
            bodyControllerAnyTime = fxmlLoader.getController();
        } catch (IOException e) {
            // An IOException skips any loads after the one that failed, and only statisticBodyVBox
            // gets an empty replacement; the other fields keep whatever they held.
            statisticBodyVBox = new VBox();
            e.printStackTrace();
        }
    }
}
