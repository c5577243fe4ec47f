package com.dorrira.contact.model;

import java.util.List;

/**
 * One page of units or contact groups. count is the total the server reports, kept apart from
 * list.size().
 */
public class UnitGroupList {

    private List<UnitGroup> list;
    private int count;

    public List<UnitGroup> getList() {
        return list;
    }

    public void setList(List<UnitGroup> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
