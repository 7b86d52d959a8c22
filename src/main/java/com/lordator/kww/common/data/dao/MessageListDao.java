package com.lordator.kww.common.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.database.DBUtils;
import com.lordator.kww.common.data.database.SQLiteColumn;
import com.lordator.kww.common.data.database.SQLiteIndex;
import com.lordator.kww.common.data.database.SQLiteTable;
import com.lordator.kww.entity.MessageListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：每个聊天对象一行（最后一条消息、未读数）
 */
public class MessageListDao implements Dao<MessageListEntity> {

    private static final String TABLE_NAME = "MessageList";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_NOREAD = "noread";
    public static final String COLUMN_CHATERID = "chaterid";
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_FACE = "face";
    public static final String COLUMN_TIP = "tip";

    public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME,
            new SQLiteColumn[]{new SQLiteColumn(COLUMN_ID, "INTEGER", "PRIMARY KEY"), new SQLiteColumn(COLUMN_TEXT, "TEXT"),
            new SQLiteColumn(COLUMN_TIME, "TEXT"), new SQLiteColumn(COLUMN_NOREAD, "INTEGER"),
            new SQLiteColumn(COLUMN_CHATERID, "INTEGER"), new SQLiteColumn(COLUMN_USERID, "INTEGER"),
            new SQLiteColumn(COLUMN_FACE, "TEXT"), new SQLiteColumn(COLUMN_TIP, "TEXT")},
            new SQLiteIndex[]{new SQLiteIndex(COLUMN_USERID, false)});

    private static MessageListDao instance = null;

    private MessageListDao() {
    }

    public static MessageListDao getInstance() {
        if (instance == null) {
            instance = new MessageListDao();
        }
        return instance;
    }

    private int getUserid() {
        return YdApplication.getInstance().isLoginState() ? YdApplication.getInstance().getUserEntity().userid : 0;
    }

    public synchronized List<MessageListEntity> getMessages(SQLiteDatabase db) {
        List<MessageListEntity> list = new ArrayList<MessageListEntity>();
        Cursor c = null;
        try {
            c = db.query(TABLE_NAME, null, COLUMN_USERID + "=" + getUserid(), null, null, null, COLUMN_TIME + " desc");
            while (c.moveToNext()) {
                list.add(loadFromCursor(c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtils.closeCursor(c);
        }
        return list;
    }

    public synchronized int getNoreadCount(SQLiteDatabase db) {
        int count = 0;
        Cursor c = null;
        try {
            c = db.rawQuery("select sum(" + COLUMN_NOREAD + ") from " + TABLE_NAME + " where " + COLUMN_USERID + "=" + getUserid(), null);
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtils.closeCursor(c);
        }
        return count;
    }

    public synchronized void setRead(SQLiteDatabase db, int chaterId) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NOREAD, 0);
        db.update(TABLE_NAME, cv, COLUMN_USERID + "=" + getUserid() + " and " + COLUMN_CHATERID + "=" + chaterId, null);
    }

    /** 收到一条消息：更新该聊天对象的最后一条消息，收到的消息未读数加一 */
    synchronized void saveMessage(SQLiteDatabase db, MessageListEntity entity, boolean income) {
        Cursor c = null;
        try {
            String where = COLUMN_USERID + "=" + entity.userid + " and " + COLUMN_CHATERID + "=" + entity.chaterid;
            c = db.query(TABLE_NAME, null, where, null, null, null, null);
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_TEXT, entity.text);
            cv.put(COLUMN_TIME, entity.time);
            cv.put(COLUMN_FACE, entity.face);
            cv.put(COLUMN_TIP, entity.tip);
            if (c.moveToFirst()) {
                cv.put(COLUMN_NOREAD, loadFromCursor(c).noread + (income ? 1 : 0));
                db.update(TABLE_NAME, cv, where, null);
            } else {
                cv.put(COLUMN_NOREAD, income ? 1 : 0);
                cv.put(COLUMN_CHATERID, entity.chaterid);
                cv.put(COLUMN_USERID, entity.userid);
                db.insert(TABLE_NAME, null, cv);
            }
        } finally {
            DBUtils.closeCursor(c);
        }
    }

    public MessageListEntity loadFromCursor(Cursor c) {
        MessageListEntity entity = new MessageListEntity();
        entity.id = c.getInt(c.getColumnIndex(COLUMN_ID));
        entity.text = c.getString(c.getColumnIndex(COLUMN_TEXT));
        entity.time = c.getString(c.getColumnIndex(COLUMN_TIME));
        entity.noread = c.getInt(c.getColumnIndex(COLUMN_NOREAD));
        entity.chaterid = c.getInt(c.getColumnIndex(COLUMN_CHATERID));
        entity.userid = c.getInt(c.getColumnIndex(COLUMN_USERID));
        entity.face = c.getString(c.getColumnIndex(COLUMN_FACE));
        entity.tip = c.getString(c.getColumnIndex(COLUMN_TIP));
        return entity;
    }
}
