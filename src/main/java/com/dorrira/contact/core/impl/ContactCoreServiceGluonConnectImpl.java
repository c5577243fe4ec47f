/*
 * Implements the contact service by packing each operation's arguments into a JSON object. It
 * passes the JSON's string form, with the base URL, username, password and session id, to one
 * shared NSSGluonConnect instance, and returns whatever observable object that call hands back.
 * The methods differ only in which keys they put. None of them names the operation inside the
 * JSON, so the URL the caller supplies decides which service gets the request. No method checks
 * its arguments or the result, and the class holds no state besides the connector field.
 */
package com.dorrira.contact.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.contact.core.service.ContactCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class ContactCoreServiceGluonConnectImpl implements ContactCoreService {

    /**
     * Created once in the constructor and used by every method, so all requests from one instance
     * go through the same connector object.
     */
    private NSSGluonConnect nssGluonConnect;

    public ContactCoreServiceGluonConnectImpl() {
        nssGluonConnect = new NSSGluonConnect();
    }

    @Override
    public GluonObservableObject<String> contactList(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, int type,
            long orgCode, String name, int active, int start, int delta, String orderByCol, boolean orderByType, String sessionId) {

        // org.json removes a key whose value is null, so a null name or orderByCol is left out of
        // the JSON rather than sent as null.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("orgCode", orgCode);
        param.put("name", name);
        // The int argument named active is sent under the key status.
        param.put("status", active);
        param.put("start", start);
        // delta is sent unchanged under the key end, so start 0 and delta 20 go out as "start":0
        // and "end":20; nothing here turns delta into an end index.
        param.put("end", delta);
        param.put("orderByCol", orderByCol);
        param.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> unitGroupList(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, String name,
            int start, int delta, String orderByCol, boolean orderByType, String sessionId) {

        JSONObject param = new JSONObject();
        param.put("name", name);
        param.put("start", start);
        // As in contactList, delta travels under the key end without conversion.
        param.put("end", delta);
        param.put("orderByCol", orderByCol);
        param.put("orderByType", orderByType);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactDetail(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, long primary, String sessionId) {

        JSONObject param = new JSONObject();
        // The single key primary selects the record and goes out as a JSON number.
        param.put("primary", primary);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactAddEdit(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword,
            long primary, String name, long unitCode, long orgCode, String roleName, String email, String phoneNumber, String avatarBase64, String sessionId) {

        JSONObject param = new JSONObject();
        // Add and edit share this one JSON shape; primary is sent as given, and this method does
        // not tell the two cases apart.
        param.put("primary", primary);
        param.put("name", name);
        param.put("unitCode", unitCode);
        param.put("orgCode", orgCode);
        param.put("roleName", roleName);
        param.put("email", email);
        param.put("phoneNumber", phoneNumber);
        // The base64 avatar is sent as a plain string inside the JSON, so its whole length adds to
        // the request text; a null avatar drops the key.
        param.put("avatarBase64", avatarBase64);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactActive(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, long primarys,
            boolean active, String sessionId) {

        JSONObject param = new JSONObject();
        // primarys is a single long here, sent as a JSON number under that key, and active goes
        // out as a JSON boolean.
        param.put("primarys", primarys);
        param.put("active", active);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactGroupAddEdit(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, long primary, String name, String contacts, String sessionId) {

        JSONObject param = new JSONObject();
        param.put("primary", primary);
        param.put("name", name);
        // contacts is passed through as one string, so any list format inside it is set by the
        // caller.
        param.put("contacts", contacts);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactGroupDelete(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, long primarys, String sessionId) {

        JSONObject param = new JSONObject();
        // Like contactActive, this sends one long under the key primarys.
        param.put("primarys", primarys);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> contactUnitOrg(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, String name, long unitCode, int start, int end, String sessionId) {

        JSONObject param = new JSONObject();
        param.put("name", name);
        param.put("unitCode", unitCode);
        // Unlike contactList, start and end here come from parameters with those names and are
        // sent as they are.
        param.put("start", start);
        param.put("end", end);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> stnmtContactList(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, String keywords,
            String orgId, int page, int delta, String sortByCol, boolean sortByType, String sessionId) {

        JSONObject param = new JSONObject();
        param.put("keywords", keywords);
        param.put("orgId", orgId);
        // This list uses page and delta keys, with sortBy names instead of orderBy, so it takes a
        // page value where contactList takes a start value.
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        param.put("sortByType", sortByType);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> stnmtUnitGroupList(String serviceApiBaseURL, String serviceApiUsername, String serviceApiPassword, String keywords, int page, int delta, String sortByCol, boolean sortByType, String sessionId) {

        JSONObject param = new JSONObject();
        // Uses the same page, delta and sortBy keys as stnmtContactList, but sends no orgId.
        param.put("keywords", keywords);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortByCol);
        param.put("sortByType", sortByType);
        return nssGluonConnect.getGluonObservableObject(serviceApiBaseURL, serviceApiUsername, serviceApiPassword, param.toString(), sessionId);
    }
}
