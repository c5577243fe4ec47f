package com.dorrira.dashboard.model;

import java.util.List;

/**
 * One page of brief statistic rows. count is the total the server reports, not list.size().
 */
public class StatisticBriefList {
    private List<StatisticBrief> list;
    private int count;

    public List<StatisticBrief> getList() {
        return list;
    }

    public void setList(List<StatisticBrief> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
