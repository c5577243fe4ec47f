/*
 * Describes one workflow transition option as a mutable value: a name, an id and a type, flags for
 * what a choice screen shows or selects by default, and a list of extra attribute strings. It is
 * built either empty and filled by setters, or in one call by the eight-argument constructor; no
 * value is checked either way.
 */
package com.dorrira.task.model.task;

import java.util.List;

/**
 * khởi tạo giá trị cho Object WorkflowTransition
 */
public class WorkflowTransition {
    private String name;
    private long id;
    /**
     * A plain int with no set of allowed values defined in this class.
     */
    private int type;
    private boolean showChooseHandleWay;
    private boolean showChooseDueDate;
    private boolean defaultChoose;
    private boolean onlyOneMainProcessor;
    private List<String> expandoAttributes;
    
    /**
     * Leaves name and the attribute list null, id and type 0, and every flag false until the
     * setters run.
     */
    public WorkflowTransition() {
	    
    }
    
    /**
     * khởi tạo giá trị các thuộc tính cho Object WorkflowTransition 1 lần
     */
    public WorkflowTransition(String name, long id, int type, boolean showChooseHandleWay, boolean showChooseDueDate, boolean defaultChoose, boolean onlyOneMainProcessor, List<String> expandoAttributes) {
	super();
	this.name = name;
	this.id = id;
	this.type = type;
	this.showChooseHandleWay = showChooseHandleWay;
	this.showChooseDueDate = showChooseDueDate;
	this.defaultChoose = defaultChoose;
	this.onlyOneMainProcessor = onlyOneMainProcessor;
	// The list is stored by reference, not copied, so later changes the caller makes to it are
	// visible through getExpandoAttributes.
	this.expandoAttributes = expandoAttributes;
    }

    public String getName() {
	return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowChooseHandleWay() {
        return showChooseHandleWay;
    }

    public void setShowChooseHandleWay(boolean showChooseHandleWay) {
        this.showChooseHandleWay = showChooseHandleWay;
    }

    public boolean isShowChooseDueDate() {
        return showChooseDueDate;
    }

    public void setShowChooseDueDate(boolean showChooseDueDate) {
        this.showChooseDueDate = showChooseDueDate;
    }

    public boolean isDefaultChoose() {
        return defaultChoose;
    }

    public void setDefaultChoose(boolean defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    /**
     * Returns that same stored list, or null if none was given.
     */
    public List<String> getExpandoAttributes() {
        return expandoAttributes;
    }

    public void setExpandoAttributes(List<String> expandoAttributes) {
        this.expandoAttributes = expandoAttributes;
    }

    public boolean isOnlyOneMainProcessor() {
        return onlyOneMainProcessor;
    }

    public void setOnlyOneMainProcessor(boolean onlyOneMainProcessor) {
        this.onlyOneMainProcessor = onlyOneMainProcessor;
    }
}
