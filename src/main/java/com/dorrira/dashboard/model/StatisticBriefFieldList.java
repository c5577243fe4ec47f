/*
 * Groups a list of StatisticBrief rows under one fieldCode and fieldName; getProcedureISOs returns
 * the stored list reference, so a caller's changes to that list show here.
 */
package com.dorrira.dashboard.model;

import java.util.List;

public class StatisticBriefFieldList {
    private List<StatisticBrief> procedureISOs;

    public List<StatisticBrief> getProcedureISOs() {
        return procedureISOs;
    }

    public void setProcedureISOs(List<StatisticBrief> procedureISOs) {
        this.procedureISOs = procedureISOs;
    }

    /**
     * A long here, unlike the String fieldCode inside each StatisticBrief.
     */
    private long fieldCode;

    public long getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(long fieldCode) {
        this.fieldCode = fieldCode;
    }

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

}
