package com.lansaza.mfp.mvp.model.api.cache;

import com.lansaza.mfp.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import java.util.List;

/**
 * RxCache provider for the member pages of UserModel.getUsers, one page per key.
 */
public interface CommonCache {

    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictDynamicKey evictProvider);
}
