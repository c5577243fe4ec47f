package com.dorrira.notification.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.SyncUtil;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** A notification received as a push: listed, opened on the item it points to, and marked read on the server. */
class NotificationListTest {

    @Test
    void openingANotificationShowsItsTaskAndMarksItRead() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            JSONObject stored = app.server.store().findById("notifications", 1);
            Notification push = new Notification();
            push.setObjectId(stored.getString("objectId"));
            push.setObjectType(stored.getString("objectType"));
            push.setTitle(stored.getString("title"));
            push.setSender("Văn phòng");
            push.setBody(stored.getString("title"));
            push.setSendTime(stored.getLong("createDate"));
            push.setModuleWorkflowType("1");
            push.setOperate(2L);
            try {
                // As the push service hands a new notification over.
                AppHarness.fx(() -> {
                    SyncUtil.addModelNotity(push);
                    return null;
                });
                app.open("notificationview");
                app.waitFor("the listed notification", () -> app.find("#notifyContentVBox") != null);
                app.click("#notifyContentVBox");

                app.waitFor("the read mark on the server", () -> stored.getBoolean("read"));
                assertEquals(stored.getString("objectId"), ServiceCache.getValue("TaskNotificationId"));
                assertTrue(push.isRead());
            } finally {
                // Leaves the local cache as it was for the other tests.
                Notifications.deleteNotify(push.getObjectId(), "nss_office_notify");
                AppHarness.fx(() -> DocumentManager.OBSERVABLELIST_NOTIFICATION.remove(push));
                ServiceCache.setKeyValue("numberBadgeNotify", "0");
            }
        }
    }
}
