/*
 * Sends comment add and delete requests through DutyService and reports each outcome as one
 * integer in an observable list that fills in after the reply. Both methods attach a one-shot
 * listener to the service's GluonObservableObject, check that the response is JSON and convert it
 * with DutyUtils.convertCommentAdds. The two methods share one changeListener field, which each
 * call overwrites. Each listener removes itself through this, not through the field.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CommentAdds {
	private int code;
	private int data;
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

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}

	// comment add
	public ObservableList<Integer> commentAdds(String url, String userName, String passWord, String module, String type,
			long taskId, long exchangeTaskInfoId, String content, String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.comments(url, userName, passWord, module,
				type, taskId, exchangeTaskInfoId, content, sessionId);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String jsonData) {

			boolean isjsonCheck = DutyUtils.checkStringJson(jsonData);
			if (isjsonCheck) {
				// For an add, the converted response's code is the result. A reply that fails the
				// JSON check maps to -1.
				observableList.add(DutyUtils.convertCommentAdds(jsonData).getCode());

			} else {
				observableList.add(-1);
			}
			gluonObservableObject.removeListener(this);

			}
		};

		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

	// comment delete
	public ObservableList<Integer> commentDelete(String url, String userName, String passWord, String module,
			String type, long exchangeTaskId, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = dutyService.commentDelete(url, userName, passWord, module,
				type, exchangeTaskId, sessionId);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> v, String o, String jsonData) {
			boolean isJsonCheck = DutyUtils.checkStringJson(jsonData);
			if (isJsonCheck) {
				// For a delete, the result is the data field of the converted response rather than
				// its code. The reply is still parsed with the add converter into this class's
				// code, data and message shape.
				observableList.add(DutyUtils.convertCommentAdds(jsonData).getData());
			} else {
				observableList.add(-1);

			}

			// Detaching after the first change means each call appends exactly one integer.
			gluonObservableObject.removeListener(this);

			}
		};
		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
