/*
 * Pairs an int count with a single SatisfiedReview held under opsRating, the same field name that
 * SatisfiedReviewByMonth uses for a list.
 */
package com.dorrira.satisfied.model;

public class SatisfiedReviewAll {
    private int count;
    private SatisfiedReview opsRating;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public SatisfiedReview getOpsRating() {
        return opsRating;
    }

    public void setOpsRating(SatisfiedReview opsRating) {
        this.opsRating = opsRating;
    }
}
