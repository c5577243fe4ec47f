/*
 * Specializes the task-detail screen for one document workflow by wiring the view's lifecycle
 * hooks, a send-style floating button that opens the handling dialog, and the loading of the task
 * shown. When the view is shown and the switch-back flag is not set, it reads the workflow type,
 * task id and partition value from the in-memory service cache. It then starts a daemon thread
 * that fetches the task detail and copies the first fetched item into the lists the view displays,
 * on the JavaFX thread. The workflow type picks which cell class renders the list, and getView
 * loads the layout from FXML.
 */
package com.dorrira.task.taskdetail.views;

import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.DocAssignDetailCell_CucThue;
import com.dorrira.docdetail.views.DocFromDetailCell_CucThue;
import com.dorrira.docdetail.views.DocInternalDetailCell_CucThue;
import com.dorrira.docdetail.views.DocToDetailCell_CucThue;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.io.IOException;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;

public class TaskDetailController_CucThue extends TaskDetailController {

    public TaskDetailController_CucThue() {
    }

    @Override
    public void initialize() {
        initialBundle();
        initialComponent();
        initializeOnShowing();
        initialOnShown();
        initialShowingProperty();
        initialFabButton();
        initializeOnHiding();
        initialOnHidden();
        initialEvent();
    }

    /**
     * khởi tạo fab button
     */
    @Override
    public void initialFabButton() {
        // Hides the button, then opens the handling dialog built from viewHandleDialogWork.
        fab = new FloatingActionButton(MaterialDesignIcon.SEND.text, event -> {
            fab.hide();
            createDialog(viewHandleDialogWork, true);
        });
        fab.setFloatingActionButtonHandler(FloatingActionButton.BOTTOM_CENTER);
        // The label is read from taskDetailBundle, so the bundle has to be loaded before this
        // runs.
        fab.setText(taskDetailBundle.getString("forward-handle-cucthue"));
        fab.getStyleClass().add("fab-handle");
    }

    /**
     * Xử lý khi view được hiển thị
     */
    @Override
    public void initialOnShown() {
        taskDetailView.setOnShown(event -> {
            // With the flag set, LoadDataBack runs instead and none of the reload steps below run,
            // so the lists already shown are not cleared.
            if (!DocumentManager.swithOtherViewNotLoadData) {
                ConnectivityServiceWifiAndCellPhoneData.checkWifiOrCellPhoneDataStackPane();
                // Records this view under the cache key temp_view.
                ServiceCache.setKeyValue("temp_view", "detailtask");
                checkTaskModuleWorkflowType();
                onChangeTabMoreInfo();
                // Resets the history tab click counter so each fresh showing starts from zero.
                countClickTabHistory = 0;
            } else {
                LoadDataBack();
            }
        });
    }

    /**
     * Xác định loại quy trình dữ liệu sẽ hiển thị
     */
    @Override
    public void checkTaskModuleWorkflowType() {
        // Both lists are cleared before the fetch so the previous task's entry does not stay; the
        // listener below adds one item to each.
        obsList.clear();
        obsListOtherInfor.clear();
        LoadDataWaitController.showProcessBar(detailMainCharmListView);

//        %layout_type%
//        1 : docfrom(văn bản đến)
//        3 : docto(văn bản đi)
//        4 : docinternal(văn bản nội bộ)
//        5 : docassign(văn bản cẩm điều hành)
        String objectTypeString = ServiceCache.getValue("task_moduleworkflowtype");
        // An empty cache value maps to 0, which matches no case in the switch below, so no cell
        // factory is set; a non-numeric value makes parseInt throw NumberFormatException.
        objectType = objectTypeString.isEmpty() ? 0 : Integer.parseInt(objectTypeString);
        // When the notification flag is the string "true", the task id comes from
        // TaskNotificationId instead of task_id; both fall back to 0 when empty.
        if ("true".equals(ServiceCache.getValue("IsNotificatinView"))) {
            String taskNotificationId = ServiceCache.getValue("TaskNotificationId");
            taskId = taskNotificationId.isEmpty() ? 0 : Long.parseLong(taskNotificationId);
        } else {
                String taskIdString = ServiceCache.getValue("task_id");
                taskId = taskIdString.isEmpty() ? 0 : Long.parseLong(taskIdString);
        }
        partitionValue = ServiceCache.getValue("partitionValue");

        // The fetch runs off the JavaFX thread, and the listener reacts to a change of the
        // returned list by reading its element 0.
        Runnable taskR = () -> {
            ObservableList<TaskDataDetail> obsListTaskDataDetail = initDataTaskDetailMain(taskId, partitionValue);
            listChangeListenerDetail = new ListChangeListener<TaskDataDetail>() {
                @Override
                public void onChanged(ListChangeListener.Change<? extends TaskDataDetail> c) {
                    // Lists bound to the list view must be changed on the JavaFX thread, hence
                    // runLater.
                    Platform.runLater(
                            () -> {
                                obsList.add(c.getList().get(0));
                                obsListOtherInfor.add(c.getList().get(0).getOtherInfo());
                                obsListWorkflowTransition = FXCollections.observableArrayList(c.getList().get(0).getWorkflowTransition());
                                // Detaches itself so later changes to the fetched list are not
                                // copied into the view lists.
                                obsListTaskDataDetail.removeListener(listChangeListenerDetail);
                            }
                    );

                }
            };
            obsListTaskDataDetail.addListener(listChangeListenerDetail);
        };
        Thread thread = new Thread(taskR);
        // As a daemon, the fetch thread does not keep the JVM alive on exit.
        thread.setDaemon(true);
        thread.start();

        // The switch runs right after the thread starts without waiting, and the list view binds
        // to obsList, which fills when the listener fires. Types 1, 3, 4 and 5 each get their own
        // cell class; any other value leaves the list view as it was.
        switch (objectType) {
            case 1:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocFromDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 3:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocToDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 4:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocInternalDetailCell_CucThue(this, taskDetailBundle));
                break;
            case 5:
                detailMainCharmListView.setItems(obsList);
                detailMainCharmListView.setCellFactory(view -> new DocAssignDetailCell_CucThue(this, taskDetailBundle));
                break;
            default:
                break;
        }
    }

    @Override
    public View getView() {
        View view;
        try {
            // Loads the layout next to this class; on failure it logs at FINE and returns an empty
            // View rather than throwing.
            view = (View) FXMLLoader.load(TaskDetailController_CucThue.class.getResource("taskdetail-cucthue.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.FINE, "com.dorrira Connection fail layout taskdetail.fxml " + ex.getMessage());
            ex.printStackTrace();
            view = new View();
        }
        return view;
    }
}
