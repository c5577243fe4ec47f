package com.dorrira.command.model;

import java.util.List;

/**
 * One page of the official report: the server's total row count and the rows of the page. list
 * stays null until set; the cell shows nothing for a null list.
 */
public class CommandOfficalReportList {

    private int count;
    private List<CommandOfficalReport> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommandOfficalReport> getList() {
        return list;
    }

    public void setList(List<CommandOfficalReport> list) {
        this.list = list;
    }
}
