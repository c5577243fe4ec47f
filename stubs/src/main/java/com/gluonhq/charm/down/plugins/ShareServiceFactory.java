// Stand-in for Charm Down's ShareServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>ShareService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class ShareServiceFactory extends DefaultServiceFactory<ShareService> {

    public ShareServiceFactory() {
        super(ShareService.class);
    }
}
