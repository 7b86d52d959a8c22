package com.lordator.kww.common.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.database.DBUtils;
import com.lordator.kww.common.data.database.SQLiteColumn;
import com.lordator.kww.common.data.database.SQLiteIndex;
import com.lordator.kww.common.data.database.SQLiteTable;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.entity.MessageListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地消息（推送收到的私信）
 */
public class MessageDao implements Dao<MessageEntity> {

    private static final String TABLE_NAME = "Message";

    /** 每次读取的条数 */
    private static final int PAGE_SIZE = 20;

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_FROMID = "fromid";
    public static final String COLUMN_FROMNAME = "fromName";
    public static final String COLUMN_FROMFACE = "fromFace";
    public static final String COLUMN_TOID = "toid";
    public static final String COLUMN_TONAME = "toName";
    public static final String COLUMN_TOFACE = "toFace";
    public static final String COLUMN_MESSAGETIME = "messageTime";
    public static final String COLUMN_RTIME = "rtime";
    public static final String COLUMN_MUID = "muid";
    public static final String COLUMN_SHOWTYPE = "showtype";
    public static final String COLUMN_READ = "read";
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_CHATERID = "chaterid";

    public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME,
            new SQLiteColumn[]{new SQLiteColumn(COLUMN_ID, "INTEGER", "PRIMARY KEY"), new SQLiteColumn(COLUMN_CONTENT, "TEXT"),
            new SQLiteColumn(COLUMN_FROMID, "INTEGER"), new SQLiteColumn(COLUMN_FROMNAME, "TEXT"), new SQLiteColumn(COLUMN_FROMFACE, "TEXT"),
            new SQLiteColumn(COLUMN_TOID, "INTEGER"), new SQLiteColumn(COLUMN_TONAME, "TEXT"), new SQLiteColumn(COLUMN_TOFACE, "TEXT"),
            new SQLiteColumn(COLUMN_MESSAGETIME, "TEXT"), new SQLiteColumn(COLUMN_RTIME, "TEXT"), new SQLiteColumn(COLUMN_MUID, "TEXT"),
            new SQLiteColumn(COLUMN_SHOWTYPE, "INTEGER"), new SQLiteColumn(COLUMN_READ, "INTEGER"),
            new SQLiteColumn(COLUMN_USERID, "INTEGER"), new SQLiteColumn(COLUMN_CHATERID, "INTEGER")},
            new SQLiteIndex[]{new SQLiteIndex(COLUMN_USERID, false), new SQLiteIndex(COLUMN_CHATERID, false)});

    private static MessageDao instance = null;

    private MessageDao() {
    }

    public static MessageDao getInstance() {
        if (instance == null) {
            instance = new MessageDao();
        }
        return instance;
    }

    /** 与chaterId的消息，id小于lastMaxId的一页（lastMaxId为0时取最新一页），按时间先后 */
    public synchronized List<MessageEntity> getMessages(SQLiteDatabase db, int chaterId, int lastMaxId) {
        int userid = YdApplication.getInstance().getUserEntity().userid;
        List<MessageEntity> messages = new ArrayList<MessageEntity>();
        Cursor c = null;
        try {
            String where = COLUMN_USERID + "=" + userid + " and " + COLUMN_CHATERID + "=" + chaterId
                    + (lastMaxId > 0 ? " and " + COLUMN_ID + "<" + lastMaxId : "");
            c = db.query(TABLE_NAME, null, where, null, null, null, COLUMN_ID + " desc", PAGE_SIZE + "");
            while (c.moveToNext()) {
                messages.add(loadFromCursor(c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBUtils.closeCursor(c);
        }
        Collections.reverse(messages);
        return messages;
    }

    /** 保存消息，并更新会话列表 */
    public synchronized void insertMessage(SQLiteDatabase db, MessageEntity entity) {
        db.beginTransaction();
        try {
            db.insert(TABLE_NAME, null, getContentValues(entity));
            MessageListDao.getInstance().saveMessage(db, new MessageListEntity(entity), entity.read == 0);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void setRead(SQLiteDatabase db, int chaterId) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_READ, 1);
        db.update(TABLE_NAME, cv, COLUMN_USERID + "=" + YdApplication.getInstance().getUserEntity().userid
                + " and " + COLUMN_CHATERID + "=" + chaterId, null);
    }

    public MessageEntity loadFromCursor(Cursor c) {
        MessageEntity entity = new MessageEntity();
        entity.id = c.getInt(c.getColumnIndex(COLUMN_ID));
        entity.content = c.getString(c.getColumnIndex(COLUMN_CONTENT));
        entity.fromid = c.getInt(c.getColumnIndex(COLUMN_FROMID));
        entity.fromName = c.getString(c.getColumnIndex(COLUMN_FROMNAME));
        entity.fromFace = c.getString(c.getColumnIndex(COLUMN_FROMFACE));
        entity.toid = c.getInt(c.getColumnIndex(COLUMN_TOID));
        entity.toName = c.getString(c.getColumnIndex(COLUMN_TONAME));
        entity.toFace = c.getString(c.getColumnIndex(COLUMN_TOFACE));
        entity.messageTime = c.getString(c.getColumnIndex(COLUMN_MESSAGETIME));
        entity.rtime = c.getString(c.getColumnIndex(COLUMN_RTIME));
        entity.muid = c.getString(c.getColumnIndex(COLUMN_MUID));
        entity.showtype = c.getInt(c.getColumnIndex(COLUMN_SHOWTYPE));
        entity.read = c.getInt(c.getColumnIndex(COLUMN_READ));
        entity.userid = c.getInt(c.getColumnIndex(COLUMN_USERID));
        entity.chaterid = c.getInt(c.getColumnIndex(COLUMN_CHATERID));
        return entity;
    }

    public ContentValues getContentValues(MessageEntity entity) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_CONTENT, entity.content);
        cv.put(COLUMN_FROMID, entity.fromid);
        cv.put(COLUMN_FROMNAME, entity.fromName);
        cv.put(COLUMN_FROMFACE, entity.fromFace);
        cv.put(COLUMN_TOID, entity.toid);
        cv.put(COLUMN_TONAME, entity.toName);
        cv.put(COLUMN_TOFACE, entity.toFace);
        cv.put(COLUMN_MESSAGETIME, entity.messageTime);
        cv.put(COLUMN_RTIME, entity.rtime);
        cv.put(COLUMN_MUID, entity.muid);
        cv.put(COLUMN_SHOWTYPE, entity.showtype);
        cv.put(COLUMN_READ, entity.read);
        cv.put(COLUMN_USERID, entity.userid);
        cv.put(COLUMN_CHATERID, entity.chaterid);
        return cv;
    }
}
