/*
 * Keeps trace records in a local SQLite table and reads them back per user. TABLE describes the
 * schema, with an id key and indexes on time and userid. getData returns the current user's oldest
 * 100 rows by ascending id, and delete removes every row whose id is at or below a given value,
 * for all users. Each method runs in its own transaction and is synchronized on the single
 * instance; exceptions are printed and swallowed, so callers see an empty or partial list or a
 * silent no-op.
 */
package com.lordator.kww.common.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.database.DBUtils;
import com.lordator.kww.common.data.database.SQLiteColumn;
import com.lordator.kww.common.data.database.SQLiteIndex;
import com.lordator.kww.common.data.database.SQLiteTable;
import com.lordator.kww.common.util.MiscUtil;
import com.lordator.kww.entity.TraceEntity;

import java.util.ArrayList;
import java.util.List;

public class TraceDao implements Dao<TraceEntity> {

    private static final String TAG = MiscUtil.getTag(TraceDao.class);

    private static final String TABLE_NAME = "Trace";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_ACTIVITY = "activity";

    public static final String COLUMN_TIME = "time";

    public static final String COLUMN_USERID = "userid";

    /**
     * id is INTEGER PRIMARY KEY, so SQLite assigns it on insert, which is why getContentValues
     * leaves it out.
     */
    public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME,
            new SQLiteColumn[]{new SQLiteColumn(COLUMN_ID, "INTEGER", "PRIMARY KEY"), new SQLiteColumn(COLUMN_ACTIVITY, "TEXT"),
            new SQLiteColumn(COLUMN_TIME, "INTEGER"), new SQLiteColumn(COLUMN_USERID, "INTEGER")},
            new SQLiteIndex[]{new SQLiteIndex(COLUMN_TIME, false), new SQLiteIndex(COLUMN_USERID, false)});

    private static TraceDao instance = null;

    private TraceDao() {
    }

    /**
     * Lazily creates the one shared instance that the synchronized methods lock on.
     */
    public static TraceDao getInstance() {
        if (instance == null) {
            instance = new TraceDao();
        }
        return instance;
    }


    public synchronized List<TraceEntity> getData(SQLiteDatabase db) {
        // With no logged-in user, userid stays 0 and only rows stored with userid 0 are read.
        int userid = 0;
        if (YdApplication.getInstance().getUserEntity() != null) {
            userid = YdApplication.getInstance().getUserEntity().userid;
        }
        List<TraceEntity> messages = new ArrayList<TraceEntity>();
        Cursor c = null;
        db.beginTransaction();
        try {
            // Ascending id with limit 100 returns the oldest 100 rows for this user.
            String sql = "select * from " + TABLE_NAME + " where " + COLUMN_USERID + "=" + userid + " order by " + COLUMN_ID + " limit 100";
            c = db.rawQuery(sql, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    TraceEntity msg = loadFromCursor(c);
                    messages.add(msg);
                    c.moveToNext();
                }
            }
            // Success is marked only after the loop completes; an exception still returns the rows
            // read so far.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed and the transaction ended in finally, so neither leaks when the
            // query throws.
            DBUtils.closeCursor(c);
            db.endTransaction();
        }
        return messages;
    }

    public synchronized void insert(SQLiteDatabase db, TraceEntity entity) {
        db.beginTransaction();
        Cursor c = null;
        try {
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
            // value is ignored.
            db.insert(TABLE_NAME, null, getContentValues(entity));
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtils.closeCursor(c);
            db.endTransaction();
        }
    }

    public synchronized void delete(SQLiteDatabase db, int maxId) {
        db.beginTransaction();
        Cursor c = null;
        try {
            // The bound is inclusive: delete(db, 57) removes ids 1 to 57 of every user, not only
            // the current one.
            String sql = "delete from " + TABLE_NAME + " where " + COLUMN_ID + "<=" + maxId;
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtils.closeCursor(c);
            db.endTransaction();
        }
    }

    public TraceEntity loadFromCursor(Cursor c) {
        TraceEntity entity = new TraceEntity();
        // Columns are looked up by name, so the column order of select * does not matter.
        entity.id = c.getInt(c.getColumnIndex(COLUMN_ID));
        entity.activity = c.getString(c.getColumnIndex(COLUMN_ACTIVITY));
        entity.time = c.getLong(c.getColumnIndex(COLUMN_TIME));
        entity.userid = c.getInt(c.getColumnIndex(COLUMN_USERID));
        return entity;
    }

    public ContentValues getContentValues(TraceEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACTIVITY, entity.activity);
        cv.put(COLUMN_TIME, entity.time);
        cv.put(COLUMN_USERID, entity.userid);
        return cv;
    }

}
