/*
 * Mutable bean for one command entry: a task id, a publish number, two long time values, a
 * handling organization, content, plus workflow transitions and attached files. Both the
 * constructor and the setters store values as given, with no validation.
 */
package com.dorrira.duty.model;

import com.dorrira.file.model.AttachFile;
import com.dorrira.task.model.task.WorkflowTransition;

import java.util.List;

public class DutyCommand {

    private long taskId;
    private String publishNumber;
    /**
     * Raw long values, defaulting to 0 under the no-arg constructor. This class never compares
     * publishTime with dueTime.
     */
    private long publishTime;
    private long dueTime;
    private String orgHandling;
    private String content;
    /**
     * The constructor and setter keep the caller's list reference, not a copy, so later changes to
     * that list show through the getter. The list is null until it is set.
     */
    private List<WorkflowTransition> workflowTransition;
    private List<AttachFile> attachFiles;

    public DutyCommand() {
    }

    /**
     * Many parameters, with adjacent long and String pairs, so a positional swap compiles and
     * silently stores values in the wrong fields.
     */
    public DutyCommand(long taskId, String publishNumber, long publishTime, long dueTime, String orgHandling, String content, List<WorkflowTransition> workflowTransition, List<AttachFile> attachFiles) {
        this.taskId = taskId;
        this.publishNumber = publishNumber;
        this.publishTime = publishTime;
        this.dueTime = dueTime;
        this.orgHandling = orgHandling;
        this.content = content;
        this.workflowTransition = workflowTransition;
        this.attachFiles = attachFiles;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getPublishNumber() {
        return publishNumber;
    }

    public void setPublishNumber(String publishNumber) {
        this.publishNumber = publishNumber;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public String getOrgHandling() {
        return orgHandling;
    }

    public void setOrgHandling(String orgHandling) {
        this.orgHandling = orgHandling;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<WorkflowTransition> getWorkflowTransition() {
        return workflowTransition;
    }

    public void setWorkflowTransition(List<WorkflowTransition> workflowTransition) {
        this.workflowTransition = workflowTransition;
    }

    public List<AttachFile> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<AttachFile> attachFiles) {
        this.attachFiles = attachFiles;
    }

}
