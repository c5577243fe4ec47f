package com.dorrira.command.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of found commands with the server's total count. list starts as an empty list, so a
 * blank instance (a rejected reply) yields no rows.
 */
public class FindCommandList {

    private int count;
    private List<FindCommand> list = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FindCommand> getList() {
        return list;
    }

    public void setList(List<FindCommand> list) {
        this.list = list;
    }
}
