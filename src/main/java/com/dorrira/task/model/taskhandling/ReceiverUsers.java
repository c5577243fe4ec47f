/*
 * Requests receiver users for a job and workflow transition through TaskService and returns an
 * observable list that the asynchronous reply fills later. rowPerPage and numPage go straight to
 * the service for paging. A listener parses a JSON reply into ReceiverUser entries, or adds one
 * empty ReceiverUser otherwise, and then removes itself.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.task.service.TaskService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ReceiverUsers {
	private int code;
	private List<ReceiverUser> data;
	private String message;

	private TaskService taskService = new TaskService();
	/**
	 * Shared with the lambda so it can remove itself; each call replaces it.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<ReceiverUser> getUserPerform(String url, String userName, String passWord, String module,
			String type, long jobId, long workflowTransitionId, int rowPerPage, int numPage, String sessionId,
			String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskService.getUserPerform(url, userName, passWord,
				module, type, jobId, workflowTransitionId, rowPerPage, numPage, sessionId, partitionValue);
		// Empty when returned; bind to it or listen to it to see the result.
		ObservableList<ReceiverUser> observableList = FXCollections.observableArrayList();

		changeListener = (observable, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				observableList.addAll(TaskUtils.convertReceiverUsers(newValue).getData());
			} else {
				// Placeholder for a reply that fails the JSON check, so such a reply still adds
				// exactly one element.
				observableList.add(new ReceiverUser());
			}
			// Removing the listener here means only the first reply is consumed, and later value
			// changes are ignored.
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

	public List<ReceiverUser> getData() {
		return data;
	}

	public void setData(List<ReceiverUser> data) {
		this.data = data;
	}

}
