/*
 * Maps Balance objects to the BALANCE table for greenDAO, keyed by a Long in _id, following the
 * same pattern as AvgInfoDao: each column's Properties ordinal, CREATE TABLE position, cursor
 * offset and 1-based bind index move together. bindValues writes an entity into an insert or
 * update statement, readEntity builds or refills one from a cursor row, and updateKeyAfterInsert
 * stores the id SQLite assigns. Here id, data_id, uid, suid and is_deleted are nullable and pass
 * through null checks on both write and read, while the percent, weight and scale-division fields
 * are primitives in NOT NULL columns.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.Balance;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BALANCE".
 */
public class BalanceDao extends AbstractDao<Balance, Long> {

    public static final String TABLENAME = "BALANCE";

    /**
     * Properties of entity Balance.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key, column _id; data_id at ordinal 1 is nullable text, and uid,
         * suid and is_deleted are typed Long rather than long, so they may hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data_id = new Property(1, String.class, "data_id", false, "DATA_ID");
        public final static Property Left_percent = new Property(2, double.class, "left_percent", false, "LEFT_PERCENT");
        public final static Property Right_percent = new Property(3, double.class, "right_percent", false, "RIGHT_PERCENT");
        public final static Property Left_weight_kg = new Property(4, double.class, "left_weight_kg", false, "LEFT_WEIGHT_KG");
        public final static Property Right_weight_kg = new Property(5, double.class, "right_weight_kg", false, "RIGHT_WEIGHT_KG");
        public final static Property Left_weight_lb = new Property(6, double.class, "left_weight_lb", false, "LEFT_WEIGHT_LB");
        public final static Property Right_weight_lb = new Property(7, double.class, "right_weight_lb", false, "RIGHT_WEIGHT_LB");
        public final static Property Left_weight_g = new Property(8, double.class, "left_weight_g", false, "LEFT_WEIGHT_G");
        public final static Property Right_weight_g = new Property(9, double.class, "right_weight_g", false, "RIGHT_WEIGHT_G");
        public final static Property Uid = new Property(10, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(11, Long.class, "suid", false, "SUID");
        public final static Property Is_deleted = new Property(12, Long.class, "is_deleted", false, "IS_DELETED");
        /**
         * The two scale divisions are int properties: bindValues widens them to long for bindLong
         * and readEntity reads them back with getInt.
         */
        public final static Property Kg_scale_division = new Property(13, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(14, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to AbstractDao.
     */
    public BalanceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to AbstractDao, tying this DAO to that session.
     */
    public BalanceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted name; with ifNotExists false
        // the statement fails if BALANCE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike AVG_INFO, _id here uses AUTOINCREMENT, so SQLite never reuses an id, even of
        // deleted rows: after ids 1 to 3 are inserted and 3 is deleted, the next insert gets 4.
        // DATA_ID is UNIQUE, so two rows cannot share a non-null data_id, though several may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" TEXT UNIQUE ," + // 1: data_id
                "\"LEFT_PERCENT\" REAL NOT NULL ," + // 2: left_percent
                "\"RIGHT_PERCENT\" REAL NOT NULL ," + // 3: right_percent
                "\"LEFT_WEIGHT_KG\" REAL NOT NULL ," + // 4: left_weight_kg
                "\"RIGHT_WEIGHT_KG\" REAL NOT NULL ," + // 5: right_weight_kg
                "\"LEFT_WEIGHT_LB\" REAL NOT NULL ," + // 6: left_weight_lb
                "\"RIGHT_WEIGHT_LB\" REAL NOT NULL ," + // 7: right_weight_lb
                "\"LEFT_WEIGHT_G\" REAL NOT NULL ," + // 8: left_weight_g
                "\"RIGHT_WEIGHT_G\" REAL NOT NULL ," + // 9: right_weight_g
                "\"UID\" INTEGER," + // 10: uid
                "\"SUID\" INTEGER," + // 11: suid
                "\"IS_DELETED\" INTEGER," + // 12: is_deleted
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 13: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL );"); // 14: lb_scale_division
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if BALANCE is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE\"";
        db.execSQL(sql);
    }

    /**
     * Binds id at parameter 1 through lb_scale_division at 15, each column's ordinal plus one, and
     * must match the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Balance entity) {
        // Needed because this statement is reused, and a nullable field skipped below would
        // otherwise keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
        stmt.bindDouble(3, entity.getLeft_percent());
        stmt.bindDouble(4, entity.getRight_percent());
        stmt.bindDouble(5, entity.getLeft_weight_kg());
        stmt.bindDouble(6, entity.getRight_weight_kg());
        stmt.bindDouble(7, entity.getLeft_weight_lb());
        stmt.bindDouble(8, entity.getRight_weight_lb());
        stmt.bindDouble(9, entity.getLeft_weight_g());
        stmt.bindDouble(10, entity.getRight_weight_g());
 
        // uid, suid and is_deleted are bound only when non-null; otherwise the cleared parameter
        // leaves SQL NULL in their nullable INTEGER columns.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(11, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(12, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(13, is_deleted);
        }
        // The int getters are widened to long for bindLong.
        stmt.bindLong(14, entity.getKg_scale_division());
        stmt.bindLong(15, entity.getLb_scale_division());
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement; the two must
     * bind the same fields to the same parameters.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Balance entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(2, data_id);
        }
        stmt.bindDouble(3, entity.getLeft_percent());
        stmt.bindDouble(4, entity.getRight_percent());
        stmt.bindDouble(5, entity.getLeft_weight_kg());
        stmt.bindDouble(6, entity.getRight_weight_kg());
        stmt.bindDouble(7, entity.getLeft_weight_lb());
        stmt.bindDouble(8, entity.getRight_weight_lb());
        stmt.bindDouble(9, entity.getLeft_weight_g());
        stmt.bindDouble(10, entity.getRight_weight_g());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(11, uid);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(12, suid);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(13, is_deleted);
        }
        stmt.bindLong(14, entity.getKg_scale_division());
        stmt.bindLong(15, entity.getLb_scale_division());
    }

    /**
     * Returns the id from the column at offset, or null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Balance readEntity(Cursor cursor, int offset) {
        // Builds a new Balance from the 15 columns starting at offset, in constructor order;
        // isNull guards id, data_id, uid, suid and is_deleted so NULL columns become null, and
        // with offset 0 is_deleted is read from column 12.
        Balance entity = new Balance(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data_id
            cursor.getDouble(offset + 2), // left_percent
            cursor.getDouble(offset + 3), // right_percent
            cursor.getDouble(offset + 4), // left_weight_kg
            cursor.getDouble(offset + 5), // right_weight_kg
            cursor.getDouble(offset + 6), // left_weight_lb
            cursor.getDouble(offset + 7), // right_weight_lb
            cursor.getDouble(offset + 8), // left_weight_g
            cursor.getDouble(offset + 9), // right_weight_g
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // uid
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // suid
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // is_deleted
            cursor.getInt(offset + 13), // kg_scale_division
            cursor.getInt(offset + 14) // lb_scale_division
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Balance entity, int offset) {
        // Refills an existing Balance with the same offsets as the constructor path, so both
        // readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeft_percent(cursor.getDouble(offset + 2));
        entity.setRight_percent(cursor.getDouble(offset + 3));
        entity.setLeft_weight_kg(cursor.getDouble(offset + 4));
        entity.setRight_weight_kg(cursor.getDouble(offset + 5));
        entity.setLeft_weight_lb(cursor.getDouble(offset + 6));
        entity.setRight_weight_lb(cursor.getDouble(offset + 7));
        entity.setLeft_weight_g(cursor.getDouble(offset + 8));
        entity.setRight_weight_g(cursor.getDouble(offset + 9));
        entity.setUid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSuid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIs_deleted(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setKg_scale_division(cursor.getInt(offset + 13));
        entity.setLb_scale_division(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Balance entity, long rowId) {
        // rowId is the _id SQLite just assigned; it is written into the entity and returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Balance entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Balance entity) {
        // Calls getId directly, so entity must not be null; true means the entity already has an
        // id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write the inserted id back into the entity through updateKeyAfterInsert.
        return true;
    }
    
}
