/*
 * Looks up one taxpayer by identity card through the service and returns an observable list that
 * fills in when the asynchronous string reply arrives. The listener converts a JSON reply and adds
 * its single data entry, then detaches so later value changes are ignored. Unlike the other
 * lookups, a non-JSON reply adds nothing, leaving the list empty.
 */
package com.dorrira.documentmanager.electronictax;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.electronictax.TaxPayer;
import com.dorrira.documentmanager.services.DocumentManagerService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TaxPayers {
	private DocumentManagerService documentManagerService = new DocumentManagerService();
	private int code;
	private String message;
	private TaxPayer data;
	private ChangeListener<String> changeListenerTaxPayer= null;
	public TaxPayers() {}
	public ObservableList<TaxPayer> findTaxpayer(String url,String userName,String  passWord,String customerCode,String year,String identityCard,String digitalSignatures){
		// The service call returns immediately; the reply arrives later as a change to this
		// object's value.
		final GluonObservableObject<String> gluonObservableObject = documentManagerService.findTaxpayer(url, userName, passWord, customerCode,year, identityCard, digitalSignatures);
		final ObservableList<TaxPayer> observableList = FXCollections.observableArrayList();
		changeListenerTaxPayer = (value,oldValue,newValue) ->{
			if(DocumentUtils.checkStringJson(newValue)) {
				// Wrapped in a one-element array, so a JSON reply adds exactly one entry, the
				// converted data.
				observableList.addAll(new TaxPayer[] {DocumentUtils.convertTaxPayers(newValue).getData()});
			}else {
				List<TaxPayer> payer = new ArrayList<TaxPayer>();
				// Adding an empty list changes nothing, so on a non-JSON reply callers get an
				// empty list and should test isEmpty rather than look for a placeholder.
				observableList.addAll(payer);
			}
			// only the first response is handled
			gluonObservableObject.removeListener(changeListenerTaxPayer);
		};
		gluonObservableObject.addListener(changeListenerTaxPayer);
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

	public TaxPayer getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(TaxPayer data) {
		this.data = data;
	}
	
	

}
