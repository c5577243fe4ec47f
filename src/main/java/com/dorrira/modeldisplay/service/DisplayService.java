package com.dorrira.modeldisplay.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.file.core.impl.FileCoreServiceGluonConnectImpl;
import com.dorrira.file.core.service.FileCoreService;

import javax.json.JsonArray;

import org.json.JSONArray;

/**
 * Thin wrapper over the file core service. Every call is passed on to a Gluon Connect
 * implementation owned by this instance; updateDocument sends its two note arrays to the update
 * call, which takes no module, type, entry or resource.
 */
public class DisplayService {
	
	private FileCoreService fileCoreService;

	public DisplayService() {
		this.fileCoreService = new FileCoreServiceGluonConnectImpl();
	}

	/**
	 * The result is observable, so the reply arrives later; read it through a listener, not right
	 * after the call returns.
	 */
	public GluonObservableObject<String> getListDisplay(String url, String userName, String passWord, String module, String type,
			long fileEntryId, String sessionId) {
		return fileCoreService.getListDisplay(url, userName, passWord, module, type, fileEntryId, sessionId);
	}

	public GluonObservableObject<String> updateDocument(String url, String userName, String passWord, String module, String type,
			long fileEntryId, JsonArray jsonArray, JsonArray otherJsonArray, String sessionId) {
		return fileCoreService.updateListDisplay(url, userName, passWord, fileEntryId, 0, 0, new JSONArray(jsonArray.toString()), new JSONArray(otherJsonArray.toString()), sessionId);
	}

}
