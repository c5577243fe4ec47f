/*
 * Shows a task's comments and posts new ones, keyed by the "task_id" value in ServiceCache.
 * initialize wires the view lifecycle: showing clears the text area and, in edit mode, refills it
 * from the static comment; once the view is shown and a connection is found, initData loads the
 * list. send posts the text area content and waits on an observable result list, reloading the
 * comments and clearing the text when the result is 0. Each request is wrapped by showProcessBar
 * and hidenProcessBar, which disable the view until a listener sees the reply and detaches itself.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.gluonhq.charm.glisten.control.Toast;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.duty.model.Comment;
import com.dorrira.duty.model.OtherInfo;
import com.dorrira.duty.views.dutydetail.CommentTabCellController;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.modelduty.model.CommentAdds;
import com.dorrira.modelduty.model.Comments;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.textfieldautocompletion.model.TextAreaVni;
import com.dorrira.util.ComponentCustomIOS;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.TextAreaDetector;
import com.dorrira.util.TransitionUtils;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

public class CommentController {

    @FXML
    private View commentView;
        
    @FXML
    private Button commentButton;

    @FXML
    private VBox groupVBox;

    @FXML
    private AppBar nssAppBar;

    @FXML
    private CharmListView<Comment, String> commentCharmListView;

    @FXML
    TextAreaVni commentTextArea;

    /**
     * The comment being edited; its id is sent along when a comment is added
     */
    public static Comment comment = null;

    private ResourceBundle dutyBundle;

    private LoadDataWaitController loadDataWaitController;

    /**
     * Result returned by the service after adding a comment
     */
    ObservableList<Integer> result;
    ObservableList<Comment> obsList = FXCollections.observableArrayList();

    /**
     * Comment id sent with each add; it starts at 0 and keeps its last value whenever comment is
     * null at send time.
     */
    private long exchangeTaskId = 0L;

    /**
     * Listen event change of list comments
     */
    ListChangeListener<List<Comment>> listChangeListenerListComment = null;
    /**
     * Listen event change of list result value after update a new comment of a task
     */
    ListChangeListener<Integer> listChangeListenerResult = null;

    /**
     * Loads comment.fxml next to this class; on IOException the trace is printed and an empty View
     * is returned instead of failing.
     */
    @Deprecated
    public View getView() {
        View view;
        try {
            view = (View) FXMLLoader.load(CommentController.class.getResource("comment.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            view = new View();
        }
        return view;
    }

    public void initialize() {
        dutyBundle = ResourceBundle.getBundle("com.dorrira.duty.views.duty", DocumentManager.VI_LOCALE);
        loadDataWaitController = new LoadDataWaitController(commentView);
        loadDataWaitController.hidden();

        TransitionUtils.setTransitionView(commentView);
        initCustomIOS();

        // Clearing runs before update, so in edit mode the text set from comment is not wiped by
        // the reset.
        commentView.setOnShowing(event -> {
            resetView();

            if ("true".equals(ServiceCache.getValue("EDIT_ACTION"))) {
                update();

                nssAppBar.setTitleText(dutyBundle.getString("editcontenttasks"));
            }
        });

        // initData checks connectivity again itself, so it can also be called directly, as send's
        // result listener does.
        commentView.setOnShown(event -> {
            ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
                if (internet) {
                    initData();
                }
            });
        });

        // Rebuilds the app bar each time the view becomes visible; the back target is read from
        // the cache at that moment.
        commentView.showingProperty().addListener((value, oldValue, newValue) -> {
            if (newValue) {
                ComponentUtils.setVisibleAppBar();
                nssAppBar.clear();
                String viewId = ServiceCache.getValue("DutyWorkflowTransitionViewId");
                nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> HelpSwitchView.prepareEventBack(viewId)));
                nssAppBar.setTitleText(dutyBundle.getString("addcontenttasks"));

            }
        });

        // Keeps the send button enabled only while the text area holds at least one character.
        commentTextArea.textProperty().addListener(observable -> {
            if (!commentTextArea.getText().isEmpty()) {
                commentButton.setDisable(false);
            } else {
                commentButton.setDisable(true);
            }
        });


        commentButton.setOnMouseReleased(e -> {
            send();
        });

        commentCharmListView.setOnMouseReleased(e -> {
            e.consume();
            ComponentUtils.hiddenKeyboard(commentCharmListView);
        });
    }

    /**
     * Each call clears obsList, requests the comments again and gives the list view a fresh,
     * initially empty list that the listener fills when data arrives.
     */
    public void initData() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                showProcessBar();

                obsList.clear();
                Comments comments = new Comments();
                String taskIdString = ServiceCache.getValue("task_id");

                // An empty task id string is sent as 0 rather than parsed.
                long taskId = taskIdString.isEmpty() ? 0L : Long.parseLong(taskIdString);
                // Account entry 0 is the server base URL and entries 1 to 3 are passed through
                // unchanged, along with the two fixed code arguments.
                ObservableList<List<Comment>> observableListGluonConnect = comments.commentList(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data"
                        , DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020412", taskId, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));


                OtherInfo otherInfo = new OtherInfo();
                ObservableList<Comment> observableListTemp = FXCollections.observableArrayList();
                // Handles only the first change: element 0 of the response list holds the
                // comments, and the listener then removes itself so later changes are not appended
                // twice.
                listChangeListenerListComment = new ListChangeListener<List<Comment>>() {
                    @Override
                    public void onChanged(Change<? extends List<Comment>> c) {
                        if (!c.getList().isEmpty()) {
                            List<Comment> dutyData = c.getList().get(0);

                            if (dutyData != null) {
                                // add to list all comment, to modify in from currently activity
                                obsList.addAll(dutyData);
                                otherInfo.setComments(obsList);

                                // add to list data for task
                                observableListTemp.addAll(dutyData);
                            }
                        }

                        // Runs even when the response is empty or null, so the view is always
                        // re-enabled after a reply.
                        hidenProcessBar();
                        observableListGluonConnect.removeListener(listChangeListenerListComment);
                    }
                };

                observableListGluonConnect.addListener(listChangeListenerListComment);


                // Items are set before the data arrives; the list view updates once the listener
                // adds to this list.
                commentCharmListView.setItems(observableListTemp);

                commentCharmListView.setCellFactory(e -> new CommentTabCellController(dutyBundle));
            }
        });
    }


    /**
     * Re-checks for empty text because the method is public; with empty text a toast is shown and
     * nothing is sent.
     */
    public void send() {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                if (!commentTextArea.getText().isEmpty()) {
                    showProcessBar();

                    String content = commentTextArea.getText();
                    String taskIdString = ServiceCache.getValue("task_id");

                    long taskId = taskIdString.isEmpty() ? 0L : Long.parseLong(taskIdString);
                    // Example: editing a comment with id 42 sends 42; adding with comment null
                    // sends 0, or whatever id an earlier send left in exchangeTaskId.
                    if (comment != null) {
                        exchangeTaskId = comment.getId();
                    }

                    CommentAdds commentAdds = new CommentAdds();
                    // The result list is filled asynchronously; its first element is read as the
                    // status code.
                    ObservableList<Integer> sendResult = commentAdds.commentAdds(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data"
                            , DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), "02", "020406", taskId, exchangeTaskId,
                            content, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));
                    result = sendResult;
                    // add listening here
                    listChangeListenerResult = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(Change<? extends Integer> c) {
                            // Runs when the result arrives.
                            hidenProcessBar();
                            // On success, initData starts a new request and so shows the progress
                            // bar again right after it was hidden above.
                            if (c.getList() != null) {
                                int valueResult = c.getList().get(0);

                                // 0 means the comment was added successfully
                                if (valueResult == 0) {
                                    // refresh in list view comment
                                    initData();

                                    commentTextArea.clear();
                                }
                            }
                            // Detaching here keeps a later change to the same list from triggering
                            // another reload.
                            sendResult.removeListener(this);
                        }
                    };

                    sendResult.addListener(listChangeListenerResult);
                } else {
                    Toast toast = new Toast(dutyBundle.getString("val-feedback-content"));
                    toast.show();
                }
            }
        });
    }

    /**
     * Disabling the whole view blocks input while a request is pending; each call must be paired
     * with hidenProcessBar.
     */
    public void showProcessBar() {
        loadDataWaitController.show();
        commentView.setDisable(true);
    }

    public void hidenProcessBar() {
        loadDataWaitController.hidden();
        commentView.setDisable(false);
    }

    /**
     * Called on every showing, so text typed during an earlier visit is dropped.
     */
    public void resetView() {
        commentTextArea.clear();
        ServiceCache.setKeyValue("SELECT_DEFAULT_TAB_DETAIL", "false");
    }

    /**
     * Fills the text area only when a comment is set; otherwise the cleared text stays empty.
     */
    public void update() {
        if (comment != null) {
            commentTextArea.setText(comment.getContent());
        }
    }

    /**
     * On iOS the text area gets text-area input mode and the input control is removed;
     * nofocusInputControl is applied to the text area on every platform.
     */
    public void initCustomIOS() {
        if (Platform.isIOS()) {
            TextAreaDetector.Lookup(commentView).settingTextArea(ModeTextField.TEXT_AREA);
            ComponentCustomIOS.removeInputControl();

        }
        ComponentCustomIOS.nofocusInputControl(commentTextArea);
    }
}
