package com.dorrira.dashboard.model;

import java.util.List;

/**
 * The rows of a statistic detail list. The list is null until set.
 */
public class StatisticListCount {
    private List<StatisticList> list;

    public List<StatisticList> getList() {
        return list;
    }

    public void setList(List<StatisticList> list) {
        this.list = list;
    }
}
