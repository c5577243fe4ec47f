/*
 * Requests assigned-duty detail reports through DutyService and returns them in an observable list
 * that starts empty. The service gives back a GluonObservableObject holding the raw response
 * string. A one-shot change listener on it checks that the string is JSON, converts it with
 * DutyUtils and appends exactly one list of reports, then detaches itself.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class AssignedDutyDetails {

	private int code;
	private List<OrganizationDocReport> data;
	private String message;
	private DutyService dutyService = new DutyService();
	private ChangeListener<String> changeListener = null;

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

	public List<OrganizationDocReport> getData() {
		return data;
	}

	public void setData(List<OrganizationDocReport> data) {
		this.data = data;
	}

	/**
	 * Returns at once, so callers must observe the returned list rather than read it now. Both a
	 * reply that fails the JSON check and an empty data list produce one empty inner list, so an
	 * empty element means no usable data.
	 */
	public ObservableList<List<OrganizationDocReport>> assignedDutyDetail(String url, String userName, String passWord,
			String module, String type, int category, int statisticCode, long fromDate, long toDate,
			String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.assignedDutyDetail(url, userName, passWord,
				module, type, category, statisticCode, fromDate, toDate, sessionId);
		ObservableList<List<OrganizationDocReport>> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String json) {
			boolean isJsonCheck = DutyUtils.checkStringJson(json);
			if (isJsonCheck) {
				if (DutyUtils.convertAssignedDutyDetails(json).getData().size() == 0) {
					observableList.add(new ArrayList<>());
				} else {
					observableList.add(DutyUtils.convertAssignedDutyDetails(json).getData());
				}
			} else {
				observableList.add(new ArrayList<>());
			}
			// Removing the listener after the first change keeps any later update of the same
			// object from appending a second element.
			gluonObservableObject.removeListener(this);
			}
		};

		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
