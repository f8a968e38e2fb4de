/*
 * Binds the GreenTableManager base to the User table, keyed by Long ids, using a session given at
 * construction.
 */
package com.lansaza.mfp.db.table;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.GreenTableManager;
import com.lansaza.mfp.mvp.model.entity.User;

import org.greenrobot.greendao.AbstractDao;

public class UserTableManager extends GreenTableManager<User,Long>{

    private DaoSession mDaoSession;


    public UserTableManager(DaoSession daoSession) {
        this.mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<User, Long> getDao() {
        return mDaoSession.getUserDao();
    }

}
