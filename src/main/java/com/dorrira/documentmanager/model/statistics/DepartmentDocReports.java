package com.dorrira.documentmanager.model.statistics;

import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Reply of the department document report: a code, a message and the rows, one
 * DepartmentDocReport per department. StatisticBodyController reads the rows under the key
 * organizations; the rows under data are read the same way by DepartmentReportListener.
 */
public class DepartmentDocReports {

    private int code;
    private String message;
    private ObservableList<DepartmentDocReport> organizations = FXCollections.observableArrayList();
    private List<DepartmentDocReport> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObservableList<DepartmentDocReport> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(ObservableList<DepartmentDocReport> organizations) {
        this.organizations = organizations;
    }

    public List<DepartmentDocReport> getData() {
        return data;
    }

    public void setData(List<DepartmentDocReport> data) {
        this.data = data;
    }

}
