package com.dorrira.navigation.model;

import java.util.List;

/**
 * The Class LabelMenu.
 */
public class LabelMenu {

    /** The label code. */
    private String labelCode;

    /** The label name. */
    private String labelName;

    /** The label count. */
    private int labelCount;

    /** The labels. */
    private List<LabelMenu> labels;
    
    /** The type */
    private String type;
    
    /**
     * id and name are set only by the (long, String) constructor and their setters. The other
     * constructors leave id 0 and name null.
     */
    private long id;
    
    private String name;
    
    /**
     * Leaves every field at its default: strings and labels null, labelCount and id 0.
     */
    public LabelMenu() {

    }

    /**
     * Instantiates a new label menu.
     *
     * @param labelCode the label code
     * @param labelName the label name
     * @param labelCount the label count
     * @param labels the labels
     */
    public LabelMenu(String labelCode, String labelName, int labelCount, List<LabelMenu> labels) {
        // This constructor leaves type, id and name unset.
        this.labelCode = labelCode;
        this.labelName = labelName;
        this.labelCount = labelCount;
        // Children are LabelMenu objects, so menus can nest to any depth. labels may be null, so
        // code that walks the tree must check for it.
        this.labels = labels;
    }

    /**
     * Instantiates a new label menu.
     *
     * @param labelCode the label code
     * @param labelName the label name
     * @param labelCount the label count
     * @param labels the labels
     * @param type the type
     */
    public LabelMenu(String labelCode, String labelName, int labelCount, List<LabelMenu> labels,
            String type) {
        this.labelCode = labelCode;
        this.labelName = labelName;
        this.labelCount = labelCount;
        this.labels = labels;
        this.type = type;
    }

    /**
     * Gets the label code.
     *
     * @return the label code
     */
    public String getLabelCode() {
        return labelCode;
    }

    /**
     * Sets the label code.
     *
     * @param labelCode the new label code
     */
    public void setLabelCode(String labelCode) {
        this.labelCode = labelCode;
    }

    /**
     * Gets the label name.
     *
     * @return the label name
     */
    public String getLabelName() {
        return labelName;
    }

    /**
     * Sets the label name.
     *
     * @param labelName the new label name
     */
    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Gets the label count.
     *
     * @return the label count
     */
    public int getLabelCount() {
        return labelCount;
    }

    /**
     * Sets the label count.
     *
     * @param labelCount the new label count
     */
    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /**
     * Gets the labels.
     *
     * @return the labels
     */
    public List<LabelMenu> getLabels() {
        // Returns the stored list itself, not a copy, so a caller's changes alter this menu.
        return labels;
    }

    /**
     * Sets the labels.
     *
     * @param labels the new labels
     */
    public void setLabels(List<LabelMenu> labels) {
        this.labels = labels;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     *
     * @param type the new type
     */
    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Sets only id and name. labelCode, labelName, type and labels stay null, and labelCount stays
     * 0.
     */
    public LabelMenu(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    
}
