package com.lansaza.mfp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database. A database of an older schema version keeps its rows: MigrationHelper
 * carries them into the tables of the current version.
 */
public class GreendaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreendaoUpgradeHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, AccountInfoDao.class, AvgInfoDao.class, BalanceDao.class, BindInfoDao.class,
                BustInfoDao.class, DeviceInfoDao.class, ElectrodeInfoDao.class, GravityInoDao.class, HeightInfoDao.class,
                TranslationInfoDao.class, UserDao.class, WeightInfoDao.class);
    }
}
