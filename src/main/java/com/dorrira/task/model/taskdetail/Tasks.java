/*
 * Wraps a task-list response envelope and turns TaskService's list and count requests into JavaFX
 * observable lists. Each remote method passes its filter, sort and paging arguments unchanged to
 * the service and returns an initially empty list at once. A listener then adds one TaskData when
 * the response text first changes and detaches itself. Text that fails the JSON check becomes a
 * default TaskData, so every answered request yields one element. A synchronous overload instead
 * copies the jobs of an already parsed TaskData.
 */
package com.dorrira.task.model.taskdetail;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.Task;
import com.dorrira.task.model.task.TaskData;
import com.dorrira.task.service.TaskService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Tasks {

    private int code;
    private TaskData data;
    private String message;
    private TaskService taskService = new TaskService();
    private ChangeListener<String> changeListenerCountsAndListTask = null;
    private ChangeListener<String> changeListenerTasks = null;
    public static int COUNTSELECTED = 0;

    /**
     * Null data and a null job list both give an empty list; otherwise the list holds the jobs in
     * their original order.
     */
    public ObservableList<Task> countsAndListTask(TaskData taskData) {
        List<Task> tempTask;
        ObservableList<Task> observableList = FXCollections.observableArrayList();
        if (taskData != null) {
            tempTask = taskData.getJobs();
            if (tempTask == null) {
                tempTask = new ArrayList<>();
            }

            observableList.addAll(tempTask);
        }

        return observableList;
    }

    /**
     * Sends the counts-and-list request, which takes no page number, unlike getTasks.
     */
    public ObservableList<TaskData> countsAndListTask(String url, String userName, String passWord, String module, String type, String labelCode, int rowPerPage, String keywords, String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.countsAndListTask(url, userName, passWord, module, type, labelCode, rowPerPage, keywords, sortField, ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, sessionId);
        ObservableList<TaskData> observableList = FXCollections.observableArrayList();
        // Parses the first response into one TaskData and adds it to the list.
        changeListenerCountsAndListTask = (ov, oldValue, newValue) -> {
            TaskData tempTaskData;
            if (TaskUtils.checkStringJson(newValue)) {
                tempTaskData = TaskUtils.convertTasks(newValue).getData();
            } else {
                tempTaskData = new TaskData();
            }
            observableList.add(tempTaskData);
            gluonObservableObject.removeListener(changeListenerCountsAndListTask);
        };
        gluonObservableObject.addListener(changeListenerCountsAndListTask);
        return observableList;
    }

    public ObservableList<TaskData> getTasks(String url, String userName, String passWord, String module, String type, String labelCode, int rowPerPage, int numPage, String keywords, String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getTasks(url, userName, passWord, module, type, labelCode, rowPerPage, numPage, keywords, sortField, ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, sessionId);
        ObservableList<TaskData> observableList = FXCollections.observableArrayList();
        // Holds this request's own listener, because the lambda cannot refer to itself. Removal
        // through it is unaffected when a later call reassigns changeListenerTasks.
        List<ChangeListener<String>> self = new ArrayList<>();
        changeListenerTasks = (ov, oldValue, newValue) -> {
            TaskData tempTaskData;
            if (TaskUtils.checkStringJson(newValue)) {
                tempTaskData = TaskUtils.convertTasks(newValue).getData();
            } else {
                tempTaskData = new TaskData();
            }
            observableList.add(tempTaskData);
            // Detaching after the first value means each request delivers exactly one element,
            // even if the observable changes again.
            gluonObservableObject.removeListener(self.get(0));
        };
        // Filled before addListener so that self.get(0) is already set when the first change
        // arrives.
        self.add(changeListenerTasks);
        gluonObservableObject.addListener(changeListenerTasks);
        return observableList;
    }

    /**
     * Adds a processerId, which is passed to TaskService just before the label code. Otherwise it
     * behaves like the paged fetch above, including its single-element result and self-removing
     * listener.
     */
    public ObservableList<TaskData> getTasks(String url, String userName, String passWord, String module, String type, long processerId, String labelCode, int rowPerPage, int numPage, String keywords, String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = taskService.getTasks(url, userName, passWord, module, type, processerId, labelCode, rowPerPage, numPage, keywords, sortField, ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, sessionId);
        ObservableList<TaskData> observableList = FXCollections.observableArrayList();
        List<ChangeListener<String>> self = new ArrayList<>();
        changeListenerTasks = (ov, oldValue, newValue) -> {
            TaskData tempTaskData;
            if (TaskUtils.checkStringJson(newValue)) {
                tempTaskData = TaskUtils.convertTasks(newValue).getData();
            } else {
                tempTaskData = new TaskData();
            }
            observableList.add(tempTaskData);
            // Removes the listener held in this request's own list, not the shared field.
            gluonObservableObject.removeListener(self.get(0));
        };
        self.add(changeListenerTasks);
        gluonObservableObject.addListener(changeListenerTasks);
        return observableList;
    }

    /**
     * The code, data and message fields hold the parsed response envelope. The fetch methods never
     * set them and return their results through the lists instead.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TaskData getData() {
        return data;
    }

    public void setData(TaskData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
