/*
 * Forwards notification storage calls to the static DatabaseCache methods: raw SQL writes,
 * single-column reads, a two-column read returned as a map, and whole-table deletes. It keeps no
 * state of its own, so its methods can be called in any order.
 */
package com.dorrira.modelnotification.Repository;

import com.dorrira.cache.core.service.database.DatabaseCache;
import com.dorrira.notification.model.Notification;

import java.util.Map;

import javafx.collections.ObservableList;

public class NotificationRepositoryData {

    public static void insertOrUpdateOrDeleteDataNavigation(String queryInsert) {
        DatabaseCache.insertOrUpdateOrDeleteData(queryInsert);
    }

    public static String readColumnData(String paramId, final String paramJson) {
        return DatabaseCache.readColumnData(paramId, paramJson);
    }

    /**
     * Same name as the two-argument read but delegates to DatabaseCache.readNotify; Notifications
     * treats the returned map's values as notification JSON strings.
     */
    public static Map<String,String> readColumnData(String nameTable, final String columnFirst, final String columnSecond) {
        return DatabaseCache.readNotify(nameTable,columnFirst,columnSecond);
    }
    
    public static void getNotificationsGluonConnect(String url, String logonUser, String authKey, String sessionId, String appId, String deviceId,
            String urlServerNotification, String nameTable, ObservableList<Notification> notificationObservableList) {

    }

    public static void deleteAllDataTable(String nameTable) {
        DatabaseCache.deleteAllTable(nameTable);
    }  

}
