package com.dorrira.job.model;

import java.util.List;

/**
 * Forwarding form of a job operation: the steps and the receivers to choose from.
 */
public class Form {

    private List<Step> steps;
    private List<Receiver> receivers;

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

}
