/*
 * Holds a payment-progress summary: three overall percentages, an update time as a long, a source
 * label and a list of UnitTax entries. The registeredETaxPercent, documentETaxPercent and
 * payerETaxPercent fields of those entries mirror these totals by name. The accessors only store
 * and return values; nothing sums the units into the totals or checks ranges.
 */
package com.dorrira.documentmanager.model.electronictax;

import java.util.List;

public class ProgessETaxPayment {

    private double totalRegisteredETaxPercent ;
    private double totalDocumentETaxPercent ;
    private double totalPayerETaxPercent ;
    /**
     * DataRegistryETransactionTax keeps its date as a string, but this time is a long. No unit or
     * format is attached to it here, and it reads as 0 when never set.
     */
    private long updatedTime ;
    private String source ;
    private List<UnitTax>units ;

    public double getTotalRegisteredETaxPercent() {
        return totalRegisteredETaxPercent;
    }

    public void setTotalRegisteredETaxPercent(double totalRegisteredETaxPercent) {
        this.totalRegisteredETaxPercent = totalRegisteredETaxPercent;
    }

    public double getTotalDocumentETaxPercent() {
        return totalDocumentETaxPercent;
    }

    public void setTotalDocumentETaxPercent(double totalDocumentETaxPercent) {
        this.totalDocumentETaxPercent = totalDocumentETaxPercent;
    }

    public double getTotalPayerETaxPercent() {
        return totalPayerETaxPercent;
    }

    public void setTotalPayerETaxPercent(double totalPayerETaxPercent) {
        this.totalPayerETaxPercent = totalPayerETaxPercent;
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
