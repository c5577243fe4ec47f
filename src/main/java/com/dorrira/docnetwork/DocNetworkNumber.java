/*
 * Holds a mutable numbering record (a number, a symbol, a full number string and a counter id)
 * with a getter and setter per field.
 */
package com.dorrira.docnetwork;

public class DocNetworkNumber {

    private long docNumber;
    private String docSymbol;
    /**
     * Set independently of docNumber and docSymbol; nothing here builds it from them or checks
     * that they agree.
     */
    private String docNumberFull;
    private long docCounterId;

    public long getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(long docNumber) {
        this.docNumber = docNumber;
    }

    public String getDocSymbol() {
        return docSymbol;
    }

    public void setDocSymbol(String docSymbol) {
        this.docSymbol = docSymbol;
    }

    public String getDocNumberFull() {
        return docNumberFull;
    }

    public void setDocNumberFull(String docNumberFull) {
        this.docNumberFull = docNumberFull;
    }

    public long getDocCounterId() {
        return docCounterId;
    }

    public void setDocCounterId(long docCounterId) {
        this.docCounterId = docCounterId;
    }

}
