/*
 * Groups four CommandReportChild values, one each for toDueDate, inDueDate, outOfDate and
 * processing, each with its own getter and setter. All four are null until they are set.
 */
package com.dorrira.command.model;

public class CommandReport {
    private CommandReportChild toDueDate;
    private CommandReportChild inDueDate;
    private CommandReportChild outOfDate;
    private CommandReportChild processing;

    public CommandReportChild getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(CommandReportChild outOfDate) {
        this.outOfDate = outOfDate;
    }

    public CommandReportChild getInDueDate() {
        return inDueDate;
    }

    public void setInDueDate(CommandReportChild inDueDate) {
        this.inDueDate = inDueDate;
    }

    public CommandReportChild getProcessing() {
        return processing;
    }

    public void setProcessing(CommandReportChild processing) {
        this.processing = processing;
    }

    public CommandReportChild getToDueDate() {
        return toDueDate;
    }

    public void setToDueDate(CommandReportChild toDueDate) {
        this.toDueDate = toDueDate;
    }
}
