/*
 * Builds the whole dashboard as the graphic of a list cell. The constructor loads
 * dashboard_cell.fxml and appends a fixed sequence of widgets, each given its titles from the
 * resource bundle and the current date or year. As a result, every cell instance builds its own
 * full copy. updateItem then shows that prebuilt VBox for any non-empty item and clears it
 * otherwise; the item string itself is never displayed.
 */
package com.dorrira.dashboard.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.widget.ItemDashboardPieChart;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

public class DashboardCellController extends CharmListCell<String>{
	protected VBox dashboardVBox;
	public DashboardCellController(ResourceBundle dashboardBundle) {
		dashboardVBox = getView();
		initVBox(dashboardBundle);
		// Clears any text so the cell shows only its graphic.
		setText(null);
	}
	/**
	 * Each getString throws MissingResourceException if the bundle lacks the key, which aborts
	 * cell construction.
	 */
	public void initVBox(ResourceBundle dashboardBundle){
		String title=dashboardBundle.getString("missionassigned");
		String processingTitle=dashboardBundle.getString("processing");
		String inDueTitle=dashboardBundle.getString("in_due");
		String outOfDateTitle=dashboardBundle.getString("out_of_date");
		String expansionPanelTitle=dashboardBundle.getString("task_assign_to_dept");	
		// Both boxes share processingTitle, inDueTitle and outOfDateTitle; before the second box,
		// only title and expansionPanelTitle are reassigned, and that box also differs by type 2
		// and an empty first argument.
		DashBoardHelpBase box = new DashBoardHelpBase("tdtt", 
				1, LocalDate.now(), LocalDate.now(), title, processingTitle, outOfDateTitle, 
				inDueTitle, expansionPanelTitle);
		dashboardVBox.getChildren().add(box);
		title=dashboardBundle.getString("doc_from");
		expansionPanelTitle=dashboardBundle.getString("dept_processing_state");
		box = new DashBoardHelpBase("", 
				2, LocalDate.now(), LocalDate.now(), title, processingTitle, outOfDateTitle, 
				inDueTitle, expansionPanelTitle);
		dashboardVBox.getChildren().add(box);
        dashboardVBox.getChildren().add(new ItemDashboardTwo(DashboardController.TYPE_ISO, LocalDate.now().getYear(),new StringBuilder().append(dashboardBundle.getString("situationprocessing"))
				.append(" ").toString()));
        dashboardVBox.getChildren().add(new DashboardReflectVBox(DashboardController.TYPE_HOTLINE, LocalDate.now().getYear(),
                dashboardBundle.getString("resultsreflect") + " "));
        dashboardVBox.getChildren().add(new DashboardVerticalBarChart(250.0));
        // This title is a literal string rather than a bundle key, so it does not change with the
        // locale.
        dashboardVBox.getChildren().add(new DashBoardHelpBase3("Vi phạm hành chính"));
        ItemDashboardPieChart itemDashboardPieChart = new ItemDashboardPieChart("/sh-portlet/service-hub/evaluate-dashboard"
				,dashboardBundle.getString("resultsreflect"),
				LocalDate.now().getYear(),
				dashboardBundle.getString("evaluatedashboard"),
				dashboardBundle.getString("satisfied"),
				dashboardBundle.getString("reflectinglateprofile"),
				dashboardBundle.getString("evaluatereflect"));
        dashboardVBox.getChildren().add(itemDashboardPieChart);
        // The second pie chart passes empty strings for its last two labels.
        itemDashboardPieChart = new ItemDashboardPieChart("/sh-portlet/service-hub/evaluate-total-officals-dashboard"
				,dashboardBundle.getString("evaluatetotalofficals")
				,LocalDate.now().getYear()
				,dashboardBundle.getString("evaluatetotalofficalsdashboard")
				,dashboardBundle.getString("satisfied")
				,""
				,"");
        dashboardVBox.getChildren().add(itemDashboardPieChart);
		dashboardVBox.getChildren().add(new DashboardUrbanManagement(dashboardBundle));
	}
	public VBox getView(){
		VBox box;
		try {
			box = FXMLLoader.load(DashboardCellController.class.getResource(
					"dashboard_cell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}
		
		return box;
	}
	@Override
	public void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		// Empty or reused cells get a null graphic, so a recycled cell does not keep showing the
		// dashboard.
		if (item != null && !empty) {
			setGraphic(dashboardVBox);
		}else{
			setGraphic(null);
		}
	}
}
