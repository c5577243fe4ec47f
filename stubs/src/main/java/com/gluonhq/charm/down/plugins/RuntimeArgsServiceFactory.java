// Stand-in for Charm Down's RuntimeArgsServiceFactory (not served): finds the current platform's
// implementation, com.gluonhq.charm.down.plugins.<platform>.<Platform>RuntimeArgsService, if there is one.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

public class RuntimeArgsServiceFactory extends DefaultServiceFactory<RuntimeArgsService> {

    public RuntimeArgsServiceFactory() {
        super(RuntimeArgsService.class);
    }
}
