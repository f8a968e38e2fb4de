/*
 * Maps User objects to and from rows of the USER table for greenDAO's AbstractDao, keyed by a
 * nullable Long id held in the "_id" column. Four places list the same twelve columns in the same
 * order: Properties gives ordinals 0 to 11, createTable declares them in that order, bindValues
 * binds ordinal n to SQL parameter n+1, and readEntity reads ordinal n at cursor column offset+n.
 * All four must change together when a column is added or moved. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and attachEntity hands each
 * entity the DaoSession this DAO was built with.
 */
package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lansaza.mfp.mvp.model.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The same table name is written out as a literal inside createTable and dropTable rather than
     * built from this constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it maps to "_id". Its boxed Long
         * type lets a User carry a null id before its first insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid is a primitive long, so it can never be null here; its column is declared NOT NULL
         * to match, and readEntity reads it without an isNull test.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        /**
         * Suid is a boxed Long, so its column allows NULL and both bindValues and readEntity test
         * it for null.
         */
        public final static Property Suid = new Property(2, Long.class, "suid", false, "SUID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(6, int.class, "height", false, "HEIGHT");
        /**
         * The float is stored in a REAL column. It is bound with bindDouble and read back with
         * getFloat.
         */
        public final static Property Target_weight = new Property(7, float.class, "target_weight", false, "TARGET_WEIGHT");
        public final static Property People_type = new Property(8, int.class, "people_type", false, "PEOPLE_TYPE");
        public final static Property Photo = new Property(9, String.class, "photo", false, "PHOTO");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "CREATED_AT");
        public final static Property Is_deleted = new Property(11, int.class, "is_deleted", false, "IS_DELETED");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * on to entities.
     */
    private DaoSession daoSession;


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class and is also kept here, because attachEntity needs it.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true produces CREATE TABLE IF NOT EXISTS "USER" (...); false
        // produces a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite treats it as the row id and
        // assigns a value when the bound parameter is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"SUID\" INTEGER," + // 2: suid
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 6: height
                "\"TARGET_WEIGHT\" REAL NOT NULL ," + // 7: target_weight
                "\"PEOPLE_TYPE\" INTEGER NOT NULL ," + // 8: people_type
                "\"PHOTO\" TEXT," + // 9: photo
                "\"CREATED_AT\" TEXT," + // 10: created_at
                "\"IS_DELETED\" INTEGER NOT NULL );"); // 11: is_deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists false gives DROP TABLE "USER", which errors when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // clearBindings sets every parameter to NULL. Since a statement can be reused, this stops
        // a null field that is skipped below from inheriting the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite chooses the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQL parameters are 1-based: uid has ordinal 1 and binds to index 2.
        stmt.bindLong(2, entity.getUid());
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        stmt.bindDouble(8, entity.getTarget_weight());
        stmt.bindLong(9, entity.getPeople_type());
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
        // Index 12 is the last parameter, matching is_deleted at ordinal 11.
        stmt.bindLong(12, entity.getIs_deleted());
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. Keep the two bodies identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        Long suid = entity.getSuid();
        if (suid != null) {
            stmt.bindLong(3, suid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
        stmt.bindLong(7, entity.getHeight());
        stmt.bindDouble(8, entity.getTarget_weight());
        stmt.bindLong(9, entity.getPeople_type());
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(10, photo);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
        stmt.bindLong(12, entity.getIs_deleted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so the key is at offset+0. A
        // NULL "_id" yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded with isNull. Columns for primitive fields are read directly
        // and rely on their NOT NULL declarations.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // suid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.getInt(offset + 6), // height
            cursor.getFloat(offset + 7), // target_weight
            cursor.getInt(offset + 8), // people_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.getInt(offset + 11) // is_deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, reading columns in the same order
        // as the constructing overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setSuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeight(cursor.getInt(offset + 6));
        entity.setTarget_weight(cursor.getFloat(offset + 7));
        entity.setPeople_type(cursor.getInt(offset + 8));
        entity.setPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_deleted(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final void attachEntity(User entity) {
        // After the base class attaches the entity, the entity receives this DAO's session, which
        // is null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Example: inserting a User with a null id that SQLite stores as row 7 leaves
        // entity.getId() equal to 7, and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(User entity) {
        // Becomes true once the caller sets an id, or once updateKeyAfterInsert sets it after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO's update operations on User rows.
        return true;
    }
    
}
