/*
 * JavaFX controller for a duty statistics screen. It reads a date range from two pickers, asks a
 * remote service for a report, and fills seven count labels; each label's text holds a count and
 * its id holds the matching code from the report. A load runs when the view is shown or when
 * either picker popup closes: createFromToDate sets fromDate and toDate, then getData fetches and
 * a one-shot list listener fills the labels. Tapping a non-zero count writes the date range and
 * codes into ServiceCache before switching views, so fromDate and toDate must already be set by
 * then.
 */
package com.dorrira.duty.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.AssignedDutys;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DutyController {

	/**
	 * Loaded in initialize with the Vietnamese locale constant; supplies the static captions for
	 * the category labels.
	 */
	private ResourceBundle dutyBundle;
	@FXML
	private View dutyView;
	@FXML
	private AppBar nssAppBar;
	@FXML	
	private HBox processedHBox; 
	@FXML	
	private HBox inProcessHBox; 
	@FXML
	private VBox inProcessLateVBox;
	@FXML
	private VBox processedOnTimeVBox;
	@FXML
	private VBox processedLateVBox;
	@FXML
	private VBox inProcessOnTimeVBox;
	@FXML
	private Label dutyTotalLabel;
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
	private VBox fromDateVBox;
	@FXML
	private VBox toDateVBox;
	
	/**
	 * Package-visible count labels: getData sets the text to a count and the id to the report
	 * code, and the click handlers read both back.
	 */
	@FXML
	Label dutyTotalNumberLabel;
	@FXML
	Label processedNumberLabel;
	@FXML
	Label inProcessNumberLabel;
	@FXML
	Label processedOnTimeNumberLabel;
	@FXML
	Label processedLateNumberLabel;
	@FXML
	Label inProcessOnTimeNumberLabel;
	@FXML
	Label inProcessLateNumberLabel;
	
	@FXML
	private GridPane contentGridPane;
	@FXML
	private VBox anyTimeVBox;
	
	
	/**
	 * Both are null until createFromToDate first runs; getData and setParam call getTime on them.
	 */
	private Date fromDate;
	private Date toDate;
	private AssignedDutys assignedDutys = new AssignedDutys();
	private NSSDatePicker fromDateDatePicker;
	private NSSDatePicker toDateDatePicker;
	private LoadDataWaitController loadDataWaitController;
	/**
	 * Matches LocalDate.toString output plus a time suffix, which createFromToDate appends before
	 * parsing.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Holds the listener of the most recent request; older listeners see they are no longer this
	 * one and detach without touching the labels.
	 */
	ListChangeListener<OrganizationDocReport> listChangeListenerAssignedDutyGlobal = null;
	
	/**
	 * Filled from the report but not shown on any label; setParam forwards them only for the total
	 * code "100".
	 */
	int inProcessCoordinateNumber;
	int inProcessCoordinateId;
	
	/**
	 * Clears both containers first, so calling this again replaces the pickers instead of stacking
	 * new ones.
	 */
	public void initDatePicker(){
		fromDateVBox.getChildren().clear();
		fromDateDatePicker = new NSSDatePicker(LocalDate.now());
		fromDateDatePicker.setDisableInput(true);
		fromDateDatePicker.showNSSDatePicker();
		
		// Fires on every popup open or close, but reloads only on close, whether or not the date
		// changed.
		fromDateDatePicker.getDatePicker().showingProperty().addListener(observable -> {
			if(!fromDateDatePicker.getDatePicker().showingProperty().get()){
				onChangeAnyTimeTab();
			}
		});
		
		fromDateVBox.getChildren().add(fromDateDatePicker);
		
		
		
		toDateVBox.getChildren().clear();
		toDateDatePicker = new NSSDatePicker(LocalDate.now());
		toDateDatePicker.setDisableInput(true);
		toDateDatePicker.showNSSDatePicker();
		
		toDateDatePicker.getDatePicker().showingProperty().addListener(observable -> {
			if(!toDateDatePicker.getDatePicker().showingProperty().get()){
				onChangeAnyTimeTab();
			}
		});		
		toDateVBox.getChildren().add(toDateDatePicker);
	}
	/**
	 * initialize
	 */
	public void initialize(){
		
		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
		
		TransitionUtils.setTransitionView(dutyView);
		
		initDatePicker();
		
		// Default range runs from January 1 of the current year through today.
		fromDateDatePicker.setDateLocal(LocalDate.of(LocalDate.now().getYear(), 1, 1));
		toDateDatePicker.setDateLocal(LocalDate.now());
		
		// Deferred to setOnShown so the first fetch uses the picker values set just above.
		dutyView.setOnShown(event->{createFromToDate(fromDateDatePicker.getDatePickerValue(), toDateDatePicker.getDatePickerValue()); 
									getData();	});

		dutyTotalLabel.setText(dutyBundle.getString("dutytotal"));
		processedLabel.setText(dutyBundle.getString("processed"));
		processedOnTimeLabel.setText(dutyBundle.getString("processedontime"));
		processedLateLabel.setText(dutyBundle.getString("processedlate"));
		
		inProcessLabel.setText(dutyBundle.getString("inprocess"));
		inProcessOnTimeLabel.setText(dutyBundle.getString("inprocessontime"));
		inProcessLateLabel.setText(dutyBundle.getString("inprocesslate"));
		
		// Consuming the release keeps the tap from reaching parent nodes, so a tap triggers only
		// the label's own handler.
		dutyTotalNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickDutySumNumberLabel();});
		
		processedNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickProcessedNumberLabel();});
		processedOnTimeNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickProcessedOnTimeNumberLabel();});
		processedLateNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickProcessedLateNumberLabel();});
		inProcessNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickInProcessNumberLabel();});
		inProcessOnTimeNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickInProcessOnTimeNumberLabel();});
		inProcessLateNumberLabel.setOnMouseReleased(event ->{event.consume(); onClickInProcessLateNumberLabel();});
		
		
		// The app bar is cleared and rebuilt on each show, so the notify action is added once per
		// show rather than piling up.
		dutyView.showingProperty().addListener((obs,oldValue,newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				nssAppBar.setTitleText(DocumentManager.MAIN_BUNDLE.getString("statisticduty"));
				nssAppBar.setNavIcon(MaterialDesignIcon.MENU.button(e -> MobileApplication.getInstance().getDrawer().open()));
				nssAppBar.getActionItems().add(new NotificationHelp().createIconNotify("statisticduty"));
			}
		});
		ComponentUtils.addNavGesture(dutyView);
	}
	
	public void getData(){
		// The whole request runs only when the check reports a connection; otherwise the labels
		// keep their old values and no progress overlay appears.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet ->{
			if (internet) {
				setProcessBar(true);
				// The endpoint is built from the account entry at index 0, with indices 1 to 3
				// passed as further arguments; results arrive later as a change on the returned
				// list.
				ObservableList<OrganizationDocReport> observableListGluonConnect = assignedDutys.assignedDutyGlobal(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+"/sh-portlet/service-hub/get-data", 
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), 
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
						"02", 
						"020407", 
						fromDate.getTime(), 
						toDate.getTime(),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
				
				listChangeListenerAssignedDutyGlobal = new ListChangeListener<OrganizationDocReport>() {
					@Override
					public void onChanged(javafx.collections.ListChangeListener.Change<? extends OrganizationDocReport> c) {
						// A listener from an earlier request detaches here once getData has
						// replaced the field, so a late reply cannot overwrite newer counts.
						if (this != listChangeListenerAssignedDutyGlobal) {
							observableListGluonConnect.removeListener(this);
							return;
						}
						// Only the first report in the list is read; an empty list or a null first
						// element leaves the labels unchanged.
						if (!c.getList().isEmpty()) {
							OrganizationDocReport dutyData = c.getList().get(0);
							if (dutyData != null) {
								long total = dutyData.getTotal(), processed = dutyData.getProcessed() ,processedOnTime=dutyData.getProcessedOnTime(),
										processedLate = dutyData.getProcessedLate(), inProcess=dutyData.getInProcess(),inProcessOnTime=dutyData.getInProcessOnTime(),inProcessLate=dutyData.getInProcessLate();
								
								// muc dich lay so luong cho dieu phoi
								inProcessCoordinateNumber=dutyData.getInProcessCoordinate();
								inProcessCoordinateId=dutyData.getInProcessCoordinateCode();
								
								dutyTotalNumberLabel.setText(String.valueOf(total));
								processedNumberLabel.setText(String.valueOf(processed));
								processedOnTimeNumberLabel.setText(String.valueOf(processedOnTime));
								processedLateNumberLabel.setText(String.valueOf(processedLate));
								inProcessNumberLabel.setText(String.valueOf(inProcess));
								inProcessOnTimeNumberLabel.setText(String.valueOf(inProcessOnTime));
								inProcessLateNumberLabel.setText(String.valueOf(inProcessLate));

								// The codes are kept in each label's id so the click handlers can
								// pass them to the next view without another request.
								long totalCode =dutyData.getTotalCode(), processedCode = dutyData.getProcessedCode() ,processedOnTimeCode=dutyData.getProcessedOnTimeCode(),
										processedLateCode = dutyData.getProcessedLateCode(), inProcessCode=dutyData.getInProcessCode()
										,inProcessOnTimeCode=dutyData.getInProcessOnTimeCode(),inProcessLateCode=dutyData.getInProcessLateCode();
								
								dutyTotalNumberLabel.setId(String.valueOf(totalCode));
								processedNumberLabel.setId(String.valueOf(processedCode));
								processedOnTimeNumberLabel.setId(String.valueOf(processedOnTimeCode));
								processedLateNumberLabel.setId(String.valueOf(processedLateCode));
								inProcessNumberLabel.setId(String.valueOf(inProcessCode));
								inProcessOnTimeNumberLabel.setId(String.valueOf(inProcessOnTimeCode));
								inProcessLateNumberLabel.setId(String.valueOf(inProcessLateCode));
								
							}
						}
						// Runs even when no report was read, so the overlay is always hidden after
						// the first change.
						setProcessBar(false);
						// Removes this listener after the first change, so each
						// request fills the labels once and later changes to the same list leave
						// them alone.
						observableListGluonConnect.removeListener(this);
					}
				};
				// Added after the request call returns the list, so the listener relies on the
				// data arriving as a later change.
				observableListGluonConnect.addListener(listChangeListenerAssignedDutyGlobal);
			}
		});
		
	}

	/**
	 * @return View
	 */
	@Deprecated
	public View getView() {
		// Loads duty.fxml next to this class; an IOException yields an empty View instead of
		// throwing.
		View view;
		try {
			view = FXMLLoader.load(DutyController.class.getResource("duty.fxml"));
		} catch (IOException e) {
			view = new View();
		}
		return view;
	}
	
	/**
	 * Called when either picker popup closes; rebuilds the range from the current picker values,
	 * then refetches.
	 */
	public void onChangeAnyTimeTab() {
		createFromToDate(fromDateDatePicker.getDatePickerValue(), toDateDatePicker.getDatePickerValue());
		getData();
	}

	/**
	 * For picker values A and B, fromDate becomes A at 00:00 and toDate becomes B at 23:59, both
	 * in the default time zone; on a ParseException the fields keep their previous values.
	 */
	private void createFromToDate(LocalDate fromLocalDate, LocalDate toLocalDate) {
		try {
			fromDate = dateFormat.parse(fromLocalDate.toString() + " 00:00");
			toDate = dateFormat.parse(toLocalDate.toString() + " 23:59");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A count of "0" does nothing, so only categories with entries open the detail view.
	 */
	public void onClickDutySumNumberLabel() {
		if(!"0".equals(dutyTotalNumberLabel.getText())){
			setParamTotal("100", dutyTotalNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutytotal");
		}
	}
	
	/**
	 * Each status handler passes its own code, 101 to 106, to setParamStatus and opens the shared
	 * "dutystatus" view.
	 */
	public void onClickProcessedNumberLabel() {
		if(!"0".equals(processedNumberLabel.getText())){
			setParamStatus("101", processedNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	public void onClickInProcessNumberLabel() {
		if(!"0".equals(inProcessNumberLabel.getText())){
			setParamStatus("102", inProcessNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	public void onClickProcessedOnTimeNumberLabel() {
		if(!"0".equals(processedOnTimeNumberLabel.getText())){
			setParamStatus("103", processedOnTimeNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	public void onClickProcessedLateNumberLabel() {
		if(!"0".equals(processedLateNumberLabel.getText())){
			setParamStatus("104", processedLateNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	public void onClickInProcessOnTimeNumberLabel() {
		if(!"0".equals(inProcessOnTimeNumberLabel.getText())){
			setParamStatus("105", inProcessOnTimeNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	public void onClickInProcessLateNumberLabel() {
		if(!"0".equals(inProcessLateNumberLabel.getText())){
			setParamStatus("106", inProcessLateNumberLabel.getId());
			HelpSwitchView.prepareEventGoToNext("dutystatus");
		}
	}
	
	/**
	 * Caches the total label's id under "DutyTotal", then the shared parameters.
	 */
	public void setParamTotal(String dutycode, String dutyTotal) {
		ServiceCache.setKeyValue("DutyTotal", dutyTotal);
		
		setParam(dutycode);
		
	}
	
	/**
	 * Caches the tapped label's id under "DutyStatus", then the shared parameters.
	 */
	public void setParamStatus(String dutycode, String dutyStatus) {
		ServiceCache.setKeyValue("DutyStatus", dutyStatus);
		
		setParam(dutycode);
	}
	
	/**
	 * Every code caches the code and the current date range as epoch milliseconds; the total code
	 * "100" also caches each category's count and id so the next view can show the breakdown.
	 */
	public void setParam(String dutycode) {
		ServiceCache.setKeyValue("dutystatusid", "statisticduty");
		
		ServiceCache.setKeyValue("dutycode", dutycode);
		
		ServiceCache.setKeyValue("fromDate", String.valueOf(fromDate.getTime()));
		ServiceCache.setKeyValue("toDate", String.valueOf(toDate.getTime()));
		
		if (dutycode.equals("100")) {
			ServiceCache.setKeyValue("processedNumberLabel", processedNumberLabel.getText());
			ServiceCache.setKeyValue("inProcessNumberLabel", inProcessNumberLabel.getText());
			ServiceCache.setKeyValue("processedOnTimeNumberLabel", processedOnTimeNumberLabel.getText());
			ServiceCache.setKeyValue("processedLateNumberLabel", processedLateNumberLabel.getText());
			ServiceCache.setKeyValue("inProcessOnTimeNumberLabel", inProcessOnTimeNumberLabel.getText());
			ServiceCache.setKeyValue("inProcessLateNumberLabel", inProcessLateNumberLabel.getText());
			
			ServiceCache.setKeyValue("inProcessCoordinateNumberLabel", String.valueOf(inProcessCoordinateNumber));
			
			ServiceCache.setKeyValue("processedNumberId", processedNumberLabel.getId());
			ServiceCache.setKeyValue("inProcessNumberId", inProcessNumberLabel.getId());
			ServiceCache.setKeyValue("processedOnTimeNumberId", processedOnTimeNumberLabel.getId());
			ServiceCache.setKeyValue("processedLateNumberId", processedLateNumberLabel.getId());
			ServiceCache.setKeyValue("inProcessOnTimeNumberId", inProcessOnTimeNumberLabel.getId());
			ServiceCache.setKeyValue("inProcessLateNumberId", inProcessLateNumberLabel.getId());
			
			ServiceCache.setKeyValue("inProcessCoordinateNumberId", String.valueOf(inProcessCoordinateId));
		}
	}


	/**
	 * The first true call only builds the wait controller with the view, and later calls show it;
	 * a false call before any controller exists does nothing, leaving the grid as it was.
	 */
	final void setProcessBar(boolean isCheck){
		if(isCheck){
			if(loadDataWaitController == null){
				loadDataWaitController = new LoadDataWaitController(dutyView);
			}else{
				loadDataWaitController.show();
			}
			contentGridPane.setVisible(false);
		}else{
			if(loadDataWaitController != null){
				loadDataWaitController.hidden();
				contentGridPane.setVisible(true);
			}
		}
	}
	
}
