/*
 * Builds JSON request bodies for the digital-signature service and sends each one through a single
 * shared NSSGluonConnect, returning that connector's observable result. Every method puts module
 * and type at the top level. The two write calls also nest their own values under a "data" object.
 * The serialized string is then passed on with the URL, credentials and session id. No state is
 * kept between calls except the connector instance.
 */
package com.dorrira.digitalsignature.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.digitalsignature.core.serive.DigitalSignatureCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class DigitalSignatureCoreServiceGluonConnectImpl implements DigitalSignatureCoreService {

    /**
     * One connector is created with this object and reused by all three requests.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    @Override
    public GluonObservableObject<String> getInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type) {

        JSONObject json = new JSONObject();
        json.put("module", module);
        json.put("type", type);
        // The read request carries only module and type, with no data object.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, json.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> requestFileDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long fileEntryId, int numPage, float cx, float cy, boolean fastSign, boolean initialSign, boolean insertSignatureInfo) {

        JSONObject data = new JSONObject();
        data.put("fileEntryId", fileEntryId);
        data.put("numPage", numPage);
        // cx and cy are sent as strings, not JSON numbers, so 1.5f goes out as "1.5"; the other
        // values keep their JSON number or boolean types.
        data.put("cx", String.valueOf(cx));
        data.put("cy", String.valueOf(cy));
        data.put("fastSign", fastSign);
        data.put("initialSign", initialSign);
        data.put("insertSignatureInfo", insertSignatureInfo);

        JSONObject json = new JSONObject();
        json.put("module", module);
        json.put("type", type);
        // The body therefore holds module, type and a nested data object with the seven signing
        // values.
        json.put("data", data);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, json.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> updateInfoDigitalSignature(String url, String userName, String passWord, String sessionId, String module, String type, long id, double widthImageSign, double heightImageSign, double widthImageInitialSign, double heightImageInitialSign, long fileId) {
        // The sizes go in as JSON numbers; a NaN or infinite value makes org.json throw here,
        // before any request is sent.
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("widthImageSign", widthImageSign);
        data.put("heightImageSign", heightImageSign);
        data.put("widthImageInitialSign", widthImageInitialSign);
        data.put("heightImageInitialSign", heightImageInitialSign);
        data.put("fileId", fileId);

        JSONObject json = new JSONObject();
        json.put("module", module);
        json.put("type", type);
        json.put("data", data);
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, json.toString(), sessionId);
    }

}
