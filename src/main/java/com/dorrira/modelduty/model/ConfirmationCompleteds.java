/*
 * Sends a task completion confirmation through DutyService and reports the outcome as one integer
 * in an observable list that fills in after the reply. A listener on the returned
 * GluonObservableObject checks that the response is JSON, converts it with DutyUtils and appends
 * its code. It then removes itself, so later changes add nothing.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ConfirmationCompleteds {
	private int code;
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

	/**
	 * Returns immediately with an empty list. The outcome arrives as that list's only element once
	 * the response string changes.
	 */
	public ObservableList<Integer> confirmationCompleted(String url, String userName, String passWord, String module,
			String type, long taskId, long reportTime, String content, String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.confirmationCompleted(url, userName, passWord,
				module, type, taskId, reportTime, content, sessionId);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String jsonDataString) {
			boolean isjsonCheck = DutyUtils.checkStringJson(jsonDataString);
			if (isjsonCheck) {
				// The converted response's code becomes the single result. A reply that fails the
				// JSON check yields -1 instead.
				observableList.add(DutyUtils.convertConfirmationCompleteds(jsonDataString).getCode());
			} else {
				observableList.add(-1);
			}
			gluonObservableObject.removeListener(this);

			}
		};

		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
