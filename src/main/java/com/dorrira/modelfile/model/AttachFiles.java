/*
 * Model-side entry point for attached-file streams: each method hands its arguments to an
 * AttachFileService and returns that result unchanged.
 */
package com.dorrira.modelfile.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelfile.service.AttachFileService;

import java.io.InputStream;

public class AttachFiles {

	private AttachFileService taskService = new AttachFileService();
	
	/**
	 * Unlike the other two methods, this returns a plain InputStream rather than an observable,
	 * and it takes no session id.
	 */
	public InputStream getInputStream(String url, String userName, String passWord) {
		return taskService.getInputStream(url, userName, passWord);
	}
	
	public GluonObservableObject<InputStream> getInputStreamBody(String url, String userName, String passWord, String sessionId) {
		return taskService.getInputStreamBody(url, userName, passWord, sessionId);
	}

	public GluonObservableObject<InputStream> getInputStreamImageFileId(String url, String userName, String passWord, long fileEntryId, String sessionId) {
		return taskService.getInputStreamImageFileId(url, userName, passWord, fileEntryId, sessionId);
	}
}
