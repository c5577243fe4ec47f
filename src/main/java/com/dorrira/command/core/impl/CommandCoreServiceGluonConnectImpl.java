/*
 * Builds a JSON object of query parameters for each command request and passes its text, along
 * with the host, credentials and token, to the one NSSGluonConnect instance held in a field. Every
 * method takes the same path: fill a fresh JSONObject, turn it into a string, and return the
 * GluonObservableObject<String> that the connector produces. The shared connector is the only
 * state, and no method relies on another being called first.
 */
package com.dorrira.command.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.command.core.service.CommandCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class CommandCoreServiceGluonConnectImpl implements CommandCoreService {
    /**
     * Created with the service and shared by all four requests.
     */
    private NSSGluonConnect nssGluonConnect = new NSSGluonConnect();

    /**
     * Sends only the two time bounds, with no paging or sort keys.
     */
    @Override
    public GluonObservableObject<String> getCommandReport(String host, String username, String password, long fromTime, long toTime, String token) {
        JSONObject param = new JSONObject();
        param.put("fromTime", fromTime);
        param.put("toTime", toTime);
        return nssGluonConnect.getGluonObservableObject(host, username, password, param.toString(), token);
    }

    /**
     * Adds paging and sorting to the time range: sortColumn is stored under "sortByCol" and
     * sortType under "sortByType" as a JSON boolean.
     */
    @Override
    public GluonObservableObject<String> getCommandOfficalReport(String host, String username, String password, long fromTime, long toTime, int page, int delta, String sortColumn, boolean sortType, String token) {
        JSONObject param = new JSONObject();
        param.put("fromTime", fromTime);
        param.put("toTime", toTime);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortColumn);
        param.put("sortByType", sortType);
        return nssGluonConnect.getGluonObservableObject(host, username, password, param.toString(), token);
    }

    /**
     * Several JSON keys differ from the parameter names, for example key becomes "keywords", type
     * becomes "byType" and fromDueDate becomes "fromDueTime". A null key, orgId or code is dropped
     * from the object by org.json rather than stored as null.
     */
    @Override
    public GluonObservableObject<String> findCommand(String host, String username, String password, String key, String orgId, int type, int status, int statusType, long fromDueDate, long toDueDate, long fromDate, long toDate, String code, int page, int delta, String sortColumn, boolean sortType, String token) {
        JSONObject param = new JSONObject();
        param.put("keywords", key);
        param.put("orgId", orgId);
        param.put("byType", type);
        param.put("byStatus", status);
        param.put("byStatusType", statusType);
        param.put("fromDueTime", fromDueDate);
        param.put("toDueTime", toDueDate);
        param.put("fromTime", fromDate);
        param.put("toTime", toDate);
        param.put("code", code);
        param.put("page", page);
        param.put("delta", delta);
        param.put("sortByCol", sortColumn);
        param.put("sortByType", sortType);
        return nssGluonConnect.getGluonObservableObject(host, username, password, param.toString(), token);
    }

    /**
     * Identifies one command by its objectId together with its type, and goes through the same
     * connector call as the list queries.
     */
    @Override
    public GluonObservableObject<String> getCommandDetail(String host, String username, String password, long objectId, int type, String token) {
        JSONObject param = new JSONObject();
        param.put("objectId", objectId);
        param.put("type", type);
        return nssGluonConnect.getGluonObservableObject(host, username, password, param.toString(), token);    }
}
