/*
 * Fetches electronic-tax-transaction registration data through DocumentManagerService and also
 * serves as a code/data/message holder with plain accessors. getDataRegistryETransactionTax
 * returns an empty ObservableList at once and fills it later. On the first change of the service's
 * GluonObservableObject, a one-shot listener parses the JSON, unwraps it with getData(), adds that
 * payload and detaches itself. The fetch neither reads nor writes this object's code, data or
 * message fields.
 */
package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.DataRegistryETransactionTax;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DataRegistryETransactionTaxs {

	private int code;
	private DataRegistryETransactionTax data;
	private String message;
	private DocumentManagerService documentManagerService;
	/**
	 * Kept as a field so the lambda can pass itself to removeListener.
	 */
	private ChangeListener<String> changeListenerGetDataRegistryETransactionTax = null;

	public DataRegistryETransactionTaxs() {
		this.documentManagerService = new DocumentManagerService();
	}

	/**
	 * Lấy thông tin đăng ký giao dịch thuế điện tử
	 */
	public ObservableList<DataRegistryETransactionTax> getDataRegistryETransactionTax(String url, String username, String password,
			String module, String type, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getDataRegistryETransactionTax(url, username, password, module, type, sessionId);
		ObservableList<DataRegistryETransactionTax> observableList = FXCollections.observableArrayList();
		changeListenerGetDataRegistryETransactionTax = (obs, oldValue, newValue) -> {
			// Text rejected by checkStringJson still yields one element, a default-constructed
			// object, so the list always gains exactly one item. Only the payload from getData()
			// is added, not the response's code or message.
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertDataRegistryETransactionTaxs(newValue).getData());
			else
				observableList.add(new DataRegistryETransactionTax());
			gluonObservableObject.removeListener(changeListenerGetDataRegistryETransactionTax);
		};
		gluonObservableObject.addListener(changeListenerGetDataRegistryETransactionTax);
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

	public DataRegistryETransactionTax getData() {
		return data;
	}

	public void setData(DataRegistryETransactionTax data) {
		this.data = data;
	}

}
