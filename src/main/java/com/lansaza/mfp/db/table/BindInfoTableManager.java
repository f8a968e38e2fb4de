/*
 * Binds the GreenTableManager base to the BindInfo table, keyed by Long ids, through a session
 * passed in.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.BindInfo;

import org.greenrobot.greendao.AbstractDao;

public class BindInfoTableManager extends GreenTableManager<BindInfo, Long> {


    private DaoSession mDaoSession;


    public BindInfoTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<BindInfo, Long> getDao() {
        return mDaoSession.getBindInfoDao();
    }
}
