package com.dorrira.job.model;

/**
 * One exchange (comment) on a job: the writer's full name, the creation time and the
 * content, which may hold HTML.
 */
public class Exchange {

    private String fullName;
    private long createTime;
    private String content;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
