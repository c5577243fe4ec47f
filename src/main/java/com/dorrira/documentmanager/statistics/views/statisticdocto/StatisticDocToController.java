/*
 * Builds the document-type statistics screen, a tab pane whose month, precious, year and any-time
 * tabs each get a View loaded by its own tab controller. Static fields hold the loading indicator
 * and four statistic body panels with their controllers, so that tab controllers such as the month
 * controller can reach them without a reference to this object. initialize hides the indicator,
 * sets the tab labels and wires a navigation listener and the app bar setup, then fills the tabs.
 * initBody must run before a tab uses the static body panels, because it replaces the placeholder
 * controllers with those the loader creates.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocto;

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
import javafx.beans.Observable;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;

public class StatisticDocToController {
    @FXML
    public View statisticView;

    @FXML
    public TabPane statisticTabPane;

    @FXML
    public AppBar nssAppBar;

    @FXML
    public Tab monthTab;

    @FXML
    public Tab preciousTab;

    @FXML
    public Tab yearTab;

    @FXML
    public Tab anyTimeTab;

    /**
     * These objects are used here only to call getView, which loads a new View on every call.
     */
    public StatisticDocToMonthController statisticDocToMonthController = new StatisticDocToMonthController();
    public StatisticDocToPreciousController statisticDocToPreciousController = new StatisticDocToPreciousController();
    public StatisticDocToYearController statisticDocToYearController = new StatisticDocToYearController();
    public StatisticDocToAnyTimeController statisticDocToAnyTimeController = new StatisticDocToAnyTimeController();

    /**
     * Assigned in initialize, so it stays null until a view of this controller has been loaded;
     * tab controllers call show on it before they fetch data.
     */
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    public static VBox statisticBodyVBox;
    /**
     * This starts as a placeholder whose getFXMLLoader is called in initBody, after which it is
     * replaced by the controller that FXMLLoader created.
     */
    public static StatisticBodyController bodyController = new StatisticBodyController();

    public static VBox statisticBodyVBoxPrecious;
    public static StatisticBodyController bodyControllerPrecious = new StatisticBodyController();

    public static VBox statisticBodyVBoxYear;
    public static StatisticBodyController bodyControllerYear = new StatisticBodyController();

    public static VBox statisticBodyVBoxAnyTime;
    public static StatisticBodyController bodyControllerAnyTime = new StatisticBodyController();

    public DocTypes docTypes = new DocTypes();

    /**
     * Name of the document type.
     */
    public String docTypeName = "";

    /**
     * Load Fxml View
     * @return View
     */
    @Deprecated
    public View getView() {
        View view;

        try {
            // On IOException the stack trace is printed and an empty View is returned, so the
            // caller gets a blank screen instead of an exception.
            view = (View) FXMLLoader.load(StatisticDocToController.class.getResource("statisticdocto.fxml"));
        }
        catch(IOException ex) {
            ex.printStackTrace();
            view = new View();
        }

        return view;
    }

    /**
     * Initial view is called right after the view's fxml is loaded
     * @return void
     */
    public void initialize() {
        // loading wait indicator for 'statisticView', hidden at start.
        LOADDATAWAITCONTROLLER = new LoadDataWaitController(statisticView);
        // It starts hidden; the month tab shows it on apply and passes it to the department
        // statistic load.
        LOADDATAWAITCONTROLLER.hidden();

        // transition 'statisticView'.
        TransitionUtils.setTransitionView(statisticView);

        // initialize internationalization or multiple platformer language.
        initialI18N();

        // initialize property on showing.
        initialOnShowing();

        // Initialize Showing property.
        initialShowingProperty();

        // set content tab
        setContentTab();
    }

    /**
     * Initialize property to read value {@link ResourceBundle} Internationalization(i18n) or multiple language.
     * @return void
     */
    public void initialI18N() {
        // mapping 'StatisticBodyController.statisticsBundle' with tabpanel.
        monthTab.setText(StatisticBodyController.statisticsBundle.getString("month"));
        preciousTab.setText(StatisticBodyController.statisticsBundle.getString("precious"));
        yearTab.setText(StatisticBodyController.statisticsBundle.getString("year"));
        anyTimeTab.setText(StatisticBodyController.statisticsBundle.getString("anytime"));
    }

    /**
     * Initialize view properties on showing like append and remove show on showing...
     * @return void
     */
    public void initialOnShowing() {
        // opening select tab to statistic document.
        DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCTO.addListener((Observable observable) -> {
            // The listener runs on every change of the flag, so this check limits the reload to
            // changes that set it true; the tabs get fresh views and the month tab is selected.
            if(DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_STATISTIC_DOCTO.get()) {
                setContentTab();
                statisticTabPane.getSelectionModel().select(monthTab);
            }
        });

        // store navigation choose of treeitem statistic document.
        statisticView.setOnShown(event -> ServiceCache.setKeyValue("navigation_choice_treeitem", "statisticdocto"));
    }

    /**
     * Initial showing property...
     * @return void
     */
    public void initialShowingProperty() {
        // showing statisticView.
        statisticView.showingProperty().addListener((observable, oldValue, newValue) -> {
            // The do/while(false) body runs once, and break only leaves it, so nothing is done
            // when the view is being hidden.
            do {
                if(newValue)  {
                    // show AppBar on showing
                    ComponentUtils.setVisibleAppBar();

                    // clear nssAppBar before opening view
                    nssAppBar.clear();

                    Button menu = MaterialDesignIcon.MENU.button(event -> {
                        MobileApplication.getInstance().getDrawer().open();
                    });
                    // set navigation icon
                    nssAppBar.setNavIcon(menu);
                    // set appbar title
                    nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticto"));
                    nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_sratisticdocto"));
                    break;
                }
            } while(false);
        });
    }

    /**
     * Sets(append) tab content
     * @return void
     */
    public void setContentTab() {
        // setting tab.
        Platform.runLater(() -> {
            // runLater queues the work on the JavaFX application thread; each call builds four new
            // views and drops whatever content the tabs held before.
            monthTab.setContent(statisticDocToMonthController.getView());
            preciousTab.setContent(statisticDocToPreciousController.getView());
            yearTab.setContent(statisticDocToYearController.getView());
            anyTimeTab.setContent(statisticDocToAnyTimeController.getView());
        });
    }

    /**
     * Initial body layout controller {@link StatisticDocToController#bodyController}
     * @return void
     */
    public static void initBody() {
        try
        {
            // document statistic.
            FXMLLoader fxmlLoader = bodyController.getFXMLLoader();
            // load must come before getController, because the loader only has a controller once
            // the FXML has been loaded.
            statisticBodyVBox = fxmlLoader.load();
            bodyController = fxmlLoader.getController();

            // precious time.
            fxmlLoader = bodyControllerPrecious.getFXMLLoader();
            statisticBodyVBoxPrecious = fxmlLoader.load();
            bodyControllerPrecious = fxmlLoader.getController();

            // year time.
            fxmlLoader = bodyControllerYear.getFXMLLoader();
            statisticBodyVBoxYear = fxmlLoader.load();
            bodyControllerYear = fxmlLoader.getController();

            // any time.
            fxmlLoader = bodyControllerAnyTime.getFXMLLoader();
            statisticBodyVBoxAnyTime = fxmlLoader.load();
            bodyControllerAnyTime = fxmlLoader.getController();
        }
        catch (IOException ex)
        {
            // An IOException stops the remaining loads; only the monthly body VBox gets an empty
            // fallback, so the month tab still has a node to add to its children.
            statisticBodyVBox = new VBox();

            ex.printStackTrace();
        }
    }
}
