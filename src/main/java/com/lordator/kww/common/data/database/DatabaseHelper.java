/*
 * Creates and upgrades the SQLite file kww.db through Android's open-helper callbacks, building
 * each table from an SQLiteTable description. A fresh install runs onCreate over four tables. An
 * existing file below version 4 gets only the emotion table added in onUpgrade. Every schema step
 * goes through createTable, which runs the table's generated CREATE statement, logs it, and then
 * runs the table's index SQL.
 */
package com.lordator.kww.common.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lordator.kww.common.data.dao.EmotionDao;
import com.lordator.kww.common.data.dao.MessageDao;
import com.lordator.kww.common.data.dao.MessageListDao;
import com.lordator.kww.common.data.dao.TraceDao;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.MiscUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the stored version as oldVersion, so each new step needs its own oldVersion check
     * there.
     */
    private static final int DB_VERSION = 4;

    private static final String DB_NAME = "kww.db";
    private static final String TAG = MiscUtil.getTag(DatabaseHelper.class);


    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install creates every table in this array; a new table must also be created in
        // onUpgrade for files that already exist.
        SQLiteTable[] tables = {
                MessageDao.TABLE,
                MessageListDao.TABLE,
                EmotionDao.TABLE,
                TraceDao.TABLE
        };
        for (SQLiteTable table : tables) {
            createTable(db, table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d("DatabaseHelper", "onUpgrade from " + oldVersion + " to " + newVersion);
        // Files at versions 1 to 3 lack the emotion table; the generated SQL uses IF NOT EXISTS,
        // so rerunning it on a file that already has the table creates nothing.
        if (oldVersion < 4) {
            createTable(db, EmotionDao.TABLE);
        }
    }

    private void addColumn(SQLiteDatabase db, String tableName, String columnName, String valueType) {
        db.execSQL("alter table " + tableName + " add column " + columnName + " " + valueType);
    }

    private void addColumn(SQLiteDatabase db, String tableName, String columnName, String valueType, String addon) {
        db.execSQL("alter table " + tableName + " add column " + columnName + " " + valueType + " " + addon);
    }

    private void dropTable(SQLiteDatabase db, SQLiteTable table) {
        db.execSQL("drop table if exists " + table.getName());
    }

    private void createTable(SQLiteDatabase db, SQLiteTable table) {
        String tableSql = table.getSQLToCreateTable();
        db.execSQL(tableSql);
        LogUtils.d(TAG, tableSql);

        // Index SQL names this table, so it runs only after the table exists.
        createIndex(db, table);
    }

    private void copyTable(SQLiteDatabase db, SQLiteTable table, String newTableName) {
        // Uses the same column definitions under newTableName; no rows are copied and no index is
        // created.
        String tableSql = table.getSQLToCreateTable(newTableName);
        db.execSQL(tableSql);
        LogUtils.d(TAG, tableSql);
    }

    private void createIndex(SQLiteDatabase db, SQLiteTable table) {
        String tableSql = table.getSQLToCreateIndex();
        // Tables without indices yield an empty string, which is skipped rather than passed to
        // execSQL.
        if (!TextUtils.isEmpty(tableSql)) {
            db.execSQL(tableSql);
            LogUtils.d(TAG, tableSql);
        }
    }

    private void dropIndex(SQLiteDatabase db, SQLiteTable table) {
        String tableSql = table.getSQLToDropIndex();
        if (!TextUtils.isEmpty(tableSql)) {
            db.execSQL(tableSql);
            LogUtils.d(TAG, tableSql);
        }
    }

    private void reCreateTable(SQLiteDatabase db, SQLiteTable table) {
        dropTable(db, table);
        createTable(db, table);
    }

    private boolean checkColumnExist1(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still carries the column names, so getColumnIndex
            // returns -1 exactly when the column is missing.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0",
                    null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            // A query error, such as a missing table, is logged and reported as false.
            LogUtils.e(TAG, "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    private boolean checkColumnExists2(SQLiteDatabase db, String tableName,
                                       String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Matches the column name as a substring of the table's stored CREATE statement, so a
            // name such as id also matches when only userid is present.
            cursor = db
                    .rawQuery(
                            "select * from sqlite_master where name = ? and sql like ?",
                            new String[] {tableName, "%" + columnName + "%"});
            result = cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            LogUtils.e(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }



}
