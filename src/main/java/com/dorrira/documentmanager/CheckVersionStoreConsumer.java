/*
 * Adapts a Consumer to DocumentManager._lambda$null$128, pairing three strings captured at
 * creation with the NSSStoreAppService it is handed.
 */
package com.dorrira.documentmanager;

import com.gluonhq.charm.down.plugins.NSSStoreAppService;

import java.util.function.Consumer;

final class CheckVersionStoreConsumer implements Consumer {

    private final String first;
    private final String second;
    private final String third;

    private CheckVersionStoreConsumer(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every call yields a separate instance holding its own three strings.
     */
    public static Consumer lambdaFactory$(final String first, final String second, final String third) {
        return new CheckVersionStoreConsumer(first, second, third);
    }

    /**
     * Any argument that is not an NSSStoreAppService fails the cast with ClassCastException before
     * anything is forwarded.
     */
    @Override
    public void accept(Object storeAppService) {
        DocumentManager._lambda$null$128(first, second, third, (NSSStoreAppService) storeAppService);
    }
}
