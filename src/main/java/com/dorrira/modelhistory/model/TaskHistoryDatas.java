/*
 * Acts both as the bean that task-history JSON is converted into and as the caller of the task
 * history request. getTaskHistory hands back an empty observable list straight away and adds the
 * result when the service's observable value changes.
 */
package com.dorrira.modelhistory.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.history.model.HistoryData;
import com.dorrira.modelhistory.convert.HistoryUtils;
import com.dorrira.task.core.impl.TaskCoreServiceGluonConnectImpl;
import com.dorrira.task.core.service.TaskCoreService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Class TaskHistoryDatas
 */
public class TaskHistoryDatas {
	
	private int code;
	private String message;
	private HistoryData data;
	
	private TaskCoreService taskCoreService = new TaskCoreServiceGluonConnectImpl();
	
	/**
	 * Every getTaskHistory call replaces this field, so it refers only to the newest listener.
	 */
	private ChangeListener<String> changeListener = null;
	
	public ObservableList<HistoryData> getTaskHistory(String url, String userName, String passWord, String module, String type, long taskId, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = taskCoreService.getTaskHistory(url, userName, passWord, module, type, taskId, sessionId, partitionValue);
		ObservableList<HistoryData> observableList = FXCollections.observableArrayList();
		// On the first change one element is added: the parsed data if checkStringJson finds code
		// 0 or 1, and an empty HistoryData otherwise, so a failed response still shows one entry.
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (HistoryUtils.checkStringJson(newValue)) {
				observableList.add(HistoryUtils.convertTaskHistoryData(newValue).getData());
			}
			else {
				observableList.add(new HistoryData());
			}
			// Because the listener removes itself inside changed, the list stays at one element
			// even if the response value is set again.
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

	public HistoryData getData() {
		return data;
	}

	public void setData(HistoryData data) {
		this.data = data;
	}
}
