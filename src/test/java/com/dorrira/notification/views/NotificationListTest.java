/*
 * Tests notifications that arrive as pushes, each built from a stored server row through shared
 * helpers and forgotten again in finally. The first test opens a push and checks three things: the
 * stored row's read flag, the task id left in the service cache and the push's own read flag. The
 * second checks the unread cell's style class. The third pushes two notifications, opens the older
 * one through a newly built copy and checks that only the older one is marked read.
 */
package com.dorrira.notification.views;

import static com.dorrira.ShownNodes.forget;
import static com.dorrira.ShownNodes.hand;
import static com.dorrira.ShownNodes.notification;
import static com.dorrira.ShownNodes.openPushed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/** A notification received as a push: listed, opened on the item it points to, and marked read on the server. */
class NotificationListTest {

    @Test
    void openingANotificationShowsItsTaskAndMarksItRead() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            JSONObject stored = app.server.store().findById("notifications", 1);
            Notification push = notification(stored);
            push.setSender("Văn phòng");
            try {
                openPushed(app, push);

                // The stored JSON object itself is polled, so the wait ends when the server's
                // store sets read.
                app.waitFor("the read mark on the server", () -> stored.getBoolean("read"));
                // The opened notification's objectId must be what the service cache holds under
                // TaskNotificationId.
                assertEquals(stored.getString("objectId"), ServiceCache.getValue("TaskNotificationId"));
                assertTrue(push.isRead());
            } finally {
                forget(push);
            }
        }
    }

    @Test
    void anUnreadNotificationKeepsItsCellStyle() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            Notification push = notification(app.server.store().findById("notifications", 1));
            try {
                hand(push);
                app.open("notificationview");
                app.waitFor("the listed notification", () -> app.find("#notifyMainHBox") != null);
                // handleCellView is the style class the unread cell is expected to keep.
                assertTrue(AppHarness.fx(() -> app.find("#notifyMainHBox").getStyleClass().contains("handleCellView")));
            } finally {
                forget(push);
            }
        }
    }

    /** Opening an older notification marks that one read in the list, not the newest one. */
    @Test
    void openingAnOlderNotificationMarksThatOneRead() throws Exception {
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            Notification older = notification(app.server.store().findById("notifications", 1));
            Notification newest = notification(app.server.store().findById("notifications", 2));
            try {
                hand(older);
                hand(newest);
                AppHarness.fx(() -> {
                    // A new Notification built from the same row is passed, so the list has to
                    // find the older item by its data, not by object identity.
                    com.dorrira.util.SyncUtil.gotoDisplayNotification(notification(app.server.store().findById("notifications", 1)));
                    return null;
                });
                // The read flags are checked on the pushed objects themselves.
                assertTrue(older.isRead());
                assertFalse(newest.isRead());
            } finally {
                forget(older);
                forget(newest);
            }
        }
    }
}
