/*
 * Fetches one page of assigned duties through DutyService and delivers it in an observable list
 * that fills in later. The service call returns a GluonObservableObject of the raw response
 * string. A listener attached to it checks that the string is JSON, converts it with DutyUtils,
 * appends one list of duties and then removes itself. The listener is kept in a field that each
 * call overwrites.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.AssignedDutyList;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class AssignedDutyLists {
	private int code;
	private List<AssignedDutyList> data;
	private String message;
	private DutyService dutyService = new DutyService();
	/**
	 * Holds the most recently attached listener; each listener detaches itself after the first change.
	 */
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

	public List<AssignedDutyList> getData() {
		return data;
	}

	public void setData(List<AssignedDutyList> data) {
		this.data = data;
	}

	/**
	 * rowPerPage and numPage are passed straight to the service to select the page. The list is
	 * empty when this method returns and gets exactly one element per call once the response
	 * string changes.
	 */
	public ObservableList<List<AssignedDutyList>> assignedDutyList(String url, String userName, String passWord,
			String module, String type, int category, int statisticCode, long objectId, long fromDate, long toDate,
			int rowPerPage, int numPage, String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.assignedDutyList(url, userName, passWord,
				module, type, category, statisticCode, objectId, fromDate, toDate, rowPerPage, numPage, sessionId);
		ObservableList<List<AssignedDutyList>> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String jsonDataString) {

			boolean isjsonCheck = DutyUtils.checkStringJson(jsonDataString);
			if (isjsonCheck) {
				if (DutyUtils.convertAssignedDutyLists(jsonDataString).getData().size() == 0) {
					observableList.add(new ArrayList<>());
				} else {
					observableList.add(DutyUtils.convertAssignedDutyLists(jsonDataString).getData());
				}
			} else {
				// A reply that fails the JSON check is reported the same way as an empty result:
				// one empty list.
				observableList.add(new ArrayList<>());
			}
			// The listener detaches through this rather than the field, so it removes itself even
			// if another call has since replaced the field.
			gluonObservableObject.removeListener(this);

		}};

		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
