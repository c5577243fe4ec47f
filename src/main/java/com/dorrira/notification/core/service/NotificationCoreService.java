package com.dorrira.notification.core.service;

import com.gluonhq.connect.GluonObservableObject;

import java.util.List;

/**
 * Each call returns a GluonObservableObject<String>; callers read the response from that object,
 * not from a plain return value.
 */
public interface NotificationCoreService {

  GluonObservableObject<String> getNotifyModules(String service, String otp, String access, String deviceId, String platform);

  /**
   * Takes the modules to unsubscribe and to subscribe together in one call.
   */
  GluonObservableObject<String> updateNotifyModules(String service, String otp,
                                                    String access, String deviceId,
                                                    List<Long> unSubcriber,
                                                    List<Long> subcriber);

  GluonObservableObject<String> getNotifyServer(String service, String otp, String access, String deviceId, String platform);

  GluonObservableObject<String> updatePushNotifyStatus(String service, String otp, String access, String deviceId, String platform, String pushId, long status);

}
