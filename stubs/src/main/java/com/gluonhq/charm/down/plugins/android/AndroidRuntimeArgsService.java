// Stand-in for Charm Down's Android RuntimeArgsService (runtime args plugin, not served): hands a
// value fired under a key, such as a push message, to the listeners the app added for that key.
package com.gluonhq.charm.down.plugins.android;

import com.gluonhq.charm.down.plugins.RuntimeArgsService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AndroidRuntimeArgsService implements RuntimeArgsService {

    private final Map<String, List<Consumer<String>>> listeners = new ConcurrentHashMap<>();

    @Override
    public void fire(String key, String value) {
        listeners.getOrDefault(key, List.of()).forEach(listener -> listener.accept(value));
    }

    @Override
    public void addListener(String key, Consumer<String> consumer) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(consumer);
    }
}
