/*
 * Plain mutable data holder for one notification. Each private field has a getter and setter that
 * store and return the value with no checks, so null object fields and zero numbers are kept as
 * given. NotificationIOS carries one instance as its aps property.
 */
package com.dorrira.notification.model;

/**
 * Mỗi thông báo là một đối tượng.
 */
public class Notification {

    private String sender;
    private String sound;
    /**
     * Primitive long, so it reads 0 until setSendTime is called.
     */
    private long sendTime;
    /**
     * Stays 0 until set, like the other primitive fields (sendTime, operate, read).
     */
    private int badge;
    private String objectId;
    private String objectType;
    private String body;
    /**
     * Same long type as the operate argument of NotificationCoreService.updatePushNotifyStatus.
     */
    private long operate;
    private String title;
    private String moduleWorkflowType;
    /**
     * Defaults to false, so a newly built notification counts as unread until setRead(true) is
     * called.
     */
    private boolean read;
    /**
     * Nested object, null until set. getExtendData returns this same reference, so changes made
     * through it are seen by this notification.
     */
    private ExtendData extendData;
    private String code;
    private String labelCode;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getOperate() {
        return operate;
    }

    public void setOperate(long operate) {
        this.operate = operate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModuleWorkflowType() {
        return moduleWorkflowType;
    }

    public void setModuleWorkflowType(String moduleWorkflowType) {
        this.moduleWorkflowType = moduleWorkflowType;
    }

    /**
     *
     * @return read status
     */
    public boolean isRead() {
        return read;
    }

    /**
     * The parameter is named isRead, but the value goes into read, the field that isRead()
     * returns.
     */
    public void setRead(boolean isRead) {
        this.read = isRead;
    }

    public ExtendData getExtendData() {
        return extendData;
    }

    public void setExtendData(ExtendData extendData) {
        this.extendData = extendData;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }
}
