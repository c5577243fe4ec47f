/*
 * Sends a change-handle request through TaskService and returns an observable list that fills in
 * later, when the asynchronous response string arrives. A one-shot listener parses a JSON reply
 * into rows, or adds a single empty row when the check fails, and then detaches itself. The code,
 * data and message properties are plain bean fields that requestChangeHandle never reads or sets.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.ChangeHandleRow;
import com.dorrira.task.service.TaskService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ChangeHandleRows {
	private int code;
	private List<ChangeHandleRow> data;
	private String message;

	private TaskService taskService = new TaskService();
	/**
	 * Kept in a field so the lambda can name itself for removal; when it fires, the lambda removes
	 * whatever this field holds at that moment.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<ChangeHandleRow> requestChangeHandle(String url, String userName, String passWord,
			String module, String type, long jobId, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskService.requestChangeHandle(url, userName, passWord,
				module, type, jobId, sessionId, partitionValue);
		// Returned while still empty, so callers must observe it rather than read it right away.
		ObservableList<ChangeHandleRow> observableList = FXCollections.observableArrayList();

		changeListener = (observable, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.addAll(TaskUtils.convertChangeHandleRows(newValue).getData());
			} else {
				// A single blank row marks a reply that failed the JSON check, so a rejected reply
				// still changes the list.
				observableList.add(new ChangeHandleRow());
			}
			// Detaching after the first value makes the listener handle only one reply per
			// request.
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

	public List<ChangeHandleRow> getData() {
		return data;
	}

	public void setData(List<ChangeHandleRow> data) {
		this.data = data;
	}

}
