/*
 * Exposes four calls of the notification core service one for one, passing every argument through
 * unchanged. Each returns the service's GluonObservableObject<String> without attaching listeners,
 * so callers must observe and parse the raw string themselves.
 */
package com.dorrira.modelnotification.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.notification.core.impl.NotifacationCoreServiceGluonConnectImpl;
import com.dorrira.notification.core.service.NotificationCoreService;

import java.util.List;

/**
 * description : Calling Service Implement from Core
 */
public class NotificationService {
	/**
	 * Package-private and created with each NotificationService instance; there is no setter, so
	 * only code in the same package can swap it.
	 */
	NotificationCoreService notificationCoreService = new NotifacationCoreServiceGluonConnectImpl();

	public GluonObservableObject<String> getNotifyServer(String url, String userName, String passWord, String seesionId,
			String appId) {
		return notificationCoreService.getNotifyServer(url, userName, passWord, seesionId, appId);
	}

	public GluonObservableObject<String> updatePushNotifyStatus(String url, String userName, String passWord,
			String seesionId, String objectId, String objectType, long operate) {
		return notificationCoreService.updatePushNotifyStatus(url, userName, passWord, seesionId, objectId, objectType,
				operate);
	}

	public GluonObservableObject<String> getNotifyModules(String url, String userName, String passWord, String seesionId,
			String appId) {
		return notificationCoreService.getNotifyModules(url, userName, passWord, seesionId, appId);
	}

	/**
	 * activateList and deactivateList go through unchanged; how empty or overlapping lists are
	 * handled rests with the core service.
	 */
	public GluonObservableObject<String> updateNotifyModules(String url, String userName, String passWord,
			String seesionId, List<Long> activateList, List<Long> deactivateList) {
		return notificationCoreService.updateNotifyModules(url, userName, passWord, seesionId, activateList,
				deactivateList);
	}
}
