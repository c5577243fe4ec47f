// Stand-in for Charm Down's CacheServiceFactory (cache plugin, not served). The cache needs nothing
// of the device, so every platform gets the same in-memory caches.
package com.gluonhq.charm.down.plugins;

import com.gluonhq.charm.down.ServiceFactory;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class CacheServiceFactory implements ServiceFactory<CacheService> {

    private static final CacheService INSTANCE = new MemoryCacheService();

    @Override
    public Class<CacheService> getServiceType() {
        return CacheService.class;
    }

    @Override
    public Optional<CacheService> getInstance() {
        return Optional.of(INSTANCE);
    }

    private static final class MemoryCacheService implements CacheService {

        private final Map<String, Cache<?, ?>> caches = new ConcurrentHashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public <K, V> Cache<K, V> getCache(String cacheName) {
            return (Cache<K, V>) caches.computeIfAbsent(cacheName, name -> new MemoryCache<>());
        }
    }

    /**
     * Null keys or values are not stored; putting a null value removes the key.
     */
    private static final class MemoryCache<K, V> implements Cache<K, V> {

        private final Map<K, V> map = new ConcurrentHashMap<>();

        @Override
        public V get(K key) {
            return key == null ? null : map.get(key);
        }

        @Override
        public void put(K key, V value) {
            if (key == null) {
                return;
            }
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
        }

        @Override
        public boolean remove(K key) {
            return key != null && map.remove(key) != null;
        }

        @Override
        public void removeAll() {
            map.clear();
        }
    }
}
