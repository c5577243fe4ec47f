package com.dorrira.notification.model;

/**
 * Extra data of a notification: the partition of the task it points to, and the start and end
 * time (milliseconds) of the calendar event it points to.
 */
public class ExtendData {

    private String partitionValue;
    private long startDate;
    private long endDate;

    public String getPartitionValue() {
        return partitionValue;
    }

    public void setPartitionValue(String partitionValue) {
        this.partitionValue = partitionValue;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
