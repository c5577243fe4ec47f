// Stand-in for Charm Down's RuntimeArgsService (runtime args plugin, not served): hands values
// arriving from outside the app (such as a push notification) to the listeners of a key.
package com.gluonhq.charm.down.plugins;

import java.util.function.Consumer;

public interface RuntimeArgsService {

    void fire(String key, String value);

    void addListener(String key, Consumer<String> consumer);
}
