/*
 * Builds JSON request bodies for navigation queries and sends each through the single
 * NSSGluonConnect created in the constructor. Each method serializes a JSONObject to a string and
 * hands it, with the url, credentials and session id, to getGluonObservableObject. The resulting
 * GluonObservableObject is returned as is. The methods differ only in the body they send, so the
 * caller's url decides which server operation runs.
 */
package com.dorrira.navigation.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.navigation.core.service.NavigationCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

/**
 * The Class NavigationCoreServiceGluonConnectImpl.
 */
public class NavigationCoreServiceGluonConnectImpl implements NavigationCoreService {

    /** The NSS gluon connect. */
    private NSSGluonConnect nssGluonConnect;

    /**
     * Instantiates a new navigation core service gluon connect impl.
     */
    public NavigationCoreServiceGluonConnectImpl() {
        nssGluonConnect = new NSSGluonConnect();
    }

    /*
     * (non-Javadoc)
     * @see com.dorrira.navigation.core.service.NavigationCoreService#getNavigations(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public GluonObservableObject<String> getNavigations(String url, String userName,
            String passWord, String module, String type) {
        // The overload without a session delegates with an empty string as sessionId, so both
        // forms send the same {module, type} body.
        return getNavigations(url, userName, passWord, "", module, type);
    }

    /*
     * (non-Javadoc)
     * @see com.dorrira.navigation.core.service.NavigationCoreService#getNavigations(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public GluonObservableObject<String> getNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type) {
        JSONObject jsonParam = new JSONObject();
        // If module or type is null, org.json's put removes that key rather than storing a null,
        // so the body can lack it.
        jsonParam.put("module", module);
        jsonParam.put("type", type);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord,
                jsonParam.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getJobNavigations(String url, String userName,
            String passWord, String sessionId) {
        // No keys are added, so the body sent is always "{}".
        JSONObject jsonParam = new JSONObject();

        return nssGluonConnect.getGluonObservableObject(url, userName, passWord,
                jsonParam.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> getReflectNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type) {
        // An empty object is nested under "data", giving a body such as
        // {"module":m,"type":t,"data":{}}.
        JSONObject data = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);
        param.put("data", data);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(),
                sessionId);
    }

    @Override
    public GluonObservableObject<String> getDutyNavigations(String url, String userName,
            String passWord, String sessionId, String module, String type) {
        // Builds the same body as getNavigations, so the url is the only thing that distinguishes
        // this request.
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("module", module);
        jsonParam.put("type", type);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord,
                jsonParam.toString(), sessionId);
    }

}
