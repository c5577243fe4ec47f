/*
 * Holds the code and message of a push-notify status update and also sends that update.
 * updatePushNotifyStatus passes the Notification's object id, object type and operate value to the
 * core service and returns an empty list at once. It adds the parsed reply when the service's
 * observable string changes.
 */
package com.dorrira.modelnotification.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.notification.core.impl.NotifacationCoreServiceGluonConnectImpl;
import com.dorrira.notification.core.service.NotificationCoreService;
import com.dorrira.notification.model.Notification;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * description : Model Json update push notify status
 */

public class UpdateNotifys {
	private int code;
	private String message;
	/**
	 * Read when updatePushNotifyStatus runs, so swapping it with the setter affects only later
	 * calls.
	 */
	private NotificationCoreService notificationCoreService = new NotifacationCoreServiceGluonConnectImpl();
	private ChangeListener<String> changeListener = null;

	public ObservableList<UpdateNotifys> updatePushNotifyStatus(String url, String userName, String passWord,
			String seesionId, Notification notifyStatus) {
		// notifyStatus is dereferenced here with no null check, so a null Notification throws a
		// NullPointerException before any request is made.
		GluonObservableObject<String> result = notificationCoreService.updatePushNotifyStatus(url, userName, passWord,
				seesionId, notifyStatus.getObjectId(), notifyStatus.getObjectType(), notifyStatus.getOperate());
		ObservableList<UpdateNotifys> listTask = FXCollections.observableArrayList();
		// handles the first response only, then detaches itself
		changeListener = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> obs, String oldString, String item) {
			if (ConvertNotification.checkStringJson(item)) {
				listTask.addAll(ConvertNotification.convertUpdateNotifys(item));
			} else {
				// On a string that fails the check, a default UpdateNotifys with code 0 and a null
				// message stands in for the reply, so the list still gains one entry.
				listTask.addAll(new UpdateNotifys());
			}
			result.removeListener(this);
		}
		};
		result.addListener(changeListener);
		return listTask;
	}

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

	public NotificationCoreService getNotificationCoreService() {
		return notificationCoreService;
	}

	public void setNotificationCoreService(NotificationCoreService notificationCoreService) {
		this.notificationCoreService = notificationCoreService;
	}

}
