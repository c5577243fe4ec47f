package com.dorrira.task.taskhandling.views.vote;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.display.views.DisplayController_UBND;
import com.dorrira.display.views.DisplayView_UBND;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelvoting.convert.VotingUtils;
import com.dorrira.modelvoting.model.VotingHelp;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ToastUtil;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Controller of the vote action view.
 */
public class VoteActionController {

	/** Constants represent the classify type of an attach file */
	private static final int PROPOSALFORM_NUMBER = 11; // Field file type
														// proposal form

	private static final int DOCDRAFFORM_NUMBER = 10; // Field file type doc
														// draft form
	private static final int OPINIONFORM_NUMBER = 9; // Field file type opinion
														// form

	/** The voteView that this class controls */
	@FXML
	public View actionVoteView;
	/** The tabpane with the tabs */
	@FXML
	public TabPane taskTabPane;

	/** The content pane of tab opinionFormTab */
	@FXML
	public Tab opinionFormTab;
	/** The content pane of tab docDrafFormTab */
	@FXML
	public Tab docDrafFormTab;
	/** The content pane of tab proposalFormTab */
	@FXML
	public Tab proposalFormTab;
	/** The content pane of tab otherInforTab */
	@FXML
	public Tab otherInforTab;

	/** The content pane of otherInforVBox */
	@FXML
	public VBox otherInforVBox;

	@FXML
	public AppBar nssAppBar;
	/** The variable result vote by icon */
	@FXML
	private VBox voteVBox;

	private String nameForm;

	/** The variable result vote. */
	@FXML
	private RadioButton agreeRadioButton, noAgreeRadioButton, anotherIdeaRadioButton;

	/** The content for resostring vote of otherInforTab */
	@FXML
	private TextAreaVni contentFeedbackTextArea;

	/** The attach file list view */
	@FXML
	private CharmListView<AttachFile, String> attachFileListView;

	/** The fab forward. */
	FloatingActionButton fabForward;

	private ToggleGroup group = new ToggleGroup();

	Alert alertInfo = new Alert(AlertType.INFORMATION);

	/** The observable list attach file of otherInforTab tab */
	private ObservableList<AttachFile> observableListAttachFileOtherInforTab = FXCollections.observableArrayList();

	/** The loadDataWaitController */
	private LoadDataWaitController loadDataWaitController;

	private VotingHelp votingHelp = new VotingHelp();

	private String taskIdString;

	ListChangeListener<Integer> listChangeListenerResultVote = null;

	ResourceBundle taskHandlingBundle;

	/**
	 * The bundle is loaded first because the toast and dialogs read their texts from it. The radio
	 * buttons join one toggle group before any resetView, so selecting agree clears the other two.
	 */
	public void initialize() {
		initResourceBundle();
		initialComponent();
		initialOnShowing();
		initShowingProperty();
		initialOnShown();
		initialEvent();
		initialOnHidden();
	}

	private void initResourceBundle() {
		taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
				DocumentManager.VI_LOCALE);
	}

	public void initialComponent() {
		TransitionUtils.setTransitionView(actionVoteView);
		agreeRadioButton.setToggleGroup(group);
		noAgreeRadioButton.setToggleGroup(group);
		anotherIdeaRadioButton.setToggleGroup(group);
	}

	/**
	 * Initial events
	 */
	public void initialEvent() {

	}

	public void initialOnShowing() {
		// Attachments are loaded while the view is showing, before onShown builds the other-info
		// tab from the list they fill.
		actionVoteView.setOnShowing(event -> {
			resetView();
			initAttachfiles();
		});

	}

	private void initShowingProperty() {
		actionVoteView.showingProperty().addListener((obs, oldV, newV) -> {
			if (newV) {
				ComponentUtils.setVisibleAppBar();
				nameForm = ServiceCache.getValue("workflowTransition_name");
				nssAppBar.clear();
				nssAppBar.setTitleText(nameForm);
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
					// A positive count sends back to the task list and clears the count; zero or
					// less goes back to the task detail.
					if (DocumentManager.COUNTSELECTED_TASK > 0) {
						DocumentManager.COUNTSELECTED_TASK = 0;
						HelpSwitchView.prepareEventBack("tasklist");
					} else {
						HelpSwitchView.prepareEventBack("detailtask");
					}
				}));
				// A new fab is created each time the view shows; the onHidden handler hides
				// whichever one is current.
				initFabForward(nameForm);
			}
		});
	}

	public void initialOnShown() {
		actionVoteView.setOnShown(event -> {
			// Get content of otherInforTab
			setContentOtherInforTab();
		});
	}

	public void initialOnHidden() {
		// Called when this voteView is no longer showing.
		actionVoteView.setOnHidden(event -> {
			fabForward.hide();
			// Also reset on hide, so a view shown again never keeps an old vote or feedback text.
			resetView();
		});
	}

	/**
	 * This method sets content of opinionFormTab tab
	 * 
	 * @param opinionFormTabAttachFile
	 *            : the file shown in the opinionFormTab tab
	 */
	public void setContentOpinionFormTab(AttachFile opinionFormTabAttachFile) {
		FXMLLoader fxmlLoader = new DisplayView_UBND().getFXMLLoader();
		try {
			// Gets View
			View viewHandle = fxmlLoader.load();
			// Gets Controller
			DisplayController_UBND opinionFormTabDisplayController = fxmlLoader.getController();
			// Config view
			opinionFormTabDisplayController.configScreen(1, opinionFormTabAttachFile.getUrl(), opinionFormTabAttachFile.getFileEntryId());
			// Initialize all component to show view
			opinionFormTabDisplayController.initialize();
			// hidden signbutton listview
			hiddenSignButton(opinionFormTabDisplayController.getSignButton());
			opinionFormTabDisplayController.disiableSignatureImageView();
			// add view to content pane of opinionFormTab tab
			opinionFormTab.setContent(viewHandle);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method sets content of docDrafFormTab tab
	 * 
	 * @param docDraffFormTabAttachFile
	 *            : the file shown in the docDrafFormTab tab
	 */
	public void setContentDocDrafFormTab(AttachFile docDraffFormTabAttachFile) {
		FXMLLoader fxmlLoader = new DisplayView_UBND().getFXMLLoader();
		try {
			// Gets View
			View viewHandle = fxmlLoader.load();
			// Gets Controller
			DisplayController_UBND docDrafFormTabDisplayController = fxmlLoader.getController();
			// Config view
			docDrafFormTabDisplayController.configScreen(1, docDraffFormTabAttachFile.getUrl(), docDraffFormTabAttachFile.getFileEntryId());
			// hidden signbutton listview
			hiddenSignButton(docDrafFormTabDisplayController.getSignButton());
			docDrafFormTabDisplayController.disiableSignatureImageView();
			// add view to content pane of docDrafFormTab tab
			docDrafFormTab.setContent(viewHandle);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method sets content of proposalFormTab tab
	 * 
	 * @param proposalFormTabAttachFile: the file shown in the proposalFormTab tab
	 */
	public void setContentProposalFormTab(AttachFile proposalFormTabAttachFile) {
		FXMLLoader fxmlLoader = new DisplayView_UBND().getFXMLLoader();
		try {
			// Gets View
			View viewHandle = fxmlLoader.load();
			// Gets Controller
			DisplayController_UBND proposalFormTabDisplayController = fxmlLoader.getController();
			// Config view
			proposalFormTabDisplayController.configScreen(1, proposalFormTabAttachFile.getUrl(), proposalFormTabAttachFile.getFileEntryId());
			// hidden signbutton listview
			hiddenSignButton(proposalFormTabDisplayController.getSignButton());
			proposalFormTabDisplayController.disiableSignatureImageView();
			// add view to content pane of proposalFormTab tab
			proposalFormTab.setContent(viewHandle);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method sets content of otherInforTab tab
	 */
	public void setContentOtherInforTab() {
		DocDetailHelpController.viewFiles(observableListAttachFileOtherInforTab, attachFileListView, null,
				otherInforVBox);
	}

	/**
	 * This method creates the forward fab
	 * 
	 * @param nameForm
	 */
	private void initFabForward(String nameForm) {
		// fabForward
		fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
			// A repeated tap is dropped so one press does not send the vote twice.
			if (!ComponentUtils.isDoubleClick()) {
				forward();
			}
		});
		fabForward.setText(nameForm);
		fabForward.getStyleClass().add("fab-handle");
		fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);

		// the menu to show the fab in the scene
		fabForward.showOn(actionVoteView);
	}

	/**
	 * This method check error
	 * 
	 * @return true if no error, otherwise: false
	 */
	private boolean checkError() {
		boolean isDone = true;
		// Only emptiness is checked, so text made only of spaces passes.
		if (contentFeedbackTextArea.getText().isEmpty()) {
			ToastUtil.showMessage(taskHandlingBundle.getString("voteContent"));
			isDone = false;
		}

		return isDone;
	}

	/**
	 * {@code forward} Called when event of button fabForward, method do have
	 * action agree, no agree or another
	 */
	public void forward() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if ((boolean) internet) {
				// Checkerror conditions before processing vote action
				if (checkError()) {
					// Show the progress loading
					showProcessBar();
					// Set before the request is sent; only the error branch sets it back to false.
					DocumentManager.isHandledInApp = true;
					// Hidden while the request runs so it cannot be sent again; it comes back only
					// when the error dialog shows.
					fabForward.hide();
					// Cached job ids are joined with commas, e.g. ["12", "34"] gives "12,34". With
					// no cached ids, a single task id is used: "TaskNotificationId" when
					// "IsNotificatinView" is "true", otherwise "task_id".
					List<String> listJobIds = ServiceCache.getValueList("listJobId");
					String jobIds = "";
					if (!listJobIds.isEmpty()) {
						for (String model : listJobIds) {
							if (!jobIds.isEmpty()) {
								jobIds = jobIds + "," + model;
							} else {
								jobIds = model;
							}
						}
						// Condition vote by notificationView
					} else {
						if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
							taskIdString = ServiceCache.getValue("TaskNotificationId");
						} else {
							taskIdString = ServiceCache.getValue("task_id");
						}
						jobIds = taskIdString;
					}
					// Long.parseLong throws NumberFormatException on a missing or non-numeric
					// cached value, and nothing in this handler catches it.
					long workflowTransitionId = Long.parseLong(ServiceCache.getValue("workflowTransitionId"));
					long resourceCodeId = Long.parseLong(ServiceCache.getValue("resourceCodeId"));
					long fileConsultId = Long.parseLong(ServiceCache.getValue("objectId"));
					long voteId = 0;

					// do have the task action of agree, no agree or another
					// idea
					final ObservableList<Integer> observableListGluonConnect = votingHelp.voteTask(
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
							"02", "020602", jobIds, workflowTransitionId, resourceCodeId, fileConsultId, voteId,
							getVoteType(), contentFeedbackTextArea.getText(), true,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					// Add change listener to observable list
					listChangeListenerResultVote = new ListChangeListener<Integer>() {
						// Handles only the first change: the listener removes itself at the end
						// even when that change left the list empty, so a later result on this
						// list would not be seen.
						@Override
						public void onChanged(ListChangeListener.Change<? extends Integer> c) {

							// Check list is empty or not
							if (!c.getList().isEmpty()) {
								hidenProcessBar();
								// The first element is the outcome code; 0 counts as success and
								// any other value leads to the error dialog.
								int code = c.getList().get(0);
								if (code == 0) {
									alertInfo = new Alert(AlertType.INFORMATION);
									alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
									// Runs once the success dialog has closed, and then moves
									// to the task list.
									alertInfo.showingProperty().addListener((o, wasShowing, isShowing) -> {
										if (isShowing) {
											return;
										}
										if (DocumentManager.COUNTSELECTED_TASK != 0) {
											DocumentManager.COUNTSELECTED_TASK = 0;
											DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
										}
										// Handle event when show dialog as
										// success
										HelpSwitchView.prepareEventGoToNext("tasklist");
									});
									// Clear list cache and reload component
									// display
									ObservableListCache.obsListTaskList.clear();
									// Cleared after a successful vote so the next single-task vote
									// takes its id from "task_id" instead of the notification id.
									ServiceCache.setKeyValue("IsNotificatinView", "false");
									resetView();
									DrawerManager.reLoadNavigationSync();
								} else {
									alertInfo = new Alert(AlertType.ERROR);
									alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
									alertInfo.showingProperty().addListener(o -> {
										fabForward.show();
									});
									DocumentManager.isHandledInApp = false;
								}
								// The dialog is queued on the JavaFX application thread and shown
								// after this change callback returns.
								Platform.runLater(() -> {
									alertInfo.showAndWait();
								});
							}
							// Remove change listener
							observableListGluonConnect.removeListener(listChangeListenerResultVote);
						}
					};
					observableListGluonConnect.addListener(listChangeListenerResultVote);
				}
			}
		});

	}

	/**
	 * This method returns the selected vote type
	 */
	private int getVoteType() {
		// 1 is agree, 2 is no agree, and anything else, including no selection, gives 3.
		return agreeRadioButton.isSelected() ? 1 : (noAgreeRadioButton.isSelected() ? 2 : 3);
	}

	/**
	 * This method hidden progress bar
	 */
	public void hidenProcessBar() {
		if (loadDataWaitController != null) {
			loadDataWaitController.hidden();
			setDisable(true);
		}
	}

	/**
	 * This method show progress bar
	 */
	public void showProcessBar() {
		// The first call creates the wait controller for this view; later calls reuse it and show
		// it again.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(actionVoteView);
		} else {
			loadDataWaitController.show();
		}
		setDisable(true);
	}

	/**
	 * This method configurate disable
	 * 
	 * @param disable
	 */
	private void setDisable(boolean disable) {
		taskTabPane.setVisible(disable);
		voteVBox.setVisible(disable);
	}

	/**
	 * This method configurate content views
	 */
	public void resetView() {
		taskTabPane.getSelectionModel().select(opinionFormTab);
		// Agree is the default vote after every reset.
		agreeRadioButton.selectedProperty().set(true);
		contentFeedbackTextArea.clear();
	}

	/**
	 * This method initalize the attach file
	 */
	private void initAttachfiles() {
		String attachFiles = ServiceCache.getValue("attachFiles");
		try {
			JSONArray arrayAttachFile = new JSONArray(attachFiles);
			// Cleared only after the JSON parses, so an unreadable string leaves the previous list
			// in place.
			observableListAttachFileOtherInforTab.clear();
			for (int i = 0; i < arrayAttachFile.length(); i++) {
				JSONObject object = arrayAttachFile.getJSONObject(i);
				AttachFile attachFile = VotingUtils.convertToAttachFile(object.toString());
				int classify = attachFile.getClassify();
				// Files classified 9, 10 and 11 each fill their own tab; if two files share a
				// class, the later one replaces the earlier tab content. Every other file goes to
				// the other-info list.
				if (OPINIONFORM_NUMBER == classify) {
					// set content of tab
					setContentOpinionFormTab(attachFile);
				} else if (DOCDRAFFORM_NUMBER == classify) {
					setContentDocDrafFormTab(attachFile);
				} else if (PROPOSALFORM_NUMBER == classify) {
					setContentProposalFormTab(attachFile);
				} else {
					observableListAttachFileOtherInforTab.add(attachFile);
				}
			}
		} catch (Exception e) {
			// Any failure stops the loop; tabs and list entries set before it stay as they are.
			e.printStackTrace();
		}
	}

	/**
	 * This method hides the sign button of a displayed view
	 * 
	 * @param signButton: the sign button to hide
	 */
	private void hiddenSignButton(Button signButton) {
		signButton.setVisible(false);
		signButton.setManaged(false);
	}

}
