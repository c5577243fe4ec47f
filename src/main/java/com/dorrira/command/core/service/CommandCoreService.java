/*
 * Declares four remote command queries: a filtered search, a single detail, an organization report
 * and a summary report. Each takes a host, username, password and token and returns a
 * GluonObservableObject<String>.
 */
package com.dorrira.command.core.service;

import com.gluonhq.connect.GluonObservableObject;

public interface CommandCoreService {
    /**
     * Time filters are long values, paging is page plus delta, and the sort direction is a
     * boolean.
     */
    GluonObservableObject<String> findCommand(String host, String username, String password, String key, String orgId, int type, int status, int statusType, long fromDueDate, long toDueDate, long fromDate, long toDate, String code, int page, int delta, String sortColumn, boolean sortType, String token);
    GluonObservableObject<String> getCommandDetail(String host, String username, String password, long objectId, int type, String token);
    GluonObservableObject<String> getCommandOfficalReport(String host, String username, String password, long fromTime, long toTime, int page, int delta, String sortColumn, boolean sortType, String token);
    GluonObservableObject<String> getCommandReport(String host, String username, String password, long fromTime, long toTime, String token);
}
