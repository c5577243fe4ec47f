/*
 * Pairs a list of EvaluationOffical rows with a count stored on its own; nothing ties the count to
 * the list size, and the list stays null until set.
 */
package com.dorrira.dashboard.model;

import java.util.List;

public class EvaluationOfficalList {
    private List<EvaluationOffical> list;
    private int count;

    public List<EvaluationOffical> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public void setList(List<EvaluationOffical> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
