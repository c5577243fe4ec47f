/*
 * Shows duty report counts for implementing agencies and a list of per-organization reports.
 * initialize fills captions from the Vietnamese-locale bundle and count texts and ids from
 * ServiceCache, then starts a connectivity check. When online, a wait overlay replaces the content
 * while AssignedDutyDetails loads reports, and a one-shot listener fills the list and removes the
 * overlay. Clicking a nonzero count writes a code and the label's id to ServiceCache, then
 * requests navigation to "dutystatus". ServiceCache is the shared state, read at start-up and
 * written on click.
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
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DutyTotalImplementingAgenciesController {

	@FXML
	private VBox contentVBox;

	ResourceBundle dutyBundle;

	@FXML
	CharmListView<OrganizationDocReport, String> dutyDetailListView;

	/**
	 * Raw "DutyTotal" cache value; it is parsed with Integer.valueOf, so a null or non-numeric
	 * value throws NumberFormatException inside the connectivity callback.
	 */
	private String dutyTotal;
	@FXML
	private View dutyTotalView;
	@FXML
	private Label inProcessCoordinateLabel;

	@FXML
	private Label inProcessCoordinateNumberLabel;

	@FXML
	private HBox inProcessHBox;

	@FXML
	private Label inProcessLabel;

	@FXML
	private Label inProcessLateLabel;

	@FXML
	private Label inProcessLateNumberLabel;

	@FXML
	private VBox inProcessLateVBox;

	@FXML
	private Label inProcessNumberLabel;

	@FXML
	private Label inProcessOnTimeLabel;

	@FXML
	private Label inProcessOnTimeNumberLabel;

	@FXML
	private VBox inProcessOnTimeVBox;
	/**
	 * Created on the first setProcessBar(true) and reused afterwards, so later loads call show()
	 * on the same instance.
	 */
	private LoadDataWaitController loadDataWaitController;

	/**
	 * Holds the loaded reports once the listener has run; it stays null until then.
	 */
	ObservableList<OrganizationDocReport> obsList;
	@FXML
	private HBox processedHBox;

	@FXML
	private Label processedLabel;

	@FXML
	private Label processedLateLabel;

	@FXML
	private Label processedLateNumberLabel;

	@FXML
	private VBox processedLateVBox;

	@FXML
	private Label processedNumberLabel;

	@FXML
	private Label processedOnTimeLabel;

	@FXML
	private Label processedOnTimeNumberLabel;

	@FXML
	private VBox processedOnTimeVBox;

	private AssignedDutyDetails assignedDutyDetails = new AssignedDutyDetails();

	/**
	 * Kept in a field so the anonymous listener can pass its own reference to removeListener.
	 */
	ListChangeListener<List<OrganizationDocReport>> listChangeListenerAssignedDutyDetail = null;

	/**
	 * Loads the same FXML as DutyTotalImplementingAgenciesView; on IOException it prints the trace
	 * and returns an empty View rather than failing.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(
					DutyTotalImplementingAgenciesController.class.getResource("dutytotal_implementingagencies.fxml"));
		} catch (IOException ex) {
			ex.printStackTrace();
			view = new View();
		}
		return view;
	}

	public void initialize() {

		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
		processedLabel.setText(dutyBundle.getString("processed"));
		processedOnTimeLabel.setText(dutyBundle.getString("processedontime"));
		processedLateLabel.setText(dutyBundle.getString("processedlate"));
		inProcessLabel.setText(dutyBundle.getString("inprocess"));
		inProcessOnTimeLabel.setText(dutyBundle.getString("inprocessontime"));
		inProcessLateLabel.setText(dutyBundle.getString("inprocesslate"));
		inProcessCoordinateLabel.setText(dutyBundle.getString("inprocesscoordinatetype1"));

		processedNumberLabel.setText(ServiceCache.getValue("processedNumberLabel"));
		inProcessNumberLabel.setText(ServiceCache.getValue("inProcessNumberLabel"));
		processedOnTimeNumberLabel.setText(ServiceCache.getValue("processedOnTimeNumberLabel"));
		processedLateNumberLabel.setText(ServiceCache.getValue("processedLateNumberLabel"));
		inProcessOnTimeNumberLabel.setText(ServiceCache.getValue("inProcessOnTimeNumberLabel"));
		inProcessLateNumberLabel.setText(ServiceCache.getValue("inProcessLateNumberLabel"));
		inProcessCoordinateNumberLabel.setText(ServiceCache.getValue("inProcessCoordinateNumberLabel"));

		// Each id carries a cached status value that the click handlers pass to setParam as the
		// DutyStatus entry.
		processedNumberLabel.setId(ServiceCache.getValue("processedNumberId"));
		inProcessNumberLabel.setId(ServiceCache.getValue("inProcessNumberId"));
		processedOnTimeNumberLabel.setId(ServiceCache.getValue("processedOnTimeNumberId"));
		processedLateNumberLabel.setId(ServiceCache.getValue("processedLateNumberId"));
		inProcessOnTimeNumberLabel.setId(ServiceCache.getValue("inProcessOnTimeNumberId"));
		inProcessLateNumberLabel.setId(ServiceCache.getValue("inProcessLateNumberId"));
		inProcessCoordinateNumberLabel.setId(ServiceCache.getValue("inProcessCoordinateNumberId"));
		// Consuming the release keeps it from reaching parent handlers, so one click triggers one
		// navigation.
		processedNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickProcessedNumberLabel();
		});
		processedOnTimeNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickProcessedOnTimeNumberLabel();
		});
		processedLateNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickProcessedLateNumberLabel();
		});
		inProcessNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickInProcessNumberLabel();
		});
		inProcessOnTimeNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickInProcessOnTimeNumberLabel();
		});
		inProcessLateNumberLabel.setOnMouseReleased((MouseEvent mouseEvent) -> {
			mouseEvent.consume();
			onClickInProcessLateNumberLabel();
		});
		initProcessedImplementingAgencies();
	}

	public void initProcessedImplementingAgencies() {
		// When there is no connection, nothing else happens: no overlay appears and the list stays
		// empty.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {

			if (internet) {
				// The overlay goes up before the request, so contentVBox is hidden while data
				// loads.
				setProcessBar(true);

				dutyTotal = ServiceCache.getValue("DutyTotal");
				String fromDate = ServiceCache.getValue("fromDate");
				String toDate = ServiceCache.getValue("toDate");

				// The URL is account element 0 plus the service-hub path; elements 1 to 3 and the
				// cached range are further arguments. For example, fromDate "1700000000000"
				// becomes the long 1700000000000L.
				final ObservableList<List<OrganizationDocReport>> observableListGluonConnect = assignedDutyDetails
						.assignedDutyDetail(
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020408", 1,
								Integer.valueOf(dutyTotal), Long.valueOf(fromDate), Long.valueOf(toDate),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

				final ObservableList<OrganizationDocReport> observableListTemp = FXCollections.observableArrayList();
				// One-shot listener: fills the list view with the loaded reports, then detaches itself
				listChangeListenerAssignedDutyDetail = new ListChangeListener<List<OrganizationDocReport>>() {

					@Override
					public void onChanged(ListChangeListener.Change<? extends List<OrganizationDocReport>> change) {

						// Only the first element of the changed list is read. An empty list leaves
						// the list view untouched, but the overlay is still hidden and the
						// listener removed.
						if (!change.getList().isEmpty()) {
							List<OrganizationDocReport> dutyData = change.getList().get(0);
							// A null first element still installs the empty temporary list, so the
							// view shows no rows instead of keeping stale items.
							if (dutyData != null) {
								observableListTemp.addAll(dutyData);
							}
							obsList = observableListTemp;
							dutyDetailListView.setItems(obsList);
							dutyDetailListView.setCellFactory(view -> new DutyTotalCellController(dutyBundle, 1));
						}
						// Runs on every change, loaded or not, so the content is never left hidden
						// after a response.
						setProcessBar(false);
						// Removing the listener after the first change stops later changes from
						// appending the same reports again.
						observableListGluonConnect.removeListener(listChangeListenerAssignedDutyDetail);
					}

				};
				observableListGluonConnect.addListener(listChangeListenerAssignedDutyDetail);
			}
		});
	}

	/**
	 * The text "0" skips navigation. Any other text, including null, passes the check because
	 * "0".equals(null) is false.
	 */
	public void onClickProcessedNumberLabel() {
		if (!"0".equals(processedNumberLabel.getText())) {
			// Each count label maps to a fixed code: 101 processed, 102 in process, 103 processed
			// on time, 104 processed late, 105 in process on time, 106 in process late.
			setParam("101", processedNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	public void onClickInProcessNumberLabel() {
		if (!"0".equals(inProcessNumberLabel.getText())) {
			setParam("102", inProcessNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	public void onClickProcessedOnTimeNumberLabel() {
		if (!"0".equals(processedOnTimeNumberLabel.getText())) {
			setParam("103", processedOnTimeNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	public void onClickProcessedLateNumberLabel() {
		if (!"0".equals(processedLateNumberLabel.getText())) {
			setParam("104", processedLateNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	public void onClickInProcessOnTimeNumberLabel() {
		if (!"0".equals(inProcessOnTimeNumberLabel.getText())) {
			setParam("105", inProcessOnTimeNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	public void onClickInProcessLateNumberLabel() {
		if (!"0".equals(inProcessLateNumberLabel.getText())) {
			setParam("106", inProcessLateNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}

	/**
	 * Writes three cache keys and always marks "dutytotal" as the source; callers run it before
	 * prepareEventGoToNext.
	 */
	public void setParam(String dutyCode, String dutyStatus) {
		ServiceCache.setKeyValue("dutystatusid", "dutytotal");
		ServiceCache.setKeyValue("dutycode", dutyCode);
		ServiceCache.setKeyValue("DutyStatus", dutyStatus);
	}

	/**
	 * With true, the first call constructs the wait controller and later calls reuse it via
	 * show(); content is hidden either way. With false, nothing happens unless a controller
	 * exists, so a false before any true leaves visibility unchanged.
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

}
