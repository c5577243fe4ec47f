/*
 * Mutable holder for a ward entry made of an int priority, wardCode and wardName strings, and a
 * long wardId. All of them start at 0 or null and are stored exactly as set.
 */
package com.dorrira.reflect.model;

public class WardReflect {
    /**
     * An int with no range check, so any value, including a negative one, is kept.
     */
    private int priority;
    private String wardCode;
    private long wardId;
    private String wardName;

    public String getWardCode() {
        return wardCode;
    }

    public void setWardCode(String wardCode) {
        this.wardCode = wardCode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public long getWardId() {
        return wardId;
    }

    public void setWardId(long wardId) {
        this.wardId = wardId;
    }
}
