// Stand-in for Charm Down's Cache (cache plugin, not served): a key-value cache.
package com.gluonhq.charm.down.plugins;

public interface Cache<K, V> {

    V get(K key);

    void put(K key, V value);

    boolean remove(K key);

    void removeAll();
}
