/*
 * Adapts a Consumer to DocumentManager._lambda$initRegisterTokenNative$125, handing it the
 * NSSPushNotificationsService it receives; one stateless instance serves every caller.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.NSSPushNotificationsService;

import java.util.function.Consumer;

final class InitRegisterTokenNativeConsumer implements Consumer {

    private static final InitRegisterTokenNativeConsumer instance = new InitRegisterTokenNativeConsumer();

    private InitRegisterTokenNativeConsumer() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    /**
     * The cast throws ClassCastException if the argument is not an NSSPushNotificationsService, so
     * the target method never sees another type.
     */
    @Override
    public void accept(Object service) {
        DocumentManager._lambda$initRegisterTokenNative$125((NSSPushNotificationsService) service);
    }
}
