package com.dorrira.voting.core.service;

import com.gluonhq.connect.GluonObservableObject;

/**
 * Vote requests on tasks. Each call returns a GluonObservableObject holding the raw response text,
 * which callers parse themselves.
 */
public interface VotingCoreService {

    /**
     * Several ids are long and passed by position; keep the order.
     */
    GluonObservableObject<String> voteTask(String url, String userName, String passWord, String module, String type,
                                           String jobIds, long workflowTransitionId, long resourceCodeId, long fileConsultId,
                                           long voteId, int voteType, String voteContent, boolean sign, String sessionId);

    GluonObservableObject<String> agreeAndDisagreeMeet(String url, String userName, String passWord, String module,
                                                       String type, String jobIds, long workflowTransitionId,
                                                       long fileConsultId, int typeMeet, String sessionId);
}
