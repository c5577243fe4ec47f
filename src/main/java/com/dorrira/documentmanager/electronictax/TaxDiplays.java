package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.TaxDiplay;
import com.dorrira.documentmanager.services.DocumentManagerService;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TaxDiplays {
	private DocumentManagerService documentManagerService = new DocumentManagerService();
	private int code;
	private String message;
	private List<TaxDiplay> data;
	private ChangeListener<String> changeListenerGetTaxDiplayList =null;
	public TaxDiplays(){}
	/**
	 * Returns an empty list right away. It is filled on the first change of the service's
	 * observable, and later changes are ignored.
	 */
	public ObservableList<TaxDiplay> getTaxDiplayList(String url,String userName,String  passWord,String customerCode,String year,String digitalSignatures){
		final GluonObservableObject<String> observableObject = documentManagerService.getTaxDiplayList(url, userName, passWord, customerCode, year, digitalSignatures);
		final ObservableList<TaxDiplay> observableList = FXCollections.observableArrayList();
		// Held in a per-call reference so the lambda can detach itself by reference.
		final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerGetTaxDiplayList = (value,oldValue,newValue) ->{
			if(DocumentUtils.checkStringJson(newValue)) {
				// A JSON response may add zero, one or many entries, one per element of its data
				// list.
				observableList.addAll(DocumentUtils.convertTaxDiplays(newValue).getData());
			}else {
				// On a non-JSON response the list gets a single blank entry, never zero.
				observableList.addAll(new TaxDiplay[] {new TaxDiplay()});
			}
			// only the first response is handled
			observableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerGetTaxDiplayList);
		observableObject.addListener(changeListenerGetTaxDiplayList);
		return observableList;
	}
	

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the data
	 */
	public List<TaxDiplay> getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<TaxDiplay> data) {
		this.data = data;
	}
	
	

}
