package com.lansaza.mfp.db;

import org.greenrobot.greendao.AbstractDao;

/**
 * A table manager backed by the greenDAO DAO of its entity.
 */
public abstract class GreenTableManager<T, K> implements ITableManger {

    public abstract AbstractDao<T, K> getDao();
}
