package com.dorrira.duty.core.service;

import com.gluonhq.connect.GluonObservableObject;

import org.json.JSONArray;

/**
 * Nghiệp vụ dùng chung trong module Duty
 */
public interface DutyCoreService {

    /**
     * Thống kê công việc được giao theo năm
     */
    public GluonObservableObject<String> assignedDutyGlobal(String url, String userName, String passWord,
            String module, String type, long fromDate, long toDate, String sessionId);

    /**
     * Thống kê công việc được giao theo nhóm mã
     */
    public GluonObservableObject<String> assignedDutyDetail(String url, String userName, String passWord,
            String module, String type, int category, int statisticCode, long fromDate, long toDate, String sessionId);

    /**
     * Danh sách công việc được giao theo nhóm mã thống kê
     */
    public GluonObservableObject<String> assignedDutyList(String url, String userName, String passWord, String module,
            String type, int category, int statisticCode, long objectId, long fromDate, long toDate, int rowPerPage,
            int numPage, String sessionId);

    /**
     * Chi tiết công việc Công việc được giao
     */
    public GluonObservableObject<String> dutyDetail(String url, String userName, String passWord, String module,
            String type, long taskId, String sessionId);

    /**
     * Xác nhận hoàn thành
     */
    public GluonObservableObject<String> confirmationCompleted(String url, String userName, String passWord,
            String module, String type, long taskId, long reportTime, String content, String sessionId);

    /**
     * Trao đổi
     */
    public GluonObservableObject<String> comments(String url, String userName, String passWord, String module,
            String type, long taskId, long exchangeTaskId, String content, String sessionId);

    /**
     * Xoá trao đổi
     */
    public GluonObservableObject<String> commentDelete(String url, String userName, String passWord, String module,
            String type, long exchangeTaskId, String sessionId);

    /**
     * Đôn đốc
     */
    public GluonObservableObject<String> reminds(String url, String userName, String passWord, String module,
            String type, long taskId, int numberRemind, boolean sendSMS, String contentSMS, boolean sendEmail,
            String subjectEmail, String contentEmail, JSONArray executionUnit, String sessionId);

    /**
     * Xoá đôn đốc
     */
    public GluonObservableObject<String> remindDelete(String url, String userName, String passWord, String module,
            String type, long taskId, int numberRemind, String sessionId);

    /**
     * Danh sách lệnh điều hành
     */
    public GluonObservableObject<String> dutyCommandList(String url, String userName, String passWord, String module,
            String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage, String sortField,
            boolean ascending, String sessionId);

    /**
     * Danh sách lệnh điều hành có phân trang
     */
    public GluonObservableObject<String> dutyCommandPageList(String url, String userName, String passWord,
            String module, String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage,
            int numPage, String sortField, boolean ascending, String sessionId);

}
