/*
 * Hosts the document-assignment statistics screen with four tabs and keeps the state its tab
 * controllers share in static fields: one tab controller and one statistics body (controller plus
 * VBox) per tab, and the loading overlay. initBody loads the four body layouts. initialize, run
 * after FXML injection, creates the overlay, sets labels, registers navigation and showing
 * listeners and fills the tabs. setContentTab rebuilds the tab contents at start-up and again
 * whenever navigation to this screen is signalled.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocassign;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

public class StatisticDocAssignController {

    public static StatisticDocAssignMonthController statisticDocAssignMonthController = new StatisticDocAssignMonthController();
    public static StatisticDocAssignPreciousController statisticDocAssignPreciousController = new StatisticDocAssignPreciousController();
    public static StatisticDocAssignYearController statisticDocAssignYearController = new StatisticDocAssignYearController();
    public static StatisticDocAssignAnyTimeController statisticDocAssignAnyTimeController = new StatisticDocAssignAnyTimeController();

    /**
     * These start as placeholders used only to obtain an FXMLLoader; initBody replaces each with
     * the controller that loader creates.
     */
    public static StatisticBodyController bodyController = new StatisticBodyController();
    public static StatisticBodyController bodyControllerPrecious = new StatisticBodyController();
    public static StatisticBodyController bodyControllerYear = new StatisticBodyController();
    public static StatisticBodyController bodyControllerAnyTime = new StatisticBodyController();

    public static VBox statisticBodyVBox;
    public static VBox statisticBodyVBoxPrecious;
    public static VBox statisticBodyVBoxYear;
    public static VBox statisticBodyVBoxAnyTime;

    /**
     * Created in initialize, so it is null until this screen's FXML has been loaded; the any-time
     * controller shows it and passes it on to the department query.
     */
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;

    /**
     * Each of the four steps takes a loader from the current body controller, loads its VBox and
     * then swaps the static field for the loader's controller, so each tab's box and controller
     * stay paired. If a load throws, the remaining steps are skipped and only statisticBodyVBox is
     * given an empty VBox.
     */
    public static void initBody() {
        try {
            FXMLLoader mLoad = bodyController.getFXMLLoader();
            statisticBodyVBox = mLoad.load();
            bodyController = mLoad.getController();

            mLoad = bodyControllerPrecious.getFXMLLoader();
            statisticBodyVBoxPrecious = mLoad.load();
            bodyControllerPrecious = mLoad.getController();

            mLoad = bodyControllerYear.getFXMLLoader();
            statisticBodyVBoxYear = mLoad.load();
            bodyControllerYear = mLoad.getController();

            mLoad = bodyControllerAnyTime.getFXMLLoader();
            statisticBodyVBoxAnyTime = mLoad.load();
            bodyControllerAnyTime = mLoad.getController();
        } catch (IOException ex) {
            statisticBodyVBox = new VBox();
            ex.printStackTrace();
        }
    }

    @FXML
    public View statisticView;

    @FXML public Tab monthTab;
    @FXML public Tab preciousTab;
    @FXML public Tab yearTab;
    @FXML public Tab anyTimeTab;
    @FXML public TabPane statisticTabPane;

    @FXML public AppBar nssAppBar;

    /**
     * <p>Get StatisticDocAssign View</p>
     *
     * @return View
     */
    @Deprecated
    public View getView() {
        View mView;

        try {
            mView = FXMLLoader.load(StatisticDocAssignController.class.getResource("statisticdocassign.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();

            mView = new View();
        }

        return mView;
    }

    public void initialize() {
        /* create the loading overlay for this view */
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(statisticView);
        // The overlay wraps statisticView and stays hidden until a statistics query shows it.
        LOADDATAWAITCONTROLLER.hidden();

        TransitionUtils.setTransitionView(statisticView);
        initialI18N();
        initialOnShowing();
        initialShowingProperty();

        // Fills the tabs once at start-up; the navigation listener repeats this later.
        setContentTab();
    }

    public void initialI18N() {
        // Tab labels come from the statistics bundle held by StatisticBodyController, under the
        // keys month, precious, year and anytime.
        monthTab.setText(StatisticBodyController.statisticsBundle.getString("month"));
        preciousTab.setText(StatisticBodyController.statisticsBundle.getString("precious"));
        yearTab.setText(StatisticBodyController.statisticsBundle.getString("year"));
        anyTimeTab.setText(StatisticBodyController.statisticsBundle.getString("anytime"));
    }

    public void initialOnShowing() {
        // Invalidation listener: it reads the property itself and reacts only when it is true,
        // rebuilding every tab and returning the selection to monthTab.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN.addListener(observable -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCASSIGN.get()) {
                setContentTab();

                statisticTabPane.getSelectionModel().select(monthTab);
            }
        });

        statisticView.setOnShowing(event -> {
            // Records this screen as the current navigation choice in the in-memory cache each
            // time the view starts showing.
            ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocassign");
        });
    }

    public void initialShowingProperty() {
        statisticView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Clearing on every show keeps the notification action item from being added once
                // more each time the view reappears.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticassign"));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_statisticdocassign"));
            }
        });
    }

    public void setContentTab(){
        monthTab.setContent(statisticDocAssignMonthController.getView());
        preciousTab.setContent(statisticDocAssignPreciousController.getView());
        yearTab.setContent(statisticDocAssignYearController.getView());
        // The any-time controller's getView loads a fresh statisticdocassign_anytime.fxml on each
        // call, or returns an empty View if loading fails.
        anyTimeTab.setContent(statisticDocAssignAnyTimeController.getView());
    }
}
