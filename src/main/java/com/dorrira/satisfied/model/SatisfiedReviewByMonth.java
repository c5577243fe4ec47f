/*
 * Pairs an int count with a list of SatisfiedReview rows under opsRating; count is set on its own
 * and nothing ties it to the list size.
 */
package com.dorrira.satisfied.model;

import java.util.List;

public class SatisfiedReviewByMonth {
    private int count;
    private List<SatisfiedReview> opsRating;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SatisfiedReview> getOpsRating() {
        return opsRating;
    }

    public void setOpsRating(List<SatisfiedReview> opsRating) {
        this.opsRating = opsRating;
    }
}
