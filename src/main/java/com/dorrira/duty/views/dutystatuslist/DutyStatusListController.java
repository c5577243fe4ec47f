/*
 * Shows a two-tab duty statistics screen, one list per tab, filled from a remote request each time
 * the view is shown. initialize sets the tab labels, rebuilds the app bar on every show, and adds
 * an onShown handler that reads the view id from ServiceCache and starts both loads. Each load
 * reads the status and date range from ServiceCache, asks AssignedDutyDetails for an observable
 * result list, and attaches a one-shot listener that copies the first result element into its
 * tab's backing list and sets the cell factory. The two loads differ only in the integer 1 or 2
 * passed to the request and to the cells.
 */
package com.dorrira.duty.views.dutystatuslist;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.AssignedDutyDetails;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Tab;

public class DutyStatusListController {
    
    @FXML
    private View dutyStatusListView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private Tab implementingAgenciesTab;
    @FXML
    private Tab followersTab;
    @FXML
    CharmListView<OrganizationDocReport, String> implementingAgenciesListView;
    @FXML
    CharmListView<OrganizationDocReport, String> followersListView;
    public static LoadDataWaitController LOADDATAWAITCONTROLLER;
    /**
     * Backing list for the implementing agencies tab; it is reused across loads, cleared and
     * refilled by each listener run rather than replaced.
     */
    ObservableList<OrganizationDocReport> obsList = FXCollections.observableArrayList();
    ObservableList<OrganizationDocReport> obsListFollower = FXCollections.observableArrayList();
    private AssignedDutyDetails assignedDutyDetails = new AssignedDutyDetails();
    ResourceBundle dutyStatusListBundle;
    /**
     * Set from ServiceCache on each show and read by the back button when pressed, so it holds the
     * id from the latest show.
     */
    private String dutyViewId;
    private String dutyStatus;

    @Deprecated
    public View getView() {
        // Loads the FXML beside this class; on IOException the trace is printed and an empty View
        // is returned instead of throwing.
        View view;
        try {
            view = FXMLLoader.load(DutyStatusListController.class.getResource("dutystatuslist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        // ResourceBundle
        dutyStatusListBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        // effect view
        TransitionUtils.setTransitionView(dutyStatusListView);
        // The cache keys must be filled before the view is shown, since both loads read them here
        // on every show and not during initialize.
        dutyStatusListView.setOnShown(event -> {
            dutyViewId = ServiceCache.getValue("dutystatusid");
            //Init List Value
            initStatusListImplementingAgencies();
            initStatusListFollowers();
        });
        //Visibility
        dutyStatusListView.showingProperty().addListener((ob, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                // Clearing first keeps action items from piling up, since this runs on every show
                // and adds a notification icon each time.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(event -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event
                        -> HelpSwitchView.prepareEventBack(dutyViewId)));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("dutystatus"));
                nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticduty"));
            }
        });
        implementingAgenciesTab.setText(dutyStatusListBundle.getString("implementingagencies"));
        followersTab.setText(dutyStatusListBundle.getString("followers"));
    }

    public void initStatusListImplementingAgencies() {
        // Integer.valueOf and Long.valueOf throw NumberFormatException if a cached value is null
        // or not a decimal number, which stops the load before the request is made.
        dutyStatus = ServiceCache.getValue("DutyStatus");
        String fromDate = ServiceCache.getValue("fromDate");
        String toDate = ServiceCache.getValue("toDate");
        // Uses the first four entries of DocumentManager.OBSERVABLELIST_ACCOUNT, with entry 0 as
        // the base of the request address and the others as further arguments.
        ObservableList<List<OrganizationDocReport>> observableListGluonConnect = assignedDutyDetails.assignedDutyDetail(
            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
            "02", "020408", 1, Integer.valueOf(dutyStatus),
            Long.valueOf(fromDate), Long.valueOf(toDate), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        // Created per call so each listener starts from empty; an empty outer list or a null first
        // element leaves the tab with no rows.
        ObservableList<OrganizationDocReport> observableListTemp = FXCollections.observableArrayList();
        listChangeListenerAssignedDutyDetail = new ListChangeListener<List<OrganizationDocReport>>() {
          @Override
          public void onChanged(ListChangeListener.Change<? extends List<OrganizationDocReport>> c) {
            if (!c.getList().isEmpty()) {
                // Only the first element of the result list is read; any further elements are
                // ignored.
                List<OrganizationDocReport> dutyData = c.getList().get(0);
                boolean chk = (dutyData != null);
                if (chk) {
                    observableListTemp.addAll(dutyData);
                }
            }
            obsList.clear();
            obsList.addAll(observableListTemp);
            // Items and the cell factory are set inside the listener, so the list view keeps its
            // previous content until the first change arrives.
            implementingAgenciesListView.setItems(obsList);
            implementingAgenciesListView.setCellFactory(view -> new DutyStatusCellController(dutyStatusListBundle, 1));
            // Removing itself makes the listener one-shot, so later changes to the same result
            // list do not refill the tab.
            observableListGluonConnect.removeListener(this);
          }
        };
        // Only changes made after this point reach the listener, so the rows come from the next
        // change of the returned list.
        observableListGluonConnect.addListener(listChangeListenerAssignedDutyDetail);
    }
    /**
     * Held in a field; each call overwrites it.
     */
    ListChangeListener<List<OrganizationDocReport>> listChangeListenerAssignedDutyDetail = null;

    public void initStatusListFollowers() {
        // Same flow as initStatusListImplementingAgencies, with 2 in place of 1 for the request
        // and the cells, and obsListFollower as the backing list.
        dutyStatus = ServiceCache.getValue("DutyStatus");
        String fromDate = ServiceCache.getValue("fromDate");
        String toDate = ServiceCache.getValue("toDate");
        ObservableList<List<OrganizationDocReport>> observableListGluonConnect = assignedDutyDetails.assignedDutyDetail(
            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
            "02", "020408", 2, Integer.valueOf(dutyStatus),
            Long.valueOf(fromDate), Long.valueOf(toDate), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
        ObservableList<OrganizationDocReport> observableListTemp = FXCollections.observableArrayList();
        listChangeListenerFollowerDetail = new ListChangeListener<List<OrganizationDocReport>>() {
          @Override
          public void onChanged(ListChangeListener.Change<? extends List<OrganizationDocReport>> c) {
            if (!c.getList().isEmpty()) {
                List<OrganizationDocReport> dutyData = c.getList().get(0);
                boolean chk = (dutyData != null);
                if (chk) {
                    observableListTemp.addAll(dutyData);
                }
            }
            obsListFollower.clear();
            obsListFollower.addAll(observableListTemp);
            followersListView.setItems(obsListFollower);
            followersListView.setCellFactory(view -> new DutyStatusCellController(dutyStatusListBundle, 2));
            // One-shot removal, as in the agencies listener.
            observableListGluonConnect.removeListener(this);
          }
        };
        observableListGluonConnect.addListener(listChangeListenerFollowerDetail);
    }
    /**
     * Overwritten on each call, like the agencies listener field.
     */
    ListChangeListener<List<OrganizationDocReport>> listChangeListenerFollowerDetail = null;
}
