/*
 * Database manager contract: initialise storage, then register table managers keyed by entity.
 */
package com.lansaza.mfp.db;

import androidx.collection.SimpleArrayMap;

public interface IDBManager {

    /**
     * 初始化数据库
     */
    void init();

    /**
     * 存入表管理器
     */
    void putTableManager(SimpleArrayMap<Object, ITableManger> maps);
}
