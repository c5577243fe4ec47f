/*
 * Starts voting requests through VotingService and turns each response into an integer result code
 * delivered through an ObservableList. Each method returns an empty list at once. A one-shot
 * listener on the service's GluonObservableObject then adds exactly one entry on the first value
 * change: the parsed code when the response passes VotingUtils.checkStringJson, otherwise -1.
 * Callers must observe the list rather than read it straight away.
 */
package com.dorrira.modelvoting.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelvoting.convert.VotingUtils;
import com.dorrira.modelvoting.service.VotingService;
import com.dorrira.vote.Votings;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class VotingHelp {

    /**
     * One service per helper; both request methods go through it.
     */
    private VotingService votingService = new VotingService();
    
    /**
     * The field holds the most recently created listener. Each listener removes itself through
     * its own reference, so a later call replacing this field does not affect earlier listeners.
     */
    private ChangeListener<String> changeListenerVoteTask = null;

    public ObservableList<Integer> voteTask(String uri, String uNName, String passWord,
                                            String urlMethodsVoteTask, String getVotingsPostMethod, String jobIds, long workflowTransitionId,
                                            long resourceCodeId, long fileConsultId, long voteId, int voteType,
                                            String voteContent, boolean sign, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = votingService.voteTask(uri, uNName, passWord, urlMethodsVoteTask, getVotingsPostMethod, jobIds,
                workflowTransitionId, resourceCodeId, fileConsultId, voteId, voteType, voteContent, sign, sessionId);
        // A fresh list per call keeps results of separate requests apart; it ends up holding at
        // most one element.
        ObservableList<Integer> observableList = FXCollections.observableArrayList();
        
        changeListenerVoteTask = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String oldValues, String results) {
            // A null or non-matching response, or one whose code is not 0 or 1, fails this check
            // and becomes -1.
            if(VotingUtils.checkStringJson(results)) {
                observableList.add(VotingUtils.convertVotings(results).getCode());
            } else {
                observableList.add(-1);
            }
            // Removing the listener after its first run keeps the list to one entry; later changes
            // to the same observable add nothing.
            gluonObservableObject.removeListener(this);
            }
        };
        // A ChangeListener fires only on changes made after it is added, so a value already set
        // before this line leaves the list empty.
        gluonObservableObject.addListener(changeListenerVoteTask);
        
        return observableList;
    }

    /**
     * Follows the same one-shot flow as voteTask for the meeting request; typeMeet is passed to
     * the service unchecked.
     */
    public ObservableList<Integer> AgreeAndDisagreeMeet(String uri, String uNName, String passWord, String urlMethodsVoteTask, String getVotingsPostMethod,
                                                        String jobIds, long workflowTransitionId, long fileConsultId, int typeMeet, String sessionId) {
        GluonObservableObject<String> gluonObservableObject = votingService.agreeAndDisagreeMeet(uri, uNName, passWord, urlMethodsVoteTask, getVotingsPostMethod, jobIds, workflowTransitionId,
                fileConsultId, typeMeet, sessionId);
        ObservableList<Integer> observableList = FXCollections.observableArrayList();
        
        changeListenerVoteTask = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> obs, String oldValues, String results) {
            if(VotingUtils.checkStringJson(results)) {
                Votings Votings2 = VotingUtils.convertVotings(results);
                if(Votings2 != null) {
                    observableList.add(Votings2.getCode());
                } else {
                    observableList.add(-1);
                }
            } else {
                observableList.add(-1);
            }
            gluonObservableObject.removeListener(this);
            }
        };
        gluonObservableObject.addListener(changeListenerVoteTask);
        
        return observableList;
    }
}
