/*
 * Drives a Gluon mobile screen that lists assigned duties. Each time the view starts showing, it
 * reads filter values from ServiceCache, checks connectivity and requests one page of duties from
 * the account's service hub. The request returns an observable list that fills later, so a
 * listener copies the first delivered page into the list view's items and hides the waiting
 * overlay. A separate showing listener rebuilds the app bar each time the view appears.
 */
package com.dorrira.duty.views.dutylist;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.AssignedDutyList;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.AssignedDutyLists;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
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

public class DutyListController {

    private ObservableList<AssignedDutyList> obsList = FXCollections
            .observableArrayList();
    @FXML
    private View dutyListView;
    @FXML
    private AppBar nssAppBar;
    @FXML
    private CharmListView<AssignedDutyList, String> dutyListListView;
    /**
     * Filter values set by initCommon, each 0 when its cache entry is an empty string; they must
     * be set before initData builds the request.
     */
    private long fromTime;
    private long toTime;
    private int category;
    private int objectId;
    private int statisticCode;
    private ResourceBundle dutyBundle;
    private String dutyListViewId;
    /**
     * Paging for the request: only page 1, with up to 100 rows, is fetched.
     */
    private int rowPerPage = 100;
    private int numPage = 1;
    /**
     * Created with dutyListView on the first online load and reused by calling show on later
     * loads.
     */
    LoadDataWaitController loadDataWaitController;
    /**
     * Held in a field so the anonymous listener can remove itself from the result list; each
     * initData call replaces it.
     */
    ListChangeListener<List<AssignedDutyList>> listChangeListenerInitData = null;

    @Deprecated
    public View getView() {
        View view;
        // Loads the same FXML by hand; on IOException it prints the trace and returns an empty
        // View instead of failing.
        try {
            view = FXMLLoader.load(DutyListController.class
                    .getResource("dutylist.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        dutyBundle = ResourceBundle.getBundle(
                "com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(dutyListView);
        // The cache is reread on every showing, so values changed elsewhere take effect;
        // initCommon runs before initData because the request uses its fields.
        dutyListView.setOnShowing(e -> {
            dutyListViewId = ServiceCache.getValue("dutylistid");
            obsList.clear();
            initCommon();
            initData();
        });
        dutyListView.showingProperty().addListener((obs, ov, nv) -> {
            if (nv) {
                ComponentUtils.setVisibleAppBar();
                // Clearing first keeps icons and action items from piling up across repeated
                // showings.
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack(dutyListViewId)));
                nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("dutylist"));
                nssAppBar.setTitleText(dutyBundle.getString("dutylist"));
            }
        });

    }

    /**
     * Each block parses one cache entry: an empty string becomes 0, and other non-numeric text
     * throws NumberFormatException; for example "1700000000000" in fromDate gives fromTime
     * 1700000000000.
     */
    public void initCommon() {
        {
            String fromTimeStr = ServiceCache.getValue("fromDate");
            fromTime = fromTimeStr.isEmpty() ? 0 : Long.parseLong(fromTimeStr);
        }
        {
            String toTimeStr = ServiceCache.getValue("toDate");
            toTime = toTimeStr.isEmpty() ? 0 : Long.parseLong(toTimeStr);
        }
        {
            String objectIdStr = ServiceCache.getValue("objectId");
            objectId = objectIdStr.isEmpty() ? 0 : Integer
                    .parseInt(objectIdStr);
        }

        {
            String statisticCodeStr = ServiceCache.getValue("statisticCode");
            statisticCode = statisticCodeStr.isEmpty() ? 0 : Integer
                    .parseInt(statisticCodeStr);
        }
        {
            String categoryStr = ServiceCache.getValue("category");
            category = categoryStr.isEmpty() ? 0 : Integer.parseInt(categoryStr);
        }
    }

    public void initData() {
        // When the check reports no connection, nothing is requested and the list keeps its
        // previous items.
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, interrnetAvailable -> {
            if (interrnetAvailable) {
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(dutyListView);
                } else {
                    loadDataWaitController.show();
                }
                AssignedDutyLists assignedDutyLists = new AssignedDutyLists();

                // Account entries 0 to 3 feed the call: entry 0 gets the service path appended,
                // and the others are passed unchanged alongside fixed codes and the filters.
                ObservableList<List<AssignedDutyList>> ooss
                        = assignedDutyLists.assignedDutyList(
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                                "02", "020409", category, statisticCode, objectId, fromTime, toTime, rowPerPage,
                                numPage,
                                DocumentManager.OBSERVABLELIST_ACCOUNT.get(3)
                        );

                ObservableList<AssignedDutyList> mList = FXCollections.observableArrayList();
                // One-shot listener: copies the first loaded page, then detaches itself
                listChangeListenerInitData = new ListChangeListener<List<AssignedDutyList>>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends List<AssignedDutyList>> c) {
                        // Only the first element of the result list is taken as the page; a null
                        // element adds nothing but still hides the overlay.
                        if (!c.getList().isEmpty()) {
                            List<AssignedDutyList> dutyData = c.getList().get(0);
                            if (dutyData != null) {
                                mList.addAll(dutyData);
                            }
                            loadDataWaitController.hidden();
                        }
                        // The listener detaches after its first change, even when the list is
                        // empty, so each initData call copies at most one page.
                        ooss.removeListener(listChangeListenerInitData);
                    }
                };
                ooss.addListener(listChangeListenerInitData);
                // Items are bound before the data arrives, so cells appear as the listener fills
                // mList.
                dutyListListView.setItems(mList);
                // Each cell gets its own DutyListCellCotroller built with the duty bundle.
                dutyListListView.setCellFactory((CharmListView<AssignedDutyList, String> listAutomaticCamera) -> new DutyListCellCotroller(dutyBundle));

            }
        }
        );
    }
}
