/*
 * Controller for a screen that composes a reminder about a task and sends it to selected execution
 * units by SMS and/or email. When the view opens it resets the form, prefills it from the static
 * remind when the cache flags an edit, then fetches the unit list for the cached task id into a
 * checkable list. The send button gathers the checked unit ids and the switch-controlled texts and
 * posts them, and the first change of the returned list decides between a success alert that
 * navigates to the detail view and an error alert. Both remote calls share the loading overlay and
 * remove their listeners after the first change they see.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.ExecutionUnit;
import com.dorrira.duty.model.Remind;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.ExecutionUnits;
import com.dorrira.modelduty.model.RemindAdds;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.textfieldautocompletion.model.TextFieldVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.NSSScrollPaneSkin;
import com.dorrira.util.SwitchLabelButton;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TextFieldDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class RemindsController {

    /**
     * Static and shared by every instance. When non-null it supplies the edit prefill, the
     * semicolon-separated org handlings that mark units in the list, and the numberRemind sent
     * with the request. When null the screen acts as a new reminder with numberRemind 0.
     */
    public static Remind remind = null;
    @FXML
    private TextAreaVni contentEmailTextArea;
    @FXML
    private TextFieldVni contentSMSTextField;
    @FXML
    private VBox contentVBox;
    ResourceBundle dutyBundle;
    @FXML
    private VBox emailStackPane;
    @FXML
    private CharmListView<ExecutionUnit, String> executionUnitListView;
    FloatingActionButton fabChange;
    LoadDataWaitController loadDataWaitController;
    @FXML
    private View messageTasksView;
    @FXML
    private AppBar nssAppBar;
    /**
     * Holds the list returned by the last send, kept as a field so its listener can detach itself
     * from it.
     */
    ObservableList<Integer> result;
    @FXML
    private ScrollPane scrollRemindView;
    @FXML
    private HBox sendEmailHBox;
    @FXML
    private HBox sendSMSHBox;
    @FXML
    private VBox smsStackPane;
    @FXML
    private TextFieldVni subjectEmailTextField;

    private SwitchLabelButton smsSw = ComponentUtils.createSwitch();
    private SwitchLabelButton emailSw = ComponentUtils.createSwitch();

    /**
     * Replaced with a new alert on every send result, so this initial instance serves only as a
     * default.
     */
    Alert alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
    /**
     * Backs the execution unit list view. It is cleared both on reset and before each fetch, so
     * units from an earlier task do not carry over.
     */
    ObservableList<ExecutionUnit> obsList = FXCollections.observableArrayList();
    /**
     * Kept in fields so the anonymous listeners can reference and remove themselves once they have
     * run.
     */
    ListChangeListener<List<ExecutionUnit>> listChangeListenerExecutionUnit = null;
    ListChangeListener<Integer> listChangeListenerResult = null;
    /**
     * Unit identifiers taken from the remind being edited, passed to each list cell. An empty
     * array means no unit starts marked.
     */
    private String[] orgHandlings = new String[] {};

    /**
     * Loads remind.fxml from this class's package. On an IOException it prints the trace and
     * returns an empty View, so callers never receive null.
     */
    @Deprecated
    public View getView() {
        View view = null;
        try {
            URL urlScheduleGroups = RemindsController.class.getResource("remind.fxml");
            view = FXMLLoader.load(urlScheduleGroups);
        } catch (IOException ex) {
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        TransitionUtils.setTransitionView(messageTasksView);

        initCustomIOS();

        scrollRemindView.setSkin(new NSSScrollPaneSkin(scrollRemindView));

        // Loading
        loadDataWaitController = new LoadDataWaitController(messageTasksView);
        loadDataWaitController.hidden();

        // Runs on each opening. It clears the previous form first, and only when the cache holds
        // the string "true" under EDIT_ACTION does it prefill from remind and switch the title.
        messageTasksView.setOnShowing(event -> {
            resetView();
            if ("true".equals(ServiceCache.getValue("EDIT_ACTION"))) {
                update();
                nssAppBar.setTitleText(dutyBundle.getString("edit-remind"));
            }
        });

        // The fetch waits until the view is fully shown, so the loading overlay appears on a
        // visible screen.
        messageTasksView.setOnShown(event -> {
            initExecutionUnits();
        });

        messageTasksView.showingProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();

                // get view Id for back
                String viewId = ServiceCache.getValue("DutyWorkflowTransitionViewId");
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    HelpSwitchView.prepareEventBack(viewId);
                }));
                nssAppBar.setTitleText(dutyBundle.getString("remindadd"));
            }
        });

        // Add 2 switch
        sendSMSHBox.getChildren().clear();
        sendEmailHBox.getChildren().clear();
        ComponentUtils.addSwitch(sendSMSHBox, smsSw, dutyBundle.getString("sendsms"));
        ComponentUtils.addSwitch(sendEmailHBox, emailSw, dutyBundle.getString("sendemail"));

        // Pane visibility and layout space follow the inverse of the switch state read at the
        // moment the pressed property changes. setManaged mirrors setVisible so a hidden pane also
        // gives up its space.
        smsSw.pressedProperty().addListener(observable -> {
            smsStackPane.setVisible(!smsSw.isState());
            smsStackPane.setManaged(!smsSw.isState());
        });

        emailSw.pressedProperty().addListener(observable -> {
            emailStackPane.setVisible(!emailSw.isState());
            emailStackPane.setManaged(!emailSw.isState());
        });

        // The floating button is created once and attached to the view. It is hidden when the view
        // is hidden and shown again by resetView or by an error alert.
        fabChange = new FloatingActionButton(MaterialDesignIcon.SEND.text, e -> send());
        fabChange.setText(dutyBundle.getString("savemessagetasks"));
        fabChange.getStyleClass().add("fab-handle");
        fabChange.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabChange.showOn(messageTasksView);
        fabChange.show();

        messageTasksView.setOnHidden(event -> {
            fabChange.hide();
        });

        // Any mouse release on the view is consumed and dismisses the on-screen keyboard.
        messageTasksView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(messageTasksView);
        });

        TextFieldDetector.Lookup(contentVBox).settingTextField(ModeTextField.LIGHT);
    }

    /**
     * Runs only when the connectivity check reports internet. Otherwise nothing happens and the
     * list stays as it was.
     */
    public void initExecutionUnits() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                obsList.clear();
                loadDataWaitController.show();

                String taskIdString = ServiceCache.getValue("task_id");
                // An empty task id becomes 0. Any other value must parse as a long or parseLong
                // throws.
                long taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);

                ExecutionUnits executionUnits = new ExecutionUnits();
                ObservableList<List<ExecutionUnit>> observableListGluonConnect = executionUnits.executionUnits(
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                        "02",
                        "020411",
                        taskId,
                        DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                // Handles only the first change. The first element of the remote list is the unit
                // batch; a null batch adds nothing, but the overlay is still hidden. If the list
                // is empty at that change the overlay stays shown, and the listener is removed
                // either way.
                listChangeListenerExecutionUnit = new ListChangeListener<List<ExecutionUnit>>() {
                    @Override
                    public void onChanged(Change<? extends List<ExecutionUnit>> c) {
                        if (!c.getList().isEmpty()) {
                            List<ExecutionUnit> dutyData = c.getList().get(0);
                            if (dutyData != null) {
                                obsList.addAll(dutyData);
                            }
                            loadDataWaitController.hidden();
                        }
                        observableListGluonConnect.removeListener(listChangeListenerExecutionUnit);
                    }
                };
                observableListGluonConnect.addListener(listChangeListenerExecutionUnit);

                // For example, an orgHandlings value of "12;15" gives {"12","15"}.
                if (remind != null) {
                    orgHandlings = remind.getOrgHandlings().split(";");
                } else {
                    orgHandlings = new String[] {};
                }
                executionUnitListView.setItems(obsList);
                // The factory reads the orgHandlings field each time it builds a cell, so cells
                // use the array assigned just above.
                executionUnitListView.setCellFactory(param -> new ExecutionUnitCellController(orgHandlings));
            }
        });
    }

    /**
     * Sends only when there is internet and at least one unit is checked. If no unit is checked, a
     * toast is shown and nothing is posted.
     */
    public void send() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, (internet) -> {
            if (internet) {
                List<Long> executionUnit = new ArrayList<>();
                for (int i = 0; i < obsList.size(); i++) {
                    if (obsList.get(i).isChoose()) {
                        // getId is wrapped with Long.valueOf, so the request carries a List of
                        // Long ids, one per checked unit in list order.
                        executionUnit.add(Long.valueOf(obsList.get(i).getId()));
                    }
                }
                if (executionUnit.size() > 0) {
                    showProcessBar();
                    String taskIdString = ServiceCache.getValue("task_id");
                    long taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);

                    // When a switch is off, its text is sent as "" rather than whatever is typed
                    // in the field.
                    boolean sendSMS = smsSw.isState();
                    String contentSMS = "";
                    if (sendSMS) {
                        contentSMS = contentSMSTextField.getText();
                    }

                    boolean sendEmail = emailSw.isState();
                    String subjectEmail = "";
                    String contentEmail = "";
                    if (sendEmail) {
                        subjectEmail = subjectEmailTextField.getText();
                        contentEmail = contentEmailTextArea.getText();
                    }

                    // A new reminder sends 0, while an edited reminder sends the remind's own
                    // number.
                    int numberRemind = 0;
                    if (remind != null) {
                        numberRemind = remind.getNumberRemind();
                    }
                    RemindAdds remindAdds = new RemindAdds();
                    result = remindAdds.remindAdds(
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            "02",
                            "020405",
                            taskId,
                            numberRemind,
                            sendSMS,
                            contentSMS,
                            sendEmail,
                            subjectEmail,
                            contentEmail,
                            executionUnit,
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    // A first element of exactly 0 is treated as success. A null first element or
                    // any other value is treated as an error. The listener detaches after its
                    // first change, even when that change leaves the list empty.
                    listChangeListenerResult = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(Change<? extends Integer> c) {
                            if (!c.getList().isEmpty()) {
                                hidenProcessBar();
                                if (c.getList().get(0) != null && c.getList().get(0) == 0) {
                                    alertInfo = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                                    alertInfo.setTitleText(dutyBundle.getString("messagesuccess"));
                                    // Navigation to dutydetail waits until the user dismisses the
                                    // success alert.
                                    alertInfo.setOnHidden(event -> {
                                        HelpSwitchView.prepareEventGoToNext("dutydetail");
                                    });
                                } else {
                                    alertInfo = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                                    alertInfo.setTitleText(dutyBundle.getString("messageerror"));
                                    // The send button is shown again whenever the error alert's
                                    // showing state changes, so the user can retry.
                                    alertInfo.showingProperty().addListener(observable -> fabChange.show());
                                }
                                // showAndWait is deferred with runLater rather than called
                                // directly inside the list change callback.
                                javafx.application.Platform.runLater(() -> {
                                    alertInfo.showAndWait();
                                });
                            }
                            result.removeListener(listChangeListenerResult);
                        }
                    };
                    result.addListener(listChangeListenerResult);
                } else {
                    Toast toast = new Toast(dutyBundle.getString("executionunitisempty"));
                    toast.show();
                }
            }
        });
    }

    /**
     * Disabling the whole view blocks further input, including a second send, while the request is
     * pending. hidenProcessBar undoes both steps.
     */
    public void showProcessBar() {
        loadDataWaitController.show();
        messageTasksView.setDisable(true);
    }

    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        messageTasksView.setDisable(false);
    }

    /**
     * Turns both switches on and shows both panes, empties the texts and the unit list, and sets
     * the cache flag SELECT_DEFAULT_TAB_DETAIL to "false".
     */
    public void resetView() {
        smsSw.setState(true);
        emailSw.setState(true);
        contentSMSTextField.clear();
        subjectEmailTextField.clear();
        contentEmailTextArea.clear();
        smsStackPane.setVisible(smsSw.isState());
        smsStackPane.setManaged(smsSw.isState());
        emailStackPane.setVisible(emailSw.isState());
        emailStackPane.setManaged(emailSw.isState());
        fabChange.show();
        obsList.clear();
        ServiceCache.setKeyValue("SELECT_DEFAULT_TAB_DETAIL", "false");
    }

    public void update() {
        if (remind != null) {
            contentSMSTextField.setText(remind.getContentSMS());
            // stored as "subject:content"; content may be missing
            String[] parts = remind.getContentEmail().split(":", 2);
            String part1 = parts[0];
            String part2 = parts.length > 1 ? parts[1] : "";
            subjectEmailTextField.setText(part1.trim());
            contentEmailTextArea.setText(part2.trim());
        }
    }

    /**
     * The detector settings and control removal are applied on iOS only. The nofocus setup is
     * applied to the three text inputs on every platform.
     */
    public void initCustomIOS() {
        if (Platform.isIOS()) {
            TextAreaDetector.Lookup(contentVBox).settingTextArea(ModeTextField.TEXT_AREA);
            TextFieldDetector.Lookup(contentVBox).settingTextField(ModeTextField.LIGHT);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(contentSMSTextField);
        ComponentCustomIOS.nofocusInputControl(subjectEmailTextField);
        ComponentCustomIOS.nofocusInputControl(contentEmailTextArea);
    }

}
