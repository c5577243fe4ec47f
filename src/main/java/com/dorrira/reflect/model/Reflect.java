/*
 * Mutable holder for one Reflect record: text fields, several long dates, an int status with a
 * separate statusName, a Location, a Resolve, and lists of events and attachments. Each setter
 * assigns its argument directly, so nested objects and lists are shared by reference and nulls are
 * kept. ReflectCellController reads reflectId, address, category, createDate, statusName,
 * description and reflectFileAttachments to fill a row, and its thumbnail code needs
 * reflectFileAttachments to be non-null.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class Reflect {
    private String address;
    private String category;
    private long completeDate;
    /**
     * Passed to DateUtils.covertDateLongString for the row's time label, and it reads 0 if never
     * set.
     */
    private long createDate;
    private String description;
    private long dueDate;
    private List<EventReflect> events;
    private Location location;
    private boolean markedInterest;
    private long processingDate;
    /**
     * The row's thumbnail code looks only at element 0, using its extension and its thumbnail.
     */
    private List<ReflectFileAttachment> reflectFileAttachments;
    /**
     * Shown in the row as "#" followed by the number, and written as a string under REFLECT_ID
     * when the row is clicked.
     */
    private long reflectId;
    private Resolve resolve;
    /**
     * status and statusName are set separately and nothing here keeps them in agreement, and the
     * row displays only statusName.
     */
    private int status;
    private String statusName;
    private String ward;

    public Resolve getResolve() {
        return resolve;
    }

    public void setResolve(Resolve resolve) {
        this.resolve = resolve;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<EventReflect> getEvents() {
        return events;
    }

    public void setEvents(List<EventReflect> events) {
        this.events = events;
    }

    public boolean isMarkedInterest() {
        return markedInterest;
    }

    public void setMarkedInterest(boolean markedInterest) {
        this.markedInterest = markedInterest;
    }

    public List<ReflectFileAttachment> getReflectFileAttachments() {
        return reflectFileAttachments;
    }

    public void setReflectFileAttachments(List<ReflectFileAttachment> reflectFileAttachments) {
        this.reflectFileAttachments = reflectFileAttachments;
    }

    public long getReflectId() {
        return reflectId;
    }

    public void setReflectId(long reflectId) {
        this.reflectId = reflectId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public long getProcessingDate() {
        return processingDate;
    }

    public void setProcessingDate(long processingDate) {
        this.processingDate = processingDate;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }
}
