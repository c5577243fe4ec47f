/*
 * Holds one entry of a SatisfiedReviewTopList. Code, name and sum are strings, while satisfied and
 * unsatisfied are ints that default to 0 when never set.
 */
package com.dorrira.satisfied.model;

public class SatisfiedReviewTop {
    private String code;
    private String name;
    /**
     * Stored as given; nothing here computes it from the satisfied and unsatisfied ints.
     */
    private String sum;
    private int unsatisfied;
    private int satisfied;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getUnsatisfied() {
        return unsatisfied;
    }

    public void setUnsatisfied(int unsatisfied) {
        this.unsatisfied = unsatisfied;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }
}
