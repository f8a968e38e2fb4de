/*
 * Stand-in for MVPArms' Cache (com.jess.arms.integration.cache.Cache): a bounded in-memory cache
 * that an activity or fragment keeps for itself.
 */
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    interface Factory {
        Cache build(CacheType type);
    }

    V get(K key);

    V put(K key, V value);
}
