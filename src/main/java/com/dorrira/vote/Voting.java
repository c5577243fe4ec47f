/*
 * Plain data holder with one getter and setter per field and no logic. Nothing checks or converts
 * the values, so strings stay null and the time stays 0 until they are set.
 */
package com.dorrira.vote;

/**
 * One vote given on a task: who voted, when (epoch milliseconds), the vote kind's name, the
 * content and its explanation.
 */
public class Voting {
    private String userName;
    private String content;
    /**
     * Until set this is 0, which read as epoch milliseconds is the start of the epoch.
     */
    private long createDateTime;
    private String voteTypeName;
    private String contentExplain;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getVoteTypeName() {
        return voteTypeName;
    }

    public void setVoteTypeName(String voteTypeName) {
        this.voteTypeName = voteTypeName;
    }

    public String getContentExplain() {
        return contentExplain;
    }

    public void setContentExplain(String contentExplain) {
        this.contentExplain = contentExplain;
    }
}
