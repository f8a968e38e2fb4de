/*
 * Binds the GreenTableManager base to the BustInfo table, keyed by Long ids, using a session given
 * at construction.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.BustInfo;

import org.greenrobot.greendao.AbstractDao;

public class BustInfoTableManager extends GreenTableManager<BustInfo,Long> {

    private DaoSession mDaoSession;


    public BustInfoTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<BustInfo, Long> getDao() {
        return mDaoSession.getBustInfoDao();
    }
}
