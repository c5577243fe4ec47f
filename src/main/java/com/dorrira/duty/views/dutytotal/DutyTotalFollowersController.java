/*
 * Drives a duty-totals screen: initialize() fills the caption labels from a resource bundle for
 * DocumentManager.VI_LOCALE, copies count texts and ids from ServiceCache into the number labels,
 * wires their click handlers, then starts loading a report list. Loading runs only when
 * connectivity is confirmed, hides the content behind a wait overlay, and fills dutyDetailListView
 * from the first change of the observable list returned by AssignedDutyDetails. Clicking a non-"0"
 * count writes a code and that label's id into ServiceCache and asks HelpSwitchView to go to
 * "dutystatus", so ServiceCache is the state shared with the screens before and after this one.
 */
package com.dorrira.duty.views.dutytotal;

import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.AssignedDutyDetails;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DutyTotalFollowersController {

    @FXML
    private Label processedNumberLabel;
    @FXML
    private Label processedLabel;
    @FXML
    private Label inProcessLabel;
    @FXML
    private Label processedOnTimeLabel;
    @FXML
    private Label processedLateLabel;
    @FXML
    private Label inProcessOnTimeLabel;
    @FXML
    private Label inProcessLateLabel;
    @FXML
    private VBox contentVBox;
    @FXML
    private Label inProcessCoordinateLabel;
    @FXML
    private Label processedOnTimeNumberLabel;
    @FXML
    private Label processedLateNumberLabel;
    @FXML
    private Label inProcessOnTimeNumberLabel;
    @FXML
    private Label inProcessLateNumberLabel;
    @FXML
    private Label inProcessCoordinateNumberLabel;
    @FXML
    private Label inProcessNumberLabel;
    /**
     * Holds the same list that is set on dutyDetailListView; it stays null until the first result
     * arrives.
     */
    ObservableList<OrganizationDocReport> obsList;

    @FXML
    CharmListView<OrganizationDocReport, String> dutyDetailListView;
    private LoadDataWaitController loadDataWaitController;
    @FXML
    private HBox processedHBox;
    @FXML
    private HBox inProcessHBox;
    @FXML
    private VBox inProcessOnTimeVBox;
    @FXML
    private VBox inProcessLateVBox;
    @FXML
    private VBox processedOnTimeVBox;
    @FXML
    private VBox processedLateVBox;

    /**
     * Loads the FXML from this class's package; on IOException it prints the trace and returns an
     * empty View, so callers get a View even when loading fails.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DutyTotalFollowersController.class.getResource("dutytotal_followers.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    ResourceBundle dutyBundle;

    public void initialize() {
        dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        processedLabel.setText(dutyBundle.getString("processed"));
        processedOnTimeLabel.setText(dutyBundle.getString("processedontime"));
        processedLateLabel.setText(dutyBundle.getString("processedlate"));
        inProcessLabel.setText(dutyBundle.getString("inprocess"));
        inProcessOnTimeLabel.setText(dutyBundle.getString("inprocessontime"));
        inProcessLateLabel.setText(dutyBundle.getString("inprocesslate"));
        inProcessCoordinateLabel.setText(dutyBundle.getString("inprocesscoordinatetype1"));

        // Count texts come from values already stored in ServiceCache; the click handlers compare
        // against exactly "0", so "0" blocks navigation while "00" or " 0" would not.
        processedNumberLabel.setText(ServiceCache.getValue("processedNumberLabel"));
        inProcessNumberLabel.setText(ServiceCache.getValue("inProcessNumberLabel"));
        processedOnTimeNumberLabel.setText(ServiceCache.getValue("processedOnTimeNumberLabel"));
        processedLateNumberLabel.setText(ServiceCache.getValue("processedLateNumberLabel"));
        inProcessOnTimeNumberLabel.setText(ServiceCache.getValue("inProcessOnTimeNumberLabel"));
        inProcessLateNumberLabel.setText(ServiceCache.getValue("inProcessLateNumberLabel"));
        inProcessCoordinateNumberLabel.setText(ServiceCache.getValue("inProcessCoordinateNumberLabel"));

        // These ids are what setParam later stores as "DutyStatus", so the id of each label
        // carries the status value forward.
        processedNumberLabel.setId(ServiceCache.getValue("processedNumberId"));
        inProcessNumberLabel.setId(ServiceCache.getValue("inProcessNumberId"));
        processedOnTimeNumberLabel.setId(ServiceCache.getValue("processedOnTimeNumberId"));
        processedLateNumberLabel.setId(ServiceCache.getValue("processedLateNumberId"));
        inProcessOnTimeNumberLabel.setId(ServiceCache.getValue("inProcessOnTimeNumberId"));
        inProcessLateNumberLabel.setId(ServiceCache.getValue("inProcessLateNumberId"));
        inProcessCoordinateNumberLabel.setId(ServiceCache.getValue("inProcessCoordinateNumberId"));

        // Consuming the release stops it from reaching parent nodes;
        // inProcessCoordinateNumberLabel gets text and id above but no handler here.
        processedNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickProcessedNumberLabel();
        });
        processedOnTimeNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickProcessedOnTimeNumberLabel();
        });
        processedLateNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickProcessedLateNumberLabel();
        });
        inProcessNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickInProcessNumberLabel();
        });
        inProcessOnTimeNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickInProcessOnTimeNumberLabel();
        });
        inProcessLateNumberLabel.setOnMouseReleased(e -> {
            e.consume();
            onClickInProcessLateNumberLabel();
        });
        initProcessedImplementingAgencies();
    }
    private AssignedDutyDetails assignedDutyDetails = new AssignedDutyDetails();
    private String dutyTotal;

    /**
     * All work happens inside the connectivity callback; without internet nothing runs and the
     * wait overlay is never shown.
     */
    public void initProcessedImplementingAgencies() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                setProcessBar(true);
                // dutyTotal, fromDate and toDate must hold numeric text because they are parsed
                // with Integer.valueOf and Long.valueOf below, which throw NumberFormatException
                // otherwise.
                dutyTotal = ServiceCache.getValue("DutyTotal");
                String fromDate = ServiceCache.getValue("fromDate");
                String toDate = ServiceCache.getValue("toDate");
        
                // Entry 0 of the account list is the base address that the service path is
                // appended to, and entries 1 to 3 are passed as they are. The result is read
                // through the listener attached below rather than directly.
                ObservableList<List<OrganizationDocReport>> observableListGluonConnect = assignedDutyDetails.assignedDutyDetail(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020408",2, Integer.valueOf(dutyTotal), Long.valueOf(fromDate), Long.valueOf(toDate), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                ObservableList<OrganizationDocReport> observableListTemp = FXCollections.observableArrayList();        
                // One-shot listener: fills the list view on the first result, then detaches itself
                listChangeListenerAssignedDutyDetail = new ListChangeListener<List<OrganizationDocReport>>() {
                    @Override
                    public void onChanged(Change<? extends List<OrganizationDocReport>> c) {
                        // Only the first element of the changed list is used; when the list is
                        // empty the view keeps its old items, yet the overlay is still hidden and
                        // the listener removed.
                        if (!c.getList().isEmpty()) {
                            List<OrganizationDocReport> dutyData = c.getList().get(0);
                            if (dutyData != null) {
                                observableListTemp.addAll(dutyData);
                            }
                            // observableListTemp is created per load, so a later load replaces the
                            // items instead of appending to the earlier ones.
                            obsList = observableListTemp;
                            dutyDetailListView.setItems(obsList);
                            dutyDetailListView.setCellFactory(view -> new DutyTotalCellController(dutyBundle, 2));
                        }
                        setProcessBar(false);
                        // Removing itself here makes the listener react to one change only; this
                        // works because the listener is kept in a field.
                        observableListGluonConnect.removeListener(listChangeListenerAssignedDutyDetail);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerAssignedDutyDetail);
            }
        });
    }
    /**
     * Stored in a field so the anonymous listener can pass itself to removeListener.
     */
    ListChangeListener<List<OrganizationDocReport>> listChangeListenerAssignedDutyDetail = null;

    /**
     * For example, text "12" stores code "101" with this label's id and navigates, while text "0"
     * does nothing. The five handlers below follow the same pattern with codes "102" to "106".
     */
    public void onClickProcessedNumberLabel() {
        String text = processedNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("101", processedNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    public void onClickInProcessNumberLabel() {
        String text = inProcessNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("102", inProcessNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    public void onClickProcessedOnTimeNumberLabel() {
        String text = processedOnTimeNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("103", processedOnTimeNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    public void onClickProcessedLateNumberLabel() {
        String text = processedLateNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("104", processedLateNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    public void onClickInProcessOnTimeNumberLabel() {
        String text = inProcessOnTimeNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("105", inProcessOnTimeNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    public void onClickInProcessLateNumberLabel() {
        String text = inProcessLateNumberLabel.getText();
        if (!"0".equals(text)) {
            setParam("106", inProcessLateNumberLabel.getId());
            HelpSwitchView.prepareEventGoToNext("dutystatus");
        }
    }

    /**
     * Writes the three cache entries before the navigation call; "dutystatusid" is always
     * "dutytotal" for calls from this class, and dutyStatus is the clicked label's id.
     */
    public void setParam(String dutycode, String dutyStatus) {
        ServiceCache.setKeyValue("dutystatusid", "dutytotal");
        ServiceCache.setKeyValue("dutycode", dutycode);
        ServiceCache.setKeyValue("DutyStatus", dutyStatus);
    }

    /**
     * The first show creates the LoadDataWaitController on dutyTotalView, and later shows reuse it
     * through show(). Hiding does nothing before one exists, and in that case contentVBox is not
     * made visible.
     */
    final void setProcessBar(boolean isCheck) {
        if (isCheck) {
            if (loadDataWaitController == null) {
                loadDataWaitController = new LoadDataWaitController(dutyTotalView);
            } else {
                loadDataWaitController.show();
            }
            contentVBox.setVisible(false);
        } else {
            if (loadDataWaitController != null) {
                loadDataWaitController.hidden();
                contentVBox.setVisible(true);
            }
        }
    }
    /**
     * Root View injected from the FXML and used as the host of the wait overlay, so it must be
     * injected before setProcessBar(true) runs.
     */
    @FXML
    private View dutyTotalView;
}
