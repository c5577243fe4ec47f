/*
 * Pairs a list of EvaluationBrief rows with a count that is stored separately and never computed
 * from the list size, so the two can differ.
 */
package com.dorrira.dashboard.model;

import java.util.List;

public class EvaluationBriefList {
    private List<EvaluationBrief> list;
    private int count;

    public List<EvaluationBrief> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public void setList(List<EvaluationBrief> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
