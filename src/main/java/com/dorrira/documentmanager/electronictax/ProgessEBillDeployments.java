/*
 * Fetches e-bill deployment progress through DocumentManagerService and doubles as a
 * code/data/message holder with plain accessors. getProgessEBillDeployment returns an empty
 * ObservableList immediately. A one-shot listener on the service's GluonObservableObject adds one
 * ProgessEBillDeployment on the first value change, then removes itself. The fetch leaves this
 * object's code, data and message fields untouched.
 */
package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.ProgessEBillDeployment;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ProgessEBillDeployments {

	private int code;
	private ProgessEBillDeployment data;
	private String message;
	private DocumentManagerService documentManagerService;
	/**
	 * Field rather than local so the lambda can remove itself after the first change.
	 */
	private ChangeListener<String> changeListenerGetProgessEBillDeployments = null;

	public ProgessEBillDeployments() {
		this.documentManagerService = new DocumentManagerService();
	}

	/**
	 * Lấy ra danh sách hóa đơn điện tử
	 */
	public ObservableList<ProgessEBillDeployment> getProgessEBillDeployment(String url, String username,
			String password, String module, String type, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getProgessEBillDeployment(url, username, password, module, type, sessionId);
		ObservableList<ProgessEBillDeployment> observableList = FXCollections.observableArrayList();
		changeListenerGetProgessEBillDeployments = (obs, oldValue, newValue) -> {
			// Valid JSON is converted and unwrapped with getData(), so only the payload enters the
			// list. Any other text adds a blank ProgessEBillDeployment, so the list still gains
			// one element.
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertProgessEBillDeployments(newValue).getData());
			else
				observableList.add(new ProgessEBillDeployment());
			gluonObservableObject.removeListener(changeListenerGetProgessEBillDeployments);
		};
		gluonObservableObject.addListener(changeListenerGetProgessEBillDeployments);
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

	public ProgessEBillDeployment getData() {
		return data;
	}

	public void setData(ProgessEBillDeployment data) {
		this.data = data;
	}

}
