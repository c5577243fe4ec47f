/*
 * Loads the comments of one task and delivers them in an observable list that gets one element
 * after the reply arrives. The request goes through DutyService.dutyDetail. A lambda listener on
 * the returned GluonObservableObject converts the JSON string with DutyUtils into a list of
 * comments, or uses an empty list when the check fails, and then detaches.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.Comment;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Comments {
	private int code;
	private List<Comment> data;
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

	public List<Comment> getData() {
		return data;
	}

	public void setData(List<Comment> data) {
		this.data = data;
	}

	/**
	 * Returns an empty list at once. Callers read the comments from the first element that is
	 * added later.
	 */
	public ObservableList<List<Comment>> commentList(String url, String userName, String passWord, String module,
			String type, long taskId, String sessionId) {

		GluonObservableObject<String> gluonObservableObject = dutyService.dutyDetail(url, userName, passWord, module,
				type, taskId, sessionId);
		ObservableList<List<Comment>> observableList = FXCollections.observableArrayList();
		changeListener = (v, o, jsonData) -> {
			boolean isJsonCheck = DutyUtils.checkStringJson(jsonData);
			if (isJsonCheck) {
				observableList.add(DutyUtils.convertComments(jsonData).getData());
			} else {
				observableList.add(new ArrayList<>());
			}

			// A lambda cannot refer to itself through this, so it detaches through the field. At
			// that moment the field holds whichever listener was assigned to it last.
			gluonObservableObject.removeListener(changeListener);

		};
		gluonObservableObject.addListener(changeListener);
		return observableList;
	}

}
