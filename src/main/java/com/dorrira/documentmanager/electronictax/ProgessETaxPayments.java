/*
 * Fetches electronic tax filing and payment progress through DocumentManagerService and also holds
 * code, data and message with plain accessors. getProgressETaxPayment returns an empty
 * ObservableList right away and fills it asynchronously. On the first change of the service's
 * GluonObservableObject, a listener adds one ProgessETaxPayment and detaches, so later changes are
 * ignored.
 */
package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.ProgessETaxPayment;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ProgessETaxPayments {

	private int code;
	private ProgessETaxPayment data;
	private String message;
	private DocumentManagerService documentManagerService;
	private ChangeListener<String> changeListenerGetProgressETaxPayment = null;

	public ProgessETaxPayments() {
		this.documentManagerService = new DocumentManagerService();
	}

	/**
	 * Lấy ra danh sách khai nộp thuế điện tử
	 */
	public ObservableList<ProgessETaxPayment> getProgressETaxPayment(String url, String username, String password,
			String module, String type, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getProgressETaxPayment(url, username, password, module, type, sessionId);
		ObservableList<ProgessETaxPayment> observableList = FXCollections.observableArrayList();
		changeListenerGetProgressETaxPayment = (obs, oldValue, newValue) -> {
			// Only the getData() payload of the converted response is added; text failing
			// checkStringJson adds a default ProgessETaxPayment instead.
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertProgessETaxPayments(newValue).getData());
			else
				observableList.add(new ProgessETaxPayment());
			// Removal reads the field when it runs, so if another call on this instance replaced
			// it first, the newer listener is the one removed.
			gluonObservableObject.removeListener(changeListenerGetProgressETaxPayment);
		};
		gluonObservableObject.addListener(changeListenerGetProgressETaxPayment);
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

	public ProgessETaxPayment getData() {
		return data;
	}

	public void setData(ProgessETaxPayment data) {
		this.data = data;
	}

}
