/*
 * Maps DeviceInfo objects to and from rows of the DEVICE_INFO table. greenDAO's AbstractDao runs
 * the inserts, updates, queries and loads, and calls the hooks here to bind and read columns. Four
 * places fix the same column order and must change together: the Properties ordinals, the CREATE
 * TABLE text, the bind indexes (the ordinal plus one) and the cursor offsets read back. The id and
 * the eight String fields may be null and are stored as SQL NULL, while uid, rssi, device_type and
 * communication_type are primitives held in NOT NULL columns. The row id is the key, and it is
 * written back into the entity after each insert.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Name used in the SQL below; greenDAO's DaoConfig reads this static field, which is how
     * MigrationHelper learns the table of each DAO class.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, the Java type, the field name, a primary-key
         * flag and the SQL column name. The ordinal is the cursor offset read in readEntity and
         * one less than the bind index, so Id at ordinal 0 is bound as parameter 1, and only Id is
         * the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Device_id = new Property(2, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Model = new Property(5, String.class, "model", false, "MODEL");
        public final static Property Sn = new Property(6, String.class, "sn", false, "SN");
        public final static Property Firmware_ver = new Property(7, String.class, "firmware_ver", false, "FIRMWARE_VER");
        public final static Property Hardware_ver = new Property(8, String.class, "hardware_ver", false, "HARDWARE_VER");
        public final static Property Ext_data = new Property(9, String.class, "ext_data", false, "EXT_DATA");
        /**
         * rssi, device_type and communication_type use primitive int, matching their NOT NULL
         * columns, so they are bound and read without a null check and cannot hold a missing
         * value.
         */
        public final static Property Rssi = new Property(10, int.class, "rssi", false, "RSSI");
        public final static Property Device_type = new Property(11, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Communication_type = new Property(12, int.class, "communication_type", false, "COMMUNICATION_TYPE");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form links the DAO to a DaoSession; the one-argument form works without one.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when DEVICE_INFO already exists, so the
        // caller must have dropped it first.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns max(rowid)+1 for a
        // NULL id and may hand out again the id of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"DEVICE_ID\" TEXT," + // 2: device_id
                "\"MAC\" TEXT," + // 3: mac
                "\"NAME\" TEXT," + // 4: name
                "\"MODEL\" TEXT," + // 5: model
                "\"SN\" TEXT," + // 6: sn
                "\"FIRMWARE_VER\" TEXT," + // 7: firmware_ver
                "\"HARDWARE_VER\" TEXT," + // 8: hardware_ver
                "\"EXT_DATA\" TEXT," + // 9: ext_data
                "\"RSSI\" INTEGER NOT NULL ," + // 10: rssi
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 11: device_type
                "\"COMMUNICATION_TYPE\" INTEGER NOT NULL );"); // 12: communication_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // clearBindings sets every parameter back to NULL, so a field skipped below for being null
        // is stored as NULL instead of keeping a value bound for the previous entity on the reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite chooses the row id on insert;
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(3, device_id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(7, sn);
        }
 
        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(8, firmware_ver);
        }
 
        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(9, hardware_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(10, ext_data);
        }
        // The int getters widen to long for bindLong; parameters 11 to 13 map to ordinals 10 to
        // 12.
        stmt.bindLong(11, entity.getRssi());
        stmt.bindLong(12, entity.getDevice_type());
        stmt.bindLong(13, entity.getCommunication_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Same binding as the DatabaseStatement overload but for Android's own SQLiteStatement; a
        // column change must be made in both, or the two paths would write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(3, device_id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(6, model);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(7, sn);
        }
 
        String firmware_ver = entity.getFirmware_ver();
        if (firmware_ver != null) {
            stmt.bindString(8, firmware_ver);
        }
 
        String hardware_ver = entity.getHardware_ver();
        if (hardware_ver != null) {
            stmt.bindString(9, hardware_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(10, ext_data);
        }
        stmt.bindLong(11, entity.getRssi());
        stmt.bindLong(12, entity.getDevice_type());
        stmt.bindLong(13, entity.getCommunication_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: zero for a plain query,
        // larger when they follow other columns. Only the key column is read, giving null for SQL
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which has to match the columns; two
        // String columns swapped here would still compile but fill the wrong fields. With offset
        // 0, column 3 gives mac; with offset 13 the same value sits at column 16.
        DeviceInfo entity = new DeviceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // device_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // model
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // firmware_ver
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hardware_ver
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ext_data
            cursor.getInt(offset + 10), // rssi
            cursor.getInt(offset + 11), // device_type
            cursor.getInt(offset + 12) // communication_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refills an existing instance through its setters with the same offsets as the
        // constructor path above, so the two mappings must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setDevice_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirmware_ver(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHardware_ver(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExt_data(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRssi(cursor.getInt(offset + 10));
        entity.setDevice_type(cursor.getInt(offset + 11));
        entity.setCommunication_type(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The rowId SQLite produced becomes both the entity's id and the returned key; inserting a
        // null-id entity into an empty table yields rowId 1, after which getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Unlike getKey, this reads getId straight from the entity, so entity must not be null;
        // false means no id has been set or assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
