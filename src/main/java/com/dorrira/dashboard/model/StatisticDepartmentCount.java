/*
 * Wraps a List of StatisticDepartment under one property; getList returns the stored reference,
 * not a copy.
 */
package com.dorrira.dashboard.model;

import java.util.List;

public class StatisticDepartmentCount {
    private List<StatisticDepartment> list;

    public List<StatisticDepartment> getList() {
        return list;
    }

    public void setList(List<StatisticDepartment> list) {
        this.list = list;
    }
}
