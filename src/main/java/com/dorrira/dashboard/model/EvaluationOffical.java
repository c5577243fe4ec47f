/*
 * Holds one evaluation row: counts, codes and display names for three evaluation levels, a
 * profileAmount total with its label, an officalsName with a numeric officalsCode, an organization
 * name, an eutralName and a job title. Like EvaluationBrief it is a logic-free bean, built empty
 * or through a sixteen-argument constructor, and each getter and setter touches exactly one field.
 */
package com.dorrira.dashboard.model;

public class EvaluationOffical {
    /**
     * Only evaluate keeps its count, code and name together; satisfied and unSatisfied have their
     * codes here at the top, apart from their counts and names further down.
     */
    private String satisfiedCode; //mức đánh giá đat quá ĐK
    private String unSatisfiedCode; //mức đánh giá chưa đạt ĐK
    private int evaluate;//mức đánh giá đat đk
    private String evaluateCode;//mã mức đánh giá đat đk
    private String evaluateName;//tên mức đánh giá đat đk
    private int unSatisfied;//mức đánh giá chưa đáot đk
    private String unSatisfiedName;//tên mức đánh giá chưa đáot đk
    private int satisfied;//mức đánh giá quá đk
    private String satisfiedName;//tên mức đánh giá đat quá đk
    private String officalsName;//tên cán bộ
    /**
     * profileAmount is an int count and profileAmountName a separate String label; neither is
     * computed from the other or from the three level counts.
     */
    private int profileAmount;//tổng hồ sơ
    private String profileAmountName; //tổng tên hồ sơ
    /**
     * Primitive long, so an unset officalsCode reads as 0; it is separate from the String
     * officalsName.
     */
    private long officalsCode;//id cán bộ
    private String orgName; //phòng ban
    private String eutralName; //? trung dung
    private String jobTitle; //vai trò

    /**
     * Leaves the ints and the long at 0 and all Strings null.
     */
    public EvaluationOffical() {
    }

    /**
     * Parameters follow field declaration order; eleven of the sixteen are Strings and many sit
     * next to each other, so a swapped pair such as orgName and eutralName compiles and silently
     * stores the wrong text.
     */
    public EvaluationOffical(String satisfiedCode, String unSatisfiedCode, int evaluate, String evaluateCode,
                             String evaluateName, int unSatisfied, String unSatisfiedName, int satisfied, String satisfiedName,
                             String officalsName, int profileAmount, String profileAmountName, long officalsCode,
                             String orgName, String eutralName, String jobTitle) {
        this.satisfiedCode = satisfiedCode;
        this.unSatisfiedCode = unSatisfiedCode;
        this.evaluate = evaluate;
        this.evaluateCode = evaluateCode;
        this.evaluateName = evaluateName;
        this.unSatisfied = unSatisfied;
        this.unSatisfiedName = unSatisfiedName;
        this.satisfied = satisfied;
        this.satisfiedName = satisfiedName;
        this.officalsName = officalsName;
        this.profileAmount = profileAmount;
        this.profileAmountName = profileAmountName;
        this.officalsCode = officalsCode;
        this.orgName = orgName;
        this.eutralName = eutralName;
        this.jobTitle = jobTitle;
    }

    /**
     * All getters come first, then all setters, each reading or writing one field with no checks
     * or conversion.
     */
    public String getSatisfiedCode() {
        return satisfiedCode;
    }

    public String getUnSatisfiedCode() {
        return unSatisfiedCode;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getEvaluateCode() {
        return evaluateCode;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public int getUnSatisfied() {
        return unSatisfied;
    }

    public String getUnSatisfiedName() {
        return unSatisfiedName;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public String getSatisfiedName() {
        return satisfiedName;
    }

    public String getOfficalsName() {
        return officalsName;
    }

    public int getProfileAmount() {
        return profileAmount;
    }

    public String getProfileAmountName() {
        return profileAmountName;
    }

    public long getOfficalsCode() {
        return officalsCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getEutralName() {
        return eutralName;
    }

    public String getJobTitle() {
        return jobTitle;
    }


    /**
     * Setters store whatever they are given, including nulls and negative counts.
     */
    public void setSatisfiedCode(String satisfiedCode) {
        this.satisfiedCode = satisfiedCode;
    }

    public void setUnSatisfiedCode(String unSatisfiedCode) {
        this.unSatisfiedCode = unSatisfiedCode;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setEvaluateCode(String evaluateCode) {
        this.evaluateCode = evaluateCode;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public void setUnSatisfied(int unSatisfied) {
        this.unSatisfied = unSatisfied;
    }

    public void setUnSatisfiedName(String unSatisfiedName) {
        this.unSatisfiedName = unSatisfiedName;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }

    public void setSatisfiedName(String satisfiedName) {
        this.satisfiedName = satisfiedName;
    }

    public void setOfficalsName(String officalsName) {
        this.officalsName = officalsName;
    }

    public void setProfileAmount(int profileAmount) {
        this.profileAmount = profileAmount;
    }

    public void setProfileAmountName(String profileAmountName) {
        this.profileAmountName = profileAmountName;
    }

    public void setOfficalsCode(long officalsCode) {
        this.officalsCode = officalsCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setEutralName(String eutralName) {
        this.eutralName = eutralName;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
}
