/*
 * Holds one text entry together with its receipt number, both plain strings with no validation.
 */
package com.dorrira.satisfied.model;

public class SatisfiedReviewListSuggestion {
    private String content;
    private String receiptNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }
}
