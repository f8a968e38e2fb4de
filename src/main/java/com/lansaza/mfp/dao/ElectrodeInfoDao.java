/*
 * Maps ElectrodeInfo objects to rows of the ELECTRODE_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id. The Properties ordinals fix the column order that createTable,
 * both bindValues overloads and both readEntity methods share: ordinal n is cursor column offset+n
 * and statement parameter n+1. Writes go through bindValues, which clears old bindings and binds
 * nullable fields only when they are set. Reads go through readEntity and readKey. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, so later getKey and hasKey
 * calls see it.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ELECTRODE_INFO".
*/
public class ElectrodeInfoDao extends AbstractDao<ElectrodeInfo, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the table name instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "ELECTRODE_INFO";

    /**
     * Properties of entity ElectrodeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument) and maps to column
         * _id. Its ordinal 0 is why readKey reads offset+0 and bindValues binds parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UID and SUID are typed Long so they may be null: bindValues leaves them unbound when
         * null, and readEntity turns a NULL column back into null.
         */
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        /**
         * Every property declared with double.class maps to a REAL NOT NULL column; it is always
         * bound and read with getDouble without a null check, so the entity cannot carry a missing
         * value for it.
         */
        public final static Property Imp = new Property(3, double.class, "imp", false, "IMP");
        public final static Property Imp2 = new Property(4, double.class, "imp2", false, "IMP2");
        public final static Property Imp3 = new Property(5, double.class, "imp3", false, "IMP3");
        public final static Property Imp4 = new Property(6, double.class, "imp4", false, "IMP4");
        public final static Property Imp5 = new Property(7, double.class, "imp5", false, "IMP5");
        public final static Property Imp_property = new Property(8, double.class, "imp_property", false, "IMP_PROPERTY");
        public final static Property Lh_bfr = new Property(9, double.class, "lh_bfr", false, "LH_BFR");
        public final static Property Rh_bfr = new Property(10, double.class, "rh_bfr", false, "RH_BFR");
        public final static Property Lf_bfr = new Property(11, double.class, "lf_bfr", false, "LF_BFR");
        public final static Property Rf_bfr = new Property(12, double.class, "rf_bfr", false, "RF_BFR");
        public final static Property Torso_bfr = new Property(13, double.class, "torso_bfr", false, "TORSO_BFR");
        public final static Property Lh_rom = new Property(14, double.class, "lh_rom", false, "LH_ROM");
        public final static Property Rh_rom = new Property(15, double.class, "rh_rom", false, "RH_ROM");
        public final static Property Lf_rom = new Property(16, double.class, "lf_rom", false, "LF_ROM");
        public final static Property Rf_rom = new Property(17, double.class, "rf_rom", false, "RF_ROM");
        public final static Property Torso_rom = new Property(18, double.class, "torso_rom", false, "TORSO_ROM");
        /**
         * Data_id maps to a TEXT UNIQUE column: a second row with the same non-null value makes
         * the insert fail with a constraint error, while SQLite lets any number of rows hold NULL
         * there.
         */
        public final static Property Data_id = new Property(19, String.class, "data_id", false, "DATA_ID");
        /**
         * Is_deleted sits at ordinal 20, between the text column and the weight columns; adding a
         * column anywhere but the end would shift every later ordinal, parameter index and cursor
         * offset.
         */
        public final static Property Is_deleted = new Property(20, Long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Left_arm_kg = new Property(21, double.class, "left_arm_kg", false, "LEFT_ARM_KG");
        public final static Property Right_arm_kg = new Property(22, double.class, "right_arm_kg", false, "RIGHT_ARM_KG");
        public final static Property Left_leg_kg = new Property(23, double.class, "left_leg_kg", false, "LEFT_LEG_KG");
        public final static Property Right_leg_kg = new Property(24, double.class, "right_leg_kg", false, "RIGHT_LEG_KG");
        public final static Property All_body_kg = new Property(25, double.class, "all_body_kg", false, "ALL_BODY_KG");
        public final static Property Left_arm_muscle_kg = new Property(26, double.class, "left_arm_muscle_kg", false, "LEFT_ARM_MUSCLE_KG");
        public final static Property Right_arm_muscle_kg = new Property(27, double.class, "right_arm_muscle_kg", false, "RIGHT_ARM_MUSCLE_KG");
        public final static Property Left_leg_muscle_kg = new Property(28, double.class, "left_leg_muscle_kg", false, "LEFT_LEG_MUSCLE_KG");
        public final static Property Right_leg_muscle_kg = new Property(29, double.class, "right_leg_muscle_kg", false, "RIGHT_LEG_MUSCLE_KG");
        /**
         * Ordinal 30 is the last, so the table has 31 columns, bindValues uses parameters 1
         * through 31 and readEntity reads offset+0 through offset+30.
         */
        public final static Property All_body_muscle_kg = new Property(30, double.class, "all_body_muscle_kg", false, "ALL_BODY_MUSCLE_KG");
    }


    /**
     * Builds the DAO from its config alone, with no DaoSession passed to AbstractDao.
     */
    public ElectrodeInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also hands the DaoSession to AbstractDao.
     */
    public ElectrodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false, a
        // second call fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals exactly, because reads and binds
        // address columns by position. _id, declared INTEGER PRIMARY KEY, is the rowid alias, so
        // AUTOINCREMENT assigns it when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"ELECTRODE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"IMP\" REAL NOT NULL ," + // 3: imp
                "\"IMP2\" REAL NOT NULL ," + // 4: imp2
                "\"IMP3\" REAL NOT NULL ," + // 5: imp3
                "\"IMP4\" REAL NOT NULL ," + // 6: imp4
                "\"IMP5\" REAL NOT NULL ," + // 7: imp5
                "\"IMP_PROPERTY\" REAL NOT NULL ," + // 8: imp_property
                "\"LH_BFR\" REAL NOT NULL ," + // 9: lh_bfr
                "\"RH_BFR\" REAL NOT NULL ," + // 10: rh_bfr
                "\"LF_BFR\" REAL NOT NULL ," + // 11: lf_bfr
                "\"RF_BFR\" REAL NOT NULL ," + // 12: rf_bfr
                "\"TORSO_BFR\" REAL NOT NULL ," + // 13: torso_bfr
                "\"LH_ROM\" REAL NOT NULL ," + // 14: lh_rom
                "\"RH_ROM\" REAL NOT NULL ," + // 15: rh_rom
                "\"LF_ROM\" REAL NOT NULL ," + // 16: lf_rom
                "\"RF_ROM\" REAL NOT NULL ," + // 17: rf_rom
                "\"TORSO_ROM\" REAL NOT NULL ," + // 18: torso_rom
                "\"DATA_ID\" TEXT UNIQUE ," + // 19: data_id
                "\"IS_DELETED\" INTEGER," + // 20: is_deleted
                "\"LEFT_ARM_KG\" REAL NOT NULL ," + // 21: left_arm_kg
                "\"RIGHT_ARM_KG\" REAL NOT NULL ," + // 22: right_arm_kg
                "\"LEFT_LEG_KG\" REAL NOT NULL ," + // 23: left_leg_kg
                "\"RIGHT_LEG_KG\" REAL NOT NULL ," + // 24: right_leg_kg
                "\"ALL_BODY_KG\" REAL NOT NULL ," + // 25: all_body_kg
                "\"LEFT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 26: left_arm_muscle_kg
                "\"RIGHT_ARM_MUSCLE_KG\" REAL NOT NULL ," + // 27: right_arm_muscle_kg
                "\"LEFT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 28: left_leg_muscle_kg
                "\"RIGHT_LEG_MUSCLE_KG\" REAL NOT NULL ," + // 29: right_leg_muscle_kg
                "\"ALL_BODY_MUSCLE_KG\" REAL NOT NULL );"); // 30: all_body_muscle_kg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, it raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ELECTRODE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ElectrodeInfo entity) {
        // Statements can be reused across entities, and null fields below are skipped; without
        // clearing, a skipped parameter would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting the AUTOINCREMENT _id pick the next row id; a
        // set id writes that exact key.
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
        // Parameter index is ordinal plus one because SQLite parameters start at 1: imp, ordinal
        // 3, goes to parameter 4. These primitive doubles are bound unconditionally, matching the
        // NOT NULL columns.
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());
 
        // A null data_id stays NULL, which the UNIQUE constraint allows in any number of rows; a
        // non-null duplicate makes the statement fail.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(21, is_deleted);
        }
        // The weight values take parameters 22 to 31, one past their ordinals 21 to 30.
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    /**
     * This overload takes Android's SQLiteStatement instead of greenDAO's DatabaseStatement. Its
     * body must bind the same parameters in the same way as the other overload, or rows written
     * through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ElectrodeInfo entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must bind as
        // NULL, not keep stale values.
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
        stmt.bindDouble(4, entity.getImp());
        stmt.bindDouble(5, entity.getImp2());
        stmt.bindDouble(6, entity.getImp3());
        stmt.bindDouble(7, entity.getImp4());
        stmt.bindDouble(8, entity.getImp5());
        stmt.bindDouble(9, entity.getImp_property());
        stmt.bindDouble(10, entity.getLh_bfr());
        stmt.bindDouble(11, entity.getRh_bfr());
        stmt.bindDouble(12, entity.getLf_bfr());
        stmt.bindDouble(13, entity.getRf_bfr());
        stmt.bindDouble(14, entity.getTorso_bfr());
        stmt.bindDouble(15, entity.getLh_rom());
        stmt.bindDouble(16, entity.getRh_rom());
        stmt.bindDouble(17, entity.getLf_rom());
        stmt.bindDouble(18, entity.getRf_rom());
        stmt.bindDouble(19, entity.getTorso_rom());
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(20, data_id);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(21, is_deleted);
        }
        stmt.bindDouble(22, entity.getLeft_arm_kg());
        stmt.bindDouble(23, entity.getRight_arm_kg());
        stmt.bindDouble(24, entity.getLeft_leg_kg());
        stmt.bindDouble(25, entity.getRight_leg_kg());
        stmt.bindDouble(26, entity.getAll_body_kg());
        stmt.bindDouble(27, entity.getLeft_arm_muscle_kg());
        stmt.bindDouble(28, entity.getRight_arm_muscle_kg());
        stmt.bindDouble(29, entity.getLeft_leg_muscle_kg());
        stmt.bindDouble(30, entity.getRight_leg_muscle_kg());
        stmt.bindDouble(31, entity.getAll_body_muscle_kg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL key column yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ElectrodeInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from positional columns. offset lets the row start later in a wider
        // cursor: with offset 5, data_id (ordinal 19) is read from column 24. Nullable columns are
        // checked with isNull first so they come back as null; the double columns are read
        // directly.
        ElectrodeInfo entity = new ElectrodeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.getDouble(offset + 3), // imp
            cursor.getDouble(offset + 4), // imp2
            cursor.getDouble(offset + 5), // imp3
            cursor.getDouble(offset + 6), // imp4
            cursor.getDouble(offset + 7), // imp5
            cursor.getDouble(offset + 8), // imp_property
            cursor.getDouble(offset + 9), // lh_bfr
            cursor.getDouble(offset + 10), // rh_bfr
            cursor.getDouble(offset + 11), // lf_bfr
            cursor.getDouble(offset + 12), // rf_bfr
            cursor.getDouble(offset + 13), // torso_bfr
            cursor.getDouble(offset + 14), // lh_rom
            cursor.getDouble(offset + 15), // rh_rom
            cursor.getDouble(offset + 16), // lf_rom
            cursor.getDouble(offset + 17), // rf_rom
            cursor.getDouble(offset + 18), // torso_rom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // data_id
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // is_deleted
            cursor.getDouble(offset + 21), // left_arm_kg
            cursor.getDouble(offset + 22), // right_arm_kg
            cursor.getDouble(offset + 23), // left_leg_kg
            cursor.getDouble(offset + 24), // right_leg_kg
            cursor.getDouble(offset + 25), // all_body_kg
            cursor.getDouble(offset + 26), // left_arm_muscle_kg
            cursor.getDouble(offset + 27), // right_arm_muscle_kg
            cursor.getDouble(offset + 28), // left_leg_muscle_kg
            cursor.getDouble(offset + 29), // right_leg_muscle_kg
            cursor.getDouble(offset + 30) // all_body_muscle_kg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ElectrodeInfo entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructing form.
        // Every field is overwritten, id included, so the object ends up matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setImp(cursor.getDouble(offset + 3));
        entity.setImp2(cursor.getDouble(offset + 4));
        entity.setImp3(cursor.getDouble(offset + 5));
        entity.setImp4(cursor.getDouble(offset + 6));
        entity.setImp5(cursor.getDouble(offset + 7));
        entity.setImp_property(cursor.getDouble(offset + 8));
        entity.setLh_bfr(cursor.getDouble(offset + 9));
        entity.setRh_bfr(cursor.getDouble(offset + 10));
        entity.setLf_bfr(cursor.getDouble(offset + 11));
        entity.setRf_bfr(cursor.getDouble(offset + 12));
        entity.setTorso_bfr(cursor.getDouble(offset + 13));
        entity.setLh_rom(cursor.getDouble(offset + 14));
        entity.setRh_rom(cursor.getDouble(offset + 15));
        entity.setLf_rom(cursor.getDouble(offset + 16));
        entity.setRf_rom(cursor.getDouble(offset + 17));
        entity.setTorso_rom(cursor.getDouble(offset + 18));
        // Uses the same isNull checks as the constructing form, so a NULL data_id or is_deleted
        // clears the field to null instead of keeping the old value.
        entity.setData_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_deleted(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setLeft_arm_kg(cursor.getDouble(offset + 21));
        entity.setRight_arm_kg(cursor.getDouble(offset + 22));
        entity.setLeft_leg_kg(cursor.getDouble(offset + 23));
        entity.setRight_leg_kg(cursor.getDouble(offset + 24));
        entity.setAll_body_kg(cursor.getDouble(offset + 25));
        entity.setLeft_arm_muscle_kg(cursor.getDouble(offset + 26));
        entity.setRight_arm_muscle_kg(cursor.getDouble(offset + 27));
        entity.setLeft_leg_muscle_kg(cursor.getDouble(offset + 28));
        entity.setRight_leg_muscle_kg(cursor.getDouble(offset + 29));
        entity.setAll_body_muscle_kg(cursor.getDouble(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ElectrodeInfo entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId from the insert is the _id value; storing
        // it makes hasKey true and points later updates and deletes at this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ElectrodeInfo entity) {
        // Returns null both for a null entity and for an entity whose id is not set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ElectrodeInfo entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument. It
        // returns true once an id has been set, by the caller or by updateKeyAfterInsert.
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
