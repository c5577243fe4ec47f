/*
 * Records one task, all as strings: the executing unit, a follower's name, a status and the task
 * content. It is built empty or through the four-argument constructor, and CommandLists carries a
 * list of these.
 */
package com.dorrira.documentmanager.model.findcommand;

public class Command {

    private String executionUnit ;
    private String nameFollower ;
    /**
     * Free text here, unlike the int status in TaxPayer; no allowed values are enforced.
     */
    private String status ;
    private String taskContent ;

    public Command() {
    }

    /**
     * The argument order is executionUnit, nameFollower, status, taskContent. All are Strings, so
     * a misordered call compiles, and no value is checked for null.
     */
    public Command(String executionUnit, String nameFollower, String status, String taskContent) {
        this.executionUnit = executionUnit;
        this.nameFollower = nameFollower;
        this.status = status;
        this.taskContent = taskContent;
    }

    public String getExecutionUnit() {
        return this.executionUnit;
    }

    public void setExecutionUnit(String value) {
        this.executionUnit = value;
    }

    public String getNameFollower() {
        return this.nameFollower;
    }

    public void setNameFollower(String value) {
        this. nameFollower = value;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getTaskContent() {
        return this.taskContent;
    }

    public void setTaskContent(String value) {
        this.taskContent = value;
    }
}
