/*
 * Maps BindInfo objects to rows of the BIND_INFO SQLite table for greenDAO's AbstractDao, which
 * drives inserts, loads and updates by calling the hooks defined here. The column layout appears
 * in three places that must agree: the Property ordinals, the CREATE TABLE column order, and the
 * positions used for binding (ordinal plus one) and for reading (offset plus ordinal). The keyId
 * field on column _id is the primary key. The id field is an ordinary NOT NULL column, and MAC
 * carries a UNIQUE constraint. After an insert, the row id that SQLite assigns is written back
 * into keyId.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.BindInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BIND_INFO".
*/
public class BindInfoDao extends AbstractDao<BindInfo, Long> {

    /**
     * Table name; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BIND_INFO";

    /**
     * Properties of entity BindInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor index relative to the read offset, so KeyId at ordinal 0
         * is read from offset + 0 and bound at index 1. The boxed Long marks a nullable key, while
         * primitive types correspond to NOT NULL columns.
         */
        public final static Property KeyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property Device_id = new Property(1, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Remark_name = new Property(3, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Id = new Property(4, long.class, "id", false, "ID");
        public final static Property Created_at = new Property(5, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(6, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Is_deleted = new Property(8, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property CommunicationType = new Property(10, int.class, "communicationType", false, "COMMUNICATION_TYPE");
        public final static Property Mac = new Property(11, String.class, "mac", false, "MAC");
    }


    public BindInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession up to AbstractDao; the one-argument constructor leaves it out.
     */
    public BindInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does not fail when the table already exists. _id is
        // INTEGER PRIMARY KEY, which makes it SQLite's rowid, so inserting NULL there gets a fresh
        // id. MAC is UNIQUE, so a second row with the same non-null MAC makes the insert fail;
        // SQLite still lets several rows hold NULL in that column.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: keyId
                "\"DEVICE_ID\" TEXT," + // 1: device_id
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"REMARK_NAME\" TEXT," + // 3: remark_name
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"CREATED_AT\" TEXT," + // 5: created_at
                "\"UPDATED_AT\" TEXT," + // 6: updated_at
                "\"NAME\" TEXT," + // 7: name
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 8: is_deleted
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL ," + // 10: communicationType
                "\"MAC\" TEXT UNIQUE );"); // 11: mac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reusable insert or update statement. clearBindings first resets every parameter to
     * NULL, so a null String or key simply stays unbound and is stored as NULL rather than keeping
     * the previous entity's value. Primitive fields are always bound because their columns are NOT
     * NULL. Each parameter index is the Property ordinal plus one; for example, mac has ordinal 11
     * and is bound at index 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BindInfo entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        stmt.bindLong(3, entity.getUid());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw SQLiteStatement. The
     * two must change together, or stored rows will differ depending on which statement type
     * AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindInfo entity) {
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(2, device_id);
        }
        stmt.bindLong(3, entity.getUid());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getId());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(6, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(7, updated_at);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
        stmt.bindLong(9, entity.getIs_deleted());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCommunicationType());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(12, mac);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor, which is non-zero when rows come
     * from a query that puts other tables' columns first; the key is this entity's first column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BindInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity with arguments in Property order. Nullable columns are checked with
        // isNull first so that SQL NULL becomes Java null; the NOT NULL integer columns are read
        // directly.
        BindInfo entity = new BindInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // device_id
            cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark_name
            cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updated_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.getInt(offset + 8), // is_deleted
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // communicationType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // mac
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BindInfo entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor path; a change to one reader must be mirrored in the other.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevice_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setRemark_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.getLong(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIs_deleted(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setCommunicationType(cursor.getInt(offset + 10));
        entity.setMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BindInfo entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it in keyId makes hasKey true
        // afterwards, so later updates target this row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BindInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BindInfo entity) {
        // Unlike getKey, this method requires a non-null entity.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that BindInfo rows may be updated and refreshed in
        // place.
        return true;
    }
    
}
