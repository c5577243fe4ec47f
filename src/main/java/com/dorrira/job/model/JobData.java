package com.dorrira.job.model;

import java.util.List;

/**
 * One page of jobs: the total count on the server and the jobs of the page.
 */
public class JobData {

    private int count;
    private List<Job> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Job> getList() {
        return list;
    }

    public void setList(List<Job> list) {
        this.list = list;
    }

}
