package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.DefaultServiceFactory;

/**
 * Lets Services.get(FilesService.class) find the current platform's implementation,
 * com.gluonhq.charm.down.plugins.&lt;platform&gt;.&lt;Platform&gt;FilesService (AndroidFilesService on Android).
 */
public class FilesServiceFactory extends DefaultServiceFactory<FilesService> {

    public FilesServiceFactory() {
        super(FilesService.class);
    }
}
