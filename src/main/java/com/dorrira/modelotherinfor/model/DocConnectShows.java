/*
 * Holds a reply whose data is a single boolean, and asks the service whether the
 * add-document-connection function is available. haveFunctionAddDocConnect returns an empty list
 * at once and adds one Boolean when the reply text first changes.
 */
package com.dorrira.modelotherinfor.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelotherinfor.convert.OtherinforUtils;
import com.dorrira.modelotherinfor.service.OtherInforService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocConnectShows {

	private OtherInforService otherInforService = new OtherInforService();
	private int code;
	private String message;
	private boolean data;
	
	private ChangeListener<String> changeListener = null;

	public DocConnectShows() {
		//empty construction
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

	public boolean isData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
	
	public ObservableList<Boolean> haveFunctionAddDocConnect(String url, String userName, String passWord, String module, String type, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.haveFunctionAddDocConnect(url, userName, passWord, module, type, sessionId);
		ObservableList<Boolean> observableList = FXCollections.observableArrayList();
		// handles the first response only, then detaches itself
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				// A reply {"code":0,"data":true} adds true. A reply that passes the check but
				// fails to parse yields a fresh DocConnectShows and so adds false, as does any
				// reply that fails the check.
				if (OtherinforUtils.checkStringJson(newValue)) {
					DocConnectShows docConnectShows = OtherinforUtils.convertDocConnectShows(newValue);
					observableList.add(docConnectShows.isData());
				} else {
					observableList.add(false);
				}
				gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListener);
		return observableList;
	}
}
