/*
 * Fills a statistics screen for instruction documents over a date range. initOrganizationStatistic
 * requests overall totals and writes the processing, in-due-date and out-of-date counts into three
 * labels. initBranchesStatistic requests per-department counts and adds one branch_cell.fxml grid
 * per department to branchVBox. Both read their results in a change listener that removes itself
 * after the first change. A click on a count stores the query through setParam, sets
 * "isCheckDashboard" to false in ServiceCache and switches to the "statisticinstructionlist" view.
 * createBranch depends on createGridPane rebinding the branch* fields to a freshly loaded grid
 * before it fills them.
 */
package com.dorrira.documentmanager.statistics.views.statisticinstruction;

import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.model.StatisticDepartment;
import com.dorrira.dashboard.model.StatisticDepartments;
import com.dorrira.dashboard.repository.DashboardHelps;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

/**
 * Content: handle GUI of statistic instruction document
 */
public class InstructionBodyController {

    /**
     * Both init methods set this to "statisticlistdoc". Callers can read or replace it through the
     * accessors below.
     */
    private String viewListName;
    @FXML
    private Label totalTitleLabel;
    
    @FXML
    private Label inDueDateTitleLabel;
    
    @FXML
    private Label outOfDateTitleLabel;
    
    @FXML
    private Label processByBranchTitleLabel;
    
    @FXML
    private Label processByOrgTitleLabel;

    @FXML
    Label totalLabel,inDueDateLabel,outOfDateLabel;

    @FXML
    private VBox totalVBox, inDueDateVBox, outOfDateVBox, branchVBox;
    
    private GridPane containerGridPane;
    
    private Label branchNameLabel;

    private VBox branchTotalVBox,branchProcessOnTimeVBox,branchProcessLateVBox;
    
    private Label branchTotalLabel,branchProcessOnTimeLabel,branchProcessLateLabel;


    /**
     * Use for API
     */
    private DashboardHelps dashboardHelps = new DashboardHelps();

    /**
     * Kept in a field so the listener can refer to itself and unregister from inside its own
     * onChanged.
     */
    ListChangeListener<StatisticBriefs> listChangeListenerStatisticBriefs = null;

    private ListChangeListener<StatisticDepartments> listChangeListenerStatisticDepartments = null;

    /**
     * This method is used to fill data for label of table is on and out of day
     * First call API to get data, and then fill data for each label Each label
     * will event when user click, the GUI will move to other page
     * @param fromDate
     * @param toDate
     */
    public void initOrganizationStatistic(LocalDate fromDate, LocalDate toDate) {

    	// Init parameter
    	initParam();

        this.viewListName = "statisticlistdoc";
		final long from = DateUtils.convertLongLocalDate(fromDate);
		// Subtracting 1 keeps the upper bound just below the value that toDate converts to. The
		// same from/to pair is captured by the click handlers below, so each handler stores
		// exactly the range that was queried.
		final long to = (DateUtils.convertLongLocalDate(toDate) - 1);

        // Element 0 of the account list is used as a URL prefix for the dashboard path. Elements 1
        // to 3 are passed through unchanged.
        final ObservableList<StatisticBriefs> getStatisticBriefs = dashboardHelps.getStatisticBriefs(
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-dashboard",
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
                 from,
                 to
                );
        // Results are handled when the returned list changes, not read directly. Only element 0 of
        // the changed list is used.
        this.listChangeListenerStatisticBriefs = new ListChangeListener<StatisticBriefs>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends StatisticBriefs> c) {
                // get(0) assumes the changed list holds at least one element. If the data is null,
                // the labels keep their old text and no handlers are attached.
                if (c.getList() != null && c.getList().get(0).getData() != null) {
                    StatisticBrief statisticBrief = c.getList().get(0).getData();
                    //Set data for label
                    totalLabel.setText(String.valueOf(statisticBrief.getProcessing()));
                    inDueDateLabel.setText(String.valueOf(statisticBrief.getInDueDate()));
                    outOfDateLabel.setText(String.valueOf(statisticBrief.getOutOfDate()));
                    // Add event on label
                    totalLabel.setOnMouseReleased(event -> {
                        event.consume();
						setParam(String.valueOf(0), String.valueOf(statisticBrief.getProcessing()),
								String.valueOf(statisticBrief.getProcessingCode()),
								from, to, -1, false, -1);
						ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
                    });
                    inDueDateLabel.setOnMouseReleased(event -> {
                        event.consume();
						setParam(String.valueOf(0), String.valueOf(statisticBrief.getInDueDate()),
								String.valueOf(statisticBrief.getInDueDateCode()), from, to, -1, false, -1);
						ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
                    });
                    outOfDateLabel.setOnMouseReleased(event -> {
                        event.consume();
						setParam(String.valueOf(0), String.valueOf(statisticBrief.getOutOfDate()),
								String.valueOf(statisticBrief.getOutOfDateCode()), from, to, -1, false, -1);
						ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
						HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
                    });
                }
                // After this runs, later changes to the same list are ignored. Every init call
                // registers a fresh listener on the newly returned list.
                getStatisticBriefs.removeListener(listChangeListenerStatisticBriefs);
            }
        };
        getStatisticBriefs.addListener(this.listChangeListenerStatisticBriefs);
    }

    /**
     * Call API to get data for database and add to GUI
     */

    public void initBranchesStatistic(LocalDate fromDate, LocalDate toDate){
    	
    	// Init parameter
    	initParam();
    	
        this.viewListName = "statisticlistdoc";

        // Clearing first means a repeated call replaces the branch rows instead of appending a
        // second set.
        this.branchVBox.getChildren().clear();
        final ObservableList<StatisticDepartments> getStatisticDepartments = dashboardHelps.getStatisticDepartment(
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/ecm-org-dashboard",
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                 DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),

                 DateUtils.convertLongLocalDate(fromDate),
                 DateUtils.convertLongLocalDate(toDate) - 1,
                 -1,
                 -1
                 );

        this.listChangeListenerStatisticDepartments = new ListChangeListener<StatisticDepartments>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends StatisticDepartments> c) {
                // Each department in the returned list gets its own grid. A null or empty list
                // adds nothing, but the indicator is still hidden below.
                if (c.getList() != null && c.getList().get(0).getData() != null) {
                    List<StatisticDepartment> branches = c.getList().get(0).getData().getList();
                    if(branches != null && !branches.isEmpty()) {
                        for (StatisticDepartment branch : branches){
                            createBranch(branch,branchVBox,fromDate,toDate);
                        }
                    }
                    // The indicator is hidden here only when data arrived. Otherwise the timer
                    // started right after registration turns it off after the 10000 delay.
                    InstructionMonthController.LOADDATAWAITCONTROLLER.hidden();
                }
                getStatisticDepartments.removeListener(listChangeListenerStatisticDepartments);
            }
        }; // then add label on GUI
        // The listener is registered before the timer is started, and both run independently of
        // each other.
        getStatisticDepartments.addListener(this.listChangeListenerStatisticDepartments);
        // Hide the progress indicator after a timeout
		ComponentUtils.turnOffProgressIndicatorAfter(10000, InstructionMonthController.LOADDATAWAITCONTROLLER);
    }
    
    
    /**
     * Init parameter
     */
    private void initParam() {
    	
    }
    
	/**
	 * Create a grid pane
	 */
	public void createGridPane() {

		// Load fxml
		try {
			// Each call loads a new grid and repoints every branch* field to nodes inside it. The
			// ids totalVBox and totalLabel are looked up in this grid only, not in the @FXML
			// fields that share those names.
			containerGridPane = FXMLLoader.load(InstructionBodyController.class.getResource("branch_cell.fxml"));
			// Init view value
	        branchNameLabel = (Label) containerGridPane.lookup("#branchNameLabel");
	        branchTotalVBox = (VBox) containerGridPane.lookup("#totalVBox");
	        branchTotalLabel = (Label) containerGridPane.lookup("#totalLabel");
	        branchProcessOnTimeVBox = (VBox) containerGridPane.lookup("#processOnTimeVBox");
	        branchProcessOnTimeLabel = (Label) containerGridPane.lookup("#processOnTimeLabel");
	        branchProcessLateVBox = (VBox) containerGridPane.lookup("#processLateVBox");
	        branchProcessLateLabel = (Label) containerGridPane.lookup("#processLateLabel");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /** create a branch
     *
     * @param statisticDepartment
     */
    public void createBranch(StatisticDepartment statisticDepartment, VBox branchVboxContainer, LocalDate fromDate, LocalDate toDate) {
    	// Create grid pane
    	createGridPane();
    	
		// The range is recomputed here in the same way as in the init methods, so branch clicks
		// store the same from/to values as the organization totals.
		final long from = DateUtils.convertLongLocalDate(fromDate);
		final long to = (DateUtils.convertLongLocalDate(toDate) - 1);
		
        // These fields point at the grid loaded just above, and the next createBranch call rebinds
        // them. The handlers below capture only the parameter and from/to, so each grid keeps its
        // own department after the fields move on.
        branchNameLabel.setText(statisticDepartment.getOrgName());
        branchTotalLabel.setText(String.valueOf(statisticDepartment.getProcessing()));
        branchProcessOnTimeLabel.setText(String.valueOf(statisticDepartment.getInDueDate()));
        branchProcessLateLabel.setText(String.valueOf(statisticDepartment.getOutOfDate()));

        // Add event on label
        branchTotalVBox.setOnMouseReleased(event -> {
            event.consume();
            
            // Unlike the organization labels, a branch cell navigates only for a positive count; a
            // zero cell consumes the click and does nothing. The department's org code is stored
            // in place of "0", so the next query is limited to that department.
            if(statisticDepartment.getProcessing() > 0) {
				setParam(String.valueOf(statisticDepartment.getOrgCode()),
						String.valueOf(statisticDepartment.getProcessing()),
						String.valueOf(statisticDepartment.getProcessingCode()),
						from, to, -1, false, -1);
				ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
				HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
            }
            
        });
        
        branchProcessOnTimeVBox.setOnMouseReleased(event -> {
            event.consume();
            
            // The same rule applies to the in-due-date count: its value and code are stored only
            // when it is above zero.
            if(statisticDepartment.getInDueDate() > 0) {
				setParam(String.valueOf(statisticDepartment.getOrgCode()),
						String.valueOf(statisticDepartment.getInDueDate()),
						String.valueOf(statisticDepartment.getInDueDateCode()),
						from, to, -1, false, -1);
				ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
				HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
            }

        });
        branchProcessLateVBox.setOnMouseReleased(event -> {
            event.consume();
            
            // The same rule applies to the out-of-date count.
            if(statisticDepartment.getOutOfDate() > 0) {
				setParam(String.valueOf(statisticDepartment.getOrgCode()),
						String.valueOf(statisticDepartment.getOutOfDate()),
						String.valueOf(statisticDepartment.getOutOfDateCode()),
						from, to, -1, false, -1);
				ServiceCache.setKeyValue("isCheckDashboard", Boolean.FALSE.toString());
				HelpSwitchView.prepareEventGoToNext("statisticinstructionlist");
            }
            
        });
        // The grid is appended, so departments appear in the order the response lists them.
        branchVboxContainer.getChildren().add(containerGridPane);
    }

	public String getViewListName() {
		return viewListName;
	}

	public void setViewListName(String viewListName) {
		this.viewListName = viewListName;
	}

    /**
     * This method is used to save param to the service cache for next view
     * @param departmentId
     * @param countFlag
     * @param statisticFlag
     * @param timeStartFlag
     * @param timeEndFlag
     * @param typeIdFlag
     * @param adminFlag
     * @param bookIdFlag
     */
	public static void setParam(String departmentId, String countFlag, String statisticFlag, long timeStartFlag, long timeEndFlag, long typeIdFlag, boolean adminFlag, long bookIdFlag) {
        // Every value is stored as a string. For example, adminFlag false becomes "false" and an
        // id of -1 becomes "-1"; a later setParam call overwrites all eight keys.
        ServiceCache.setKeyValue("statistic_departmentId", departmentId);
        ServiceCache.setKeyValue("statistic_count", countFlag);
        ServiceCache.setKeyValue("statistic_code", statisticFlag);
        ServiceCache.setKeyValue("statistic_fromTime", String.valueOf(timeStartFlag));
        ServiceCache.setKeyValue("statistic_toTime", String.valueOf(timeEndFlag));
        ServiceCache.setKeyValue("statistic_docTypeId", String.valueOf(typeIdFlag));
        ServiceCache.setKeyValue("statistic_command", String.valueOf(adminFlag));
        ServiceCache.setKeyValue("statistic_docBookId", String.valueOf(bookIdFlag));

        // The same endpoint path is written on every call, whatever the arguments are.
        ServiceCache.setKeyValue("request_url_endpoint", "/sh-portlet/service-hub/ecms-paging-dashboard");
	}
}
