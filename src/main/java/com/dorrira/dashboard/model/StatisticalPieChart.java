/*
 * Holds five labeled counts for a pie chart, each an int with a String code and a String name, set
 * and read through plain getters and setters. No method sums the counts or works out each one's
 * share, so the caller must compute any percentage from these raw numbers. Unset counts read 0 and
 * unset labels read null.
 */
package com.dorrira.dashboard.model;

public class StatisticalPieChart {
    /**
     * evaluate is stored apart from the other four counts; nothing here checks whether it equals,
     * exceeds or falls below their sum.
     */
    private int evaluate;
    private String evaluateCode;
    private String evaluateName;

    private int satisfied;
    private String satisfiedCode;
    private String satisfiedName;

    private int unSatisfied;
    private String unSatisfiedCode;
    private String unSatisfiedName;

    private int reflect;
    private String reflectCode;
    private String reflectName;

    /**
     * eutral keeps this exact spelling in its field, getter and setter names, so callers and
     * anything that maps properties by name must use the same spelling.
     */
    private int eutral;
    private String eutralCode;
    private String eutralName;


    public int getEvaluate() {
        return evaluate;
    }

    /**
     * Like every setter here, it overwrites the count with any int, negative values included, and
     * does not add to the earlier value.
     */
    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public String getEvaluateCode() {
        return evaluateCode;
    }

    public void setEvaluateCode(String evaluateCode) {
        this.evaluateCode = evaluateCode;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }


    public int getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }

    public String getSatisfiedCode() {
        return satisfiedCode;
    }

    public void setSatisfiedCode(String satisfiedCode) {
        this.satisfiedCode = satisfiedCode;
    }

    public String getSatisfiedName() {
        return satisfiedName;
    }

    public void setSatisfiedName(String satisfiedName) {
        this.satisfiedName = satisfiedName;
    }

    public int getUnSatisfied() {
        return unSatisfied;
    }

    public void setUnSatisfied(int unSatisfied) {
        this.unSatisfied = unSatisfied;
    }

    public String getUnSatisfiedCode() {
        return unSatisfiedCode;
    }

    public void setUnSatisfiedCode(String unSatisfiedCode) {
        this.unSatisfiedCode = unSatisfiedCode;
    }

    public String getUnSatisfiedName() {
        return unSatisfiedName;
    }

    public void setUnSatisfiedName(String unSatisfiedName) {
        this.unSatisfiedName = unSatisfiedName;
    }

    public int getReflect() {
        return reflect;
    }

    public void setReflect(int reflect) {
        this.reflect = reflect;
    }

    public String getReflectCode() {
        return reflectCode;
    }

    public void setReflectCode(String reflectCode) {
        this.reflectCode = reflectCode;
    }

    public String getReflectName() {
        return reflectName;
    }

    public void setReflectName(String reflectName) {
        this.reflectName = reflectName;
    }

    public int getEutral() {
        return eutral;
    }

    public void setEutral(int eutral) {
        this.eutral = eutral;
    }

    public String getEutralCode() {
        return eutralCode;
    }

    public void setEutralCode(String eutralCode) {
        this.eutralCode = eutralCode;
    }

    public String getEutralName() {
        return eutralName;
    }

    public void setEutralName(String eutralName) {
        this.eutralName = eutralName;
    }
}
