/*
 * Serves both as the result model (code, message, data) and as a requester that starts a file
 * signing call through its own DigitalSignatureCoreService. Both constructors create that core
 * service, so every instance builds one, including parsed results and the fallback instances made
 * by FileUtils. requestFileDigitalSignature returns an empty list that is filled with a single
 * converted FileDigitalSignatures when the response observable first changes. The listener then
 * removes itself.
 */
package com.dorrira.modelfile.digitalsignature.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.digitalsignature.core.impl.DigitalSignatureCoreServiceGluonConnectImpl;
import com.dorrira.digitalsignature.core.serive.DigitalSignatureCoreService;
import com.dorrira.modelfile.convert.FileUtils;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FileDigitalSignatures {
	private DigitalSignatureCoreService digitalSignatureService;
	/**
	 * Overwritten by each request, while each listener removes itself through this.
	 */
	private ChangeListener<String> changeListener = null;
	/**
	 * With the no-arg constructor, code stays 0, message null and data false unless setters change
	 * them.
	 */
	private int code;
	private String message;
	private boolean data;

	public FileDigitalSignatures() {
		digitalSignatureService = new DigitalSignatureCoreServiceGluonConnectImpl();
	}
	
	public FileDigitalSignatures(int code, String message, boolean data) {
		digitalSignatureService = new DigitalSignatureCoreServiceGluonConnectImpl();
		
		this.code = code;
		this.message = message;
		this.data = data;
	}
	
	/**
	 * Page number, coordinates cx and cy, and the three flags are forwarded unchanged, with
	 * sessionId placed before module.
	 */
	public ObservableList<FileDigitalSignatures> requestFileDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long fileEntryId, int numPage, float cx, float cy,
			boolean fastSign, boolean initialSign, boolean insertSignatureInfo) {
		GluonObservableObject<String> gluonObservableObject = digitalSignatureService.requestFileDigitalSignature(url, userName, passWord, sessionId, module, type, fileEntryId, numPage, cx, cy, fastSign, initialSign, insertSignatureInfo);
		ObservableList<FileDigitalSignatures> observableList = FXCollections.observableArrayList();
		
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				// convertFileDigitalSignature never throws, so a bad response still adds one
				// element with code 0, message null and data false.
				FileDigitalSignatures[] digitalSignatures = {FileUtils.convertFileDigitalSignature(newValue)};
				observableList.addAll(digitalSignatures);
				// Unregistering after the first value keeps later changes from adding more
				// elements.
				gluonObservableObject.removeListener(this);
			}
		};
		//Add listener:
		gluonObservableObject.addListener(changeListener);
	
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

	public boolean isData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
