/*
 * Holds a registration summary: two integer counts, a percentage, a date kept as text, a source
 * label and a list of UnitTax entries. Each field has a plain getter and setter, with no checks
 * and no derived values.
 */
package com.dorrira.documentmanager.model.electronictax;

import java.util.List;

public class DataRegistryETransactionTax {
    private int total ;
    private int totalRegistered ;
    /**
     * Stored on its own. Nothing here computes it from totalRegistered and total, so the three
     * values agree only if the caller sets them to agree.
     */
    private double registeredPercent ;
    private String updatedDateString ;
    private String source ;
    private List<UnitTax>units ;

    public int getTotal() {
        return total;
    }


    public void setTotal(int total) {
        this.total = total;
    }


    public int getTotalRegistered() {
        return totalRegistered;
    }


    public void setTotalRegistered(int totalRegistered) {
        this.totalRegistered = totalRegistered;
    }


    public double getRegisteredPercent() {
        return registeredPercent;
    }


    public void setRegisteredPercent(double registeredPercent) {
        this.registeredPercent = registeredPercent;
    }


    public String getUpdatedDateString() {
        return updatedDateString;
    }


    public void setUpdatedDateString(String value) {
        this.updatedDateString = value;
    }




    public String getSource() {
        return source;
    }


    public void setSource(String value) {
        this.source = value;
    }


    public List<UnitTax> getUnits() {
        return units;
    }


    /**
     * The list is kept by reference, so later changes to the caller's list show through getUnits.
     */
    public void setUnits(List<UnitTax> value) {
        this.units = value;
    }
}
