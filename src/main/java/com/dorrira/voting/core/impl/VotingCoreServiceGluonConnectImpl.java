/*
 * Both methods build the same two-level shape: the call's own fields sit under "data", next to
 * module and type. The whole object is then serialized to text for NSSGluonConnect. The returned
 * observable comes straight from NSSGluonConnect, and nothing here waits for or reads the reply.
 */
package com.dorrira.voting.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.voting.core.service.VotingCoreService;

import org.json.JSONObject;

/**
 * Each method builds the get-data request body (module, type and the data object) and sends it
 * with the given credentials and session id.
 */
public class VotingCoreServiceGluonConnectImpl implements VotingCoreService {

    /**
     * Each service instance creates and keeps its own NSSGluonConnect in the constructor.
     */
    private NSSGluonConnect nssGluonConnect;

    public VotingCoreServiceGluonConnectImpl() {
        nssGluonConnect = new NSSGluonConnect();
    }

    @Override
    public GluonObservableObject<String> voteTask(String url, String userName, String passWord, String module, String type,
                                                  String jobIds, long workflowTransitionId, long resourceCodeId, long fileConsultId,
                                                  long voteId, int voteType, String voteContent, boolean sign, String sessionId) {
        // Key names are sent exactly as written, so renaming one changes the request.
        JSONObject data = new JSONObject();
        // jobIds is passed through as one String, already joined by the caller.
        data.put("jobIds", jobIds);
        data.put("workflowTransitionId", workflowTransitionId);
        data.put("resourceCodeId", resourceCodeId);
        data.put("fileConsultId", fileConsultId);
        data.put("voteId", voteId);
        data.put("voteType", voteType);
        data.put("voteContent", voteContent);
        // The long ids and voteType go out as JSON numbers and sign as a JSON boolean; voteId 42
        // is written as 42, not "42".
        data.put("sign", sign);

        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);
        param.put("data", data);
        // param.toString() gives compact JSON such as {"module":..,"type":..,"data":{..}}.
        // JSONObject does not fix the key order.
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }

    @Override
    public GluonObservableObject<String> agreeAndDisagreeMeet(String url, String userName, String passWord, String module,
                                                              String type, String jobIds, long workflowTransitionId,
                                                              long fileConsultId, int typeMeet, String sessionId) {
        JSONObject data = new JSONObject();
        data.put("jobIds", jobIds);
        data.put("workflowTransitionId", workflowTransitionId);
        data.put("fileConsultId", fileConsultId);
        // typeMeet tells agreeing to attend from declining.
        data.put("typeMeet", typeMeet);

        JSONObject param = new JSONObject();
        param.put("module", module);
        param.put("type", type);
        param.put("data", data);
        // Same request shape as voteTask, with fewer fields under "data".
        return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
    }
}
