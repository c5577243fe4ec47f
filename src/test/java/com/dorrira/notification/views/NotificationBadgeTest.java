package com.dorrira.notification.views;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.SyncUtil;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Node;
import javafx.scene.control.Label;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** The bell's badge counts the pushed notifications until the list of them has been seen. */
class NotificationBadgeTest {

    @Test
    void badgeCountsPushesAndDropsWhenOneIsOpened() throws Exception {
        try (AppHarness app = AppHarness.start(DocumentManager::new)) {
            app.loginAsAdmin();
            List<Notification> pushed = new ArrayList<>();
            JSONArray stored = app.server.store().collection("notifications");
            try {
                // Last pushed shows first: the first stored notification is the one opened below.
                for (int i = stored.length() - 1; i >= 0; i--) {
                    JSONObject row = stored.getJSONObject(i);
                    if (!"admin".equals(row.optString("userName"))) {
                        continue;
                    }
                    Notification push = new Notification();
                    push.setObjectId(row.getString("objectId"));
                    push.setObjectType(row.getString("objectType"));
                    push.setTitle(row.getString("title"));
                    push.setBody(row.getString("title"));
                    push.setSendTime(row.getLong("createDate"));
                    push.setModuleWorkflowType("1");
                    push.setOperate(2L);
                    pushed.add(push);
                    AppHarness.fx(() -> {
                        SyncUtil.addModelNotity(push);
                        return null;
                    });
                }
                String count = String.valueOf(pushed.size());
                app.waitFor("the badge " + count, () -> badge(app).equals(count));

                app.open("notificationview");
                app.waitFor("the listed notifications", () -> app.find("#notifyContentVBox") != null);
                app.open(com.dorrira.core.util.Contants.HOME);
                app.waitFor("no badge once the list was seen", () -> badge(app).isEmpty());
            } finally {
                for (Notification push : pushed) {
                    Notifications.deleteNotify(push.getObjectId(), "nss_office_notify");
                }
                AppHarness.fx(() -> DocumentManager.OBSERVABLELIST_NOTIFICATION.removeAll(pushed));
                ServiceCache.setKeyValue("numberBadgeNotify", "0");
            }
        }
    }

    /** The text of the shown badge, or "" when none shows. */
    private static String badge(AppHarness app) {
        try {
            return AppHarness.fx(() -> {
                for (Node node : app.findAll(".numBadge")) {
                    if (node.isVisible() && node.getScene() != null) {
                        return ((Label) node).getText();
                    }
                }
                return "";
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
