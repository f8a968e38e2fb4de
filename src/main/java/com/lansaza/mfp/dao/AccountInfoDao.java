/*
 * Maps AccountInfo objects to rows of the ACCOUNT_INFO table for greenDAO. Properties,
 * createTable, both bindValues overloads and both readEntity methods rely on one column order,
 * with uid at 0 and fitbitBound at 8. Reads use 0-based cursor positions counted from offset, and
 * writes use 1-based bind indexes. Adding or moving a field therefore means changing all of them
 * together. The uid is the row id: when it is null on insert, the database picks one and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.AccountInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACCOUNT_INFO".
*/
public class AccountInfoDao extends AbstractDao<AccountInfo, Long> {

    public static final String TABLENAME = "ACCOUNT_INFO";

    /**
     * Properties of entity AccountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's 0-based position, which readEntity reads after offset. The
         * bind index in bindValues is one more. Only this property is the key, stored in column
         * _id.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        /**
         * A primitive long maps to a NOT NULL column and is always bound. A boxed Long, as for
         * msuid, may be null and is then left unbound.
         */
        public final static Property Active_suid = new Property(1, long.class, "active_suid", false, "ACTIVE_SUID");
        public final static Property Msuid = new Property(2, Long.class, "msuid", false, "MSUID");
        public final static Property Weight_unit = new Property(3, int.class, "weight_unit", false, "WEIGHT_UNIT");
        public final static Property Ruler_unit = new Property(4, int.class, "ruler_unit", false, "RULER_UNIT");
        public final static Property Kitchen_unit = new Property(5, int.class, "kitchen_unit", false, "KITCHEN_UNIT");
        public final static Property Bfa_type = new Property(6, int.class, "bfa_type", false, "BFA_TYPE");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property FitbitBound = new Property(8, boolean.class, "fitbitBound", false, "FITBIT_BOUND");
    }


    public AccountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public AccountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails.
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"ACTIVE_SUID\" INTEGER NOT NULL ," + // 1: active_suid
                "\"MSUID\" INTEGER," + // 2: msuid
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 3: weight_unit
                "\"RULER_UNIT\" INTEGER NOT NULL ," + // 4: ruler_unit
                "\"KITCHEN_UNIT\" INTEGER NOT NULL ," + // 5: kitchen_unit
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 6: bfa_type
                "\"EMAIL\" TEXT," + // 7: email
                "\"FITBIT_BOUND\" INTEGER NOT NULL );"); // 8: fitbitBound
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInfo entity) {
        // Clears the bindings first because null fields are skipped rather than bound. Without
        // this, a reused statement would keep the previous entity's value in those slots.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        // A null uid leaves parameter 1 as NULL, so SQLite assigns the next row id to the INTEGER
        // PRIMARY KEY column.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getActive_suid());
 
        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(3, msuid);
        }
        stmt.bindLong(4, entity.getWeight_unit());
        stmt.bindLong(5, entity.getRuler_unit());
        stmt.bindLong(6, entity.getKitchen_unit());
        stmt.bindLong(7, entity.getBfa_type());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
        // The boolean is stored as 1 or 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(9, entity.getFitbitBound() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement overload does. The two overloads must stay in step
     * with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInfo entity) {
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getActive_suid());
 
        Long msuid = entity.getMsuid();
        if (msuid != null) {
            stmt.bindLong(3, msuid);
        }
        stmt.bindLong(4, entity.getWeight_unit());
        stmt.bindLong(5, entity.getRuler_unit());
        stmt.bindLong(6, entity.getKitchen_unit());
        stmt.bindLong(7, entity.getBfa_type());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
        stmt.bindLong(9, entity.getFitbitBound() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column order. Nullable
        // columns are checked with isNull first because the primitive getters cannot give null.
        AccountInfo entity = new AccountInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.getLong(offset + 1), // active_suid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // msuid
            cursor.getInt(offset + 3), // weight_unit
            cursor.getInt(offset + 4), // ruler_unit
            cursor.getInt(offset + 5), // kitchen_unit
            cursor.getInt(offset + 6), // bfa_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.getShort(offset + 8) != 0 // fitbitBound
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountInfo entity, int offset) {
        // Refills an existing instance in place, reading the same positions as the constructor
        // path above.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive_suid(cursor.getLong(offset + 1));
        entity.setMsuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWeight_unit(cursor.getInt(offset + 3));
        entity.setRuler_unit(cursor.getInt(offset + 4));
        entity.setKitchen_unit(cursor.getInt(offset + 5));
        entity.setBfa_type(cursor.getInt(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFitbitBound(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountInfo entity, long rowId) {
        // Stores the row id the database assigned. hasKey then returns true, and later updates
        // address this row.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountInfo entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AccountInfo entity) {
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls on AccountInfo rows.
        return true;
    }
    
}
