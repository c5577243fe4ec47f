package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(NSSPushNotificationsService.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;NSSPushNotificationsService (AndroidNSSPushNotificationsService on Android).
 */
public class NSSPushNotificationsServiceFactory extends DefaultServiceFactory<NSSPushNotificationsService> {

    public NSSPushNotificationsServiceFactory() {
        super(NSSPushNotificationsService.class);
    }
}
