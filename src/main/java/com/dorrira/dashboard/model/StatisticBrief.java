/*
 * Holds one row of counts for a procedure. Most measures come as an int count plus a String ending
 * in Code and a String ending in Name, for example processing, processingCode and processingName.
 * Every value is stored as given through getter/setter pairs, and nothing is computed, summed or
 * cross-checked between fields. StatisticBriefFieldList groups rows of this type in a list under a
 * shared field code and name.
 */
package com.dorrira.dashboard.model;

public class StatisticBrief {
    /**
     * procedureCode is a long, while most other Code fields here are String and officalsCode is an
     * int, so code values do not share one type across fields.
     */
    private long procedureCode;

    public long getProcedureCode() {
        return procedureCode;
    }

    public void setProcedureCode(long procedureCode) {
        this.procedureCode = procedureCode;
    }

    /**
     * profileAmount has a matching Name field but no Code field, unlike the triplets below.
     */
    private int profileAmount;

    public int getProfileAmount() {
        return profileAmount;
    }

    public void setProfileAmount(int profileAmount) {
        this.profileAmount = profileAmount;
    }

    private String profileAmountName;

    public String getProfileAmountName() {
        return profileAmountName;
    }

    public void setProfileAmountName(String profileAmountName) {
        this.profileAmountName = profileAmountName;
    }

    private String procedureName;

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    /**
     * The explicit 0 matches the int default; processed below is initialised the same way, and
     * every other int count also starts at 0 when unset.
     */
    private int processing = 0;

    public int getProcessing() {
        return processing;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    /**
     * The Code and Name companions are independent of the count: setting processing does not fill
     * or clear processingCode or processingName, so callers set each one.
     */
    private String processingCode;

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    private String processingName;

    public String getProcessingName() {
        return processingName;
    }

    public void setProcessingName(String processingName) {
        this.processingName = processingName;
    }


    /**
     * No setter checks its count for sign or against related counts, so inDueDate and outOfDate
     * are not checked against processing or against each other, and a negative value is stored
     * unchanged.
     */
    private int inDueDate;

    public int getInDueDate() {
        return inDueDate;
    }

    public void setInDueDate(int inDueDate) {
        this.inDueDate = inDueDate;
    }

    private String inDueDateCode;

    public String getInDueDateCode() {
        return inDueDateCode;
    }

    public void setInDueDateCode(String inDueDateCode) {
        this.inDueDateCode = inDueDateCode;
    }

    private String inDueDateName;

    public String getInDueDateName() {
        return inDueDateName;
    }

    public void setInDueDateName(String inDueDateName) {
        this.inDueDateName = inDueDateName;
    }

    private int outOfDate;

    public int getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(int outOfDate) {
        this.outOfDate = outOfDate;
    }

    private String outOfDateCode;

    public String getOutOfDateCode() {
        return outOfDateCode;
    }

    public void setOutOfDateCode(String outOfDateCode) {
        this.outOfDateCode = outOfDateCode;
    }

    private String outOfDateName;

    public String getOutOfDateName() {
        return outOfDateName;
    }

    public void setOutOfDateName(String outOfDateName) {
        this.outOfDateName = outOfDateName;
    }

    /**
     * fieldName and fieldCode are both Strings here, whereas StatisticBriefFieldList keeps
     * fieldCode as a long; moving a code from here to there needs a conversion such as
     * Long.parseLong, which throws NumberFormatException on non-numeric text.
     */
    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private int received;

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    private String receivedCode;

    public String getReceivedCode() {
        return receivedCode;
    }

    public void setReceivedCode(String receivedCode) {
        this.receivedCode = receivedCode;
    }

    private String fieldCode;

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    private String receivedName;

    public String getReceivedName() {
        return receivedName;
    }

    public void setReceivedName(String receivedName) {
        this.receivedName = receivedName;
    }

    /**
     * processed has its own Code and Name fields below, kept as Strings; StatisticDepartment
     * declares processedCode as an int, so the property of that name differs in type between the
     * two classes.
     */
    private int processed = 0;

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int processed) {
        this.processed = processed;
    }

    private String processedCode;

    public String getProcessedCode() {
        return processedCode;
    }

    public void setProcessedCode(String processedCode) {
        this.processedCode = processedCode;
    }

    private String processedName;

    public String getProcessedName() {
        return processedName;
    }

    public void setProcessedName(String processedName) {
        this.processedName = processedName;
    }

    /**
     * inDueTime and outOfTime form a second pair of counts, each with its own Code and Name
     * fields, separate from inDueDate and outOfDate; setting one pair does not affect the other.
     */
    private int inDueTime;
    public int getInDueTime() {
        return inDueTime;
    }

    public void setInDueTime(int inDueTime) {
        this.inDueTime = inDueTime;
    }

    private String inDueTimeCode;
    public String getInDueTimeCode() {
        return inDueTimeCode;
    }

    public void setInDueTimeCode(String inDueTimeCode) {
        this.inDueTimeCode = inDueTimeCode;
    }

    private String inDueTimeName;
    public String getInDueTimeName() {
        return inDueTimeName;
    }

    public void setInDueTimeName(String inDueTimeName) {
        this.inDueTimeName = inDueTimeName;
    }

    private int outOfTime;
    public int getOutOfTime() {
        return outOfTime;
    }

    public void setOutOfTime(int outOfTime) {
        this.outOfTime = outOfTime;
    }

    private String outOfTimeCode;
    public String getOutOfTimeCode() {
        return outOfTimeCode;
    }

    public void setOutOfTimeCode(String outOfTimeCode) {
        this.outOfTimeCode = outOfTimeCode;
    }

    private String outOfTimeName;
    public String getOutOfTimeName() {
        return outOfTimeName;
    }

    public void setOutOfTimeName(String outOfTimeName) {
        this.outOfTimeName = outOfTimeName;
    }

    /**
     * orgName, officalsCode, jobTitle and officalsName are single values with no Code/Name
     * companions; officalsCode is an int, so an unset code reads as 0.
     */
    private String orgName;
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    private int officalsCode;
    public int getOfficalsCode() {
        return officalsCode;
    }

    public void setOfficalsCode(int officalsCode) {
        this.officalsCode = officalsCode;
    }

    private String jobTitle;

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    private String officalsName;
    public String getOfficalsName() {
        return officalsName;
    }

    public void setOfficalsName(String officalsName) {
        this.officalsName = officalsName;
    }

    /**
     * evaluate, satisfied, unSatisfied, reflect and eutral each follow the count/Code/Name
     * pattern; no relation among them is enforced, for example satisfied plus unSatisfied is never
     * compared with evaluate.
     */
    private int evaluate;
    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    private String evaluateCode;
    public String getEvaluateCode() {
        return evaluateCode;
    }

    public void setEvaluateCode(String evaluateCode) {
        this.evaluateCode = evaluateCode;
    }

    private String evaluateName;
    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    private int satisfied;
    public int getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }

    private String satisfiedCode;
    public String getSatisfiedCode() {
        return satisfiedCode;
    }

    public void setSatisfiedCode(String satisfiedCode) {
        this.satisfiedCode = satisfiedCode;
    }

    private String satisfiedName;
    public String getSatisfiedName() {
        return satisfiedName;
    }

    public void setSatisfiedName(String satisfiedName) {
        this.satisfiedName = satisfiedName;
    }

    /**
     * JavaBeans naming keeps the capital S, so getUnSatisfied and setUnSatisfied map to the
     * property name unSatisfied.
     */
    private int unSatisfied;
    public int getUnSatisfied() {
        return unSatisfied;
    }

    public void setUnSatisfied(int unSatisfied) {
        this.unSatisfied = unSatisfied;
    }

    private String unSatisfiedCode;
    public String getUnSatisfiedCode() {
        return unSatisfiedCode;
    }

    public void setUnSatisfiedCode(String unSatisfiedCode) {
        this.unSatisfiedCode = unSatisfiedCode;
    }

    private String unSatisfiedName;
    public String getUnSatisfiedName() {
        return unSatisfiedName;
    }

    public void setUnSatisfiedName(String unSatisfiedName) {
        this.unSatisfiedName = unSatisfiedName;
    }

    private int reflect;
    public int getReflect() {
        return reflect;
    }

    public void setReflect(int reflect) {
        this.reflect = reflect;
    }

    private String reflectCode;
    public String getReflectCode() {
        return reflectCode;
    }

    public void setReflectCode(String reflectCode) {
        this.reflectCode = reflectCode;
    }

    private String reflectName;
    public String getReflectName() {
        return reflectName;
    }

    public void setReflectName(String reflectName) {
        this.reflectName = reflectName;
    }

    /**
     * The spelling eutral is shared by the getter, the setter and the Code and Name fields, so a
     * rename has to change all of these members together.
     */
    private int eutral;
    public int getEutral() {
        return eutral;
    }

    public void setEutral(int eutral) {
        this.eutral = eutral;
    }

    private String eutralCode;
    public String getEutralCode() {
        return eutralCode;
    }

    public void setEutralCode(String eutralCode) {
        this.eutralCode = eutralCode;
    }

    private String eutralName;
    public String getEutralName() {
        return eutralName;
    }

    public void setEutralName(String eutralName) {
        this.eutralName = eutralName;
    }
}
