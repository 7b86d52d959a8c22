package com.lordator.kww.entity;

/**
 * One chat message with sender and recipient data and text, plus a muid string and an insTime kept
 * as raw text.
 */
public class ChatMsgEntity extends YdBaseEntity {
    private static final long serialVersionUID = 1L;
    public int id;
    public int fromuserid; // 发件人ID
    public String fromphoto; // 发件人头像
    public String fromnickname; // 发件人昵称
    public int touserid; // 收件人ID
    public String text; // 消息内容
    public String muid;
    public String insTime;
}
