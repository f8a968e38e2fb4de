/*
 * Stand-in for RxCache (io.rx_cache2.internal.RxCache), kept in memory: it implements a provider
 * interface whose methods take (Observable loader, DynamicKey, EvictDynamicKey) and return
 * Observable<Reply<T>>. A call gives the data kept for the method and key, or, when there is none
 * or the EvictDynamicKey says so, subscribes to the loader and keeps what it gives.
 */
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final Map<String, Object> mEntries = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Observable<Object> loader = null;
            String key = method.getName();
            boolean evict = false;
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else if (arg instanceof DynamicKey) {
                    key += "$" + ((DynamicKey) arg).getDynamicKey();
                } else if (arg instanceof EvictDynamicKey) {
                    evict = ((EvictDynamicKey) arg).evict();
                }
            }
            String entry = key;
            Object kept = evict ? null : mEntries.get(entry);
            if (kept != null) {
                return Observable.just(new Reply<>(kept));
            }
            return loader.doOnNext(data -> mEntries.put(entry, data)).map(Reply::new);
        });
    }
}
