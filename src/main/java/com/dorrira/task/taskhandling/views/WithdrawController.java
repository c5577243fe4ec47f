/*
 * Drives a screen where the user picks tasks from a list, filters them by a search text and
 * withdraws the chosen ones. When the view is shown and connectivity is confirmed,
 * initWithdrawData reads the ids from ServiceCache and asks WithdrawTasks for a list. A one-shot
 * change listener later copies that list into the list view. Selections live in mapProcess, keyed
 * by job id, which is shared with the cell controllers and the select-all check box;
 * reinitListView reapplies it to the items after each search. forward sends mapProcess through
 * TaskHandlings and shows a success or error alert depending on the first result code.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.WithdrawTask;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.task.model.taskhandling.WithdrawTasks;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;

public class WithdrawController {
	
	@FXML CharmListView<WithdrawTask, String> receiverListView;
	
	@FXML
	private View withdrawView;
	
	@FXML
	private TextFieldVni searchTextField;
	
	@FXML
	private VBox withdrawVBox;
		
	@FXML
    private AppBar nssAppBar;
	
	@FXML
    private CheckBox chooseAllCheckBox;
	
	/**
	 * Set by initWithdrawData from TaskNotificationId when IsNotificatinView is "true", otherwise
	 * from task_id; an empty cached string gives 0.
	 */
	private long taskId;
	
	private long workflowTransitionId;
	
	/**
	 * Created near the end of initialize; the showing listener only touches it when the view
	 * becomes visible, which happens after initialize has run.
	 */
	FloatingActionButton fabWithdraw = null;
	
	ResourceBundle taskHandlingBundle;
	
	Alert alertInfo = new Alert(AlertType.INFORMATION);
	
	private TaskHandlings taskHanglings = new TaskHandlings();
	
	private WithdrawTasks withdrawTasks = new WithdrawTasks();
	
	private String nameForm;
	
	LoadDataWaitController loadDataWaitController;
	
	/**
	 * Full unfiltered list that the search filters from; reinitListView swaps it for a new list
	 * holding the same task objects.
	 */
	ObservableList<WithdrawTask> withdrawTaskListFirst = FXCollections.observableArrayList();
	
	/**
	 * Items currently shown: either the filtered subset or the same object as
	 * withdrawTaskListFirst.
	 */
	ObservableList<WithdrawTask> withdrawTaskList = FXCollections.observableArrayList();
	
	/**
	 * Selected tasks keyed by getJobId, so selecting the same job twice keeps one entry; when it
	 * is empty, forward sends nothing.
	 */
	private Map<Long, WithdrawTask> mapProcess = new HashMap<>();
	
	private String partitionValue;
		
	/**
	 * @return View
	 */
	@Deprecated
	public View getView(){
		View content;
		try {
			// The static load gives no handle on the controller; an IOException falls back to an
			// empty View.
			content =(View) FXMLLoader.load(TaskHandlingListController.class.getResource("withdraw.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			content = new View();
		}
		return content;
		
	}
	/**
	 * Returns a loader that has not been loaded yet, so the caller must still call load.
	 */
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(TaskHandlingListController.class.getResource("withdraw.fxml"));
		return fxmlLoader;
	}
	
	public void initialize(){
		
		taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling"
				+ ".views.taskhandling", DocumentManager.VI_LOCALE);
		
		TransitionUtils.setTransitionView(withdrawView);	
		
		TextFieldDetector.Lookup(withdrawView).settingTextField(ModeTextField.LIGHT);

		// Clearing the search runs before the reload, and selections are dropped right after the
		// request is issued, before its data arrives.
		withdrawView.setOnShown(evt -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, state -> {
				if(state == true){
					resetView();
					initWithdrawData();
					mapProcess.clear();
				}
			});
		});	
		withdrawView.showingProperty().addListener((ob, ov, nv) -> {
			
			// Read on every showing change, including when the view hides.
			nameForm = ServiceCache.getValue("workflowTransition_name");
			if(nv == true){
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();	
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					// A positive counter means the screen was reached from a multi-selection, so
					// it is reset and navigation returns to the task list instead of the task
					// detail.
					if (DocumentManager.COUNTSELECTED_TASK > 0)
	        		{
	        			DocumentManager.COUNTSELECTED_TASK = 0;
	        			HelpSwitchView.prepareEventBack("tasklist");
	        		}
	        		else
	        		{
	        			HelpSwitchView.prepareEventBack("detailtask");
	        		}
				}));
		        nssAppBar.setTitleText(nameForm);
		        
		        // set name for withdraw button
				fabWithdraw.setText(nameForm);
			}
			System.out.println("com.dorrira:---------"+getClass().getName());
		});
		// set text for check box
		chooseAllCheckBox.setText(taskHandlingBundle.getString("chooseUserWithdraw"));
		searchTextField.setPromptText(taskHandlingBundle.getString("search-withdraw-user"));
		
		// Search UserName
		searchTextField.textProperty().addListener(
				(ob, ov, nv) -> {
			// Every text change rebuilds the shown list from the full list.
			reinitListView(nv);
		});
        
        fabWithdraw = new FloatingActionButton(MaterialDesignIcon.ASSIGNMENT_RETURN.text, e -> {
			// Ignores a rapid second tap so the withdraw request is not sent twice.
			if (!ComponentUtils.isDoubleClick()){
				forward();
			}			
		});
        
        fabWithdraw.getStyleClass().add("fab-handle");
		fabWithdraw.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabWithdraw.showOn(withdrawView);
        
        withdrawView.setOnHidden(evt -> {
        	fabWithdraw.hide();
        });
        
        chooseAllCheckBox.setOnAction((ActionEvent event) -> {
        	chooseAllReceiverCheckBoxAction();
        });
		
 }
	/**
	 * Loads the tasks that can be withdrawn
	 */
	private void initWithdrawData() {
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, state -> {
			if (state == true) 
			{
				// Created lazily on the first successful load and reused afterwards;
				// showProcessBar and hidenProcessBar depend on it existing.
				if(loadDataWaitController == null)
					loadDataWaitController = new LoadDataWaitController(withdrawView);
				
				if("true".equals(ServiceCache.getValue("IsNotificatinView")))
				{
					String taskNotificationIdStr  = ServiceCache.getValue("TaskNotificationId");
					// parseLong throws NumberFormatException for a non-numeric, non-empty value.
					taskId  = taskNotificationIdStr .isEmpty() ?0: Long.parseLong(taskNotificationIdStr);
				}
				else
				{
					String taskIdStr  = ServiceCache.getValue("task_id");
					taskId  = taskIdStr .isEmpty() ?0: Long.parseLong(taskIdStr);
				}
				
				String workflowTransitionIdStr = ServiceCache.getValue("workflowTransitionId");
				workflowTransitionId = workflowTransitionIdStr.isEmpty()? 0: Long.parseLong(workflowTransitionIdStr);
				
				partitionValue = ServiceCache.getValue("partitionValue");
				// The first account entry is the server prefix the service path is appended to;
				// entries 1 to 3 are passed through unchanged.
				withdrawTaskListFirst = withdrawTasks.getTaskWithdraw(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
						"01", "010010", taskId, workflowTransitionId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
				// The listener removes itself after its first change, so only that change is used;
				// if the list is still empty at that point, the list view is not filled and the
				// wait indicator stays up.
				listChangeListenerInitData = new ListChangeListener<WithdrawTask>() {@Override public void onChanged(Change<? extends WithdrawTask> c) {
						if(c.getList().isEmpty() == false){
							// The cast is needed because the Change exposes a wildcard-typed list;
							// afterwards both list fields refer to the same object.
							withdrawTaskList = (ObservableList<WithdrawTask>) c.getList();
							receiverListView.setItems(withdrawTaskList);
							loadDataWaitController.hidden();
						}
						withdrawTaskListFirst.removeListener(listChangeListenerInitData);
				}};
				withdrawTaskListFirst.addListener(listChangeListenerInitData);

				// set cell factory
				receiverListView.setCellFactory(c -> new WithdrawCellController(this));

			} 
		});
	}
	
	ListChangeListener<WithdrawTask> listChangeListenerInitData = null;
	
	private void forward()
	{
		// Without any selection, only a toast appears and no request is sent.
		if(mapProcess.isEmpty()){
			Toast toast = new Toast(taskHandlingBundle.getString("valNotReceiver"));
			toast.show();
		}else{
			showProcessBar();
			DocumentManager.isHandledInApp = true;
			fabWithdraw.hide();
			
			String resourcecodeIdStr = ServiceCache.getValue("resourceCodeId");
			// An empty cached value becomes 0, the same as the other ids.
			long resourceCodeId = resourcecodeIdStr.isEmpty()? 0: Long.parseLong(resourcecodeIdStr);
			
			ObservableList<Integer> result = taskHanglings.withdrawTask(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", 
					DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), 
					"01", "010012", taskId, workflowTransitionId,resourceCodeId, 
					this.mapProcess, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
			listChangeListenerResult = new ListChangeListener<Integer>() {@Override public void onChanged(Change<? extends Integer> c) {
				if(c.getList().isEmpty() == false){
					hidenProcessBar();
					// Code 0 in the first result slot takes the success path; any other value
					// shows the error alert.
					if(c.getList().get(0) == 0){
						alertInfo = new Alert(AlertType.INFORMATION);
						alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
						// Navigation is tied to the alert's showing property, so it runs once the
						// alert has closed rather than after this method returns.
						alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
							if (isShowing) {
								return;
							}
							if(DocumentManager.COUNTSELECTED_TASK != 0)
					    	{
					    		DocumentManager.COUNTSELECTED_TASK = 0;
					    		DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
					    	}
							HelpSwitchView.prepareEventGoToNext("tasklist");
						});
						// Resetting the flag makes the next initWithdrawData read task_id instead
						// of TaskNotificationId.
						ObservableListCache.obsListTaskList.clear();
						ServiceCache.setKeyValue("IsNotificatinView", false+"");
						resetView();
					}
					else{
						alertInfo = new Alert(AlertType.ERROR);
						alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
						// An InvalidationListener fires on both opening and closing, so the button
						// is shown again on each change.
						alertInfo.showingProperty().addListener(observable -> {
							fabWithdraw.show();
						});
						// Lets the app treat later events as not handled in-app, since the
						// withdrawal failed.
						DocumentManager.isHandledInApp =false;
					}
					// Deferred so the blocking showAndWait does not run inside the list change
					// callback.
					Platform.runLater(() -> {
						alertInfo.showAndWait();
					});					
				}
				result.removeListener(listChangeListenerResult);
			}};	
			result.addListener(listChangeListenerResult);
		}
	}
	
	ListChangeListener<Integer> listChangeListenerResult = null;
	
	public void reinitListView(String process)
	{
		// Case-insensitive substring match on getProcesser; searching "an" keeps "Lan" and "ANH".
		withdrawTaskList = FXCollections.observableArrayList();
		for(int i = 0; i < withdrawTaskListFirst.size(); i++){
			if (withdrawTaskListFirst.get(i).getProcesser().toLowerCase().contains(process.toLowerCase()) == true){
				withdrawTaskList.add(withdrawTaskListFirst.get(i));
			}
		}
		
		// checked tick when click search
		ObservableList<WithdrawTask> listTemp = FXCollections.observableArrayList();
		
		// Syncs each task's isSelect flag with mapProcess over the full list, so ticks survive a
		// search that hid them.
		for(int i = 0; i < withdrawTaskListFirst.size(); i++)
		{
			WithdrawTask user = withdrawTaskListFirst.get(i);
			WithdrawTask userInMap = mapProcess.get(user.getJobId());
			if(userInMap != null)
			{
				user.setIsSelect(true);
			}
			else
			{
				user.setIsSelect(false);
			}
			listTemp.add(user);
			
		}
		withdrawTaskListFirst = listTemp;
		
		// An empty search shows the full list rather than the filtered copy.
		if(process == null || process.isEmpty())
			withdrawTaskList = withdrawTaskListFirst;

		receiverListView.setItems(withdrawTaskList);
		// Reinstalled after replacing the items so cells are built for the new list.
		receiverListView.setCellFactory(c -> new WithdrawCellController(this));
	}

	public void chooseAllReceiverCheckBoxAction() {
		// Acts only on withdrawTaskList, so after a search only the matching tasks are added;
		// unchecking replaces the map, dropping hidden selections too.
		if(chooseAllCheckBox.isSelected()){			
			for(WithdrawTask withdräwTask : withdrawTaskList){
				withdräwTask.setIsSelect(true);
				mapProcess.put(withdräwTask.getJobId(), withdräwTask);
			}
		}
		else
		{
			mapProcess = new HashMap<>();
			for(WithdrawTask user : withdrawTaskList){
				user.setIsSelect(false);
			}
		}
		
		receiverListView.setItems(withdrawTaskList);
		receiverListView.setCellFactory(c -> new WithdrawCellController(this));
	}

	/**
	 * Returns the live map, which cells mutate directly; a reference kept from before an
	 * uncheck-all still points at the replaced map.
	 */
	public Map<Long, WithdrawTask> getMapProcess() { return mapProcess; }
	public void setMapProcess(Map<Long, WithdrawTask> mapProcess) { this.mapProcess = mapProcess; }
	public ObservableList<WithdrawTask> getWithdrawTaskListFirst() { return withdrawTaskListFirst; }
	public void setWithdrawTaskListFirst(ObservableList<WithdrawTask> withdrawTaskListFirst) { this.withdrawTaskListFirst = withdrawTaskListFirst; }
	
	/*
	 * uncheck check all
	 * 
	 */
	public void uncheckAllReceiver(){
		chooseAllCheckBox.setSelected(false);
	}
	
	public void checkAllReceiver(){
		// Ticks the box only when the selection count equals the full list size, for example 5 of
		// 5 tasks.
		if(withdrawTaskListFirst.size() == mapProcess.entrySet().size()){
			chooseAllCheckBox.setSelected(true);
		}
	}
	
	public void showProcessBar()
	{
		// Disabling the container blocks input while the request runs.
		loadDataWaitController.show();
		withdrawVBox.setDisable(true);
	}
	
	public void hidenProcessBar()
	{
		loadDataWaitController.hidden();
		withdrawVBox.setDisable(false);
	}
	
	public void resetView(){
		// Clearing a non-empty field fires the text listener, which reruns reinitListView with an
		// empty search.
		searchTextField.clear();
	}
	public CheckBox getChooseAllCheckBox() {
		return chooseAllCheckBox;
	}
	public void setChooseAllCheckBox(CheckBox chooseAllCheckBox) {
		this.chooseAllCheckBox = chooseAllCheckBox;
	}

}
