package com.dorrira.documentmanager.model.statistics;

import java.util.List;

/**
 * One page of the ISO report by field: the total row count and the rows.
 */
public class IsoFieldReport {

    private int count;
    private List<IsoFieldReportChild> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<IsoFieldReportChild> getList() {
        return list;
    }

    public void setList(List<IsoFieldReportChild> list) {
        this.list = list;
    }

}
