package com.lansaza.mfp.dao;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Carries the rows of the given tables over a schema upgrade: each table is copied to a temporary
 * table, every table is dropped and created in its current form, and the columns that both forms
 * have are copied back. A NOT NULL column that the old form lacks is filled with 0. DEBUG logs each
 * step.
 */
public final class MigrationHelper {

    /**
     * Public and not final, so any caller may turn the logging in log on or off at run time.
     */
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                // Removes a copy left over under the same name before a fresh one is made.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                // CREATE TABLE ... AS SELECT copies column names and rows but not constraints or
                // keys; TEMPORARY places the copy in the temp schema, which SQLite discards when
                // the connection closes.
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
                log("copied " + table + " to a temporary table");
            }
        }
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        log("created all tables of schema version " + DaoMaster.SCHEMA_VERSION);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            List<String> oldColumns = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null)) {
                while (cursor.moveToNext()) {
                    oldColumns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            }
            StringBuilder columns = new StringBuilder();
            StringBuilder values = new StringBuilder();
            List<Object> zeros = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    boolean notNull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0;
                    // Each column of the new table is copied by name if the copy has it, filled
                    // with a bound 0 if it is new and NOT NULL, or left out to take NULL or its
                    // default. Names are compared exactly. Example: old columns (_id, UID), new
                    // ones add SYS NOT NULL and nullable MONTH, giving INSERT INTO "T" ("_id",
                    // "UID", "SYS") SELECT "_id", "UID", ? FROM "T_MIGRATION_TEMP" with one 0
                    // bound.
                    if (oldColumns.contains(column)) {
                        values.append(values.length() > 0 ? ", " : "").append('"').append(column).append('"');
                    } else if (notNull) {
                        values.append(values.length() > 0 ? ", " : "").append('?');
                        zeros.add(0);
                    } else {
                        // Skipping before the column list grows keeps columns and values the same
                        // length.
                        continue;
                    }
                    columns.append(columns.length() > 0 ? ", " : "").append('"').append(column).append('"');
                }
            }
            db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + values + " FROM \"" + temp + "\"",
                    zeros.toArray());
            db.execSQL("DROP TABLE \"" + temp + "\"");
            log("restored " + table);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table})) {
            // Counts matching entries in sqlite_master; no result row or a count of 0 means the
            // table is not there.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
