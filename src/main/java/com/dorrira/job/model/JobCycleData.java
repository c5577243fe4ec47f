package com.dorrira.job.model;

import java.util.List;

/**
 * One page of a job's transfer log: the total count and the entries.
 */
public class JobCycleData {

    private int count;
    private List<JobCycle> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<JobCycle> getList() {
        return list;
    }

    public void setList(List<JobCycle> list) {
        this.list = list;
    }

}
