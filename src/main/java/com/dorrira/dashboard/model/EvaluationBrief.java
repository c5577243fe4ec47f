/*
 * Holds one evaluation summary row: counts for three evaluation levels with their display names, a
 * procedure name, receive and appoint values, an id and a receipt number. It can be built empty
 * and filled through setters, or built complete through the eleven-argument constructor, and there
 * is no validation or derived state anywhere.
 */
package com.dorrira.dashboard.model;

public class EvaluationBrief {
    private int evaluate;//mức đánh giá đat đk
    private String evaluateName;//tên mức đánh giá đat đk
    private int unSatisfied;//mức đánh giá chưa đáot đk
    private String unSatisfiedName;//tên mức đánh giá chưa đáot đk
    private int satisfied;//mức đánh giá quá đk
    private String satisfiedName;//tên mức đánh giá đat quá đk
    private String procedureName;//tên thủ tục hồ sơ
    /**
     * receiveDate is a long while appointDate is an int, so the two cannot hold values of the same
     * range; an int appointDate tops out at 2147483647.
     */
    private long receiveDate;//ngày nhận
    /**
     * Primitive long identifier, so an unset id reads as 0.
     */
    private long profileISOId;
    private int appointDate;//ngày hẹn
    private String receiptNumber;//số sổ tiếp nhận

    /**
     * Leaves every int and long at 0 and every String null.
     */
    public EvaluationBrief() {
    }

    /**
     * Arguments map to fields in this exact order; several neighbours share a type, such as
     * receiveDate and profileISOId both long, so a swapped pair compiles and silently stores wrong
     * values.
     */
    public EvaluationBrief(int evaluate, String evaluateName, int unSatisfied, String unSatisfiedName, int satisfied,
                           String satisfiedName, String procedureName, long receiveDate, long profileISOId, int appointDate, String receiptNumber) {
        this.evaluate = evaluate;
        this.evaluateName = evaluateName;
        this.unSatisfied = unSatisfied;
        this.unSatisfiedName = unSatisfiedName;
        this.satisfied = satisfied;
        this.satisfiedName = satisfiedName;
        this.procedureName = procedureName;
        this.receiveDate = receiveDate;
        this.profileISOId = profileISOId;
        this.appointDate = appointDate;
        this.receiptNumber = receiptNumber;
    }

    /**
     * Getters are grouped ahead of all setters, and each returns its field unchanged.
     */
    public int getEvaluate() {
        return evaluate;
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

    public String getProcedureName() {
        return procedureName;
    }

    public long getReceiveDate() {
        return receiveDate;
    }

    public long getProfileISOId() {
        return profileISOId;
    }

    public int getAppointDate() {
        return appointDate;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    /**
     * Setters assign without checks, so negative counts or null names are stored as given.
     */
    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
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

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    public void setProfileISOId(long profileISOId) {
        this.profileISOId = profileISOId;
    }

    public void setAppointDate(int appointDate) {
        this.appointDate = appointDate;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }
}
