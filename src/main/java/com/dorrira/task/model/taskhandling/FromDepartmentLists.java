/*
 * Fetches the department list for a job and workflow transition through TaskService and returns an
 * observable list that is filled asynchronously. When the response string arrives, a listener adds
 * the parsed entries if the JSON check passes, or else one empty FromDepartmentList, and then
 * unregisters itself. The code, data and message properties are plain bean fields that the request
 * method never reads or sets.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.FromDepartmentList;
import com.dorrira.task.service.TaskService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FromDepartmentLists {
	private int code;
	private List<FromDepartmentList> data;
	private String message;

	private TaskService taskService = new TaskService();
	/**
	 * Stored so the lambda can refer to itself when detaching.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<FromDepartmentList> requestDepartmentList(String url, String userName, String passWord,
			String module, String type, long jobId, long workflowTransitionId, String sessionId,
			String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskService.requestDepartmentList(url, userName, passWord,
				module, type, jobId, workflowTransitionId, sessionId, partitionValue);
		ObservableList<FromDepartmentList> observableList = FXCollections.observableArrayList();

		// Runs on the first change of the response value; until then, the returned list is empty.
		changeListener = (observable, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.addAll(TaskUtils.convertFromDepartmentLists(newValue).getData());
			} else {
				// One blank entry signals a response that failed the JSON check.
				observableList.add(new FromDepartmentList());
			}
			// Without this removal, later changes to the same observable would append more
			// entries.
			gluonObservableObject.removeListener(changeListener);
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

	public List<FromDepartmentList> getData() {
		return data;
	}

	public void setData(List<FromDepartmentList> data) {
		this.data = data;
	}

}
