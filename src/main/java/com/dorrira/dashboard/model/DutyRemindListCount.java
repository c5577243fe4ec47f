package com.dorrira.dashboard.model;

import java.util.List;

/**
 * The remind entries of one duty. The list is null until set.
 */
public class DutyRemindListCount {
    private List<DutyRemindList> list;

    public List<DutyRemindList> getList() {
        return list;
    }

    public void setList(List<DutyRemindList> list) {
        this.list = list;
    }
}
