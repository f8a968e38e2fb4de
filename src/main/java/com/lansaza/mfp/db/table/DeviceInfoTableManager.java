/*
 * Binds the GreenTableManager base to the DeviceInfo table, keyed by Long ids, through a session
 * passed in.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;

public class DeviceInfoTableManager extends GreenTableManager<DeviceInfo,Long> {

    private DaoSession mDaoSession;


    public DeviceInfoTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<DeviceInfo, Long> getDao() {
        return mDaoSession.getDeviceInfoDao();
    }
}
