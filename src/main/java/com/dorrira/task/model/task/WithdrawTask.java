/*
 * Mutable holder for one withdrawable job entry: its id, processer name, organization name and a
 * selection flag, all at defaults (0, null, false) until set.
 */
package com.dorrira.task.model.task;

/**
 * Khai báo và khởi tạo giá trì cho Object rút lại việc
 */
public class WithdrawTask {
    private long jobId;
    private String processer;
    private String organizationName;
    private boolean isSelect;

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getProcesser() {
        return processer;
    }

    public void setProcesser(String processer) {
        this.processer = processer;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setIsSelect while the getter is isSelect, so tools that pair accessors
     * by JavaBeans naming treat them as two different properties.
     */
    public void setIsSelect(boolean select) {
        this.isSelect = select;
    }

}
