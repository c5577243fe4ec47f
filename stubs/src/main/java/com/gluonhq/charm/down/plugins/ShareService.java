// Stand-in for Charm Down's ShareService (share plugin, not served): shares a file of a given
// content type with another app.
package com.gluonhq.charm.down.plugins;

import java.io.File;

public interface ShareService {

    void share(String contentType, File file);
}
