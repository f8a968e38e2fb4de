/*
 * Maps BustInfo records to rows of the BUST_INFO SQLite table for greenDAO's AbstractDao, which
 * calls the binding and reading hooks here during inserts, loads and updates. The Property
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor
 * positions (offset plus ordinal) must stay in step. girthId on _id is the autoincrement primary
 * key and is filled in after each insert, while suid and uid are nullable. The DAO also provides a
 * cached, parameterised query that lists all rows with a given SUID; it is built once and shared
 * across threads through per-thread copies.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.BustInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BUST_INFO".
*/
public class BustInfoDao extends AbstractDao<BustInfo, Long> {

    /**
     * Table name; it must equal the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "BUST_INFO";

    /**
     * Properties of entity BustInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. GirthId, Suid and Uid are boxed and therefore nullable; the primitive ones back
         * NOT NULL columns. Is_deleted is typed long here, so it is bound and read with long
         * accessors rather than getInt.
         */
        public final static Property GirthId = new Property(0, Long.class, "girthId", true, "_id");
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UploadTime = new Property(4, long.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property Shoudler = new Property(5, int.class, "shoudler", false, "SHOUDLER");
        public final static Property Upperarmgirth = new Property(6, int.class, "upperarmgirth", false, "UPPERARMGIRTH");
        public final static Property Bust = new Property(7, int.class, "bust", false, "BUST");
        public final static Property Waistline = new Property(8, int.class, "waistline", false, "WAISTLINE");
        public final static Property Hipline = new Property(9, int.class, "hipline", false, "HIPLINE");
        public final static Property Thighgirth = new Property(10, int.class, "thighgirth", false, "THIGHGIRTH");
        public final static Property Calfgirth = new Property(11, int.class, "calfgirth", false, "CALFGIRTH");
        public final static Property Neckgirth = new Property(12, int.class, "neckgirth", false, "NECKGIRTH");
        public final static Property FromDevice = new Property(13, String.class, "fromDevice", false, "FROM_DEVICE");
        public final static Property AppVersion = new Property(14, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Data_id = new Property(15, String.class, "data_id", false, "DATA_ID");
        public final static Property Device_id = new Property(16, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Measured_time = new Property(17, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Unit = new Property(18, int.class, "unit", false, "UNIT");
        public final static Property Is_deleted = new Property(19, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Measure_mode = new Property(20, int.class, "measure_mode", false, "MEASURE_MODE");
        public final static Property Precision_cm = new Property(21, int.class, "precision_cm", false, "PRECISION_CM");
        public final static Property Precision_in = new Property(22, int.class, "precision_in", false, "PRECISION_IN");
        public final static Property Ext_data = new Property(23, String.class, "ext_data", false, "EXT_DATA");
    }

    /**
     * Built lazily on the first call to _queryUser_BustInfos and reused afterwards; it is null
     * until then, and it is created under this DAO's monitor.
     */
    private Query<BustInfo> user_BustInfosQuery;

    public BustInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession up to AbstractDao; the one-argument constructor omits it.
     */
    public BustInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT on _id means SQLite never reissues a rowid that was used before, even
        // after the highest row is deleted, and it tracks this in its sqlite_sequence table. Every
        // integer measurement, time and setting column is NOT NULL, while the text columns, SUID
        // and UID accept NULL. With ifNotExists true the call does nothing harmful when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BUST_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: girthId
                "\"SUID\" INTEGER," + // 1: suid
                "\"UID\" INTEGER," + // 2: uid
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPLOAD_TIME\" INTEGER NOT NULL ," + // 4: uploadTime
                "\"SHOUDLER\" INTEGER NOT NULL ," + // 5: shoudler
                "\"UPPERARMGIRTH\" INTEGER NOT NULL ," + // 6: upperarmgirth
                "\"BUST\" INTEGER NOT NULL ," + // 7: bust
                "\"WAISTLINE\" INTEGER NOT NULL ," + // 8: waistline
                "\"HIPLINE\" INTEGER NOT NULL ," + // 9: hipline
                "\"THIGHGIRTH\" INTEGER NOT NULL ," + // 10: thighgirth
                "\"CALFGIRTH\" INTEGER NOT NULL ," + // 11: calfgirth
                "\"NECKGIRTH\" INTEGER NOT NULL ," + // 12: neckgirth
                "\"FROM_DEVICE\" TEXT," + // 13: fromDevice
                "\"APP_VERSION\" TEXT," + // 14: appVersion
                "\"DATA_ID\" TEXT," + // 15: data_id
                "\"DEVICE_ID\" TEXT," + // 16: device_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 17: measured_time
                "\"UNIT\" INTEGER NOT NULL ," + // 18: unit
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 19: is_deleted
                "\"MEASURE_MODE\" INTEGER NOT NULL ," + // 20: measure_mode
                "\"PRECISION_CM\" INTEGER NOT NULL ," + // 21: precision_cm
                "\"PRECISION_IN\" INTEGER NOT NULL ," + // 22: precision_in
                "\"EXT_DATA\" TEXT);"); // 23: ext_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUST_INFO\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets all 24 parameters to NULL, so a null girthId, suid, uid or text field
     * stays NULL instead of inheriting the last value bound on the reused statement. A null
     * girthId leaves _id NULL, and SQLite then assigns the next id. Each index is the ordinal plus
     * one: waistline has ordinal 8 and is bound at 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BustInfo entity) {
        stmt.clearBindings();
 
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        // Indexes 4 through 13 are the NOT NULL integer columns from CREATE_TIME to NECKGIRTH, in
        // table order, and they are bound unconditionally.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeckgirth());
 
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(14, fromDevice);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(16, data_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(17, device_id);
        }
        stmt.bindLong(18, entity.getMeasured_time());
        stmt.bindLong(19, entity.getUnit());
        // is_deleted comes from a long getter here, matching its Property type.
        stmt.bindLong(20, entity.getIs_deleted());
        stmt.bindLong(21, entity.getMeasure_mode());
        stmt.bindLong(22, entity.getPrecision_cm());
        stmt.bindLong(23, entity.getPrecision_in());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(24, ext_data);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw SQLiteStatement. Keep
     * both in lockstep, since AbstractDao may use either statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BustInfo entity) {
        stmt.clearBindings();
 
        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(1, girthId);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUploadTime());
        stmt.bindLong(6, entity.getShoudler());
        stmt.bindLong(7, entity.getUpperarmgirth());
        stmt.bindLong(8, entity.getBust());
        stmt.bindLong(9, entity.getWaistline());
        stmt.bindLong(10, entity.getHipline());
        stmt.bindLong(11, entity.getThighgirth());
        stmt.bindLong(12, entity.getCalfgirth());
        stmt.bindLong(13, entity.getNeckgirth());
 
        String fromDevice = entity.getFromDevice();
        if (fromDevice != null) {
            stmt.bindString(14, fromDevice);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(15, appVersion);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(16, data_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(17, device_id);
        }
        stmt.bindLong(18, entity.getMeasured_time());
        stmt.bindLong(19, entity.getUnit());
        stmt.bindLong(20, entity.getIs_deleted());
        stmt.bindLong(21, entity.getMeasure_mode());
        stmt.bindLong(22, entity.getPrecision_cm());
        stmt.bindLong(23, entity.getPrecision_in());
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(24, ext_data);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor, which is non-zero when
     * other entities' columns come first in a query; _id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BustInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity with constructor arguments in ordinal order. Only the nullable
        // columns (the key, suid, uid and the five text columns) go through isNull. The NOT NULL
        // columns are read directly; for example, waistline is read from offset + 8.
        BustInfo entity = new BustInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // girthId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4), // uploadTime
            cursor.getInt(offset + 5), // shoudler
            cursor.getInt(offset + 6), // upperarmgirth
            cursor.getInt(offset + 7), // bust
            cursor.getInt(offset + 8), // waistline
            cursor.getInt(offset + 9), // hipline
            cursor.getInt(offset + 10), // thighgirth
            cursor.getInt(offset + 11), // calfgirth
            cursor.getInt(offset + 12), // neckgirth
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fromDevice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // appVersion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // data_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // device_id
            cursor.getLong(offset + 17), // measured_time
            cursor.getInt(offset + 18), // unit
            cursor.getLong(offset + 19), // is_deleted
            cursor.getInt(offset + 20), // measure_mode
            cursor.getInt(offset + 21), // precision_cm
            cursor.getInt(offset + 22), // precision_in
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // ext_data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BustInfo entity, int offset) {
        // Overwrites every field of an existing instance using the same positions as the
        // constructor path, so the two readers must change together.
        entity.setGirthId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUploadTime(cursor.getLong(offset + 4));
        entity.setShoudler(cursor.getInt(offset + 5));
        entity.setUpperarmgirth(cursor.getInt(offset + 6));
        entity.setBust(cursor.getInt(offset + 7));
        entity.setWaistline(cursor.getInt(offset + 8));
        entity.setHipline(cursor.getInt(offset + 9));
        entity.setThighgirth(cursor.getInt(offset + 10));
        entity.setCalfgirth(cursor.getInt(offset + 11));
        entity.setNeckgirth(cursor.getInt(offset + 12));
        entity.setFromDevice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAppVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setData_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDevice_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeasured_time(cursor.getLong(offset + 17));
        entity.setUnit(cursor.getInt(offset + 18));
        // is_deleted is read as a long to match its Property type and its setter.
        entity.setIs_deleted(cursor.getLong(offset + 19));
        entity.setMeasure_mode(cursor.getInt(offset + 20));
        entity.setPrecision_cm(cursor.getInt(offset + 21));
        entity.setPrecision_in(cursor.getInt(offset + 22));
        entity.setExt_data(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BustInfo entity, long rowId) {
        // rowId is the new row's id from SQLite. Writing it into girthId makes hasKey true and
        // lets later update or delete calls find the row.
        entity.setGirthId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BustInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getGirthId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BustInfo entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getGirthId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh BustInfo rows in place.
        return true;
    }
    
    /** Internal query for the "user_BustInfos" rows, matched on SUID. */
    public List<BustInfo> _queryUser_BustInfos(Long suid) {
        // Every call takes the lock briefly, but only the first builds the shared query, so two
        // concurrent first callers cannot both create it.
        synchronized (this) {
            if (user_BustInfosQuery == null) {
                QueryBuilder<BustInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder for SUID; the real value is supplied on
                // each call as parameter 0.
                queryBuilder.where(Properties.Suid.eq(null));
                user_BustInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so setParameter here
        // cannot change parameters another thread is using. A null suid binds NULL, and because
        // SQL equality with NULL is never true, the result is then empty rather than the rows
        // whose SUID is NULL.
        Query<BustInfo> query = user_BustInfosQuery.forCurrentThread();
        query.setParameter(0, suid);
        // Runs the query and returns all rows whose SUID equals the bound value.
        return query.list();
    }

}
