/*
 * Builds and runs the dashboard screen that is loaded from FXML. initialize loads the dashboard
 * bundle in DocumentManager.VI_LOCALE, sets the show transition and registers listeners on the
 * view. Each time the view becomes showing, it rebuilds the app bar with a menu icon that opens
 * the drawer, a title from the main bundle and a notification icon. After the view is shown it
 * checks connectivity and, only when internet is available, fills the list with one cell drawn by
 * DashboardCellController. The constants hold type keys and relative service paths that other
 * dashboard components use; DashboardReflectVBox picks one of them by type.
 */
package com.dorrira.dashboard.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class DashboardController {

    public static final Logger LOG = Logger.getLogger(DashboardController.class.getName());
    /**
     * The TYPE_* keys choose which relative URL_* path a component requests. DashboardReflectVBox
     * maps four of these keys to paths and appends the chosen path to the first entry of
     * DocumentManager.OBSERVABLELIST_ACCOUNT.
     */
    public static final String TYPE_VIOLATION = "type_violation";
    public static final String URL_VIOLATION_ORDER = "/sh-portlet/service-hub/violation-order-dashboard";
    public static final String URL_VIOLATION_ORDER_FIELD = "/sh-portlet/service-hub/violation-order-field-dashboard";
    public static final String URL_VIOLATION_ORDER_OFFICALS = "/sh-portlet/service-hub/violation-order-officals-dashboard";
    public static final String TYPE_HOTLINE = "type_hotline";
    public static final String URL_HOTLINE = "/sh-portlet/service-hub/hotline-dashboard";
    public static final String URL_HOTLINE_FIELD = "/sh-portlet/service-hub/hotline-field-dashboard";
    public static final String TYPE_COMPLAIN = "type_complain";
    public static final String URL_COMPLAIN = "/sh-portlet/service-hub/complain-dashboard";
    public static final String URL_COMPLAIN_FIELD = "/sh-portlet/service-hub/complain-field-dashboard";
    public static final String TYPE_EVALUATE = "type_evaluate";
    public static final String URL_EVALUATE = "/sh-portlet/service-hub/evaluate-dashboard";
    public static final String URL_EVALUATE_FIELD = "/sh-portlet/service-hub/evaluate-group-field-dashboard";
    public static final String URL_EVALUATE_TOTAL_OFFICALS = "/sh-portlet/service-hub/evaluate-total-officals-dashboard";
    public static final String URL_EVALUATE_OFFICALS = "/sh-portlet/service-hub/evaluate-officals-dashboard";
    public static final String URL_EVALUATES_LIST_DASHBOARD = "/sh-portlet/service-hub/evaluates-dashboard";
    public static final String TYPE_ISO = "type_iso";
    public static final String URL_ISO = "/sh-portlet/service-hub/iso-dashboard";
    public static final String URL_ISO_FIELD = "/sh-portlet/service-hub/iso-field-dashboard";
    public static final String URL_ISO_OFFICALS = "/sh-portlet/service-hub/iso-officals-dashboard";
    public static final String URL_RESULTS_REFLECT = "/sh-portlet/service-hub/evaluate-dashboard";
    public static final String URL_EVALUATE_FIELD_DASHBOARD = "/sh-portlet/service-hub/evaluate-group-field-dashboard";
    public static final String URL_EMCS_LIST = "/sh-portlet/service-hub/ecms-dashboard";
    /**
     * These values match the literal "type1" that DashboardReflectVBox stores in ServiceCache
     * under "statistics_by_month_type1" before it switches view.
     */
    public static final String TYPE1_STATISTICS_BY_MONTH_CONTROLLER = "type1";
    public static final String TYPE2_STATISTICS_BY_MONTH_CONTROLLER = "type2";
    public static final String TYPE3_STATISTICS_BY_MONTH_CONTROLLER = "type3";
    public static final String TYPE4_STATISTICS_BY_MONTH_CONTROLLER = "type4";
    /**
     * FXMLLoader injects these fields by fx:id before initialize runs, so they are null until the
     * FXML has loaded.
     */
    @FXML
    public View dashboardView;
    @FXML
    public AppBar nssAppBar;
    @FXML
    protected CharmListView<String, String> contentCharmListView;
    /**
     * initialize sets this field, and initContent hands it to every cell the list creates.
     */
    public ResourceBundle dashboardBundle;

    /**
     * FXMLLoader calls this public no-arg method after injection. The bundle must be loaded here
     * because the cell factory reads it later.
     */
    public void initialize() {
        dashboardBundle = ResourceBundle.getBundle("com.dorrira.dashboard.views.dashboard", DocumentManager.VI_LOCALE);

        initializeShowTransition();
        // This listener runs on every change of the showing flag but acts only when the view
        // becomes showing. clear() runs first so that repeated showings do not pile up duplicate
        // nav icons and action items.
        dashboardView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e
                        -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("dashboard"));

                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("bakcnotify_dashboard"));
            }

        });
        dashboardView.setOnShown((e) -> {
            // The content is rebuilt on each shown event, but only when the connectivity callback
            // reports true. With no internet the list keeps whatever items it already had.
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (Boolean internet) -> {
                if (internet) {
                    initContent();
                }
            });
        });
        ComponentUtils.addNavGesture(dashboardView);
    }

    public void initializeShowTransition() {
        TransitionUtils.setTransitionView(dashboardView);
    }

    /**
     * This method loads dashboard.fxml itself. On IOException it logs the failure and returns an
     * empty View, so callers never receive null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DashboardController.class.getResource("dashboard.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard: %s", "no load file dashboard.fxml"));
            view = new View();
        }
        return view;
    }

    /**
     * The list holds a single empty string so that the list view creates a cell. All dashboard
     * content is drawn by that cell from the bundle rather than from the item. Each call replaces
     * both the items and the cell factory.
     */
    public void initContent() {
        ObservableList<String> obsList = FXCollections.observableArrayList();
        obsList.add("");
        contentCharmListView.setItems(obsList);
        contentCharmListView.setCellFactory((view) -> {
            return new DashboardCellController(dashboardBundle);
        });
    }

}
