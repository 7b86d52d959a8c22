/*
 * Null-tolerant close helpers for a cursor and a database handle: a null argument is ignored, and
 * anything else is closed.
 */
package com.lordator.kww.common.data.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void closeSQLiteDatabase(SQLiteDatabase database) {
        if (database != null) {
            database.close();
        }
    }

}
