/*
 * Reads stored notifications and issues delete and update statements through
 * NotificationRepositoryData. Reads parse each stored JSON value with ConvertNotification and
 * return the notifications ordered by objectId, highest first. Writes build SQL text by
 * concatenation, quoting string values after doubling their single quotes.
 */
package com.dorrira.modelnotification.model;

import com.dorrira.modelnotification.Repository.NotificationRepositoryData;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.notification.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javafx.collections.ObservableList;

/**
* <b>Description: Lớp thêm, xóa, sửa notification
* lên database hoặc server
*/
public class Notifications {

    /**
     * Keys the parsed items by objectId in a TreeMap with reversed string order, so a later item
     * with the same objectId replaces the earlier one. The order is textual: ids "a10", "a2", "b1"
     * come out as "b1", "a2", "a10".
     */
    public static List<Notification> readListNotifyFromDB(String nameTable, final String columnFirst, final String columnSecond) {
        List<Notification> listNotify = new ArrayList<>();
        Map<String, String> mapValuesNotify = NotificationRepositoryData.readColumnData(nameTable, columnFirst, columnSecond);

        // Sort map by objectid in reverse order
        SortedMap<String, Notification> mapNotifySort = new TreeMap<String, Notification>(Collections.reverseOrder());
        for (String json : mapValuesNotify.values()) {
            Notification notifyItem = ConvertNotification.convertNotification(json);
            mapNotifySort.put(notifyItem.getObjectId(), notifyItem);
        }

        mapNotifySort.entrySet().stream().forEach((entry) -> {
            listNotify.add(entry.getValue());
        });
        return listNotify;
    }

    /**
     * The numeric id goes into the SQL unquoted; the String overload below quotes and escapes it.
     */
    public static void deleteNotify(int notifyId, String nameTable) {
        String sql = "DELETE FROM " + nameTable + " WHERE notifyid = " + notifyId;
        NotificationRepositoryData.insertOrUpdateOrDeleteDataNavigation(sql);
    }

    public static void deleteNotify(String notifyId, String nameTable) {
        String sql = "DELETE FROM " + nameTable + " WHERE notifyid = '" + escapeSql(notifyId) + "'";
        NotificationRepositoryData.insertOrUpdateOrDeleteDataNavigation(sql);
    }

    //delete all data from the given table
    public static void deleteAllDataTable(String nameTable) {
        NotificationRepositoryData.deleteAllDataTable(nameTable);
    }

    public static void getNotifications(String url, String logonUser, String authKey,
            String sessionId, String appId, String deviceId, String urlServerNotification, String nameTable,
            ObservableList<Notification> notificationObservableList){

        NotificationRepositoryData.getNotificationsGluonConnect(url, logonUser, authKey, sessionId, appId, deviceId, urlServerNotification, nameTable, notificationObservableList);
       
    }

    /**
     * Both values are escaped, but a null passed through escapeSql becomes the text null inside
     * the quotes, giving 'null'.
     */
    public static void updateNotify(String notifyId, String nameTable, String notifyJson) {
        String sql = "UPDATE " + nameTable
                + " SET notifyjsoncontent" + " = '" + escapeSql(notifyJson)
                + "' WHERE notifyid" + " = '" + escapeSql(notifyId) + "'";
        NotificationRepositoryData.insertOrUpdateOrDeleteDataNavigation(sql);
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeSql(String value) {
        // Example: it's becomes it''s, which the database reads back as it's.
        return value == null ? null : value.replace("'", "''");
    }

}
