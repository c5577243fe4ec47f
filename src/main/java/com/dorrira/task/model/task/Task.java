/*
 * Holds one task entry as plain fields with getters and setters, plus actions, an observable list
 * of WorkflowTransition that both constructors create empty. The full constructor assigns every
 * field except jobType and otherData, which only their setters set. No method derives one field
 * from another. Paired values such as attachFile and hasAttachFile, or receiveDate and
 * receiveDateTime, stay consistent only if callers set both.
 */
package com.dorrira.task.model.task;

import com.dorrira.doclist.model.OtherData;
import com.dorrira.file.model.AttachFile;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Task {
	
	private String summary;
	private long workflowActivityId;
	private boolean isNew;
	private String moduleWorkflowName;
	private List<AttachFile> attachFile;
	private boolean hasAttachFile;
	private int resourceCodeId;
	private String receiveDate;
	private long receiveDateTime;
	private String title;
	private String numberSymbol;
	private long processDueTime;
	private long jobId;
	private String sender;
	private String urgency;
	private boolean viewed;
	private boolean overNetwork;
	private int moduleWorkflowType;
	private String labelCode;
	private String status;
	private boolean isChecked;
	private int confidentialCode;
	private int urgencyCode;
	/**
	 * This is a plain List kept separate from actions; nothing here copies transitions between
	 * them, so filling one leaves the other as it was.
	 */
	private List<WorkflowTransition> workflowTransition;
	private boolean bottomReached;
	private String partitionValue;
	private String jobType;
	private OtherData otherData;
	/**
	 * An ObservableList, so JavaFX listeners and bound controls react to additions and removals.
	 * It is non-null after construction unless setActions is given null.
	 */
	private ObservableList<WorkflowTransition> actions;
	/**
	 * Creating actions here keeps getActions from returning null on a Task built field by field
	 * through setters. All other fields keep Java defaults: null objects, zero numbers and false
	 * booleans.
	 */
	public Task() {
		this.actions = FXCollections.observableArrayList();
	}

	/**
	 * Takes 26 positional arguments with many adjacent ones of the same type, such as viewed and
	 * overNetwork or confidentialCode and urgencyCode, so swapped values compile silently.
	 */
	public Task(String summary, long workflowActivityId, boolean isNew, String moduleWorkflowName,
			List<AttachFile> attachFile, boolean hasAttachFile, int resourceCodeId, String receiveDate,
			long receiveDateTime, String title, String numberSymbol, long processDueTime, long jobId, String sender,
			String urgency, boolean viewed, boolean overNetwork, int moduleWorkflowType, String labelCode,
			String status, boolean isChecked, int confidentialCode, int urgencyCode,
			List<WorkflowTransition> workflowTransition, boolean bottomReached, String partitionValue) {
		// The list arguments are stored by reference, so later changes the caller makes to its
		// attachFile or workflowTransition lists show through this Task. actions is not an
		// argument and always starts empty.
		this.actions = FXCollections.observableArrayList();
		this.summary = summary;
		this.workflowActivityId = workflowActivityId;
		this.isNew = isNew;
		this.moduleWorkflowName = moduleWorkflowName;
		this.attachFile = attachFile;
		this.hasAttachFile = hasAttachFile;
		this.resourceCodeId = resourceCodeId;
		this.receiveDate = receiveDate;
		this.receiveDateTime = receiveDateTime;
		this.title = title;
		this.numberSymbol = numberSymbol;
		this.processDueTime = processDueTime;
		this.jobId = jobId;
		this.sender = sender;
		this.urgency = urgency;
		this.viewed = viewed;
		this.overNetwork = overNetwork;
		this.moduleWorkflowType = moduleWorkflowType;
		this.labelCode = labelCode;
		this.status = status;
		this.isChecked = isChecked;
		this.confidentialCode = confidentialCode;
		this.urgencyCode = urgencyCode;
		this.workflowTransition = workflowTransition;
		this.bottomReached = bottomReached;
		this.partitionValue = partitionValue;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public long getWorkflowActivityId() {
		return workflowActivityId;
	}

	public void setWorkflowActivityId(long workflowActivityId) {
		this.workflowActivityId = workflowActivityId;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getModuleWorkflowName() {
		return moduleWorkflowName;
	}

	public void setModuleWorkflowName(String moduleWorkflowName) {
		this.moduleWorkflowName = moduleWorkflowName;
	}

	/**
	 * Returns the stored reference, which is null after the no-argument constructor until
	 * setAttachFile is called.
	 */
	public List<AttachFile> getAttachFile() {
		return attachFile;
	}

	public void setAttachFile(List<AttachFile> attachFile) {
		this.attachFile = attachFile;
	}

	public boolean isHasAttachFile() {
		return hasAttachFile;
	}

	public void setHasAttachFile(boolean hasAttachFile) {
		this.hasAttachFile = hasAttachFile;
	}

	public int getResourceCodeId() {
		return resourceCodeId;
	}

	public void setResourceCodeId(int resourceCodeId) {
		this.resourceCodeId = resourceCodeId;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public long getReceiveDateTime() {
		return receiveDateTime;
	}

	public void setReceiveDateTime(long receiveDateTime) {
		this.receiveDateTime = receiveDateTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumberSymbol() {
		return numberSymbol;
	}

	public void setNumberSymbol(String numberSymbol) {
		this.numberSymbol = numberSymbol;
	}

	public long getProcessDueTime() {
		return processDueTime;
	}

	public void setProcessDueTime(long processDueTime) {
		this.processDueTime = processDueTime;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getUrgency() {
		return urgency;
	}

	public void setUrgency(String urgency) {
		this.urgency = urgency;
	}

	public boolean isViewed() {
		return viewed;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	public boolean isOverNetwork() {
		return overNetwork;
	}

	public void setOverNetwork(boolean overNetwork) {
		this.overNetwork = overNetwork;
	}

	public int getModuleWorkflowType() {
		return moduleWorkflowType;
	}

	public void setModuleWorkflowType(int moduleWorkflowType) {
		this.moduleWorkflowType = moduleWorkflowType;
	}

	public String getLabelCode() {
		return labelCode;
	}

	public void setLabelCode(String labelCode) {
		this.labelCode = labelCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isBottomReached() {
		return bottomReached;
	}

	public void setBottomReached(boolean bottomReached) {
		this.bottomReached = bottomReached;
	}

	public int getConfidentialCode() {
		return confidentialCode;
	}

	public void setConfidentialCode(int confidentialCode) {
		this.confidentialCode = confidentialCode;
	}

	public int getUrgencyCode() {
		return urgencyCode;
	}

	public void setUrgencyCode(int urgencyCode) {
		this.urgencyCode = urgencyCode;
	}

	/**
	 * Returns the stored reference, which is null after the no-argument constructor until
	 * setWorkflowTransition is called.
	 */
	public List<WorkflowTransition> getWorkflowTransition() {
		return workflowTransition;
	}

	public void setWorkflowTransition(List<WorkflowTransition> workflowTransition) {
		this.workflowTransition = workflowTransition;
	}

	public String getPartitionValue() {
		return partitionValue;
	}

	public void setPartitionValue(String partitionValue) {
		this.partitionValue = partitionValue;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	
	

	public OtherData getOtherData() {
		return otherData;
	}

	public void setOtherData(OtherData otherData) {
		this.otherData = otherData;
	}

	/**
	 * Returns the live list rather than a copy, so callers that add or remove transitions change
	 * this Task's actions and notify its listeners.
	 */
	public ObservableList<WorkflowTransition> getActions() {
		return actions;
	}

	/**
	 * Replaces the list instance. Listeners registered on the previous list stay on it and miss
	 * changes to the new one, and passing null makes getActions return null.
	 */
	public void setActions(ObservableList<WorkflowTransition> actions) {
		this.actions = actions;
	}


}
