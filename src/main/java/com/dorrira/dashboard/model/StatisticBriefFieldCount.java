package com.dorrira.dashboard.model;

import java.util.List;

/**
 * One page of field groups. count is the total the server reports, not list.size().
 */
public class StatisticBriefFieldCount {
    private List<StatisticBriefFieldList> list;
    private int count;

    public List<StatisticBriefFieldList> getList() {
        return list;
    }

    public void setList(List<StatisticBriefFieldList> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
