/*
 * Implements FileCoreService by turning each call's arguments into a JSON string. That string
 * goes, with the server address, world name, password and session id, to one shared
 * NSSGluonConnect. String results come back through getGluonObservableObject and binary ones
 * through getInputStreamGluonObservableBodyObject, both as GluonObservableObject values that the
 * caller observes. The PDF methods append fixed service-hub paths to serverURL. getListDisplay,
 * getInputStreamBody and getInputStreamImageFileId use serverURL as given, so callers pass the
 * full endpoint there.
 */
package com.dorrira.file.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.core.service.FileCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileCoreServiceGluonConnectImpl implements FileCoreService {
	
	/**
	 * One connector, created with the instance, serves every method of that instance.
	 */
	private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();
	
	public FileCoreServiceGluonConnectImpl() {
	}
	
	@Override
	public InputStream getInputStream(String serverURL, String worldName, String password) {
		
		// No parameter body or session is sent; the connector's stream is returned directly.
		InputStream result = nssGluonConnect.getGluonInputStream(serverURL, worldName, password);
		
		return result;
		
	}

	@Override
	public GluonObservableObject<String> getListDisplay(String serverURL, String worldName, String password, String module,
			String type, long fileEntryId, String sessionId) {
					
		// The id is nested one level down: module "m", type "t" and id 42 become
		// {"module":"m","type":"t","data":{"fileEntryId":42}}.
		JSONObject dataJsonObject = new JSONObject();
		dataJsonObject.put("fileEntryId", fileEntryId);
		
		JSONObject params = new JSONObject();
		params.put("module", module);
		params.put("type", type);
		params.put("data", dataJsonObject);
		
		GluonObservableObject<String> result = nssGluonConnect.getGluonObservableObject(serverURL, worldName, password, params.toString(), sessionId);
		
		return result;
		
	}

	@Override
	public GluonObservableObject<String> updateListDisplay(String serverURL, String worldName, String password,
			long fileEntryId, long entryId, long resourceId, JSONArray drawingNotes, JSONArray textNotes, String sessionId) {
		
		JSONObject params = new JSONObject();
		params.put("fileEntryId", fileEntryId);
		params.put("entryId", entryId);
		params.put("resourceId", resourceId);
		// The arrays are placed as JSON arrays inside the object, not as quoted strings.
		params.put("drawingNotes", drawingNotes);
		params.put("textNotes", textNotes);
		
		GluonObservableObject<String> result = nssGluonConnect.getGluonObservableObject(serverURL + "/sh-portlet/service-hub/update-page-pdf", worldName, password, params.toString(), sessionId);
		
		return result;
	}

	@Override
	public GluonObservableObject<String> getListPagePdfImage(String serverURL, String worldName, String password,
			long fileEntryId, String scale, String sessionId) {
		JSONObject params = new JSONObject();
		params.put("fileEntryId", fileEntryId);
		// scale is sent as the string the caller passed, without parsing.
		params.put("scale", scale);
		
		GluonObservableObject<String> result = nssGluonConnect.getGluonObservableObject(serverURL + "/sh-portlet/service-hub/generate-image-pdf", worldName, password, params.toString(), sessionId);
		
		return result;
	}

	@Override
	public GluonObservableObject<InputStream> getInputStreamBodyObject(String serverURL, String worldName, String password, long fileEntryId, String imageVersion, int imagePage, String scale, String sessionId) {
			
		// Selects one rendered page image: for example, page 3 of version "v" at scale "1" sends
		// those three keys together with the file id.
		JSONObject params = new JSONObject();
		params.put("fileEntryId", fileEntryId);
		params.put("imageVersion", imageVersion);
		params.put("imagePage", imagePage);
		params.put("scale", scale);
		
		GluonObservableObject<InputStream> result = nssGluonConnect.getInputStreamGluonObservableBodyObject(serverURL + "/sh-portlet/service-hub/view-image-pdf", worldName, password, params.toString(), sessionId);
		
		return result;
	}

	@Override
	public GluonObservableObject<InputStream> getInputStreamBody(String serverURL, String worldName, String password,
			String sessionId) {
		// An empty parameter string is passed, so the request carries only the credentials and the
		// session id.
		GluonObservableObject<InputStream> result = nssGluonConnect.getInputStreamGluonObservableBodyObject(serverURL, worldName, password, "", sessionId);
		
		return result;
	}

	@Override
	public GluonObservableObject<InputStream> getInputStreamImageFileId(String serverURL, String worldName, String password,long fileEntryId,
			String sessionId) {
		
		JSONObject params = new JSONObject();
		// The file id goes under the key "primary" here, not under the "fileEntryId" key that the
		// other methods use.
		params.put("primary", fileEntryId);
		
		GluonObservableObject<InputStream> result = nssGluonConnect.getInputStreamGluonObservableBodyObject(serverURL, worldName, password, params.toString(), sessionId);
		
		return result;
	}


	@Override
	public GluonObservableObject<String> getListPagePdfImage(String serverURL, String worldName, String password,
			long fileEntryId, String scale, String sessionId, boolean digitalSignature) {
		
		// Sends the same request as the six-argument overload plus a "digitalSignature" flag, to
		// the same endpoint.
		JSONObject params = new JSONObject();
		params.put("fileEntryId", fileEntryId);
		params.put("scale", scale);
		params.put("digitalSignature", digitalSignature);
		
		GluonObservableObject<String> result = nssGluonConnect.getGluonObservableObject(serverURL + "/sh-portlet/service-hub/generate-image-pdf", worldName, password, params.toString(), sessionId);
		
		return result;
		
	}

}
