/*
 * Connects incoming notification payloads to the local notification table and to navigation
 * refresh. addNotification splits a raw payload, decodes it when not on Android, converts each
 * part, and passes it to addModelNotity on the JavaFX thread. addModelNotity acts on the operate
 * code: it saves and counts the notification or restarts a NavigationSync chosen by
 * DocumentManager.APP_ID. gotoDisplayNotification marks a notification read in the list, the
 * badge, local storage and on the server, then opens the detail view. The methods share static
 * NavigationSync fields, ServiceCache keys, and DocumentManager lists; the account list is read by
 * index, with the base URL at 0 and the server credentials at 1 to 3.
 */
package com.dorrira.util;

import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnavigation.sync.NavigationSync;
import com.dorrira.modelnotification.Repository.NotificationRepositoryData;
import com.dorrira.modelnotification.convert.ConvertNotification;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.modelnotification.model.UpdateNotifys;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.notification.model.Notification;
import com.dorrira.notification.views.NotificationHelp;
import com.dorrira.service.cache.memory.ServiceCache;

import java.util.Base64;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SyncUtil {

	/**
	 * Assigned by both initNavigationSync and initNavigationSyncReflect, so each call replaces the
	 * reference the other stored.
	 */
	private static NavigationSync navigationSync;
	private static NavigationSync navigationSyncDuty;
	private static NavigationSync navigationSyncJob;
	public static ObservableList<Notification> OBSERVABLELIST_NOTIFICATION_EVENT = FXCollections.observableArrayList();
	/**
	 * Default broker address, replaced by initNotificationSync when ServiceCache holds a BROKER
	 * value.
	 */
	public static String BROKER =  "tcp://mqtt.broker.example:1883";
	
	/**
	 * Every init method builds its URL from account entry 0 plus an endpoint and takes the
	 * credentials and session id from ServiceCache, so the account list must be non-empty. Each
	 * creates a new NavigationSync and starts it at once.
	 */
	public static void initNavigationSync() {
		// day ka trang thai navigation
		navigationSync = new NavigationSync(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				ServiceCache.getValue("username"), ServiceCache.getValue("password"),
				ServiceCache.getValue("usersessionid"), "01", "010001", "nss_office_navigation",
				"navigation_all_treeitem", DrawerManager.OBSERVABLELIST_NAVIGATION);
		navigationSync.forceStartTask();
	}

	public static void initNavigationSyncDuty() {
		navigationSyncDuty = new NavigationSync(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				ServiceCache.getValue("username"), ServiceCache.getValue("password"),
				ServiceCache.getValue("usersessionid"), "02", "020401", "nss_office_navigation",
				"navigation_all_treeitem_duty", DrawerManager.OBSERVABLELIST_NAVIGATION_DUTY);
		navigationSyncDuty.forceStartTask();
	}
	
	public static void initNavigationSyncJob() {
		// Uses the count-job endpoint and the constructor without the two numeric codes the other
		// variants pass.
		navigationSyncJob = new NavigationSync(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/count-job",
				ServiceCache.getValue("username"),ServiceCache.getValue("password"),
				ServiceCache.getValue("usersessionid"), "nss_office_navigation",
                "navigation_all_treeitem_job",DrawerManager.OBSERVABLELIST_NAVIGATION_JOB);
		navigationSyncJob.forceStartTask();
	}

	public static void initNavigationSyncReflect() {
		navigationSync = new NavigationSync(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data",
				ServiceCache.getValue("username"), ServiceCache.getValue("password"),
				ServiceCache.getValue("usersessionid"), "07", "070031", "nss_office_navigation",
				"navigation_all_treeitem_reflect", DrawerManager.OBSERVABLELIST_NAVIGATION_REFLECT);
		navigationSync.forceStartTask();
	}
	
	/** thong bao mobile mqtt
	 * @param broker
	 */
	public static void initNotificationSync(String broker) {
		// The default is kept when the cache has no BROKER value.
		if(ServiceCache.getValue("BROKER")!=null) {
			BROKER = ServiceCache.getValue("BROKER");
		}
	}
	
	public static void addNotification(String notifyString) {
		// Conversion and list updates are queued for the JavaFX thread, so the task-list toggle
		// below runs before these notifications are added.
		Platform.runLater(() -> {
			
			// A payload can carry several notifications joined by "#%%##%%#"; parts that are blank
			// after trim are skipped, so "A#%%##%%# #%%##%%#B" yields A and B.
			if (notifyString.contains("#%%##%%#")) {
				String[] arr = notifyString.split("#%%##%%#");
				for (int i = 0; i < arr.length; i++) {
					String string = arr[i].trim();
					if (!string.isEmpty()) {
						if (com.gluonhq.charm.down.Platform.isAndroid()) {
							addModelNotity(ConvertNotification.convertNotification(string));
						} else {
							// Off Android, each part carries Base64 content after a marker and
							// must be decoded before conversion.
							addModelNotity(ConvertNotification.convertNotification(processedString(string)));
						}
					}
				}
			} else {
				if (com.gluonhq.charm.down.Platform.isAndroid()) {
					addModelNotity(ConvertNotification.convertNotification(notifyString));
				} else {
					addModelNotity(ConvertNotification.convertNotification(processedString(notifyString)));
				}
			}
			
			
		});
		// nếu app đang chạy
		if(!DocumentManager.isHandledInApp) {
			// The value is inverted rather than set, so every call changes it and its listeners
			// fire each time.
			DocumentManager.simpleBooleanProperty_updateTaskList.set(!DocumentManager.simpleBooleanProperty_updateTaskList.getValue());
		}
	}
	
	/** xu ly chuoi convert sang json
	 * @param string
	 * @return
	 */
	public static String processedString(String string) {
		// Decodes the text between the first and second "CONTENTNOTIFY" markers, or after the
		// first if there is only one, using the platform default charset. Input without the marker
		// throws ArrayIndexOutOfBoundsException, and bad Base64 throws IllegalArgumentException.
		String[] contentArr = string.split("CONTENTNOTIFY");
		String content = contentArr[1];
		Base64.Decoder decoder = Base64.getDecoder();
		byte[] bytes = decoder.decode(content);
		return new String(bytes);

	}
	
	// doubles single quotes so values stay inside SQL string literals
	private static String escapeSql(String value) {
		// A null value gives null, which the query concatenation in addModelNotity writes as the
		// text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public static void addModelNotity(Notification notification) {
		// Operate codes 1 and 2 store and count the notification; 4 refreshes the main navigation;
		// 8 refreshes duty navigation for one app only; 16 signs out; any other code does nothing.
		if ((notification.getOperate() == 1) || (notification.getOperate() == 2)) {
			
			// xu li luu notify
			String queryInsert;
			if (notification.getOperate() == 1) {
				// The read flag is set before serializing, so the stored JSON includes it: code 1
				// overwrites the existing row as read, and code 2 inserts a new unread row.
				notification.setRead(true);
				queryInsert = "UPDATE nss_office_notify SET notifyjsoncontent = '" + escapeSql(ConvertNotification.convertNotificationToJson(notification)) + "' "
						+ "WHERE notifyid = '" + escapeSql(notification.getObjectId()) + "'" ;
			} else {
				notification.setRead(false);
				queryInsert = "INSERT INTO nss_office_notify" + "(" + "notifyid," + "notifyjsoncontent" + ")" + " " + "VALUES(" +
						"'" + escapeSql(notification.getObjectId()) + "'," + "'" + escapeSql(ConvertNotification.convertNotificationToJson(notification)) + "'" + ")"; 
			}
			NotificationRepositoryData.insertOrUpdateOrDeleteDataNavigation(queryInsert);
			// cong thong bao
			int numBadge = NotificationHelp.getNumBageNotify();
			// The badge rises for both codes, including updates; a stored "3" becomes "4".
			numBadge++;
			ServiceCache.setKeyValue("numberBadgeNotify", numBadge + "");
			// Inserted at index 0 so the newest notification comes first.
			DocumentManager.OBSERVABLELIST_NOTIFICATION.add(0, notification);
			switch (DocumentManager.APP_ID) {
			case "com.dorrira.isostnmthcm":
				initNavigationSyncJob();
				break;
			case "com.dorrira.vpdttanbinhhcm":
				initNavigationSyncReflect();
				break;
			default:
				initNavigationSync();
				break;
			}
		} else if (notification.getOperate() == 4) {
			initNavigationSync();
		}else if(notification.getOperate() == 8) {
			if(DocumentManager.APP_ID.equals("com.dorrira.vpdtvpubndhcm")) {
				initNavigationSyncDuty();
			}
		} else if (notification.getOperate() == 16) {
			SigOutUtil.sigOutChangePWWordFromServer();
		}
		
	}

	public static void gotoDisplayNotification(Notification notification) {
		UpdateNotifys updateNotifys = new UpdateNotifys();
		// xu li trang thai da xem thong bao
		// update OBSERVABLELIST_NOTIFICATION
		notification.setRead(true);
		// Operate 1 is recorded so that the JSON stored locally and sent to the server carries
		// that code.
		notification.setOperate(1L);
		
		// Only the first listed entry with the opened notification's object id is marked read.
		for (Notification item : DocumentManager.OBSERVABLELIST_NOTIFICATION) {
			if (item.getObjectId().equals(notification.getObjectId())) {
				item.setRead(true);
				break;
			}
		}
		int numBadge = NotificationHelp.getNumBageNotify();
		// The badge count never goes below zero: 0 stays 0, and 5 becomes 4.
		if (numBadge > 0) {
			numBadge--;
		}
		ServiceCache.setKeyValue("numberBadgeNotify", numBadge + "");
		// update NotificationRepository
		new NotificationHelp().updateLabel();
		Notifications.updateNotify(notification.getObjectId(), "nss_office_notify",
				ConvertNotification.convertNotificationToJson(notification));
		// update server
		String url = DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/" + "notify-push-status";
		// Needs at least four account entries, passing 1 to 3 as the server credentials.
		updateNotifys.updatePushNotifyStatus(url, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2), DocumentManager.OBSERVABLELIST_ACCOUNT.get(3),
				notification);
		//goto stnmt
		if("com.dorrira.isostnmthcm".equals(DocumentManager.APP_ID)) {
			// chuyen view trong STNMT
			ServiceCache.setKeyValue("STNMT_CODE", notification.getCode());
			// Keeps only the part before the first "#%%#", so "123#%%#x" gives "123"; an id
			// without the marker is kept whole.
			ServiceCache.setKeyValue("STNMT_OBJECT_ID", notification.getObjectId().split("#%%#")[0]);
		}
		// These keys must be set before prepareEventGoToNext switches to the detail view.
		ServiceCache.setKeyValue("task_id", notification.getObjectId());
		ServiceCache.setKeyValue("task_moduleworkflowtype", notification.getModuleWorkflowType());
		ServiceCache.setKeyValue("NOTIFY_VIEW", "1");
		HelpSwitchView.prepareEventGoToNext("detailtask");
		DrawerManager.drawer.close();
	}
	
	/**
	 * Chooses the navigation feeds for the app at startup and separates two starts with
	 * ThreadUtils.delayAllPlatform. In the tanbinh case both calls assign navigationSync, so the
	 * field ends up holding the main instance.
	 */
	public static void initNavigation() {
		switch (DocumentManager.APP_ID) {
		case "com.dorrira.isostnmthcm":
			initNavigationSyncJob();
			break;
		case "com.dorrira.vpdttanbinhhcm":
			initNavigationSyncReflect();
			ThreadUtils.delayAllPlatform(300);
			initNavigationSync();
			break;
		case "com.dorrira.vpdtvpubndhcm":
			initNavigationSync();
			ThreadUtils.delayAllPlatform(500);
			initNavigationSyncDuty();
			break;
		default:
			initNavigationSync();
			break;
		}		
	}
	
}
