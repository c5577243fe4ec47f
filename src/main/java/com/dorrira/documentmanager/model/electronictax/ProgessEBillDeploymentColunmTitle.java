/*
 * Holds five strings whose names match name, countUnit, countUnitUseElectronicBill,
 * ratePerformMinimumTarget and ratePerformMaximumTarget in UnitTax. ProgessEBillDeployment holds
 * one of these in titleColumn next to its UnitTax list.
 */
package com.dorrira.documentmanager.model.electronictax;

public class ProgessEBillDeploymentColunmTitle {
    private String name ;
    /**
     * In UnitTax, countUnit and countUnitUseElectronicBill are ints, but here they are Strings, so
     * these fields carry text rather than numbers.
     */
    private String countUnit ;
    private String countUnitUseElectronicBill ;
    private String ratePerformMinimumTarget ;
    private String ratePerformMaximumTarget ;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCountUnit() {
        return countUnit;
    }

    public void setCountUnit(String value) {
        this.countUnit = value;
    }

    public String getCountUnitUseElectronicBill() {
        return countUnitUseElectronicBill;
    }

    public void setCountUnitUseElectronicBill(String value) {
        this.countUnitUseElectronicBill = value;
    }

    public String getRatePerformMinimumTarget() {
        return ratePerformMinimumTarget;
    }

    public void setRatePerformMinimumTarget(String value) {
        this.ratePerformMinimumTarget = value;
    }

    public String getRatePerformMaximumTarget() {
        return ratePerformMaximumTarget;
    }

    public void setRatePerformMaximumTarget(String value) {
        this.ratePerformMaximumTarget = value;
    }
}
