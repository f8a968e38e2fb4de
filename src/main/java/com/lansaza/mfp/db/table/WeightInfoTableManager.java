/*
 * Binds the GreenTableManager base to the WeightInfo table, keyed by Long ids, through a session
 * passed in.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import org.greenrobot.greendao.AbstractDao;

public class WeightInfoTableManager extends GreenTableManager<WeightInfo,Long> {


    private DaoSession mDaoSession;


    public WeightInfoTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<WeightInfo, Long> getDao() {
        return mDaoSession.getWeightInfoDao();
    }
}
