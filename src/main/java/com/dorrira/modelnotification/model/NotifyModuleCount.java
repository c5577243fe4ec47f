package com.dorrira.modelnotification.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a NotifyModuleStatus (activate or deactivate): its count and its modules. list is
 * empty, never null, until set.
 */
public class NotifyModuleCount {

    private int count;
    private List<NotifyModule> list = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NotifyModule> getList() {
        return list;
    }

    public void setList(List<NotifyModule> list) {
        this.list = list;
    }
}
