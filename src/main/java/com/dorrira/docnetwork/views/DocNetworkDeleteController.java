/*
 * Drives a screen where the user enters a reason and submits it through
 * TaskHandlings.deleteDocNetwork for the current task. Each time the view is shown, the app bar
 * title is read from ServiceCache and a new send button is built. Pressing the button checks
 * connectivity, reads the task and resource ids from ServiceCache, and starts the request. The
 * request hands back an observable list, and the first integer that arrives in it decides between
 * a success path, which clears cached tasks and moves to the task list, and an error path, which
 * lets the user resubmit. Static DocumentManager fields and ServiceCache keys carry state shared
 * with other screens.
 */
package com.dorrira.docnetwork.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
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

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class DocNetworkDeleteController {

    private static final Logger LOGGER = Logger.getLogger(DocNetworkDeleteController.class.getName());

    @FXML
    private AnchorPane deleteDocNetworkAnchorPane;

    @FXML
    private Label deleteDocNetworkLabel;

    @FXML
    private TextAreaVni deleteDocNetworkTextField;

    @FXML
    private javafx.scene.layout.VBox deleteDocNetworkVBox;

    @FXML
    private View deleteDocNetworkView;

    private ResourceBundle docNetworkBundle;

    /**
     * Rebuilt on every showing of the view. It is hidden while a request runs and again when the
     * view hides.
     */
    FloatingActionButton fabForward;

    private LoadDataWaitController loadDataWaitController;

    private String nameForm;

    @FXML
    private AppBar nssAppBar;

    /**
     * Result list of the latest request. Its first element is the outcome code, where 0 means
     * success.
     */
    ObservableList<Integer> resultObservableList;

    ResourceBundle taskHandlingBundle;

    Alert alertInfo = new Alert(AlertType.INFORMATION);

    private TaskHandlings taskHandlings = new TaskHandlings();

    /**
     * Kept as a field so that the anonymous listener can remove itself from resultObservableList.
     */
    ListChangeListener<Integer> listChangeListenerResult = null;

    /**
     * Loads the FXML. If an IOException occurs, it logs at FINE and returns an empty View, so
     * callers never receive null.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = FXMLLoader.load(DocNetworkDeleteController.class.getResource("deletedocnetwork.fxml"));
        } catch (IOException e) {
            LOGGER.log(Level.FINE, "Not found file deletedocnetwork.fxml");
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    /**
     * Bundles must load first, because initialComponent reads docNetworkBundle for the label text.
     */
    public void initialize() {
        initialBundle();
        initialComponent();
        initializeOnShowing();
        initialShowing();
        initialOnShown();
        initialOnHidden();
        initialEvent();
    }

    private void initialBundle() {
        docNetworkBundle = ResourceBundle.getBundle("com.dorrira.docnetwork.views.docnetwork",
                DocumentManager.VI_LOCALE);
        taskHandlingBundle = ResourceBundle.getBundle("com.dorrira.task.taskhandling.views.taskhandling",
                DocumentManager.VI_LOCALE);
    }

    private void initialComponent() {
        TransitionUtils.setTransitionView(deleteDocNetworkView);
        initCustomIOS();
        deleteDocNetworkLabel.setText(docNetworkBundle.getString("note-delete-doc-network"));
    }

    private void initializeOnShowing() {

    }

    private void initialShowing() {
        // Fires on both show and hide, so nameForm is refreshed from the cache each time. The bar
        // and the button are rebuilt only when newValue is true.
        deleteDocNetworkView.showingProperty().addListener((value, oldValue, newValue) -> {
            nameForm = ServiceCache.getValue("workflowTransition_name");
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                nssAppBar.setTitleText(nameForm);
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(event -> {
                    // A positive selected-task count sends the user back to the task list and
                    // resets the count; otherwise the user returns to the task detail.
                    if (DocumentManager.COUNTSELECTED_TASK > 0) {
                        DocumentManager.COUNTSELECTED_TASK = 0;
                        HelpSwitchView.prepareEventBack("tasklist");
                    } else {
                        HelpSwitchView.prepareEventBack("detailtask");
                    }
                }));
                initFabForward(nameForm);
            }
        });
    }

    private void initialOnShown() {
        // Clears the reason only when the connectivity check reports internet access.
        deleteDocNetworkView.setOnShown(event -> ConnectivityServiceWifiAndCellPhoneData
                .checkInternet(true, internet -> {
                    if (internet) {
                        resetView();
                    }
                }));
    }

    private void initialOnHidden() {
        // Relies on fabForward having been created by the showing listener, which runs before the
        // view can be hidden.
        deleteDocNetworkView.setOnHidden(event -> fabForward.hide());
    }

    private void initFabForward(String nameForm) {
        fabForward = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
            // The double-click guard keeps a quick second tap from sending the request twice.
            if (!ComponentUtils.isDoubleClick()) {
                forward();
            }
        });
        fabForward.setText(nameForm);
        fabForward.getStyleClass().add("fab-handle");
        fabForward.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        fabForward.showOn(deleteDocNetworkView);
    }

    public void initialEvent() {
        // Consuming a release on the view background and hiding the keyboard dismisses input when
        // the user taps outside the text area.
        deleteDocNetworkView.setOnMouseReleased(event -> {
            event.consume();
            ComponentUtils.hiddenKeyboard(deleteDocNetworkView);
        });
    }

    public void forward() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                String reason = deleteDocNetworkTextField.getText();
                // A null or empty reason shows a toast instead and does not send the request.
                if (reason != null && !reason.isEmpty()) {
                    // Set before the request. It is set back to false only on the error path.
                    DocumentManager.isHandledInApp = true;
                    // Hiding the button and disabling the pane block a second submission while the
                    // request is pending.
                    fabForward.hide();
                    showProcessBar();
                    long taskId;
                    // The task id comes from TaskNotificationId only when IsNotificatinView is
                    // exactly "true", and from task_id otherwise. An empty string yields 0, so ""
                    // becomes 0 and "42" becomes 42.
                    if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
                        String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
                        taskId = taskNotificationId.isEmpty() ? 0
                                : Long.parseLong(taskNotificationId);
                    } else {
                        String taskIdString = ServiceCache.getValue("task_id");
                        taskId = taskIdString.isEmpty() ? 0
                                : Long.parseLong(taskIdString);
                    }
                    String resourceCodeIdString = ServiceCache.getValue("resourceCodeId");
                    long resourceCodeId = resourceCodeIdString.isEmpty() ? 0
                            : Long.parseLong(resourceCodeIdString);
                    // Account entry 0 is the base to which the service path is appended. Entries
                    // 1, 2 and 3 are passed as they stand.
                    resultObservableList = taskHandlings.deleteDocNetwork(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)
                                    + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
                            DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "01", "010038",
                            taskId, resourceCodeId, reason, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    listChangeListenerResult = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(Change<? extends Integer> change) {
                            // An empty list only removes the listener and leaves the progress bar
                            // showing.
                            if (!change.getList().isEmpty()) {
                                hidenProcessBar();
                                int result = change.getList().get(0);
                                if (result == 0) {
                                    alertInfo = new Alert(AlertType.INFORMATION);
                                    alertInfo.setTitleText(taskHandlingBundle.getString("messageSuccess"));
                                    // The early return skips the change to showing, so the state
                                    // reset and navigation run only once the alert is dismissed.
                                    alertInfo.showingProperty().addListener((observable, wasShowing, isShowing) -> {
                                        if (isShowing) {
                                            return;
                                        }
                                        if (DocumentManager.COUNTSELECTED_TASK != 0) {
                                            DocumentManager.COUNTSELECTED_TASK = 0;
                                            // Clears the selection count and sets
                                            // WORKFLOW_ACTIVITY_ID_FIRST to -1 only when tasks
                                            // were selected.
                                            DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                        }
                                        HelpSwitchView.prepareEventGoToNext("tasklist");
                                    });
                                    // These steps run before the alert appears. The cached task
                                    // list is emptied, the next submit reads task_id, the reason
                                    // is cleared and the drawer reloads.
                                    ObservableListCache.obsListTaskList.clear();
                                    ServiceCache.setKeyValue("IsNotificatinView","false");
                                    resetView();
                                    DrawerManager.reLoadNavigationSync();
                                } else {
                                    alertInfo = new Alert(AlertType.ERROR);
                                    alertInfo.setTitleText(taskHandlingBundle.getString("messageError"));
                                    // This is an invalidation listener, so it runs on both show
                                    // and hide and brings the send button back for a retry.
                                    alertInfo.showingProperty().addListener(observable -> fabForward.show());
                                    DocumentManager.isHandledInApp = false;
                                }
                                // Deferred with runLater. The lambda reads the alertInfo field
                                // when it runs, so it shows the alert set just above.
                                javafx.application.Platform.runLater(() -> alertInfo.showAndWait());
                            }
                            // the result arrives once, so stop listening after the first change
                            resultObservableList.removeListener(listChangeListenerResult);
                        }
                    };
                    resultObservableList.addListener(listChangeListenerResult);
                } else {
                    new Toast(docNetworkBundle.getString("input-reason"))
                            .show();
                }
            }
        });
    }

    /**
     * The first call only constructs the wait controller, and later calls reuse it through show().
     * The disabled anchor pane blocks input meanwhile.
     */
    public void showProcessBar() {
        if (loadDataWaitController == null) {
            loadDataWaitController = new LoadDataWaitController(deleteDocNetworkView);
        } else {
            loadDataWaitController.show();
        }
        deleteDocNetworkAnchorPane.setDisable(true);
    }

    public void hidenProcessBar() {
        // The null check covers a hide that comes before any show has created the controller.
        if (loadDataWaitController != null) {
            loadDataWaitController.hidden();
        }
        deleteDocNetworkAnchorPane.setDisable(false);
    }

    public void resetView() {
        deleteDocNetworkTextField.clear();
    }

    public void initCustomIOS() {
        // The text-area lookup setting and removeInputControl apply only on iOS, while
        // nofocusInputControl applies on every platform.
        if (Platform.isIOS()) {
            TextAreaDetector
                    .Lookup(deleteDocNetworkView)
                    .settingTextArea(ModeTextField.TEXT_AREA);
            ComponentCustomIOS.removeInputControl();
        }
        ComponentCustomIOS.nofocusInputControl(deleteDocNetworkTextField);
    }
}
