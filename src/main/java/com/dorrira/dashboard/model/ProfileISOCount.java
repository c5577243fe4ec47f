package com.dorrira.dashboard.model;

import java.util.List;

/**
 * One page of reflect profiles. count is the total the server reports, not list.size().
 */
public class ProfileISOCount {
    private List<ProfileISO> list;
    private int count;

    public List<ProfileISO> getList() {
        return list;
    }

    public void setList(List<ProfileISO> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
