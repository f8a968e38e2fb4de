/*
 * Maps WeightInfo objects to rows of the WEIGHT_INFO SQLite table and back, as the table-specific
 * part that greenDAO's AbstractDao calls during inserts, updates, loads, refreshes and queries.
 * Column position is the contract the whole class shares: the Properties ordinals 0 to 55, the
 * column order in createTable, the 1-based bind indexes in both bindValues methods (ordinal plus
 * one) and the offset-plus-ordinal reads in readKey and both readEntity methods must all line up.
 * Wrapper-typed fields are bound only when non-null and read back through an isNull check, while
 * primitive fields are always bound and read directly. The id field is tied to the autoincrement
 * _id column and filled in after insert, and a lazily built, cached query returns the rows for a
 * given suid.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "WEIGHT_INFO".
*/
public class WeightInfoDao extends AbstractDao<WeightInfo, Long> {

    /**
     * The CREATE and DROP statements below spell the table name out as a literal rather than using
     * this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "WEIGHT_INFO";

    /**
     * Properties of entity WeightInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its cursor offset and
         * that bindValues adds one to. The boolean marks the primary key, and Id is the only
         * property where it is true. The last argument is the SQL column name, here "_id" rather
         * than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Suid = new Property(1, Long.class, "suid", false, "SUID");
        /**
         * Properties with primitive Java types (double, float, int, long, boolean) map to NOT NULL
         * columns, and those with wrapper or String types map to nullable columns.
         */
        public final static Property Weight_g = new Property(2, double.class, "weight_g", false, "WEIGHT_G");
        public final static Property Weight_kg = new Property(3, double.class, "weight_kg", false, "WEIGHT_KG");
        public final static Property Weight_lb = new Property(4, double.class, "weight_lb", false, "WEIGHT_LB");
        public final static Property Bmi = new Property(5, double.class, "bmi", false, "BMI");
        public final static Property Bfr = new Property(6, double.class, "bfr", false, "BFR");
        public final static Property Sfr = new Property(7, double.class, "sfr", false, "SFR");
        /**
         * Uvi, Bmr, Bodyage and Adc are float in Java but stored in REAL columns; they are bound
         * as doubles and read back with getFloat, so a value only keeps float precision after a
         * round trip.
         */
        public final static Property Uvi = new Property(8, float.class, "uvi", false, "UVI");
        public final static Property Rom = new Property(9, double.class, "rom", false, "ROM");
        public final static Property Bmr = new Property(10, float.class, "bmr", false, "BMR");
        public final static Property Bm = new Property(11, double.class, "bm", false, "BM");
        public final static Property Vwc = new Property(12, double.class, "vwc", false, "VWC");
        public final static Property Bodyage = new Property(13, float.class, "bodyage", false, "BODYAGE");
        public final static Property Pp = new Property(14, double.class, "pp", false, "PP");
        public final static Property Adc = new Property(15, float.class, "adc", false, "ADC");
        /**
         * Stored as a NOT NULL INTEGER and always bound, so an entity never leaves this column
         * empty.
         */
        public final static Property Measured_time = new Property(16, long.class, "measured_time", false, "MEASURED_TIME");
        public final static Property Device_id = new Property(17, String.class, "device_id", false, "DEVICE_ID");
        /**
         * DATA_ID is declared UNIQUE in createTable, so inserting a second row with the same
         * non-null data_id fails with a constraint error, while rows with a NULL data_id do not
         * clash.
         */
        public final static Property Data_id = new Property(18, String.class, "data_id", false, "DATA_ID");
        public final static Property Uid = new Property(19, Long.class, "uid", false, "UID");
        /**
         * Kept as an INTEGER column holding 1 for true and 0 for false.
         */
        public final static Property IsChoose = new Property(20, boolean.class, "isChoose", false, "IS_CHOOSE");
        /**
         * Integer rather than int, so a null synchronize value is stored as SQL NULL and read back
         * as null instead of 0.
         */
        public final static Property Synchronize = new Property(21, Integer.class, "synchronize", false, "SYNCHRONIZE");
        public final static Property Is_deleted = new Property(22, Long.class, "is_deleted", false, "IS_DELETED");
        public final static Property Avg_bmr = new Property(23, double.class, "avg_bmr", false, "AVG_BMR");
        public final static Property Avg_vwc = new Property(24, double.class, "avg_vwc", false, "AVG_VWC");
        public final static Property Avg_bmsr = new Property(25, double.class, "avg_bmsr", false, "AVG_BMSR");
        public final static Property Avg_bmi = new Property(26, double.class, "avg_bmi", false, "AVG_BMI");
        public final static Property Avg_weight = new Property(27, double.class, "avg_weight", false, "AVG_WEIGHT");
        public final static Property Avg_bfr = new Property(28, double.class, "avg_bfr", false, "AVG_BFR");
        public final static Property Key = new Property(29, String.class, "key", false, "KEY");
        /**
         * Unlike most of the id-like columns, type is a primitive long and therefore NOT NULL.
         */
        public final static Property Type = new Property(30, long.class, "type", false, "TYPE");
        public final static Property Rosm = new Property(31, double.class, "rosm", false, "ROSM");
        public final static Property Week = new Property(32, String.class, "week", false, "WEEK");
        public final static Property Month = new Property(33, String.class, "month", false, "MONTH");
        public final static Property Year = new Property(34, String.class, "year", false, "YEAR");
        public final static Property Kg_scale_division = new Property(35, int.class, "kg_scale_division", false, "KG_SCALE_DIVISION");
        public final static Property Lb_scale_division = new Property(36, int.class, "lb_scale_division", false, "LB_SCALE_DIVISION");
        public final static Property Balance_data_id = new Property(37, String.class, "balance_data_id", false, "BALANCE_DATA_ID");
        public final static Property Imp_data_id = new Property(38, String.class, "imp_data_id", false, "IMP_DATA_ID");
        public final static Property Gravity_data_id = new Property(39, String.class, "gravity_data_id", false, "GRAVITY_DATA_ID");
        public final static Property Electrode = new Property(40, int.class, "electrode", false, "ELECTRODE");
        public final static Property Hr = new Property(41, int.class, "hr", false, "HR");
        public final static Property Bfa_type = new Property(42, int.class, "bfa_type", false, "BFA_TYPE");
        public final static Property Adc_list = new Property(43, String.class, "adc_list", false, "ADC_LIST");
        public final static Property App_ver = new Property(44, String.class, "app_ver", false, "APP_VER");
        public final static Property Ext_data = new Property(45, String.class, "ext_data", false, "EXT_DATA");
        public final static Property BodyType = new Property(46, int.class, "bodyType", false, "BODY_TYPE");
        public final static Property Ext_support = new Property(47, String.class, "ext_support", false, "EXT_SUPPORT");
        public final static Property BfrKg = new Property(48, double.class, "bfrKg", false, "BFR_KG");
        public final static Property HealthWeight = new Property(49, double.class, "healthWeight", false, "HEALTH_WEIGHT");
        public final static Property RosmKg = new Property(50, double.class, "rosmKg", false, "ROSM_KG");
        public final static Property VwcKg = new Property(51, double.class, "vwcKg", false, "VWC_KG");
        public final static Property PpKg = new Property(52, double.class, "ppKg", false, "PP_KG");
        public final static Property Whr = new Property(53, double.class, "whr", false, "WHR");
        public final static Property Mt = new Property(54, double.class, "mt", false, "MT");
        /**
         * Ordinal 55 is the last one, so the table has 56 columns and the bind indexes run from 1
         * to 56.
         */
        public final static Property BodyTypeValue = new Property(55, double.class, "bodyTypeValue", false, "BODY_TYPE_VALUE");
    }

    /**
     * Stays null until the first _queryUser_WeightInfos call builds it; after that the same
     * template is reused, and access to the null check is guarded by this DAO's monitor.
     */
    private Query<WeightInfo> user_WeightInfosQuery;

    public WeightInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the config and the session to AbstractDao; the one-argument constructor passes
     * the config alone.
     */
    public WeightInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op when the table already exists, so it
        // can run on each database open without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here has to match the Properties ordinals and the readEntity offsets.
        // NOT NULL is set exactly on the columns whose fields are primitives, which bindValues
        // always binds. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite hands out ids
        // that keep rising and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SUID\" INTEGER," + // 1: suid
                "\"WEIGHT_G\" REAL NOT NULL ," + // 2: weight_g
                "\"WEIGHT_KG\" REAL NOT NULL ," + // 3: weight_kg
                "\"WEIGHT_LB\" REAL NOT NULL ," + // 4: weight_lb
                "\"BMI\" REAL NOT NULL ," + // 5: bmi
                "\"BFR\" REAL NOT NULL ," + // 6: bfr
                "\"SFR\" REAL NOT NULL ," + // 7: sfr
                "\"UVI\" REAL NOT NULL ," + // 8: uvi
                "\"ROM\" REAL NOT NULL ," + // 9: rom
                "\"BMR\" REAL NOT NULL ," + // 10: bmr
                "\"BM\" REAL NOT NULL ," + // 11: bm
                "\"VWC\" REAL NOT NULL ," + // 12: vwc
                "\"BODYAGE\" REAL NOT NULL ," + // 13: bodyage
                "\"PP\" REAL NOT NULL ," + // 14: pp
                "\"ADC\" REAL NOT NULL ," + // 15: adc
                "\"MEASURED_TIME\" INTEGER NOT NULL ," + // 16: measured_time
                "\"DEVICE_ID\" TEXT," + // 17: device_id
                "\"DATA_ID\" TEXT UNIQUE ," + // 18: data_id
                "\"UID\" INTEGER," + // 19: uid
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 20: isChoose
                "\"SYNCHRONIZE\" INTEGER," + // 21: synchronize
                "\"IS_DELETED\" INTEGER," + // 22: is_deleted
                "\"AVG_BMR\" REAL NOT NULL ," + // 23: avg_bmr
                "\"AVG_VWC\" REAL NOT NULL ," + // 24: avg_vwc
                "\"AVG_BMSR\" REAL NOT NULL ," + // 25: avg_bmsr
                "\"AVG_BMI\" REAL NOT NULL ," + // 26: avg_bmi
                "\"AVG_WEIGHT\" REAL NOT NULL ," + // 27: avg_weight
                "\"AVG_BFR\" REAL NOT NULL ," + // 28: avg_bfr
                "\"KEY\" TEXT," + // 29: key
                "\"TYPE\" INTEGER NOT NULL ," + // 30: type
                "\"ROSM\" REAL NOT NULL ," + // 31: rosm
                "\"WEEK\" TEXT," + // 32: week
                "\"MONTH\" TEXT," + // 33: month
                "\"YEAR\" TEXT," + // 34: year
                "\"KG_SCALE_DIVISION\" INTEGER NOT NULL ," + // 35: kg_scale_division
                "\"LB_SCALE_DIVISION\" INTEGER NOT NULL ," + // 36: lb_scale_division
                "\"BALANCE_DATA_ID\" TEXT," + // 37: balance_data_id
                "\"IMP_DATA_ID\" TEXT," + // 38: imp_data_id
                "\"GRAVITY_DATA_ID\" TEXT," + // 39: gravity_data_id
                "\"ELECTRODE\" INTEGER NOT NULL ," + // 40: electrode
                "\"HR\" INTEGER NOT NULL ," + // 41: hr
                "\"BFA_TYPE\" INTEGER NOT NULL ," + // 42: bfa_type
                "\"ADC_LIST\" TEXT," + // 43: adc_list
                "\"APP_VER\" TEXT," + // 44: app_ver
                "\"EXT_DATA\" TEXT," + // 45: ext_data
                "\"BODY_TYPE\" INTEGER NOT NULL ," + // 46: bodyType
                "\"EXT_SUPPORT\" TEXT," + // 47: ext_support
                "\"BFR_KG\" REAL NOT NULL ," + // 48: bfrKg
                "\"HEALTH_WEIGHT\" REAL NOT NULL ," + // 49: healthWeight
                "\"ROSM_KG\" REAL NOT NULL ," + // 50: rosmKg
                "\"VWC_KG\" REAL NOT NULL ," + // 51: vwcKg
                "\"PP_KG\" REAL NOT NULL ," + // 52: ppKg
                "\"WHR\" REAL NOT NULL ," + // 53: whr
                "\"MT\" REAL NOT NULL ," + // 54: mt
                "\"BODY_TYPE_VALUE\" REAL NOT NULL );"); // 55: bodyTypeValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update; the SQLiteStatement overload below
     * has to keep exactly the same index layout.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightInfo entity) {
        // Clearing first matters because nullable slots are skipped when their value is null, and
        // a skipped slot would otherwise keep whatever was bound for an earlier entity if the
        // statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns the next _id on insert;
        // updateKeyAfterInsert then writes that number back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        // Each bind index is the property ordinal plus one, because SQL parameters are 1-based;
        // weight_g has ordinal 2 and goes to index 3.
        stmt.bindDouble(3, entity.getWeight_g());
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        // getUvi returns a float, which is widened to double for bindDouble; the same happens for
        // bmr, bodyage and adc.
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        // measured_time is a primitive long and is bound unconditionally to match its NOT NULL
        // column.
        stmt.bindLong(17, entity.getMeasured_time());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(18, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            // A null data_id is left unbound (NULL), which the UNIQUE constraint on DATA_ID allows
            // for any number of rows.
            stmt.bindString(19, data_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(20, uid);
        }
        // The boolean is stored as 1 or 0, the form readEntity turns back into a boolean with a
        // non-zero test.
        stmt.bindLong(21, entity.getIsChoose() ? 1L: 0L);
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            // The Integer is unboxed and widened to long, since the statement only offers bindLong
            // for integer values.
            stmt.bindLong(22, synchronize);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(23, is_deleted);
        }
        stmt.bindDouble(24, entity.getAvg_bmr());
        stmt.bindDouble(25, entity.getAvg_vwc());
        stmt.bindDouble(26, entity.getAvg_bmsr());
        stmt.bindDouble(27, entity.getAvg_bmi());
        stmt.bindDouble(28, entity.getAvg_weight());
        stmt.bindDouble(29, entity.getAvg_bfr());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(30, key);
        }
        // type is a primitive long and is always bound, unlike the nullable Long fields around it.
        stmt.bindLong(31, entity.getType());
        stmt.bindDouble(32, entity.getRosm());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(33, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(34, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(35, year);
        }
        // The int scale divisions are widened to long for bindLong; the same applies to electrode,
        // hr, bfa_type and bodyType below.
        stmt.bindLong(36, entity.getKg_scale_division());
        stmt.bindLong(37, entity.getLb_scale_division());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(38, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(39, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(40, gravity_data_id);
        }
        stmt.bindLong(41, entity.getElectrode());
        stmt.bindLong(42, entity.getHr());
        stmt.bindLong(43, entity.getBfa_type());
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(44, adc_list);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(45, app_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(46, ext_data);
        }
        stmt.bindLong(47, entity.getBodyType());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(48, ext_support);
        }
        stmt.bindDouble(49, entity.getBfrKg());
        stmt.bindDouble(50, entity.getHealthWeight());
        stmt.bindDouble(51, entity.getRosmKg());
        stmt.bindDouble(52, entity.getVwcKg());
        stmt.bindDouble(53, entity.getPpKg());
        stmt.bindDouble(54, entity.getWhr());
        stmt.bindDouble(55, entity.getMt());
        // Index 56 is the last slot and matches ordinal 55; adding a column means appending here,
        // in the other bindValues, in createTable and in both readEntity methods.
        stmt.bindDouble(56, entity.getBodyTypeValue());
    }

    /**
     * Same layout as the DatabaseStatement overload above but for the Android SQLiteStatement
     * type; a change to one method has to be copied to the other or the two paths will write
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightInfo entity) {
        // Cleared for the same reason as in the other overload: skipped null slots would otherwise
        // keep earlier bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(2, suid);
        }
        stmt.bindDouble(3, entity.getWeight_g());
        stmt.bindDouble(4, entity.getWeight_kg());
        stmt.bindDouble(5, entity.getWeight_lb());
        stmt.bindDouble(6, entity.getBmi());
        stmt.bindDouble(7, entity.getBfr());
        stmt.bindDouble(8, entity.getSfr());
        stmt.bindDouble(9, entity.getUvi());
        stmt.bindDouble(10, entity.getRom());
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindDouble(12, entity.getBm());
        stmt.bindDouble(13, entity.getVwc());
        stmt.bindDouble(14, entity.getBodyage());
        stmt.bindDouble(15, entity.getPp());
        stmt.bindDouble(16, entity.getAdc());
        stmt.bindLong(17, entity.getMeasured_time());
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(18, device_id);
        }
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(19, data_id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(20, uid);
        }
        // Stores true as 1 and false as 0, exactly as the other overload does.
        stmt.bindLong(21, entity.getIsChoose() ? 1L: 0L);
 
        Integer synchronize = entity.getSynchronize();
        if (synchronize != null) {
            stmt.bindLong(22, synchronize);
        }
 
        Long is_deleted = entity.getIs_deleted();
        if (is_deleted != null) {
            stmt.bindLong(23, is_deleted);
        }
        stmt.bindDouble(24, entity.getAvg_bmr());
        stmt.bindDouble(25, entity.getAvg_vwc());
        stmt.bindDouble(26, entity.getAvg_bmsr());
        stmt.bindDouble(27, entity.getAvg_bmi());
        stmt.bindDouble(28, entity.getAvg_weight());
        stmt.bindDouble(29, entity.getAvg_bfr());
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(30, key);
        }
        stmt.bindLong(31, entity.getType());
        stmt.bindDouble(32, entity.getRosm());
 
        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(33, week);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(34, month);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(35, year);
        }
        stmt.bindLong(36, entity.getKg_scale_division());
        stmt.bindLong(37, entity.getLb_scale_division());
 
        String balance_data_id = entity.getBalance_data_id();
        if (balance_data_id != null) {
            stmt.bindString(38, balance_data_id);
        }
 
        String imp_data_id = entity.getImp_data_id();
        if (imp_data_id != null) {
            stmt.bindString(39, imp_data_id);
        }
 
        String gravity_data_id = entity.getGravity_data_id();
        if (gravity_data_id != null) {
            stmt.bindString(40, gravity_data_id);
        }
        stmt.bindLong(41, entity.getElectrode());
        stmt.bindLong(42, entity.getHr());
        stmt.bindLong(43, entity.getBfa_type());
 
        String adc_list = entity.getAdc_list();
        if (adc_list != null) {
            stmt.bindString(44, adc_list);
        }
 
        String app_ver = entity.getApp_ver();
        if (app_ver != null) {
            stmt.bindString(45, app_ver);
        }
 
        String ext_data = entity.getExt_data();
        if (ext_data != null) {
            stmt.bindString(46, ext_data);
        }
        stmt.bindLong(47, entity.getBodyType());
 
        String ext_support = entity.getExt_support();
        if (ext_support != null) {
            stmt.bindString(48, ext_support);
        }
        stmt.bindDouble(49, entity.getBfrKg());
        stmt.bindDouble(50, entity.getHealthWeight());
        stmt.bindDouble(51, entity.getRosmKg());
        stmt.bindDouble(52, entity.getVwcKg());
        stmt.bindDouble(53, entity.getPpKg());
        stmt.bindDouble(54, entity.getWhr());
        stmt.bindDouble(55, entity.getMt());
        // Last slot, index 56 for ordinal 55, as in the other overload.
        stmt.bindDouble(56, entity.getBodyTypeValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is non-zero when the
        // row is read as part of a wider result; the key is the _id column at offset + 0, and a
        // NULL there gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WeightInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, whose argument order must follow
        // the column ordinals. Wrapper and String columns are checked with isNull first so they
        // come back as null; primitive columns are read directly. For example, with offset 0
        // measured_time comes from column 16 and data_id from column 18, and isChoose is true for
        // any non-zero stored value.
        WeightInfo entity = new WeightInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // suid
            cursor.getDouble(offset + 2), // weight_g
            cursor.getDouble(offset + 3), // weight_kg
            cursor.getDouble(offset + 4), // weight_lb
            cursor.getDouble(offset + 5), // bmi
            cursor.getDouble(offset + 6), // bfr
            cursor.getDouble(offset + 7), // sfr
            cursor.getFloat(offset + 8), // uvi
            cursor.getDouble(offset + 9), // rom
            cursor.getFloat(offset + 10), // bmr
            cursor.getDouble(offset + 11), // bm
            cursor.getDouble(offset + 12), // vwc
            cursor.getFloat(offset + 13), // bodyage
            cursor.getDouble(offset + 14), // pp
            cursor.getFloat(offset + 15), // adc
            cursor.getLong(offset + 16), // measured_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // device_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // data_id
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // uid
            cursor.getShort(offset + 20) != 0, // isChoose
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // synchronize
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // is_deleted
            cursor.getDouble(offset + 23), // avg_bmr
            cursor.getDouble(offset + 24), // avg_vwc
            cursor.getDouble(offset + 25), // avg_bmsr
            cursor.getDouble(offset + 26), // avg_bmi
            cursor.getDouble(offset + 27), // avg_weight
            cursor.getDouble(offset + 28), // avg_bfr
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // key
            cursor.getLong(offset + 30), // type
            cursor.getDouble(offset + 31), // rosm
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // week
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // month
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // year
            cursor.getInt(offset + 35), // kg_scale_division
            cursor.getInt(offset + 36), // lb_scale_division
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // balance_data_id
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // imp_data_id
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // gravity_data_id
            cursor.getInt(offset + 40), // electrode
            cursor.getInt(offset + 41), // hr
            cursor.getInt(offset + 42), // bfa_type
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // adc_list
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // app_ver
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // ext_data
            cursor.getInt(offset + 46), // bodyType
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // ext_support
            cursor.getDouble(offset + 48), // bfrKg
            cursor.getDouble(offset + 49), // healthWeight
            cursor.getDouble(offset + 50), // rosmKg
            cursor.getDouble(offset + 51), // vwcKg
            cursor.getDouble(offset + 52), // ppKg
            cursor.getDouble(offset + 53), // whr
            cursor.getDouble(offset + 54), // mt
            cursor.getDouble(offset + 55) // bodyTypeValue
        );
        // The returned instance is new; the three-argument readEntity below fills an existing
        // instance instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeightInfo entity, int offset) {
        // Overwrites each of the 56 mapped properties of an existing instance from the row at the
        // given offset, using the same ordinals and null checks as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWeight_g(cursor.getDouble(offset + 2));
        entity.setWeight_kg(cursor.getDouble(offset + 3));
        entity.setWeight_lb(cursor.getDouble(offset + 4));
        entity.setBmi(cursor.getDouble(offset + 5));
        entity.setBfr(cursor.getDouble(offset + 6));
        entity.setSfr(cursor.getDouble(offset + 7));
        // Read as float because the uvi field is a float, even though the column is REAL.
        entity.setUvi(cursor.getFloat(offset + 8));
        entity.setRom(cursor.getDouble(offset + 9));
        entity.setBmr(cursor.getFloat(offset + 10));
        entity.setBm(cursor.getDouble(offset + 11));
        entity.setVwc(cursor.getDouble(offset + 12));
        entity.setBodyage(cursor.getFloat(offset + 13));
        entity.setPp(cursor.getDouble(offset + 14));
        entity.setAdc(cursor.getFloat(offset + 15));
        // measured_time is NOT NULL in the schema, so it is read without an isNull check.
        entity.setMeasured_time(cursor.getLong(offset + 16));
        entity.setDevice_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setData_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUid(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        // Any non-zero stored value gives true; for example, 1 reads as true and 0 reads as false.
        entity.setIsChoose(cursor.getShort(offset + 20) != 0);
        // The isNull check keeps a NULL synchronize as null instead of turning it into 0.
        entity.setSynchronize(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setIs_deleted(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setAvg_bmr(cursor.getDouble(offset + 23));
        entity.setAvg_vwc(cursor.getDouble(offset + 24));
        entity.setAvg_bmsr(cursor.getDouble(offset + 25));
        entity.setAvg_bmi(cursor.getDouble(offset + 26));
        entity.setAvg_weight(cursor.getDouble(offset + 27));
        entity.setAvg_bfr(cursor.getDouble(offset + 28));
        entity.setKey(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setType(cursor.getLong(offset + 30));
        entity.setRosm(cursor.getDouble(offset + 31));
        entity.setWeek(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMonth(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setYear(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setKg_scale_division(cursor.getInt(offset + 35));
        entity.setLb_scale_division(cursor.getInt(offset + 36));
        entity.setBalance_data_id(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setImp_data_id(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGravity_data_id(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setElectrode(cursor.getInt(offset + 40));
        entity.setHr(cursor.getInt(offset + 41));
        entity.setBfa_type(cursor.getInt(offset + 42));
        entity.setAdc_list(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setApp_ver(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setExt_data(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setBodyType(cursor.getInt(offset + 46));
        entity.setExt_support(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setBfrKg(cursor.getDouble(offset + 48));
        entity.setHealthWeight(cursor.getDouble(offset + 49));
        entity.setRosmKg(cursor.getDouble(offset + 50));
        entity.setVwcKg(cursor.getDouble(offset + 51));
        entity.setPpKg(cursor.getDouble(offset + 52));
        entity.setWhr(cursor.getDouble(offset + 53));
        entity.setMt(cursor.getDouble(offset + 54));
        // Column 55 is the last one and matches bind index 56 in bindValues.
        entity.setBodyTypeValue(cursor.getDouble(offset + 55));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WeightInfo entity, long rowId) {
        // For a table with INTEGER PRIMARY KEY the rowid returned by the insert is the _id value,
        // so the entity now carries the id it was stored under; with a new row numbered 12, id
        // becomes 12 and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WeightInfo entity) {
        // Returns null both for a null entity and for an entity that has not been stored yet,
        // since its id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WeightInfo entity) {
        // Requires a non-null entity; true means the entity already has an id assigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh operations for this entity type.
        return true;
    }
    
    /** Internal query returning the WeightInfo rows whose suid equals the given value. */
    public List<WeightInfo> _queryUser_WeightInfos(Long suid) {
        // Locking on the DAO ensures the query template is built only once when several threads
        // call this method for the first time together.
        synchronized (this) {
            if (user_WeightInfosQuery == null) {
                QueryBuilder<WeightInfo> queryBuilder = queryBuilder();
                // The eq(null) value is only a placeholder for parameter 0; each call replaces it
                // with the suid passed in.
                queryBuilder.where(Properties.Suid.eq(null));
                user_WeightInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for this thread, so setting the parameter here
        // does not affect another thread using the same cached template.
        Query<WeightInfo> query = user_WeightInfosQuery.forCurrentThread();
        // Parameter index 0 is the single where condition built above, the SUID comparison.
        query.setParameter(0, suid);
        // Runs the query and loads every matching row into a list, which is empty when no row has
        // this suid.
        return query.list();
    }

}
