/*
 * Turns the folder request into a nested JSON body, prints it to standard error, and passes its
 * text with the credentials and session ID to this object's connector, returning that connector's
 * observable.
 */
package com.dorrira.drive.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.drive.core.DriveCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class DriveCoreServiceGluonConnectImpl implements DriveCoreService {

    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    @Override
    public GluonObservableObject<String> getFile(String url, String user, String password, String serviceName, String method, long folderId, int start, int end, String sessionId) {
        JSONObject jsonNSS = new JSONObject();
        jsonNSS.put("folderId", folderId);
        jsonNSS.put("start", start);
        jsonNSS.put("end", end);
        // The folder fields nest under the data key, so folderId 5, start -1, end -1 becomes data
        // {folderId:5,start:-1,end:-1}.
        JSONObject json = new JSONObject();
        json.put("module", serviceName);
        json.put("type", method);
        json.put("data", jsonNSS);
        System.err.println(json);
        return nssGluonConnect.getGluonObservableObject(url, user, password, json.toString(), sessionId);
    }

}
