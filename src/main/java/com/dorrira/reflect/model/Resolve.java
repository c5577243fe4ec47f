/*
 * Groups the parts of a resolve: lists of FeedbackContent and ContentTransferred, one each of
 * ReportContent, DecisionContent, ContentResolve and RecordViolationContent, and a long
 * processingDate. It can be built empty and filled through the setters, or filled at once through
 * the seven-argument constructor. Either way the references are stored as given, so any part may
 * be null and the lists are shared, not copied.
 */
package com.dorrira.reflect.model;

import java.util.List;

public class Resolve {
    private List<FeedbackContent> feedbackContent;
    private ReportContent reportContent;
    private DecisionContent decisionContent;
    private ContentResolve contentResolve;
    /**
     * This is separate from Reflect.processingDate, and nothing here keeps the two equal.
     */
    private long processingDate;
    private RecordViolationContent recordViolationContent;
    private List<ContentTransferred> contentTransferred;

    /**
     * Leaves every reference null and processingDate at 0 until the setters run.
     */
    public Resolve() {
    }

    /**
     * Takes the parts in field order, with processingDate fifth between contentResolve and
     * recordViolationContent, and it assigns each one without checks.
     */
    public Resolve(List<FeedbackContent> feedbackContent, ReportContent reportContent, DecisionContent decisionContent, ContentResolve contentResolve, long processingDate, RecordViolationContent recordViolationContent, List<ContentTransferred> contentTransferred) {
        this.feedbackContent = feedbackContent;
        this.reportContent = reportContent;
        this.decisionContent = decisionContent;
        this.contentResolve = contentResolve;
        this.processingDate = processingDate;
        this.recordViolationContent = recordViolationContent;
        this.contentTransferred = contentTransferred;
    }

    public List<FeedbackContent> getFeedbackContent() {
        return feedbackContent;
    }

    public ReportContent getReportContent() {
        return reportContent;
    }

    public DecisionContent getDecisionContent() {
        return decisionContent;
    }

    public ContentResolve getContentResolve() {
        return contentResolve;
    }

    public long getProcessingDate() {
        return processingDate;
    }

    public RecordViolationContent getRecordViolationContent() {
        return recordViolationContent;
    }

    public void setFeedbackContent(List<FeedbackContent> feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setReportContent(ReportContent reportContent) {
        this.reportContent = reportContent;
    }

    public void setDecisionContent(DecisionContent decisionContent) {
        this.decisionContent = decisionContent;
    }

    public void setContentResolve(ContentResolve contentResolve) {
        this.contentResolve = contentResolve;
    }

    public void setProcessingDate(long processingDate) {
        this.processingDate = processingDate;
    }

    public void setRecordViolationContent(RecordViolationContent recordViolationContent) {
        this.recordViolationContent = recordViolationContent;
    }

    public List<ContentTransferred> getContentTransferred() {
        return contentTransferred;
    }

    public void setContentTransferred(List<ContentTransferred> contentTransferred) {
        this.contentTransferred = contentTransferred;
    }
}
