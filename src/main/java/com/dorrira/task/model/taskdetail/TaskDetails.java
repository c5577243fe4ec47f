/*
 * Holds a task-detail response envelope (code, data, message) and turns TaskService's asynchronous
 * detail request into JavaFX observable lists. Each fetch method starts a request and returns an
 * empty list at once. It also registers a change listener on the GluonObservableObject the service
 * returns. When the response text first changes, the listener parses it, adds the result to the
 * list and then removes itself, so callers must observe the list rather than read it immediately.
 */
package com.dorrira.task.model.taskdetail;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.TaskDataDetail;
import com.dorrira.task.model.task.WorkflowTransition;
import com.dorrira.task.service.TaskService;

import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TaskDetails {

    private int code;
    private TaskDataDetail data;
    private String message;
    private TaskService taskService = new TaskService();
    /**
     * Holds the most recent detail listener; the per-request reference inside the method decides
     * which listener is removed.
     */
    private ChangeListener<String> changeListenerTaskDocDetail = null;
    private ChangeListener<String> changeListenerWorkFlowTransitions = null;

    public ObservableList<TaskDataDetail> getTaskDocDetailGluonConnect(String url, String userName, String passWord, String module, String type, long taskId, String sessionId, String partitionValue) {
        GluonObservableObject<String> gluonObservableObject = taskService.getTaskDocDetail(url, userName, passWord, module, type, taskId, sessionId, partitionValue);
        ObservableList<TaskDataDetail> observableList = FXCollections.observableArrayList();
        // Kept in a field; the lambda detaches itself through a per-request reference.
        AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
        // Runs when the response text changes. Text that TaskUtils.checkStringJson rejects still
        // produces a default TaskDataDetail, so each request adds exactly one entry to the list.
        changeListenerTaskDocDetail = (ov, oldValue, newValue) -> {
            TaskDataDetail tempTaskDataDetail;
            if (TaskUtils.checkStringJson(newValue)) {
                tempTaskDataDetail = TaskUtils.convertTaskDetails(newValue).getData();
            } else {
                tempTaskDataDetail = new TaskDataDetail();
            }
            observableList.add(tempTaskDataDetail);
            // The listener is removed only after the add, so the first value is always delivered
            // and later changes to the same observable are ignored.
            gluonObservableObject.removeListener(listenerRef.get());
        };
        listenerRef.set(changeListenerTaskDocDetail);
        gluonObservableObject.addListener(changeListenerTaskDocDetail);
        return observableList;
    }

    /**
     * Sends the same detail request as the method above, but the list receives the parsed detail's
     * workflow transitions instead of the detail itself.
     */
    public ObservableList<WorkflowTransition> getWorkFlowTransitions(String url, String userName, String passWord, String module, String type, long taskId, String sessionId, String partitionValue) {
        GluonObservableObject<String> gluonObservableObject = taskService.getTaskDocDetail(url, userName, passWord, module, type, taskId, sessionId, partitionValue);
        ObservableList<WorkflowTransition> observableList = FXCollections.observableArrayList();
        changeListenerWorkFlowTransitions = (ov, oldValue, newValue) -> {

            if (TaskUtils.checkStringJson(newValue)) {
                TaskDataDetail tempTaskDataDetail = TaskUtils.convertTaskDetails(newValue).getData();
                // A valid response without transitions leaves the list empty, while rejected text
                // adds one blank WorkflowTransition, so an empty list and a single blank entry
                // mean different outcomes.
                if (tempTaskDataDetail.getWorkflowTransition() != null) {
                    observableList.addAll(tempTaskDataDetail.getWorkflowTransition());
                }
            } else {
                observableList.add(new WorkflowTransition());
            }
            gluonObservableObject.removeListener(changeListenerWorkFlowTransitions);
        };
        gluonObservableObject.addListener(changeListenerWorkFlowTransitions);
        return observableList;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TaskDataDetail getData() {
        return data;
    }

    public void setData(TaskDataDetail data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each fetch method reads this field when it is called, so replacing the service affects only
     * requests started afterwards.
     */
    public TaskService getTaskService() {
        return taskService;
    }

    public void setTaskService(TaskService taskService) {
        this.taskService = taskService;
    }

}
