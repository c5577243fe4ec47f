/*
 * Wraps a list of SatisfiedReviewListSuggestion in the field list, which stays null until setList
 * is called.
 */
package com.dorrira.satisfied.model;

import java.util.List;

public class SatisfiedReviewListSuggestionList {

    private List<SatisfiedReviewListSuggestion> list;

    public List<SatisfiedReviewListSuggestion> getList() {
        return list;
    }

    public void setList(List<SatisfiedReviewListSuggestion> list) {
        this.list = list;
    }
}
