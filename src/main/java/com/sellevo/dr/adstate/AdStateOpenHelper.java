package com.sellevo.dr.adstate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns the single ad_state table in user_ad_state.db.
 */
public final class AdStateOpenHelper extends SQLiteOpenHelper {

    private static String TABLE_NAME = "ad_state";
    private static String DB_NAME = "user_ad_state.db";
    private static int DB_VERSION = 1;

    private static String COLUMN_ID = "_id";
    private static String COLUMN_AD_INFO = "ad_info";
    private static String COLUMN_ADID = "adid";
    private static String COLUMN_BUNDLE_ID = "bundle_id";
    private static String COLUMN_CID = "cid";
    private static String COLUMN_STATE = "state";
    private static String COLUMN_I_DATE = "i_date";

    /**
     * The UNIQUE ad_info column is what lets REPLACE in syncRecords overwrite a row and keeps
     * recordClick's lookup to at most one row. i_date defaults to local time, matching the
     * 'LOCALTIME' comparisons in AdStateDao.
     */
    private static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            "ad_state (" +
            "_id INTEGER PRIMARY KEY," +
            "bundle_id TEXT NOT NULL, " + //应用的bundle id
            "adid INTEGER NOT NULL, " + //广告 id
            "cid INTEGER NOT NULL, " + //广告所属分类
            "i_date TIMESTAMP NOT NULL DEFAULT (DATETIME('NOW','LOCALTIME')) NOT NULL, " +
            "state INTEGER NOT NULL DEFAULT 0, " + // 0：显示或未交互 >0：点击或交互
            "ad_info TEXT NOT NULL UNIQUE)"; // ad_info 由 bundle id + # + adid组成

    public AdStateOpenHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    private AdStateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory,
                              int version) {
        // The name argument is used, but the version argument is ignored. DB_VERSION is always
        // passed.
        super(context, name, null, DB_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Left empty, so raising DB_VERSION would not alter an existing table.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
                                int newVersion) {
    }
}
