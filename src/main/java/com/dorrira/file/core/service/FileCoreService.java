/*
 * Declares the server calls for file content: raw streams, list displays, PDF page images and
 * saving drawing and text notes for a page. Each call takes a server URL, world name and password,
 * and all but the first also take a session id. Except for getInputStream, results come back as
 * GluonObservableObject values rather than finished data.
 */
package com.dorrira.file.core.service;

import com.gluonhq.connect.GluonObservableObject;

import java.io.InputStream;

import org.json.JSONArray;

public interface FileCoreService {
	
	/**
	 * Returns a plain InputStream rather than an observable, and takes no session id.
	 */
	public InputStream getInputStream(String serverURL, String worldName, String password);

	public GluonObservableObject<String> getListDisplay(String serverURL, String worldName, String password, String module, String type, long fileEntryId, String sessionId);

	public GluonObservableObject<String> updateListDisplay(String serverURL, String worldName, String password, long fileEntryId, long entryId, long resourceId, JSONArray drawingNote, JSONArray textNote, String sessionId);


	/**
	 * The two getListPagePdfImage overloads differ only by the trailing digitalSignature flag.
	 */
	public GluonObservableObject<String> getListPagePdfImage(String serverURL, String worldName, String password, long fileEntryId, String scale, String sessionId);

	public GluonObservableObject<InputStream> getInputStreamBodyObject(String serverURL, String worldName, String password, long fileEntryId, String imageVersion, int imagePage, String scale, String sessionId);

	public GluonObservableObject<InputStream> getInputStreamBody(String url, String worldName, String password, String sessionId);

	public GluonObservableObject<InputStream> getInputStreamImageFileId(String serverURL, String worldName, String password, long fileEntryId, String sessionId);

	
	public GluonObservableObject<String> getListPagePdfImage(String serverURL, String worldName, String password, long fileEntryId, String scale, String sessionId, boolean digitalSignature);

}
