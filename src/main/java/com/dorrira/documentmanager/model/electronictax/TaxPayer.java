/*
 * Records one taxpayer: address, company name, an integer status, a tax code and a management unit
 * name. It is built empty or through the five-argument constructor, and changed through setters.
 */
package com.dorrira.documentmanager.model.electronictax;

public class TaxPayer {
    private String address ;
    private String companyName ;
    /**
     * A bare int; nothing here names or limits its values. A TaxPayer built with the no-argument
     * constructor has status 0 and null strings.
     */
    private int status ;
    private String taxCode ;
    private String managementUnitName ;

    public TaxPayer(){

    }
    /**
     * The parameter order is address, companyName, status, taxCode, managementUnitName. Four are
     * Strings, so swapping two of them still compiles and silently fills the wrong fields.
     */
    public TaxPayer(String address, String companyName, int status, String taxCode, String managementUnitName) {
        this.address = address;
        this.companyName = companyName;
        this.status = status;
        this.taxCode = taxCode;
        this.managementUnitName = managementUnitName;
    }

    public void setAddress(String value) {
        this.address = value;
    }
    public String getAddress() {
        return address;
    }
    public void setCompanyName(String value) {
        this.companyName = value;
    }
    public String getCompanyName() {
        return companyName;
    }

    public void setStatus(int value) {
        this.status = value;
    }
    public int getStatus() {
        return status;
    }

    public void setTaxCode(String value) {
        this.taxCode = value;
    }
    public String getTaxCode() {
        return taxCode;
    }

    public String getManagementUnitName() {
        return managementUnitName;
    }

    public void setManagementUnitName(String value) {
        this.managementUnitName = value;
    }
}
