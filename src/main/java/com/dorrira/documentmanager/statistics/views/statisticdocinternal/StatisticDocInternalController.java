/*
 * Builds a four-tab statistics screen for internal documents (month, precious, year, any time) and
 * hands each tab the view loaded by its own controller. Static fields hold the shared wait overlay
 * and four pairs of a body VBox with its StatisticBodyController. The tab controllers read these
 * pairs from their apply handlers, so initBody has to have loaded the pairs before then.
 * initialize creates the overlay, sets the tab titles, registers the navigation and showing
 * listeners and fills the tabs. Reselecting this screen in navigation rebuilds every tab and goes
 * back to the month tab.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocinternal;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.doctype.model.DocType;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticdocbody.StatisticBodyController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

public class StatisticDocInternalController {
    /**
     * Loads statisticdocinternal.fxml from this class's package; if an IOException occurs it
     * prints the stack trace and returns an empty View instead of throwing.
     */
    @Deprecated
    public View getView() {
        View statisticDocInternalview;
        try {
            statisticDocInternalview = FXMLLoader.load(StatisticDocInternalController.class.getResource("statisticdocinternal.fxml"));
            return statisticDocInternalview;
        } catch (IOException e) {
            e.printStackTrace();
            return new View();
        }
    }

    // Initial static.
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    public static ObservableList<DocType> observableListDocTypes = FXCollections.observableArrayList();
    public static VBox statisticBodyVBox;
    /**
     * Body VBoxes for the precious, year and any-time tabs, paired one to one with the controllers
     * below; they stay null until initBody loads them.
     */
    public static VBox statisticBodyVBoxPrecious, statisticBodyVBoxYear, statisticBodyVBoxAnyTime;
    // bodyController is for month
    public static StatisticBodyController bodyController = new StatisticBodyController();
    /**
     * These start as plain instances only so initBody can ask each for its FXMLLoader; after
     * loading, each is replaced by the controller that FXML created for its VBox.
     */
    public static StatisticBodyController bodyControllerPrecious = new StatisticBodyController();
    public static StatisticBodyController bodyControllerYear = new StatisticBodyController();
    public static StatisticBodyController bodyControllerAnyTime = new StatisticBodyController();

    //Initial TabPane.
    @FXML public AppBar nssAppBar;
    @FXML public View statisticView;
    @FXML public TabPane statisticTabPane;
    @FXML public Tab monthTab;
    @FXML public Tab preciousTab;
    @FXML public Tab yearTab;
    @FXML public Tab anyTimeTab;

    //Initial Controller.
    public StatisticDocInternalMonthController statisticDocInternalMonthController = new StatisticDocInternalMonthController();
    /**
     * Each tab controller here is used only as a source of its tab's view in setContentTab.
     */
    public StatisticDocInternalPreciousController statisticDocInternalPreciousController = new StatisticDocInternalPreciousController();
    public StatisticDocInternalYearController statisticDocInternalYearController = new StatisticDocInternalYearController();
    public StatisticDocInternalAnyTimeController statisticDocInternalAnyTimeController = new StatisticDocInternalAnyTimeController();

    public void initialize() {
        // The overlay is static so tab controllers can show it from their apply handlers; it
        // starts hidden until one of them requests data.
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(this.statisticView);
        LOADDATAWAITCONTROLLER.hidden();

        TransitionUtils.setTransitionView(this.statisticView);
        initialI18N();
        initialOnShowing();
        initialShowingProperty();
        setContentTab();
    }

    public void initialI18N() {
        this.monthTab.setText(StatisticBodyController.statisticsBundle.getString("month"));
        this.preciousTab.setText(StatisticBodyController.statisticsBundle.getString("precious"));
        this.yearTab.setText(StatisticBodyController.statisticsBundle.getString("year"));
        this.anyTimeTab.setText(StatisticBodyController.statisticsBundle.getString("anytime"));
    }

    public void initialOnShowing() {
        // The listener fires on every invalidation but acts only when the flag reads true: it
        // loads four fresh tab views, which discards earlier selections, and returns to the month
        // tab.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCINTERNAL.addListener(observable -> {
            if (DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCINTERNAL.get()) {
                setContentTab();
                statisticTabPane.getSelectionModel().select(monthTab);
            }
        });

        this.statisticView.setOnShown(event -> {
            // Stores this screen's key under the navigation choice key each time the view has been
            // shown.
            ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocinternal");
        });
    }

    public void initialShowingProperty() {
        // Runs on every change of showing but acts only when it becomes true; clearing the app bar
        // first keeps the notification icon from being added again on each repeated show.
        this.statisticView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                this.nssAppBar.clear();
                this.nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                this.nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticinternal"));
                this.nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdocinternal"));
            }
        });
    }

    // Create View For Tab.
    public void setContentTab() {
        // Deferred to the FX thread; each call loads four new views from FXML, both at startup and
        // whenever navigation reselects this screen.
        Platform.runLater(() -> {
            this.monthTab.setContent(this.statisticDocInternalMonthController.getView());
            this.preciousTab.setContent(this.statisticDocInternalPreciousController.getView());
            this.yearTab.setContent(this.statisticDocInternalYearController.getView());
            this.anyTimeTab.setContent(this.statisticDocInternalAnyTimeController.getView());
        });
    }

    // Create VBox For Tab.
    public static void initBody() {
        // For each pair, the VBox comes from the loader of the current controller and the field is
        // then set to the loader's controller, so each VBox and its controller match. On a load
        // failure only the month VBox is reset to an empty VBox; pairs not yet reached keep their
        // previous values.
        try {
            FXMLLoader loader = bodyController.getFXMLLoader();
            statisticBodyVBox = loader.load();
            bodyController = loader.getController();

            loader = bodyControllerPrecious.getFXMLLoader();
            statisticBodyVBoxPrecious = loader.load();
            bodyControllerPrecious = loader.getController();

            loader = bodyControllerYear.getFXMLLoader();
            statisticBodyVBoxYear = loader.load();
            bodyControllerYear = loader.getController();

            loader = bodyControllerAnyTime.getFXMLLoader();
            statisticBodyVBoxAnyTime = loader.load();
            bodyControllerAnyTime = loader.getController();
        } catch (IOException e) {
            statisticBodyVBox = new VBox();
            e.printStackTrace();
        }
    }
}
