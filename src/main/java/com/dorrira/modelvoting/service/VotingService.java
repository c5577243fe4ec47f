/*
 * Thin delegate that forwards voting actions to a VotingCoreService backed by
 * VotingCoreServiceGluonConnectImpl and returns the GluonObservableObject the core service
 * produces.
 */
package com.dorrira.modelvoting.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.voting.core.impl.VotingCoreServiceGluonConnectImpl;
import com.dorrira.voting.core.service.VotingCoreService;

public class VotingService {

    private VotingCoreService votingCoreService = null;

    /**
     * Instantiates a new class.
     */
    public VotingService() {
        // The core service is created once per instance, so every call through one VotingService
        // uses the same backend object.
        votingCoreService = new VotingCoreServiceGluonConnectImpl();
    }

    public GluonObservableObject<String> voteTask(String url, String userName, String passWord,
            String module, String type, String jobIds, long workflowTransitionId, long resourceCodeId, long fileConsultId, long voteId, int voteType, String voteContent, boolean sign, String sessionId) {
        // Every argument is passed through unchanged and in the same order; nothing is checked
        // here, so null or empty values reach the core service as given.
        return votingCoreService.voteTask(url, userName, passWord, module, type, jobIds, workflowTransitionId, resourceCodeId, fileConsultId, voteId, voteType, voteContent, sign, sessionId);
    }

    public GluonObservableObject<String> agreeAndDisagreeMeet(String url, String userName,
            String passWord, String module, String type, String jobIds, long workflowTransitionId, long fileConsultId, int typeMeet, String sessionId) {
        return votingCoreService.agreeAndDisagreeMeet(url, userName, passWord, module, type,
                jobIds, workflowTransitionId, fileConsultId, typeMeet, sessionId);
    }
}
