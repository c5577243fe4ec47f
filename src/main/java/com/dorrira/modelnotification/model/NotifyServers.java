/*
 * Wraps a server response of code, message and one NotifyServer payload, and also fetches that
 * response. getNotifyServer asks the core service for a GluonObservableObject<String> and returns
 * an empty list at once. A listener fills the list later, when the raw string arrives. Callers
 * must watch the returned list rather than read it straight after the call.
 */
package com.dorrira.modelnotification.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.notification.core.impl.NotifacationCoreServiceGluonConnectImpl;
import com.dorrira.notification.core.service.NotificationCoreService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * description : Model Json Notification notifyserver
 */
public class NotifyServers {
	private int code;
	private String message;
	private NotifyServer data;
	/**
	 * Read when getNotifyServer runs, so a replacement set through setNotificationCoreService must
	 * be in place before that call.
	 */
	private NotificationCoreService notificationCoreService = new NotifacationCoreServiceGluonConnectImpl();
	/**
	 * Holds only the listener from the latest getNotifyServer call; each call overwrites it.
	 */
	private ChangeListener<String> changeListener = null;

	public ObservableList<NotifyServers> getNotifyServer(String url, String userName, String passWord, String seesionId,
			String appId) {
		GluonObservableObject<String> result = notificationCoreService.getNotifyServer(url, userName, passWord,
				seesionId, appId);
		ObservableList<NotifyServers> listTask = FXCollections.observableArrayList();
		// handles the first response only, then detaches itself
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String oldString, String item) {
			if (ConvertNotification.checkStringJson(item)) {
				listTask.addAll(ConvertNotification.convertNotifyServers(item));
			} else {
				// A string that fails the check still adds one bare NotifyServers with code 0 and
				// null message and data, so watchers of the list see a change either way.
				listTask.addAll(new NotifyServers());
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

	public NotifyServer getData() {
		return data;
	}

	public void setData(NotifyServer data) {
		this.data = data;
	}

}
