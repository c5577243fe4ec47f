/*
 * Forwards digital-signature requests to a DigitalSignatureCoreService and returns its
 * GluonObservableObject as is. Every argument is passed through unchanged, and nothing is checked
 * or converted here, so the argument rules are those of the core service. Each call needs the
 * server url, the credentials, a session id, a module and a type.
 */
package com.dorrira.modelfile.digitalsignature.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.digitalsignature.core.impl.DigitalSignatureCoreServiceGluonConnectImpl;
import com.dorrira.digitalsignature.core.serive.DigitalSignatureCoreService;

public class DigitalSignatureService {
	
	/**
	 * Each instance builds its own Gluon Connect implementation, and all three methods share it.
	 */
	private DigitalSignatureCoreService digitalSignatureCoreService = new DigitalSignatureCoreServiceGluonConnectImpl();
	
	public GluonObservableObject<String> getInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type) {
		return digitalSignatureCoreService.getInfoDigitalSignature(url, userName, passWord, sessionId, module, type);
	}
	
	/**
	 * fileEntryId, numPage, cx and cy reach the core service in this same order. cx and cy are
	 * floats, while the image sizes in the update method are doubles.
	 */
	public GluonObservableObject<String> requestFileDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long fileEntryId, int numPage,
			float cx, float cy , boolean fastSign, boolean initialSign, boolean insertSignatureInfo) {
		return digitalSignatureCoreService.requestFileDigitalSignature(url, userName, passWord, sessionId, module, type, fileEntryId, numPage, cx, cy, fastSign, initialSign, insertSignatureInfo);
	}
	
	public GluonObservableObject<String> updateInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type,
            long id, double widthImageSign, double heightImageSign, double widthImageInitialSign, double heightImageInitialSign, long fileId) {
		return digitalSignatureCoreService.updateInfoDigitalSignature(url, userName, passWord, sessionId, module, type, id, widthImageSign, heightImageSign, widthImageInitialSign, heightImageInitialSign, fileId);
	}
}
