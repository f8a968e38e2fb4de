/*
 * Stand-in for RxCache's DynamicKey (io.rx_cache2.DynamicKey): the key that tells apart the
 * entries of one cache provider method.
 */
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
