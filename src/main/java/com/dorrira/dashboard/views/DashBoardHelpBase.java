/*
 * Builds a dashboard panel that shows processing, in-due-date and out-of-date counts for an
 * organization and, in a collapsible list, for each of its departments. The constructor loads the
 * layout from FXML, finds the child nodes by id, sets the titles and then starts two requests
 * through DashboardHelps, one for the organization totals and one for the department rows. Each
 * request returns an observable list, and a change listener fills the labels once data arrives.
 * Clicking a non-zero count writes parameters to InstructionBodyController and ServiceCache, then
 * switches to the "statisticinstructionlist" view. The type field chooses the endpoints and styles
 * used by every request and by the cache.
 */
package com.dorrira.dashboard.views;

import com.dorrira.dashboard.model.StatisticDepartment;
import com.dorrira.dashboard.model.StatisticDepartments;
import com.dorrira.dashboard.model.StatisticOrganization;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.statistics.views.statisticinstruction.InstructionBodyController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DashBoardHelpBase extends VBox {

	/**
	 * Source of the observable lists for both requests; one instance is created per panel in the
	 * constructor.
	 */
	public DashboardHelps dashboardHelps;
	// tabpane view
	public VBox statisticBodyVBox;
	public Label processByOrgTitleLabel;
	public VBox totalVBox;
	public Label totalTitleLabel;
	public Label totalLabel;
	public VBox inDueDateVBox;
	public Label inDueDateTitleLabel;
	public Label inDueDateLabel;
	public VBox outOfDateVBox;
	public Label outOfDateTitleLabel;
	public Label outOfDateLabel;

	/**
	 * Holds the expand state that setExpandAction toggles; it starts false, and the constructor's
	 * single call to setExpandAction turns it true, so the panel first appears expanded.
	 */
	public boolean isExpand = false;
	public VBox expansionGridPane;
	public Label expansionPanelTitleLabel;
	protected VBox deptVBox;
	
	// khai bao getview GridPane
	protected GridPane containerGridPane;
	/**
	 * Fields from here to outOfDateText point at the row that createGridPane loaded most recently,
	 * and each call to createGridPane replaces them.
	 */
	protected Label deptName;
	protected Label totalTitleText;
	protected Label totalText;
	protected Label inDueDateTitleText;
	protected Label inDueDateText;
	protected Label outOfDateTitleText;
	protected Label outOfDateText;

	// time
	private SimpleDateFormat         dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private NSSDatePicker            nssFromDatePicker;
	private NSSDatePicker            nssToDatePicker;
	protected HBox                   dateHBox;
	private HBox                     fromDateHBox;
	private HBox                     toDateHBox;
	private VBox departmentVBox;
	
	
	/**
	 * Set only by createFromToDate and read right after it by onChangeAnyTimeTab.
	 */
	private Date                     fromDate;
	private Date                     toDate;

	/**
	 * 1 and 2 choose the ecm or receipt endpoints and styles; any other value falls back to the
	 * ecm endpoints.
	 */
	protected int type;

	/**
	 * The lookups must run before anything else uses those fields. The date pickers are built
	 * before initDefautData, which starts the first requests, because onChangeAnyTimeTab reads
	 * both pickers.
	 */
	public DashBoardHelpBase(String unitCode, int type, LocalDate fromLocalDate, LocalDate toLocalDate, String mainTitle,String proccessingTitle,String outOfDateTitle,String inDueDateTitle, String expansionPanelTitle) {
		dashboardHelps = new DashboardHelps();
		this.type = type;
		statisticBodyVBox = getView();
		processByOrgTitleLabel = (Label) statisticBodyVBox.lookup("#processByOrgTitleLabel");
		totalVBox = (VBox) statisticBodyVBox.lookup("#totalVBox");
		totalTitleLabel = (Label) statisticBodyVBox.lookup("#totalTitleLabel");
		totalLabel = (Label) statisticBodyVBox.lookup("#totalLabel");
		inDueDateVBox = (VBox) statisticBodyVBox.lookup("#inDueDateVBox");
		inDueDateTitleLabel = (Label) statisticBodyVBox.lookup("#inDueDateTitleLabel");
		inDueDateLabel = (Label) statisticBodyVBox.lookup("#inDueDateLabel");
		outOfDateVBox = (VBox) statisticBodyVBox.lookup("#outOfDateVBox");
		outOfDateTitleLabel = (Label) statisticBodyVBox.lookup("#outOfDateTitleLabel");
		outOfDateLabel = (Label) statisticBodyVBox.lookup("#outOfDateLabel");
		departmentVBox = (VBox) statisticBodyVBox.lookup("#departmentVBox");
		dateHBox = (HBox) statisticBodyVBox.lookup("#dateHBox");
		fromDateHBox = (HBox) statisticBodyVBox.lookup("#fromDateHBox");
		toDateHBox = (HBox) statisticBodyVBox.lookup("#toDateHBox");
		expansionGridPane = (VBox) statisticBodyVBox.lookup("#expansionGridPane");
		expansionPanelTitleLabel = (Label) statisticBodyVBox.lookup("#expansionPanelTitleLabel");
		deptVBox = (VBox) statisticBodyVBox.lookup("#deptVBox");

		// For unit code "tdtt" the department section is hidden and left out of layout; every
		// other code shows it.
		if(unitCode.equals("tdtt")) {
			departmentVBox.setVisible(false);
			departmentVBox.setManaged(false);
		} else {
			departmentVBox.setVisible(true);
			departmentVBox.setManaged(true);
		}
		expansionPanelTitleLabel.setText(expansionPanelTitle.toUpperCase());
		// Releasing the mouse on the title panel toggles the department list, and consuming the
		// event stops it from reaching parent nodes.
		expansionGridPane.setOnMouseReleased(event -> {
			setExpandAction();
			event.consume();

		});
		// deptVBox starts hidden here, and setExpandAction at the end of the constructor shows it.
		deptVBox.setVisible(false);
		deptVBox.setManaged(false);
		processByOrgTitleLabel.setText(mainTitle.toUpperCase());
		totalTitleLabel.setText(proccessingTitle);
		inDueDateTitleLabel.setText(inDueDateTitle);
		outOfDateTitleLabel.setText(outOfDateTitle);
		// Both pickers are null during construction, so this call always runs here.
		if(nssFromDatePicker == null && nssToDatePicker == null) initDatePickerAndFilterButton();
		initParam();
		initDefautData(fromLocalDate,toLocalDate);
		setExpandAction();
		getChildren().add(statisticBodyVBox);
	}

	/**
	 * Hides the date row and loads the first data, passing -1 as both bounds to both requests.
	 */
	public void initDefautData(LocalDate fromLocalDate, LocalDate toLocalDate) {
		dateHBox.setVisible(false);
		dateHBox.setManaged(false);

		long fromDateLong = DateUtils.convertLongLocalDate(fromLocalDate);
		long toDateLong = DateUtils.convertLongLocalDate(toLocalDate) - 1;

		fromDateLong = -1;
		toDateLong = -1;
		initDutyOrganization(fromDateLong, toDateLong);
		initStatisticDepartment(fromDateLong, toDateLong);
	}
	
	/**
	 * Puts the two date pickers into their containers: the from picker defaults to one month
	 * before today and the to picker to today. Typing is disabled, so dates are chosen only from
	 * the popup.
	 */
	public void initDatePickerAndFilterButton() {

		//from
		fromDateHBox.getChildren().clear();
		nssFromDatePicker = new NSSDatePicker(LocalDate.now().minusMonths(1));
		nssFromDatePicker.setDisableInput(true);
		nssFromDatePicker.showNSSDatePicker();
		// The showing property turns false when the popup closes, so each close of either calendar
		// reloads both requests for the selected range.
		nssFromDatePicker.getDatePicker().showingProperty().addListener(observable -> {
			if (!nssFromDatePicker.getDatePicker().showingProperty().get()) {
				onChangeAnyTimeTab();
			}
		});

		//to
		toDateHBox.getChildren().clear();
		nssToDatePicker = new NSSDatePicker(LocalDate.now());
		nssToDatePicker.setDisableInput(true);
		nssToDatePicker.showNSSDatePicker();
		nssToDatePicker.getDatePicker().showingProperty().addListener(observable -> {
			if (!nssToDatePicker.getDatePicker().showingProperty().get()) {
				onChangeAnyTimeTab();
			}
		});

		fromDateHBox.getChildren().add(nssFromDatePicker);
		toDateHBox.getChildren().add(nssToDatePicker);
	}

	
	/**
	 * Rebuilds the range from both pickers and reloads the totals and the department rows with it
	 * in epoch milliseconds.
	 */
	public void onChangeAnyTimeTab() {
		createFromToDate(nssFromDatePicker.getDatePickerValue(), nssToDatePicker.getDatePickerValue());
		initDutyOrganization(fromDate.getTime(), toDate.getTime()); 
		initStatisticDepartment(fromDate.getTime(), toDate.getTime());
	}

	/**
	 * The from bound becomes 00:00 of its day and the to bound 23:59 of its day, so a range of a
	 * single day covers that whole day up to its last minute. If parsing fails, the stack trace is
	 * printed and both fields keep their earlier values.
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
	 * Requests the organization totals. Index 0 of the account list is prefixed to the endpoint
	 * path, and indexes 1 to 3 are passed through unchanged. The labels update only when the
	 * returned list changes.
	 */
	public void initDutyOrganization(long fromDateLong, long toDateLong) {
		String requestUrl;
		switch (type) {
		case 1:
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-dashboard";
			statisticBodyVBox.getStyleClass().clear();
			statisticBodyVBox.getStyleClass().add("statisticbodyVBox-nvu");
			break;
		case 2: 
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/receipt-dashboard";
			statisticBodyVBox.getStyleClass().clear();
			statisticBodyVBox.getStyleClass().add("statisticbodyVBox-vbden");
			break;

		// Unlike cases 1 and 2, the default case leaves the existing style classes on the body
		// unchanged.
		default:
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-dashboard";
			break;
		}
		ObservableList<StatisticOrganizations> getDutyOrganization = dashboardHelps.getDutyOrganization(requestUrl, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromDateLong, toDateLong);
		getDutyOrganization.addListener((ListChangeListener.Change<? extends StatisticOrganizations> change) -> {
			if (getDutyOrganization == null || getDutyOrganization.get(0).getData() == null) {
				
			} else {
				StatisticOrganization organization = getDutyOrganization.get(0).getData();
				totalLabel.setText(String.valueOf(organization.getProcessing()));
				outOfDateLabel.setText(String.valueOf(organization.getOutOfDate()));
				inDueDateLabel.setText(String.valueOf(organization.getInDueDate()));

				// Handlers from an earlier load are removed first. Then a tile gets a handler only
				// when its count is above zero, so a tile showing 0 cannot be clicked.
				totalVBox.setOnMouseClicked(null);
				outOfDateVBox.setOnMouseClicked(null);
				inDueDateVBox.setOnMouseClicked(null);
				if (organization.getProcessing() > 0) {
					totalVBox.setOnMouseClicked(event -> {
						event.consume();
						// The first argument is "0" for the organization-wide view, and the
						// department handlers pass the department's org code in that place.
						InstructionBodyController.setParam(String.valueOf(0), String.valueOf(organization.getProcessing()), String.valueOf(organization.getProcessingCode()), 0, 0, -1, false, -1);
						cacheRequestData(type);
						// The flag is set to false before the view switches, so the switch to the
						// list view counts as a forward step rather than a return.
						DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
					});
				}
				if (organization.getOutOfDate() > 0) {
					outOfDateVBox.setOnMouseClicked(event -> {
						event.consume();
						InstructionBodyController.setParam(String.valueOf(0), String.valueOf(organization.getOutOfDate()), String.valueOf(organization.getOutOfDateCode()), 0, 0, -1, false, -1);
						cacheRequestData(type);
						DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
					});
				}
				if (organization.getInDueDate() > 0) {
					inDueDateVBox.setOnMouseClicked(event -> {
						event.consume();
						InstructionBodyController.setParam(String.valueOf(0), String.valueOf(organization.getInDueDate()), String.valueOf(organization.getInDueDateCode()), 0, 0, -1, false, -1);
						cacheRequestData(type);
						DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
					});
				}
			}

		});
	}

	/**
	 * Requests the department counts with the same endpoint selection as initDutyOrganization but
	 * using the org-dashboard paths. Both trailing arguments are -1.
	 */
	public void initStatisticDepartment(long fromDateLong, long toDateLong) {
		String requestUrl;
		 
		switch (type) {
		case 1:
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-org-dashboard";
			break;
		case 2: 
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/receipt-org-dashboard";
			break;

		default:
			requestUrl = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-org-dashboard";
			break;
		} 
		ObservableList<StatisticDepartments> getStatisticDepartments = dashboardHelps.getStatisticDepartment( requestUrl, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), fromDateLong, toDateLong, -1, -1);

		// Only a response holding a non-null, non-empty list rebuilds the rows.
		getStatisticDepartments.addListener((ListChangeListener.Change<? extends StatisticDepartments> change) -> {
			if(getStatisticDepartments.get(0).getData() != null && getStatisticDepartments.get(0).getData().getList()!= null &&  !getStatisticDepartments.get(0).getData().getList().isEmpty())
			{
				ObservableList<StatisticDepartment> depts =  FXCollections.observableArrayList();
				depts.addAll(getStatisticDepartments.get(0).getData().getList());
				deptVBox.getStyleClass().add("deptVBox");
				// Old rows are removed before the new rows are added. An empty or null
				// result also removes the previous department rows.
				deptVBox.getChildren().clear();
				for(StatisticDepartment dept : depts)
				{
					// Each department gets a fresh row from dept_cell.fxml. The lambdas below
					// capture the loop's dept, so each row's handlers use that row's own counts
					// and codes.
					createGridPane();
					outOfDateText.setText(String.valueOf(dept.getOutOfDate()));
					totalText.setText(String.valueOf(dept.getProcessing()));
					inDueDateText.setText(String.valueOf(dept.getInDueDate()));
					deptName.setText(dept.getOrgName());
					
					// As with the totals, a count is clickable only when it is above zero. Here
					// the handlers are attached on mouse release to the number labels rather than
					// on click to a box.
					if (dept.getOutOfDate() > 0) {
						outOfDateText.setOnMouseReleased(event -> {
							event.consume();
							InstructionBodyController.setParam(String.valueOf(dept.getOrgCode()), String.valueOf(dept.getOutOfDate()), String.valueOf(dept.getOutOfDateCode()), 0, 0, -1, false, -1);
							cacheRequestData(type);
							DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
							HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
						});
					}
					if (dept.getProcessing() > 0) {
						totalText.setOnMouseReleased(event -> {
							event.consume();
							InstructionBodyController.setParam(String.valueOf(dept.getOrgCode()), String.valueOf(dept.getProcessing()), String.valueOf(dept.getProcessingCode()), 0, 0, -1, false, -1);
							cacheRequestData(type);
							DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
							HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
						});
					}
					if (dept.getInDueDate() > 0) {
						inDueDateText.setOnMouseReleased(event -> {
							event.consume();
							InstructionBodyController.setParam(String.valueOf(dept.getOrgCode()), String.valueOf(dept.getInDueDate()), String.valueOf(dept.getInDueDateCode()), 0, 0, -1, false, -1);
							cacheRequestData(type);
							DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
							HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
						});
					}
					
					containerGridPane.getStyleClass().add("itemcontentList");
					deptVBox.getChildren().add(containerGridPane);
				}
			} else {
				deptVBox.getChildren().clear();
			}
			
		});
	}

    /**
     * Loads the panel layout from dashboard_component.fxml, found next to this class. If loading
     * fails, the result is an empty VBox, and the id lookups in the constructor then return null.
     */
    public VBox getView() {
		VBox box;
		try {
			box = FXMLLoader.load(DashBoardHelpBase.class
					.getResource("dashboard_component.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}
		return box;
	}
    
    
    
    /**
     * Empty hook, called by the constructor after the titles and pickers are set and before the
     * first requests. Because it runs during the base constructor, an override runs before any
     * field initializers of a subclass.
     */
    public void initParam() {
    	
    }

    /**
     * If loading fails, the stack trace is printed and the row fields keep pointing at the
     * previous row.
     */
    public void createGridPane() {
		try {
			containerGridPane = FXMLLoader.load(DashBoardHelpBase.class.getResource("dept_cell.fxml"));
			deptName = (Label) containerGridPane.lookup("#deptName");
			totalTitleText = (Label) containerGridPane.lookup("#totalTitleText");
			totalText = (Label) containerGridPane.lookup("#totalText");
			inDueDateTitleText = (Label) containerGridPane.lookup("#inDueDateTitleText");
			inDueDateText = (Label) containerGridPane.lookup("#inDueDateText");
			outOfDateTitleText = (Label) containerGridPane.lookup("#outOfDateTitleText");
			outOfDateText = (Label) containerGridPane.lookup("#outOfDateText");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Stores the state the instruction list reads after navigation: the dashboard flags, the type
	 * and time bounds of -1, whatever the picker range is.
	 */
	public void cacheRequestData(int type) {
		ServiceCache.setKeyValue("isCheckDashboard", Boolean.TRUE.toString());
		ServiceCache.setKeyValue("isDashboard", Boolean.TRUE.toString());
		ServiceCache.setKeyValue("dashboard_list_type", String.valueOf(type));
		ServiceCache.setKeyValue("statistic_fromTime", "-1");
		ServiceCache.setKeyValue("statistic_toTime", "-1");
        switch (type) {
			case 1:
				ServiceCache.setKeyValue("request_url_endpoint", "/sh-portlet/service-hub/ecms-paging-dashboard");
				break;
			case 2:
				ServiceCache.setKeyValue("request_url_endpoint", "/sh-portlet/service-hub/receipts-paging-dashboard");
				break;
			// For any other type, no endpoint key is written, so whatever value ServiceCache
			// already holds stays in place.
			default:
				break;
		}
	}


	/**
	 * Each call flips isExpand and swaps the panel's style class between "box-collapPanel" and
	 * "box-expanPanel". It also shows or hides the department rows and adds or removes them from
	 * layout, so a collapsed list takes no space.
	 */
	public void setExpandAction() {
		if (isExpand == true) {
			isExpand = false;
			expansionGridPane.getStyleClass().clear();
			expansionGridPane.getStyleClass().add("box-collapPanel");
			
			deptVBox.setVisible(false);
			deptVBox.setManaged(false);
		} else {
			isExpand = true;
			expansionGridPane.getStyleClass().clear();
			expansionGridPane.getStyleClass().add("box-expanPanel");
			
			deptVBox.setVisible(true);
			deptVBox.setManaged(true);
		}
	}
	
}
