/*
 * Holds one per-unit row, used as the list element in DataRegistryETransactionTax,
 * ProgessEBillDeployment, ProgessETaxPayment and ProgessRevenueEstimate. Its fields cover the
 * measures of all four, with groups matching each container's totals by name. A given entry may
 * therefore have only some fields set, and the unset ones read as 0, 0.0 or null.
 */
package com.dorrira.documentmanager.model.electronictax;

public class UnitTax {
    private String name ;
    private int total ;
    private int totalRegistered;
    /**
     * Not derived from total and totalRegistered. For a unit with totalRegistered 30 of total 120,
     * the 25.0 must be set separately with setRegisteredPercent, or it stays 0.0.
     */
    private double registeredPercent;
    private double registeredETaxPercent;
    private double documentETaxPercent;
    private double payerETaxPercent ;
    /**
     * A plain int set by callers. Nothing here orders a list by it or keeps ranks unique, and an
     * unset rank reads as 0, the same as a rank a caller set to 0.
     */
    private int rank ;
    private double inProcessPercent ;
    private double processedPercent ;
    /**
     * These counts are ints here, while the same-named fields in ProgessEBillDeploymentColunmTitle
     * are Strings.
     */
    private int countUnit ;
    private int countUnitUseElectronicBill ;
    /**
     * The two target rates are Strings rather than numbers, so comparing them with
     * countUnitUseElectronicBill or a percentage would need parsing first. Nothing here parses or
     * validates them.
     */
    private String ratePerformMinimumTarget ;
    private String ratePerformMaximumTarget ;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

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

    public double getRegisteredETaxPercent() {
        return registeredETaxPercent;
    }

    public void setRegisteredETaxPercent(double registeredETaxPercent) {
        this.registeredETaxPercent = registeredETaxPercent;
    }

    public double getDocumentETaxPercent() {
        return documentETaxPercent;
    }

    public void setDocumentETaxPercent(double documentETaxPercent) {
        this.documentETaxPercent = documentETaxPercent;
    }

    public double getPayerETaxPercent() {
        return payerETaxPercent;
    }

    public void setPayerETaxPercent(double payerETaxPercent) {
        this.payerETaxPercent = payerETaxPercent;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getInProcessPercent() {
        return inProcessPercent;
    }

    public double getProcessedPercent() {
        return processedPercent;
    }

    public void setInProcessPercent(double inProcessPercent) {
        this.inProcessPercent = inProcessPercent;
    }

    public void setProcessedPercent(double processedPercent) {
        this.processedPercent = processedPercent;
    }

    public int getCountUnit() {
        return countUnit;
    }

    public void setCountUnit(int countUnit) {
        this.countUnit = countUnit;
    }

    public int getCountUnitUseElectronicBill() {
        return countUnitUseElectronicBill;
    }

    public void setCountUnitUseElectronicBill(int countUnitUseElectronicBill) {
        this.countUnitUseElectronicBill = countUnitUseElectronicBill;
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
