/*
 * Pushes each of the admin's stored notifications into the running app through the shared helpers.
 * It waits for the bell's badge to show how many were pushed, then shows the notification list and
 * returns home, where the badge must be gone. The pushes are forgotten in finally so that later
 * tests start without them.
 */
package com.dorrira.notification.views;

import static com.dorrira.ShownNodes.forget;
import static com.dorrira.ShownNodes.hand;
import static com.dorrira.ShownNodes.notification;

import com.dorrira.AppHarness;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.notification.model.Notification;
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
        try (AppHarness app = AppHarness.loggedIn(DocumentManager::new)) {
            List<Notification> pushed = new ArrayList<>();
            JSONArray stored = app.server.store().collection("notifications");
            try {
                // Last pushed shows first: the first stored notification is the one opened below.
                for (int i = stored.length() - 1; i >= 0; i--) {
                    JSONObject row = stored.getJSONObject(i);
                    // Only rows stored for the logged-in admin are pushed, so the badge must equal
                    // pushed.size().
                    if (!"admin".equals(row.optString("userName"))) {
                        continue;
                    }
                    Notification push = notification(row);
                    pushed.add(push);
                    hand(push);
                }
                // e.g. three admin rows pushed give the badge text "3".
                String count = String.valueOf(pushed.size());
                app.waitFor("the badge " + count, () -> badge(app).equals(count));

                app.open("notificationview");
                app.waitFor("the listed notifications", () -> app.find("#notifyContentVBox") != null);
                // The badge is checked again once home shows, after the list has been seen.
                app.open(com.dorrira.core.util.Contants.HOME);
                app.waitFor("no badge once the list was seen", () -> badge(app).isEmpty());
            } finally {
                for (Notification push : pushed) {
                    forget(push);
                }
            }
        }
    }

    /** The text of the shown badge, or "" when none shows. */
    private static String badge(AppHarness app) {
        try {
            // Takes the first .numBadge label that is visible and in a scene, passing over hidden
            // badges; an empty string means none shows.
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
