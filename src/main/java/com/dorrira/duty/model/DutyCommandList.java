/*
 * Pairs an int count with a list of DutyCommand objects. It is a plain container with no logic.
 */
package com.dorrira.duty.model;

import java.util.List;

/**
 * Model Danh sách lệnh điều hành
 */
public class DutyCommandList {

    /**
     * Stored independently of list and never checked against list.size(), so the two can disagree.
     */
    private int count;
    /**
     * Kept by reference as passed in, and null until set.
     */
    private List<DutyCommand> list;

    public DutyCommandList() {
    }

    public DutyCommandList(int count, List<DutyCommand> list) {
        this.count = count;
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DutyCommand> getList() {
        return list;
    }

    public void setList(List<DutyCommand> list) {
        this.list = list;
    }

}
