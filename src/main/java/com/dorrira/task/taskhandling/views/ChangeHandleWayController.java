/*
 * Drives a screen where the user picks a new handling manner for a task from a radio list loaded
 * from a remote service, enters a reason and submits the change. Each time the view is shown and
 * connectivity is confirmed, the reason is cleared and the rows are requested; a one-shot list
 * listener builds the radio entries once the asynchronous list fills. The floating button calls
 * forward, which checks for a selection, disables the view behind a wait indicator and sends the
 * change request. A second one-shot listener reads the integer result code and shows a success or
 * error alert. Task id, partition value, selected row and the wait controller are fields set while
 * loading and read on submit, so forward depends on initChangeHandleData having run first.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.ChangeHandleRow;
import com.dorrira.task.model.taskhandling.ChangeHandleRows;
import com.dorrira.task.model.taskhandling.TaskHandlings;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ChangeHandleWayController {

    private static final Logger LOGGER = Logger.getLogger(ChangeHandleWayController.class.getName());
    @FXML
    private View changeHandleView;
    @FXML
    private TextAreaVni reasonTextField;
    @FXML
    private AppBar nssAppBar;
    @FXML
    VBox handleMannerListVBox;
    @FXML
    private Label reasonTitleLabel, handleMannerTitleLabel;
    /**
     * Not injected from FXML; it is created in initialize, and the showing listener later sets its
     * text on every show.
     */
    FloatingActionButton fabChange;
    ResourceBundle taskHandlingBundle;
    /**
     * Read from the service cache on each load; an empty cached string gives 0.
     */
    private long taskId;
    private String partitionValue;
    private HBox changeHandleHbox;
    private RadioButton changeHandleRadioButton;
    /**
     * The row the user last tapped; null means nothing is chosen, and checkChangeHandle then
     * blocks submission.
     */
    private ChangeHandleRow changeHandleRow;

    LoadDataWaitController loadDataWaitController;

    Alert alertInfo = new Alert(AlertType.INFORMATION);
    private ChangeHandleRows changeHandleRows = new ChangeHandleRows();
    private TaskHandlings taskHandlings = new TaskHandlings();
    /**
     * Kept in fields so each anonymous listener can remove itself by reference after its first
     * change.
     */
    ListChangeListener<ChangeHandleRow> listChangeListenerInitData = null;
    ListChangeListener<Integer> listChangeListenerResult = null;

    /**
     * Reassigned to the list returned by each request, so listeners must be attached to the
     * returned list rather than to the one created here.
     */
    ObservableList<ChangeHandleRow> observableListGluonConnect = FXCollections.observableArrayList();

    /**
     * Shared by every radio button built for the list, so selecting one deselects the others.
     */
    ToggleGroup toggleGroup = new ToggleGroup();

    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(ChangeHandleWayController.class.getResource("changehandleway.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Not found file changehandleway.fxml");
            view = new View();
        }
        return view;
    }

    public void initialize() {
        taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(changeHandleView);
        initCustomIOS();
        // Every show re-checks connectivity; with no connection the previous reason and list stay
        // as they were.
        changeHandleView.setOnShown((event) -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
                if (internet) {
                    resetView();
                    initChangeHandleData();
                }
            });
        });
        changeHandleView.showingProperty().addListener((ov, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // A positive selection count means the user came from a multi-select list, so
                    // the count is reset and back goes to "tasklist"; otherwise back returns to
                    // "detailtask".
                    if (DocumentManager.COUNTSELECTED_TASK > 0) {
                        DocumentManager.COUNTSELECTED_TASK = 0;
                        HelpSwitchView.prepareEventBack("tasklist");
                    } else {
                        HelpSwitchView.prepareEventBack("detailtask");
                    }
                }));
                nssAppBar.setTitleText(taskHandlingBundle.getString("changehandleway"));
                fabChange.setText(taskHandlingBundle.getString("changehandleway"));
            }
            System.out.println("com.dorrira:---------" + getClass().getName());
        });

        reasonTitleLabel.setText(taskHandlingBundle.getString("reason"));
        handleMannerTitleLabel.setText(taskHandlingBundle.getString("handleManner"));
        fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, (ActionEvent event) -> {
            // Ignores rapid repeated taps so one request is sent per deliberate press.
            if (!ComponentUtils.isDoubleClick()) {
                forward();
            }
        });

        fabChange.getStyleClass().add("fab-handle");
        fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabChange.showOn(changeHandleView);
        changeHandleView.setOnHidden((event) -> {
            fabChange.hide();
        });
        // Consuming the release and hiding the keyboard lets a tap on empty space dismiss the soft
        // keyboard.
        changeHandleView.setOnMouseReleased((e) -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(handleMannerTitleLabel);
        });
    }

    private void initChangeHandleData() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                // Created once and reused on later loads, and also used by showProcessBar and
                // hidenProcessBar.
                if (loadDataWaitController == null) {
                    loadDataWaitController = new LoadDataWaitController(changeHandleView);
                }
                // Clearing the old rows and the selection keeps a choice from a previous task from
                // being submitted.
                observableListGluonConnect.clear();
                setChangeHandleRow(null);

                // Opened from a notification, the task id comes from "TaskNotificationId";
                // otherwise from "task_id". For example "42" becomes 42, "" becomes 0, and a
                // non-numeric value throws NumberFormatException.
                if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                    String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
                    taskId = taskNotificationId.isEmpty() ? 0 : Long.parseLong(taskNotificationId);
                } else {
                    String taskIdString = ServiceCache.getValue("task_id");
                    taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
                }
                partitionValue = ServiceCache.getValue("partitionValue");
                // The first account entry is used as a URL prefix with the service path appended;
                // the other entries and the partition value are passed through unchanged.
                observableListGluonConnect = changeHandleRows.requestChangeHandle(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020002", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);

                // Builds the radio list once the rows arrive, then detaches itself
                listChangeListenerInitData = new ListChangeListener<ChangeHandleRow>() {
                    @Override
                    public void onChanged(ListChangeListener.Change<? extends ChangeHandleRow> c) {
                        // A change that leaves the list empty builds nothing and leaves the wait
                        // indicator as it is, but the listener is still removed below.
                        if (!c.getList().isEmpty()) {
                            createListHandleWayVBox(handleMannerListVBox, c.getList(), toggleGroup);
                            loadDataWaitController.hidden();
                        }
                        observableListGluonConnect.removeListener(listChangeListenerInitData);
                    }
                };
                // Attached after the request call returns, so the list is expected to be filled
                // later, on a subsequent change.
                observableListGluonConnect.addListener(listChangeListenerInitData);
            }
        });
    }

    public void forward() {
        // The only check before sending is that a row is selected; an empty reason is accepted.
        if (!checkChangeHandle()) {
            Toast toast = new Toast(taskHandlingBundle.getString("valChangeHandle"));
            toast.show();
        } else {
            // Disabling the view and hiding the button prevents a second submission while the
            // request is pending.
            showProcessBar();
            fabChange.hide();
            String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
            // Same rule as the task id: an empty cached string becomes 0, for example "" gives 0
            // and "7" gives 7.
            long workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0 : Long.parseLong(workflowTransitionIdString);

            String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
            long resourceCodeId = resourceCodeIdString.isEmpty() ? 0 : Long.parseLong(resourceCodeIdString);
            // Reason and row id are read here, before the connectivity callback, so the request
            // uses the values present at the moment of the tap.
            String reasonTextFieldEdit = reasonTextField.getText();
            long processTypeId = getChangeHandleRow().getId();
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
                if (internet) {
                    ObservableList<Integer> result = taskHandlings.changeHandleWay(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010014", taskId,
                            workflowTransitionId, resourceCodeId, reasonTextFieldEdit, processTypeId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3), partitionValue);
                    listChangeListenerResult = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(ListChangeListener.Change<? extends Integer> c) {
                            if (!c.getList().isEmpty()) {
                                hidenProcessBar();
                                // A result code of 0 means the change succeeded
                                if (c.getList().get(0) == 0) {
                                    // A new alert is made for each result, so listeners from an
                                    // earlier submission are not attached to it.
                                    alertInfo = new Alert(AlertType.INFORMATION);
                                    alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
                                    // Clearing the flag makes the next load read the task id from
                                    // "task_id" instead of the notification id.
                                    ServiceCache.setKeyValue("IsNotificatinView", "false");
                                    // Runs once the alert has closed, which sends the user on to
                                    // "detailtask" after a success.
                                    alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                        if (isShowing) {
                                            return;
                                        }
                                        // After a multi-select flow, the count is reset and the
                                        // first activity id is set to -1 before moving on.
                                        if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                            DocumentManager.COUNTSELECTED_TASK = 0;
                                            DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                        }
                                        HelpSwitchView.prepareEventGoToNext("detailtask");
                                    });
                                } else {
                                    alertInfo = new Alert(AlertType.ERROR);
                                    alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
                                    // Fires when the alert's showing state changes and re-shows
                                    // the button so the user can try again.
                                    alertInfo.showingProperty().addListener((observable) -> {
                                        fabChange.show();
                                    });
                                }
                                // Deferred with runLater so the blocking showAndWait does not run
                                // inside the list-change notification.
                                javafx.application.Platform.runLater(() -> {
                                    alertInfo.showAndWait();
                                });
                            }
                            // Removed after the first change whether or not a result arrived, so
                            // later changes to this list are ignored.
                            result.removeListener(listChangeListenerResult);
                        }
                    };
                    result.addListener(listChangeListenerResult);
                }
            });
        }
    }

    /**
     * Clears the box first, so calling it again replaces the entries rather than appending to
     * them.
     */
    public void createListHandleWayVBox(VBox vBox, ObservableList<? extends ChangeHandleRow> observableList, ToggleGroup toggleGroup) {
        vBox.getChildren().clear();
        for (final ChangeHandleRow changeHandleRow : observableList) {
            createHandleWayVBox(vBox, changeHandleRow, toggleGroup);
        }
    }

    /**
     * createGridPane overwrites the shared HBox and radio fields on each call; the handlers
     * capture the row parameter, so each entry still selects its own row. Null rows are skipped,
     * and both the radio button and its surrounding HBox set the selection on release.
     */
    public void createHandleWayVBox(VBox vBox, ChangeHandleRow changeHandleRow, ToggleGroup toggleGroup) {
        if (changeHandleRow != null) {
            createGridPane();
            changeHandleRadioButton.setText(changeHandleRow.getName());
            changeHandleRadioButton.setToggleGroup(toggleGroup);
            changeHandleRadioButton.setOnMouseReleased((e) -> {
                e.consume();
                setChangeHandleRow(changeHandleRow);
            });
            changeHandleHbox.setOnMouseReleased(ev -> {
                ev.consume();
                setChangeHandleRow(changeHandleRow);
            });
            vBox.getChildren().add(changeHandleHbox);
        }
    }

    public void createGridPane() {
        try {
            // The cell layout is resolved relative to TaskHandlingListController's class, and the
            // radio button is found by its fx:id in the loaded HBox.
            changeHandleHbox = FXMLLoader.load(TaskHandlingListController.class.getResource("changehandlelistcell.fxml"));
            changeHandleRadioButton = (RadioButton) changeHandleHbox.lookup("#changeHandleRadioButton");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private boolean checkChangeHandle() {
        return getChangeHandleRow() != null;
    }

    /**
     * Pairs with hidenProcessBar: the view is disabled while the indicator shows and re-enabled
     * when the result arrives.
     */
    public void showProcessBar() {
        loadDataWaitController.show();
        changeHandleView.setDisable(true);
    }

    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        changeHandleView.setDisable(false);
    }

    public ChangeHandleRow getChangeHandleRow() {
        return changeHandleRow;
    }

    public void setChangeHandleRow(ChangeHandleRow changeHandleRow) {
        this.changeHandleRow = changeHandleRow;
    }

    public void resetView() {
        // Only the reason text is reset here; the list and the selection are cleared in
        // initChangeHandleData.
        reasonTextField.clear();
    }

    public void initCustomIOS() {
        // The text-area setup and input-control removal run only on iOS, while nofocusInputControl
        // below applies to the reason field on every platform.
        if (Platform.isIOS()) {
            TextAreaDetector.Lookup(changeHandleView).settingTextArea(ModeTextField.TEXT_AREA);

            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(reasonTextField);
    }
}
