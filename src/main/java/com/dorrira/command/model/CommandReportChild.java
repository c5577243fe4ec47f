package com.dorrira.command.model;

/**
 * One group of the command report: how many commands it holds and the status type that opens
 * that group's command list.
 */
public class CommandReportChild {

    private int amount;
    private int statusType;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }
}
