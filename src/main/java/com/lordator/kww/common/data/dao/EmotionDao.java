package com.lordator.kww.common.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordator.kww.common.data.database.DBUtils;
import com.lordator.kww.common.data.database.SQLiteColumn;
import com.lordator.kww.common.data.database.SQLiteTable;
import com.lordator.kww.entity.EmotionEntity;

import java.util.List;

/**
 * 表情：名称（如[微笑]）对应的图片
 */
public class EmotionDao implements Dao<EmotionEntity> {

    private static final String TABLE_NAME = "Emotion";

    public static final String COLUMN_EMOTION_NAME = "emotionName";
    public static final String COLUMN_DRAWABLE_ID = "drawableId";
    public static final String COLUMN_DRAWABLE_NAME = "drawableName";

    public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME,
            new SQLiteColumn[]{new SQLiteColumn(COLUMN_EMOTION_NAME, "TEXT", "PRIMARY KEY"),
            new SQLiteColumn(COLUMN_DRAWABLE_ID, "INTEGER"), new SQLiteColumn(COLUMN_DRAWABLE_NAME, "TEXT")});

    private static EmotionDao instance = null;

    private EmotionDao() {
    }

    public static EmotionDao getInstance() {
        if (instance == null) {
            instance = new EmotionDao();
        }
        return instance;
    }

    public synchronized EmotionEntity getEmotionEntity(SQLiteDatabase db, String emotionName) {
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, null, COLUMN_EMOTION_NAME + "=?", new String[]{emotionName}, null, null, null);
            if (c.moveToFirst()) {
                return new EmotionEntity(c.getInt(c.getColumnIndex(COLUMN_DRAWABLE_ID)),
                        c.getString(c.getColumnIndex(COLUMN_DRAWABLE_NAME)), emotionName);
            }
        } finally {
            DBUtils.closeCursor(c);
        }
        return null;
    }

    public synchronized boolean isEmotionExist(SQLiteDatabase db, String emotionName) {
        return getEmotionEntity(db, emotionName) != null;
    }

    /** 保存表情（已有的以新的图片id替换） */
    public synchronized void insertEmotionList(SQLiteDatabase db, List<EmotionEntity> list) {
        db.beginTransaction();
        try {
            for (EmotionEntity entity : list) {
                ContentValues cv = new ContentValues();
                cv.put(COLUMN_EMOTION_NAME, entity.getEmotionName());
                cv.put(COLUMN_DRAWABLE_ID, entity.getDrawableId());
                cv.put(COLUMN_DRAWABLE_NAME, entity.getDrawableName());
                db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
