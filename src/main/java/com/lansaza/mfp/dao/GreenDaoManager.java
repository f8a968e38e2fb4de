/*
 * Wraps one greenDAO session over the local SQLite store and offers static helpers that read,
 * write and delete users, accounts, bound devices, weight, height, bust, balance, electrode,
 * average and translation rows. Every database helper reaches the store through
 * getInstance().getDaoSession(), so init must run once before any of them; the session built there
 * is the shared database state. Weight queries filter by uid and suid, usually keep only rows
 * where one metric is positive, and order by measured_time, which is held in seconds. The compare
 * methods set the two newest readings of a metric against each other, and the averaging methods
 * group readings into week, month and year buckets that are stored as AvgInfo rows. A translation
 * map, also held on the singleton and filled on first use, serves language lookups.
 */
package com.lansaza.mfp.dao;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.AvgInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.CompareInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.TranslationInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

/**
 * Singleton that holds the session and the translation cache; the constructor is private, so the
 * only instance comes from GreenDaoManagerHolder through getInstance.
 */
public class GreenDaoManager {

    /**
     * Becomes true after the first init, so later init calls do not open the database again.
     */
    private boolean isInited;
    /**
     * Null until init runs; every static helper dereferences it, so calling one earlier throws a
     * NullPointerException.
     */
    private DaoSession daoSession;
    /**
     * Key-to-text map for the current language; null means not loaded yet, and getCurTrans fills
     * it on demand.
     */
    private HashMap<String, String> translationList;
    /**
     * Private, so the holder's single instance is the only one.
     */
    private GreenDaoManager() {
    }

    /**
     * Returns the holder's instance; the JVM creates it when GreenDaoManagerHolder is first
     * initialized, which happens on the first call here.
     */
    public static GreenDaoManager getInstance() {
        return GreenDaoManagerHolder.sInstance;
    }

    /**
     * Opens the database named "myfitpro-db" through GreendaoUpgradeHelper and starts the one
     * DaoSession that all helpers share; calls after the first do nothing.
     */
    public void init(Application application) {

        if (!isInited) {
            // initialize once
            GreendaoUpgradeHelper helper = new GreendaoUpgradeHelper(application, "myfitpro-db", null);
            // A writable handle is needed because the same session serves inserts, replaces and
            // deletes as well as queries.
            Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
            // Set only after the session exists, so an exception while opening leaves the flag
            // false and a later init tries again.
            isInited = true;
        }
    }

    /**
     * Returns null if init has not been called.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }


    /**
     * Matches both uid and suid and returns the first row, or null when none match; with
     * duplicates the pick follows the database's row order, since no ordering is applied.
     */
    public static User loadUser(long uid, long suid) {
        List<User> list = GreenDaoManager.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Uid.eq(uid), UserDao.Properties.Suid.eq(suid)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Clears the whole user table for every account, not only the current uid.
     */
    public static void delAllUser() {
        GreenDaoManager.getInstance().getDaoSession().getUserDao().deleteAll();
    }

    /**
     * Inserts or replaces by primary key in a single transaction; the list size is logged first,
     * so a null list throws before the database is touched.
     */
    public static void saveOrUpdateUsers(List<User> users) {
        Log.i("saveOrUpdateUsers",users.size()+" ");
        GreenDaoManager.getInstance().getDaoSession().getUserDao().insertOrReplaceInTx(users);
    }
    /**
     * Replaces the row with the same primary key or inserts a new one; toString is called for the
     * log, so a null user throws.
     */
    public static void saveOrUpdateUser(User user) {
        Log.i("saveOrUpdateUser",user.toString());
        GreenDaoManager.getInstance().getDaoSession().getUserDao().insertOrReplace(user);
    }

    /**
     * Plain insert that returns the new row id; unlike saveOrUpdateUser it does not replace, so a
     * clashing primary key makes the insert throw.
     */
    public static long insertUser(User user) {
        Log.i("insertUser",user.toString());
        return GreenDaoManager.getInstance().getDaoSession().getUserDao().insert(user);
    }

    /**
     * All sub-users under one account uid in no defined order; loadAccountUserListAse returns them
     * sorted by creation time.
     */
    public static List<User> loadAccountUserList(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * Looks up the account by uid with unique(), which returns null when nothing matches and
     * throws when several rows do. On a miss it clears the DAO's identity scope with detachAll and
     * runs the same query once more, so no cached entity from the session takes part in the second
     * read; the result can still be null.
     */
    public static AccountInfo loadAccountInfo(long uid) {
        AccountInfoDao accountInfoDao = GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao();
        AccountInfo accountInfo = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
        if(accountInfo == null){
            accountInfoDao.detachAll();
            accountInfo = GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().queryBuilder().where(AccountInfoDao.Properties.Uid.eq(uid)).build().unique();
        }
        return accountInfo;
    }

    /**
     * Takes the first row of loadAll, with no filter or order, so the account returned is definite
     * only when the table holds one row; returns null when the table is empty.
     */
    public static AccountInfo loadAccountInfo() {
        List<AccountInfo> list = GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().loadAll();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Every bind row for the uid, of any type, and with no is_deleted check.
     */
    public static List<BindInfo> loadAccountBindDevices(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * DeviceInfo rows for the uid; these live in a separate table from BindInfo.
     */
    public static List<DeviceInfo> loadAccountDevices(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Uid.eq(uid)).build().list();
    }

    /**
     * unique() by data_id: null when absent, exception when the id occurs more than once.
     */
    public static ElectrodeInfo loadElectrodeInfo(String dataId) {
        return GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().queryBuilder().where(ElectrodeInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * Insert or replace by primary key.
     */
    public static void insertElectrodeInfo(ElectrodeInfo electrodeInfo) {
        GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplace(electrodeInfo);
    }

    /**
     * Bind rows of type 4 for the uid, deleted or not; loadDevices returns the other types.
     */
    public static List<BindInfo> loadRulers(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.eq(4)).build().list();
    }

    /**
     * Bind rows of type 7 for the uid, leaving out rows whose is_deleted is not 0.
     */
    public static List<BindInfo> loadHeightRulers(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.eq(7), BindInfoDao.Properties.Is_deleted.eq(0)).build().list();
    }
    /**
     * Bind rows for the uid whose type is not 4, which among rows with a type set is the
     * complement of loadRulers.
     */
    public static List<BindInfo> loadDevices(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Type.notEq(4)).build().list();
    }

    /**
     * Bind rows matching both uid and MAC, returned as a list so that repeated MAC entries come
     * back together instead of throwing.
     */
    public static List<BindInfo> loadDeviceByMac(long uid, String mac) {
        return GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Uid.eq(uid), BindInfoDao.Properties.Mac.eq(mac)).build().list();
    }

    /**
     * Searches DeviceInfo by MAC across all accounts and returns the first hit or null; with
     * several matches the choice follows database row order, since no ordering is applied.
     */
    public static DeviceInfo loadDeviceByMac(  String mac) {

        List<DeviceInfo> list = GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().queryBuilder().where( DeviceInfoDao.Properties.Mac.eq(mac)).build().list();
        if(list!=null&&list.size()>0){
            return  list.get(0);
        }
        return null;
    }
    /**
     * Looks up a bind row by MAC across all accounts with unique(), so it throws when two rows
     * share the MAC and returns null when none has it.
     */
    public static BindInfo loadBindInfoByMac( String mac) {
        return   GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().queryBuilder().where(BindInfoDao.Properties.Mac.eq(mac)).build().unique();
    }

    /**
     * Device by uid and device_id through unique(): null when missing, exception on duplicates.
     */
    public static DeviceInfo loadDevcieByDeviceId(long uid, String deviceId) {
        return GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Uid.eq(uid), DeviceInfoDao.Properties.Device_id.eq(deviceId)).build().unique();
    }

    /**
     * Same lookup without the uid filter, so a device_id held under two accounts makes unique()
     * throw.
     */
    public static DeviceInfo loadDevcieByDeviceId(String deviceId) {
        return GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Device_id.eq(deviceId)).build().unique();
    }


    /**
     * Newest bust record for the user by descending measured_time, or null; the whole matching
     * list is loaded to take its first element.
     */
    public static BustInfo loadLatelyBustInfo(long uid, long suid) {
        List<BustInfo> list = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Up to limitCount most recent readings with a positive weight, newest first. The limit
     * becomes SQL LIMIT, so limitCount 7 yields at most the seven latest weigh-ins.
     */
    public static List<WeightInfo> loadWeightData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }
    /**
     * Positive-weight readings of the uid, across all sub-users, whose measured_time lies between
     * the two fixed second values, both ends included; no order is applied.
     */
    public static List<WeightInfo> loadWeightBt107(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),
                        WeightInfoDao.Properties.Measured_time.between(1545148800,1547395200),
                        WeightInfoDao.Properties.Weight_kg.gt(0))
                .build().list();
    }
    /**
     * Every positive-weight reading of the uid across all sub-users, unordered.
     */
    public static List<WeightInfo> loadWeight(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),WeightInfoDao.Properties.Weight_kg.gt(0))
                .build().list();

    }
    /**
     * Same query as loadWeightData: the latest limitCount positive-weight readings, newest first.
     */
    public static List<WeightInfo> loadCompareWeightData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }
    /**
     * Like loadWeight but newest first; covers all sub-users of the uid.
     */
    public static List<WeightInfo> loadWeightDataByUid(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid),WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }


    /**
     * weightType chooses the metric: 4 weight, 5 bmi, 6 bfr, 7 vwc, 8 rosm, 9 bmr. Each case keeps
     * rows where that metric is positive, newest first, cut to limitCount; any other weightType
     * returns null, so callers must check. Example: weightType 6 with limitCount 5 returns the
     * five latest readings with a positive bfr, skipping newer rows whose bfr is 0.
     */
    public static List<WeightInfo> loadCurrentData(long uid, long suid, int weightType, int limitCount) {
        switch (weightType) {
            case 4: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            case 5: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            case 6: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            case 7: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            case 8: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            case 9: {
                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
            }
            // Leaves the switch and reaches the null return below.
            default:
                break;

        }

        return null;

    }

    /**
     * Same as case 8 of loadCurrentData: the latest limitCount rows with a positive rosm, newest
     * first.
     */
    public static List<WeightInfo> loadRosm(long uid, long suid, int limitCount) {

                return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                        .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                        .orderDesc(WeightInfoDao.Properties.Measured_time)
                        .limit(limitCount).build().list();
    }


    /**
     * timeLimit is in milliseconds and measured_time in seconds, hence the division; gt is strict,
     * so a reading exactly at the boundary second is left out. Example: timeLimit 5,000,500
     * becomes 5000 by integer division, so rows from second 5001 on come back, oldest first.
     */
    public static List<WeightInfo> loadWeightDataTimeLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Rows of the user whose synchronize column equals 1; every other value is left out.
     */
    public static List<WeightInfo> loadWeightDataNotSyn(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Synchronize.eq(1))
                .build().list();
    }

    /**
     * Height rows of the user whose sys column equals 1.
     */
    public static List<HeightInfo> loadHtDataNotSyn(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Sys.eq(1))
                .build().list();
    }


    /**
     * The latest limitCount rows with a positive bmi, newest first.
     */
    public static List<WeightInfo> loadBmiData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }

    /**
     * The latest limitCount rows for the user with no bmi filter, so rows with bmi 0 are included
     * and callers must skip them.
     */
    public static List<WeightInfo> loadCompareBmi(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }

    /**
     * Rows after the cut-off whose bmi is positive, newest first; timeLimit is in milliseconds and
     * is turned into seconds as in loadWeightDataTimeLimit.
     */
    public static List<WeightInfo> loadBmiDataLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }


    /**
     * The latest limitCount rows with a positive bfr, newest first.
     */
    public static List<WeightInfo> loadBfrData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }

    /**
     * Same query as loadCompareBmi: the latest limitCount rows with no metric filter.
     */
    public static List<WeightInfo> loadCompareBfrData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }

    /**
     * Positive-bfr rows after the millisecond cut-off, newest first.
     */
    public static List<WeightInfo> loadBfrDataLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * The latest limitCount rows with a positive vwc, newest first.
     */
    public static List<WeightInfo> loadVwcData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }


    /**
     * Positive-vwc rows after the millisecond cut-off; unlike the bmi and bfr variants these come
     * oldest first.
     */
    public static List<WeightInfo> loadVwcDataLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Vwc.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Every row of the user with a positive bm, oldest first.
     */
    public static List<WeightInfo> loadBmData(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bm.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Positive-bm rows after the millisecond cut-off, oldest first.
     */
    public static List<WeightInfo> loadBmDataLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Bm.gt(0))
                .orderAsc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }


    /**
     * The latest limitCount rows with a positive bmr, newest first.
     */
    public static List<WeightInfo> loadBmr(long uid, long suid, int limitCount) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(limitCount).build().list();
    }


    /**
     * Positive-bmr rows after the millisecond cut-off, newest first.
     */
    public static List<WeightInfo> loadBmrLimit(long uid, long suid, long timeLimit) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Measured_time.gt(timeLimit / 1000), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }


    /**
     * Sorts every positive-weight row by weight, largest first, and returns the first, the
     * heaviest reading, or null when none exists; the whole sorted list is loaded to pick one row.
     */
    public static WeightInfo loadMaxWeight(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Weight_kg)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The lightest positive-weight reading, by ascending sort; rows with weight 0 are filtered out
     * so they cannot count as the minimum.
     */
    public static WeightInfo loadMinWeight(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderAsc(WeightInfoDao.Properties.Weight_kg)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The row with the highest positive bmi, or null.
     */
    public static WeightInfo loadMaxBmi(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bmi)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The row with the lowest positive bmi; the gt(0) filter keeps readings without a bmi from
     * winning.
     */
    public static WeightInfo loadMinBmi(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmi.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmi)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The row with the highest positive bfr, or null.
     */
    public static WeightInfo loadMaxBfr(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bfr)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * The row with the lowest positive bfr, or null.
     */
    public static WeightInfo loadMinBfr(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bfr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bfr)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * The row with the highest positive vwc, or null.
     */
    public static WeightInfo loadMaxVwc(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Vwc)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The row with the lowest positive vwc, or null.
     */
    public static WeightInfo loadMinVwc(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Vwc.gt(0))
                .orderAsc(WeightInfoDao.Properties.Vwc)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Sorts positive-bmr rows ascending and applies limitCount before taking the first, so any
     * limit of 1 or more returns the same lowest-bmr row, while limitCount 0 returns no rows and
     * so null.
     */
    public static WeightInfo loadMinBmr(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmr)
                .limit(limitCount)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The row with the highest positive rosm, or null.
     */
    public static WeightInfo loadMaxRosm(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Rosm)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * The row with the lowest positive rosm, or null.
     */
    public static WeightInfo loadMinRosm(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Rosm.gt(0))
                .orderAsc(WeightInfoDao.Properties.Rosm)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * The row with the highest positive bmr, or null.
     */
    public static WeightInfo loadMaxBmr(long uid, long suid, int limitCount) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Bmr)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Two-argument overload of loadMinBmr with no limit; returns the lowest positive-bmr row or
     * null.
     */
    public static WeightInfo loadMinBmr(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid), WeightInfoDao.Properties.Bmr.gt(0))
                .orderAsc(WeightInfoDao.Properties.Bmr)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The most recent positive-weight reading, with its weight passed through
     * DecimalUtil.formatDouble2 before it is returned. It never returns null: with no readings it
     * hands back a fresh WeightInfo, so callers get default field values instead.
     */
    public static WeightInfo loadCurrentUserLatelyWeightData(long uid, long suid) {
        List<WeightInfo> list = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),  WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .limit(1)
                .build().list();
        if (list != null && list.size() > 0) {
            // This sets the value on the in-memory entity only; the stored row keeps its earlier
            // value unless the caller saves the entity.
            list.get(0).setWeight_kg(DecimalUtil.formatDouble2(list.get(0).getWeight_kg()));
            return list.get(0);
        }
        // A fresh entity stands for "no reading", so callers test its fields instead of testing
        // for null.
        return new WeightInfo();
    }
    /**
     * Newest bust row with measured_time above 0; limit(1) means unique() sees at most one row and
     * so cannot throw on duplicates, and null means none was found.
     */
    public static BustInfo loadCurrentRulerData(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid), BustInfoDao.Properties.Measured_time.gt(0))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .limit(1)
                .build().unique();
    }
    /**
     * Same result as loadLatelyBustInfo: the newest bust row for the user or null, without a
     * measured_time filter.
     */
    public static BustInfo loadCurrentUserLatelyBustData(long uid, long suid) {
        List<BustInfo> list = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder()
                .where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Positive-weight readings within one calendar month, newest first. Both bounds are parsed by
     * TimeUtils.string2Millis and divided by 1000 to match measured_time in seconds, and between
     * includes both ends. Example: for month 4, with TimeFormatUtil.getLastDayOfMonth returning
     * 30, the window runs from the 1st at 00:00:00 to the 30th at 23:59:59.
     */
    public static List<WeightInfo> loadMonthWeightData(long uid, long suid, int year, int month) {
        // The month is not zero-padded, so month 4 produces text ending in "-4-01 00:00:00".
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        // The last day comes from TimeFormatUtil.getLastDayOfMonth, so month lengths are not
        // hard-coded here.
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        // Returns the query result when it is not null, otherwise an empty list, so callers never
        // receive null.
        if (weightInfoList != null) {
            return weightInfoList;


        }
        return new ArrayList<>();
    }

    /**
     * Same month window as loadMonthWeightData applied to height rows with a positive height_cm,
     * newest first; is_deleted is not checked here.
     */
    public static List<HeightInfo> loadHeightWeightData(long uid, long suid, int year, int month) {
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<HeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0),
                        HeightInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null) {
            return weightInfoList;

        }
        return new ArrayList<>();
    }


    /**
     * Bust rows measured within the month, newest first, with no value filter.
     */
    public static List<BustInfo> loadMonthBustData(long uid, long suid, int year, int month) {
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-01 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + TimeFormatUtil.getLastDayOfMonth(year, month) + " 23:59:59") / 1000;
        List<BustInfo> bustInfoList = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder().
                where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        if (bustInfoList != null) {
            return bustInfoList;

        }
        return new ArrayList<>();
    }

    /**
     * Positive-weight readings from 00:00:00 to 23:59:59 of one day, newest first; both bounds are
     * whole seconds and inclusive.
     */
    public static List<WeightInfo> loadDayWeightData(long uid, long suid, int year, int month, int day) {
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 23:59:59") / 1000;
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Weight_kg.gt(0),
                        WeightInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null) {
            return weightInfoList;

        }
        return new ArrayList<>();
    }

    /**
     * Height rows with a positive height for one day, newest first.
     */
    public static List<HeightInfo> loadDayHeightData(long uid, long suid, int year, int month, int day) {
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 23:59:59") / 1000;
        List<HeightInfo> heightInfoList = GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder().
                where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0),
                        HeightInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build().list();
        if (heightInfoList != null) {
            return heightInfoList;

        }
        return new ArrayList<>();
    }
    /**
     * Bust rows for one day, newest first, with no value filter.
     */
    public static List<BustInfo> loadDayBustData(long uid, long suid, int year, int month, int day) {
        long startTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 00:00:00") / 1000;
        long endTime = TimeUtils.string2Millis(year + "-" + month + "-" + day + " 23:59:59") / 1000;
        List<BustInfo> bustInfoList = GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().queryBuilder().
                where(BustInfoDao.Properties.Uid.eq(uid), BustInfoDao.Properties.Suid.eq(suid),
                        BustInfoDao.Properties.Measured_time.between(startTime, endTime))
                .orderDesc(BustInfoDao.Properties.Measured_time)
                .build().list();
        if (bustInfoList != null) {
            return bustInfoList;

        }
        return new ArrayList<>();
    }

    /**
     * Compares the two newest positive-bmi readings. Fewer than two gives an empty CompareInfo;
     * otherwise the value is the absolute difference and the status is 11 when the newest is
     * higher, 22 when lower and 33 when equal, and lastTime is the month-day text of the older
     * reading. Example: newest bmi 23.4 and previous 22.9 give a value of about 0.5 and status 11.
     */
    public static CompareInfo compareBmiResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            // An empty list skips this block and ends at the empty CompareInfo below as well, so
            // callers see the same result for zero readings and one.
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double currentSub = weightInfoList.get(0).getBmi() - weightInfoList.get(1).getBmi();
            // Only the magnitude is stored; the direction is carried by the status code.
            compareInfo.setCompareResultValue(Math.abs(currentSub));
            if (currentSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (currentSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            // Index 1 is the older of the two readings, so lastTime labels the reading being
            // compared against.
            compareInfo.setLastTime(TimeFormatUtil.getTimeMonthDay(weightInfoList.get(1).getMeasured_time()));

            return compareInfo;

        }
        return new CompareInfo();
    }


    /**
     * Same comparison as compareBmiResult applied to bfr: the absolute change between the two
     * newest positive readings, status 11, 22 or 33, and lastTime from the older one.
     */
    public static CompareInfo compareBfrResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double currentSub = weightInfoList.get(0).getBfr() - weightInfoList.get(1).getBfr();
            compareInfo.setCompareResultValue(Math.abs(currentSub));
            if (currentSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (currentSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            compareInfo.setLastTime(TimeFormatUtil.getTimeMonthDay(weightInfoList.get(1).getMeasured_time()));
            return compareInfo;

        }
        return new CompareInfo();
    }
    /**
     * Uses the bfr column: for the two newest positive-bfr rows it compares (100 - bfr) * 0.67, so
     * the change equals 0.67 times the drop in bfr. Example: bfr 20 now and 25 before give 53.6 -
     * 50.25 = 3.35 and status 11.
     */
    public static CompareInfo compareBmpResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();

            //当前的减去低一次的
            double currentSub = 0;
            // When the newest bfr is 0.001 or lower the difference stays 0, which reports status
            // 33 with value 0.
            if (weightInfoList.get(0).getBfr()>0.001f){
                 currentSub = (100.0-weightInfoList.get(0).getBfr())*0.67 -  (100.0-weightInfoList.get(1).getBfr())*0.67 ;
            }
            // The statuses below follow the same 11, 22, 33 scheme as the other comparisons.
            compareInfo.setCompareResultValue(Math.abs(currentSub));
            if (currentSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (currentSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }


            // lastTime again comes from the older reading.
            compareInfo.setLastTime(TimeFormatUtil.getTimeMonthDay(weightInfoList.get(1).getMeasured_time()));
            return compareInfo;

        }
        return new CompareInfo();
    }
    /**
     * Compares the two newest positive sfr readings with the same status scheme; this one leaves
     * lastTime unset.
     */
    public static CompareInfo compareSfrResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Sfr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getSfr() - weightInfoList.get(1).getSfr();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }

    /**
     * Same comparison on positive uvi readings; lastTime is not set.
     */
    public static CompareInfo compareUviResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Uvi.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getUvi() - weightInfoList.get(1).getUvi();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }

    /**
     * Same comparison on positive rom readings; lastTime is not set.
     */
    public static CompareInfo compareRomResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Rom.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getRom() - weightInfoList.get(1).getRom();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }


    /**
     * Same comparison on positive bmr readings; lastTime is not set.
     */
    public static CompareInfo compareBmrResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bmr.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getBmr() - weightInfoList.get(1).getBmr();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }


    /**
     * Same comparison on positive bm readings; lastTime is not set.
     */
    public static CompareInfo compareBmResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Bm.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getBm() - weightInfoList.get(1).getBm();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }


    /**
     * Same comparison on positive vwc readings; lastTime is not set.
     */
    public static CompareInfo compareVwcResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Vwc.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getVwc() - weightInfoList.get(1).getVwc();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }
    /**
     * Same comparison on positive pp readings; lastTime is not set.
     */
    public static CompareInfo comparePpResult(long uid, long suid) {
        List<WeightInfo> weightInfoList = GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().
                where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),
                        WeightInfoDao.Properties.Pp.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
        if (weightInfoList != null && weightInfoList.size() > 0) {
            if (weightInfoList.size() < 2) {
                return new CompareInfo();
            }
            CompareInfo compareInfo = new CompareInfo();
            //当前的减去低一次的
            double bmiSub = weightInfoList.get(0).getPp() - weightInfoList.get(1).getPp();
            compareInfo.setCompareResultValue(Math.abs(bmiSub));
            if (bmiSub > 0) {
                //数值大于上一次
                compareInfo.setCompareResultStatus(11);
            } else if (bmiSub < 0) {
                //数值小于上一次
                compareInfo.setCompareResultStatus(22);
            } else {
                //相等 持平
                compareInfo.setCompareResultStatus(33);
            }
            return compareInfo;

        }
        return new CompareInfo();
    }

    /**
     * Insert or replace by primary key; returns the row id greenDAO reports.
     */
    public static long insertWeightData(WeightInfo weightInfo) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo);
    }

    /**
     * Insert or replace of one bust row by primary key.
     */
    public static void insertRulerData(BustInfo bustInfo) {
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().insertOrReplace(bustInfo);
    }

    /**
     * Updates the stored AvgInfo for key with one new reading. With no stored row it creates one
     * whose counts are all 1 and whose sums and averages copy the reading, including metrics that
     * are 0. For an existing row each positive metric adds one to its count, adds to its sum and
     * recomputes its average, while metrics at 0 leave that metric as it was. The row is then
     * saved by insertOrReplace.
     */
    private static void addOrUpdateAvgInfo(long uid, long suid, String key, long type, WeightInfo weightInfo) {
        AvgInfo avgInfo = loadAveInfoByKey(uid, suid, key);
        // loadAveInfoByKey matches uid, suid and key, so null here means this bucket has never
        // been stored for the user.
        if (avgInfo == null) {
            avgInfo = new AvgInfo();
            avgInfo.setUid(uid);
            avgInfo.setSuid(suid);
            avgInfo.setType(type);
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            avgInfo.setCount_weight(1);
            avgInfo.setCount_bmi(1);
            avgInfo.setCount_bfr(1);
            avgInfo.setCount_rosm(1);
            avgInfo.setCount_vwc(1);
            avgInfo.setCount_bmr(1);
            avgInfo.setKey(key);

            avgInfo.setSum_bmr(weightInfo.getBmr());
            avgInfo.setSum_rosm(weightInfo.getRosm());
            avgInfo.setSum_vwc(weightInfo.getVwc());
            avgInfo.setSum_bmi(weightInfo.getBmi());
            avgInfo.setSum_bfr(weightInfo.getBfr());
            avgInfo.setSum_weight(weightInfo.getWeight_kg());

            avgInfo.setAvg_rosm(weightInfo.getRosm());
            avgInfo.setAvg_bmr(weightInfo.getBmr());
            avgInfo.setAvg_vwc(weightInfo.getVwc());
            avgInfo.setAvg_bmi(weightInfo.getBmi());
            avgInfo.setAvg_bfr(weightInfo.getBfr());
            avgInfo.setAvg_weight(weightInfo.getWeight_kg());

        } else {
            // Example: count 2, sum 140 and a new weight of 76 give count 3, sum 216 and average
            // 72.
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setCount_weight(avgInfo.getCount_weight() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_weight(avgInfo.getSum_weight() + weightInfo.getWeight_kg());//数据总值
                avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());//平均值
            }
            if (weightInfo.getBmi() > 0) {
                avgInfo.setCount_bmi(avgInfo.getCount_bmi() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_bmi(avgInfo.getSum_bmi() + weightInfo.getBmi());//数据总值
                avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());//平均值
            }
            if (weightInfo.getBfr() > 0) {
                avgInfo.setCount_bfr(avgInfo.getCount_bfr() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_bfr(avgInfo.getSum_bfr() + weightInfo.getBfr());//数据总值
                avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());//平均值
            }
            if (weightInfo.getVwc() > 0) {
                avgInfo.setCount_vwc(avgInfo.getCount_vwc() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_vwc(avgInfo.getSum_vwc() + weightInfo.getVwc());//数据总值
                avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());//平均值
            }
            if (weightInfo.getRosm() > 0) {
                avgInfo.setCount_rosm(avgInfo.getCount_rosm() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());//数据总值
                avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());//平均值
            }
            if (weightInfo.getBmr() > 0) {
                avgInfo.setCount_bmr(avgInfo.getCount_bmr() + 1);//数据个数，不包含没有 该数据的
                avgInfo.setSum_bmr(avgInfo.getSum_bmr() + weightInfo.getBmr());//数据总值
                avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());//平均值

            }
        }
        // Written by primary key, so a newly created AvgInfo is inserted and a loaded one
        // overwrites its own row.
        saveAvgInfo(avgInfo);
    }

    /**
     * Logs the id, then deletes by primary key; an id with no row leaves the table unchanged.
     */
    public static void delBindDevice(Long bindId) {
        Log.i("delBindDevice",String.valueOf(bindId));
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().deleteByKey(bindId);
    }

    /**
     * Clears the bind table for every account.
     */
    public static void delBindAll() {
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().deleteAll();
    }

    /**
     * Clears the device table for every account.
     */
    public static void delAllDevices() {
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().deleteAll();
    }
    /**
     * Deletes one weight row by primary key; AvgInfo rows are not adjusted here.
     */
    public static void delWeightData(Long id) {
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteByKey(id);
    }

    /**
     * Deletes one bust row by primary key.
     */
    public static void delBustData(long id) {
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteByKey(id);
    }


    /**
     * Removes one reading's share from the stored AvgInfo for key and does nothing when no such
     * row exists. For each positive metric the count drops by one but never below 1, the value is
     * subtracted from the sum, and the average is recomputed. Example: count 3, sum 210, removing
     * 70 gives count 2, sum 140, average 70; count 1, sum 70, removing 70 gives count 1, sum 0,
     * average 0.
     */
    private static void updateAvgInfoByDel(long uid, long suid, String key, int type, WeightInfo weightInfo) {
        AvgInfo avgInfo = loadAveInfoByKey(uid, suid, key);
        // With no stored bucket there is nothing to subtract from, so the method returns without
        // writing.
        if (avgInfo == null) {
            return;
        }

        //weight
        if (weightInfo.getWeight_kg() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_weight(avgInfo.getCount_weight() - 1 > 0 ? avgInfo.getCount_weight() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_weight(avgInfo.getSum_weight() - weightInfo.getWeight_kg());//数据总值
            // The clamp above keeps the count at 1 or more, so this division never divides by
            // zero.
            avgInfo.setAvg_weight(avgInfo.getSum_weight() / avgInfo.getCount_weight());//平均值
        }
        //bmi
        if (weightInfo.getBmi() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_bmi(avgInfo.getCount_bmi() - 1 > 0 ? avgInfo.getCount_bmi() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_bmi(avgInfo.getSum_bmi() - weightInfo.getBmi());//数据总值
            avgInfo.setAvg_bmi(avgInfo.getSum_bmi() / avgInfo.getCount_bmi());//平均值
        }
        //BFR
        if (weightInfo.getBfr() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_bfr(avgInfo.getCount_bfr() - 1 > 0 ? avgInfo.getCount_bfr() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_bfr(avgInfo.getSum_bfr() - weightInfo.getBfr());//数据总值
            avgInfo.setAvg_bfr(avgInfo.getSum_bfr() / avgInfo.getCount_bfr());//平均值
        }
        //vwc
        if (weightInfo.getVwc() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_vwc(avgInfo.getCount_vwc() - 1 > 0 ? avgInfo.getCount_vwc() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_vwc(avgInfo.getSum_vwc() - weightInfo.getVwc());//数据总值
            avgInfo.setAvg_vwc(avgInfo.getSum_vwc() / avgInfo.getCount_vwc());//平均值
        }
        //rosm
        if (weightInfo.getRosm() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_rosm(avgInfo.getCount_rosm() - 1 > 0 ? avgInfo.getCount_rosm() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_rosm(avgInfo.getSum_rosm() - weightInfo.getRosm());//数据总值
            avgInfo.setAvg_rosm(avgInfo.getSum_rosm() / avgInfo.getCount_rosm());//平均值
        }
        //bmr
        if (weightInfo.getBmr() > 0) {
            //表示当前数据模型有该值
            avgInfo.setCount_bmr(avgInfo.getCount_bmr() - 1 > 0 ? avgInfo.getCount_bmr() - 1 : 1);//数据个数，不包含没有 该数据的
            avgInfo.setSum_bmr(avgInfo.getSum_bmr() - weightInfo.getBmr());//数据总值
            avgInfo.setAvg_bmr(avgInfo.getSum_bmr() / avgInfo.getCount_bmr());//平均值
        }
        // Writes the adjusted row back by primary key.
        saveAvgInfo(avgInfo);

    }


    /**
     * Looks the reading up by data_id and deletes it by primary key, logging either branch through
     * Timber at error level; unique() throws if the data_id appears more than once.
     */
    public static void delWeightDataByDataId(String dataId) {
        WeightInfo weightInfo = loadWeightByDataId(dataId);
        if (weightInfo != null) {
            Timber.e("删除数据 "+dataId);
            delWeightData(weightInfo.getId());
        }else {
            Timber.e("info==null "+dataId);

        }
    }

    /**
     * Only the argument's data_id and suid are used; the row found is deleted by its own stored
     * key, so the argument need not carry an id.
     */
    public static void delHeightByDataId(HeightInfo heightInfo) {
        HeightInfo info = loadHeightByDataId(heightInfo.getData_id(), heightInfo.getSuid());
        if (info != null) {
            GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteByKey(info.getId());
        }
    }

    /**
     * Null when absent; throws if several rows share the data_id.
     */
    public static WeightInfo loadWeightByDataId(String dataId) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder().where(WeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }


    /**
     * Deletes one user by primary key.
     */
    public static void delUseByKey(Long id) {
        GreenDaoManager.getInstance().getDaoSession().getUserDao().deleteByKey(id);

    }

    /**
     * Insert or replace of the account by primary key, logged first, so a null account throws.
     */
    public static void saveOrUpdateAccount(AccountInfo accountInfo) {
        Log.i("saveOrUpdateAccount",accountInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().insertOrReplace(accountInfo);
    }

    /**
     * Replaces or inserts every device in one transaction.
     */
    public static void saveOrUpdateDevice(List<DeviceInfo> deviceInfoList) {
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfoList);
    }
    /**
     * Single-entity form of the transactional insert-or-replace.
     */
    public static void saveOrUpdateDevice(DeviceInfo deviceInfo) {
        GreenDaoManager.getInstance().getDaoSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
    }
    /**
     * Insert or replace by primary key after logging the entity.
     */
    public static void saveOrUpdateBindDevice(BindInfo bindInfo) {
        Log.i("saveOrUpdateBindDevice",bindInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().insertOrReplace(bindInfo);
    }
    /**
     * Replaces or inserts all bind rows in one transaction.
     */
    public static void saveOrUpdateBindDevices(List<BindInfo> bindInfoList) {
        GreenDaoManager.getInstance().getDaoSession().getBindInfoDao().insertOrReplaceInTx(bindInfoList);
    }
    /**
     * Runs insertOrReplace, so an entity whose key has no stored row is inserted rather than
     * updated.
     */
    public static void UpdateWeightInfo(WeightInfo weightInfo) {
        Log.i("数据库更新UpdateWeightInfo",weightInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplace(weightInfo);
    }
    /**
     * Transactional insert-or-replace of the whole list.
     */
    public static void saveOrUpdateWeightList(List<WeightInfo> weightInfoList) {
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfoList);
    }
    /**
     * Logs the entity, then inserts or replaces it inside a transaction.
     */
    public static void saveOrUpdateWeightInfo(WeightInfo weightInfo) {
        Log.i("saveOrUpdateWeightInfo",weightInfo.toString());
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(weightInfo);
    }

    /**
     * Every positive-weight reading of the user, newest first; calWeightAvag depends on this order
     * for the time stored on each bucket.
     */
    public static List<WeightInfo> loadAllWeight(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().queryBuilder()
                .where(WeightInfoDao.Properties.Uid.eq(uid), WeightInfoDao.Properties.Suid.eq(suid),WeightInfoDao.Properties.Weight_kg.gt(0))
                .orderDesc(WeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Rows that are not deleted and have a positive height for the user, oldest first.
     */
    public static List<HeightInfo> loadAllHeight(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Insert or replace by primary key; every average write in this class passes through here.
     */
    public static void saveAvgInfo(AvgInfo avgInfo) {
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().insertOrReplace(avgInfo);
    }

    /**
     * Average rows of one period type, newest first by meaure_time; calWeightAvag writes 1 for
     * week, 2 for month and 3 for year buckets.
     */
    public static List<AvgInfo> loadAveInfo(long uid, long suid, long type) {
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Uid.eq(uid), AvgInfoDao.Properties.Suid.eq(suid), AvgInfoDao.Properties.Type.eq(type))
                .orderDesc(AvgInfoDao.Properties.Meaure_time)
                .build().list();

    }

    /**
     * unique() returns null on no match and throws if uid, suid and key match more than one row;
     * the ordering does not change a single result.
     */
    public static AvgInfo loadAveInfoByKey(long uid, long suid, String key) {
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Uid.eq(uid), AvgInfoDao.Properties.Suid.eq(suid), AvgInfoDao.Properties.Key.eq(key))
                .orderDesc(AvgInfoDao.Properties.Meaure_time)
                .build().unique();

    }

    /**
     * Looks up an average row by key alone across all users, with the same unique() rules.
     */
    public static AvgInfo loadWeekAveInfoByKey(String key) {
        return GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().queryBuilder()
                .where(AvgInfoDao.Properties.Key.eq(key))
                .build().unique();

    }

    /**
     * Deletes one average row by primary key.
     */
    public static void delWeekAveInfoById(Long id) {
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().deleteByKey(id);
    }

    /**
     * Clears averages for every user.
     */
    public static void delAllAvg() {
        GreenDaoManager.getInstance().getDaoSession().getAvgInfoDao().deleteAll();
    }


    /**
     * Rebuilds week, month and year averages for one user from every positive-weight reading. Each
     * reading is added to three buckets in an in-memory map, and saveAvgMap then computes the
     * averages and stores each bucket. Since readings arrive newest first, each bucket's
     * meaure_time is that of its newest reading.
     */
    public static void calWeightAvag(long uid, long suid) {

        // Plain concatenation with no separator: uid 12 and suid 3 give "123".
        String userKey = String.valueOf(uid).concat(String.valueOf(suid));
        HashMap<String, AvgInfo> avgMap = new HashMap<>();
        List<WeightInfo> weightInfoList = loadAllWeight(uid, suid);

        Calendar calendar = Calendar.getInstance();
        for (WeightInfo weightInfo : weightInfoList) {

            // measured_time is in seconds, so it is scaled to milliseconds for Calendar, which
            // applies the default time zone and the locale's week rules.
            calendar.setTimeInMillis(weightInfo.getMeasured_time() * 1000);
            int year = calendar.get(Calendar.YEAR);
            int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
            //  实际月份

            int month = calendar.get(Calendar.MONTH) + 1;
            // Example: a reading in month 3 and week 11 for user key "123" goes to month key
            // "<year>-3:123", week key "<year>-3-11:123" and year key "<year>:123". Because the
            // week key includes the month, a week that spans two months splits into two buckets.
            String monthKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat(":").concat(userKey);
            String weekKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat("-").concat(String.valueOf(weekOfYear)).concat(":").concat(userKey);
            String yearKey = String.valueOf(year).concat(":").concat(userKey);

            // Period codes passed here become the AvgInfo type: 1 week, 2 month, 3 year.
            putOrSetMap(weekKey, weightInfo, avgMap, 1L);
            putOrSetMap(monthKey, weightInfo, avgMap, 2L);
            putOrSetMap(yearKey, weightInfo, avgMap, 3L);
        }
        // Buckets are saved only after every reading is folded in, so each stored row carries
        // complete sums.
        saveAvgMap(avgMap);

    }

    /**
     * Same bucketing as calWeightAvag for any list, which may mix users; the user key is built per
     * reading, and each bucket's meaure_time comes from its first reading in list order.
     */
    public static void calWeightListAvag(List<WeightInfo> weightInfoList) {
        HashMap<String, AvgInfo> avgMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (WeightInfo weightInfo : weightInfoList) {
            // Taken from each reading, so one call can fill buckets for several users.
            String userKey = String.valueOf(weightInfo.getUid()).concat(String.valueOf(weightInfo.getSuid()));

            calendar.setTimeInMillis(weightInfo.getMeasured_time() * 1000);
            int year = calendar.get(Calendar.YEAR);
            int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

            int month = calendar.get(Calendar.MONTH) + 1;
            String monthKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat(":").concat(userKey);
            String weekKey = String.valueOf(year).concat("-").concat(String.valueOf(month)).concat("-").concat(String.valueOf(weekOfYear)).concat(":").concat(userKey);
            String yearKey = String.valueOf(year).concat(":").concat(userKey);

            putOrSetMap(weekKey, weightInfo, avgMap, 1L);
            putOrSetMap(monthKey, weightInfo, avgMap, 2L);
            putOrSetMap(yearKey, weightInfo, avgMap, 3L);
        }
        saveAvgMap(avgMap);
    }

    /**
     * Finishes and stores every bucket: each average is sum divided by count, or 0 when the count
     * is 0, and the map key becomes both key and XAxisName. Each AvgInfo is then written with
     * insertOrReplace.
     */
    public static void saveAvgMap(HashMap<String, AvgInfo> avgMap) {

        Iterator<Map.Entry<String, AvgInfo>> it = avgMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AvgInfo> entry = it.next();
            AvgInfo value = entry.getValue();
            // Metrics never seen positive in a bucket keep count 0, and this check turns them into
            // an average of 0 instead of dividing by zero.
            value.setAvg_weight(value.getCount_weight() == 0 ? 0 : value.getSum_weight() / value.getCount_weight());
            value.setAvg_bfr(value.getCount_bfr() == 0 ? 0 : value.getSum_bfr() / value.getCount_bfr());
            value.setAvg_bmi(value.getCount_bmi() == 0 ? 0 : value.getSum_bmi() / value.getCount_bmi());
            value.setAvg_vwc(value.getCount_vwc() == 0 ? 0 : value.getSum_vwc() / value.getCount_vwc());
            value.setAvg_rosm(value.getCount_rosm() == 0 ? 0 : value.getSum_rosm() / value.getCount_rosm());
            value.setAvg_bmr(value.getCount_bmr() == 0 ? 0 : value.getSum_bmr() / value.getCount_bmr());
            // The key stored here is what loadAveInfoByKey and loadWeekAveInfoByKey later match
            // on.
            value.setKey(entry.getKey());
            value.setXAxisName(entry.getKey());
            value.setSum_weight(value.getSum_weight());
            value.setSum_bfr(value.getSum_bfr());
            value.setSum_bmi(value.getSum_bmi());
            value.setSum_vwc(value.getSum_vwc());
            value.setSum_rosm(value.getSum_rosm());
            value.setSum_bmr(value.getSum_bmr());
            value.setCount_weight(value.getCount_weight());
            value.setCount_bmi(value.getCount_bmi());
            value.setCount_bfr(value.getCount_bfr());
            value.setCount_bmr(value.getCount_bmr());
            value.setCount_rosm(value.getCount_rosm());
            value.setCount_vwc(value.getCount_vwc());
            saveAvgInfo(value);
        }

    }

    /**
     * Adds one reading to the bucket for key in avgMap and creates the bucket on first use. Only
     * metrics above 0 add to a sum and a count, so a reading without a bfr value does not pull the
     * bfr average down. Example: weights 70 and 72 with bmi values 22 and 0 leave sum_weight 142,
     * count_weight 2, sum_bmi 22 and count_bmi 1.
     */
    private static void putOrSetMap(String key, WeightInfo weightInfo, HashMap<String, AvgInfo> avgMap, long period) {
        // Tests membership before get, so the else branch handles the first reading of each
        // bucket.
        if (avgMap.keySet().contains(key)) {
            AvgInfo avgInfo = avgMap.get(key);

            //weight
            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setSum_weight(avgInfo.getSum_weight() + weightInfo.getWeight_kg());
                avgInfo.setCount_weight(avgInfo.getCount_weight() + 1);
            }
            //bmi
            if (weightInfo.getBmi() > 0) {
                avgInfo.setSum_bmi(avgInfo.getSum_bmi() + weightInfo.getBmi());
                avgInfo.setCount_bmi(avgInfo.getCount_bmi() + 1);
            }
            //bfr
            if (weightInfo.getBfr() > 0) {
                avgInfo.setSum_bfr(avgInfo.getSum_bfr() + weightInfo.getBfr());
                avgInfo.setCount_bfr(avgInfo.getCount_bfr() + 1);
            }
            //vwc
            if (weightInfo.getVwc() > 0) {
                avgInfo.setSum_vwc(avgInfo.getSum_vwc() + weightInfo.getVwc());
                avgInfo.setCount_vwc(avgInfo.getCount_vwc() + 1);
            }
            //rosm
            if (weightInfo.getRosm() > 0) {
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setCount_rosm(avgInfo.getCount_rosm() + 1);
            }
            //bmr
            if (weightInfo.getBmr() > 0) {
                avgInfo.setSum_bmr(avgInfo.getSum_bmr() + weightInfo.getBmr());
                avgInfo.setCount_bmr(avgInfo.getCount_bmr() + 1);
            }

        } else {


            //map 中没有对应的key
            AvgInfo avgInfo = new AvgInfo();
            // period is the bucket kind passed in by the callers: 1 week, 2 month, 3 year.
            avgInfo.setType(period);
            // The bucket keeps the time of the reading that creates it; later readings do not
            // change it.
            avgInfo.setMeaure_time(weightInfo.getMeasured_time());
            // Each new bucket gets a random data_id, so rebuilding the same bucket later gives it
            // a different data_id.
            avgInfo.setData_id(UUID.randomUUID().toString());
            avgInfo.setUid(weightInfo.getUid());
            avgInfo.setSuid(weightInfo.getSuid());

            if (weightInfo.getWeight_kg() > 0) {
                avgInfo.setSum_weight(weightInfo.getWeight_kg());
                avgInfo.setCount_weight(1);
            }
            //bmi
            if (weightInfo.getBmi() > 0) {
                avgInfo.setSum_bmi(weightInfo.getBmi());
                avgInfo.setCount_bmi(1);
            }
            //bfr
            if (weightInfo.getBfr() > 0) {
                avgInfo.setSum_bfr(weightInfo.getBfr());
                avgInfo.setCount_bfr(1);
            }
            //vwc
            if (weightInfo.getVwc() > 0) {
                avgInfo.setSum_vwc(weightInfo.getVwc());
                avgInfo.setCount_vwc(1);
            }
            //rosm
            if (weightInfo.getRosm() > 0) {
                avgInfo.setSum_rosm(avgInfo.getSum_rosm() + weightInfo.getRosm());
                avgInfo.setCount_rosm(1);
            }
            //bmr
            if (weightInfo.getBmr() > 0) {
                avgInfo.setSum_bmr(weightInfo.getBmr());
                avgInfo.setCount_bmr(1);
            }
            // Stored in the map so later readings for the same key take the update branch.
            avgMap.put(key, avgInfo);

        }

    }

    /**
     * Rows that are not deleted and have a positive height for the user, newest first;
     * loadHeightDataAsc runs the same query oldest first.
     */
    public static List<HeightInfo> loadHeightData(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build().list();
    }
    /**
     * Same filter as loadHeightData, oldest first.
     */
    public static List<HeightInfo> loadHeightDataAsc(long uid, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Rows of the uid that are not deleted, have a positive height and have suid 0, newest first;
     * loadHeightByDataIdHasCalm looks at the opposite case, suid above 0.
     */
    public static List<HeightInfo> loadHeightDataNotCal(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),
                        HeightInfoDao.Properties.Is_deleted.eq(0),
                        HeightInfoDao.Properties.Suid.eq(0),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderDesc(HeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * All positive-height rows for the uid across sub-users, deleted ones included, oldest first.
     */
    public static List<HeightInfo> loadHeightDataByUid(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Uid.eq(uid),HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Measured_time)
                .build().list();
    }

    /**
     * Height row by suid and data_id through unique(): null when none, exception when several.
     */
    public static HeightInfo loadHeightByDataId(String dataId, long suid) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Suid.eq(suid), HeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * Height row by data_id alone; unique() throws if rows under different suids share it.
     */
    public static HeightInfo loadHByDataId(String dataId) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Data_id.eq(dataId)).build().unique();
    }

    /**
     * Height row with this data_id among rows whose suid is above 0.
     */
    public static HeightInfo loadHeightByDataIdHasCalm(String dataId) {
        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()
                .where(HeightInfoDao.Properties.Suid.gt(0), HeightInfoDao.Properties.Data_id.eq(dataId))
                .build().unique();
    }
    /**
     * Positive-height rows sorted tallest first, so the first element is the maximum; the list is
     * empty when there are none.
     */
    public static List<HeightInfo> loadMaxHeightData(long uid, long suid) {

        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()

                .where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderDesc(HeightInfoDao.Properties.Height_cm)
                .build().list();

    }

    /**
     * Positive-height rows sorted shortest first, so the first element is the minimum.
     */
    public static List<HeightInfo> loadMinHeightData(long uid, long suid) {

        return GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().queryBuilder()

                .where(HeightInfoDao.Properties.Uid.eq(uid), HeightInfoDao.Properties.Suid.eq(suid),
                        HeightInfoDao.Properties.Height_cm.gt(0))
                .orderAsc(HeightInfoDao.Properties.Height_cm)
                .build().list();

    }
    /**
     * Insert or replace of one height row by primary key.
     */
    public static void saveOrUpdateHeightData(HeightInfo heightInfo) {
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplace(heightInfo);
    }

    /**
     * Logs, then inserts or replaces the whole list in one transaction.
     */
    public static void saveOrUpdateHeights(List<HeightInfo> list) {
        Timber.e("批量上传身高。");
        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Balance by data_id through unique(): null when absent, exception on duplicates.
     */
    public static Balance getBalanceByDataId(String data_id) {
        return GreenDaoManager.getInstance().getDaoSession().getBalanceDao().queryBuilder()
                .where(BalanceDao.Properties.Data_id.eq(data_id)).build().unique();
    }
    /**
     * Insert or replace by primary key; returns the row id.
     */
    public static long saveOrUpdateBalance(Balance balance) {
        return GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplace(balance);
    }

    /**
     * Sub-users of the account, oldest first by created_at.
     */
    public static List<User> loadAccountUserListAse(long uid) {
        return GreenDaoManager.getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).orderAsc(UserDao.Properties.Created_at).build().list();
    }

    /**
     * Replaces the cached translation map; passing null makes the next lookup reload from the
     * database.
     */
    public static void setCurTranslation(HashMap<String, String> map) {
        getInstance().translationList= map;
    }


        /**
         * Returns the text for key in the current language, or null when the map has no such key.
         */
        public static String getLanguageValue(String key) {
        return getCurTrans().get(key);
    }
    /**
     * Returns the cached map when there is one; otherwise it reads the "language" preference
     * through SPUtils, loads that language's rows and caches a new map. An empty result is cached
     * too, because the map is not null, so it stays empty until resetTransMap or setCurTranslation
     * runs. With duplicate keys, the row that comes later in query order wins through HashMap.put.
     */
    private static Map<String,String> getCurTrans() {
        if (getInstance().translationList!=null) {
            return getInstance().translationList;
        }
        // The language code comes from shared preferences on every reload, so changing that
        // preference only matters once the cache is rebuilt.
        String curLanguage = SPUtils.getInstance().getString("language");
        Timber.e("语言  "+curLanguage );
        List<TranslationInfo> list = loadTrans(curLanguage);
        HashMap<String,String> map = new HashMap<>();
        for (TranslationInfo translationInfo
                :list ) {
            map.put(translationInfo.getKey(), translationInfo.getValue());
        }
        // Caching here means later calls skip the query until the map is replaced.
        setCurTranslation(map);
        return map;
    }

    /**
     * Every translation row whose language column equals the given code, unordered.
     */
    private static List<TranslationInfo> loadTrans(String language) {
        return GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao()
                .queryBuilder().where(TranslationInfoDao.Properties.Language.eq(language)).build().list();
    }
    /**
     * Reloads the map for the language now stored in preferences and replaces the cache even when
     * one exists, so a changed language preference takes effect.
     */
    public static void  resetTransMap(){
        String curLanguage = SPUtils.getInstance().getString("language");
        List<TranslationInfo> list = loadTrans(curLanguage);
        HashMap<String,String> map = new HashMap<>();
        for (TranslationInfo translationInfo
                :list ) {
            map.put(translationInfo.getKey(), translationInfo.getValue());
        }
        setCurTranslation(map);
    }
    /**
     * Holder idiom: the nested class is initialized on first access, which creates the instance
     * lazily and exactly once without explicit locking.
     */
    private static final class GreenDaoManagerHolder {
        /**
         * Because init sets isInited and the session on this one object, a single init call serves
         * every helper.
         */
        private static final GreenDaoManager sInstance = new GreenDaoManager();
    }
}
