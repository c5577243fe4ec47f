/*
 * Starts digital-signature requests through a DigitalSignatureService and hands the caller an
 * ObservableList that is empty when returned. A listener registered on the request's observable
 * converts the first value change with FileUtils, adds that one element to the list, and then
 * unregisters itself. Callers must observe the list instead of reading it straight away. These
 * methods take sessionId before module and type.
 */
package com.dorrira.modelfile.digitalsignature.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.digitalsignature.model.DigitalSignatureUpdates;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.modelfile.convert.FileUtils;
import com.dorrira.modelfile.digitalsignature.service.DigitalSignatureService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DigitalSignatureHelps {

	/**
	 * Created in the constructor and shared by both request methods.
	 */
	private DigitalSignatureService digitalSignatureService;
	/**
	 * Each request method reassigns this field before registering. When the listener fires, it
	 * removes itself.
	 */
	private ChangeListener<String> changeListener = null;
	
	public DigitalSignatureHelps() {
		digitalSignatureService = new DigitalSignatureService();
	}

	public ObservableList<DigitalSignatures> getInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type) {
		GluonObservableObject<String> gluonObservableObject = digitalSignatureService.getInfoDigitalSignature(url, userName, passWord, sessionId, module, type);
		// Returned empty, it gains exactly one element on the first change and none after that.
		ObservableList<DigitalSignatures> observableList = FXCollections.observableArrayList();
		
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				// The converter catches its own failures, so an unparsable response still adds one
				// default DigitalSignatures instead of throwing inside the listener.
				DigitalSignatures[] digitalSignatures = {FileUtils.convertDigitalSignature(newValue)};
				observableList.addAll(digitalSignatures);
				// Removal uses this and not the field, so the right listener is removed even after
				// a later call has reassigned changeListener.
				gluonObservableObject.removeListener(this);
			}
		};
		//Add listener:
		gluonObservableObject.addListener(changeListener);
	
		return observableList;
	}
	
	/**
	 * The image sizes, id and fileId are forwarded unchanged, with the same one-shot listener
	 * pattern as getInfoDigitalSignature.
	 */
	public ObservableList<DigitalSignatureUpdates> updateInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long id, double widthImageSign, double heightImageSign, double widthImageInitialSign, double heightImageInitialSign, long fileId) {
		GluonObservableObject<String> gluonObservableObject = digitalSignatureService.updateInfoDigitalSignature(url, userName, passWord, sessionId, module, type, id, widthImageSign, heightImageSign, widthImageInitialSign, heightImageInitialSign, fileId);
		ObservableList<DigitalSignatureUpdates> observableList = FXCollections.observableArrayList();
		
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				// A parse failure here also yields one default DigitalSignatureUpdates element.
				DigitalSignatureUpdates[] updates = {FileUtils.convertDigitalSignatureUpdates(newValue)};
				observableList.addAll(updates);
				gluonObservableObject.removeListener(this);
			}
		};
		//Add listener:
		gluonObservableObject.addListener(changeListener);
	
		return observableList;
	}
}
