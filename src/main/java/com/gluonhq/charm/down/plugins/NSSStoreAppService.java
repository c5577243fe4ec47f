package com.gluonhq.charm.down.plugins;

/**
 * Checks the app store for a newer version of the app and offers to open its listing.
 */
public interface NSSStoreAppService {

    void checkAppHasNewVersionInStore(String bundelApp, String currentVersionApp, String labelChPlay);
}
