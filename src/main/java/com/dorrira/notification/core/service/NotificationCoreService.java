/*
 * Declares the notification backend calls: reading and updating the notify modules, reading the
 * notify server, and updating one object's push status. Every call takes a url, user name,
 * password and session id, and returns a GluonObservableObject holding a String that callers
 * observe for the result.
 */
package com.dorrira.notification.core.service;

import com.gluonhq.connect.GluonObservableObject;

import java.util.List;

public interface NotificationCoreService {

  GluonObservableObject<String> getNotifyModules(String url, String userName, String passWord, String sessionId, String appId);

  /**
   * Takes the modules to activate and to deactivate together in one call.
   */
  GluonObservableObject<String> updateNotifyModules(String url, String userName,
                                                    String passWord, String sessionId,
                                                    List<Long> activates,
                                                    List<Long> deactivates);

  GluonObservableObject<String> getNotifyServer(String url, String userName, String passWord, String sessionId, String appId);

  GluonObservableObject<String> updatePushNotifyStatus(String url, String userName, String passWord, String sessionId, String objectId, String objectType, long operate);

}
