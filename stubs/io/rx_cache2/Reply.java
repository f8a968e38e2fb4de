/*
 * Stand-in for RxCache's Reply (io.rx_cache2.Reply): the data that a cache provider method gives.
 */
package io.rx_cache2;

public final class Reply<T> {
    private final T data;

    public Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
