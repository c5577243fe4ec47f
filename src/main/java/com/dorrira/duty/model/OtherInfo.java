/*
 * Groups three lists, reminds, comments and reports, into one holder. Each list is stored by
 * reference as given and is null until set.
 */
package com.dorrira.duty.model;

import java.util.List;

public class OtherInfo {

    private List<Remind> reminds;
    private List<Comment> comments;
    private List<Report> reports;

    public OtherInfo() {
    }

    /**
     * Keeps the three list references directly, so later changes to the caller's lists are visible
     * through the getters.
     */
    public OtherInfo(List<Remind> reminds, List<Comment> comments, List<Report> reports) {
        this.reminds = reminds;
        this.comments = comments;
        this.reports = reports;
    }

    public List<Remind> getReminds() {
        return reminds;
    }

    public void setReminds(List<Remind> reminds) {
        this.reminds = reminds;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Report> getReports() {
        return reports;
    }

    public void setReports(List<Report> reports) {
        this.reports = reports;
    }

}
