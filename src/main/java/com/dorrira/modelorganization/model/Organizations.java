/*
 * Models an organization response of code, message and a list of Organization, and fetches it
 * through the task core service. getOrganization returns an empty list at once, and a listener
 * fills it when the request's string arrives.
 */
package com.dorrira.modelorganization.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelorganization.convert.OrganizationUtils;
import com.dorrira.organization.model.Organization;
import com.dorrira.task.core.impl.TaskCoreServiceGluonConnectImpl;
import com.dorrira.task.core.service.TaskCoreService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * description : Model Json Organizations
 */
public class Organizations {
	private int code;
	private String message;
	private List<Organization> data;
	private TaskCoreService taskCoreService = new TaskCoreServiceGluonConnectImpl();
	private ChangeListener<String> changeListener = null;

	public ObservableList<Organizations> getOrganization(String url, String userName, String passWord, String module,
			String type, String sessionId, String partitionValue) {
		GluonObservableObject<String> result = taskCoreService.getOrganization(url, userName, passWord, module,
				type, sessionId, partitionValue);
		ObservableList<Organizations> listTask = FXCollections.observableArrayList();
		// handles the first response only, then detaches itself
		changeListener = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> obs, String oldString, String item) {
			// OrganizationUtils.checkStringJson passes only strings containing "code":0 or
			// "code":1 with no space after the colon, so "code": 0 or "code":10 falls to the else
			// branch and adds a blank entry.
			if (OrganizationUtils.checkStringJson(item)) {
				// convertOrganizations itself returns a blank Organizations if parsing throws, so
				// a string that passes the check but is malformed still adds one entry.
				listTask.addAll(OrganizationUtils.convertOrganizations(item));
			} else {
				listTask.addAll(new Organizations());
			}
			result.removeListener(this);
		}
		};
		result.addListener(changeListener);
		return listTask;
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

	public List<Organization> getData() {
		return data;
	}

	public void setData(List<Organization> data) {
		this.data = data;
	}



}
