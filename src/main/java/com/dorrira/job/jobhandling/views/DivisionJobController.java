/*
 * Drives the screen that sends a job on to its next step, reading events, receivers and steps from
 * static lists on JobDetailController. Each time the view shows, the event and receiver pickers
 * are rebuilt from those lists. The send button calls forward, which builds the step list, checks
 * connectivity and calls JobHelps.stnmtSignalJob, then waits on the returned observable list for a
 * status code. Hiding the view resets the note, steps, pickers and receiver button, so the next
 * showing starts fresh.
 */
package com.dorrira.job.jobhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.job.jobdetail.views.JobDetailController;
import com.dorrira.job.model.Event;
import com.dorrira.job.model.Receiver;
import com.dorrira.job.model.Step;
import com.dorrira.modeljob.model.JobHelps;
import com.dorrira.nsscomponent.model.ComboBoxData;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSComboBox;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * FXML controller whose fields are injected before initialize runs; picker state lives in the
 * buttons' text and id.
 */
public class DivisionJobController {

	private static final Logger LOGGER = Logger.getLogger(DivisionJobController.class.getName());
	@FXML
	private VBox boxVBox;
	/**
	 * Loaded in initialize and read later for the success and error alert titles.
	 */
	ResourceBundle divisionJobBundle;
	@FXML
	private View divisionJobView;

	@FXML
	private Button eventButton;

	/**
	 * Created in initialize rather than in FXML, and hidden whenever the view is hidden.
	 */
	FloatingActionButton fabSignal;

	@FXML
	private TextAreaVni noteContentTextArea;

	@FXML
	private Label noteTitleLabel;

	@FXML
	private VBox noteVBox;

	@FXML
	private AppBar nssAppBar;

	@FXML
	private Button receiverButton;

	@FXML
	private VBox receiverVBox;

	@FXML
	private HBox refreshNoteHBox;

	/***
	 * Listener chờ kết quả chuyển bước tiếp theo
	 */
	ListChangeListener<Integer> listChangeListenerResult = null;

	private NSSComboBox eventComboBox = new NSSComboBox();
	private NSSComboBox stepComboBox = new NSSComboBox();
	private NSSComboBox receiverComboBox = new NSSComboBox();

	/**
	 * Replaced with a new Alert for each result, so only the latest one is shown.
	 */
	Alert alertInfo = new Alert(AlertType.INFORMATION);
	/**
	 * Payload of Step objects sent by forward; cleared on hide and before each rebuild.
	 */
	private List<Step> jsonSteps = new ArrayList<>();

	/**
	 * On a load failure it logs at FINE and returns an empty View, so callers never get null.
	 */
	public View getView() {
		View view;
		try {
			view = FXMLLoader.load(DivisionJobController.class.getResource("divisionjob.fxml"));
		} catch (IOException ex) {
			LOGGER.log(Level.FINE, "Not found file divisionjob.fxml");
			view = new View();
		}
		return view;
	}

	@SuppressWarnings("unchecked")
	public void initialize() {
		divisionJobBundle = ResourceBundle.getBundle("com.dorrira.job.jobhandling.views.jobhandling",
				DocumentManager.VI_LOCALE);
		TransitionUtils.setTransitionView(divisionJobView);

		initCustomIOS();

		// Both picker buttons follow the container's width.
		eventButton.prefWidthProperty().bind(boxVBox.widthProperty());
		receiverButton.prefWidthProperty().bind(boxVBox.widthProperty());

		noteContentTextArea.setFocusTraversable(false);
		// Runs on every showing, so the pickers reflect the current JobDetailController lists each
		// time.
		divisionJobView.setOnShowing(event -> initData());
		divisionJobView.showingProperty().addListener((value, oldValue, newValue) -> {
			if (newValue) {
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				// The back arrow returns to the "detailtask" view.
				nssAppBar.setNavIcon(
						MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack("detailtask")));
				nssAppBar.setTitleText("Xử lý hồ sơ");
			}
		});

		fabSignal = new FloatingActionButton(MaterialDesignIcon.SEND.text, (e) -> forward());
		fabSignal.setText("Chuyển bước tiếp theo");
		fabSignal.getStyleClass().add("fab-handle");
		fabSignal.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabSignal.showOn(divisionJobView);
		// Undoes what initData and forward set up; receiverVBox is made visible again because
		// initData hides it only when there are no receivers.
		divisionJobView.setOnHidden(event -> {
			fabSignal.hide();
			jsonSteps.clear();
			noteContentTextArea.clear();
			// Closes any picker still open so it does not remain over the next view.
			setOnHideForNSSCombobox();
			// The id "receiverButton" is the marker forward checks to detect that no receiver has
			// been chosen.
			receiverButton.setText("Chọn");
			receiverButton.setId("receiverButton");
			ComponentUtils.setVisibility(receiverVBox, true);
		});
		refreshNoteHBox.setOnMouseReleased(event -> noteContentTextArea.clear());
	}

	/*******
	 * INIT Event of DIVISION HSO
	 *******/
	private void initData() {
		initComboboxEvent();
		// A null receiver list means this job has no receiver step, so the receiver section is
		// hidden and forward skips building steps.
		if (JobDetailController.listReceiver != null) {
			initComboboxReceiver();
		} else {
			ComponentUtils.setVisibility(receiverVBox, false);
		}
	}

	@SuppressWarnings("unchecked")
	public void initComboboxEvent() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		final List<Event> listEvent = JobDetailController.listEvent;
		for (int i = 0; i < listEvent.size(); i++) {
			values.add(new ComboBoxData(listEvent.get(i).getName(), listEvent.get(i).getValue()));
		}
		// The first event is preselected; its value, kept as the button id, is what forward sends
		// as the event.
		eventButton.setText(listEvent.get(0).getName());
		eventButton.setId(listEvent.get(0).getValue());
		eventComboBox.initComboBox(eventButton, values);
	}

	@SuppressWarnings("unchecked")
	private void initComboboxReceiver() {
		ObservableList<ComboBoxData> values = FXCollections.observableArrayList();
		final List<Receiver> listReceiver = JobDetailController.listReceiver;
		for (int i = 0; i < listReceiver.size(); i++) {
			// Each entry shows the full name and keeps the user id as its value.
			values.add(new ComboBoxData(listReceiver.get(i).getFullName(), listReceiver.get(i).getUserId()));
		}
		receiverComboBox.initComboBox(receiverButton, values);
	}

	public void forward() {
		String eventValue = eventButton.getId();
		// Either a chosen user id or the "receiverButton" marker.
		String receiverId = receiverButton.getId();
		if (JobDetailController.listReceiver != null) {
			if (receiverId.equals("receiverButton")) {
				new Toast("Vui lòng chọn nhân viên xử lý").show();
				return;
			}
			// One Step per entry in listSteps, all with the same receiverId. jsonSteps is emptied
			// before the steps are added and when the view is hidden.
			jsonSteps.clear();
			for (int i = 0; i < JobDetailController.listSteps.size(); i++) {
				jsonSteps.add(new Step(JobDetailController.listSteps.get(i).getStepId(), receiverId));
			}
		}

		// Object id and code come from the service cache, not from this view.
		String objectId = ServiceCache.getValue("STNMT_OBJECT_ID");
		String code = ServiceCache.getValue("STNMT_CODE");
		final JobHelps jobHelps = new JobHelps();
		// Nothing is sent and no feedback is given when there is no connection.
		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				/***
				 * Return value after done function in Helper
				 * "com.dorrira.modeljob.model.JobHelps.stnmtSignalJob"
				 ***/
				final ObservableList<Integer> result = jobHelps.stnmtSignalJob(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/signal-job",
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), objectId, code, eventValue,
						noteContentTextArea.getText(), jsonSteps);
				/***
				 * listen result back from Helper "com.dorrira.modeljob.model.JobHelps.stnmtSignalJob"
				 ****/
				listChangeListenerResult = new ListChangeListener<Integer>() {

					// Takes the first element of the result list as the status: 1 means success,
					// any other value means error.
					@Override
					public void onChanged(Change<? extends Integer> c) {
						if (!c.getList().isEmpty()) {
							// Open pickers are closed before an alert appears over them.
							setOnHideForNSSCombobox();
							if (c.getList().get(0) == 1) {
								alertInfo = new Alert(AlertType.INFORMATION);
								alertInfo.setTitleText(divisionJobBundle.getString("messageSuccess"));
								// Navigation to the task list follows the alert's closing rather
								// than a button.
								alertInfo.showingProperty().addListener((e, wasShowing, isShowing) -> {
									if (!isShowing) {
										HelpSwitchView.prepareEventGoToNext("tasklist");
									}
								});
								// Empties the cached job list once a forward succeeds.
								ObservableListCache.obsListJobISOList.clear();
							} else {
								alertInfo = new Alert(AlertType.ERROR);
								alertInfo.setTitleText(divisionJobBundle.getString("messageError"));
								// The listener fires on any change of the showing state, so the
								// send button reappears whether the alert opens or closes.
								alertInfo.showingProperty().addListener(e -> fabSignal.show());
							}
							// showAndWait must run on the JavaFX application thread, so it is
							// queued there whatever thread changed the list.
							javafx.application.Platform.runLater(() -> alertInfo.showAndWait());
						}
						// The listener removes itself after the first change, even one that leaves
						// the list empty, so each result is handled once.
						result.removeListener(listChangeListenerResult);
					}
				};
				result.addListener(listChangeListenerResult);
			}
		});
	}

	public List<Step> getJsonSteps() {
		return jsonSteps;
	}

	/**
	 * Replaces the list object itself; forward and the hide handler then clear and fill the
	 * replacement.
	 */
	public void setJsonSteps(List<Step> jsonSteps) {
		this.jsonSteps = jsonSteps;
	}

	/**
	 * Action when on back preview - change view
	 */
	public void setOnHideForNSSCombobox() {
		eventComboBox.hiddenCombobox();
		receiverComboBox.hiddenCombobox();
		stepComboBox.hiddenCombobox();
	}

	/***
	 * Custom View IOS
	 **/

	public void initCustomIOS() {
		// Only on iOS is the note area set to text-area mode and input controls removed; the
		// no-focus call below runs on every platform.
		if (Platform.isIOS()) {
			TextAreaDetector detector = TextAreaDetector.Lookup(noteVBox);
			detector.settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();

		}
		ComponentCustomIOS.nofocusInputControl(noteContentTextArea);
	}
}
