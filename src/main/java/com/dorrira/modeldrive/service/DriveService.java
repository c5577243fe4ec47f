/*
 * Passes a file request unchanged to a DriveCoreService built with the Gluon Connect
 * implementation, returning the observable string that Drives watches for the response.
 */
package com.dorrira.modeldrive.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.drive.core.DriveCoreService;
import com.dorrira.drive.impl.DriveCoreServiceGluonConnectImpl;

public class DriveService {

	private DriveCoreService driveCoreService = new DriveCoreServiceGluonConnectImpl();

	public GluonObservableObject<String> getFile(String url, String userName, String passWord, String module,
			String type, long folderId, int start, int end, String sessionId) {
		return driveCoreService.getFile(url, userName, passWord, module, type, folderId, start, end, sessionId);
	}
}
