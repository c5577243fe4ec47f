/*
 * Requests a global assigned-duty statistic through DutyService and returns it in an observable
 * list that fills in later. A listener on the service's GluonObservableObject converts the JSON
 * response with DutyUtils into a single OrganizationDocReport, appends it and then removes itself.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class AssignedDutys {
	private int code;
	private OrganizationDocReport data;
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

	public OrganizationDocReport getData() {
		return data;
	}

	public void setData(OrganizationDocReport data) {
		this.data = data;
	}

	/**
	 * Returns an empty list immediately. The report appears only after the response string
	 * changes, so callers must listen to the list.
	 */
	public ObservableList<OrganizationDocReport> assignedDutyGlobal(String url, String userName, String passWord,
			String module, String type, long fromDate, long toDate, String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.assignedDutyGlobal(url, userName, passWord,
				module, type, fromDate, toDate, sessionId);
		ObservableList<OrganizationDocReport> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String jsonDataString) {

			boolean isjsonCheck = DutyUtils.checkStringJson(jsonDataString);
			if (isjsonCheck) {
				// getData returns one report rather than a collection, so this varargs addAll
				// appends a single element.
				observableList.addAll(DutyUtils.convertAssignedDutys(jsonDataString).getData());
			} else {
				// A reply that fails the JSON check still yields one element: a newly built report
				// with default field values.
				observableList.add(new OrganizationDocReport());
			}
			gluonObservableObject.removeListener(this);

			}
		};

		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
