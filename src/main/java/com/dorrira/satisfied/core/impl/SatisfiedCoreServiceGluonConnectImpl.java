/*
 * Builds JSON request bodies for three satisfaction-review queries. Each body is sent through one
 * shared NSSGluonConnect, together with the url, credentials and session id exactly as they were
 * passed in. Every method returns whatever getGluonObservableObject returns.
 */
package com.dorrira.satisfied.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.satisfied.core.service.SatisfiedCoreService;
import com.dorrira.service.gluonconnect.NSSGluonConnect;

import org.json.JSONObject;

public class SatisfiedCoreServiceGluonConnectImpl implements SatisfiedCoreService {

    private NSSGluonConnect nssGluonConnect;

    /**
     * A single connector is created per service instance and used by all three calls.
     */
    public SatisfiedCoreServiceGluonConnectImpl() {
        nssGluonConnect = new NSSGluonConnect();
    }

    @Override
    public GluonObservableObject<String> satisfiedReviewList(String url, String userName, String password,
                                                             long formDate, long toDate, int start, int end,String sessionId) {
        // The parameter formDate is sent under the key "fromDate". None of the bounds are checked,
        // so start may exceed end and the dates may be reversed.
        JSONObject content = new JSONObject();
        content.put("fromDate", formDate);
        content.put("toDate", toDate);
        content.put("start", start);
        content.put("end", end);
        return nssGluonConnect.getGluonObservableObject(url, userName, password, content.toString(),sessionId);
    }

    @Override
    public GluonObservableObject<String> satisfiedReviewTopList(String url, String userName, String password,
                                                                long formDate, long toDate, int start, int end, boolean sortHighest,String sessionId) {
        JSONObject content = new JSONObject();
        content.put("fromDate", formDate);
        content.put("toDate", toDate);
        content.put("start", start);
        content.put("end", end);
        // The top-list body is the same as the plain list body except for this one extra flag.
        content.put("sortHighest", sortHighest);
        return nssGluonConnect.getGluonObservableObject(url, userName, password, content.toString(),sessionId);
    }

    @Override
    public GluonObservableObject<String> dbSatisfiedReviewsListallunit(String url, String userName, String password,
                                                                long formDate, long toDate, int start, int end,boolean satisfied, boolean sortHighest,String sessionId){
        JSONObject content = new JSONObject();
        content.put("fromDate", formDate);
        content.put("toDate", toDate);
        content.put("start", start);
        content.put("end", end);
        // For example, formDate 1000, toDate 2000, start 0, end 10, satisfied true and sortHighest
        // false produce the keys fromDate 1000, toDate 2000, start 0, end 10, satisfied true and
        // sortHighest false in a single JSON object.
        content.put("satisfied", satisfied);
        content.put("sortHighest", sortHighest);
        return nssGluonConnect.getGluonObservableObject(url, userName, password, content.toString(),sessionId);
    }
}
