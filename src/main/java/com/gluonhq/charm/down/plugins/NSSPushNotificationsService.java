package com.gluonhq.charm.down.plugins;

import javafx.beans.property.ReadOnlyStringProperty;

/**
 * Registers the device for push notifications and reports its token.
 */
public interface NSSPushNotificationsService {

    void register();

    /**
     * The device token; it changes when the push provider hands out a new one.
     */
    ReadOnlyStringProperty tokenProperty();
}
