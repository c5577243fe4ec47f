/*
 * Fetches a revenue estimate through the service and returns an observable list at once, which is
 * filled later when the service's string value changes. The listener adds either the parsed
 * estimate from a JSON reply or a default placeholder, then detaches itself. The class also
 * carries code, message and data properties with plain accessors.
 */
package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.ProgessRevenueEstimate;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ProgessRevenueEstimates {
	private DocumentManagerService documentManagerService = new DocumentManagerService();
	private int code;
	private String message;
	private ProgessRevenueEstimate data;
	private ChangeListener<String> changeListenerGetProgressRevenueEstimates =null;
	public ProgessRevenueEstimates(){}
	
	public ObservableList<ProgessRevenueEstimate> getProgressRevenueEstimates(String url,String userName,String passWord,String customerCode,String year,String digitalSignatures){
		final GluonObservableObject<String> gluonObservableObject = documentManagerService.getProgressRevenueEstimates(url, userName, passWord, customerCode, year, digitalSignatures);
		// Returned while still empty, so callers must observe it rather than read it straight
		// away.
		final ObservableList<ProgessRevenueEstimate> observableList = FXCollections.observableArrayList();
		// Kept in a field so the lambda body can name itself when it removes itself.
		changeListenerGetProgressRevenueEstimates = (value, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue)) { 
				observableList.add(DocumentUtils.convertProgessRevenueEstimates(newValue).getData());
			} else {
				// A non-JSON reply still adds one default-constructed estimate, so the list holds
				// one entry in both branches and callers must tell a real result apart by its
				// contents.
				observableList.add(new ProgessRevenueEstimate());
			}
			// only the first response is handled
			gluonObservableObject.removeListener(changeListenerGetProgressRevenueEstimates);
		};
		// A JavaFX ChangeListener fires only on later changes, so a value already present before
		// this registration would not be delivered.
		gluonObservableObject.addListener(changeListenerGetProgressRevenueEstimates);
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
	public ProgessRevenueEstimate getData() {
		// Not filled by getProgressRevenueEstimates, which hands its result back only through the
		// returned list.
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(ProgessRevenueEstimate data) {
		this.data = data;
	}
	
	

}
