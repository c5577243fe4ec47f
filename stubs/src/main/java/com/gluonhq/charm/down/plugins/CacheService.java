// Stand-in for Charm Down's CacheService (cache plugin, not served): named caches.
package com.gluonhq.charm.down.plugins;

public interface CacheService {

    <K, V> Cache<K, V> getCache(String cacheName);
}
