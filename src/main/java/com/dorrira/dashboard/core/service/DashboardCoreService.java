/*
 * Declares the dashboard's remote queries. Each method takes an endpoint URL, a user name, a
 * password and a fingerprint, followed by the query values, and returns a
 * GluonObservableObject<String> that holds the response text. The implementation shown serializes
 * the query values to JSON and sends them through one shared connector. Parameter order and types
 * vary between methods, so callers must follow each signature exactly.
 */
package com.dorrira.dashboard.core.service;

import com.gluonhq.connect.GluonObservableObject;

public interface DashboardCoreService {
    /**
     * fromTime and toTime come before start and end here, and the same order holds in most methods
     * that take both pairs.
     */
    GluonObservableObject<String> getDataFromToStartEndTime(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end);

    GluonObservableObject<String> getDataFromToTime(String urlDomain, String userName, String passWord, String fingerPrint, long from, long to);

    GluonObservableObject<String> getDetailBrief(String urlDomain, String userName, String passWord, String fingerPrint, long primary);

    GluonObservableObject<String> getDetailMission(String urlDomain, String userName, String passWord, String fingerPrint, long primary, int start, int end);

    GluonObservableObject<String> getDutyRemindList(String urlDomain, String userName, String passWord, String fingerPrint, long primary);

    GluonObservableObject<String> getEvaluateOfficalsDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end);

    /**
     * statisticCode is a long here but a String in getListIsoBrief, getListMissionPage and
     * getStatisticList, which changes how it is encoded in the payload.
     */
    GluonObservableObject<String> getEvaluatesDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType);

    GluonObservableObject<String> getEvaluatesPagingDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, long statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType);

    GluonObservableObject<String> getListIsoBrief(String urlDomain, String userName, String passWord, String fingerPrint, long fieldCode, long officalsCode, String statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType);

    GluonObservableObject<String> getListMissionPage(String urlDomain, String userName, String passWord, String fingerPrint, long orgCode, String statisticCode, long fromTime, long toTime, int start, int end, String orderByCol, boolean orderByType);

    /**
     * This is the one method where start and end come before fromTime and toTime.
     */
    GluonObservableObject<String> getStatisticList(String urlDomain, String userName, String passWord, String fingerPrint, long orgCode, String statisticCode, int start, int end, String orderByCol, boolean orderByType, long fromTime, long toTime);

    /**
     * fieldCode is the last parameter and is a String, unlike the long fieldCode parameters
     * elsewhere.
     */
    GluonObservableObject<String> hotlinesByFieldDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end, String type, String fieldCode);

    GluonObservableObject<String> hotlinesDashboard(String urlDomain, String userName, String passWord, String fingerPrint, long fromTime, long toTime, int start, int end, String type);

    /**
     * content carries free text that is sent together with the primary key.
     */
    GluonObservableObject<String> requestDutyRemind(String urlDomain, String userName, String passWord, String fingerPrint, long primary, String content);
}
