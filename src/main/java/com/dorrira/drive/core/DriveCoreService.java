/*
 * Declares one call that yields a Gluon observable string for a folder ID and start-end range.
 */
package com.dorrira.drive.core;

import com.gluonhq.connect.GluonObservableObject;

public interface DriveCoreService {

    GluonObservableObject<String> getFile(String url, String user, String password, String serviceName, String method, long folderId, int start, int end, String sessionId);

}
