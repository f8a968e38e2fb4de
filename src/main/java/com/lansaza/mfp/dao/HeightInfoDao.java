/*
 * Stores HeightInfo objects as rows of HEIGHT_INFO and rebuilds them from cursors, supplying the
 * per-column hooks that greenDAO's AbstractDao calls during inserts, updates, loads and queries.
 * Its seventeen columns keep one order across the Properties ordinals, the CREATE TABLE text, the
 * one-based bind indexes and the zero-based cursor offsets, so a column added or moved must be
 * changed in all four. Only the id and the seven String fields can be NULL; the long, float, int
 * and boolean fields live in NOT NULL columns. Floats pass through REAL columns, and the boolean
 * through an INTEGER holding 1 or 0.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.HeightInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEIGHT_INFO".
*/
public class HeightInfoDao extends AbstractDao<HeightInfo, Long> {

    /**
     * Table name used in the statements below; DaoConfig reads this field, and MigrationHelper
     * relies on that to find the table.
     */
    public static final String TABLENAME = "HEIGHT_INFO";

    /**
     * Properties of entity HeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java type, field name, primary-key flag and column name for each column. The
         * ordinal is the readEntity offset and one below the bind index, so Sys at ordinal 16 is
         * parameter 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, long.class, "suid", false, "SUID");
        public final static Property Height = new Property(3, long.class, "height", false, "HEIGHT");
        /**
         * height_cm and height_inch are float fields kept in REAL columns; they are bound and read
         * independently and are not computed from height in this class.
         */
        public final static Property Height_cm = new Property(4, float.class, "height_cm", false, "HEIGHT_CM");
        public final static Property Height_inch = new Property(5, float.class, "height_inch", false, "HEIGHT_INCH");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Data_id = new Property(7, String.class, "data_id", false, "DATA_ID");
        public final static Property Measured_time = new Property(8, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Key = new Property(9, String.class, "key", false, "KEY");
        public final static Property YearKey = new Property(10, String.class, "yearKey", false, "YEAR_KEY");
        public final static Property Is_deleted = new Property(11, long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Created_at = new Property(12, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(13, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Month = new Property(14, String.class, "month", false, "MONTH");
        /**
         * A boolean field with no SQL boolean type behind it: stored as INTEGER 1 or 0.
         */
        public final static Property IsChoose = new Property(15, boolean.class, "isChoose", false, "IS_CHOOSE");
        public final static Property Sys = new Property(16, int.class, "sys", false, "SYS");
    }


    public HeightInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the CREATE fails on an existing HEIGHT_INFO, so the table must
        // be dropped first.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give a NULL id a number above any ever used in this table, so
        // ids of deleted rows are not reused, unlike a plain INTEGER PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"HEIGHT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SUID\" INTEGER NOT NULL ," + // 2: suid
                "\"HEIGHT\" INTEGER NOT NULL ," + // 3: height
                "\"HEIGHT_CM\" REAL NOT NULL ," + // 4: height_cm
                "\"HEIGHT_INCH\" REAL NOT NULL ," + // 5: height_inch
                "\"DEVICE_ID\" TEXT," + // 6: device_id
                "\"DATA_ID\" TEXT," + // 7: data_id
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 8: measured_time
                "\"KEY\" TEXT," + // 9: key
                "\"YEAR_KEY\" TEXT," + // 10: yearKey
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 11: is_deleted
                "\"CREATED_AT\" TEXT," + // 12: created_at
                "\"UPDATED_AT\" TEXT," + // 13: updated_at
                "\"MONTH\" TEXT," + // 14: month
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 15: isChoose
                "\"SYS\" INTEGER NOT NULL );"); // 16: sys
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEIGHT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeightInfo entity) {
        // Parameters go back to NULL here, so each null String skipped below is written as NULL
        // rather than the previous entity's value on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL lets AUTOINCREMENT pick the id; updateKeyAfterInsert stores it
        // back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        // The float widens to double for bindDouble and getFloat narrows it back on read, so a
        // value such as 170.5f round-trips unchanged.
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        // Primitive fields such as measured_time need no null check, since the getter always gives
        // a number.
        stmt.bindLong(9, entity.getMeasured_time());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
 
        String yearKey = entity.getYearKey();
        if (yearKey != null) {
            stmt.bindString(11, yearKey);
        }
        stmt.bindLong(12, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }
        // true is stored as 1 and false as 0, the form readEntity decodes with getShort != 0.
        stmt.bindLong(16, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(17, entity.getSys());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeightInfo entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind
        // the same indexes, or rows written by the two paths would differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getSuid());
        stmt.bindLong(4, entity.getHeight());
        stmt.bindDouble(5, entity.getHeight_cm());
        stmt.bindDouble(6, entity.getHeight_inch());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(8, data_id);
        }
        stmt.bindLong(9, entity.getMeasured_time());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(10, key);
        }
 
        String yearKey = entity.getYearKey();
        if (yearKey != null) {
            stmt.bindString(11, yearKey);
        }
        stmt.bindLong(12, entity.getIs_deleted());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(13, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(14, updated_at);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(15, month);
        }
        stmt.bindLong(16, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(17, entity.getSys());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the id at the start of this entity's columns, turning SQL NULL into null;
        // offset is nonzero when other columns come first in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeightInfo readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which tracks the column order;
        // swapping two String columns such as key and yearKey would compile yet fill the wrong
        // fields. isChoose decodes any nonzero stored value as true, so 1 gives true and 0 gives
        // false.
        HeightInfo entity = new HeightInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getLong(offset + 2), // suid
            cursor.getLong(offset + 3), // height
            cursor.getFloat(offset + 4), // height_cm
            cursor.getFloat(offset + 5), // height_inch
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // device_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // data_id
            cursor.getLong(offset + 8), // measured_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // key
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // yearKey
            cursor.getLong(offset + 11), // is_deleted
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // created_at
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updated_at
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // month
            cursor.getShort(offset + 15) != 0, // isChoose
            cursor.getInt(offset + 16) // sys
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeightInfo entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path
        // above, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSuid(cursor.getLong(offset + 2));
        entity.setHeight(cursor.getLong(offset + 3));
        entity.setHeight_cm(cursor.getFloat(offset + 4));
        entity.setHeight_inch(cursor.getFloat(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMeasured_time(cursor.getLong(offset + 8));
        entity.setKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYearKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_deleted(cursor.getLong(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdated_at(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMonth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Same decoding as in the constructor path: 0 is false, any other value is true.
        entity.setIsChoose(cursor.getShort(offset + 15) != 0);
        entity.setSys(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeightInfo entity, long rowId) {
        // The rowId SQLite assigned becomes the id and the returned key; if ids 1 to 5 were ever
        // used and row 5 was deleted, AUTOINCREMENT still hands out 6 next.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeightInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HeightInfo entity) {
        // Calls getId on the entity directly, so unlike getKey it does not accept a null entity;
        // false means no id is set yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
