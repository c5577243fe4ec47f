/*
 * Passes download requests straight to a Gluon Connect file core implementation that each instance
 * creates for itself. getInputStream returns a stream directly, while getInputStreamBodyObject
 * returns an observable that is filled later.
 */
package com.dorrira.modeldisplay.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.core.impl.FileCoreServiceGluonConnectImpl;
import com.dorrira.file.core.service.FileCoreService;

import java.io.InputStream;

public class FileDowloadService {

	private FileCoreService fileCoreService;
	

	public FileDowloadService() {
		this.fileCoreService = new FileCoreServiceGluonConnectImpl();
	}

	public InputStream getInputStream(String url, String userName, String passWord) {
		return fileCoreService.getInputStream(url, userName, passWord);
	}

	/**
	 * The image version, page and scale go to the service unchanged, together with the entry id
	 * and session id.
	 */
	public GluonObservableObject<InputStream> getInputStreamBodyObject(String url, String userName, String passWord, long fileEntryId,
			String imageVerison, int imagePage, String scale, String sessionId) {
		return fileCoreService.getInputStreamBodyObject(url, userName, passWord, fileEntryId, imageVerison, imagePage, scale, sessionId);
	}

}
