/*
 * Plain data holder for one step, with a name, a user id, a step id, a single receiver string and
 * a list of Receiver entries, all exposed through getters and setters that do no checking.
 */
package com.dorrira.job.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Step is defined node the Tracking Document "step" 
 *
 */
public class Step {
    
    private String name;
    private String userId;
    /**
     * Starts as an empty mutable list, so getListReceiver returns a list even when nothing was
     * set; setListReceiver stores the given list itself, and null is accepted.
     */
    private List<Receiver> listReceiver = new ArrayList<>();
    private String stepId;
    private String receiver;
    
    public Step() {
    }
    
    /**
     * Leaves name and userId null and listReceiver empty.
     */
    public Step (String stepId, String receiver) {
        this.stepId = stepId;
        this.receiver = receiver;
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Receiver> getListReceiver() {
        return listReceiver;
    }

    public void setListReceiver(List<Receiver> listReceiver) {
        this.listReceiver = listReceiver;
    }
}
