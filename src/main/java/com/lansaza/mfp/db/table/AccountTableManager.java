/*
 * Binds the GreenTableManager base to the AccountInfo table, keyed by Long ids, using a session
 * given at construction.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;

import org.greenrobot.greendao.AbstractDao;

public class AccountTableManager extends GreenTableManager<AccountInfo,Long> {

    private DaoSession mDaoSession;


    public AccountTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<AccountInfo, Long> getDao() {
        return mDaoSession.getAccountInfoDao();
    }
}
