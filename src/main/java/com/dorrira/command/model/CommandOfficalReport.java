/*
 * Pairs an organization's id and name with an int amount; CommandVBoxController displays the name
 * and amount and keeps the id for navigation.
 */
package com.dorrira.command.model;

public class CommandOfficalReport {
    private String orgId;
    private String orgName;
    private int amount;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
