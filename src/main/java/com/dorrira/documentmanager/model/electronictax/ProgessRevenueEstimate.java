/*
 * Holds a processing-progress summary: an in-process percentage, a processed percentage, an update
 * time as a long, a source label and a list of UnitTax entries. The inProcessPercent and
 * processedPercent fields of those entries match these totals by name. An instance can be built
 * empty and filled through setters, or filled at once through the five-argument constructor.
 */
package com.dorrira.documentmanager.model.electronictax;

import java.util.List;

public class ProgessRevenueEstimate {

    private double totalInProcessPercent ;
    private double totalProcessedPercent ;
    private long updatedTime ;
    private String source ;

    public ProgessRevenueEstimate() {
    }

    /**
     * Assigns all five fields in one step. The list is kept by reference, not copied, and no value
     * is checked, so null or out-of-range percentages pass through as given.
     */
    public ProgessRevenueEstimate(double totalInProcessPercent
            , double totalProcessedPercent
            , long updatedTime
            , String source
            , List<UnitTax> units) {
        this.totalInProcessPercent = totalInProcessPercent;
        this.totalProcessedPercent = totalProcessedPercent;
        this.updatedTime = updatedTime;
        this.source = source;
        this.units = units;
    }

    /**
     * This field is declared after the constructors, but the five-argument constructor still sets
     * it. With the no-argument constructor it stays null until setUnits is called.
     */
    private List<UnitTax>units ;

    public double getTotalInProcessPercent() {
        return totalInProcessPercent;
    }

    public void setTotalInProcessPercent(double totalInProcessPercent) {
        this.totalInProcessPercent = totalInProcessPercent;
    }

    public double getTotalProcessedPercent() {
        return totalProcessedPercent;
    }

    public void setTotalProcessedPercent(double totalProcessedPercent) {
        this.totalProcessedPercent = totalProcessedPercent;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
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

    public void setUnits(List<UnitTax> value) {
        this.units = value;
    }
}
