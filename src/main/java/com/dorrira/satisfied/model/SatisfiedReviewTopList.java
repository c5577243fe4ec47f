/*
 * Wraps a list of SatisfiedReviewTop entries in the field list, which is null until setList is
 * called.
 */
package com.dorrira.satisfied.model;

import java.util.List;

public class SatisfiedReviewTopList {
    private List<SatisfiedReviewTop> list;

    public List<SatisfiedReviewTop> getList() {
        return list;
    }

    public void setList(List<SatisfiedReviewTop> list) {
        this.list = list;
    }

}
