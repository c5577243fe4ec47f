/*
 * Requests withdraw tasks for a job and workflow transition through TaskService and returns an
 * observable list that is filled when the asynchronous reply arrives. The listener adds parsed
 * WithdrawTask entries for a reply that passes the JSON check, or one empty WithdrawTask
 * otherwise, and then detaches itself. The code, data and message properties are not touched by
 * the request method.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.WithdrawTask;
import com.dorrira.task.service.TaskService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class WithdrawTasks {
	private int code;
	private List<WithdrawTask> data;
	private String message;

	private TaskService taskService = new TaskService();
	/**
	 * Holds the latest listener; removal uses this rather than the field, so each listener
	 * detaches itself even if another call replaces it.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<WithdrawTask> getTaskWithdraw(String url, String userName, String passWord, String module,
			String type, long jobId, long workflowTransitionId, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskService.getTaskWithdraw(url, userName, passWord,
				module, type, jobId, workflowTransitionId, sessionId, partitionValue);
		// Empty at return; callers observe it to receive the reply.
		ObservableList<WithdrawTask> observableList = FXCollections.observableArrayList();

		// The listener is an anonymous class so it can detach itself via this.
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.addAll(TaskUtils.convertWithdrawTasks(newValue).getData());
			} else {
				// A single blank task marks a reply that failed the JSON check.
				observableList.add(new WithdrawTask());
			}
			// Removing the listener after the first call keeps the list from growing on later
			// value changes.
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<WithdrawTask> getData() {
		return data;
	}

	public void setData(List<WithdrawTask> data) {
		this.data = data;
	}

}
