package com.dorrira.job.model;

import java.util.List;

/**
 * One page of exchanges on a job: the total count and the exchanges.
 */
public class ExchangeData {

    private int count;
    private List<Exchange> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Exchange> getList() {
        return list;
    }

    public void setList(List<Exchange> list) {
        this.list = list;
    }

}
