package com.dorrira.documentmanager.model.statistics;

import java.util.List;

/**
 * One page of the ISO profile list report: the total row count and the rows.
 */
public class IsoListReport {

    private int count;
    private List<IsoListReportChild> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<IsoListReportChild> getList() {
        return list;
    }

    public void setList(List<IsoListReportChild> list) {
        this.list = list;
    }

}
