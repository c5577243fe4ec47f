/*
 * Keeps a numeric badge on a notifications bell in step with a count stored as text under the
 * ServiceCache key "numberBadgeNotify". The constructor hooks a weak listener onto the shared
 * notification list, so any add, remove or replace there queues a label refresh. updateLabel
 * always does its work later on the JavaFX thread; it shows the label only for a positive count,
 * and on iOS it also rebuilds the native app badge. createIconNotify builds the clickable icon
 * pane. The static helpers read or zero the stored count, or delete every listed notification from
 * storage and empty the list.
 */
package com.dorrira.notification.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelnotification.model.Notifications;
import com.dorrira.notification.model.Notification;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.WeakListChangeListener;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class NotificationHelp {

    public Label numberLabel = new Label();

    /**
     * Only this strong reference, plus the copy kept in the label's properties, keeps the weakly
     * registered listener alive; the change details are ignored and the badge is recomputed from
     * the cache.
     */
    private final ListChangeListener<Notification> notificationListener =
            (ListChangeListener.Change<? extends Notification> c) -> {
                updateLabel();
            };

    public NotificationHelp() {
        DocumentManager.OBSERVABLELIST_NOTIFICATION
                .addListener(new WeakListChangeListener<>(notificationListener));
        // Callers keep only the icon, so the badge label holds the listener while it is shown.
        numberLabel.getProperties().put(ListChangeListener.class, notificationListener);
    }

    public AnchorPane createIconNotify(String activityId) {
        AnchorPane anchorPane = new AnchorPane();
        
        Icon icon = new Icon(MaterialDesignIcon.NOTIFICATIONS);
        
        AnchorPane.setTopAnchor(icon, 0.0);
        AnchorPane.setLeftAnchor(icon, 0.0);
        AnchorPane.setRightAnchor(icon, 0.0);
        AnchorPane.setBottomAnchor(icon, 0.0);
        
        AnchorPane.setTopAnchor(numberLabel, 3.0);
        AnchorPane.setRightAnchor(numberLabel, 0.00);
        // updateLabel only queues its work with Platform.runLater, so the hide below runs first
        // and the queued update then shows the label when the count is positive.
        updateLabel();
        // For this activity id the bell is hidden but the pane stays clickable and the badge can
        // still appear.
        if ("bakcnotify_home".equals(activityId)) {
            icon.setVisible(false);
        }
        
        numberLabel.setVisible(false);
        numberLabel.setManaged(false);
        numberLabel.getStyleClass().add("numBadge");
        
        anchorPane.getChildren().add(icon);
        anchorPane.getChildren().add(numberLabel);

        // The activity id is stored for the notification view to read after navigation; consuming
        // the event keeps parent nodes from handling the same release.
        anchorPane.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            ServiceCache.setKeyValue("bakcnotify_key", activityId);
            HelpSwitchView.prepareEventGoToNext("notificationview");
        });
        return anchorPane;
    }

    public Label getNumberLabel() {
        return numberLabel;
    }

    /**
     * A missing or empty cached value counts as 0, and "5" gives 5; any other non-numeric text
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static int getNumBageNotify() {
        String strNumBage = ServiceCache.getValue("numberBadgeNotify") == null ? "" : ServiceCache.getValue("numberBadgeNotify");
        return strNumBage.isEmpty() ? 0 : Integer.parseInt(strNumBage);
    }

    /**
     * Zeroes both the native badge, when the plugin is available, and the cached count, so a later
     * updateLabel hides the label.
     */
    public static void clearBadgeAndTag() {
        Services.get(NativePlugin.class).ifPresent((plugin) -> plugin.clearBadgeNotify());
        ServiceCache.setKeyValue("numberBadgeNotify", "0");
    }

    public void updateLabel() {
        // Runs on the JavaFX thread because list listeners and other callers may fire on any
        // thread; the label is hidden first so a count of 0 leaves it hidden.
        Platform.runLater(() -> {
            numberLabel.setVisible(false);
            numberLabel.setManaged(false);
            
            int numBage = getNumBageNotify();
            if (numBage > 0) {
                numberLabel.setVisible(true);
                numberLabel.setManaged(true);
                String sum = String.valueOf(numBage);
                getNumberLabel().setText(sum);
                // tag IOS
                if (com.gluonhq.charm.down.Platform.isIOS()) {
                    Services.get(NativePlugin.class).ifPresent((plugin) -> plugin.clearBadgeNotify());
                    // The native badge is cleared and then incremented once per notification, for
                    // example 4 calls for a count of 4.
                    for (int i = 0; i < numBage; i++) {
                        Services.get(NativePlugin.class).ifPresent((plugin) -> plugin.incrementBadgeNotify());
                    }
                }
            }
        });
    }

    /**
     * Each entry is deleted from the "nss_office_notify" store before the shared list is emptied,
     * and that list change then refreshes any registered badge.
     */
    public static void deleteAllNotifyWhenException() {
        for (Notification item : DocumentManager.OBSERVABLELIST_NOTIFICATION) {
            Notifications.deleteNotify(item.getObjectId(), "nss_office_notify");
        }
        DocumentManager.OBSERVABLELIST_NOTIFICATION.removeAll(DocumentManager.OBSERVABLELIST_NOTIFICATION);
    }

}
