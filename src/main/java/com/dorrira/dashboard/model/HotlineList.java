/*
 * Wraps a List of Hotline under one property; getList returns the stored reference itself.
 */
package com.dorrira.dashboard.model;

import java.util.List;

public class HotlineList {
    private List<Hotline> list;

    public List<Hotline> getList() {
        return list;
    }

    public void setList(List<Hotline> list) {
        this.list = list;
    }
}
