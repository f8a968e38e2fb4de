/*
 * Stand-in for RxCache's EvictDynamicKey (io.rx_cache2.EvictDynamicKey): whether to drop the entry
 * of the DynamicKey and load it again.
 */
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
