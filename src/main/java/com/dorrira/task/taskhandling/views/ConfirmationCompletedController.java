/*
 * Drives a screen where the user confirms a task as completed by picking a completion date and
 * entering report text, then submitting both for the cached task. initialize wires the view's show
 * and hide events, the app bar, a floating send button and a date picker. forward runs when that
 * button is pressed: after an internet check it compares the chosen time with a cached publish
 * time and calls confirmationCompleted. The outcome is watched through a listener on the returned
 * observable list, whose first element selects either a success alert that navigates away when
 * closed or an error alert that brings the button back. ServiceCache supplies the shared values:
 * task id, publish time and the navigation view ids.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.ConfirmationCompleteds;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSDatePicker;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

public class ConfirmationCompletedController {

	@FXML
	private View confirmationCompletedView;

	@FXML
	private AppBar nssAppBar;

	@FXML
	private AnchorPane dateCompletedAnchorPane;

	@FXML
	private Label contentLabel;

	@FXML
	private TextAreaVni contentTextArea;

	@FXML
	private VBox confirmationCompletedVBox;

	/**
	 * Midnight of the picked day, parsed in the JVM default time zone; set by createDateCompleted
	 * and read by getLocalDate, so it must be set before getLocalDate runs.
	 */
	private Date dateCompleted;

	private NSSDatePicker dateCompletedDatePicker;

	private LoadDataWaitController loadDataWaitController;

	FloatingActionButton fabChange;

	ResourceBundle dutyBundle;

	Alert alertInfo = new Alert(AlertType.INFORMATION);

	/**
	 * List returned by the submit call; the listener below inspects its first element.
	 */
	ObservableList<Integer> result;

	private ConfirmationCompleteds confirmationCompleteds = new ConfirmationCompleteds();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Loads the FXML directly; on an IOException it prints the trace and returns an empty View
	 * instead of throwing.
	 */
	@Deprecated
	public View getView() {
		View view;
		try {
			view = (View) FXMLLoader.load(ConfirmationCompletedController.class.getResource("confirmationcompleted.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	public void initialize() {

		dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);

		TransitionUtils.setTransitionView(confirmationCompletedView);

		initCustomIOS();

		loadDataWaitController = new LoadDataWaitController(confirmationCompletedView);
		loadDataWaitController.hidden();

		// Each time the view is shown, the form is reset only if the internet check reports a
		// connection.
		confirmationCompletedView.setOnShown(event -> {
			ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
				if (internet) {
					// Load data task
					resetView();
				}
			});
		});

		confirmationCompletedView.showingProperty().addListener((observableView, oldValueView, newValueView) -> {
			if (newValueView) {
				// Hiên thị AppBar
				ComponentUtils.setVisibleAppBar();
				nssAppBar.clear();
				// Back navigation goes to whatever view id is cached when the view becomes
				// visible, not when initialize ran.
				String viewId = ServiceCache.getValue("DutyWorkflowTransitionViewId");
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack(viewId)));
				nssAppBar.setTitleText(dutyBundle.getString("confirmationcompleted"));
			}
			System.out.println("com.dorrira:---------" + getClass().getName());
		});

		contentLabel.setText(dutyBundle.getString("content"));

		fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, e -> forward());
		fabChange.setText(dutyBundle.getString("confirmation"));
		fabChange.getStyleClass().add("fab-handle");
		fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
		fabChange.showOn(confirmationCompletedView);

		confirmationCompletedView.setOnHidden(e -> fabChange.hide());

		// Releasing the mouse anywhere on the view hides the on-screen keyboard; the event is
		// consumed first.
		confirmationCompletedView.setOnMouseReleased(e -> {
			e.consume();
			ComponentUtils.hiddenKeyboard(confirmationCompletedView);
		});

		// The anchor pane is emptied so that only this picker, starting at today, is shown.
		dateCompletedAnchorPane.getChildren().clear();
		dateCompletedDatePicker = new NSSDatePicker(LocalDate.now());
		dateCompletedDatePicker.setDisableInput(true);
		dateCompletedDatePicker.showNSSDatePicker();

		// The send button is hidden while the date popup is open and shown again when it closes,
		// so it cannot be pressed mid-selection.
		dateCompletedDatePicker.getDatePicker().setOnShowing(e -> {
			fabChange.hide();
		});
		dateCompletedDatePicker.getDatePicker().showingProperty().addListener(observable -> {
			if (!dateCompletedDatePicker.getDatePicker().showingProperty().get()) fabChange.show();
		});

		dateCompletedAnchorPane.getChildren().add(dateCompletedDatePicker);
	}

	/**
	 * Appends " 00:00" to the ISO date so it matches dateFormat; for example 2020-05-03 becomes
	 * "2020-05-03 00:00". A parse failure is only printed and leaves the previous value.
	 */
	private void createDateCompleted(LocalDate dateCompleted) {
		try { this.dateCompleted = dateFormat.parse(dateCompleted.toString() + " 00:00"); } catch (ParseException e) { e.printStackTrace(); }
	}

	/**
	 * Returns epoch milliseconds for the report time: for today's date the current hour and minute
	 * are added to midnight, and for any other date midnight is used as is.
	 */
	public long getLocalDate() {
		long l;
		if (dateCompletedDatePicker.getDatePickerValue().getDayOfMonth() == LocalDate.now().getDayOfMonth() &&
				dateCompletedDatePicker.getDatePickerValue().getMonthValue() == LocalDate.now().getMonthValue() &&
				dateCompletedDatePicker.getDatePickerValue().getYear() == LocalDate.now().getYear()) {
			LocalTime localTime = LocalTime.now();
			int hr = localTime.getHour();
			int min = localTime.getMinute();

			// Example: at 14:30 this adds 14*3600000 + 30*60000 = 52,200,000 ms to midnight.
			// Seconds are ignored.
			l = dateCompleted.getTime() + (hr * 3600000) + (min * 60000);
		} else l = dateCompleted.getTime();

		return l;
	}

	public void forward() {

		ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
			if (internet) {
				// Lấy thời gian công bố
				String publishTimeString = ServiceCache.getValue("DutyPublishTime");
				// An empty cached publish time counts as 0, so any positive report time passes the
				// check below.
				long publishTime = publishTimeString.isEmpty() ? 0 : Long.parseLong(publishTimeString);

				// Must come before getLocalDate, which reads the dateCompleted field set here.
				createDateCompleted(dateCompletedDatePicker.getDatePickerValue());

				// Submits only when the report time is strictly after the publish time; an equal
				// or earlier time shows a toast instead.
				if (publishTime < getLocalDate()) {
					showProcessBar();
					fabChange.hide();
					// Lấy nội dung báo cáo
					String content = contentTextArea.getText();
					// Lấy ID của công việc
					String taskIdString = ServiceCache.getValue("task_id");
					// An empty cached task id becomes 0 instead of failing in parseLong.
					long taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
					// Load data từ server
					result = confirmationCompleteds.confirmationCompleted(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", // firmBaseUrl
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), // userScreenName,
							DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), // password
							"02", "020404", taskId, getLocalDate(), content, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
					// add listener kiểm tra giá trị trả về
					listChangeListenerResult = new ListChangeListener<Integer>() {
						@Override
						public void onChanged(Change<? extends Integer> c) {
							// The progress bar is cleared only once the list holds a value; an
							// empty notification leaves it showing.
							if (!c.getList().isEmpty()) {
								hidenProcessBar();
								// A first element of 0 means success; any other value takes the
								// error branch.
								if (c.getList().get(0) == 0) {
									alertInfo = new Alert(AlertType.INFORMATION);
									alertInfo.setTitleText(dutyBundle.getString("messagesuccess"));
									// Runs once the alert has closed and moves to the view cached
									// under DutyBackViewId.
									alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
										// The listener fires on both show and close; returning
										// while it is showing means navigation happens only after
										// the alert closes.
										if (isShowing) {
											return;
										}
										String viewId = ServiceCache.getValue("DutyBackViewId");
										HelpSwitchView.prepareEventGoToNext(viewId);
									});
									// clear list và lấy dữ liệu mới
									ObservableListCache.obsListDutyCommandList.clear();
									// Clears the cached duty command list and reloads the
									// navigation drawer so the change is picked up.
									DrawerManager.reLoadNavigationSyncDuty();
								} else {
									alertInfo = new Alert(AlertType.ERROR);
									alertInfo.setTitleText(dutyBundle.getString("messageerror"));
									// The button is shown again on any change to the error alert's
									// showing state, so the user can retry.
									alertInfo.showingProperty().addListener(observable -> fabChange.show());
								}
								// Hiện popup thông báo khi đã load dữ liệu hoàn thành
								Platform.runLater(() -> {
									// showAndWait is queued on the FX application thread rather
									// than called directly inside the list change callback.
									alertInfo.showAndWait();
								});
							}
							// The listener removes itself after its first notification, whether or
							// not the list was empty then.
							result.removeListener(listChangeListenerResult);
						}
					};
					result.addListener(listChangeListenerResult);
				} else new Toast(dutyBundle.getString("reporttimelesspublishtime")).show();
			}
		});
	}

	/**
	 * Besides showing the wait overlay, disables the form VBox so no input is taken while the
	 * request runs.
	 */
	public void showProcessBar() {
		loadDataWaitController.show();
		confirmationCompletedVBox.setDisable(true);
	}

	public void hidenProcessBar() {
		loadDataWaitController.hidden();
		confirmationCompletedVBox.setDisable(false);
	}

	/**
	 * The date reset is deferred with runLater; the text clear and the tab flag update happen at
	 * once.
	 */
	public void resetView() {
		contentTextArea.clear();
		Platform.runLater(() -> {
			dateCompletedDatePicker.setDateLocal(LocalDate.now());
		});
		ServiceCache.setKeyValue("SELECT_DEFAULT_TAB_DETAIL", "false");
	}

	/**
	 * The text area detector and input-control removal apply only on iOS, while
	 * nofocusInputControl runs on every platform.
	 */
	public void initCustomIOS() {
		if (com.gluonhq.charm.down.Platform.isIOS()) {
			TextAreaDetector.Lookup(confirmationCompletedView).settingTextArea(ModeTextField.TEXT_AREA);
			ComponentCustomIOS.removeInputControl();
		}
		ComponentCustomIOS.nofocusInputControl(contentTextArea);
	}

	/**
	 * Kept in a field so the anonymous listener can pass itself to removeListener.
	 */
	ListChangeListener<Integer> listChangeListenerResult = null;
}
