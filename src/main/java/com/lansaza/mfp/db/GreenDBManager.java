/*
 * Holds one greenDAO session and the six entity table managers, all set by field injection, and
 * hands them to callers. init turns on greenDAO's migration debug output and SQL logging, then
 * empties the session's entity cache. putTableManager fills a caller's map so each entity class
 * leads to its table manager. Injection must finish before either method runs, or the fields are
 * still null.
 */
package com.lansaza.mfp.db;

import androidx.collection.SimpleArrayMap;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.MigrationHelper;
import com.lansaza.mfp.db.table.AccountTableManager;
import com.lansaza.mfp.db.table.BindInfoTableManager;
import com.lansaza.mfp.db.table.BustInfoTableManager;
import com.lansaza.mfp.db.table.DeviceInfoTableManager;
import com.lansaza.mfp.db.table.UserTableManager;
import com.lansaza.mfp.db.table.WeightInfoTableManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDBManager implements IDBManager {


    @Inject
    UserTableManager userTableManager;
    @Inject
    BindInfoTableManager bindInfoTableManager;
    @Inject
    AccountTableManager accountTableManager;
    @Inject
    DeviceInfoTableManager deviceInfoTableManager;
    @Inject
    WeightInfoTableManager weightInfoTableManager;
    @Inject
    BustInfoTableManager bustInfoTableManager;

    /**
     * Shared session; clearAllTableCache and getSession both act on this one object.
     */
    @Inject
    DaoSession mDaoSession;

    @Override
    public void init() {
        MigrationHelper.DEBUG = true;
        // These are static flags, so they log the SQL and bound values of every query builder in
        // the process, not just this manager's.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        clearAllTableCache();
    }

    @Override
    public void putTableManager(SimpleArrayMap<Object, ITableManger> maps) {
        // Keys are entity classes; a later put with an equal key replaces the manager stored
        // earlier.
        maps.put(User.class, userTableManager);
        maps.put(BindInfo.class, bindInfoTableManager);
        maps.put(AccountInfo.class, accountTableManager);
        maps.put(DeviceInfo.class, deviceInfoTableManager);
        maps.put(WeightInfo.class, weightInfoTableManager);
        maps.put(BustInfo.class, bustInfoTableManager);
    }

    public void clearAllTableCache() {
        mDaoSession.clear();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

}
