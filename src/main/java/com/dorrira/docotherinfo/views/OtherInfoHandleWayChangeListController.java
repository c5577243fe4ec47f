/*
 * Drives the screen that lists handle-way change log entries for the first OtherInfor held by
 * OtherInfoCell. Each time the view starts showing and an internet check succeeds, it reads the
 * screen the user came from out of ServiceCache. For task-detail and task-list origins it builds a
 * floating action button. It then fills the list and reveals the button only when that origin's
 * transition list allows it. A separate showing listener sets the app bar back icon to return to
 * the recorded origin, so checkViewString is state shared by the two handlers.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.otherinfor.model.HandleWayChangeLog;
import com.dorrira.otherinfor.model.OtherInfor;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.tasklist.views.TaskCellController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;

public class OtherInfoHandleWayChangeListController {

	private static final Logger LOGGER = Logger.getLogger(OtherInfoHandleWayChangeListController.class.getName());

	private String checkViewString;// checking's back navigation: from where?

	private ResourceBundle otherInfoBundle;
	private FloatingActionButton fabHandleWayChange = null;

	/**
	 * Loads the list FXML directly; on an I/O error it logs and returns an empty View instead of
	 * throwing.
	 */
	@Deprecated
	public View getView() {
		View handleWayChangeLogList;
		try {
			handleWayChangeLogList = (View) FXMLLoader.load(OtherInfoHandleWayChangeListController.class.getResource("handlewaychangeloglist.fxml"));
		} catch (IOException e) {
			LOGGER.log(Level.FINE, "Not found file handlewaychangeloglist.fxml");
			e.printStackTrace();
			handleWayChangeLogList = new View();
		}
		return handleWayChangeLogList;
	}
	
	@FXML
	private View handleWayChangeLogView;

	@FXML
	private CharmListView<HandleWayChangeLog, String> handleWayChangeLogListView;

	public void initialize() {
		otherInfoBundle = ResourceBundle.getBundle("com.dorrira.docotherinfo.views.otherinfo", DocumentManager.VI_LOCALE);
		
		TransitionUtils.setTransitionView(handleWayChangeLogView);

		handleWayChangeLogView.setOnShowing(event -> {
     		// All of the work below needs a connection; without one, checkViewString keeps its
     		// earlier value, which is null on the first showing.
     		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
    			if (internet) {
    				// get checking's back navigation: from where?
    				checkViewString = ServiceCache.getValue("temp_view");

    				// initFab must run before checkShowFab, because checkShowFab calls show on the
    				// button that initFab creates.
    				initFab();

    				initData();	
    				
    				/* Check and show fab for 'Detail Task' */
    				if ("detailtask".equals(checkViewString)) {
    					checkShowFab(TaskDetailController.obsListWorkflowTransition);
    				} else if ("tasklist".equals(checkViewString)) {
    					/* Check and show fab for 'Task list' */
    					checkShowFab(TaskCellController.workflowTransitionList);
    				}
				}
			});
		});

		// The back handler reads checkViewString when it is clicked, not when it is installed, so
		// it follows the latest origin recorded by the showing handler.
		handleWayChangeLogView.showingProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue) {
				// Define AppBar nav icon event
				AppBar appBar = MobileApplication.getInstance().getAppBar();
				appBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					// Reset count selected 
					if (DocumentManager.COUNTSELECTED_TASK > 0) {
						// The task selection counter is cleared before going back, and only when
						// it is positive.
						DocumentManager.COUNTSELECTED_TASK = 0;
					}
					HelpSwitchView.prepareEventGoToNext(checkViewString);
				}));
				// Set appbar title
				appBar.setTitleText(otherInfoBundle.getString("handleWayChangeLogList"));
			}
		});
	}

	private void initData() {
		// Only the first entry of the shared list is used; a null entry leaves the current items
		// and cell factory in place.
		OtherInfor otherInfor = OtherInfoCell.otherInforList.get(0);

		// An empty log replaces the list's items with an empty list.
		if (otherInfor != null) {
			handleWayChangeLogListView
					.setItems(FXCollections.observableArrayList(otherInfor.getHandleWayChangeLog()));

			handleWayChangeLogListView.setCellFactory(param -> new OtherInfoHandleWayChangeCellController(otherInfoBundle));
		}

	}
	
	private void initFab() {
		/* Fab for 'Detail Task' and 'Task list' */
		if ("detailtask".equals(checkViewString) || "tasklist".equals(checkViewString)) {
			// A new FAB is built on each showing from the task detail or task list screen; other
			// entry points get none here.
			fabHandleWayChange = new FloatingActionButton(MaterialDesignIcon.CHANGE_HISTORY.text,
					(e) -> HelpSwitchView.prepareEventGoToNext("changehandleway"));
			fabHandleWayChange.getStyleClass().add("fab-handle");
			fabHandleWayChange.setText(otherInfoBundle.getString("handleWayChangeLog"));
			fabHandleWayChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
			fabHandleWayChange.hide();
			// Each new button replaces the onHidden handler, so hiding the view hides only the
			// most recently built button.
			handleWayChangeLogView.setOnHidden(event -> fabHandleWayChange.hide());
		}
	}

	/**
	 * Check show/hide fab based on transition list.
	 * 
	 * @param workflowTransitionList the transitions to check for a change-handle-way type
	 */
	private void checkShowFab(List<WorkflowTransition> workflowTransitionList) {
		// Shows the button as soon as any transition has type 8 and stops looking; with an empty
		// list or no match, the button stays hidden as initFab left it.
		for (WorkflowTransition workflowTransition : workflowTransitionList) {
			if (workflowTransition.getType() == 8) {
				fabHandleWayChange.show();
				break;
			}
		}
	}
}
