package com.dorrira.documentmanager.model.statistics;

import java.util.List;

/**
 * One page of the ISO report by procedure: the total row count and the rows.
 */
public class IsoProcedureReport {

    private int count;
    private List<IsoProcedureReportChild> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<IsoProcedureReportChild> getList() {
        return list;
    }

    public void setList(List<IsoProcedureReportChild> list) {
        this.list = list;
    }

}
