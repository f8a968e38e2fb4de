/*
 * Maps GravityIno objects to rows of the GRAVITY_INO SQLite table through greenDAO's AbstractDao,
 * keyed by a Long _id. All seven columns are nullable: each is bound only when set and read back
 * through an isNull check, so a missing field round-trips as null. The Properties ordinals tie
 * createTable, both bindValues overloads and both readEntity methods together: ordinal n is cursor
 * column offset+n and statement parameter n+1. Inserts copy the new row id into the entity through
 * updateKeyAfterInsert.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.GravityIno;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GRAVITY_INO".
*/
public class GravityInoDao extends AbstractDao<GravityIno, Long> {

    /**
     * createTable and dropTable spell out this name in their SQL instead of using the constant, so
     * all three must change together.
     */
    public static final String TABLENAME = "GRAVITY_INO";

    /**
     * Properties of entity GravityIno.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        public final static Property Is_deleted = new Property(3, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * Gravity_x and Gravity_y are held as String in TEXT columns; this class neither parses
         * nor checks their content.
         */
        public final static Property Gravity_x = new Property(4, String.class, "gravity_x", false, "GRAVITY_X");
        public final static Property Gravity_y = new Property(5, String.class, "gravity_y", false, "GRAVITY_Y");
        /**
         * Data_id is the last ordinal and UNIQUE in the table: a duplicate non-null value fails
         * the insert, while NULL may repeat.
         */
        public final static Property Data_id = new Property(6, String.class, "data_id", false, "DATA_ID");
    }


    public GravityInoDao(DaoConfig config) {
        super(config);
    }
    
    public GravityInoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, the CREATE fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GRAVITY_INO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IS_DELETED\" INTEGER," + // 3: is_deleted
                "\"GRAVITY_X\" TEXT," + // 4: gravity_x
                "\"GRAVITY_Y\" TEXT," + // 5: gravity_y
                "\"DATA_ID\" TEXT UNIQUE );"); // 6: data_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAVITY_INO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GravityIno entity) {
        // Every field below is optional and skipped when null, so clearing first is what makes a
        // skipped parameter bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL on insert, so AUTOINCREMENT assigns it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        // is_deleted has ordinal 3 here and so binds parameter 4, unlike ElectrodeInfoDao where
        // the same field sits at 20; positions are per table.
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }
 
        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }
 
        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    /**
     * Must bind exactly like the DatabaseStatement overload above, so both write paths produce the
     * same rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GravityIno entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(4, is_deleted);
        }
 
        String gravity_x = entity.getGravity_x();
        if (gravity_x != null) {
            stmt.bindString(5, gravity_x);
        }
 
        String gravity_y = entity.getGravity_y();
        if (gravity_y != null) {
            stmt.bindString(6, gravity_y);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(7, data_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; NULL yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GravityIno readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull because none is declared NOT NULL. With offset 2,
        // gravity_y (ordinal 5) is read from column 7.
        GravityIno entity = new GravityIno(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // is_deleted
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gravity_x
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gravity_y
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // data_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GravityIno entity, int offset) {
        // Overwrites every field of an existing instance, id included, so stale values do not
        // survive a re-read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_deleted(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGravity_x(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGravity_y(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GravityIno entity, long rowId) {
        // _id is the rowid alias, so the inserted row's id equals rowId; storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GravityIno entity) {
        // A null entity yields null, as does an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GravityIno entity) {
        // Needs a non-null entity, since it calls getId directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable, so AbstractDao accepts update calls
        // for them.
        return true;
    }
    
}
