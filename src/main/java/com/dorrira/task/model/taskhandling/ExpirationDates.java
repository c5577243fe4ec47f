/*
 * Requests an expiration date through TaskService and returns an observable list of Long that
 * receives the result once the asynchronous response string is set. A one-shot listener adds the
 * converted data when the JSON check passes, or -1 otherwise, and then removes itself. The numDay,
 * dateChoose and isDateProcess arguments go straight to the service.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.service.TaskService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ExpirationDates {
	private int code;
	private long data;
	private String message;

	private TaskService taskService = new TaskService();
	private ChangeListener<String> changeListener = null;

	public ObservableList<Long> requestExpirationDate(String url, String userName, String passWord, String module,
			String type, int numDay, long dateChoose, boolean isDateProcess, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskService.commandRequestExpirationDate(url, userName,
				passWord, module, type, numDay, dateChoose, isDateProcess, sessionId, partitionValue);
		// Starts empty; the date appears only after the listener runs.
		ObservableList<Long> observableList = FXCollections.observableArrayList();

		changeListener = (observable, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.addAll(TaskUtils.convertExpirationDates(newValue).getData());
			} else {
				// -1 is the failure marker: for example, a non-JSON reply leaves the list as [-1].
				observableList.add(-1l);
			}
			// Removes the listener stored in the field, so only one value is handled per request.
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

	public long getData() {
		return data;
	}

	public void setData(long data) {
		this.data = data;
	}

}
