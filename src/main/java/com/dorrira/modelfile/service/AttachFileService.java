/*
 * Forwards file-stream requests to a FileCoreService backed by its Gluon Connect implementation
 * and adds no logic of its own. AttachFiles calls these methods with identical argument lists.
 */
package com.dorrira.modelfile.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.core.impl.FileCoreServiceGluonConnectImpl;
import com.dorrira.file.core.service.FileCoreService;

import java.io.InputStream;

public class AttachFileService {
	
	private FileCoreService fileCoreService = new FileCoreServiceGluonConnectImpl();

	public InputStream getInputStream(String url, String userName, String passWord) {
		return fileCoreService.getInputStream(url, userName, passWord);
	}
	
	public GluonObservableObject<InputStream> getInputStreamBody(String url, String userName, String passWord, String sessionId) {
		return fileCoreService.getInputStreamBody(url, userName, passWord, sessionId);
	}
	
	/**
	 * fileEntryId selects the file whose image stream is requested, and callers must place it
	 * between the credentials and the session id.
	 */
	public GluonObservableObject<InputStream> getInputStreamImageFileId(String url, String userName, String passWord, long fileEntryId, String sessionId) {
		return fileCoreService.getInputStreamImageFileId(url, userName, passWord, fileEntryId, sessionId);
	}

}
