// Stand-in for Charm Down's PicturesServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>PicturesService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class PicturesServiceFactory extends DefaultServiceFactory<PicturesService> {

    public PicturesServiceFactory() {
        super(PicturesService.class);
    }
}
