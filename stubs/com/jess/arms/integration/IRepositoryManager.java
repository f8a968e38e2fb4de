/*
 * Stand-in for MVPArms' IRepositoryManager (com.jess.arms.integration.IRepositoryManager): where
 * the models get their Retrofit services and RxCache providers.
 */
package com.jess.arms.integration;

public interface IRepositoryManager {
    /**
     * The Retrofit implementation of a service interface, made once and then reused.
     */
    <T> T obtainRetrofitService(Class<T> service);

    /**
     * The RxCache implementation of a cache provider interface, made once and then reused.
     */
    <T> T obtainCacheService(Class<T> cache);
}
