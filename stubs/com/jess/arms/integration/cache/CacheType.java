/*
 * Stand-in for MVPArms' CacheType (com.jess.arms.integration.cache.CacheType): the kinds of Cache
 * that the Cache.Factory builds, each with its own size.
 */
package com.jess.arms.integration.cache;

public enum CacheType {
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    /**
     * The most entries a cache of this type keeps.
     */
    public final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
